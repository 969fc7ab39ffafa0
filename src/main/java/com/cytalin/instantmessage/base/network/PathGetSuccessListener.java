/*
 * Success callback for Request.loadDataByPathGet. Volley's onResponse is routed through
 * RequestResponseAspect as an around-advised join point, and only the closure's run reaches
 * handleResponse. handleResponse turns the response into onSuccess or onError on the caller's
 * listener.
 */
package com.cytalin.instantmessage.base.network;

import com.android.volley.Response;
import com.cytalin.modulebridgelibrary.aspect.RequestResponseAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PathGetSuccessListener<T> implements Response.Listener<T> {
    private static JoinPoint.StaticPart joinPoint = null;
    final Request.OnNetWorkListener listener;
    final Request outer;

    PathGetSuccessListener(Request request, Request.OnNetWorkListener listener) {
        this.outer = request;
        this.listener = listener;
    }

    @RequestResponseAnnotation
    public void onResponse(Object object) {
        try {
            // The same object is passed as both this and target, and the response is the join
            // point's only argument.
            JoinPoint point = Factory.makeJP(joinPoint, this, this, object);
            RequestResponseAspect aspect = RequestResponseAspect.aspectOf();
            Object[] state = new Object[]{this, object, point};
            aspect.requestResponse((new PathGetSuccessListenerClosure(state)).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void handleResponse(PathGetSuccessListener target, Object object, JoinPoint point) {
        // A null response counts as a failure, so this path never calls onSuccess(null).
        if (object != null) {
            try {
                target.listener.onSuccess(object);
            } catch (Exception e) {
                target.listener.onError();
            }
        } else {
            target.listener.onError();
        }
    }

    // 原样抛出切面中的任意异常，无需声明受检异常
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        throw (E) thrown;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("Request.java", PathGetSuccessListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onResponse", "com.cytalin.instantmessage.base.network.Request$13", "java.lang.Object", "object", "", "void"), 257);
    }

    static {
        initJoinPoints();
    }
}
