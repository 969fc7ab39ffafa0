/*
 * Adds two records for today and checks that the statistics screens count them. One record is on
 * time for ai1 and the other is late for ai2. The checks cover the day counts, the month list, the
 * late people list and one member's own page. Each screen is built from the intent the previous
 * one started. The chosen member's id is passed through ExtraDataUtil, and the test checks it
 * there before opening the member page.
 */
package com.cytalin.unificationattendancemodule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.unificationattendancemodule.ui.attendancestatistics.activity.AttendStatisticsByUserActivity;
import com.cytalin.unificationattendancemodule.ui.attendancestatistics.activity.KaoQinStatisticsActivity;
import com.cytalin.unificationattendancemodule.ui.attendancestatistics.activity.PeopleAttendanceListActivity;
import com.cytalin.unificationattendancemodule.ui.view.KaoQinTabLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The day's counts and the month from the stand-in's records, the people of one state, one member's records. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
    @Test
    public void dayMonthPeopleAndUser() throws Exception {
        List<Map<String, Object>> records = AttendTestSupport.signIn().table("attendance_records");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Statuses are stored as display words, and the late count is taken from them.
        records.add(record("ai1", today, "08:50", "正常"));
        records.add(record("ai2", today, "09:20", "迟到"));

        KaoQinStatisticsActivity stats = Robolectric.buildActivity(KaoQinStatisticsActivity.class, AttendTestSupport.screen("KaoQinStatisticsActivity")).setup().get();
        TextView came = stats.findViewById(R.id.tv_attend_daka_count);
        // Two members checked in; the next lines expect four members in total, so two are out.
        AttendTestSupport.await(() -> "2".equals(came.getText().toString()));
        assertEquals("4", ((TextView) stats.findViewById(R.id.tv_attend_total_count)).getText().toString());
        assertEquals("2", ((TextView) stats.findViewById(R.id.tv_attend_out_count)).getText().toString());
        // Only the ai2 row is late, so the late label shows 1.
        assertEquals("迟到 1", ((TextView) stats.findViewById(R.id.tv_later)).getText().toString());

        // The month page lists each member's days.
        ((KaoQinTabLayout) stats.findViewById(R.id.recyclerTabLayout)).getChildAt(1).performClick();
        // The month list appears only after the tab click, and monthRows returns 0 until it
        // exists.
        AttendTestSupport.await(() -> monthRows(stats) == 4);

        // The late people, then one of them.
        stats.findViewById(R.id.linear_later).performClick();
        // The late people list is built from the intent the linear_later click started.
        Intent people = shadowOf(stats).getNextStartedActivity();
        PeopleAttendanceListActivity list = Robolectric.buildActivity(PeopleAttendanceListActivity.class, people).setup().get();
        ListView rows = list.findViewById(R.id.listview);
        // There is one late person, ai2.
        AttendTestSupport.await(() -> rows.getAdapter().getCount() == 1);
        assertEquals("考勤人数1人", ((TextView) list.findViewById(R.id.text_count)).getText().toString());
        // The adapter's own row view is passed as the clicked view.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        // The clicked member's id must be in ExtraDataUtil before the member screen is built.
        assertEquals("ai2", ExtraDataUtil.getInstance().<Object>get("identityId"));
        // The controller is kept so that the screen can be paused and resumed later.
        ActivityController<AttendStatisticsByUserActivity> userScreen = Robolectric.buildActivity(AttendStatisticsByUserActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        AttendStatisticsByUserActivity user = userScreen.get();
        TextView group = user.findViewById(R.id.tv_statistics_group);
        AttendTestSupport.await(() -> group.getText().length() > 0);
        // The group and name shown are the server's data for ai2.
        assertEquals("考勤组:总部考勤组", group.getText().toString());
        assertEquals("王芳", ((TextView) user.findViewById(R.id.tv_statistics_user_name)).getText().toString());
        // Back on the screen, the loaded records stay in view.
        userScreen.pause().resume();
        assertEquals(View.GONE, user.findViewById(R.id.net_status_view).getVisibility());
    }

    /**
     * Returns 0 while the month ListView or its adapter is missing, so await can poll before the
     * page is built without throwing.
     */
    private static int monthRows(KaoQinStatisticsActivity stats) {
        ListView month = stats.findViewById(R.id.listview);
        return month == null || month.getAdapter() == null ? 0 : month.getAdapter().getCount();
    }

    /**
     * Every row is a type 1 check-in at one address; only the identity, time and status vary.
     */
    private static Map<String, Object> record(String identityId, String date, String time, String status) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("identityId", identityId);
        row.put("dakaDate", date);
        row.put("dakaTime", time);
        row.put("dakaType", "1");
        row.put("status", status);
        row.put("address", "1 Harbour Road");
        return row;
    }
}
