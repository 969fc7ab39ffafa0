package com.cytalin.unificationappmodule.ui.appmarket.view;

import android.content.Context;
import android.util.AttributeSet;

import com.github.lzyzsd.jsbridge.BridgeWebView;

/** The bridge web view a pager page holds (the page decides when the pager may swipe). */
public class WebviewInViewpager extends BridgeWebView {

    public WebviewInViewpager(Context context) {
        super(context);
    }

    public WebviewInViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
