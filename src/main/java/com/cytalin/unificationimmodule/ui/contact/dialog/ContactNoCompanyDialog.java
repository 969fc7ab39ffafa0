/*
 * Shows a centred dialog for a user who has not joined an organisation. The wording depends on the
 * current app key. Two buttons open the shared web-view activity on local H5 pages, one for
 * creating an organisation and one for joining one. initView binds the views first, then sets the
 * text, then wires the clicks. getParams makes the window 80% of the screen width and as tall as
 * its content.
 */
package com.cytalin.unificationimmodule.ui.contact.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.H5ViewUtils;
import com.cytalin.instantmessage.base.utils.DisplayUtil;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.instantmessage.base.utils.ViewBindUtil;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;

import org.apache.commons.collections.map.LinkedMap;

/**
 * 描述:未加入单位时弹出的dialog
 */
public class ContactNoCompanyDialog extends BaseDialog {

    private TextView tv_title;
    private TextView tv_in_organ;
    private TextView tv_create_company;
    private TextView tv_join_company;

    public ContactNoCompanyDialog(Context context) {
        super(context, R.layout.contact_no_company_laout, R.style.unification_uilibrary_module_gray_bg_style, Gravity.CENTER, false, true);
    }

    @Override
    public void initView(View view) {
        // Fills the TextView fields from the inflated layout; they are null until this runs, so
        // every setText below depends on it.
        ViewBindUtil.bindViews(this, view);
        String appKey = ImApplication.getAppImp().getCurrentAppKey();
        // Calling equals on the literal means a null app key falls into the generic wording branch
        // instead of throwing.
        if ("QHXYL".equals(appKey)) {
            tv_title.setText("你还没有在学校/校友会中");
            tv_in_organ.setText("进入组织后：");
            tv_create_company.setText("创建学校/校友会");
            tv_join_company.setText("加入学校/校友会");
        } else {
            tv_title.setText("你还没有在单位中");
            tv_in_organ.setText("进入单位后：");
            tv_create_company.setText("创建单位");
            tv_join_company.setText("加入单位");
        }
        // Listeners are attached only after binding, because setListener dereferences
        // tv_create_company and tv_join_company.
        setListener();
    }

    private void setListener() {
        tv_create_company.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                String componentMobileUrl = H5ViewUtils.getH5LocalUrl("componentMobile", "index.html#/createenterprise");
                // If the local H5 URL for the create page comes back blank, nothing is launched
                // and the tap has no visible effect.
                if (!StringUtils.isBlank(componentMobileUrl)) {
                    intent.putExtra("url", componentMobileUrl);
                    intent.putExtra("showNativeActionbar", "0");
                    intent.putExtra("tokenFlag", "0");
                    mContext.startActivity(intent);
                }
            }
        }, null));

        tv_join_company.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                intent.putExtra("showNativeActionbar", "0");
                intent.putExtra("tokenFlag", "0");
                // Unlike the create button, this path has no blank check, so the activity is
                // started with whatever URL is returned.
                String componentMobileUrl = H5ViewUtils.getH5LocalUrl("componentMobile", "index.html#/joinenterprise");
                LinkedMap params = new LinkedMap();
                // The params map is empty, so the extra is the JSON text of an empty object.
                intent.putExtra("params", new Gson().toJson(params));
                intent.putExtra("url", componentMobileUrl);

                mContext.startActivity(intent);
            }
        }, null));
    }

    @Override
    public WindowManager.LayoutParams getParams() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The width is 80% of the screen width, truncated to an int; for example 1080 pixels times
        // 0.8 gives 864.
        params.width = (int) (DisplayUtil.widthPixels * 0.8);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return params;
    }
}
