/*
 * Shows the signed-in member's name, attendance group and today's counts of check-ins and field
 * signs, all from one getDakaDay request made in onCreate. The request carries today's date and
 * the login token. The reply only fills three text views, and nothing sends the request again.
 */
package com.cytalin.unificationattendancemodule.ui.daka.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.ui.actionbarview.ActionBarView;
import com.cytalin.instantmessage.base.base.CustomTabEntity;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.unificationapilibrary.attendance.AttendanceRequestApi;
import com.cytalin.unificationapilibrary.attendance.entity.DakaDayEntity;
import com.cytalin.unificationapilibrary.attendance.response.DakaDayResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationattendancemodule.R;
import com.cytalin.unificationattendancemodule.app.AttendanceApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

/** 我的: the member, the attendance group and today's check-ins and field signs. */
public class AttendanceMyActivity extends CommonActivity {
    private ActionBarView actionbar;
    private TextView tv_my_name, tv_my_group, tv_my_today;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.attendance_my_activity);
        // The layout is set before super.onCreate, and the view fields, never assigned here, are
        // used only after that call.
        super.onCreate(savedInstanceState);
        actionbar.setLightStatusBar();
        actionbar.setActionBarTitle("我的");
        // Any action-bar tap closes the screen. When it runs inside a parent activity, getParent
        // is non-null and the parent is finished instead.
        actionbar.setOnTabSelectListener(new ActionBarView.OnActionBarClickListener() {
            @Override
            public void onActionBarClick(View view, CustomTabEntity tabEntity) {
                (getParent() != null ? getParent() : AttendanceMyActivity.this).finish();
            }
        });
        Map<String, String> header = AttendanceApplication.getAppImp().getHeader();
        // The header map comes from the app object, and the login token is added as Authorization.
        header.put("Authorization", AttendanceApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));
        Map<String, String> params = new LinkedMap();
        // Today's date by the phone's clock and time zone, written as a four-digit year, month and
        // day joined by hyphens.
        params.put("strDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        AttendanceRequestApi.getDakaDay(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return AttendanceApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo);
            }
        }, header, params, new RequestListener<DakaDayResponse>() {
            @Override
            public void requestCallBack(DakaDayResponse result) {
                // Any failure, including a valid reply with no data, leaves the three views
                // showing whatever they had before.
                if (result != null && result.isVaild() && result.getData() != null) {
                    DakaDayEntity day = result.getData();
                    tv_my_name.setText(day.memberName);
                    tv_my_group.setText("考勤组:" + day.attendgroupName);
                    // A missing list counts as 0: two check-ins and no sign list give 今日打卡2次，签到0次.
                    tv_my_today.setText("今日打卡" + (day.records == null ? 0 : day.records.size()) + "次，签到" + (day.signs == null ? 0 : day.signs.size()) + "次");
                }
            }
        });
    }
}
