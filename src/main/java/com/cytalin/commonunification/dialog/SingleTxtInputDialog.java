/*
 * Shows one titled EditText with a hint; inputType "2" switches it to decimal-number entry, other
 * values keep the layout's type. OK returns the text trimmed of leading and trailing whitespace.
 */
package com.cytalin.commonunification.dialog;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cytalin.commonunification.R;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;

/** One line of input under a title; "OK" returns the text. inputType "2" takes a number, else text. */
public class SingleTxtInputDialog extends BaseDialog {
    private final String title;
    private final String hint;
    private final String inputType;

    public SingleTxtInputDialog(Context context, String title, String hint, String inputType) {
        super(context, R.layout.txt_input_dialog, R.style.unification_uilibrary_module_gray_bg_style, Gravity.CENTER, true, true);
        this.title = title;
        this.hint = hint;
        this.inputType = inputType;
    }

    @Override
    public void initView(View view) {
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        final EditText text = view.findViewById(R.id.et_text);
        text.setHint(hint);
        if ("2".equals(inputType)) {
            // The decimal flag allows a point, as in 12.5; signs are not enabled.
            text.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        // Blank input returns an empty string, not null.
        view.findViewById(R.id.tv_input_ok).setOnClickListener(v -> tipCloseAndReturn(text.getText().toString().trim()));
    }
}
