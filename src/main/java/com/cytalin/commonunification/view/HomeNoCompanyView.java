/*
 * Inflates the no-company home layout and wires its join and create buttons, each through a
 * ClickProxy built with 1000, to openPage. openPage starts the web view screen on a local H5 page,
 * with a token flag of "0" for joining and "1" for creating. getApplyCompanyList is separate and
 * must be called by the owner after construction. It fetches the join requests with the app's
 * headers and rewrites tv_apply_company, the only view kept as a field, from the response.
 */
package com.cytalin.commonunification.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cytalin.commonunification.R;
import com.cytalin.commonunification.app.CommonApplication;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.H5ViewUtils;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;

import java.util.List;
import java.util.Map;

/**
 * Shown to a user without a company: join one or create one (both H5 pages), and the user's
 * pending join requests.
 */
public class HomeNoCompanyView extends FrameLayout {
    /**
     * Hidden when the request fails or returns no requests; otherwise it lists one enterprise name
     * per line.
     */
    private TextView tv_apply_company;

    public HomeNoCompanyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.home_no_company_view_layout, this);
        tv_apply_company = findViewById(R.id.tv_apply_company);
        findViewById(R.id.tv_join_company).setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPage(H5ViewUtils.getH5LocalUrl("componentMobile", "index.html#/joinenterprise"), "0");
            }
        }, null));
        findViewById(R.id.tv_create_company).setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPage(H5ViewUtils.getH5LocalUrl("componentMobile", "index.html#/selectService"), "1");
            }
        }, null));
    }

    /**
     * Builds the intent from an activity name through StartActivityTools, not from a class
     * reference. All extras are strings: the native action bar is off, params is an empty JSON
     * object, and tokenFlag comes from the caller.
     */
    private void openPage(String url, String tokenFlag) {
        Intent intent = StartActivityTools.getActivityIntent(getContext(), "MyWebViewActivity");
        intent.putExtra("showNativeActionbar", "0");
        intent.putExtra("tokenFlag", tokenFlag);
        intent.putExtra("url", url);
        intent.putExtra("params", "{}");
        getContext().startActivity(intent);
    }

    /** Asks the server for the user's join requests and lists them under the two choices. */
    public void getApplyCompanyList() {
        // The views are changed directly inside this callback, so it must be delivered on the main
        // thread.
        RegisterRequestApi.getApplyEnterpriseList(CommonApplication.getAppImp().getHeader(), new RequestListener<BaseResponse<List<Map<String, Object>>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<List<Map<String, Object>>, String> result) {
                // A null result, an invalid flag, a null list and an empty list all end the same
                // way: the line is hidden rather than left showing an older list.
                if (result == null || !result.isVaild() || result.getData() == null || result.getData().isEmpty()) {
                    tv_apply_company.setVisibility(GONE);
                    return;
                }
                // Example: two requests named A and B give this prefix followed by "\nA\nB", one
                // name per line. A missing enterpriseName is passed through
                // StringUtils.nullToString first.
                StringBuilder text = new StringBuilder("已申请加入：");
                for (Map<String, Object> apply : result.getData()) {
                    text.append("\n").append(StringUtils.nullToString(apply.get("enterpriseName")));
                }
                tv_apply_company.setText(text);
                tv_apply_company.setVisibility(VISIBLE);
            }
        });
    }
}
