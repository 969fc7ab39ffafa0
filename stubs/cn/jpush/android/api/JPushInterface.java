/* Stand-in for cn.jpush.android.api.JPushInterface (JPush SDK): init gives a registration id made on this machine; stopPush drops it. */
package cn.jpush.android.api;

import android.content.Context;

import java.util.UUID;

public class JPushInterface {
    private static String registrationId = "";

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        if (registrationId.isEmpty()) {
            registrationId = "jpush-" + UUID.randomUUID();
        }
    }

    /** The id init gave, or "" before init or after stopPush. */
    public static String getRegistrationID(Context context) {
        return registrationId;
    }

    public static void stopPush(Context context) {
        registrationId = "";
    }
}
