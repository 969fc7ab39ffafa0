package com.cytalin.instantmessage.base.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Data handed between screens in memory, kept per owner (a screen's name) and key.
 */
public class ExtraDataUtil {
    private static final ExtraDataUtil INSTANCE = new ExtraDataUtil();
    private final Map<String, Map<String, Object>> data = new HashMap<>();

    public static ExtraDataUtil getInstance() {
        return INSTANCE;
    }

    public synchronized void put(String owner, String key, Object value) {
        data.computeIfAbsent(owner, k -> new HashMap<>()).put(key, value);
    }

    /** Data of no particular screen (call status, ...). */
    public synchronized void put(String key, Object value) {
        put("", key, value);
    }

    /** Drops everything kept for owner. */
    public synchronized void removeAll(String owner) {
        data.remove(owner);
    }

    /** What was put under key for no particular screen, or null. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T get(String key) {
        return (T) get("", key);
    }

    /** What was put for owner under key, or null. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T get(String owner, String key) {
        Map<String, Object> values = data.get(owner);
        return values == null ? null : (T) values.get(key);
    }
}
