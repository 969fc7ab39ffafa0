/*
 * Holds a JavaScript-enabled bridge web view that fills the layout and loads the page given to
 * setData. setLoginTokenInfo binds the native handlers "back", "alertMsg" and "myNativeCustomKey"
 * to the web view for that login. The constructor does this once with an empty login, so the
 * handlers are registered before any page is loaded.
 */
package com.cytalin.unificationappmodule.ui.appmarket.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cytalin.commonunification.utils.RegisterHandler;

/** The company's second-password check page, shown over the home until the user passes it. */
public class AuthWebView extends LinearLayout {
    private final WebviewInViewpager webView;
    private RegisterHandler registerHandler;

    public AuthWebView(Context context) {
        super(context);
        webView = new WebviewInViewpager(context);
        webView.getSettings().setJavaScriptEnabled(true);
        addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setLoginTokenInfo("");
    }

    public void setLoginTokenInfo(String loginTokenInfo) {
        registerHandler = new RegisterHandler(getContext(), webView, loginTokenInfo);
        registerHandler.registerHandler("back");
        registerHandler.registerHandler("alertMsg");
        registerHandler.registerHandler("myNativeCustomKey");
    }

    public void setData(String url) {
        webView.loadUrl(url);
    }
}
