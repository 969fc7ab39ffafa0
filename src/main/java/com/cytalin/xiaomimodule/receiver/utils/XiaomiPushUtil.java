package com.cytalin.xiaomimodule.receiver.utils;

import android.content.Context;

import com.cytalin.unificationmain.app.UnificationManagementAppImp;
import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * Registers with Xiaomi push, with the app id and key of the settings file; the registration id
 * comes back to XiaomiMessageReceiver.
 */
public final class XiaomiPushUtil {

    private XiaomiPushUtil() {
    }

    public static void registerXiaoMiPush(Context context) {
        MiPushClient.registerPush(context,
                UnificationManagementAppImp.getAppImp().getValueByKeyFromProperties("xiaomi_app_id"),
                UnificationManagementAppImp.getAppImp().getValueByKeyFromProperties("xiaomi_app_key"));
    }
}
