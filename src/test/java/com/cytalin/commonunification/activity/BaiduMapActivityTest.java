/*
 * Tests the map screen opened with a latitude and longitude, the way a location message opens it.
 * The test waits for the marker overlay, then checks the camera target, the marker position and
 * its address title. Next it opens the menu dialog and checks the geo intent it fires. It then
 * makes intents with no handler fail and checks that the dialog only closes.
 */
package com.cytalin.commonunification.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.TextureMapView;
import com.cytalin.commonunification.R;
import com.cytalin.instantmessage.base.utils.StartActivityTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class BaiduMapActivityTest {

    @Test
    public void showsGivenPositionWithAddressAndOpensMapApp() throws Exception {
        StandInServer.start().reset();
        // opened the way a location message opens it
        Intent intent = StartActivityTools.getActivityIntent(RuntimeEnvironment.getApplication(), "BaiduMapActivity");
        intent.putExtra("latitude", 39.9151);
        intent.putExtra("longitude", 116.4039);
        BaiduMapActivity activity = Robolectric.buildActivity(BaiduMapActivity.class, intent).setup().get();
        BaiduMap map = ((TextureMapView) activity.findViewById(R.id.bmapView)).getMap();
        // Polls up to about 5 seconds for the marker overlay, idling the main looper between
        // checks.
        for (int i = 0; i < 250 && map.getOverlays().isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The map is centered on exactly the given point, within 1e-9 degrees.
        assertEquals(39.9151, map.getMapStatus().target.latitude, 1e-9);
        assertEquals(116.4039, map.getMapStatus().target.longitude, 1e-9);
        Marker marker = (Marker) map.getOverlays().get(0);
        assertEquals(39.9151, marker.getPosition().latitude, 1e-9);
        // The marker title is the address text the screen obtained for this point.
        assertEquals("1 Harbour Road, Central District", marker.getTitle());

        activity.findViewById(R.id.right_icon).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_open_map).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The geo URI starts with latitude and longitude in that order, comma-separated.
        assertTrue(open.getDataString().startsWith("geo:39.9151,116.4039"));

        // On a phone with no app for geo links the dialog just closes.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.right_icon).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.tv_open_map).performClick();
        // The exception is handled, and the dialog closes rather than staying open.
        assertFalse(again.isShowing());
    }
}
