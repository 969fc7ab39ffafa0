/*
 * Closure that calls PostErrorListener.onErrorResponse_aroundBody0 with its stored listener, error
 * and join point when the advice proceeds.
 */
package com.cytalin.instantmessage.base.network;

import com.android.volley.VolleyError;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PostErrorListenerClosure extends AroundClosure {
	public PostErrorListenerClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state=this.state;
		// The args passed to run are ignored; the slot order must match how PostErrorListener
		// filled the array.
		PostErrorListener.onErrorResponse_aroundBody0((PostErrorListener) state[0], (VolleyError) state[1], (JoinPoint) state[2]);
		return null;
	}
}
