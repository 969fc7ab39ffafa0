/*
 * Stand-in for com.vivo.push.sdk.OpenClientPushMessageReceiver (vivo push SDK). The push service's
 * messages reach the app's receiver (declared in the manifest for ACTION) as a broadcast; deliver()
 * sends what the push client or a test hands it.
 */
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;

import java.io.Serializable;

public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.vivo.pushclient.action.RECEIVE";

    /** kind: "regId" (a String) or "clicked" (a UPSNotificationMessage). */
    public static void deliver(Context context, String kind, Serializable message) {
        context.sendBroadcast(new Intent(ACTION).setPackage(context.getPackageName()).putExtra("kind", kind).putExtra("message", message));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Serializable m = intent.getSerializableExtra("message");
        if ("regId".equals(intent.getStringExtra("kind"))) {
            onReceiveRegId(context, (String) m);
        } else if ("clicked".equals(intent.getStringExtra("kind"))) {
            onNotificationMessageClicked(context, (UPSNotificationMessage) m);
        }
    }

    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
    }

    public void onReceiveRegId(Context context, String regId) {
    }
}
