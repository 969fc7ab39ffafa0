package com.cytalin.modulebridgelibrary.dialog;

import android.content.Context;

import com.cytalin.modulebridgelibrary.R;
import com.cytalin.unificationmanagement.library.customview.HintDialog;

/** Tells the user the company can't be switched to (the switcher answered "company_forbid"). */
public class ChangeCompanyTipDialog extends HintDialog {

    public ChangeCompanyTipDialog(Context context) {
        super(context, context.getString(R.string.apps_change_company_forbid), false);
    }
}
