/*
 * Closure that, when the wrapping advice proceeds, calls
 * PathPostErrorListener.onErrorResponse_aroundBody0 with the listener, error and join point it was
 * built with.
 */
package com.cytalin.instantmessage.base.network;

import com.android.volley.VolleyError;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PathPostErrorListenerClosure extends AroundClosure {
	public PathPostErrorListenerClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state=this.state;
		// The args given to run are ignored; slots 0, 1 and 2 must stay in the order the array was
		// filled.
		PathPostErrorListener.onErrorResponse_aroundBody0((PathPostErrorListener) state[0], (VolleyError) state[1], (JoinPoint) state[2]);
		return null;
	}
}
