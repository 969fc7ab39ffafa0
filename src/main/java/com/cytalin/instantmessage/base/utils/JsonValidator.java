/*
 * Reports whether text parses as a JSON object; any JSONException or runtime exception from
 * parsing gives false.
 */
package com.cytalin.instantmessage.base.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks JSON text.
 */
public class JsonValidator {

    public boolean isJsonObject(String text) {
        try {
            new JSONObject(text);
            return true;
        } catch (JSONException | RuntimeException e) {
            return false;
        }
    }
}
