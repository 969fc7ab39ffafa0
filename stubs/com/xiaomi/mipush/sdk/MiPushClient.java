/* Stand-in for com.xiaomi.mipush.sdk.MiPushClient (Xiaomi push SDK): nothing to stop here. */
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    public static void unregisterPush(Context context) {
    }
}
