package com.cytalin.instantmessage.base.utils;

import android.content.res.Resources;

/**
 * Screen sizes.
 */
public class DisplayUtil {
    public static int widthPixels = Resources.getSystem().getDisplayMetrics().widthPixels;
}
