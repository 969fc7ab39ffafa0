package com.cytalin.oppomodule;

import android.content.Context;

import com.cytalin.unificationmain.app.UnificationManagementAppImp;
import com.heytap.mcssdk.PushManager;

/**
 * Registers with OPPO push, with the app key and secret of the settings file; the caller then reads
 * the registration id from PushManager.
 */
public final class OppoPushUtil {

    private OppoPushUtil() {
    }

    public static void registOppoPush(Context context) {
        PushManager.getInstance().register(context,
                UnificationManagementAppImp.getAppImp().getValueByKeyFromProperties("oppo_app_key"),
                UnificationManagementAppImp.getAppImp().getValueByKeyFromProperties("oppo_app_secret"));
    }
}
