/* Stand-in for com.huawei.hms.aaid.HmsInstanceId (Huawei push kit): a push token made on this machine, one per app id. */
package com.huawei.hms.aaid;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class HmsInstanceId {
    private static final HmsInstanceId INSTANCE = new HmsInstanceId();
    private final Map<String, String> tokens = new HashMap<>();

    public static HmsInstanceId getInstance(Context context) {
        return INSTANCE;
    }

    /** Refuses (as the real one does) when there is no app id. */
    public synchronized String getToken(String appId, String scope) {
        if (appId == null || appId.isEmpty()) {
            throw new IllegalStateException("no app id");
        }
        return tokens.computeIfAbsent(appId, k -> "hms-" + UUID.randomUUID());
    }

    /** Forgets the app's token; the next getToken makes a new one. */
    public synchronized void deleteToken(String appId, String scope) {
        tokens.remove(appId);
    }
}
