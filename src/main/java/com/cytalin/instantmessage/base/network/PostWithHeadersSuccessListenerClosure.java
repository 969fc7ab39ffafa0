/*
 * Closure handed to RequestResponseAspect for PostWithHeadersSuccessListener. run skips its args
 * and calls handleResponse with the listener, response and join point stored in state at
 * construction.
 */
package com.cytalin.instantmessage.base.network;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PostWithHeadersSuccessListenerClosure extends AroundClosure {
    public PostWithHeadersSuccessListenerClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        PostWithHeadersSuccessListener.handleResponse((PostWithHeadersSuccessListener) state[0], state[1], (JoinPoint) state[2]);
        return null;
    }
}
