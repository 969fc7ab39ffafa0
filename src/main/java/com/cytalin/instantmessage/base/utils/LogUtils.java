package com.cytalin.instantmessage.base.utils;

import android.util.Log;

/**
 * Debug logging, on while DEBUG is set.
 */
public class LogUtils {
    public static boolean DEBUG = false;

    /** Logs msg at error level under the caller's class name when show and DEBUG are both on. */
    public static void paintE(boolean show, String msg, Object caller) {
        if (DEBUG && show) {
            Class<?> c = caller instanceof Class ? (Class<?>) caller : caller == null ? LogUtils.class : caller.getClass();
            Log.e(c.getSimpleName(), String.valueOf(msg));
        }
    }
}
