/* Stand-in for com.heytap.mcssdk.PushManager (OPPO push SDK): hands back a registration id made on this machine until unRegister. */
package com.heytap.mcssdk;

import android.content.Context;

import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private String registerId = "oppo-" + UUID.randomUUID();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Registers again after unRegister: a new id made on this machine. */
    public void register(Context context, String appKey, String appSecret) {
        if (registerId == null) {
            registerId = "oppo-" + UUID.randomUUID();
        }
    }

    public String getRegisterID() {
        return registerId;
    }

    public void unRegister() {
        registerId = null;
    }
}
