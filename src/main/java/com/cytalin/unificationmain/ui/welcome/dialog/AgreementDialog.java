/*
 * Asks for agreement to the user agreement and privacy policy in a centred, full-width dialog.
 * Either button closes the dialog through BaseDialog.tipCloseAndReturn, which gives the
 * TipCallBack the string "agree" or "reject".
 */
package com.cytalin.unificationmain.ui.welcome.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.cytalin.unificationmain.R;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;

/**
 * The user agreement and privacy policy, asked at first start: the callback gets "agree" or
 * "reject".
 */
public class AgreementDialog extends BaseDialog {

    public AgreementDialog(Context context) {
        // Both flags are false: the back key and a tap outside do not close the dialog. Only the
        // two buttons can close it, so the callback always gets an answer.
        super(context, R.layout.agreement_dialog_layout, R.style.unification_uilibrary_module_gray_bg_style, Gravity.CENTER, false, false);
    }

    @Override
    public void initView(View mainView) {
        mainView.findViewById(R.id.tv_reject).setOnClickListener(v -> tipCloseAndReturn("reject"));
        mainView.findViewById(R.id.tv_agree).setOnClickListener(v -> tipCloseAndReturn("agree"));
    }

    @Override
    public WindowManager.LayoutParams getParams() {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return attributes;
    }
}
