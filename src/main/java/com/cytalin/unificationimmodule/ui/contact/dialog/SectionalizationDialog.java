/*
 * Shows a bottom-aligned dialog with two buttons. One opens SectionalizationActivity and then
 * closes the dialog; the other only closes it. The window is 95% of the screen width.
 */
package com.cytalin.unificationimmodule.ui.contact.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.utils.DisplayUtil;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.ui.contact.activity.SectionalizationActivity;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;

public class SectionalizationDialog extends BaseDialog {

    private Button btn_call;
    private Button btn_cancel;

    public SectionalizationDialog(Context context) {
        super(context, R.layout.sectionalization_dialog, R.style.unification_uilibrary_module_gray_bg_style, Gravity.BOTTOM, false, true);
    }


    private void setListener() {
        btn_call.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is started from the dialog's context before tipClose, so the dialog
                // is dismissed only once navigation has begun.
                Intent intent=new Intent(SectionalizationDialog.this.mContext, SectionalizationActivity.class);
                SectionalizationDialog.this.mContext.startActivity(intent);
                tipClose();

            }
        }, null));
        btn_cancel.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipClose();
            }
        }, null));
    }

    @Override
    public void initView(View v) {
        // Views are looked up by hand here rather than bound by field name; setListener must come
        // after, because it dereferences both buttons.
        btn_call = (Button) v.findViewById(R.id.btn_call);
        btn_cancel = (Button) v.findViewById(R.id.btn_cancle);
        setListener();
    }

    @Override
    public WindowManager.LayoutParams getParams() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // At 95% width, a 1080-pixel screen gives a 1026-pixel dialog, leaving a narrow margin.
        params.width = (int) (DisplayUtil.widthPixels * 0.95);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return params;
    }
}
