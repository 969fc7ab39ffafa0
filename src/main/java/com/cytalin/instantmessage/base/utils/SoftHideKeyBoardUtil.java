package com.cytalin.instantmessage.base.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Keeps a screen's input bar above the soft keyboard: the window is resized when the keyboard
 * shows.
 */
public class SoftHideKeyBoardUtil {
    public static void assistActivity(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
