/*
 * Closure whose run, reached when the aspect proceeds, calls
 * PathQueryGetErrorListener.onErrorResponse_aroundBody0 with its stored listener, error and join
 * point.
 */
package com.cytalin.instantmessage.base.network;

import com.android.volley.VolleyError;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PathQueryGetErrorListenerClosure extends AroundClosure {
	public PathQueryGetErrorListenerClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state=this.state;
		// The run arguments are ignored; only the three stored slots are used.
		PathQueryGetErrorListener.onErrorResponse_aroundBody0((PathQueryGetErrorListener) state[0], (VolleyError) state[1], (JoinPoint) state[2]);
		return null;
	}
}
