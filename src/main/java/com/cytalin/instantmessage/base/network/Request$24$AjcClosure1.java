package com.cytalin.instantmessage.base.network;

import com.android.volley.VolleyError;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class Request$24$AjcClosure1 extends AroundClosure {
    public Request$24$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Called when the aspect proceeds. State holds the target, the VolleyError and the join
        // point, in that order.
        Object[] state = this.state;
        Request$24.onErrorResponse_aroundBody0(((Request$24) state[0]), ((VolleyError) state[1]), ((JoinPoint) state[2]));
        return null;
    }
}
