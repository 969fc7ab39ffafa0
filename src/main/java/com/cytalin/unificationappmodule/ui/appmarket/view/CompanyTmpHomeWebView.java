package com.cytalin.unificationappmodule.ui.appmarket.view;

import android.content.Context;

import com.cytalin.unificationmanagement.library.customview.NoScrollViewPagerNoLimit;

/** A home template page of a company opened from elsewhere (CompanyMainActivity), with that company's login. */
public class CompanyTmpHomeWebView extends HomeWebView {
    private String loginTokenInfo;

    public CompanyTmpHomeWebView(Context context, NoScrollViewPagerNoLimit viewPager) {
        super(context, viewPager);
    }

    public void setLoginTokenInfo(String loginTokenInfo) {
        this.loginTokenInfo = loginTokenInfo;
    }
}
