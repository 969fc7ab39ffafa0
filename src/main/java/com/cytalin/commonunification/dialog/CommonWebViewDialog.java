/*
 * Shows a web page inside a dialog and links it to native code through a JavaScript bridge. The
 * dialog is sized to 80% of the screen height or to a given height. initView sets up the web view,
 * creates the RegisterHandler and CallHandler, installs the listeners and then loads the url, so
 * the handlers and clients exist before any page event. The page can ask for "userInfo", which is
 * answered from localData, or call "back", which may switch the user identity and then closes the
 * dialog with the bridge data as its result. Page progress is tracked in webviewStatus, and
 * closing removes the bridge handlers and stops loading.
 */
package com.cytalin.commonunification.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.cytalin.commonunification.R;
import com.cytalin.commonunification.utils.BridgeDataEntity;
import com.cytalin.commonunification.utils.CallHandler;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.RegisterHandler;
import com.cytalin.commonunification.utils.UserInfoUtils;
import com.cytalin.instantmessage.base.utils.ColorUtil;
import com.cytalin.instantmessage.base.utils.DisplayUtil;
import com.cytalin.instantmessage.base.utils.LogUtils;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.instantmessage.base.utils.ViewBindUtil;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationapilibrary.user.livedata.UserViewModel;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;
import com.cytalin.unificationroot.event.EventBusObject;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import de.greenrobot.event.EventBus;


/**
 * 加载webview
 */
public class CommonWebViewDialog extends BaseDialog {

    private LinearLayout linear_actionbar, linear_dialog_actionbar;
    private String url;
    private BridgeWebView apply_card_info;
    private RegisterHandler registerHandler;
    private CallHandler callHandler;
    private NetStatusView net_status_view;
    /**
     * Moves from "loading" to "finish" or "error". Once it is "error", onPageFinished never turns
     * it back to "finish", because a failed page still fires onPageFinished. It is reset to
     * "loading" whenever a new page starts.
     */
    private String webviewStatus = "loading";
    /**
     * Text sent back to the page when it calls the "userInfo" handler; it is null until
     * setLocalData is called.
     */
    private String localData;
    /**
     * Window height in pixels, or MATCH_PARENT by default; two constructors replace it with 80% of
     * DisplayUtil.heightPixels, so 2000 becomes 1600, and getParams applies it.
     */
    private int height = LinearLayout.LayoutParams.MATCH_PARENT;
    /**
     * Only the height-taking constructor can set this; when it is false, the dialog's own action
     * bar row is hidden.
     */
    private boolean showNativeBar = false;
    /**
     * Handed to RegisterHandler; it is null unless the login-token constructor was used.
     */
    private String loginTokenInfo;
    private ImageView right_icon;

    /**
     * Uses the given gravity axis with a height of 80% of the screen, cut down to whole pixels,
     * and no native bar.
     */
    public CommonWebViewDialog(Context context, String url, int axis) {
        super(context, R.layout.common_webview_dialog_layout, R.style.unification_uilibrary_module_gray_bg_style, axis, false, true);
        this.url = url;
        height = (int) (DisplayUtil.heightPixels * 0.8);
    }

    /**
     * Takes an explicit window height, which may be a pixel count or a LayoutParams constant such
     * as MATCH_PARENT, plus whether to show the native bar.
     */
    public CommonWebViewDialog(Context context, String url, int height, int axis, boolean showNativeBar) {
        super(context, R.layout.common_webview_dialog_layout, R.style.unification_uilibrary_module_gray_bg_style, axis, false, true);
        this.url = url;
        this.height = height;
        this.showNativeBar = showNativeBar;
    }

    /**
     * Anchors the dialog at the bottom, uses 80% of the screen height and keeps the login token
     * for the bridge handlers.
     */
    public CommonWebViewDialog(Context context, String url, String loginTokenInfo) {
        super(context, R.layout.common_webview_dialog_layout, R.style.unification_uilibrary_module_gray_bg_style, Gravity.BOTTOM, false, true);
        this.loginTokenInfo = loginTokenInfo;
        this.url = url;
        height = (int) (DisplayUtil.heightPixels * 0.8);
    }

    @Override
    public void initView(View viewLayout) {
        // The view fields used below are given no other value, so this call must have filled them
        // before the first access.
        ViewBindUtil.bindViews(this, viewLayout);
        if (showNativeBar) {
            linear_dialog_actionbar.setVisibility(View.VISIBLE);
        } else {
            linear_dialog_actionbar.setVisibility(View.GONE);
        }
        // The action bar row is set to 45dp converted to pixels for this screen, with a white
        // background.
        android.widget.LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams) linear_actionbar.getLayoutParams();
        layoutParams.height = DisplayUtil.dip2px(mContext, 45.0F);
        linear_actionbar.setLayoutParams(layoutParams);
        linear_actionbar.setBackgroundColor(ColorUtil.getColorById(mContext, R.color.white));
        WebSettings settings = apply_card_info.getSettings();
        apply_card_info.getSettings().setBuiltInZoomControls(false);
        apply_card_info.getSettings().setJavaScriptEnabled(true);
        apply_card_info.setHorizontalScrollBarEnabled(true);
        apply_card_info.setVerticalScrollBarEnabled(true);
        // An initial scale of 1, together with wide viewport and overview mode below, lets the
        // page open zoomed out to fit the dialog width.
        apply_card_info.setInitialScale(1);
        apply_card_info.getSettings().setSupportZoom(true);
        // File access stays on, while access from file URLs to other origins or files is switched
        // off here and again further down.
        apply_card_info.getSettings().setAllowFileAccess(true);
        apply_card_info.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // 永久存储，没有此项的话，对有些网页中的js扩展无法执行
        settings.setDomStorageEnabled(true);

        // 开始Database支持
        settings.setDatabaseEnabled(true);
        //这两项设置为true,才能让webView缩小
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // LOAD_NO_CACHE makes every load fetch from the network instead of the cache.
        apply_card_info.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        apply_card_info.getSettings().setAllowFileAccessFromFileURLs(false);
        apply_card_info.setDrawingCacheEnabled(false);
        // Both helpers must exist before setListener, which registers handler names on
        // registerHandler straight away.
        registerHandler = new RegisterHandler(mContext, apply_card_info, loginTokenInfo);
        callHandler = new CallHandler(mContext, apply_card_info);
        setListener();
        // Loading runs last, so the WebViewClient and its status tracking are already in place
        // when the first page starts.
        setData();

    }

    /**
     * Must be called before the page asks for "userInfo"; the value is read only at that moment,
     * so a later call affects only later replies.
     */
    public void setLocalData(String localData) {
        this.localData = localData;
    }

    /**
     * Does nothing when url is null or empty, which leaves the web view blank.
     */
    public void setData() {
        if (!StringUtils.isEmpty(url)) {
            apply_card_info.loadUrl(url);
        }

    }


    /**
     * A non-empty url wins and htmlStr is ignored; otherwise the HTML is loaded as UTF-8 text with
     * no base URL.
     */
    public void setData(String htmlStr) {
        if (!StringUtils.isEmpty(url)) {
            apply_card_info.loadUrl(url);
        } else {
            apply_card_info.loadDataWithBaseURL(null, htmlStr, "text/html", "utf-8", null);
        }
    }

    private void setListener() {
        // The close icon is tinted gray and its click goes through tipClose, so the bridge
        // handlers are removed as well.
        right_icon.setImageResource(R.drawable.close_icon);
        right_icon.setColorFilter(ColorUtil.getColorById(mContext, R.color.unification_resource_module_gray_99));
        right_icon.setVisibility(View.VISIBLE);
        right_icon.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipClose();
            }
        }, null));
        // The three names are registered before the listener is set; the listener below acts only
        // on "back" and "userInfo", so other names get no action here.
        registerHandler.registerHandler("back");
        registerHandler.registerHandler("goToNativePage");
        registerHandler.registerHandler("userInfo");
        registerHandler.setRegisterListener(new RegisterHandler.RegisterListener() {
            @Override
            public void callBack(final String handlerName, final BridgeDataEntity bridgeDataEntity) {
                if ("back".equals(handlerName)) {
                    if (bridgeDataEntity != null) {
                        // Registering an enterprise switches the user to the identity id sent by
                        // the page; the dialog then closes with the bridge data whether or not the
                        // switch returns a user.
                        if ("registerEnterprise".equals(bridgeDataEntity.getKeyStr())) {
                            UserInfoUtils.switchUserIdentity(bridgeDataEntity.getIdentityId(), new UserInfoUtils.UserInfoUtilsListener() {
                                @Override
                                public void infoUtilsListener(Object obj) {
                                    if (obj != null) {
                                        // A non-null result is cast to DbUser and posted to the
                                        // shared user LiveData, and then two EventBusObject events
                                        // are posted with the strings shown.
                                        UserViewModel.getInstance().getUserLiveData().postValue((DbUser) obj);
                                        EventBus.getDefault().post(new EventBusObject("finish_activity","","HomeActivity"));
                                        EventBus.getDefault().post(new EventBusObject("refresh_validate_token","init_tab_index","create_company_show_tip"));
                                    }
                                    tipCloseAndReturn(bridgeDataEntity);
                                }
                            });
                        } else {
                            tipCloseAndReturn(bridgeDataEntity);
                        }
                    } else {
                        // A null payload still closes the dialog, with null as the returned
                        // result.
                        tipCloseAndReturn(bridgeDataEntity);
                    }
                } else if ("userInfo".equals(handlerName)) {
                    // Replies on the same handler name with localData as it stands now, which may
                    // be null.
                    registerHandler.sendToJs(handlerName, localData);
                }

            }
        });
        apply_card_info.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Console messages are logged with their source, line number and text; returning
                // true marks them as handled.
                LogUtils.paintE(true, "console={" + consoleMessage.sourceId() + " 第 " + consoleMessage.lineNumber()
                        + ":" + consoleMessage.message() + "}", this);
                return true;
            }
        });
        apply_card_info.setWebViewClient(new BridgeWebViewClient(apply_card_info) {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
                // Each new page start resets the status, so an error from an earlier page does not
                // block this one.
                webviewStatus = "loading";
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                if (!"error".equals(webviewStatus)) {
                    webviewStatus = "finish";
                }
                // After an error the status view is left unchanged; only a clean finish switches
                // it to the has-data state.
                if ("finish".equals(webviewStatus)) {
                    net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA);
                }
            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                // Only main-frame HTTP errors count, so a failing image or script leaves the
                // status alone; a null request is ignored.
                if (webResourceRequest != null && webResourceRequest.isForMainFrame()) {
                    webviewStatus = "error";
                }
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                // Any error reported here marks the load as failed without a frame check, and the
                // status is set before the bridge client handles the callback.
                webviewStatus = "error";
                super.onReceivedError(webView, errorCode, description, failingUrl);
            }

            @Override
            public void onLoadResource(WebView webView, String url) {
                super.onLoadResource(webView, url);
                // Each resource URL is logged as it loads.
                LogUtils.paintE(true, "resource=" + url, this);
            }
        });
    }


    @Override
    public void tipClose() {
        // The base close runs first; after it, the bridge handlers are removed and loading stops,
        // and the null check guards against a web view that was never bound.
        super.tipClose();
        if (apply_card_info != null) {
            apply_card_info.unregisterHandler("back");
            apply_card_info.unregisterHandler("userInfo");
            apply_card_info.unregisterHandler("goToNativePage");
            apply_card_info.stopLoading();
        }
    }

    @Override
    public WindowManager.LayoutParams getParams() {
        // Full width, with the height chosen by the constructor; for example, 1600 px for an 80%
        // dialog on a 2000 px screen.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.height = height;
        return params;
    }
}
