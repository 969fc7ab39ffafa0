/*
 * Stand-in for com.vivo.push.PushClient (vivo push SDK). turnOnPush makes a registration id on this
 * machine (once), hands it to the app's receivers (OpenClientPushMessageReceiver.deliver) and answers
 * state 0; before initialize() it answers state 1. Answers come on the main thread.
 */
package com.vivo.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import java.util.UUID;

public class PushClient {
    private static PushClient instance;
    private final Context context;
    private boolean initialized;
    private String regId;

    private PushClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient(context);
        }
        return instance;
    }

    public void initialize() {
        initialized = true;
    }

    public void turnOnPush(final IPushActionListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (initialized && regId == null) {
                regId = "vivo-" + UUID.randomUUID();
                OpenClientPushMessageReceiver.deliver(context, "regId", regId);
            }
            listener.onStateChanged(initialized ? 0 : 1);
        });
    }

    public void turnOffPush(final IPushActionListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onStateChanged(initialized ? 0 : 1));
    }

    public String getRegId() {
        return regId;
    }
}
