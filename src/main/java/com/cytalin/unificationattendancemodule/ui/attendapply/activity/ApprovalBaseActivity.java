/*
 * Base screen for an application form, where a subclass supplies only the title. On submit, all
 * three text fields must pass the blank check. Then definitionId, start, end and reason go to
 * saveApply with an Authorization header built from loginTokenInfo, against that token's business
 * URL. An accepted reply returns RESULT_OK and closes the screen; any other reply leaves the form
 * open with a message in tv_submit_hint.
 */
package com.cytalin.unificationattendancemodule.ui.attendapply.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.ui.actionbarview.ActionBarView;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.base.CustomTabEntity;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.attendance.AttendanceRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationattendancemodule.R;
import com.cytalin.unificationattendancemodule.app.AttendanceApplication;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

/**
 * The form of one kind of application (the intent's definitionId): start and end time and reason,
 * sent to the attendance server; the screen closes once it is accepted.
 */
public abstract class ApprovalBaseActivity extends CommonActivity {
    private ActionBarView actionbar;
    private EditText et_start_time, et_end_time, et_reason;
    private Button btn_submit;
    private TextView tv_submit_hint;

    /**
     * Shown as the action bar title during onCreate.
     */
    protected abstract String getFormTitle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.approval_form_activity);
        super.onCreate(savedInstanceState);
        actionbar.setLightStatusBar();
        actionbar.setActionBarTitle(getFormTitle());
        // Any action bar tap closes the form without sending anything and without setting a
        // result.
        actionbar.setOnTabSelectListener(new ActionBarView.OnActionBarClickListener() {
            @Override
            public void onActionBarClick(View view, CustomTabEntity tabEntity) {
                finish();
            }
        });
        btn_submit.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        }, null));
    }

    private void submit() {
        // If any of the three fields fails the blank check, this shows a hint and stops; no
        // request is sent.
        if (StringUtils.isBlank(et_start_time.getText().toString()) || StringUtils.isBlank(et_end_time.getText().toString())
                || StringUtils.isBlank(et_reason.getText().toString())) {
            tv_submit_hint.setText("请填写开始时间、结束时间和事由");
            return;
        }
        // The token derived from loginTokenInfo is put under Authorization in the header map
        // returned by getHeader.
        Map<String, String> header = AttendanceApplication.getAppImp().getHeader();
        header.put("Authorization", AttendanceApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));
        Map<String, String> params = new LinkedMap();
        // definitionId comes from the launching intent, and LinkedMap keeps the parameter order
        // definitionId, startTime, endTime, reason.
        params.put("definitionId", getIntent().getStringExtra("definitionId"));
        params.put("startTime", et_start_time.getText().toString());
        params.put("endTime", et_end_time.getText().toString());
        params.put("reason", et_reason.getText().toString());
        AttendanceRequestApi.saveApply(new ConfigServer() {
            @Override
            public String getServerUrl() {
                // The server URL is derived from loginTokenInfo whenever the request asks for it.
                return AttendanceApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo);
            }
        }, header, params, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse result) {
                // Only a valid reply sets RESULT_OK and finishes. A null reply shows the fixed
                // failure text, and an invalid one shows its own message.
                if (result != null && result.isVaild()) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    tv_submit_hint.setText(result != null ? String.valueOf(result.getMessage()) : "提交失败");
                }
            }
        });
    }
}
