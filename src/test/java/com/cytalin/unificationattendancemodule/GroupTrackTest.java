/*
 * Checks the team tracking screens against two sign rows added for today. The main screen must
 * show one signed and two unsigned members. The map must show a single marker at the later of the
 * two places. One member's track must show a point and an overlay for each sign. The rows are
 * added before any screen is built, so every load sees them.
 */
package com.cytalin.unificationattendancemodule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.TextureMapView;
import com.cytalin.unificationattendancemodule.ui.sign.activity.KaoQinGroupTrackLocationMapActivity;
import com.cytalin.unificationattendancemodule.ui.sign.activity.KaoQinGroupTrackMainActivity;
import com.cytalin.unificationattendancemodule.ui.sign.activity.PersonTrackDetailActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The team's signed and unsigned members, their latest places on the map, one member's track. */
@RunWith(RobolectricTestRunner.class)
public class GroupTrackTest {
    @Test
    public void membersLatestPlacesAndOneTrack() throws Exception {
        List<Map<String, Object>> signs = AttendTestSupport.signIn().table("attendance_signs");
        // The rows carry today's date in yyyy-MM-dd form so that they fall on the day the screens
        // load.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Both rows belong to identity ai1, so they count as one signed member, and the 15:00 row
        // is the latest place.
        signs.add(sign(today, "10:00:00", "39.9000", "116.4000", "客户甲"));
        signs.add(sign(today, "15:00:00", "39.9500", "116.4500", "客户乙"));

        KaoQinGroupTrackMainActivity main = Robolectric.buildActivity(KaoQinGroupTrackMainActivity.class, AttendTestSupport.screen("KaoQinGroupTrackMainActivity")).setup().get();
        TextView signed = main.findViewById(R.id.latestnum);
        // The main screen's counts load asynchronously; unsigned is then read directly, because it
        // fills in the same load.
        AttendTestSupport.await(() -> "1".equals(signed.getText().toString()));
        assertEquals("2", ((TextView) main.findViewById(R.id.nosignnum)).getText().toString());

        main.findViewById(R.id.tv_track).performClick();
        // The map screen is built from the intent started by the tv_track click.
        KaoQinGroupTrackLocationMapActivity map = Robolectric.buildActivity(KaoQinGroupTrackLocationMapActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TextureMapView mapView = map.findViewById(R.id.bmapView);
        // There is one overlay: the member's latest place only, not one per sign.
        AttendTestSupport.await(() -> mapView.getMap().getOverlays().size() == 1);
        Marker marker = (Marker) mapView.getMap().getOverlays().get(0);
        assertEquals("李明", marker.getTitle());
        // 39.95 is the latitude of the 15:00 row, so the marker comes from the later sign; 1e-6
        // absorbs the conversion from string to double.
        assertEquals(39.95, marker.getPosition().latitude, 1e-6);

        // The pager's first child is taken as the signed-member list, and its first row opens that
        // member's track.
        ListView list = (ListView) ((android.widget.FrameLayout) main.findViewById(R.id.mViewPager1)).getChildAt(0);
        list.performItemClick(null, 0, 0);
        PersonTrackDetailActivity track = Robolectric.buildActivity(PersonTrackDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        LinearLayout points = track.findViewById(R.id.linear_track_points);
        // Both rows appear as points, and the next line expects one map overlay for each.
        AttendTestSupport.await(() -> points.getChildCount() == 2);
        assertEquals(2, ((TextureMapView) track.findViewById(R.id.bmapView)).getMap().getOverlays().size());
    }

    /**
     * Builds a sign row with the keys the table uses; latitude and longitude stay strings, and the
     * address is the remark followed by 处.
     */
    private static Map<String, Object> sign(String date, String time, String lat, String lon, String remark) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("identityId", "ai1");
        row.put("dakaDate", date);
        row.put("dakaTime", time);
        row.put("locationLat", lat);
        row.put("locationLon", lon);
        row.put("address", remark + "处");
        row.put("remark", remark);
        return row;
    }
}
