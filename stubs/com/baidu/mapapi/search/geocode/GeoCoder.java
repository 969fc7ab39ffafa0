/*
 * Stand-in for com.baidu.mapapi.search.geocode.GeoCoder (Baidu map SDK). Reverse geocoding asks the
 * map service stand-in (stubs/standin MapRoutes, GET /reverse_geocoding/v3?location=lat,lng) at the
 * address in the system property standin.map.url (default http://127.0.0.1:18090); the answer reaches
 * the listener on the main thread.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** Ends the search: an answer that comes in afterwards reaches no listener. */
    public void destroy() {
        listener = null;
    }

    public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
        new Thread(() -> {
            ReverseGeoCodeResult result = lookUp(option.location);
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            });
        }).start();
        return true;
    }

    /** Stand-in: asks the map service for the address at point (blocking; off the main thread). */
    public static ReverseGeoCodeResult lookUp(LatLng point) {
        ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.location = point;
        try {
            String base = System.getProperty("standin.map.url", "http://127.0.0.1:" + Integer.getInteger("standin.port", 18090));
            HttpURLConnection c = (HttpURLConnection) new URL(base + "/reverse_geocoding/v3?location=" + point.latitude + "," + point.longitude).openConnection();
            try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                JsonObject answer = JsonParser.parseReader(in).getAsJsonObject();
                if (answer.get("code").getAsInt() != 200) {
                    result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                } else {
                    result.address = answer.getAsJsonObject("data").get("address").getAsString();
                    result.name = answer.getAsJsonObject("data").get("name").getAsString();
                }
            }
        } catch (Exception e) {
            result.error = SearchResult.ERRORNO.NETWORK_ERROR;
        }
        return result;
    }
}
