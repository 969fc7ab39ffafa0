/*
 * Stores a JsonPostWithSuffixSuccessListener, its response and the join point so that proceeding
 * from RequestResponseAspect runs JsonPostWithSuffixSuccessListener.handleResponse.
 */
package com.cytalin.instantmessage.base.network;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class JsonPostWithSuffixSuccessListenerClosure extends AroundClosure {
    public JsonPostWithSuffixSuccessListenerClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 1 goes uncast, which leaves the null check and Gson parsing to handleResponse.
        JsonPostWithSuffixSuccessListener.handleResponse((JsonPostWithSuffixSuccessListener) state[0], state[1], (JoinPoint) state[2]);
        return null;
    }
}
