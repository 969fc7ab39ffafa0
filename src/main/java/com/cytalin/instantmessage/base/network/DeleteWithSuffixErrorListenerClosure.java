/*
 * Adapts the aspect's around-closure call to DeleteWithSuffixErrorListener: run ignores its own
 * args and takes the listener, error and join point from the state array given at construction.
 */
package com.cytalin.instantmessage.base.network;

import com.android.volley.VolleyError;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeleteWithSuffixErrorListenerClosure extends AroundClosure {
    public DeleteWithSuffixErrorListenerClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DeleteWithSuffixErrorListener.onErrorResponse_aroundBody0(((DeleteWithSuffixErrorListener) state[0]), ((VolleyError) state[1]), ((JoinPoint) state[2]));
        return null;
    }
}
