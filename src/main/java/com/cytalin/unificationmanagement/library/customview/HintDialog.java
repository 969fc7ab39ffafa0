/*
 * Shows a centred hint at three quarters of the screen width with an OK button and an optional
 * Cancel button. OK closes the dialog through tipCloseAndReturn with "ok", which goes to the
 * TipCallBack. Cancel closes it through tipClose with "cancel", which goes to the CancelCallBack.
 */
package com.cytalin.unificationmanagement.library.customview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cytalin.unificationmanagement.library.R;

/** A centred hint with OK (returns "ok") and, if asked, Cancel (reports "cancel"). */
public class HintDialog extends BaseDialog {
    private final String hint;
    private final boolean showCancel;

    public HintDialog(Context context, String hint, boolean showCancel) {
        // This form cannot be closed by the back key, and neither form closes on a tap outside.
        this(context, hint, false, showCancel);
    }

    public HintDialog(Context context, String hint, boolean cancelable, boolean showCancel) {
        super(context, R.layout.unification_uilibrary_module_hint_dialog, R.style.unification_uilibrary_module_gray_bg_style_no_animation, Gravity.CENTER, cancelable, false);
        this.hint = hint;
        this.showCancel = showCancel;
    }

    @Override
    public void initView(View view) {
        ((TextView) view.findViewById(R.id.tv_hint)).setText(hint);
        View cancel = view.findViewById(R.id.tv_cancel);
        cancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        // The listener is set even when Cancel is hidden, but a GONE view receives no taps.
        cancel.setOnClickListener(v -> tipClose("cancel"));
        view.findViewById(R.id.tv_ok).setOnClickListener(v -> tipCloseAndReturn("ok"));
    }

    @Override
    public WindowManager.LayoutParams getParams() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The width is derived from the screen, for example 1080 px wide gives 810 px; the height
        // follows the content.
        params.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.75);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return params;
    }
}
