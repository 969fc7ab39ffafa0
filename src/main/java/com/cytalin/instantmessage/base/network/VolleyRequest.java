/*
 * Keeps one lazily created VolleyRequest whose single RequestQueue every request shares;
 * newInstance is synchronized, so concurrent first calls still build just one. executeRequest
 * sends form parameters and decodes the UTF-8 body with Gson into clazz, turning parse failures
 * into a ParseError for the error listener. executeRequestJsonObject sends a JSON body and leaves
 * parsing to JsonObjectRequest. Both hand results to the caller's Volley listeners.
 */
package com.cytalin.instantmessage.base.network;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.cytalin.unificationroot.app.BaseApplication;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

/**
 * Sends the app's requests through one Volley queue. Answers are read with Gson into the class the
 * caller gives.
 */
public class VolleyRequest {
    /**
     * Set once by newInstance and read and written only under the class lock.
     */
    private static VolleyRequest instance;
    private final RequestQueue queue;

    private VolleyRequest() {
        // BaseApplication.getInstance() must already return the application before the first
        // newInstance call.
        queue = Volley.newRequestQueue(BaseApplication.getInstance());
    }

    public static synchronized VolleyRequest newInstance() {
        if (instance == null) {
            instance = new VolleyRequest();
        }
        return instance;
    }

    /** A request whose headers and form parameters are given, answered as clazz. */
    public <T> void executeRequest(int method, String url, final Class<T> clazz, final Map<String, String> headers,
                                   final Map<String, String> params, Response.Listener listener, Response.ErrorListener errorListener) {
        queue.add(new com.android.volley.Request<T>(method, url, errorListener) {
            @Override
            public Map<String, String> getHeaders() {
                // A null headers map becomes an empty map, so Volley always gets a map to send.
                return headers == null ? Collections.<String, String>emptyMap() : headers;
            }

            @Override
            protected Map<String, String> getParams() {
                // Volley encodes a non-empty map as the form body; null or empty sends no body.
                return params;
            }

            @Override
            protected Response<T> parseNetworkResponse(NetworkResponse response) {
                try {
                    // Always decoded as UTF-8, whatever charset the response headers name.
                    String json = new String(response.data, StandardCharsets.UTF_8);
                    // Gson's parse errors are RuntimeExceptions and land in the catch below; an
                    // empty body makes fromJson return null, which is delivered as a success.
                    return Response.success(new Gson().fromJson(json, clazz), HttpHeaderParser.parseCacheHeaders(response));
                } catch (RuntimeException e) {
                    return Response.error(new ParseError(e));
                }
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void deliverResponse(T response) {
                // The listener is a raw type, so the parsed T reaches it unchecked; Volley's
                // default delivery calls this on the main thread.
                listener.onResponse(response);
            }
        });
    }

    /** A request whose body is a JSON object, answered as a JSON object. */
    public void executeRequestJsonObject(int method, String url, JSONObject jsonObject, final Map<String, String> headers,
                                         Response.Listener listener, Response.ErrorListener errorListener) {
        queue.add(new JsonObjectRequest(method, url, jsonObject, listener, errorListener) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // null falls back to JsonObjectRequest's own headers.
                return headers == null ? super.getHeaders() : headers;
            }
        });
    }
}
