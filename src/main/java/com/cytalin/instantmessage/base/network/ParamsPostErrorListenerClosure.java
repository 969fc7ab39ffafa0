/*
 * Holds a ParamsPostErrorListener, its VolleyError and the join point so that proceeding from
 * RequestResponseAspect runs ParamsPostErrorListener.onErrorResponse_aroundBody0.
 */
package com.cytalin.instantmessage.base.network;

import com.android.volley.VolleyError;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ParamsPostErrorListenerClosure extends AroundClosure {
	public ParamsPostErrorListenerClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state=this.state;
		// Reads the array given to the constructor, not args.
		ParamsPostErrorListener.onErrorResponse_aroundBody0((ParamsPostErrorListener) state[0], (VolleyError) state[1], (JoinPoint) state[2]);
		return null;
	}
}
