package com.cytalin.unificationmanagement.library.customview;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import java.util.Locale;

/** Device facts and status-bar switches. */
public class SystemUtil {
    public static String getSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /** The name the user gave the device, else the model. */
    public static String getDeviceName(Context context) {
        String name = Settings.Global.getString(context.getContentResolver(), Settings.Global.DEVICE_NAME);
        return name != null ? name : Build.MODEL;
    }

    /** True when location is off (neither GPS nor network): its callers then ask for it to be turned on. */
    public static boolean checkLocOpen(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm == null || !(lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /** Dark status-bar icons on a light bar (Android 6+); light icons otherwise. */
    public static void setLightStatusBar(Activity activity, boolean light) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(flags);
        }
    }

    /** True when the navigation bar takes part of the window's bottom. */
    public static boolean isNavigationBarShowing(Activity activity) {
        View content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (content == null) {
            return false;
        }
        int[] loc = new int[2];
        content.getLocationOnScreen(loc);
        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.getWindow().getDecorView().getRootWindowInsets() != null
                && activity.getWindow().getDecorView().getRootWindowInsets().getStableInsetBottom() > 0
                || loc[1] + content.getHeight() < screenHeight;
    }
}
