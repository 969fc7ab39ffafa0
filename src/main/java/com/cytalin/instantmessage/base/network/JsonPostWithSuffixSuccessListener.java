package com.cytalin.instantmessage.base.network;

import com.android.volley.Response;
import com.cytalin.modulebridgelibrary.aspect.RequestResponseAspect;
import com.google.gson.Gson;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Success side of the JSON POST with suffix: the JSON answer is read into the class the caller gave, then goes
 * through RequestResponseAspect to the listener.
 */
class JsonPostWithSuffixSuccessListener<T> implements Response.Listener<Object> {
    private static JoinPoint.StaticPart joinPoint = null;
    final Request.OnNetWorkListener listener;
    final Request outer;
    final Class<T> clazz;

    JsonPostWithSuffixSuccessListener(Request request, Request.OnNetWorkListener listener, Class<T> clazz) {
        this.outer = request;
        this.listener = listener;
        this.clazz = clazz;
    }

    @RequestResponseAnnotation
    public void onResponse(Object object) {
        try {
            JoinPoint point = Factory.makeJP(joinPoint, this, this, object);
            Object[] state = new Object[]{this, object, point};
            RequestResponseAspect.aspectOf().requestResponse(new JsonPostWithSuffixSuccessListenerClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * A null answer, one that can't be read into clazz, and an exception from onSuccess all become
     * onError.
     */
    static final void handleResponse(JsonPostWithSuffixSuccessListener target, Object object, JoinPoint point) {
        if (object != null) {
            try {
                target.listener.onSuccess(new Gson().fromJson(object.toString(), target.clazz));
            } catch (Exception e) {
                target.listener.onError();
            }
        } else {
            target.listener.onError();
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        throw (E) thrown;
    }

    static {
        Factory factory = new Factory("Request.java", JsonPostWithSuffixSuccessListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onResponse", "com.cytalin.instantmessage.base.network.Request$9", "java.lang.Object", "object", "", "void"), 185);
    }
}
