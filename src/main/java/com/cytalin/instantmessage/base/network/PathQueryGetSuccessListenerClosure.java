/*
 * Around-closure for PathQueryGetSuccessListener. The captured state must hold that listener, the
 * response object and the join point in slots 0 to 2, and run passes them to its handleResponse.
 */
package com.cytalin.instantmessage.base.network;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PathQueryGetSuccessListenerClosure extends AroundClosure {
    public PathQueryGetSuccessListenerClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        PathQueryGetSuccessListener.handleResponse((PathQueryGetSuccessListener) state[0], state[1], (JoinPoint) state[2]);
        return null;
    }
}
