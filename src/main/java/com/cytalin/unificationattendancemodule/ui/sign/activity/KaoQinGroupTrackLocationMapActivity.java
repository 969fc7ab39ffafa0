/*
 * Shows on a Baidu map where a team's members signed in on one date, with a horizontal list of
 * those sign-ins next to it. The date arrives as the "markDate" intent extra. onCreate builds the
 * list, wraps the map view in a helper, wires the back and reload listeners, and then requests the
 * team's footprint list. The response callback clears old markers, hands the sign-ins to the
 * adapter and places one marker for each entry whose coordinates parse, then sets the status view
 * to has-data, no-data or failed. mapHelper is created in initMapView and released in onDestroy.
 */
package com.cytalin.unificationattendancemodule.ui.sign.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.TextureMapView;
import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.ui.actionbarview.ActionBarView;
import com.cytalin.instantmessage.base.base.CustomTabEntity;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.attendance.AttendanceRequestApi;
import com.cytalin.unificationapilibrary.attendance.entity.TrackByTeamDataEntity;
import com.cytalin.unificationapilibrary.attendance.response.TrackByTeamResponse;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationattendancemodule.R;
import com.cytalin.unificationattendancemodule.app.AttendanceApplication;
import com.cytalin.unificationattendancemodule.ui.sign.adapter.KaoQinGroupTrackLocationMapAdapter;
import com.cytalin.unificationattendancemodule.ui.util.KaoQinGroupLocationMapHelper;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

public class KaoQinGroupTrackLocationMapActivity extends CommonActivity {

    private ActionBarView actionbar;
    private NetStatusView net_status_view;
    private View container;

    private KaoQinGroupLocationMapHelper mapHelper;
    private String markDate;

    private RecyclerView recyclerView;
    private KaoQinGroupTrackLocationMapAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate is called, and the view fields used from
        // initView onward are never assigned in this class.
        setContentView(R.layout.footmark_distribution_activity1);
        super.onCreate(savedInstanceState);
        // This can be null if the launching intent has no "markDate" extra, and it is sent
        // unchanged as the "strDate" request parameter.
        markDate = getIntent().getStringExtra("markDate");

        initView();
        initMapView();
        setListener();
        getKaoQinGroupTrackDistribution();
    }

    private void initView() {
        actionbar.setLightStatusBar();
        actionbar.setActionBarTitle("足迹分布");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new KaoQinGroupTrackLocationMapAdapter(KaoQinGroupTrackLocationMapActivity.this);
        recyclerView.setAdapter(adapter);
    }

    private void setListener() {
        // Every action bar click closes the screen and no tab id is checked, because this activity
        // adds no tabs of its own.
        actionbar.setOnTabSelectListener(new ActionBarView.OnActionBarClickListener() {
            @Override
            public void onActionBarClick(View view, CustomTabEntity item) {
                finish();
            }
        });

        net_status_view.setReloadListener(new NetStatusView.ReloadListner() {
            @Override
            public void reload() {
                // The status view switches to loading before the same request is sent again.
                net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_LOADING);
                getKaoQinGroupTrackDistribution();
            }
        });
    }

    private void initMapView() {
        TextureMapView textureMapView = (TextureMapView) findViewById(R.id.bmapView);
        mapHelper = new KaoQinGroupLocationMapHelper(textureMapView, this);
    }

    private void getKaoQinGroupTrackDistribution() {
        // The token for the current login is added to the application's header map under
        // "Authorization".
        Map<String, String> header = AttendanceApplication.getAppImp().getHeader();
        header.put("Authorization", AttendanceApplication.getAppImp().getLoginTokenInfoToken(KaoQinGroupTrackLocationMapActivity.this.loginTokenInfo));
        // The raw commons-collections LinkedMap keeps parameters in insertion order.
        Map<String, String> params = new LinkedMap();
        params.put("strDate", markDate);
        AttendanceRequestApi.getTeamSignFootList(new ConfigServer() {
            @Override
            public String getServerUrl() {
                // The business server URL is resolved from loginTokenInfo only when the request
                // asks for it.
                return AttendanceApplication.getAppImp().getLoginTokenInfoBusinessUrl(KaoQinGroupTrackLocationMapActivity.this.loginTokenInfo);
            }
        }, header, params, new RequestListener<TrackByTeamResponse>() {

            @Override
            public void requestCallBack(TrackByTeamResponse result) {
                kaoqinTrackDistributionSuccess(result);
            }
        });
    }

    /**
     * A null result hides the container and shows failure. A valid result clears the map first,
     * and a missing data object or an empty sign-in list empties the adapter and shows no-data. An
     * invalid result clears the map and shows failure but leaves the adapter's list as it was.
     */
    private void kaoqinTrackDistributionSuccess(TrackByTeamResponse result) {
        if (result != null) {
            container.setVisibility(View.VISIBLE);
            if (result.isVaild()) {
                // The helper's map can be null, so markers are only cleared when it exists.
                if (mapHelper.mBaiduMap != null) {
                    mapHelper.mBaiduMap.clear();
                }

                TrackByTeamDataEntity data = result.getData();
                if (data != null) {
                    if (data.signinList != null && data.signinList.size() > 0) {
                        // The adapter receives the whole list, including entries without usable
                        // coordinates; only the markers are filtered below.
                        adapter.setDatas(data.signinList);
                        for (int i = 0, size = data.signinList.size(); i < size; i++) {
                            TrackByTeamDataEntity.SigninList signinList = data.signinList.get(i);

                            String locationLat = signinList.locationLat;
                            String locationLon = signinList.locationLon;

                            // A marker is placed only when both coordinate strings are non-empty.
                            if (!StringUtils.isEmpty(locationLon) && !StringUtils.isEmpty(locationLat)) {
                                // If one entry has a coordinate such as "abc", the
                                // NumberFormatException is printed and that entry is skipped,
                                // while the loop continues with the rest.
                                try {
                                    double latitude = Double.parseDouble(locationLat);
                                    double longitude = Double.parseDouble(locationLon);
                                    String url = RegisterRequestApi.getUserAvatorUrl(signinList.memberPhoto);
                                    mapHelper.showMap(latitude, longitude, signinList.memberName, url);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        // Has-data is set whenever the list is non-empty, even if no entry
                        // produced a marker.
                        net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA);
                    } else {
                        adapter.setDatas(null);
                        net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_NO_DATA);
                    }
                } else {
                    adapter.setDatas(null);
                    net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_NO_DATA);
                }
            } else {
                if (mapHelper.mBaiduMap != null) {
                    mapHelper.mBaiduMap.clear();
                }
                net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
            }
        } else {
            // Only a null result hides the container; an invalid result keeps it visible.
            container.setVisibility(View.GONE);
            net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map helper is released after the superclass teardown.
        mapHelper.onDestroy();
    }
}
