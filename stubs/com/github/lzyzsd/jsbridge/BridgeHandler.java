/* Stand-in for com.github.lzyzsd.jsbridge.BridgeHandler (JsBridge library): a native handler for a page's callHandler. */
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
