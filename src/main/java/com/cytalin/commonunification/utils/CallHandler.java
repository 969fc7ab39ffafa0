package com.cytalin.commonunification.utils;

import android.content.Context;

import com.cytalin.instantmessage.base.utils.LogUtils;
import com.github.lzyzsd.jsbridge.BridgeWebView;

/**
 * Calls a page's own handlers (keyBoardWillShow, ...) through the JS bridge.
 */
public class CallHandler {
    private final Context mContext;
    private final BridgeWebView webView;

    public CallHandler(Context context, BridgeWebView webView) {
        this.mContext = context;
        this.webView = webView;
    }

    /** Calls the page's handler handlerName with data (JSON text); the page's answer is only logged. */
    public void callHandler(final String handlerName, String data) {
        webView.callHandler(handlerName, data, answer -> LogUtils.paintE(true, handlerName + " answered " + answer, mContext));
    }
}
