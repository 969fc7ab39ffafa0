/* Stand-in for com.baidu.mapapi.SDKInitializer (Baidu map SDK): nothing to load here; it records consent and start. */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static boolean agreed;
    private static boolean initialized;

    public static void setAgreePrivacy(Context context, boolean agree) {
        agreed = agree;
    }

    public static void initialize(Context context) {
        initialized = agreed;
    }
}
