package com.cytalin.unificationmanagement.library.customview;

import android.content.Context;
import android.widget.Toast;

/**
 * Short messages.
 */
public class ToastUtil {

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
