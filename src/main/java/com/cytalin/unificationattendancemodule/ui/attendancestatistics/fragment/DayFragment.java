/*
 * Shows one day's attendance counts for a single attendance group or for all groups, and lets the
 * user change the day or group or open the people behind a count. onCreateView inflates the
 * binding, hands itself to it, fires the day query and separately loads the group list that the
 * group picker needs. Each date or group change updates strDate or attendGroupId and re-runs
 * getDayStatistics. Its reply rebinds the data and rewrites the state labels. A state click passes
 * the current date, group and count to the people-list screen.
 */
package com.cytalin.unificationattendancemodule.ui.attendancestatistics.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.cytalin.commonunification.dialog.NewSelectDateDialog;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.unificationapilibrary.attendance.AttendanceRequestApi;
import com.cytalin.unificationapilibrary.attendance.entity.AttendanceGroupEntity;
import com.cytalin.unificationapilibrary.attendance.entity.DayStatistic;
import com.cytalin.unificationapilibrary.attendance.response.AttendanceGroupResponse;
import com.cytalin.unificationapilibrary.attendance.response.DayStatisticsResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationattendancemodule.R;
import com.cytalin.unificationattendancemodule.databinding.NewFragmentDaydataBinding;
import com.cytalin.unificationattendancemodule.ui.daka.fragment.BaseKaoQinFragment;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

/**
 * 考勤组按日: a day's head counts by state for one attendance group (or all); a state opens the
 * list of its people.
 */
public class DayFragment extends BaseKaoQinFragment {
    /**
     * Set in onCreateView; the request callback also checks it for null before touching any view.
     */
    private NewFragmentDaydataBinding binding;
    /**
     * Today's date as yyyy-MM-dd. It is sent as strDate, shown in the time selector, and replaced
     * by whatever string the date dialog returns.
     */
    private String strDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    /**
     * The sentinel "attend_group_all" means no group filter: getDayStatistics then omits
     * attendgroupId, and the picker's first entry maps back to this value.
     */
    private String attendGroupId = "attend_group_all";
    /**
     * Filled by the group-list request. Picker entries 1..n index into it, so until that reply
     * arrives the picker offers only the all-groups entry.
     */
    private final List<AttendanceGroupEntity> groups = new ArrayList<>();

    public DayFragment() {
    }

    public DayFragment(String title, String loginTokenInfo) {
        super(title, loginTokenInfo);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.new_fragment_daydata, container, false);
        binding.setDayFragment(this);
        binding.xialaKaoqinStatSelectTime.setTextData(strDate);
        binding.xialaKaoqinStatSelectAttendgroup.setTextData("全部考勤组");
        // The day query is sent before the group list is requested. The two replies are
        // independent and may arrive in either order.
        getDayStatistics();
        AttendanceRequestApi.getAttendanceGroupList(server(), header(), new RequestListener<AttendanceGroupResponse>() {
            @Override
            public void requestCallBack(AttendanceGroupResponse result) {
                // Only a valid, non-null reply replaces the list; after a failed reply the
                // previous contents stay.
                if (result != null && result.isVaild() && result.getData() != null) {
                    groups.clear();
                    groups.addAll(result.getData());
                }
            }
        });
        return binding.getRoot();
    }

    private void getDayStatistics() {
        // LinkedMap keeps insertion order, so strDate always comes first, followed by
        // attendgroupId only when a specific group is chosen.
        Map<String, String> params = new LinkedMap();
        params.put("strDate", strDate);
        if (!"attend_group_all".equals(attendGroupId)) {
            params.put("attendgroupId", attendGroupId);
        }
        AttendanceRequestApi.getDayStatistics(server(), header(), params, new RequestListener<DayStatisticsResponse>() {
            @Override
            public void requestCallBack(DayStatisticsResponse result) {
                // A null or invalid reply shows the failure state when a binding exists and
                // changes nothing else, so the previous figures stay on screen.
                if (result == null || !result.isVaild() || binding == null) {
                    if (binding != null) {
                        binding.netStatusView.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
                    }
                    return;
                }
                binding.netStatusView.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA);
                // The data is bound and flushed before the labels below are written by hand. Those
                // manual texts are set after executePendingBindings has run.
                binding.setDayStatisticsData(result.getData());
                binding.executePendingBindings();
                // A reply without data or statistics falls back to an empty DayStatistic, whose
                // counts zero() turns into "0" when they are null or empty.
                DayStatistic s = result.getData() != null && result.getData().statistics != null ? result.getData().statistics : new DayStatistic();
                binding.tvLater.setText("迟到 " + zero(s.laterCount));
                binding.tvEarlyOut.setText("早退 " + zero(s.earlyOutCount));
                binding.tvLeave.setText("请假 " + zero(s.leaveCount));
                binding.tvKuang.setText("旷工 " + zero(s.kuangCount));
                binding.tvOut.setText("外出 " + zero(s.outCount));
                binding.tvSign.setText("外勤 " + zero(s.signCount));
                binding.tvTrip.setText("出差 " + zero(s.tripCount));
                binding.tvQue.setText("缺卡 " + zero(s.queCount));
            }
        });
    }

    /**
     * Returns "0" for a null or empty count and the count unchanged otherwise: null gives "0", ""
     * gives "0", and "3" stays "3".
     */
    private static String zero(String count) {
        return count == null || count.isEmpty() ? "0" : count;
    }

    /** The bound views' clicks: the date, the group, or a state whose people to list. */
    public void onClick(View v) {
        int id = v.getId();
        // Counts come from the data bound by the last successful reply, or from an empty
        // DayStatistic before one arrives, in which case a click opens its list with count "0".
        DayStatistic s = binding.getDayStatisticsData() != null && binding.getDayStatisticsData().statistics != null
                ? binding.getDayStatisticsData().statistics : new DayStatistic();
        if (id == R.id.xiala_kaoqin_stat_select_time) {
            new NewSelectDateDialog(getActivity(), "选择时间").tipShow(new BaseDialog.TipCallBack() {
                @Override
                public void tipCallBack(Object obj) {
                    // The dialog result is cast to a String. It replaces strDate, updates the
                    // selector text and triggers a fresh query for that date.
                    strDate = (String) obj;
                    binding.xialaKaoqinStatSelectTime.setTextData(strDate);
                    getDayStatistics();
                }
            });
        } else if (id == R.id.xiala_kaoqin_stat_select_attendgroup) {
            // One entry more than groups: entry 0 is the all-groups label and entry i+1 is
            // groups[i]. With two groups, names has 3 entries, and picking entry 2 selects
            // groups.get(1).
            final String[] names = new String[groups.size() + 1];
            names[0] = "全部考勤组";
            for (int i = 0; i < groups.size(); i++) {
                names[i + 1] = groups.get(i).attendgroupName;
            }
            new AlertDialog.Builder(getActivity()).setItems(names, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Index 0 restores the sentinel; any other index is shifted back by one into
                    // groups.
                    attendGroupId = which == 0 ? "attend_group_all" : groups.get(which - 1).attendgroupId;
                    binding.xialaKaoqinStatSelectAttendgroup.setTextData(names[which]);
                    getDayStatistics();
                }
            }).show();
        } else if (id == R.id.linear_attend || id == R.id.linear_rank_zaodao) {
            openPeople("attendance", "已打卡", s.attendanceCount);
        } else if (id == R.id.linear_attend_out) {
            openPeople("noattendance", "未打卡", s.attendanceOutCount);
        } else if (id == R.id.linear_attend_all) {
            openPeople("all", "应到", s.totalCount);
        } else if (id == R.id.linear_later || id == R.id.linear_rank_later) {
            openPeople("later", "迟到", s.laterCount);
        } else if (id == R.id.linear_early_out) {
            openPeople("early", "早退", s.earlyOutCount);
        } else if (id == R.id.linear_leave) {
            openPeople("leave", "请假", s.leaveCount);
        } else if (id == R.id.linear_kuang) {
            openPeople("kuang", "旷工", s.kuangCount);
        } else if (id == R.id.linear_out) {
            openPeople("out", "外出", s.outCount);
        } else if (id == R.id.linear_sign) {
            openPeople("sign", "外勤", s.signCount);
        } else if (id == R.id.linear_trip) {
            openPeople("trip", "出差", s.tripCount);
        } else if (id == R.id.linear_que) {
            openPeople("que", "缺卡", s.queCount);
        }
    }

    /**
     * Starts the screen registered as "PeopleAttendanceListActivity" with these extras: the token,
     * the list type code, its title, the count (zeroed when blank), and the current date and group
     * filter. The group extra may be the "attend_group_all" sentinel.
     */
    private void openPeople(String type, String title, String count) {
        Intent intent = StartActivityTools.getActivityIntent(getActivity(), "PeopleAttendanceListActivity");
        intent.putExtra("loginTokenInfo", loginTokenInfo);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        intent.putExtra("count", zero(count));
        intent.putExtra("date", strDate);
        intent.putExtra("attendGroupId", attendGroupId);
        startActivity(intent);
    }
}
