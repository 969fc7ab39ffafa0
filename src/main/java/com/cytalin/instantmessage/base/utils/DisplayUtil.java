package com.cytalin.instantmessage.base.utils;

import android.view.ViewConfiguration;
import android.content.Context;
import android.content.res.Resources;

/**
 * Screen sizes.
 */
public class DisplayUtil {
    public static int widthPixels = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static int heightPixels = Resources.getSystem().getDisplayMetrics().heightPixels;
    /** The full screen height, system bars included. */
    public static int screenRealHeight = heightPixels;

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The status bar's height in px, 0 when the system gives none. */
    public static int getStatusHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : context.getResources().getDimensionPixelSize(id);
    }

    /** Whether the device has a navigation bar (no hardware menu key). */
    public static boolean hasNavBar(Context context) {
        return !ViewConfiguration.get(context).hasPermanentMenuKey();
    }
}
