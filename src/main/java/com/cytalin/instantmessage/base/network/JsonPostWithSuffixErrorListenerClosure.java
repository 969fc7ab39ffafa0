/*
 * AspectJ around-closure for JsonPostWithSuffixErrorListener. run ignores its args and replays the
 * array captured at construction, whose slots must be listener, VolleyError and join point in that
 * order, or the casts throw ClassCastException.
 */
package com.cytalin.instantmessage.base.network;

import com.android.volley.VolleyError;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class JsonPostWithSuffixErrorListenerClosure extends AroundClosure {
    public JsonPostWithSuffixErrorListenerClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        JsonPostWithSuffixErrorListener.handleErrorResponse((JsonPostWithSuffixErrorListener) state[0], (VolleyError) state[1], (JoinPoint) state[2]);
        return null;
    }
}
