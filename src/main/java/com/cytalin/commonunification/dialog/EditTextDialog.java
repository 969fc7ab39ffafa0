/*
 * Centered input dialog whose title also serves as the input hint; on confirm it closes and
 * returns the entered text. The input type comes from type, which defaults to 0, so the
 * two-argument constructor gives a number field.
 */
package com.cytalin.commonunification.dialog;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.commonunification.R;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.utils.DisplayUtil;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;

/**
 * 类描述: 输入文字 确定
 **/
public class EditTextDialog extends BaseDialog {

    private String titleStr;
    private TextView tv_title;
    private EditText et_text;
    /**
     * 0 makes a number field and 1 a text field; any other value keeps the layout's input type.
     */
    private int type;

    public EditTextDialog(Context mContext, String titleStr) {
        super(mContext, R.layout.txt_input_dialog, R.style.unification_uilibrary_module_transparentFrameWindowStyle, Gravity.CENTER, false, true);
        this.titleStr = titleStr;
    }

    /**
     * @param type 0 输入数字  1 输入文字
     */
    public EditTextDialog(Context mContext, String titleStr, int type) {
        super(mContext, R.layout.txt_input_dialog, R.style.unification_uilibrary_module_transparentFrameWindowStyle, Gravity.CENTER, false, true);
        this.titleStr = titleStr;
        this.type = type;
    }

    @Override
    public void initView(View view) {
        tv_title = view.findViewById(R.id.tv_title);
        et_text = view.findViewById(R.id.et_text);
        TextView tv_input_ok = view.findViewById(R.id.tv_input_ok);
        if (type == 0) {
            et_text.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (type == 1) {
            et_text.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        tv_input_ok.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any text that starts with "0", such as "0" or "012", is refused with a toast and
                // the dialog stays open. Empty text does not start with "0", so it is returned as
                // an empty string.
                if (et_text.getText().toString().startsWith("0")){
                    ToastUtil.showToast(mContext,"请输入有效数据！");
                    return;
                }
                tipCloseAndReturn(et_text.getText().toString());
            }
        }, null));
        // The title and hint are set only after the views have been found above.
        setdata();
    }

    private void setdata() {
        tv_title.setText(titleStr);
        et_text.setHint(titleStr);
    }

    @Override
    public WindowManager.LayoutParams getParams() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Width is 80% of the screen, for example 864 px on a 1080 px screen, and the height wraps
        // the content.
        params.width = (int) (DisplayUtil.widthPixels * 0.8);
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        return params;
    }
}
