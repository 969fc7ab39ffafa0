/*
 * Holds the listener, response and join point that ParamsPostSuccessListener.onResponse passes to
 * RequestResponseAspect; run replays the listener body, which ends in onSuccess or onError.
 */
package com.cytalin.instantmessage.base.network;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ParamsPostSuccessListenerClosure extends AroundClosure {
	public ParamsPostSuccessListenerClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		// Ignores args; slots 0, 1, 2 must match the array built in ParamsPostSuccessListener.onResponse.
		Object[] state=this.state;
		ParamsPostSuccessListener.onResponse_aroundBody0((ParamsPostSuccessListener) state[0], state[1], (JoinPoint) state[2]);
		// The wrapped onResponse returns void, so there is nothing to return but null.
		return null;
	}
}
