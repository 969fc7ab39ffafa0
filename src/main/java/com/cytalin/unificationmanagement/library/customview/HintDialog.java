package com.cytalin.unificationmanagement.library.customview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.cytalin.unificationmain.R;

/**
 * A hint with "OK" and, when showCancel, "Cancel".
 */
public class HintDialog extends BaseDialog {
    private final String hint;
    private final boolean showCancel;

    public HintDialog(Context context, String hint, boolean cancelable, boolean showCancel) {
        super(context, R.layout.hint_dialog_layout, R.style.unification_uilibrary_module_gray_bg_style, Gravity.CENTER, cancelable, false);
        this.hint = hint;
        this.showCancel = showCancel;
    }

    public HintDialog(Context context, String hint, boolean showCancel) {
        this(context, hint, false, showCancel);
    }

    @Override
    public void initView(View mainView) {
        ((TextView) mainView.findViewById(R.id.tv_hint)).setText(hint);
        View cancel = mainView.findViewById(R.id.tv_cancel);
        cancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        cancel.setOnClickListener(v -> tipClose("cancel"));
        mainView.findViewById(R.id.tv_ok).setOnClickListener(v -> tipCloseAndReturn("ok"));
    }
}
