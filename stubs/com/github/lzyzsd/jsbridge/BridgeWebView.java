/*
 * Stand-in for com.github.lzyzsd.jsbridge.BridgeWebView (JsBridge library), on the served X5 web view.
 * A page's WebViewJavascriptBridge.callHandler(name, data, cb) reaches the native handler registered
 * under name (through the "_jsbridge" JavaScript interface that BridgeWebViewClient's page script
 * calls); the handler's answer and a native callHandler go back to the page as
 * WebViewJavascriptBridge._handleMessageFromNative(json). Every message for the page is also kept in
 * toPage, and fromPage(name, data) lets a test act as the page.
 */
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BridgeWebView extends WebView {
    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> pageAnswers = new HashMap<>();
    private int lastId;
    /** Stand-in: every message sent to the page, as its JSON. */
    public final List<String> toPage = new ArrayList<>();

    public BridgeWebView(Context context) {
        super(context);
        addJavascriptInterface(this, "_jsbridge");
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addJavascriptInterface(this, "_jsbridge");
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    public void unregisterHandler(String handlerName) {
        handlers.remove(handlerName);
    }

    /** Native to page: calls the page's handler handlerName; its answer reaches callBack. */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("handlerName", handlerName);
        m.put("data", data);
        if (callBack != null) {
            String id = "native_" + (++lastId);
            pageAnswers.put(id, callBack);
            m.put("callbackId", id);
        }
        toPage(m);
    }

    /** Page to native (the page script's entry): runs the handler; its answer goes back under callbackId. */
    @JavascriptInterface
    public void fromPage(final String handlerName, final String data, final String callbackId) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callbackId != null && pageAnswers.containsKey(callbackId)) {
                pageAnswers.remove(callbackId).onCallBack(data);
                return;
            }
            BridgeHandler h = handlers.get(handlerName);
            if (h != null) {
                h.handler(data, answer -> {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("responseId", callbackId);
                    m.put("responseData", answer);
                    toPage(m);
                });
            }
        });
    }

    /** Stand-in: a test acting as the page calls handlerName; what native sends back lands in toPage. */
    public void fromPage(String handlerName, String data) {
        fromPage(handlerName, data, "page_" + (++lastId));
    }

    private void toPage(Map<String, Object> message) {
        String json = new Gson().toJson(message);
        toPage.add(json);
        // Sent as a script, not a javascript: URL, so the page's address (getUrl) stays the page's.
        evaluateJavascript("WebViewJavascriptBridge._handleMessageFromNative(" + new Gson().toJson(json) + ")", null);
    }
}
