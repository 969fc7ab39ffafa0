/*
 * Stand-in for com.huawei.agconnect.config.AGConnectServicesConfig (Huawei AppGallery Connect): holds
 * the agconnect-services.json given to overlayWith; getString("a/b") reads that path in it.
 */
package com.huawei.agconnect.config;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class AGConnectServicesConfig {
    private static final AGConnectServicesConfig INSTANCE = new AGConnectServicesConfig();
    /**
     * Starts empty, so getString gives null until overlayWith runs, whereas the SDK reads
     * agconnect-services.json from the app's assets itself.
     */
    private JsonObject json = new JsonObject();

    public static AGConnectServicesConfig fromContext(Context context) {
        return INSTANCE;
    }

    public void overlayWith(InputStream in) {
        json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public String getString(String path) {
        JsonElement e = json;
        for (String key : path.split("/")) {
            e = e != null && e.isJsonObject() ? e.getAsJsonObject().get(key) : null;
        }
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }
}
