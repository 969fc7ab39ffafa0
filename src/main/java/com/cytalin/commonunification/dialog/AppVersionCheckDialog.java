/*
 * Shows a centered version-update prompt with the given release notes and a logo, and reports the
 * user's choice through the base dialog. Cancel closes it with "cancel", and update closes it and
 * returns "ok". The release notes are kept from the constructor until initView binds the views and
 * fills them in.
 */
package com.cytalin.commonunification.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.commonunification.R;
import com.cytalin.commonunification.app.CommonApplication;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.utils.DisplayUtil;
import com.cytalin.instantmessage.base.utils.ResourceUtil;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.instantmessage.base.utils.ViewBindUtil;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.cytalin.unificationmanagement.library.customview.UserDefinedCircleImageView;

/**
 * @Title: AppVersionCheckDialog.java
 * @Description: app版本信息提示窗
 */
public class AppVersionCheckDialog extends BaseDialog {
    private UserDefinedCircleImageView iv_bg;
    private ImageView iv_logo;
    private TextView tv_content, tv_cancel, tv_update;

    /**
     * Release notes from the caller, shown as given in tv_content once the views are bound.
     */
    private String releaseContent;//发行版说明

    /**
     * 创建一个版本信息提示弹窗<br>
     *
     * @param context
     */
    public AppVersionCheckDialog(Context context, String releaseContent) {
        super(context, R.layout.app_version_check_layout, R.style.unification_uilibrary_module_gray_bg_style, Gravity.CENTER, false, false);
        this.releaseContent = releaseContent;
    }

    @Override
    public void initView(View mainView) {
        // No view field is assigned anywhere else in this class, so everything below depends on
        // this call filling them from the layout.
        ViewBindUtil.bindViews(this, mainView);

        setListener();
    }

    private void setListener() {
        iv_bg.setType(1);
        iv_bg.setBorderRadius(12);

        tv_content.setText(releaseContent);
        // A properties entry can name a drawable to use as the logo, so each app can supply its
        // own; ResourceUtil resolves that name against R.drawable.
        String imgName = CommonApplication.getAppImp().getValueByKeyFromProperties("app_version_check_logo");

        // A missing or blank entry falls back to the built-in default logo.
        if (!StringUtils.isBlank(imgName)) {
            iv_logo.setImageResource(ResourceUtil.getResourceIdByName(R.drawable.class, imgName));
        } else {
            iv_logo.setImageResource(R.drawable.version_jby_logo);
        }

        tv_cancel.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipClose("cancel");
            }
        }, null));

        tv_update.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the update button closes with a returned value; cancel uses tipClose
                // instead.
                tipCloseAndReturn("ok");
            }
        }, null));

    }

    @Override
    public WindowManager.LayoutParams getParams() {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Width is three quarters of the screen width, truncated to int (1080 px gives 810), and
        // the height follows the content.
        attributes.width = (int) (DisplayUtil.widthPixels * 0.75);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;

        return attributes;
    }

}
