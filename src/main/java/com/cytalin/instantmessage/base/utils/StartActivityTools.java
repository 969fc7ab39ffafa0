package com.cytalin.instantmessage.base.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

/**
 * Opens screens by their simple class name ("LoginActivity"), looked up among the activities the
 * manifest declares, so modules need not know each other's classes.
 */
public class StartActivityTools {

    /** The declared activity's full class name, or null when the manifest declares none of that name. */
    public static String getActivityClass(Context context, String name) {
        try {
            ActivityInfo[] activities = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            if (activities != null) {
                for (ActivityInfo info : activities) {
                    if (info.name.equals(name) || info.name.endsWith("." + name)) {
                        return info.name;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.paintE(true, e.getMessage(), StartActivityTools.class);
        }
        return null;
    }

    /** The declared activity's class, found through the application's package manager; null when the app holds none of that name. */
    public static Class getActivityClass(String name) {
        String className = getActivityClass(com.cytalin.unificationroot.app.BaseApplication.getInstance(), name);
        try {
            return className == null ? null : Class.forName(className);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * An intent for the screen. Callers fill and start it without a check, so a screen not in the
     * app still gives an intent; it names the screen by its simple name and resolves to nothing.
     */
    public static Intent getActivityIntent(Context context, String name) {
        String className = getActivityClass(context, name);
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context.getPackageName(), className != null ? className : name));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /** Starts the screen; a screen not in the app is skipped. */
    public static void startActivity(Context context, String name) {
        if (getActivityClass(context, name) != null) {
            context.startActivity(getActivityIntent(context, name));
        } else {
            LogUtils.paintE(true, "no screen " + name, StartActivityTools.class);
        }
    }

    /** Starts the screen named name for a result with requestCode. */
    public static void startActivityForResult(android.app.Activity activity, String name, int requestCode) {
        if (getActivityClass(activity, name) != null) {
            activity.startActivityForResult(getActivityIntent(activity, name), requestCode);
        } else {
            LogUtils.paintE(true, "no screen " + name, StartActivityTools.class);
        }
    }
}
