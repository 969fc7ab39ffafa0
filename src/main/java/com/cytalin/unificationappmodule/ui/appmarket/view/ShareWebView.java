package com.cytalin.unificationappmodule.ui.appmarket.view;

import android.content.Context;

import com.cytalin.unificationmanagement.library.customview.NoScrollViewPagerNoLimit;

/** One style page of the shared company in the share center, with the share center's login. */
public class ShareWebView extends CompanyForGuestHomeWebView {

    public ShareWebView(Context context, NoScrollViewPagerNoLimit viewPager) {
        super(context, viewPager);
    }

    public void setShareTokenInfo(String shareTokenInfo) {
        setLoginTokenInfo(shareTokenInfo);
    }
}
