/*
 * Reuses the month screen's view, month and list, but fills them from getAttendanceInfoByUser.
 * Each time-axis entry becomes one line: the date, the time and the state, separated by spaces.
 */
package com.cytalin.unificationattendancemodule.ui.attendancestatistics.fragment;

import com.cytalin.unificationapilibrary.attendance.AttendanceRequestApi;
import com.cytalin.unificationapilibrary.attendance.entity.StatisticsAttendInfoEntity;
import com.cytalin.unificationapilibrary.attendance.response.StatisticsAttendInfoResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

/** 个人按月: the signed-in member's check-ins in the month. */
public class MyAttendanceFragment extends MounthFragment {
    public MyAttendanceFragment() {
    }

    public MyAttendanceFragment(String title, String loginTokenInfo) {
        super(title, loginTokenInfo);
    }

    /**
     * Replaces the parent's month-statistics request; the parent's onCreateView still calls this
     * after the adapter is attached.
     */
    @Override
    protected void load() {
        Map<String, String> params = new LinkedMap();
        // The month string goes under the key strDate here, not under strMonth as in the parent.
        params.put("strDate", strMonth);
        AttendanceRequestApi.getAttendanceInfoByUser(server(), header(), params, new RequestListener<StatisticsAttendInfoResponse>() {
            @Override
            public void requestCallBack(StatisticsAttendInfoResponse result) {
                // The list is cleared first, so a failed or incomplete reply leaves it empty. Rows
                // are added only when both the data and its time-axis list are present.
                adapter.clear();
                if (result != null && result.isVaild() && result.getData() != null && result.getData().getTimeAxisList() != null) {
                    for (StatisticsAttendInfoEntity e : result.getData().getTimeAxisList()) {
                        adapter.add(e.dakaDate + " " + e.dakaTime + " " + e.status);
                    }
                }
            }
        });
    }
}
