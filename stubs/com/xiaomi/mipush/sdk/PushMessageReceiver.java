/*
 * Stand-in for com.xiaomi.mipush.sdk.PushMessageReceiver (Xiaomi push SDK). The push service's
 * messages reach the app's receiver (declared in the manifest for ACTION) as a broadcast; deliver()
 * sends what a test hands it, the way the push service would.
 */
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.xiaomi.mipush.RECEIVE_MESSAGE";

    /** kind: "arrived", "clicked" or "passThrough" (a MiPushMessage), "command" or "register" (a MiPushCommandMessage). */
    public static void deliver(Context context, String kind, Serializable message) {
        context.sendBroadcast(new Intent(ACTION).setPackage(context.getPackageName()).putExtra("kind", kind).putExtra("message", message));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Serializable m = intent.getSerializableExtra("message");
        switch (String.valueOf(intent.getStringExtra("kind"))) {
            case "arrived": onNotificationMessageArrived(context, (MiPushMessage) m); break;
            case "clicked": onNotificationMessageClicked(context, (MiPushMessage) m); break;
            case "passThrough": onReceivePassThroughMessage(context, (MiPushMessage) m); break;
            case "command": onCommandResult(context, (MiPushCommandMessage) m); break;
            case "register": onReceiveRegisterResult(context, (MiPushCommandMessage) m); break;
            default: break;
        }
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    public void onRequirePermissions(Context context, String[] permissions) {
    }
}
