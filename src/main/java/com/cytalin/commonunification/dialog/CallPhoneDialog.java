/*
 * Shows a phone number for the user to confirm. Confirming opens the system dialer with that
 * number filled in, and cancel just closes the dialog.
 */
package com.cytalin.commonunification.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cytalin.commonunification.R;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.utils.DisplayUtil;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;

/**
 * @Title: CallPhoneDialog
 */
public class CallPhoneDialog extends BaseDialog {
    private TextView tv_phone_num;
    private TextView tv_call_cancel;
    private TextView tv_call;
    /**
     * Number to show and dial; if it is empty, confirm only closes the dialog.
     */
    private String phoneNum;

    public CallPhoneDialog(Context context, String phoneNum) {
        super(context, R.layout.call_dialog, R.style.unification_uilibrary_module_gray_bg_style, Gravity.CENTER, false, false);
        this.phoneNum = phoneNum;
    }

    private void setData() {
        tv_phone_num.setText(phoneNum);
    }

    private void setListener() {
        tv_call.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(phoneNum)) {
                    // ACTION_DIAL opens the dialer with the number prefilled rather than placing
                    // the call, so no call permission is needed.
                    Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
                    // NEW_TASK lets the dialer start even when mContext is not an Activity, which
                    // Android otherwise rejects.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(i);
                }
                // Closes whether or not a number was dialled.
                tipClose();
            }
        }, null));

        tv_call_cancel.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipClose();
            }
        }, null));
    }

    @Override
    public void initView(View mainView) {
        // Views are looked up by id here rather than through ViewBindUtil, and setData and
        // setListener must follow because both use these fields.
        tv_phone_num = (TextView) mainView.findViewById(R.id.tv_phone_num);
        tv_call_cancel = (TextView) mainView.findViewById(R.id.tv_call_cancel);
        tv_call = (TextView) mainView.findViewById(R.id.tv_call);
        setData();
        setListener();
    }

    @Override
    public WindowManager.LayoutParams getParams() {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // 85 % of the screen width, e.g. 1080 px gives 918.
        attributes.width = (int) (DisplayUtil.widthPixels * 0.85);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return attributes;
    }
}
