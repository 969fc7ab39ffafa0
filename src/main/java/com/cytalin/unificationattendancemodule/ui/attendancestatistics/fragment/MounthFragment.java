/*
 * Lists one line per member for the current month, showing days at work, late arrivals and early
 * leavings from the month statistics request. onCreateView shows the month, attaches a plain
 * string ArrayAdapter and then calls load. Subclasses override load to fill the same adapter from
 * a different request.
 */
package com.cytalin.unificationattendancemodule.ui.attendancestatistics.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.unificationapilibrary.attendance.AttendanceRequestApi;
import com.cytalin.unificationapilibrary.attendance.entity.MemStatisticEntity;
import com.cytalin.unificationapilibrary.attendance.response.MonthStatisticsResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationattendancemodule.R;
import com.cytalin.unificationattendancemodule.ui.daka.fragment.BaseKaoQinFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

/** 考勤组按月: each member's days at work, late arrivals and early leavings in the month. */
public class MounthFragment extends BaseKaoQinFragment {
    /**
     * The current month as yyyy-MM, shown in tv_month and sent with the request; it is protected
     * so that subclasses send it too.
     */
    protected String strMonth = new SimpleDateFormat("yyyy-MM").format(new Date());
    /**
     * Created in onCreateView; both this class's load and the subclass's load clear and refill it.
     */
    protected ArrayAdapter<String> adapter;

    public MounthFragment() {
    }

    public MounthFragment(String title, String loginTokenInfo) {
        super(title, loginTokenInfo);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.kaoqin_month_fragment, container, false);
        ((TextView) view.findViewById(R.id.tv_month)).setText(strMonth);
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        ((ListView) view.findViewById(R.id.listview)).setAdapter(adapter);
        // load runs only after the adapter exists and is attached, because its reply writes into
        // the adapter.
        load();
        return view;
    }

    protected void load() {
        Map<String, String> params = new LinkedMap();
        params.put("strMonth", strMonth);
        AttendanceRequestApi.getMonthStatistics(server(), header(), params, new RequestListener<MonthStatisticsResponse>() {
            @Override
            public void requestCallBack(MonthStatisticsResponse result) {
                // The list is cleared before the reply is checked, so a failed request empties the
                // list instead of keeping the previous rows.
                adapter.clear();
                if (result != null && result.isVaild() && result.getData() != null) {
                    for (MemStatisticEntity m : result.getData()) {
                        // Each member line shows the name, then attendance days, late count and
                        // early-leave count, in that order, each followed by its unit label.
                        adapter.add(m.memberName + " 出勤" + m.attendanceDays + "天 迟到" + m.laterCount + "次 早退" + m.earlyOutCount + "次");
                    }
                }
            }
        });
    }
}
