package com.cytalin.instantmessage.base.utils;

import com.google.gson.Gson;

import java.util.Map;

/**
 * Turns maps into objects and back, field by field (through their JSON form).
 */
public class MapUtil {

    public static <T> T convertMapToObj(Map<String, ?> map, Class<T> type) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(map), type);
    }

    public static Map convertObjectToMap(Object object) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(object), Map.class);
    }
}
