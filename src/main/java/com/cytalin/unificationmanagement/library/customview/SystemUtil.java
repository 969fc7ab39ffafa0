package com.cytalin.unificationmanagement.library.customview;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;

/**
 * Device facts and the status bar.
 */
public class SystemUtil {

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceName(Context context) {
        return Build.MODEL;
    }

    /** Dark status bar icons (light) or light ones. */
    public static void setLightStatusBar(Activity activity, boolean light) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
