/*
 * Handles a failed delete request from Volley by reporting it to the request's OnNetWorkListener,
 * but only through RequestResponseAspect: onErrorResponse packs itself, the error and a join point
 * into a DeleteErrorListenerClosure, and the closure's run calls onErrorResponse_aroundBody0,
 * which calls onError.
 */
package com.cytalin.instantmessage.base.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cytalin.modulebridgelibrary.aspect.RequestResponseAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DeleteErrorListener<T> implements Response.ErrorListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final Request outer;
    final Request.OnNetWorkListener listener;

    static {
        // Builds the shared join-point description once, before any response can arrive.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("Request.java", DeleteErrorListener.class);
        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onErrorResponse", "com.cytalin.instantmessage.base.network.Request$26", "com.android.volley.VolleyError", "volleyError", "", "void"), 482);
    }

    DeleteErrorListener(Request request, Request.OnNetWorkListener listener) {
        this.outer = request;
        this.listener = listener;
    }

    /**
     * Every kind of error ends the same way, in onError, with neither the error nor the join point
     * passed on.
     */
    static final void onErrorResponse_aroundBody0(DeleteErrorListener ajc$this, VolleyError volleyError, JoinPoint joinPoint) {
        ajc$this.listener.onError();
    }


    @Override
    @RequestResponseAnnotation
    public void onErrorResponse(VolleyError volleyError) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, volleyError);
            RequestResponseAspect aspect = RequestResponseAspect.aspectOf();
            // This order must match the casts in DeleteErrorListenerClosure.run: listener, then
            // error, then join point.
            Object[] args = new Object[]{this, volleyError, joinPoint};
            aspect.requestResponse(new DeleteErrorListenerClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
