/*
 * Lists the members counted under one attendance type on one date, optionally limited to one
 * attendance group, and opens a member's personal statistics when a row is tapped. Title, count,
 * type, date and group id arrive as intent extras in onCreate and stay fixed for the screen's
 * life. getPeopleAttend runs on create and on reload from the status view, and onsuccess refills
 * the adapter and sets the status view. A row tap writes the member's id, name, avatar id and this
 * date into the shared ExtraDataUtil store, which AttendStatisticsByUserActivity reads, then
 * starts that screen.
 */
package com.cytalin.unificationattendancemodule.ui.attendancestatistics.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.ui.actionbarview.ActionBarView;
import com.cytalin.commonunification.utils.OnItemClickProxy;
import com.cytalin.instantmessage.base.base.CustomTabEntity;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.attendance.AttendanceRequestApi;
import com.cytalin.unificationapilibrary.attendance.entity.DayInfoDataEntity;
import com.cytalin.unificationapilibrary.attendance.entity.MemStatisticEntity;
import com.cytalin.unificationapilibrary.attendance.response.DayInfoResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationattendancemodule.R;
import com.cytalin.unificationattendancemodule.app.AttendanceApplication;
import com.cytalin.unificationattendancemodule.ui.attendancestatistics.adapter.PeopleAttendanceAdapter;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

public class PeopleAttendanceListActivity extends CommonActivity {
    private ActionBarView actionbar;
    private String title;
    /**
     * The headcount text from the intent is shown as it is and is never recomputed from the loaded
     * rows.
     */
    private String count;
    private ListView listview;
    private PeopleAttendanceAdapter adapter;
    /**
     * Sent to the server as attendanceType.
     */
    private String type;
    /**
     * The "" default is overwritten in onCreate by the intent extra, which is null when the extra
     * is absent.
     */
    private String date = "";
    /**
     * The value attend_group_all means no group filter is sent.
     */
    private String attendGroupId;
    private NetStatusView net_status_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and the extras are read before initview,
        // because initview shows title, count and date.
        setContentView(R.layout.activity_attendance_list);
        super.onCreate(savedInstanceState);
        title = getIntent().getStringExtra("title");
        count = getIntent().getStringExtra("count");
        type = getIntent().getStringExtra("type");
        date=getIntent().getStringExtra("date");
        attendGroupId=getIntent().getStringExtra("attendGroupId");
        initview();
        setListener();
        getPeopleAttend();
    }

    private void initview() {
        actionbar.setLightStatusBar();
        actionbar.setActionBarTitle(title);
        adapter = new PeopleAttendanceAdapter(this);
        TextView text_title = findViewById(R.id.text_count);
        TextView text_user_attendance_date = findViewById(R.id.tv_current_date);
        listview.setAdapter(adapter);
        // For example, a count extra of "12" gives 考勤人数12人.
        text_title.setText("考勤人数" + count + "人");
        text_user_attendance_date.setText(date);
    }

    private void setListener() {
        actionbar.setOnTabSelectListener(new ActionBarView.OnActionBarClickListener() {
            @Override
            public void onActionBarClick(View tabView, CustomTabEntity entity) {
                finish();
            }
        });

        net_status_view.setReloadListener(new NetStatusView.ReloadListner() {
            @Override
            public void reload() {
                getPeopleAttend();
            }
        });

        listview.setOnItemClickListener(new OnItemClickProxy(1000, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped row's adapter item is the MemStatisticEntity whose fields feed the
                // shared store below.
                MemStatisticEntity mse = (MemStatisticEntity) adapterView.getAdapter().getItem(i);
                Intent intent = StartActivityTools.getActivityIntent(PeopleAttendanceListActivity.this, "AttendStatisticsByUserActivity");
                // Only the token travels in the intent. The member data goes through
                // ExtraDataUtil, so these puts have to happen before startActivity.
                intent.putExtra("loginTokenInfo", loginTokenInfo);
                ExtraDataUtil.getInstance().put("identityId", mse.identityId);
                ExtraDataUtil.getInstance().put("attend_userName", mse.memberName);
                ExtraDataUtil.getInstance().put("attend_userAvatorId", mse.memberPhoto);
                // This list's date becomes the starting date shown and requested by the personal
                // screen.
                ExtraDataUtil.getInstance().put("attend_date", date);
                startActivity(intent);
            }
        }, null));

    }

    /**
     * 获取某一天的考勤信息
     */
    private void getPeopleAttend() {
        Map<String, String> header = AttendanceApplication.getAppImp().getHeader();
        header.put("Authorization", StringUtils.nullToString(AttendanceApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo)));
        Map<String, String> param = new LinkedMap();
        // LinkedMap keeps insertion order: strDate, then attendanceType, then attendgroupId.
        // attendgroupId is added only for a specific group; with attend_group_all the group filter
        // is left out.
        param.put("strDate", date);
        param.put("attendanceType", type);
        if (!"attend_group_all".equals(attendGroupId)) {
            param.put("attendgroupId", attendGroupId);
        }
        AttendanceRequestApi.getAttendanceStatisticsUserList(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return AttendanceApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo);
            }
        }, header, param, new RequestListener<DayInfoResponse>() {
            @Override
            public void requestCallBack(DayInfoResponse response) {
                // Every callback, including a null response, goes through onsuccess, which decides
                // the status.
                onsuccess(response);
            }
        });
    }

    /**
     * Rows are cleared only on a valid response. A null or invalid response keeps the previous
     * rows and shows NET_FAILD. A valid response with null data ends with an empty list and
     * NET_SUCCESS_NO_DATA.
     */
    private void onsuccess(DayInfoResponse response) {
        if (null != response) {
            if (response.isVaild()) {
                adapter.clear();
                if (null != response.getData()) {
                    adapter.addData(response.getData().getMemberList());
                }

                if (adapter.getCount() > 0) {
                    net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA);
                } else {
                    net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_NO_DATA);
                }
            } else {
                net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
            }
        } else {
            net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
        }
    }

}
