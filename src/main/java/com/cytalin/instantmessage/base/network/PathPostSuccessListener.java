/*
 * A Volley success listener that routes each response through RequestResponseAspect before the
 * caller's OnNetWorkListener hears of it. onResponse builds a join point from the static part made
 * in the static block. It stores this listener, the response and that join point in a
 * PathPostSuccessListenerClosure and hands the linked join point to the aspect's requestResponse.
 * onResponse_aroundBody0 sends a non-null response to onSuccess, and sends a null one to onError.
 */
package com.cytalin.instantmessage.base.network;

import com.android.volley.Response;
import com.cytalin.modulebridgelibrary.aspect.RequestResponseAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PathPostSuccessListener<T> implements Response.Listener<Object> {
    /**
     * The static description of onResponse's execution, built once in the static block and shared
     * by the join points of every instance.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final Request this$0;
    final Request.OnNetWorkListener val$listener;

    PathPostSuccessListener(Request this$0, Request.OnNetWorkListener onNetWorkListener) {
        this.this$0 = this$0;
        this.val$listener = onNetWorkListener;
    }
    
    static {
        Factory factory = new Factory("Request.java", PathPostSuccessListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onResponse", "com.cytalin.instantmessage.base.network.Request$19", "java.lang.Object", "object", "", "void"), 363);
    }

    @Override
    @RequestResponseAnnotation
    public void onResponse(Object object) {
        // The aspect wraps the call and proceeds into onResponse_aroundBody0 through the closure
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, object);
            RequestResponseAspect requestResponseAspect = RequestResponseAspect.aspectOf();
            // Keep this order: PathPostSuccessListenerClosure.run reads slot 0, 1, 2 as this, response,
            // join point.
            Object[] objArr = new Object[]{this, object, joinPoint};
            // linkClosureAndJoinPoint ties the closure to the new join point and returns it as a
            // proceeding join point, so proceeding from the advice reaches the closure's run.
            requestResponseAspect.requestResponse(new PathPostSuccessListenerClosure(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onResponse_aroundBody0(PathPostSuccessListener request, Object object, JoinPoint joinPoint) {
        if (object != null) {
            try {
                // If onSuccess throws an Exception part way, the caller then also gets onError; an
                // Error is not caught and propagates.
                request.val$listener.onSuccess(object);
                return;
            } catch (Exception e) {
				request.val$listener.onError();
				return;
			}
        }
        request.val$listener.onError();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
