package com.cytalin.instantmessage.base.network;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class Request$25$AjcClosure1 extends AroundClosure {
    public Request$25$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Called when the aspect proceeds. State holds the target, response and join point, in
        // that order.
        Object[] state = this.state;
        Request$25.onResponse_aroundBody0(((Request$25) state[0]), state[1], ((JoinPoint) state[2]));
        return null;
    }
}
