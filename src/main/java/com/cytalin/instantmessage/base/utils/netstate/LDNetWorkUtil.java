/*
 * Reports whether the active network is connected by reading its NetworkInfo from
 * ConnectivityManager.
 */
package com.cytalin.instantmessage.base.utils.netstate;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** The device's network state. */
public class LDNetWorkUtil {

    /** Whether a network is connected now. */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No manager or no active network counts as not connected, and a network that is still
        // connecting also gives false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
