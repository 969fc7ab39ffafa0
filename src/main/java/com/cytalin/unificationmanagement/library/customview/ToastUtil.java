package com.cytalin.unificationmanagement.library.customview;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void showToast(Context context, String msg) {
        if (context != null && msg != null && msg.length() > 0) {
            Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /** A server's message of a raw BaseResponse. */
    public static void showToast(Context context, Object msg) {
        showToast(context, msg == null ? null : String.valueOf(msg));
    }
}
