/*
 * Wraps a JavaScript-enabled bridge web view that shows one style page of the local guest index.
 * Setting the style id is what loads the page: it registers the native handlers with the login
 * held at that moment and loads the local H5 route with the style id in its query.
 * setLoginTokenInfo therefore has to come before setStyleId, or the handlers get the empty default
 * login.
 */
package com.cytalin.unificationappmodule.ui.appmarket.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cytalin.commonunification.utils.H5ViewUtils;
import com.cytalin.commonunification.utils.RegisterHandler;
import com.cytalin.unificationmanagement.library.customview.NoScrollViewPagerNoLimit;

/** One style page of a company as a guest sees it; it loads once its style is set. */
public class CompanyForGuestHomeWebView extends LinearLayout {
    protected final WebviewInViewpager webView;
    protected final NoScrollViewPagerNoLimit viewPager;
    protected String loginTokenInfo = "";
    protected String styleId;

    public CompanyForGuestHomeWebView(Context context, NoScrollViewPagerNoLimit viewPager) {
        super(context);
        this.viewPager = viewPager;
        webView = new WebviewInViewpager(context);
        webView.getSettings().setJavaScriptEnabled(true);
        addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setLoginTokenInfo(String loginTokenInfo) {
        this.loginTokenInfo = loginTokenInfo;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
        RegisterHandler registerHandler = new RegisterHandler(getContext(), webView, loginTokenInfo);
        registerHandler.registerHandler("userInfo");
        registerHandler.registerHandler("goToNativePage");
        registerHandler.registerHandler("myNativeCustomKey");
        // For styleId "7" the route is "index.html#/style/guestIndex?styleId=7" under the local
        // "pitayaMobile" bundle.
        webView.loadUrl(H5ViewUtils.getH5LocalUrl("pitayaMobile", "index.html#/style/guestIndex?styleId=" + styleId));
    }

    public String getStyleId() {
        return styleId;
    }
}
