package com.cytalin.unificationapilibrary.reqListener;

import com.cytalin.instantmessage.base.network.Request;

/**
 * Gets the answer of an API call: the parsed response, or null when the call failed.
 */
public interface RequestListener<T> {
    void requestCallBack(T result);

    /** The network layer's listener that hands the answer (or null) to listener. */
    static <T> Request.OnNetWorkListener<T> of(RequestListener<T> listener) {
        return new Request.OnNetWorkListener<T>() {
            @Override
            public void onSuccess(T object) {
                listener.requestCallBack(object);
            }

            @Override
            public void onError() {
                listener.requestCallBack(null);
            }
        };
    }
}
