/*
 * Carries the success listener's this, response and join point so that RequestResponseAspect, when
 * it proceeds, runs the listener's handling body with exactly those values.
 */
package com.cytalin.instantmessage.base.network;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PathQueryGetWithSuffixSuccessListenerClosure extends AroundClosure {
	public PathQueryGetWithSuffixSuccessListenerClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		// Ignores args; slots 0, 1, 2 must match the array built in PathQueryGetWithSuffixSuccessListener.onResponse.
		Object[] state=this.state;
		// The response stays uncast, as a plain Object.
		PathQueryGetWithSuffixSuccessListener.onResponse_aroundBody0((PathQueryGetWithSuffixSuccessListener) state[0], state[1], (JoinPoint) state[2]);
		return null;
	}
}
