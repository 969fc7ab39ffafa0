/* Stand-in for com.xiaomi.mipush.sdk.MiPushClient (Xiaomi push SDK): nothing to stop here. */
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    /** The registration result goes to the app's receiver, which the push service would call. */
    public static void registerPush(Context context, String appId, String appKey) {
    }

    public static void unregisterPush(Context context) {
    }
}
