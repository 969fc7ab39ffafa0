/*
 * Shows enterprise settings: the enterprise name plus two rows that each open "MyWebViewActivity"
 * on a different H5 page. onCreate sets the layout before the base onCreate, then fills the name
 * in initView and attaches the click handlers in setListener.
 */
package com.cytalin.unificationappmodule.ui.appmarket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.app.CommonApplication;
import com.cytalin.commonunification.ui.actionbarview.ActionBarView;
import com.cytalin.commonunification.utils.H5ViewUtils;
import com.cytalin.instantmessage.base.base.CustomTabEntity;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.unificationappmodule.R;
import com.cytalin.unificationappmodule.app.UnificationAppModuleApplication;

/**
 * 企业设置
 *
 */
public class CompanySettingActivity extends CommonActivity {

    private ActionBarView actionbarview;//Toolbar
    private TextView tv_company_name;//公司名字
    private LinearLayout linear_company_private;//企业隐私
    private LinearLayout linear_company_pwd;//二级密码


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.company_setting_layout);

        super.onCreate(savedInstanceState);
        initView();
        setListener();
    }

    /**
     * 初始化
     */
    private void initView() {
        actionbarview.setLightStatusBar();
        // The name is read from the application's login token info rather than from an Intent
        // extra.
        tv_company_name.setText(UnificationAppModuleApplication.getAppImp().getLoginTokenInfoEnterpriseName(""));
    }


    /**
     * 设置事件监听
     */
    private void setListener() {
        //actionbar事件监听
        actionbarview.setOnTabSelectListener(new ActionBarView.OnActionBarClickListener() {
            @Override
            public void onActionBarClick(View v, CustomTabEntity data) {
                // Any action bar click simply closes the screen.
                finish();
            }
        });
        //企业隐私
        linear_company_private.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the shared web activity with the current login token info and string
                // flags: native action bar and back flag "0", token flag "1".
                Intent goIntent = StartActivityTools.getActivityIntent(CompanySettingActivity.this, "MyWebViewActivity");
                goIntent.putExtra("loginTokenInfo", CommonApplication.getAppImp().getLoginTokenInfo(""));
                goIntent.putExtra("showNativeActionbar", "0");
                goIntent.putExtra("showBackFlag", "0");
                goIntent.putExtra("tokenFlag", "1");
                // The privacy page receives the enterpriseId and the business gateway URL as query
                // parameters appended to "/enterpriseprivilege".
                goIntent.putExtra("url", H5ViewUtils.getH5AssetUrl("mobile", "/enterpriseprivilege?enterpriseId=" + UnificationAppModuleApplication.getAppImp().getLoginTokenInfoEnterpriseId("") + "&businessDomainGateway=" + UnificationAppModuleApplication.getAppImp().getLoginTokenInfoBusinessUrl("")));
                startActivity(goIntent);
            }
        });
        //二级密码
        linear_company_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same extras as the privacy row; only the page path differs.
                Intent goIntent = StartActivityTools.getActivityIntent(CompanySettingActivity.this, "MyWebViewActivity");
                goIntent.putExtra("loginTokenInfo", CommonApplication.getAppImp().getLoginTokenInfo(""));
                goIntent.putExtra("showNativeActionbar", "0");
                goIntent.putExtra("showBackFlag", "0");
                goIntent.putExtra("tokenFlag", "1");
                // Second-password page path, with no query parameters.
                goIntent.putExtra("url", H5ViewUtils.getH5AssetUrl("mobile", "/setsecondpwd"));
                startActivity(goIntent);
            }
        });
    }
}
