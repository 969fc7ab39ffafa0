/*
 * Checks checking in against the server's group rules, with the device location set through the
 * standin.location system property. From a point far from the group's place the check-in is
 * refused and nothing is stored. After moving to the head office, the check-in is stored and
 * listed. The property is changed before the screen is built, and again before the location event
 * is posted.
 */
package com.cytalin.unificationattendancemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.unificationattendancemodule.ui.daka.activity.NewDaKaActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** The day's rules and records from the stand-in; a check-in in range is stored and shows, out of range it is refused. */
@RunWith(RobolectricTestRunner.class)
public class NewDaKaActivityTest {
    @Test
    public void checkInInRangeIsStoredOutsideIsRefused() throws Exception {
        StandInServer.State state = AttendTestSupport.signIn();
        List<Map<String, Object>> records = state.table("attendance_records");
        // Far from the group's place (the North Branch, about 12 km away).
        System.setProperty("standin.location", "39.9902,116.3101");
        NewDaKaActivity daka = Robolectric.buildActivity(NewDaKaActivity.class, AttendTestSupport.screen("NewDaKaActivity")).setup().get();
        TextView rule = daka.findViewById(R.id.tv_daka_rule);
        TextView location = daka.findViewById(R.id.tv_daka_location);
        TextView hint = daka.findViewById(R.id.tv_daka_hint);
        // The test waits for both the rule text and the first location before tapping.
        AttendTestSupport.await(() -> rule.getText().toString().contains("总部考勤组") && location.getText().length() > 0);
        assertTrue(rule.getText().toString().contains("上班09:00 下班18:00"));

        daka.findViewById(R.id.btn_daka).performClick();
        AttendTestSupport.await(() -> hint.getText().length() > 0);
        assertTrue(hint.getText().toString().startsWith("不在考勤范围内"));
        // A refused check-in must not reach the table.
        assertTrue(records.isEmpty());

        // At the head office: the check-in is stored and listed.
        System.setProperty("standin.location", "39.9152,116.4040");
        // Clearing the text lets the next wait tell the new location from the old one.
        location.setText("");
        // Posting start_location to the screen's event handler asks for a fresh location, which
        // picks up the new property.
        daka.onEventMainThread(new com.cytalin.unificationroot.event.EventBusObject("start_location"));
        AttendTestSupport.await(() -> location.getText().toString().contains("Harbour Road"));
        // The second tap happens two seconds later on Robolectric's clock than the first.
        shadowClockAdvance();
        daka.findViewById(R.id.btn_daka).performClick();
        LinearLayout list = daka.findViewById(R.id.linear_daka_records);
        AttendTestSupport.await(() -> list.getChildCount() == 1);
        assertEquals("打卡成功", hint.getText().toString());
        assertEquals(1, records.size());
        assertEquals("ai1", records.get(0).get("identityId"));
        // The listed row's text starts with 上班 followed by a space.
        assertTrue(((TextView) list.getChildAt(0)).getText().toString().startsWith("上班 "));
    }

    /**
     * Moves Robolectric's SystemClock forward by two seconds.
     */
    private static void shadowClockAdvance() {
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2));
    }
}
