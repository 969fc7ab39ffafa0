package com.cytalin.instantmessage.base.utils;

import android.content.Context;
import android.content.res.Resources;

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
}
