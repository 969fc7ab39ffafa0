/*
 * Shows a team's sign-in footprints for one day, starting with today: a map sized to part of the
 * screen, two switchable panels for members who signed in and members who did not, and a count for
 * each. The markDate field is shared state. The date dialog replaces it, pushes it into both
 * panels and fetches again, while the "我的" tab and the tv_track click pass it in intents to other
 * screens. getTeamFootmark sends it as "strDate", and teamFootMarkSuccess fills both panels and
 * both counts. initNavigationHSV must create the panels before setdate is called on them and
 * before any response arrives.
 */
package com.cytalin.unificationattendancemodule.ui.sign.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.TextureMapView;
import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.dialog.NewSelectDateDialog;
import com.cytalin.commonunification.ui.actionbarview.ActionBarView;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.base.CustomTabEntity;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.CalendarUtil;
import com.cytalin.instantmessage.base.utils.DisplayUtil;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.unificationapilibrary.attendance.AttendanceRequestApi;
import com.cytalin.unificationapilibrary.attendance.entity.TrackByTeamDataEntity;
import com.cytalin.unificationapilibrary.attendance.response.TrackByTeamResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationattendancemodule.R;
import com.cytalin.unificationattendancemodule.app.AttendanceApplication;
import com.cytalin.unificationattendancemodule.ui.util.SimpleMapHelper;
import com.cytalin.unificationattendancemodule.ui.view.TrackListNewSignView;
import com.cytalin.unificationattendancemodule.ui.view.TrackListNoSignView;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

public class KaoQinGroupTrackMainActivity extends CommonActivity implements View.OnClickListener {

    private ActionBarView actionbar;
    private NetStatusView net_status_view;
    private TextView tv_select_time;

    private FrameLayout mViewPager1;
    private FrameLayout mViewPager2;
    private TrackListNewSignView trackListNewSignView;
    private TrackListNoSignView trackListNoSignView;

    private SimpleMapHelper mapHelper;

    private String markDate;
    private TextView latestnum, nosignnum, latesttext, nosigntext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate is called, and the view fields used in initView
        // are never assigned in this class.
        setContentView(R.layout.activity_kaoqin_group);
        super.onCreate(savedInstanceState);

        // The default date is today's, formatted "yyyy-MM-dd", which is also the form sent to the
        // server and shown in tv_select_time.
        markDate = CalendarUtil.getCurrentDate("yyyy-MM-dd");

        initView();
        initNavigationHSV();
        setListener();
        trackListNewSignView.setdate(markDate);
        trackListNoSignView.setdate(markDate);
        getTeamFootmark();
    }

    private void initView() {
        actionbar.setLightStatusBar();
        actionbar.setActionBarTitle("单位足迹");

        TextureMapView textureMapView = (TextureMapView) findViewById(R.id.bmapView);
        // The map height is 40% of DisplayUtil.heightPixels, truncated to an int; for example,
        // 2000 px gives 800 px.
        textureMapView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) ((DisplayUtil.heightPixels) * (0.4))));

        tv_select_time.setText(markDate);
        TextView tv_all = (TextView) findViewById(R.id.tv_track);
        // Clicks go through ClickProxy to this activity's onClick, which dispatches on the view
        // id.
        tv_all.setOnClickListener(new ClickProxy(1000L, this, null));
        initTitleLatestView();
        initTitleNoSignView();
        // The tab titles are reset to black first, and then the signed-in tab is given the
        // highlight colour.
        clearTitleStatus();
        latestnum.setTextColor(getResources().getColor(R.color.unification_resource_module_titlecolor));
        latesttext.setTextColor(getResources().getColor(R.color.unification_resource_module_titlecolor));
        mapHelper = new SimpleMapHelper(true, textureMapView, this);
    }

    private void initTitleLatestView() {
        findViewById(R.id.latest_ll).setOnClickListener(new ClickProxy(1000L, this, null));
    }

    private void initTitleNoSignView() {
        findViewById(R.id.nosign_ll).setOnClickListener(new ClickProxy(1000L, this, null));
    }

    /**
     * Resets all four title views to black. changeView only colours the selected tab and never
     * un-colours the other one, so this must run before it when switching.
     */
    private void clearTitleStatus() {
        nosignnum.setTextColor(getResources().getColor(R.color.unification_resource_module_common_text_black));
        nosigntext.setTextColor(getResources().getColor(R.color.unification_resource_module_common_text_black));
        latestnum.setTextColor(getResources().getColor(R.color.unification_resource_module_common_text_black));
        latesttext.setTextColor(getResources().getColor(R.color.unification_resource_module_common_text_black));
    }

    private void initNavigationHSV() {
        trackListNewSignView = new TrackListNewSignView(this);
        // Each container is emptied first so that it holds exactly one panel's root view.
        mViewPager1.removeAllViews();
        mViewPager1.addView(trackListNewSignView.getRootView());

        trackListNoSignView = new TrackListNoSignView(this);
        mViewPager2.removeAllViews();
        mViewPager2.addView(trackListNoSignView.getRootView());

        changeView(0);
    }

    /**
     * Position 0 shows the signed-in panel, and any other value shows the not-signed panel.
     */
    private void changeView(int position) {
        if (position == 0) {
            mViewPager1.setVisibility(View.VISIBLE);
            mViewPager2.setVisibility(View.GONE);
            latestnum.setTextColor(getResources().getColor(R.color.unification_resource_module_titlecolor));
            latesttext.setTextColor(getResources().getColor(R.color.unification_resource_module_titlecolor));

        } else {
            mViewPager2.setVisibility(View.VISIBLE);
            mViewPager1.setVisibility(View.GONE);
            nosignnum.setTextColor(getResources().getColor(R.color.unification_resource_module_titlecolor));
            nosigntext.setTextColor(getResources().getColor(R.color.unification_resource_module_titlecolor));
        }
    }

    private void setListener() {
        List<CustomTabEntity> list = new ArrayList<>();
        // Adds a single right-hand action bar tab titled "我的" with the id "myTrack".
        CustomTabEntity bean = new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return "我的";
            }
        };
        bean.setTabId("myTrack");
        list.add(bean);
        actionbar.setActionBarRightData(true, list);
        actionbar.setOnTabSelectListener(new ActionBarView.OnActionBarClickListener() {
            @Override
            public void onActionBarClick(View view, CustomTabEntity item) {
                // The "back" id closes the screen, and any other id, which here can only be
                // "myTrack", opens the personal track screen.
                if ("back".equals(item.getTabId())) {
                    finish();
                } else {
                    // markMonth is the "yyyy-MM" year and month of markDate. If stringToDate
                    // returns null, it stays an empty string.
                    Date date = CalendarUtil.stringToDate(markDate);
                    String markMonth = "";
                    if (date != null) {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
                        markMonth = simpleDateFormat.format(date);
                    }

                    Intent intent = StartActivityTools.getActivityIntent(KaoQinGroupTrackMainActivity.this, "PersonTrackDetailActivity");
                    intent.putExtra("loginTokenInfo", loginTokenInfo);
                    intent.putExtra("markMonth", markMonth);
                    intent.putExtra("currentDay", markDate);
                    // When there is no user, the name and photo extras are sent as empty strings
                    // rather than omitted.
                    intent.putExtra("memberName", user != null ? user.getUserRealName() : "");
                    intent.putExtra("memberPhoto", user != null ? user.getUserAvator() : "");
                    intent.putExtra("title", "我的");
                    startActivity(intent);

                }
            }
        });

        net_status_view.setReloadListener(new NetStatusView.ReloadListner() {
            @Override
            public void reload() {
                net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_LOADING);
                getTeamFootmark();
            }
        });
        tv_select_time.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new NewSelectDateDialog(KaoQinGroupTrackMainActivity.this, "选择时间").tipShow(new BaseDialog.TipCallBack() {
                    @Override
                    public void tipCallBack(Object result) {
                        // The dialog result is cast to String and used as the new date. The label
                        // and both panels are updated before the new request is sent.
                        markDate = (String) result;
                        tv_select_time.setText(markDate);
                        trackListNewSignView.setdate(markDate);
                        trackListNoSignView.setdate(markDate);
                        getTeamFootmark();
                    }
                });
            }
        }, null));
    }

    private void getTeamFootmark() {
        Map<String, String> header = AttendanceApplication.getAppImp().getHeader();
        // The token for the current login is added to the application's header map under
        // "Authorization".
        header.put("Authorization", AttendanceApplication.getAppImp().getLoginTokenInfoToken(KaoQinGroupTrackMainActivity.this.loginTokenInfo));
        // The raw commons-collections LinkedMap keeps parameters in insertion order.
        Map<String, String> params = new LinkedMap();
        params.put("strDate", markDate);

        AttendanceRequestApi.getSignFootMarkList(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return AttendanceApplication.getAppImp().getLoginTokenInfoBusinessUrl(KaoQinGroupTrackMainActivity.this.loginTokenInfo);
            }
        }, header, params, new RequestListener<TrackByTeamResponse>() {

            @Override
            public void requestCallBack(TrackByTeamResponse result) {
                // A null or invalid result only shows failure; both panels and both counts keep
                // whatever they showed before.
                if (result != null) {
                    if (result.isVaild()) {
                        teamFootMarkSuccess(result);
                    } else {
                        net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
                    }
                } else {
                    net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
                }
            }
        });

    }

    /**
     * This is only called with a non-null, valid result, so result itself is not checked here.
     */
    private void teamFootMarkSuccess(TrackByTeamResponse result) {
        TrackByTeamDataEntity dataEntity = result.getData();
        if (dataEntity != null) {
            net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA);
            trackListNewSignView.addDatas(dataEntity.signinList);
            trackListNoSignView.addDatas(dataEntity.signinNoList);
            // The counts come from the entity's count getters, not from the sizes of the lists
            // passed to the panels.
            latestnum.setText(dataEntity.getSigninCount() + "");
            nosignnum.setText(dataEntity.getSigninNoListCount() + "");
        } else {
            // With no data, the lists are emptied and the counts show zero.
            net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_NO_DATA);
            trackListNewSignView.addDatas(new ArrayList<>());
            trackListNoSignView.addDatas(new ArrayList<>());
            latestnum.setText("0");
            nosignnum.setText("0");
        }
    }

    @Override
    public void onClick(View v) {
        // Each of the three clickable views registered in initView through ClickProxy ends up
        // here.
        int id = v.getId();
        if (id == R.id.tv_track) {
            // The location map screen receives the same date and login token, so it loads that
            // day's team footprints.
            Intent intent = StartActivityTools.getActivityIntent(KaoQinGroupTrackMainActivity.this, "KaoQinGroupTrackLocationMapActivity");
            intent.putExtra("loginTokenInfo", loginTokenInfo);
            intent.putExtra("markDate", markDate);
            startActivity(intent);
        } else if (id == R.id.latest_ll) {
            // Resetting the titles before changeView leaves only the newly selected tab
            // highlighted.
            clearTitleStatus();
            changeView(0);
        } else if (id == R.id.nosign_ll) {
            clearTitleStatus();
            changeView(1);
        }
    }

    @Override
    public void onDestroy() {
        // The map helper is released before the superclass teardown.
        mapHelper.onDestroy();
        super.onDestroy();
    }

}
