/*
 * A LinearLayout that hosts a JS-bridge web view for a personal-center page and answers the page's
 * requests with the user's data and cached data. initView inflates and binds the views, loads the
 * current user from the local database, configures the web settings, applies the stored font size
 * and then wires the clients and bridge handlers. setData records the scheme, host and port of the
 * link and loads it. Bridge calls arrive through the RegisterListener: "userInfo" replies only
 * while the current page matches that recorded origin, and "reload" serves or refreshes cached
 * data by type. Call unRegisterHandler when the view is no longer used.
 */
package com.cytalin.unificationappmodule.ui.mycenter.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Picture;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CustomWebChromeClient;
import com.google.gson.Gson;
import com.cytalin.commonunification.utils.BridgeDataEntity;
import com.cytalin.commonunification.utils.CallHandler;
import com.cytalin.commonunification.utils.RegisterHandler;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.DisplayUtil;
import com.cytalin.instantmessage.base.utils.LogUtils;
import com.cytalin.instantmessage.base.utils.ShareInfo;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.instantmessage.base.utils.ViewBindUtil;
import com.cytalin.unificationapilibrary.commonapi.CommonRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationappmodule.R;
import com.cytalin.unificationappmodule.app.UnificationAppModuleApplication;
import com.cytalin.unificationroot.event.EventBusObject;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

public class MyCenterWebView extends LinearLayout {
    /**
     * Filled by ViewBindUtil.bindViews in initView; every later method reads it without a null
     * check.
     */
    protected BridgeWebView apply_card_info;
    protected ImageView iv_card_form;
    private LinearLayout linear_loading;
    protected ProgressBar pb_loading;
    protected RegisterHandler registerHandler;
    /**
     * Read once in initView and never refreshed; its user id keys the search history and its
     * gateway URL serves the businessData reload.
     */
    protected DbUser user;

    protected CallHandler callHandler;

    protected String saveType;

    /**
     * Parsed from the last link given to setData; while it is null, isTrustedPage returns false
     * and userInfo requests get no reply.
     */
    private Uri trustedOrigin;

    public MyCenterWebView(Context context) {
        super(context);
        initView();
    }

    public MyCenterWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    protected void initView() {
        // Children are attached to this layout, and bindViews must run next so the view fields
        // exist before any settings are applied.
        inflate(getContext(), R.layout.mycenter_webview_layout, this);
        ViewBindUtil.bindViews(this, this);

        user = DbUserService.getInstance(UnificationAppModuleApplication.getAppImp().getApplication(), DbUser.class).getUser(UnificationAppModuleApplication.getAppImp().getUserId());
        apply_card_info.getSettings().setDefaultTextEncodingName("UTF-8");
        // Initial scale 1 works together with the wide viewport and overview mode set below, so
        // the page is fitted to the view width.
        apply_card_info.setInitialScale(1);
        apply_card_info.getSettings().setBuiltInZoomControls(false);//不显示webview缩放按钮
        apply_card_info.getSettings().setJavaScriptEnabled(true);//支持js
        apply_card_info.getSettings().setSupportZoom(false);//不支持缩放

        apply_card_info.getSettings().setAllowFileAccess(true);// 设置允许访问文件数据
        apply_card_info.getSettings().setAllowUniversalAccessFromFileURLs(false);
        apply_card_info.getSettings().setDomStorageEnabled(true);
        apply_card_info.getSettings().setDatabaseEnabled(true);
        apply_card_info.getSettings().setUseWideViewPort(true);
        apply_card_info.getSettings().setLoadWithOverviewMode(true);
        apply_card_info.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        apply_card_info.getSettings().setAllowFileAccessFromFileURLs(false);

        //禁止加载图片
        apply_card_info.getSettings().setLoadsImagesAutomatically(false);
        // Images stay off until onNewPicture turns them back on after the first draw, so text can
        // render before images are fetched.
        apply_card_info.getSettings().setBlockNetworkImage(true);

        apply_card_info.setDrawingCacheEnabled(true);

        // Font size is applied before the listeners are set; both only need apply_card_info, which
        // is bound by now.
        changeFontScale();
        setListener();
    }

    /**
     * The origin is stored before loadUrl, so it is already set when the new page makes bridge
     * calls; a null link gives a null origin and userInfo replies are refused.
     */
    public void setData(String linkUrl) {
        trustedOrigin = linkUrl == null ? null : Uri.parse(linkUrl);
        apply_card_info.loadUrl(linkUrl);
    }

    protected void setListener() {
        // callHandler sends calls from native code to the page, and registerHandler receives the
        // page's calls, which are dispatched through the listener set at the end of this method.
        callHandler = new CallHandler(getContext(), apply_card_info);
        registerHandler = new RegisterHandler(getContext(), apply_card_info);
        //提醒
        registerHandler.registerHandler("alertMsg");
        //重新加载
        registerHandler.registerHandler("reload");
        //下载附件
        registerHandler.registerHandler("downLoadPageMethod");
        //下一页
        registerHandler.registerHandler("gonextcontain");
        //原生界面跳转
        registerHandler.registerHandler("goToNativePage");
        //页面加载结束
        registerHandler.registerHandler("didFinishLoad");
        //成功加载事件
        registerHandler.registerHandler("successLoadPageMethod");
        //成功加载事件
        registerHandler.registerHandler("successLoadPageMethod");
        //需要提供的用户基本信息
        registerHandler.registerHandler("userInfo");

        apply_card_info.setPictureListener(new WebView.PictureListener() {
            @Override
            public void onNewPicture(WebView webView, Picture picture) {
                // The getLoadsImagesAutomatically check makes the image switch happen only on the
                // first picture; later pictures change nothing.
                if (apply_card_info != null && !apply_card_info.getSettings().getLoadsImagesAutomatically()) {
                    apply_card_info.getSettings().setLoadsImagesAutomatically(true);
                    apply_card_info.getSettings().setBlockNetworkImage(false);
                }
            }
        });
        apply_card_info.setWebViewClient(new BridgeWebViewClient(apply_card_info) {

            @Override
            public void onLoadResource(WebView webView, String s) {
                super.onLoadResource(webView, s);
                // Logs the URL of every resource the page loads.
                LogUtils.paintE(true, "resource=" + s, this);

            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError error) {
                // Any SSL error cancels the request, so the page or resource with a bad
                // certificate is not loaded.
                sslErrorHandler.cancel();
            }
        });
        // The context is cast to Activity, so this view must be created with an Activity context
        // or a ClassCastException follows.
        apply_card_info.setWebChromeClient(new CustomWebChromeClient((Activity) getContext(), "") {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Returning true marks console messages as handled, so the default client does not
                // log them.
                return true;
            }

            @Override
            public void onProgressChanged(WebView webView, int progress) {
                super.onProgressChanged(webView, progress);
                // At 100 the loading bar is hidden; otherwise it is shown with 20 added, e.g. a
                // reported 50 is drawn as 70.
                if (progress == 100) {
                    linear_loading.setVisibility(GONE);
                } else {
                    linear_loading.setVisibility(VISIBLE);
                    progress += 20;
                    pb_loading.setProgress(progress);
                }

            }
        });

        registerHandler.setRegisterListener(new RegisterHandler.RegisterListener() {
            @Override
            public void callBack(String method, BridgeDataEntity bridgeData) {
                //把用户信息发送给网页
                if ("userInfo".equals(method)) {
                    // Replies only when the page now shown has the same scheme, host and port as
                    // the link from setData; otherwise it returns without sending anything.
                    if (!isTrustedPage()) {
                        return;
                    }
                    // LinkedMap keeps insertion order, so the JSON keys appear in the order they
                    // are put here.
                    Map params = new LinkedMap();
                    params.put("disable", "");
                    params.put("userId", user.getUserId());
                    // The Authorization header value is URL-encoded with Uri.encode before it is
                    // sent.
                    params.put("token", Uri.encode(UnificationAppModuleApplication.getAppImp().getHeader().get("Authorization")));
                    params.put("appKey", UnificationAppModuleApplication.getAppImp().getCurrentAppKey());
                    // The status bar height is converted from pixels to dp and sent as a string.
                    params.put("navTopPadding", "" + DisplayUtil.px2dip(getContext(), DisplayUtil.getStatusHeight(getContext())));

                    params.put("navBottomPadding", "0");
                    // These three maps and the list below are read from ShareInfo caches; the
                    // businessData map is the one the businessData reload writes under
                    // "personalBusinessData".
                    params.put("loginInfo", (Map) ShareInfo.newInstance(getContext()).getObject("loginInfo"));
                    params.put("businessData", (Map) ShareInfo.newInstance(getContext()).getObject("personalBusinessData"));
                    params.put("taskSummaryInfo", (Map) ShareInfo.newInstance(getContext()).getObject("taskSummaryInfo"));
                    params.put("companySearchHistory", ShareInfo.newInstance(getContext()).getlist("search_history_" + user.getUserId()));

                    // The reply is sent only if the Gson output is not blank.
                    String json = new Gson().toJson(params);
                    if (!StringUtils.isBlank(json)) {
                        registerHandler.sendToJs(json);
                    }
                } else if ("reload".equals(method)) {
                    // Dispatches on bridgeData.getType(); a reload with any other type does
                    // nothing and sends no reply.
                    if ("businessData".equals(bridgeData.getType())) {
                        Map<String, String> headerMap = UnificationAppModuleApplication.getAppImp().getHeader("2");
                        // Fetches the template from the user's business gateway URL, using the
                        // header set "2".
                        CommonRequestApi.getCenterIndexTemplateMobileData(new ConfigServer() {
                            @Override
                            public String getServerUrl() {
                                return user.getBusinessGatewayUrl();
                            }
                        }, headerMap, new RequestListener<BaseResponse<String, String>>() {
                            @Override
                            public void requestCallBack(BaseResponse<String, String> response) {
                                if (response != null) {
                                    if (response.isVaild()) {
                                        Map params = new LinkedMap();
                                        String templateJson = response.getData();
                                        // A non-blank template is cached under
                                        // "personalBusinessData" and sent as
                                        // {"businessData":{"templateJson":...}}, so userInfo later
                                        // returns the same data.
                                        if (!StringUtils.isBlank(templateJson)) {
                                            Map map = new LinkedMap();
                                            map.put("templateJson", templateJson);
                                            ShareInfo.newInstance(getContext()).putObj("personalBusinessData", map);
                                            params.put("businessData", map);
                                            String json = new Gson().toJson(params);
                                            if (!StringUtils.isBlank(json)) {
                                                registerHandler.sendToJs(json);
                                            }
                                        } else {
                                            // A blank template, an invalid response or a null
                                            // response each post "show_center_native_ui" instead
                                            // of replying to the page.
                                            EventBus.getDefault().post(new EventBusObject("show_center_native_ui"));
                                        }

                                    } else {
                                        EventBus.getDefault().post(new EventBusObject("show_center_native_ui"));
                                    }
                                } else {
                                    EventBus.getDefault().post(new EventBusObject("show_center_native_ui"));
                                }
                            }
                        });
                    } else if ("taskSummaryInfo".equals(bridgeData.getType())) {
                        // Sends the cached task summary map as it is, with no network request.
                        Map map = (Map) ShareInfo.newInstance(getContext()).getObject("taskSummaryInfo");
                        String json = new Gson().toJson(map);
                        if (!StringUtils.isBlank(json)) {
                            registerHandler.sendToJs(json);
                        }
                    } else if ("companySearchHistory".equals(bridgeData.getType())) {
                        // Search history is stored per user under "search_history_" plus the user
                        // id.
                        List<String> list = ShareInfo.newInstance(getContext()).getlist("search_history_" + user.getUserId());
                        String json = new Gson().toJson(list);
                        if (!StringUtils.isBlank(json)) {
                            registerHandler.sendToJs(json);
                        }
                    } else if ("cleanCompanySearchHistory".equals(bridgeData.getType())) {
                        // Clearing saves an empty list under the same key and sends no reply.
                        ShareInfo.newInstance(getContext()).putlist("search_history_" + user.getUserId(), new ArrayList<String>());
                    }
                }

            }
        });
    }

    private boolean isTrustedPage() {
        String current = apply_card_info.getUrl();
        if (trustedOrigin == null || current == null) {
            return false;
        }
        Uri page = Uri.parse(current);
        return TextUtils.equals(trustedOrigin.getScheme(), page.getScheme())
                && TextUtils.equals(trustedOrigin.getHost(), page.getHost())
                && trustedOrigin.getPort() == page.getPort();
    }

    public void callRefreshHmtl() {
        // Calls the page's "refreshH5Method" handler with empty data.
        callHandler.callHandler("refreshH5Method", "");
    }

    /**
     * Removes the handler names registered in setListener, so it must run after initView.
     */
    public void unRegisterHandler() {
        registerHandler.unRegisterHandler("alertMsg");
        registerHandler.unRegisterHandler("reload");
        registerHandler.unRegisterHandler("downLoadPageMethod");
        registerHandler.unRegisterHandler("gonextcontain");
        registerHandler.unRegisterHandler("goToNativePage");
        registerHandler.unRegisterHandler("didFinishLoad");
        registerHandler.unRegisterHandler("successLoadPageMethod");
        registerHandler.unRegisterHandler("userInfo");
    }

    public void callRegisterHandlerCallBack() {
        // Sends an empty string as the bridge reply.
        registerHandler.sendToJs("");
    }

    private void changeFontScale() {
        // The font level is stored under "progress"; a blank value defaults to "1" (NORMAL), and a
        // value other than "0" to "3" leaves the text size unchanged.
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
}
