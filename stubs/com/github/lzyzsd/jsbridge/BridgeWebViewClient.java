/*
 * Stand-in for com.github.lzyzsd.jsbridge.BridgeWebViewClient (JsBridge library): when a page has
 * loaded it puts in the page's WebViewJavascriptBridge (callHandler, registerHandler,
 * _handleMessageFromNative), which talks to BridgeWebView's "_jsbridge" interface.
 */
package com.github.lzyzsd.jsbridge;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {
    static final String PAGE_SCRIPT = "javascript:(function(){if(window.WebViewJavascriptBridge)return;var cbs={},hs={},n=0;"
            + "window.WebViewJavascriptBridge={callHandler:function(name,data,cb){var id='page_js_'+(++n);if(cb)cbs[id]=cb;"
            + "_jsbridge.fromPage(name,typeof data=='string'?data:JSON.stringify(data),id);},"
            + "registerHandler:function(name,h){hs[name]=h;},"
            + "_handleMessageFromNative:function(json){var m=JSON.parse(json);"
            + "if(m.responseId){var f=cbs[m.responseId];delete cbs[m.responseId];if(f)f(m.responseData);return;}"
            + "var h=hs[m.handlerName];if(h)h(m.data,function(r){if(m.callbackId)_jsbridge.fromPage(m.handlerName,r,m.callbackId);});}};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));})()";

    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The library loads its bridge script from an asset file; here the inline PAGE_SCRIPT is
        // loaded instead, and it talks through the _jsbridge interface.
        webView.loadUrl(PAGE_SCRIPT);
    }
}
