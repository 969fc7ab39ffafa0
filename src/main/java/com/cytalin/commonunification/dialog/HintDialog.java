/*
 * Centered confirm dialog with a message, an optional title, a confirm button and a cancel button
 * that can be hidden. Confirm closes it with the result "ok" through tipCloseAndReturn, while
 * cancel closes it through tipClose with "cancel". initView finds the views and colors the confirm
 * text from the theme. It then fills in the texts and the listeners, in that order.
 */
package com.cytalin.commonunification.dialog;

import android.content.Context;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.commonunification.R;
import com.cytalin.commonunification.utils.UserInfoUtils;
import com.cytalin.instantmessage.base.utils.ColorUtil;
import com.cytalin.instantmessage.base.utils.DisplayUtil;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;

public class HintDialog extends BaseDialog {

    /**
     * These are null unless a constructor sets them; a null or blank title or button text keeps
     * the text from the layout.
     */
    private String hint, title,cancelTitle,determineTitle;
    /**
     * When set, it is shown instead of hint.
     */
    private SpannableString hintSpan;
    private TextView tv_hint;
    private TextView tv_title;
    private LinearLayout linear_cancel;
    private LinearLayout linear_determine;
    private boolean showCancel;
    private TextView cancel,determine;


    /**
     * Not cancelable, and it keeps the layout's default title and button texts.
     */
    public HintDialog(Context mContext, String hint, boolean showCancel) {
        super(mContext, R.layout.unification_common_module_hint_dialog, R.style.unification_uilibrary_module_gray_bg_style_no_animation, Gravity.CENTER, false,false);
        this.hint = hint;
        this.showCancel = showCancel;
    }

    public HintDialog(Context mContext, String hint, String cancelTitle,String determineTitle, boolean showCancel) {
        super(mContext, R.layout.unification_common_module_hint_dialog, R.style.unification_uilibrary_module_gray_bg_style_no_animation, Gravity.CENTER, false,false);
        this.hint = hint;
        this.showCancel = showCancel;
        this.cancelTitle = cancelTitle;
        this.determineTitle = determineTitle;
    }

    public HintDialog(Context mContext, SpannableString hint, boolean showCancel) {
        super(mContext, R.layout.unification_common_module_hint_dialog, R.style.unification_uilibrary_module_gray_bg_style_no_animation, Gravity.CENTER, false,false);
        this.hintSpan = hint;
        this.showCancel = showCancel;
    }

    /**
     * The only constructor that passes its own cancelable flag to BaseDialog; the others pass
     * false.
     */
    public HintDialog(Context mContext, String hint, boolean cancelable, boolean showCancel) {
        super(mContext, R.layout.unification_common_module_hint_dialog, R.style.unification_uilibrary_module_gray_bg_style_no_animation, Gravity.CENTER, cancelable,false);
        this.hint = hint;
        this.showCancel = showCancel;
    }

    /**
     * Delegates to the three-argument constructor and only then stores the title, which setData
     * reads later.
     */
    public HintDialog(Context mContext, String title, String hint, boolean showCancel) {
        this(mContext, hint, showCancel);
        this.title = title;
    }

    private void setData() {
        if (!StringUtils.isBlank(title)) {
            tv_title.setText(title);
        }
        // A spannable hint takes priority; otherwise the plain hint is shown, even if it is null.
        if (hintSpan != null) {
            tv_hint.setText(hintSpan);
        } else {
            tv_hint.setText(hint);
        }
        if (!StringUtils.isBlank(cancelTitle)) {
            cancel.setText(cancelTitle);
        }
        if (!StringUtils.isBlank(determineTitle)) {
            determine.setText(determineTitle);
        }
    }

    @Override
    public void initView(View viewLayout) {
        tv_title = (TextView) viewLayout.findViewById(R.id.tv_title);
        tv_hint = (TextView) viewLayout.findViewById(R.id.tv_hint);
        linear_cancel = viewLayout.findViewById(R.id.linear_cancel);
        cancel = viewLayout.findViewById(R.id.cancel);
        linear_determine = viewLayout.findViewById(R.id.linear_determine);
        determine = viewLayout.findViewById(R.id.determine);
        // The confirm text color comes from the theme value "colorRes.primary".
        determine.setTextColor(ColorUtil.convertToColorInt(UserInfoUtils.getThemeValue("colorRes.primary")));
        setData();
        setListener();
    }

    private void setListener() {
        linear_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipCloseAndReturn("ok");
            }
        });
        // Hiding uses GONE, so the cancel row takes no space; the listener below is attached in
        // both cases.
        if (showCancel) {
            linear_cancel.setVisibility(View.VISIBLE);
        } else {
            linear_cancel.setVisibility(View.GONE);
        }
        linear_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipClose("cancel");
            }
        });
    }

    @Override
    public WindowManager.LayoutParams getParams() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Width is 75% of the screen, for example 810 px on a 1080 px screen, and the height wraps
        // the content.
        params.width = (int) (DisplayUtil.widthPixels * 0.75);
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        return params;
    }
}
