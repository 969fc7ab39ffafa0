package com.cytalin.instantmessage.base.utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.ViewConfiguration;

/**
 * Screen sizes.
 */
public class DisplayUtil {
    public static int widthPixels = Resources.getSystem().getDisplayMetrics().widthPixels;

    /** The status bar's height in pixels (0 when the system names none). */
    public static int getStatusHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int heightPixels = Resources.getSystem().getDisplayMetrics().heightPixels;
    /** The full screen height, system bars included. */
    public static int screenRealHeight = heightPixels;

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Whether the device has a navigation bar (no hardware menu key). */
    public static boolean hasNavBar(Context context) {
        return !ViewConfiguration.get(context).hasPermanentMenuKey();
    }
}
