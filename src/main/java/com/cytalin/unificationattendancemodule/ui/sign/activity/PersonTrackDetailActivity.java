/*
 * Shows one member's day of field signs. onCreate reads title, memberName, currentDay and an
 * optional identityId from the intent and requests the sign track once. For each point it places a
 * map marker and adds a text row. Nothing reloads afterwards, and the map helper is released in
 * onDestroy.
 */
package com.cytalin.unificationattendancemodule.ui.sign.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.TextureMapView;
import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.ui.actionbarview.ActionBarView;
import com.cytalin.instantmessage.base.base.CustomTabEntity;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.unificationapilibrary.attendance.AttendanceRequestApi;
import com.cytalin.unificationapilibrary.attendance.entity.TrackByTeamDataEntity;
import com.cytalin.unificationapilibrary.attendance.response.TrackListResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationattendancemodule.R;
import com.cytalin.unificationattendancemodule.app.AttendanceApplication;
import com.cytalin.unificationattendancemodule.ui.util.SimpleMapHelper;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

/** One member's track of a day (the intent's identityId, else the signed-in member): each sign on the map and in a list. */
public class PersonTrackDetailActivity extends CommonActivity {
    private ActionBarView actionbar;
    private TextView tv_track_member;
    private LinearLayout linear_track_points;
    private SimpleMapHelper mapHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.person_track_detail_activity);
        // The layout is set before super.onCreate, and the view fields, never assigned here, are
        // used only after that call.
        super.onCreate(savedInstanceState);
        actionbar.setLightStatusBar();
        actionbar.setActionBarTitle(getIntent().getStringExtra("title"));
        // Any action-bar tap closes this screen itself; unlike the check-in and sign screens, it
        // never finishes a parent.
        actionbar.setOnTabSelectListener(new ActionBarView.OnActionBarClickListener() {
            @Override
            public void onActionBarClick(View view, CustomTabEntity tabEntity) {
                finish();
            }
        });
        // Passes false where the check-in and sign screens pass true, and sets no location
        // listener.
        mapHelper = new SimpleMapHelper(false, (TextureMapView) findViewById(R.id.bmapView), this);
        // Header line: the member's name and the day, joined by a space.
        tv_track_member.setText(getIntent().getStringExtra("memberName") + " " + getIntent().getStringExtra("currentDay"));
        Map<String, String> header = AttendanceApplication.getAppImp().getHeader();
        header.put("Authorization", AttendanceApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));
        Map<String, String> params = new LinkedMap();
        // identityId is sent only when the intent carries one.
        if (getIntent().getStringExtra("identityId") != null) {
            params.put("identityId", getIntent().getStringExtra("identityId"));
        }
        // currentDay goes to the server unchanged as strDate.
        params.put("strDate", getIntent().getStringExtra("currentDay"));
        AttendanceRequestApi.getSignTrack(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return AttendanceApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo);
            }
        }, header, params, new RequestListener<TrackListResponse>() {
            @Override
            public void requestCallBack(TrackListResponse result) {
                // A failed or empty reply shows no points and no message.
                if (result == null || !result.isVaild() || result.getData() == null) {
                    return;
                }
                // Points are handled in the order the server returns them, and each map marker is
                // labelled with its dakaTime.
                for (TrackByTeamDataEntity.SigninList point : result.getData()) {
                    // Coordinates arrive as strings and are parsed to doubles here.
                    mapHelper.showMap(Double.parseDouble(point.locationLat), Double.parseDouble(point.locationLon), point.dakaTime, null);
                    TextView row = new TextView(PersonTrackDetailActivity.this);
                    row.setText(point.dakaTime + " " + point.address + " " + point.remark);
                    linear_track_points.addView(row);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the map before the activity itself is torn down.
        mapHelper.onDestroy();
        super.onDestroy();
    }
}
