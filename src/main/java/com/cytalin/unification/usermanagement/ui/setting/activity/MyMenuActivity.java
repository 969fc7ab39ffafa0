/*
 * Shows the user's name, the company name from the login info and the app version. Each of four
 * rows opens a settings screen by its class name.
 */
package com.cytalin.unification.usermanagement.ui.setting.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unification.usermanagement.R;
import com.cytalin.unification.usermanagement.app.UnificationUserManagementApp;

/**
 * 我的: the signed-in user (name, company) and the app's version, with a row for each settings
 * screen.
 */
public class MyMenuActivity extends CommonActivity {

    private TextView tv_name, tv_organ, tv_version;
    private LinearLayout linear_user_info, linear_systemset, linear_app_cache, linear_about;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it is in place by the time the base class's
        // onCreate runs.
        setContentView(R.layout.mymenu_activity);
        super.onCreate(savedInstanceState);
        // With no user, the name is left as the layout sets it; the company and version are shown
        // either way.
        if (user != null) {
            tv_name.setText(StringUtils.nullToString(user.getUserRealName()));
        }
        tv_organ.setText(StringUtils.nullToString(UnificationUserManagementApp.getAppImp().getLoginTokenInfoEnterpriseName("")));
        tv_version.setText(UnificationUserManagementApp.getAppImp().getVersionName());
        // Screens are named by string, so renaming an activity breaks its row without a compile
        // error.
        linear_user_info.setOnClickListener(v -> StartActivityTools.startActivity(this, "AccountCurrentMobileActivity"));
        linear_systemset.setOnClickListener(v -> StartActivityTools.startActivity(this, "ChangeFontSizeActivity"));
        linear_app_cache.setOnClickListener(v -> StartActivityTools.startActivity(this, "CacheManagementActivity"));
        linear_about.setOnClickListener(v -> StartActivityTools.startActivity(this, "AboutAppInfoActivity"));
    }
}
