package com.cytalin.instantmessage.base.network;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class Request$23$AjcClosure1 extends AroundClosure {
	public Request$23$AjcClosure1(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		// Ignores args; slots 0, 1, 2 hold the Request$23 instance, the response and the join
		// point.
		Object[] state=this.state;
		Request$23.onResponse_aroundBody0((Request$23) state[0], state[1], (JoinPoint) state[2]);
		return null;
	}
}
