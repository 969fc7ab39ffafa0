/*
 * Shows an H5 home page in a Tencent X5 WebView wrapped in a LinearLayout, lets page JavaScript
 * call native code through a bridge, and fetches style and component data from the business
 * gateway. Construction runs initView, which sets up the WebView and then calls changeFontScale
 * and setListener to install the bridge handlers and clients. Callers must supply setTemplateMap
 * and setStyleId before setData. setData picks a path from the template's linkType: switchTab may
 * change identity, then switchTemplate, then either getStyleDataByStyleId or getComponentInfo.
 * Style data is cached in ShareInfo under "businessData_" plus styleId and pushed to the page
 * through the "reload" handler.
 */
package com.cytalin.unificationappmodule.ui.appmarket.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Picture;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CustomWebChromeClient;
import com.google.gson.Gson;
import com.cytalin.commonunification.app.CommonApplication;
import com.cytalin.commonunification.utils.BridgeDataEntity;
import com.cytalin.commonunification.utils.CallHandler;
import com.cytalin.commonunification.utils.H5ViewUtils;
import com.cytalin.commonunification.utils.RegisterHandler;
import com.cytalin.commonunification.utils.UserInfoUtils;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.ColorUtil;
import com.cytalin.instantmessage.base.utils.DisplayUtil;
import com.cytalin.instantmessage.base.utils.LogUtils;
import com.cytalin.instantmessage.base.utils.MapUtil;
import com.cytalin.instantmessage.base.utils.ShareInfo;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.instantmessage.base.utils.ViewBindUtil;
import com.cytalin.unificationapilibrary.application.ApplicationRequestApi;
import com.cytalin.unificationapilibrary.commonapi.CommonRequestApi;
import com.cytalin.unificationapilibrary.commonapi.config.CommonHttpConfig;
import com.cytalin.unificationapilibrary.commonapi.entity.MyBusinessEntity;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationappmodule.R;
import com.cytalin.unificationappmodule.app.UnificationAppModuleApplication;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;
import com.cytalin.unificationmanagement.library.customview.NoScrollViewPagerNoLimit;
import com.cytalin.unificationroot.event.EventBusObject;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONObject;

/**
 * Owns one WebView and the RegisterHandler and CallHandler bound to it, all created once in
 * initView.
 */
public class HomeWebView_bak extends LinearLayout {
    /**
     * Last URL given to the WebView; setData writes it for linkType "1", and getComponentInfo
     * writes it when a component asks for a local load.
     */
    private String url;
    protected RegisterHandler registerHandler;
    protected CallHandler callHandler;
    protected String saveType;
    /**
     * Filled by ViewBindUtil.bindViews from the inflated layout; initView reads it, so binding
     * must come first.
     */
    private NetStatusView net_status_view;
    /**
     * Receives "load_finish" when progress reaches 100 and "load_loading" for every other progress
     * report, so it can be called many times per page.
     */
    private ViewLoadListener viewLoadListener;
    /**
     * Template settings read by key: linkType, identityId, isAdmin and componentArgs. It stays
     * null until setTemplateMap is called, and setData dereferences it.
     */
    private Map<String, Object> templateMap;
    /**
     * Becomes true when the style-data request returns, whether or not the response was valid, and
     * nothing in the class resets it.
     */
    private boolean isAlreadyCallFlag = false;

    public interface ViewLoadListener {
        void loadFinish(Object obj);
    }

    /**
     * Set only by the three-argument constructor; when present, setListener adds a touch listener
     * that decides whether the pager may swipe.
     */
    private NoScrollViewPagerNoLimit viewPager;

    protected WebviewInViewpager apply_card_info;
    protected ImageView iv_card_form;
    private int tabIndex = 0;//默认选中的tab

    protected String styleId;
    protected List<String> logList;

    public HomeWebView_bak(Context context) {
        super(context);
        initView();
    }

    public HomeWebView_bak(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * viewPager is assigned before initView because setListener, which runs inside initView,
     * checks it to decide whether to add the touch handler.
     */
    public HomeWebView_bak(Context context, NoScrollViewPagerNoLimit viewPager) {
        super(context);
        this.viewPager = viewPager;
        initView();
    }


    /**
     * Order matters: the layout is inflated and bound before net_status_view is used, and the
     * WebView is created before changeFontScale and setListener configure it.
     */
    protected void initView() {
        inflate(getContext(), R.layout.home_webview_layout, this);
        ViewBindUtil.bindViews(this, this);
        apply_card_info = new WebviewInViewpager(getContext());
        apply_card_info.getSettings().setDefaultTextEncodingName("UTF-8");
        // Initial scale 1 together with the wide viewport and overview mode below makes the page
        // fit the view width.
        apply_card_info.setInitialScale(1);//最小缩放等级
        apply_card_info.getSettings().setBuiltInZoomControls(false);//设置是否支持缩放
        apply_card_info.getSettings().setJavaScriptEnabled(true);//设置是否支持JavaScript
        apply_card_info.getSettings().setSupportZoom(false);
        //允许webview加载本地文件
        apply_card_info.getSettings().setAllowFileAccess(true);
        apply_card_info.getSettings().setAllowUniversalAccessFromFileURLs(false);
        apply_card_info.getSettings().setDomStorageEnabled(true);
        apply_card_info.getSettings().setDatabaseEnabled(true);
        apply_card_info.getSettings().setUseWideViewPort(true);
        apply_card_info.getSettings().setLoadWithOverviewMode(true);
        apply_card_info.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        apply_card_info.getSettings().setAllowFileAccessFromFileURLs(false);
        // Images start blocked so text renders first; the PictureListener in setListener turns
        // them back on after the first picture.
        apply_card_info.getSettings().setLoadsImagesAutomatically(false);
        apply_card_info.getSettings().setBlockNetworkImage(true);
        apply_card_info.setDrawingCacheEnabled(true);
        ImageView iv_loading = net_status_view.findViewById(R.id.iv_loading);
        // Tints the loading spinner with the theme's primary color.
        iv_loading.setColorFilter(ColorUtil.convertToColorInt(UserInfoUtils.getThemeValue("colorRes.primary")));
        changeFontScale();
        setListener();

    }


    /**
     * Compares linkType as a string, so any value other than "1" or "2", including a missing one,
     * does nothing. For "1" it loads the local bundle's home route and then switches; for "2" it
     * only switches, and the page is loaded later by getComponentInfo.
     */
    public void setData() {
        if ("1".equals(StringUtils.nullToString(templateMap.get("linkType")))) {
            url = H5ViewUtils.getH5LocalUrl("pitayaMobile", "index.html#/style/homeIndex");
            apply_card_info.loadUrl(url);
            switchTab();
        } else if ("2".equals(StringUtils.nullToString(templateMap.get("linkType")))) {
            switchTab();
        }

    }

    /**
     * 切换底部导航后先切换身份再切换风格
     */
    private void switchTab() {
        // Compares the logged-in identityId with the template's. A match, or an admin template,
        // goes straight to switchTemplate. Otherwise the identity is switched first, and
        // switchTemplate runs from that callback after the switch.
        String identityId = StringUtils.nullToString(UnificationAppModuleApplication.getAppImp().getLoginTokenInfoValue("", "identityId"));
        if (!identityId.equals(templateMap.get("identityId"))) {
            if (!"true".equals(StringUtils.nullToString(templateMap.get("isAdmin")))) {
                UserInfoUtils.switchUserIdentity(StringUtils.nullToString(templateMap.get("identityId")), new UserInfoUtils.UserInfoUtilsListener() {
                    @Override
                    public void infoUtilsListener(Object obj) {
                        //根据风格id获取风格信息、
                        switchTemplate();
                    }
                });
            } else {
                switchTemplate();
            }
        } else {
            //根据风格id获取风格信息、
            switchTemplate();
        }

    }

    /**
     * Sends styleId to the gateway with the current token as Authorization. The callback does not
     * inspect the response; it reads linkType again when the reply arrives and routes to style
     * data ("1") or component info ("2").
     */
    private void switchTemplate() {
        Map<String, String> header = UnificationAppModuleApplication.getAppImp().getHeader();
        header.put("Authorization", StringUtils.nullToString(UnificationAppModuleApplication.getAppImp().getLoginTokenInfoValue("", "token")));
        Map pramsMap = new LinkedMap();
        pramsMap.put("styleId", styleId);
        CommonRequestApi.switchHomePageStyleTemplateByStyleId(new ConfigServer() {
            @Override
            public String getServerUrl() {
                // The request uses the gateway base URL exactly as stored in the login info.
                String urlServer = StringUtils.nullToString(UnificationAppModuleApplication.getAppImp().getLoginTokenInfoValue("", "businessGatewayUrl"));
                return urlServer;
            }
        }, header, pramsMap, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse baseResponse) {
                if ("1".equals(StringUtils.nullToString(templateMap.get("linkType")))) {
                    getStyleDataByStyleId(false);
                } else if ("2".equals(StringUtils.nullToString(templateMap.get("linkType")))) {
                    String componentArgs = StringUtils.nullToString(templateMap.get("componentArgs"));
                    Gson gson = new Gson();
                    // componentArgs is JSON for MyBusinessEntity. For an empty string Gson returns
                    // null, so this value must hold a JSON object with a component id before
                    // getComponentInfo reads it.
                    MyBusinessEntity businessEntity = gson.fromJson(componentArgs, MyBusinessEntity.class);
                    getComponentInfo(businessEntity, "");
                }
            }
        });

    }


    /**
     * Reloads whatever URL the WebView currently holds.
     */
    public void reloadData() {
        apply_card_info.reload();
    }

    /**
     * 设置风格id
     *
     * @param styleId
     */
    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }


    /**
     * Binds the call and register helpers to the WebView and registers 19 handler names.
     * unRegisterHandler removes the same 19, so a name added here must also be added there. The
     * register listener below handles only userInfo, reload and myNativeCustomKey.
     */
    protected void setListener() {
        callHandler = new CallHandler(getContext(), apply_card_info);
        registerHandler = new RegisterHandler(getContext(), apply_card_info, "");
        //注册方法
        registerHandler.registerHandler("back");//返回
        registerHandler.registerHandler("jumpOrganization");//修改组织
        registerHandler.registerHandler("goTaskDetail");//跳转任务详情
        registerHandler.registerHandler("openDatePicker");//时间选择器
        registerHandler.registerHandler("alertMsg");//alert
        registerHandler.registerHandler("reload");//刷新
        registerHandler.registerHandler("chatWithNativeKey");//跳转外部公共聊天页面单聊
        registerHandler.registerHandler("createBusinessTaskWithNativeKey");//创建新的业务任务
        registerHandler.registerHandler("recordMethod");//获取录音
        registerHandler.registerHandler("openFileOrPicture");//选择照片
        registerHandler.registerHandler("jumpAttendApplicationNativeKey");//跳转考勤卡片申请
        registerHandler.registerHandler("successLoadPageMethod");//数据加载成功
        registerHandler.registerHandler("downLoadPageMethod");//下载页面到本地
        //首次启动图片加载下拉刷新会隐藏的方法
        registerHandler.registerHandler("gonextcontain");//下拉刷新容器
        registerHandler.registerHandler("myNativeCustomKey");//原生自定义key
        registerHandler.registerHandler("jumpChatPageMethod");//跳转聊天页面
        registerHandler.registerHandler("goToNativePage");//跳转原生页面
        registerHandler.registerHandler("setExpandStyle");
        registerHandler.registerHandler("userInfo");

        apply_card_info.setPictureListener(new WebView.PictureListener() {
            @Override
            public void onNewPicture(WebView view, Picture picture) {
                // The getLoadsImagesAutomatically check makes this body run once: it sets the flag
                // to true, so later pictures skip it. It unblocks images and switches the status
                // view to its success state.
                if (null != apply_card_info && !apply_card_info.getSettings().getLoadsImagesAutomatically()) {
                    apply_card_info.getSettings().setLoadsImagesAutomatically(true);
                    apply_card_info.getSettings().setBlockNetworkImage(false);
                    net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA);
                }
            }
        });

        apply_card_info.setWebViewClient(new BridgeWebViewClient(apply_card_info) {
            @Override
            public void onLoadResource(WebView webView, String resource) {
                super.onLoadResource(webView, resource);
                LogUtils.paintE(true, "resource=" + resource, this);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // On any SSL error the load is cancelled.
                sslErrorHandler.cancel();
            }
        });
        // The context is cast to Activity, so this view must be built with an Activity context or
        // construction throws ClassCastException.
        apply_card_info.setWebChromeClient(new CustomWebChromeClient((Activity) getContext(), "") {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                if (i == 100) {
                    if (viewLoadListener != null) {
                        viewLoadListener.loadFinish("load_finish");
                    }
                } else {
                    if (viewLoadListener != null) {
                        viewLoadListener.loadFinish("load_loading");
                    }
                }
            }


            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Returning true marks console messages as handled, so the WebView does not pass
                // them on.
                return true;
            }
        });
        registerHandler.setRegisterListener(new RegisterHandler.RegisterListener() {
            @Override
            public void callBack(String handlerName, BridgeDataEntity bridgeDataEntity) {
                // Builds the userInfo reply: user id, URL-encoded token, app key, theme, padding
                // values in dip as strings, cached business data for the current styleId, and
                // login info.
                if ("userInfo".equals(handlerName)) {
                    Map dataMap = new LinkedMap();
                    dataMap.put("disable", "");
                    dataMap.put("userId", UnificationAppModuleApplication.getAppImp().getUserId());
                    dataMap.put("token", Uri.encode(StringUtils.nullToString(UnificationAppModuleApplication.getAppImp().getLoginTokenInfoValue("", "token"))));
                    dataMap.put("appKey", UnificationAppModuleApplication.getAppImp().getCurrentAppKey());
                    // Status bar height is converted from pixels to dip and sent as a string.
                    dataMap.put("navTopPadding", DisplayUtil.px2dip(getContext(), DisplayUtil.getStatusHeight(getContext())) + "");
                    dataMap.put("deviceType", "3");
                    dataMap.put("theme", ShareInfo.newInstance(getContext()).getString("theme"));
                    if (DisplayUtil.hasNavBar(getContext())) {
                        // The bottom padding is the gap between the real screen height and the
                        // usable height. For example, 2400 and 2280 give a 120-pixel difference,
                        // which is then converted to dip.
                        dataMap.put("navBottomPadding", DisplayUtil.px2dip(getContext(), DisplayUtil.screenRealHeight - DisplayUtil.heightPixels) + "");
                    } else {
                        dataMap.put("navBottomPadding", "0");
                    }
                    Gson gson = new Gson();
                    // The stored login-token JSON becomes a Map, so login info must be present or
                    // the put calls below fail on null.
                    Map loginInfoMap = gson.fromJson(UnificationAppModuleApplication.getAppImp().getLoginTokenInfo(""), Map.class);
                    loginInfoMap.put("appName", UnificationAppModuleApplication.getAppImp().getApplicationName());
                    loginInfoMap.put("version", UnificationAppModuleApplication.getAppImp().getVersionName());
                    dataMap.put("businessData", ShareInfo.newInstance(getContext()).getObject("businessData_" + styleId));
                    // For type "getToken" the token is checked with the server first, and the
                    // reply is sent in every callback case. Only a valid, non-empty response is
                    // merged into loginInfoMap and attached as loginInfo; otherwise the page gets
                    // the data without loginInfo.
                    if (bridgeDataEntity != null && "getToken".equals(bridgeDataEntity.getType())) {
                        RegisterRequestApi.checkValidateToken(CommonApplication.getAppImp().getHeader(), new RequestListener<BaseResponse<Map<String, Object>, String>>() {
                            @Override
                            public void requestCallBack(BaseResponse<Map<String, Object>, String> mapStringBaseResponse) {
                                if (mapStringBaseResponse != null && mapStringBaseResponse.isVaild()) {
                                    Map<String, Object> bodyMap = mapStringBaseResponse.getData();
                                    if (bodyMap != null && !bodyMap.isEmpty()) {
                                        loginInfoMap.putAll(bodyMap);
                                        dataMap.put("loginInfo", loginInfoMap);
                                    }
                                }
                                Gson gson = new Gson();
                                String data = gson.toJson(dataMap);
                                registerHandler.sendToJs(handlerName, data);
                            }
                        });
                    } else {
                        dataMap.put("loginInfo", loginInfoMap);
                        String data = gson.toJson(dataMap);
                        registerHandler.sendToJs(handlerName, data);
                    }
                } else if ("reload".equals(handlerName)) {
                    //刷新
                    if ("businessData".equals(bridgeDataEntity.getType())) {
                        getStyleDataByStyleId(true);
                    }
                } else if ("myNativeCustomKey".equals(handlerName)) {
                    // Opens MyWebViewActivity without a native title bar and with the token flag
                    // set. The page's query is passed along, and its localKey plus the path choose
                    // the asset URL. The empty sendToJs answers the page right after the activity
                    // starts.
                    if ("nativeJump".equals(bridgeDataEntity.getType())) {
                        Intent webIntent = StartActivityTools.getActivityIntent(getContext(), "MyWebViewActivity");
                        Map query = (Map) bridgeDataEntity.getQuery();
                        webIntent.putExtra("appendParam", (Serializable) query);
                        webIntent.putExtra("appendParams", true);
                        String url = H5ViewUtils.getH5AssetUrl(StringUtils.nullToString(query.get("localKey")), bridgeDataEntity.getPath());
                        webIntent.putExtra("url", url);
                        webIntent.putExtra("showNativeActionbar", "0");//无头顶
                        webIntent.putExtra("tokenFlag", "1");//传递token
                        getContext().startActivity(webIntent);
                        registerHandler.sendToJs(handlerName, "");
                    } else if ("goRootEnter".equals(bridgeDataEntity.getType())) {
                        //跳转数据源页面
                        EventBus.getDefault().post(new EventBusObject("showDataUi"));
                    } else if ("example".equals(bridgeDataEntity.getType())) {
                        // Saves the query as JSON under "example_" plus the current identityId, so
                        // each identity keeps its own copy.
                        if ("example_save".equals(bridgeDataEntity.getKeyStr())) {
                            //保存
                            Map query = bridgeDataEntity.getQuery();
                            Gson gson = new Gson();
                            String s = gson.toJson(query);
                            ShareInfo.newInstance(getContext()).put("example_" + StringUtils.nullToString(UnificationAppModuleApplication.getAppImp().getLoginTokenInfoValue("", "identityId")), s);
                        } else if ("example_to_ui".equals(bridgeDataEntity.getKeyStr())) {
                            //获取保持的数据转换成webview 的数据
                            String string = ShareInfo.newInstance(getContext()).getString("example_" + StringUtils.nullToString(UnificationAppModuleApplication.getAppImp().getLoginTokenInfoValue("", "identityId")));
                            Gson gson = new Gson();
                            Map tm = gson.fromJson(string, Map.class);
                            String showData = gson.toJson(tm);
                            LogUtils.paintE(true, "data=" + showData, this);
                            if (tm != null && !StringUtils.isBlank(showData)) {
                                registerHandler.sendToJs(handlerName, showData);
                            }
                        }
                    } else if ("dynamicConfig".equals(bridgeDataEntity.getType())) {
                        //获取值字段
                        String[] arr = bridgeDataEntity.getConfigPath();

                        //定义返回Webview 数据集合
                        Map returnDataMap = new LinkedMap();
                        // Looks up each requested config path through parseJson and keys the reply
                        // by the path string as given. LinkedMap keeps the order of the request.
                        for (String key : arr) {
                            String configValue = UnificationAppModuleApplication.getAppImp().parseJson(key, String.class);
                            returnDataMap.put(key, configValue);
                        }
                        Gson gson = new Gson();
                        String showData = gson.toJson(returnDataMap);
                        registerHandler.sendToJs(handlerName, showData);
                    }
                }
            }
        });
        // Lets the WebView and the pager share horizontal gestures; the handler is added only when
        // a pager was supplied.
        if (viewPager != null) {
            apply_card_info.setOnTouchListener(new OnTouchListener() {
                float downRawX = 0.0f;
                float moveRawX = 0.0f;

                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    // A new touch first re-enables pager scrolling and records the view-relative x
                    // position.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        downRawX = event.getX();
                        viewPager.setNoScroll(false);
                    } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        moveRawX = event.getX();
                        float distance = Math.abs(downRawX - moveRawX);
                        // A drift smaller than half the screen width locks the pager so the page
                        // keeps the gesture. With widthPixels 1080, a drift of 300 is below 540
                        // and locks it, while 600 releases it. Up, cancel and other actions unlock
                        // it.
                        if (distance < DisplayUtil.widthPixels / 2) {
                            viewPager.setNoScroll(true);
                        } else {
                            viewPager.setNoScroll(false);
                        }
                    } else {
                        viewPager.setNoScroll(false);
                    }
                    // Returning false lets the WebView still handle every touch itself.
                    return false;
                }
            });
        }
    }


    /**
     * 根据styleId获取数据
     */
    private void getStyleDataByStyleId(boolean isReload) {
        Map<String, String> header = UnificationAppModuleApplication.getAppImp().getHeader();
        header.put("Authorization", StringUtils.nullToString(UnificationAppModuleApplication.getAppImp().getLoginTokenInfoValue("", "token")));
        Map pramsMap = new LinkedMap();
        pramsMap.put("styleId", styleId);
        CommonRequestApi.getIndexTemplateMobileData(new ConfigServer() {
            @Override
            public String getServerUrl() {
                String requestUrl = CommonHttpConfig.COMMON_GET_SCHOOL_INDEX_MOBILE_TEMPLATE_DATA_NEW;
                String urlServer = StringUtils.nullToString(UnificationAppModuleApplication.getAppImp().getLoginTokenInfoValue("", "businessGatewayUrl"));
                return urlServer + requestUrl;
            }
        }, header, pramsMap, new RequestListener<BaseResponse<Map<String, String>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, String>, String> bodyMapStringBaseResponse) {
                // Set before the validity check so isAlreadyCallFlag reports that a reply arrived,
                // not that it succeeded.
                isAlreadyCallFlag = true;
                if (bodyMapStringBaseResponse != null && bodyMapStringBaseResponse.isVaild()) {
                    Map<String, String> bodyMap = bodyMapStringBaseResponse.getData();
                    if (bodyMap != null && !bodyMap.isEmpty()) {
                        String h5StyleStr = bodyMap.get("h5StyleStr");
                        if (!StringUtils.isBlank(h5StyleStr)) {
                            ShareInfo.newInstance(getContext()).putObj("businessData_" + styleId, bodyMap);
                        }
                    }
                }
                {
                    //不管有没有返回业务数据都返回最新的业务数据或者本地缓存的业务数据要返回给WebView
                    Map dataMap = new LinkedMap();
                    dataMap.put("businessData", ShareInfo.newInstance(getContext()).getObject("businessData_" + styleId));
                    Gson gson = new Gson();
                    String data = gson.toJson(dataMap);
                    registerHandler.sendToJs("reload", data);
                }
            }
        });
    }

    /**
     * Calls the page's "refreshH5Method" JavaScript handler with the given data.
     */
    public void callHandler(String data) {
        callHandler.callHandler("refreshH5Method", data);
    }

    /**
     * 注销方法调用
     */
    public void unRegisterHandler() {
        //方法删除方法
        registerHandler.unRegisterHandler("back");//返回
        registerHandler.unRegisterHandler("jumpOrganization");//修改组织
        registerHandler.unRegisterHandler("goTaskDetail");//跳转任务详情
        registerHandler.unRegisterHandler("openDatePicker");//时间选择器
        registerHandler.unRegisterHandler("alertMsg");//alert
        registerHandler.unRegisterHandler("reload");//刷新
        registerHandler.unRegisterHandler("chatWithNativeKey");//跳转外部公共聊天页面单聊
        registerHandler.unRegisterHandler("createBusinessTaskWithNativeKey");//创建新的业务任务
        registerHandler.unRegisterHandler("recordMethod");//获取录音
        registerHandler.unRegisterHandler("openFileOrPicture");//选择照片
        registerHandler.unRegisterHandler("jumpAttendApplicationNativeKey");//跳转考勤卡片申请
        registerHandler.unRegisterHandler("successLoadPageMethod");//数据加载成功
        registerHandler.unRegisterHandler("downLoadPageMethod");//下载页面到本地
        //首次启动图片加载下拉刷新会隐藏的方法
        registerHandler.unRegisterHandler("gonextcontain");//下拉刷新容器
        registerHandler.unRegisterHandler("jumpChatPageMethod");//跳转聊天页面
        registerHandler.unRegisterHandler("goToNativePage");//跳转原生页面
        registerHandler.unRegisterHandler("setExpandStyle");
        registerHandler.unRegisterHandler("myNativeCustomKey");
        registerHandler.unRegisterHandler("userInfo");
    }

    public void setViewLoadListener(ViewLoadListener viewLoadListener) {
        this.viewLoadListener = viewLoadListener;
    }

    /**
     * 设置webview字体显示大小,
     * 样式  低 SMALLER  正常 NORMAL  高  LARGER  超高 LARGEST
     */
    private void changeFontScale() {
        String progress = ShareInfo.newInstance(getContext()).getString("progress");
        if (StringUtils.isBlank(progress)) {
            progress = "1";
        }
        if (progress.equals("0")) {
            apply_card_info.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
        } else if (progress.equals("1")) {
            apply_card_info.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        } else if (progress.equals("2")) {
            apply_card_info.getSettings().setTextSize(WebSettings.TextSize.LARGER);
        } else if (progress.equals("3")) {
            apply_card_info.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
        }
    }

    /**
     * Must be called before setData; the map is kept by reference and read again when later
     * callbacks arrive.
     */
    public void setTemplateMap(Map<String, Object> map) {
        this.templateMap = map;
    }

    /**
     * Reports whether a style-data response has come back; see getStyleDataByStyleId.
     */
    public boolean isAlreadyCallFlag() {
        return isAlreadyCallFlag;
    }

    /**
     * 根据组建模板id获取模板信息
     *
     * @param tokenInfo
     */
    private void getComponentInfo(MyBusinessEntity businessEntity, String tokenInfo) {
        Map<String, String> header = UnificationAppModuleApplication.getAppImp().getHeader();
        header.put("Authorization", StringUtils.nullToString(UnificationAppModuleApplication.getAppImp().getLoginTokenInfoValue(tokenInfo, "token")));
        Map pramsMap = new LinkedMap();
        pramsMap.put("componentId", businessEntity.getComponentId());
        ApplicationRequestApi.getComponentInfo(new ConfigServer() {
            @Override
            public String getServerUrl() {
                String urlServer = StringUtils.nullToString(UnificationAppModuleApplication.getAppImp().getLoginTokenInfoValue(tokenInfo, "businessGatewayUrl"));
                return urlServer;
            }
        }, header, pramsMap, new RequestListener<BaseResponse<Map<String, String>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, String>, String> bodyMapStringBaseResponse) {
                if (bodyMapStringBaseResponse != null && bodyMapStringBaseResponse.isVaild()) {
                    Map<String, String> data = bodyMapStringBaseResponse.getData();
                    if (data != null && !data.isEmpty()) {
                        MyBusinessEntity componentInfo = MapUtil.convertMapToObj(data, MyBusinessEntity.class);
                        if (componentInfo != null) {
                            String componentSkipMobile = componentInfo.getComponentSkipMobile();
                            String componentSkipArgs = componentInfo.getComponentSkipArgs();
                            JSONObject skipMobileObj = null;
                            try {
                                // componentSkipArgs is parsed too, so malformed JSON in either
                                // field throws into the catch below and nothing is loaded.
                                if (!StringUtils.isBlank(componentSkipArgs)) {
                                    new JSONObject(componentSkipArgs);
                                }
                                if (!StringUtils.isBlank(componentSkipMobile)) {
                                    skipMobileObj = new JSONObject(componentSkipMobile);
                                }
                                if (skipMobileObj != null) {
                                    if ("1".equals(skipMobileObj.optString("loadType"))) {
                                        String h5LocalKey = skipMobileObj.optString("h5LocalKey");
                                        String h5LocalUrl = skipMobileObj.optString("h5LocalUrl");
                                        url = H5ViewUtils.getH5AssetUrl(h5LocalKey, h5LocalUrl);
                                        apply_card_info.loadUrl(url);
                                        apply_card_info.reload();
                                    }
                                }
                            } catch (Exception e) {
                                //配置格式错误时忽略
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Holds the selected bottom-tab position for callers; it defaults to 0 and nothing else in the
     * class reads it.
     */
    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    @Override
    public boolean isShown() {
        return super.isShown();
    }

}
