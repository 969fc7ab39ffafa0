/*
 * Lets the aspect run DeleteWithSuffixSuccessListener's body later: run passes the stored
 * listener, the uncast answer object and the join point to onResponse_aroundBody0 and returns
 * null.
 */
package com.cytalin.instantmessage.base.network;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeleteWithSuffixSuccessListenerClosure extends AroundClosure {
    public DeleteWithSuffixSuccessListenerClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DeleteWithSuffixSuccessListener.onResponse_aroundBody0(((DeleteWithSuffixSuccessListener) state[0]), state[1], ((JoinPoint) state[2]));
        return null;
    }
}
