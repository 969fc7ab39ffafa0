package com.cytalin.instantmessage.base.network;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ParamsPostWithSuffixSuccessListenerClosure extends AroundClosure {
	public ParamsPostWithSuffixSuccessListenerClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		// Ignores args; slots 0, 1, 2 hold the ParamsPostWithSuffixSuccessListener instance, the response and the join
		// point.
		Object[] state=this.state;
		ParamsPostWithSuffixSuccessListener.onResponse_aroundBody0((ParamsPostWithSuffixSuccessListener) state[0], state[1], (JoinPoint) state[2]);
		return null;
	}
}
