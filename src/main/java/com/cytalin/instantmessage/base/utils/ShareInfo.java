/*
 * Wraps the private SharedPreferences file share_info with typed getters and setters. Strings and
 * booleans are stored directly, while objects and string lists go through put(String, String) as
 * Gson JSON and are parsed back on read. Each write is committed with apply, so it is queued
 * rather than awaited, and every newInstance builds a new wrapper over the same file.
 */
package com.cytalin.instantmessage.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's stored key-value settings (SharedPreferences). Objects and lists are kept as JSON.
 */
public class ShareInfo {
    private static final String FILE_NAME = "share_info";
    private final SharedPreferences preferences;

    private ShareInfo(Context context) {
        // The application context is used so that the wrapper holds no activity.
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static ShareInfo newInstance(Context context) {
        return new ShareInfo(context);
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putObj(String key, Object value) {
        put(key, new Gson().toJson(value));
    }

    /** The object stored by putObj, as Gson reads it back (maps, lists, strings, numbers), or null. */
    public Object getObject(String key) {
        String json = preferences.getString(key, null);
        // A missing key gives null, and stored numbers come back as Double.
        return json == null ? null : new Gson().fromJson(json, Object.class);
    }

    public void putlist(String key, List<String> list) {
        put(key, new Gson().toJson(list));
    }

    public List<String> getlist(String key) {
        String json = preferences.getString(key, null);
        List<String> list = json == null ? null : new Gson().<List<String>>fromJson(json, new TypeToken<List<String>>() { }.getType());
        // A missing key or a stored JSON null gives an empty list, never null.
        return list == null ? new ArrayList<>() : list;
    }
}
