/*
 * Error callback created by Request.loadDataByPost, the POST with headers. onErrorResponse turns
 * Volley's failure into an AspectJ join point and lets RequestResponseAspect wrap it via
 * PostWithHeadersErrorListenerClosure. The closure's run calls handleErrorResponse, which signals
 * onError on the stored listener without passing on the VolleyError.
 */
package com.cytalin.instantmessage.base.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cytalin.modulebridgelibrary.aspect.RequestResponseAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PostWithHeadersErrorListener implements Response.ErrorListener {
    private static JoinPoint.StaticPart joinPoint = null;
    final Request.OnNetWorkListener listener;
    final Request outer;

    PostWithHeadersErrorListener(Request request, Request.OnNetWorkListener listener) {
        this.outer = request;
        this.listener = listener;
    }

    @RequestResponseAnnotation
    public void onErrorResponse(VolleyError error) {
        try {
            JoinPoint point = Factory.makeJP(joinPoint, this, this, error);
            RequestResponseAspect aspect = RequestResponseAspect.aspectOf();
            // Order matters here: the closure casts slot 0 to this listener and slot 1 to
            // VolleyError, and the join point must be last for linkClosureAndJoinPoint.
            Object[] state = new Object[]{this, error, point};
            aspect.requestResponse((new PostWithHeadersErrorListenerClosure(state)).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void handleErrorResponse(PostWithHeadersErrorListener target, VolleyError error, JoinPoint point) {
        target.listener.onError();
    }

    // 原样抛出切面中的任意异常，无需声明受检异常
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        throw (E) thrown;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("Request.java", PostWithHeadersErrorListener.class);
        // Static part naming onErrorResponse on Request$12 with parameter volleyError. It is built
        // before any instance exists, because the static block runs at class initialization.
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onErrorResponse", "com.cytalin.instantmessage.base.network.Request$12", "com.android.volley.VolleyError", "volleyError", "", "void"), 237);
    }

    static {
        initJoinPoints();
    }
}
