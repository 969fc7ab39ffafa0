/*
 * Delivers the answer of a delete-with-suffix request: onResponse gives RequestResponseAspect a
 * DeleteWithSuffixSuccessListenerClosure holding this listener, the answer and a join point, and
 * the closure's run calls onResponse_aroundBody0, which hands the answer to the OnNetWorkListener.
 */
package com.cytalin.instantmessage.base.network;

import com.android.volley.Response;
import com.cytalin.modulebridgelibrary.aspect.RequestResponseAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DeleteWithSuffixSuccessListener<T> implements Response.Listener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final Request outer;
    final Request.OnNetWorkListener listener;

    static {
        ajc$preClinit();
    }

    /**
     * Records what the join point describes: an execution of onResponse, with its one Object
     * parameter and a void return.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("Request.java", DeleteWithSuffixSuccessListener.class);
        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onResponse", "com.cytalin.instantmessage.base.network.Request$27", "java.lang.Object", "object", "", "void"), 503);
    }

    DeleteWithSuffixSuccessListener(Request request, Request.OnNetWorkListener listener) {
        this.outer = request;
        this.listener = listener;
    }

    /**
     * onSuccess runs only for a non-null answer; a null answer, or an Exception that onSuccess
     * throws, ends in onError instead.
     */
    static final void onResponse_aroundBody0(DeleteWithSuffixSuccessListener ajc$this, Object object, JoinPoint joinPoint) {
        if (object != null) {
            try {
                ajc$this.listener.onSuccess(object);
            } catch (Exception e) {
                ajc$this.listener.onError();
            }
        } else {
            ajc$this.listener.onError();
        }
    }


    @Override
    @RequestResponseAnnotation
    public void onResponse(Object object) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, object);
            RequestResponseAspect aspect = RequestResponseAspect.aspectOf();
            // The order listener, answer, join point is the one the closure's run expects when it
            // casts state.
            Object[] args = new Object[]{this, object, joinPoint};
            aspect.requestResponse(new DeleteWithSuffixSuccessListenerClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
