/*
 * Keeps at most one ProgressDialog in a static field. Showing a new one first dismisses the old
 * one, and hiding clears the field.
 */
package com.cytalin.unificationmanagement.library.customview;

import android.app.ProgressDialog;
import android.content.Context;

/** One shared "loading" dialog. */
public class UIHelper {
    private static ProgressDialog loadingDialog;

    public static void showDialogForLoading(Context context, String msg, boolean cancelable) {
        hideDialogForLoading();
        loadingDialog = new ProgressDialog(context);
        // A null or empty msg falls back to a built-in default text.
        loadingDialog.setMessage(msg == null || msg.isEmpty() ? "加载中..." : msg);
        loadingDialog.setCancelable(cancelable);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    public static void hideDialogForLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }
}
