/*
 * Hosts one X5 web page inside a tab, loads a home-page template or a component page, and answers
 * requests the page sends through a JS bridge. A caller sets the style id and template map, then
 * calls setData. setData branches on the template's linkType, may switch the user's identity, and
 * asks the gateway to switch templates. The reply then either fetches style data for the page or
 * fetches component info that picks a local page to load. The bridge callbacks read the shared
 * styleId and login state to build their replies, and a ViewLoadListener receives load progress.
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
import android.widget.FrameLayout;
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
 * Builds its children in initView from every constructor, so the web view and bridge exist as soon
 * as the view is created. When a pager is given, it also holds back paging until a horizontal drag
 * is long enough.
 */
public class HomeWebView extends LinearLayout {

    /**
     * Receives the named calls the page makes into native code and sends the replies back with
     * sendToJs.
     */
    protected RegisterHandler registerHandler;
    /**
     * Calls JavaScript handlers on the page, such as refreshH5Method.
     */
    protected CallHandler callHandler;
    /**
     * The X5 web view that is recreated in initView and used by every load, reload and bridge
     * call.
     */
    protected WebviewInViewpager apply_card_info;
    protected List<String> logList;
    protected ImageView iv_card_form;
    /**
     * Identifies the home-page style. It goes into both gateway requests, and it is the suffix of
     * the businessData_ cache key that bridge replies read.
     */
    protected String styleId;
    protected String saveType;
    private FrameLayout webviewRoot;

    /**
     * Holds the last URL handed to loadUrl, either the local home page or a component page.
     */
    private String url;

    /**
     * Becomes true on the first style-data response of any kind, including a failed or empty one.
     */
    private boolean isAlreadyCallFlag = false;
    /**
     * Template entry from the caller. The code reads its linkType, identityId, isAdmin and
     * componentArgs keys.
     */
    private Map<String, Object> templateMap;

    private ViewLoadListener viewLoadListener;
    private NetStatusView net_status_view;
    /**
     * Tab position that callers keep through getTabIndex and setTabIndex. Nothing in this class
     * reads it.
     */
    private int tabIndex = 0;
    /**
     * Null unless the pager constructor is used. When it is null, setListener adds no touch
     * listener.
     */
    private NoScrollViewPagerNoLimit viewPager;

    public HomeWebView(Context context) {
        super(context);
        initView();
    }

    public HomeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Use this constructor when the page sits inside a horizontal pager, so swipes inside the page
     * are not taken as page turns.
     */
    public HomeWebView(Context context, NoScrollViewPagerNoLimit viewPager) {
        super(context);
        this.viewPager = viewPager;
        initView();
    }

    public void initView() {
        // bindViews fills the view fields, such as webviewRoot and net_status_view, from the
        // inflated layout. The lines below dereference them, so binding must come first.
        inflate(getContext(), R.layout.home_webview_layout, this);
        ViewBindUtil.bindViews(this, this);

        // Clears the container so it holds only the single web view created on the next line.
        webviewRoot.removeAllViews();
        apply_card_info = new WebviewInViewpager(getContext());
        webviewRoot.addView(apply_card_info);

        // A tiny initial scale, together with the wide viewport and overview mode below, lets the
        // page lay out at its own width and then fit the view.
        apply_card_info.getSettings().setDefaultTextEncodingName("UTF-8");
        apply_card_info.setInitialScale(1);
        apply_card_info.getSettings().setBuiltInZoomControls(false);
        apply_card_info.getSettings().setJavaScriptEnabled(true);
        apply_card_info.getSettings().setSupportZoom(false);
        apply_card_info.getSettings().setAllowFileAccess(true);
        apply_card_info.getSettings().setAllowUniversalAccessFromFileURLs(false);
        apply_card_info.getSettings().setDomStorageEnabled(true);
        apply_card_info.getSettings().setDatabaseEnabled(true);
        apply_card_info.getSettings().setUseWideViewPort(true);
        apply_card_info.getSettings().setLoadWithOverviewMode(true);
        apply_card_info.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        apply_card_info.getSettings().setAllowFileAccessFromFileURLs(false);

        // Images are held back on the first load. The picture listener in setListener turns them
        // on once the first frame is drawn.
        apply_card_info.getSettings().setLoadsImagesAutomatically(false);
        apply_card_info.getSettings().setBlockNetworkImage(true);
        apply_card_info.setDrawingCacheEnabled(true);


        // Tints the loading icon with the theme's primary colour, which is looked up under the
        // colorRes.primary key.
        ImageView loadingIv = (ImageView) net_status_view.findViewById(R.id.iv_loading);
        loadingIv.setColorFilter(ColorUtil.convertToColorInt(UserInfoUtils.getThemeValue("colorRes.primary")));
        // Runs after the web view exists because it writes to its settings. setListener also needs
        // apply_card_info, because the bridge handlers are bound to it.
        changeFontScale();
        setListener();
    }

    /**
     * Needs setTemplateMap first, because templateMap is read with no null check, and styleId is
     * needed by the requests that follow. With linkType "1" the local home page is loaded at once;
     * with "2" the page comes later from getComponentInfo. Any other linkType does nothing.
     */
    public void setData() {
        if ("1".equals(StringUtils.nullToString(templateMap.get("linkType")))) {
            // The uiId query value is the class string of this view, for example "class
            // com.cytalin...HomeWebView".
            url = H5ViewUtils.getH5LocalUrl("pitayaMobile", "index.html#/style/homeIndex?uiId=" + this.getClass().toString());
            apply_card_info.loadUrl(url);
            switchTab();
        } else if ("2".equals(StringUtils.nullToString(templateMap.get("linkType")))) {
            switchTab();
        }
    }

    /**
     * Compares the logged-in identityId, with null turned into "", against the template's
     * identityId. The identity is switched only when they differ and isAdmin is not "true". For
     * example, current "A", template "B" and isAdmin "false" switch to "B", and switchTemplate
     * runs in the switch callback. Admins, or users who already have that identity, go straight
     * on.
     */
    private void switchTab() {
        if (!StringUtils.nullToString(UnificationAppModuleApplication.getAppImp().getLoginTokenInfoValue("", "identityId")).equals(templateMap.get("identityId"))) {
            if (!"true".equals(StringUtils.nullToString(templateMap.get("isAdmin")))) {
                UserInfoUtils.switchUserIdentity(StringUtils.nullToString(templateMap.get("identityId")), new UserInfoUtils.UserInfoUtilsListener() {
                    @Override
                    public void infoUtilsListener(Object info) {
                        switchTemplate();
                    }
                });
            } else {
                switchTemplate();
            }
        } else {
            switchTemplate();
        }
    }

    /**
     * Posts the styleId to the business gateway taken from the stored login info. The callback
     * does not look at the response. It chooses the next request by linkType: "1" fetches style
     * data, and "2" parses componentArgs JSON into a MyBusinessEntity and fetches that component.
     */
    private void switchTemplate() {
        Map<String, String> headers = UnificationAppModuleApplication.getAppImp().getHeader();
        // Adds the current login token as the Authorization header of the header map returned by
        // getHeader.
        headers.put("Authorization", StringUtils.nullToString(UnificationAppModuleApplication.getAppImp().getLoginTokenInfoValue("", "token")));
        Map<String, Object> datas = new LinkedMap();
        datas.put("styleId", styleId);
        CommonRequestApi.switchHomePageStyleTemplateByStyleId(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return StringUtils.nullToString(UnificationAppModuleApplication.getAppImp().getLoginTokenInfoValue("", "businessGatewayUrl"));
            }
        }, headers, datas, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse dto) {
                if ("1".equals(StringUtils.nullToString(templateMap.get("linkType")))) {
                    getStyleDataByStyleId(false);
                } else if ("2".equals(StringUtils.nullToString(templateMap.get("linkType")))) {
                    String componentArgs = StringUtils.nullToString(templateMap.get("componentArgs"));
                    MyBusinessEntity myBusinessEntity = new Gson().fromJson(componentArgs, MyBusinessEntity.class);
                    getComponentInfo(myBusinessEntity, "");
                }
            }
        });
    }

    /**
     * Reloads whatever URL the web view currently shows. It does not call the gateway again.
     */
    public void reloadData() {
        apply_card_info.reload();
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }

    /**
     * Registers the native handlers the page may call, then wires the picture, page and chrome
     * clients, the bridge reply logic and, when there is a pager, the swipe guard. It runs once
     * from initView, and unRegisterHandler reverses the registrations.
     */
    protected void setListener() {
        callHandler = new CallHandler(getContext(), apply_card_info);
        registerHandler = new RegisterHandler(getContext(), apply_card_info, "");
        //注册原生 业务
        registerHandler.registerHandler("back");
        registerHandler.registerHandler("jumpOrganization");
        registerHandler.registerHandler("goTaskDetail");
        registerHandler.registerHandler("openDatePicker");
        registerHandler.registerHandler("alertMsg");
        registerHandler.registerHandler("reload");
        registerHandler.registerHandler("chatWithNativeKey");
        registerHandler.registerHandler("createBusinessTaskWithNativeKey");
        registerHandler.registerHandler("recordMethod");
        registerHandler.registerHandler("openFileOrPicture");
        registerHandler.registerHandler("jumpAttendApplicationNativeKey");
        registerHandler.registerHandler("successLoadPageMethod");
        registerHandler.registerHandler("downLoadPageMethod");
        registerHandler.registerHandler("gonextcontain");
        registerHandler.registerHandler("myNativeCustomKey");
        registerHandler.registerHandler("jumpChatPageMethod");
        registerHandler.registerHandler("goToNativePage");
        registerHandler.registerHandler("setExpandStyle");
        registerHandler.registerHandler("userInfo");

        // Sends refreshH5Method with empty data as soon as the bridge is set up. The public
        // callHandler(String) later sends it again with real data.
        callHandler.callHandler("refreshH5Method", "");
        apply_card_info.setPictureListener(new WebView.PictureListener() {
            @Override
            public void onNewPicture(WebView webView, Picture picture) {
                // The check on getLoadsImagesAutomatically makes this block run only for the first
                // frame. It enables the images held back in initView and marks the status view as
                // loaded with data.
                if (apply_card_info != null) {
                    if (!apply_card_info.getSettings().getLoadsImagesAutomatically()) {
                        apply_card_info.getSettings().setLoadsImagesAutomatically(true);
                        apply_card_info.getSettings().setBlockNetworkImage(false);
                        net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA);
                    }
                }
            }
        });
        apply_card_info.setWebViewClient(new BridgeWebViewClient(apply_card_info) {

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // cancel() stops the load of a resource that has a certificate error instead of
                // going on with it.
                sslErrorHandler.cancel();
            }

            @Override
            public void onLoadResource(WebView webView, String s) {
                super.onLoadResource(webView, s);
                // Logs each resource URL the page requests.
                LogUtils.paintE(true, "resource=" + s, this);
            }
        });
        apply_card_info.setWebChromeClient(new CustomWebChromeClient((Activity) getContext(), "") {

            @Override
            public void onProgressChanged(com.tencent.smtt.sdk.WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Reports "load_finish" at 100 and "load_loading" for every lower progress step,
                // so the listener may be called many times during one load.
                if (newProgress == 100) {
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
                // Returning true tells the web view that the console message is handled, so no
                // default output follows.
                return true;
            }
        });

        registerHandler.setRegisterListener(new RegisterHandler.RegisterListener() {
            @Override
            public void callBack(String handlerName, BridgeDataEntity dataEntity) {
                // Replies with a JSON object holding the user id, the URI-encoded token, the app
                // key, device type "3", the theme, safe-area paddings in dp and the cached
                // businessData for this style. A loginInfo object is added to the reply as well.
                if ("userInfo".equals(handlerName)) {
                    Map<String, Object> data = new LinkedMap();
                    data.put("disable", "");
                    data.put("userId", UnificationAppModuleApplication.getAppImp().getUserId());
                    data.put("token", Uri.encode(StringUtils.nullToString(UnificationAppModuleApplication.getAppImp().getLoginTokenInfoValue("", "token"))));
                    data.put("appKey", UnificationAppModuleApplication.getAppImp().getCurrentAppKey());
                    // Status bar height is converted from px to dp so that the page can pad below
                    // it.
                    data.put("navTopPadding", "" + DisplayUtil.px2dip(getContext(), DisplayUtil.getStatusHeight(getContext())));
                    data.put("deviceType", "3");

                    data.put("theme", ShareInfo.newInstance(getContext()).getString("theme"));

                    if (DisplayUtil.hasNavBar(getContext())) {
                        // The gap between the real screen height and the usable height is the
                        // navigation bar. For example, real 2340 px minus usable 2208 px gives 132
                        // px, which px2dip then converts.
                        data.put("navBottomPadding", DisplayUtil.px2dip(getContext(), (DisplayUtil.screenRealHeight - DisplayUtil.heightPixels)) + "");
                    } else {
                        data.put("navBottomPadding", "0");
                    }

                    // The stored login JSON is parsed into a map, and the app name and version are
                    // added. This map becomes loginInfo.
                    Map<String, Object> userLoginInfo = new Gson().fromJson(UnificationAppModuleApplication.getAppImp().getLoginTokenInfo(""), Map.class);
                    userLoginInfo.put("appName", UnificationAppModuleApplication.getAppImp().getApplicationName());
                    userLoginInfo.put("version", UnificationAppModuleApplication.getAppImp().getVersionName());
                    data.put("businessData", (Map<String, Object>) ShareInfo.newInstance(getContext()).getObject("businessData_" + styleId));

                    // With type "getToken" the token is checked on the server first. Valid,
                    // non-empty token data is merged into loginInfo. When the check fails or
                    // returns nothing, the reply is still sent, but without a loginInfo key.
                    if (dataEntity != null && "getToken".equals(dataEntity.getType())) {
                        RegisterRequestApi.checkValidateToken(CommonApplication.getAppImp().getHeader(), new RequestListener<BaseResponse<Map<String, Object>, String>>() {
                            @Override
                            public void requestCallBack(BaseResponse<Map<String, Object>, String> dto) {
                                if (dto != null && dto.isVaild()) {
                                    Map<String, Object> tokenInfo = dto.getData();
                                    if (tokenInfo != null && !tokenInfo.isEmpty()) {
                                        userLoginInfo.putAll(tokenInfo);
                                        data.put("loginInfo", userLoginInfo);
                                    }
                                }
                                String resultData = new Gson().toJson(data);
                                registerHandler.sendToJs(handlerName, resultData);
                            }
                        });
                    } else {
                        data.put("loginInfo", userLoginInfo);
                        String resultData = new Gson().toJson(data);
                        registerHandler.sendToJs(handlerName, resultData);
                    }

                } else if ("reload".equals(handlerName)) {
                    // Only the "businessData" type fetches style data again. The fresh data goes
                    // back to the page through the "reload" handler in getStyleDataByStyleId.
                    if ("businessData".equals(dataEntity.getType())) {
                        getStyleDataByStyleId(true);
                    }
                } else if ("myNativeCustomKey".equals(handlerName)) {
                    // Opens MyWebViewActivity at a local asset page built from the query's
                    // localKey and the entity path. The query is passed along as appendParam, and
                    // the page gets an empty reply at once.
                    if ("nativeJump".equals(dataEntity.getType())) {
                        Intent intent = StartActivityTools.getActivityIntent(getContext(), "MyWebViewActivity");
                        Map<String, Object> params = dataEntity.getQuery();
                        intent.putExtra("appendParam", (Serializable) params);
                        intent.putExtra("appendParams", true);
                        intent.putExtra("url", H5ViewUtils.getH5AssetUrl(StringUtils.nullToString(params.get("localKey")), dataEntity.getPath()));
                        intent.putExtra("showNativeActionbar", "0");
                        intent.putExtra("tokenFlag", "1");
                        getContext().startActivity(intent);
                        registerHandler.sendToJs(handlerName, "");
                    } else if ("goRootEnter".equals(dataEntity.getType())) {
                        // Broadcasts a "showDataUi" event on the default EventBus. No reply is
                        // sent to the page.
                        EventBus.getDefault().post(new EventBusObject("showDataUi"));
                    } else if ("example".equals(dataEntity.getType())) {
                        // example_save stores the query as JSON under a key for each identity, and
                        // example_to_ui reads it back. If nothing was stored, map is null; the
                        // Gson text is then "null", which is not blank, so the map check is what
                        // keeps the reply from being sent.
                        if ("example_save".equals(dataEntity.getKeyStr())) {
                            Map<String, Object> map = dataEntity.getQuery();
                            String data = new Gson().toJson(map);
                            ShareInfo.newInstance(getContext()).put("example_" + StringUtils.nullToString(UnificationAppModuleApplication.getAppImp().getLoginTokenInfoValue("", "identityId")), data);
                        } else if ("example_to_ui".equals(dataEntity.getKeyStr())) {
                            String dataStr = ShareInfo.newInstance(getContext()).getString("example_" + StringUtils.nullToString(UnificationAppModuleApplication.getAppImp().getLoginTokenInfoValue("", "identityId")));
                            Map<String, Object> map = new Gson().fromJson(dataStr, Map.class);
                            String resultData = new Gson().toJson(map);
                            LogUtils.paintE(true, "data=" + resultData, this);
                            if (map != null && !StringUtils.isBlank(resultData)) {
                                registerHandler.sendToJs(handlerName, resultData);
                            }
                        }
                    } else if ("dynamicConfig".equals(dataEntity.getType())) {
                        // Each requested config path is resolved as a String and returned in a
                        // JSON object keyed by that path.
                        String[] keys = dataEntity.getConfigPath();
                        Map<String, Object> datas = new LinkedMap();
                        for (String key : keys) {
                            datas.put(key, UnificationAppModuleApplication.getAppImp().parseJson(key, String.class));
                        }
                        String resultData = new Gson().toJson(datas);
                        registerHandler.sendToJs(handlerName, resultData);
                    }
                }
            }
        });

        if (viewPager != null) {
            // The pager may page only after a horizontal drag of half the screen width. On a 1080
            // px wide screen, a 300 px drag is under 540 and sets noScroll to true; a 600 px drag
            // frees the pager. Down, up and any other action free the pager again. Returning false
            // lets the web view still receive each event.
            apply_card_info.setOnTouchListener(new OnTouchListener() {
                float downRawX = 0;
                float moveRawX = 0;

                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == android.view.MotionEvent.ACTION_DOWN)//捕获手指触摸按下动作
                    {
                        // getX is relative to the view, not the raw screen position, but both
                        // points are measured the same way, so their difference is still the drag
                        // distance.
                        downRawX = motionEvent.getX();//取得按下时的坐标
                        viewPager.setNoScroll(false);
                    } else if (motionEvent.getAction() == android.view.MotionEvent.ACTION_MOVE)//捕获手指触摸移动动作
                    {
                        moveRawX = motionEvent.getX();//取得移动后的坐标
                        float absDeltaX = Math.abs(downRawX - moveRawX);
                        viewPager.setNoScroll(absDeltaX < DisplayUtil.widthPixels / 2);
                    } else {
                        viewPager.setNoScroll(false);
                    }
                    //返回true表示处理方法来拦截事件，即该事件不再传递
                    return false;//返回false表示不处理，该事件将继续向下传递
                }
            });
        }
    }

    /**
     * Fetches the mobile template data for styleId from the gateway URL plus the template-data
     * path. It runs after a template switch when linkType is "1" and again on the page's "reload"
     * request.
     */
    private void getStyleDataByStyleId(boolean showLoading) {
        Map<String, String> headers = UnificationAppModuleApplication.getAppImp().getHeader();
        headers.put("Authorization", StringUtils.nullToString(UnificationAppModuleApplication.getAppImp().getLoginTokenInfoValue("", "token")));
        Map<String, Object> datas = new LinkedMap();
        datas.put("styleId", styleId);
        CommonRequestApi.getIndexTemplateMobileData(new ConfigServer() {
            @Override
            public String getServerUrl() {
                String urlStr = CommonHttpConfig.COMMON_GET_SCHOOL_INDEX_MOBILE_TEMPLATE_DATA_NEW;
                return StringUtils.nullToString(UnificationAppModuleApplication.getAppImp().getLoginTokenInfoValue("", "businessGatewayUrl")) + urlStr;
            }
        }, headers, datas, new RequestListener<BaseResponse<Map<String, String>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, String>, String> dto) {
                // Set before the validity check, so a failed response also counts as done.
                isAlreadyCallFlag = true;
                if (dto != null && dto.isVaild()) {
                    Map<String, String> data = dto.getData();
                    // The cache is overwritten only when the response has a non-blank h5StyleStr.
                    // Otherwise the previous entry for this style, if there is one, stays.
                    if (data != null && !data.isEmpty() && !StringUtils.isBlank(data.get("h5StyleStr"))) {
                        ShareInfo.newInstance(getContext()).putObj("businessData_" + styleId, data);
                    }
                }
                // Always replies to "reload" with whatever is cached, which may be older data or
                // null when no valid response has ever been stored.
                Map<String, Object> retData = new LinkedMap();
                retData.put("businessData", (Map<String, Object>) ShareInfo.newInstance(getContext()).getObject("businessData_" + styleId));
                String resultData = new Gson().toJson(retData);
                registerHandler.sendToJs("reload", resultData);
            }
        });
    }

    /**
     * Sends data to the page's refreshH5Method handler.
     */
    public void callHandler(String data) {
        callHandler.callHandler("refreshH5Method", data);
    }

    /**
     * Removes the same 19 handler names that setListener registers, in a slightly different order.
     */
    public void unRegisterHandler() {
        //注册原生 业务
        registerHandler.unRegisterHandler("back");
        registerHandler.unRegisterHandler("jumpOrganization");
        registerHandler.unRegisterHandler("goTaskDetail");
        registerHandler.unRegisterHandler("openDatePicker");
        registerHandler.unRegisterHandler("alertMsg");
        registerHandler.unRegisterHandler("reload");
        registerHandler.unRegisterHandler("chatWithNativeKey");
        registerHandler.unRegisterHandler("createBusinessTaskWithNativeKey");
        registerHandler.unRegisterHandler("recordMethod");
        registerHandler.unRegisterHandler("openFileOrPicture");
        registerHandler.unRegisterHandler("jumpAttendApplicationNativeKey");
        registerHandler.unRegisterHandler("successLoadPageMethod");
        registerHandler.unRegisterHandler("downLoadPageMethod");
        registerHandler.unRegisterHandler("gonextcontain");
        registerHandler.unRegisterHandler("jumpChatPageMethod");
        registerHandler.unRegisterHandler("goToNativePage");
        registerHandler.unRegisterHandler("setExpandStyle");
        registerHandler.unRegisterHandler("myNativeCustomKey");
        registerHandler.unRegisterHandler("userInfo");
    }

    /**
     * The listener receives "load_loading" or "load_finish" from onProgressChanged.
     */
    public void setViewLoadListener(ViewLoadListener listener) {
        this.viewLoadListener = listener;
    }

    /**
     * h5内容字体大小变化
     */
    private void changeFontScale() {
        // The stored font level runs from "0" to "3" and maps to SMALLER, NORMAL, LARGER and
        // LARGEST. A blank value counts as "1". Any other value leaves the web view's text size as
        // it is.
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
     * Stored with an unchecked cast. Later code reads the values as objects and turns them into
     * strings with nullToString.
     */
    public void setTemplateMap(Map<String, ?> templateMap) {
        this.templateMap = (Map<String, Object>) templateMap;
    }

    public boolean isAlreadyCallFlag() {
        return isAlreadyCallFlag;
    }

    /**
     * Fetches a component by the id taken from componentArgs. The tokenInfo string selects which
     * login info supplies the token and gateway, and switchTemplate passes "". The reply's
     * componentSkipMobile JSON decides whether a local page is loaded.
     */
    private void getComponentInfo(MyBusinessEntity myBusinessEntity, String tokenInfo) {
        Map<String, String> headers = UnificationAppModuleApplication.getAppImp().getHeader();
        headers.put("Authorization", StringUtils.nullToString(UnificationAppModuleApplication.getAppImp().getLoginTokenInfoValue(tokenInfo, "token")));
        Map<String, Object> datas = new LinkedMap();
        // Only the component id is sent. The other componentArgs fields are not used here.
        datas.put("componentId", myBusinessEntity.getComponentId());
        ApplicationRequestApi.getComponentInfo(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return StringUtils.nullToString(UnificationAppModuleApplication.getAppImp().getLoginTokenInfoValue(tokenInfo, "businessGatewayUrl"));
            }
        }, headers, datas, new RequestListener<BaseResponse<Map<String, String>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, String>, String> dto) {
                if (dto != null && dto.isVaild()) {
                    Map<String, String> data = dto.getData();
                    if (data != null && !data.isEmpty()) {
                        MyBusinessEntity myBusinessEntity = MapUtil.convertMapToObj(data, MyBusinessEntity.class);
                        if (myBusinessEntity != null) {
                            String componentSkipMobile = myBusinessEntity.getComponentSkipMobile();
                            String componentSkipArgs = myBusinessEntity.getComponentSkipArgs();
                            JSONObject componentSkipMobileObj = null;
                            JSONObject componentSkipArgsObj = null;
                            try {
                                // componentSkipArgs is parsed first, so invalid JSON there throws
                                // before componentSkipMobile is read, and no page is loaded.
                                if (!StringUtils.isBlank(componentSkipArgs)) {
                                    componentSkipArgsObj = new JSONObject(componentSkipArgs);
                                }
                                if (!StringUtils.isBlank(componentSkipMobile)) {
                                    componentSkipMobileObj = new JSONObject(componentSkipMobile);
                                }
                                if (componentSkipMobileObj != null) {
                                    // Only loadType "1" loads anything, and it loads the local
                                    // asset page made from h5LocalKey and h5LocalUrl. Other load
                                    // types leave the current page showing.
                                    if ("1".equals(componentSkipMobileObj.optString("loadType"))) {
                                        String key = componentSkipMobileObj.optString("h5LocalKey");
                                        String path = componentSkipMobileObj.optString("h5LocalUrl");
                                        url = H5ViewUtils.getH5AssetUrl(key, path);
                                        apply_card_info.loadUrl(url);
                                        // Reload comes right after loadUrl in the same callback.
                                        apply_card_info.reload();

                                    }
                                }
                            } catch (Exception e) {
                                // Parse errors are logged and not rethrown, so the caller sees no
                                // failure and the view keeps its current page.
                                LogUtils.paintE(true, "componentSkip parse error=" + e.getMessage(), this);
                            }
                        }
                    }
                }
            }
        });
    }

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

    //单个webiew加载设置监听单独处理，监听是否加载完成
    public interface ViewLoadListener {

        /**
         * res is one of the strings "load_loading" or "load_finish".
         */
        void loadFinish(Object res);

    }
}
