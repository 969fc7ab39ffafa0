package com.cytalin.unificationappmodule.ui.mycenter.activity;

import android.os.Bundle;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.unificationappmodule.ui.mycenter.view.MyCenterWebView;

/**
 * Home's "mycenter" tab: the user's centre, one MyCenterWebView on the address home hands the tab
 * ("url").
 */
public class MyCenterMainActivity extends CommonActivity {
    private MyCenterWebView myCenterWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view is set before super.onCreate, as CommonActivity binds views from the window.
        myCenterWebView = new MyCenterWebView(this);
        setContentView(myCenterWebView);
        super.onCreate(savedInstanceState);
        myCenterWebView.setData(getIntent().getStringExtra("url"));
    }
}
