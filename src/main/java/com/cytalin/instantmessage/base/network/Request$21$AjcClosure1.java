package com.cytalin.instantmessage.base.network;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class Request$21$AjcClosure1 extends AroundClosure {
	public Request$21$AjcClosure1(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		// Ignores args; slots 0, 1, 2 must match the array built in Request$21.onResponse.
		Object[] state=this.state;
		Request$21.onResponse_aroundBody0((Request$21) state[0], state[1], (JoinPoint) state[2]);
		return null;
	}
}
