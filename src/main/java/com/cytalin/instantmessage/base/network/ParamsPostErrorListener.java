/*
 * Adapts a Volley error callback to a Request.OnNetWorkListener, with RequestResponseAspect around
 * the delivery. The static initializer builds the static join point part once. Each
 * onErrorResponse call combines it with this instance and the error and wraps all three in a
 * ParamsPostErrorListenerClosure. The closure's run then calls onErrorResponse_aroundBody0, which
 * tells the listener onError.
 */
package com.cytalin.instantmessage.base.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cytalin.modulebridgelibrary.aspect.RequestResponseAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ParamsPostErrorListener<T> implements Response.ErrorListener {
    /**
     * Shared by all instances and set during class initialization, so it is non-null by the time
     * onErrorResponse runs.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final Request this$0;
    final Request.OnNetWorkListener val$listener;

    ParamsPostErrorListener(Request this$0, Request.OnNetWorkListener onNetWorkListener) {
        this.this$0 = this$0;
        this.val$listener = onNetWorkListener;
    }
    
    static {
        Factory factory = new Factory("Request.java", ParamsPostErrorListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onErrorResponse", "com.cytalin.instantmessage.base.network.Request$22", "com.android.volley.VolleyError", "volleyError", "", "void"), 412);
    }

    /**
     * Ignores the VolleyError and join point; every failure, a null error included, is reported as
     * the same argument-less onError.
     */
    static final void onErrorResponse_aroundBody0(ParamsPostErrorListener request, VolleyError volleyError, JoinPoint joinPoint) {
        request.val$listener.onError();
    }

    @Override
    @RequestResponseAnnotation
    public void onErrorResponse(VolleyError volleyError) {
        // The aspect wraps the call and proceeds into onErrorResponse_aroundBody0 through the closure
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, volleyError);
            RequestResponseAspect requestResponseAspect = RequestResponseAspect.aspectOf();
            // Keep this order: ParamsPostErrorListenerClosure.run casts slot 0, 1, 2 back to this, error,
            // join point.
            Object[] objArr = new Object[]{this, volleyError, joinPoint};
            requestResponseAspect.requestResponse(new ParamsPostErrorListenerClosure(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked Throwables from the aspect also leave here without being wrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
