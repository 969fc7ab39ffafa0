/*
 * Stand-in for com.xiaomi.mipush.sdk.MiPushClient (Xiaomi push SDK). registerPush makes a registration
 * id on this machine (once, until unregisterPush) and hands it to the app's receiver as the push
 * service does: the "register" command's result, code 0, the id its first argument.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MiPushClient {
    private static String regId;

    /** The registration result goes to the app's receiver, which the push service would call. */
    public static void registerPush(Context context, String appId, String appKey) {
        if (regId == null) {
            regId = "xiaomi-" + UUID.randomUUID();
        }
        MiPushCommandMessage result = new MiPushCommandMessage();
        result.setCommand("register");
        result.setCommandArguments(new ArrayList<>(List.of(regId)));
        result.setResultCode(0);
        PushMessageReceiver.deliver(context, "register", result);
        PushMessageReceiver.deliver(context, "command", result);
    }

    public static void unregisterPush(Context context) {
        regId = null;
    }
}
