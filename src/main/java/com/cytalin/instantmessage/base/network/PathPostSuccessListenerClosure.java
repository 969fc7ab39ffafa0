/*
 * Holds the listener, response and join point that PathPostSuccessListener.onResponse passes to
 * RequestResponseAspect; run replays the listener body, which ends in onSuccess or onError.
 */
package com.cytalin.instantmessage.base.network;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PathPostSuccessListenerClosure extends AroundClosure {
	public PathPostSuccessListenerClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		// Ignores args; slots 0, 1, 2 must match the array built in PathPostSuccessListener.onResponse.
		Object[] state=this.state;
		PathPostSuccessListener.onResponse_aroundBody0((PathPostSuccessListener) state[0], state[1], (JoinPoint) state[2]);
		// The wrapped onResponse returns void, so there is nothing to return but null.
		return null;
	}
}
