/*
 * Shows one member's attendance statistics for a chosen date: a header with name, avatar and
 * attendance group, and a pull-to-refresh list of time-axis entries. The member id, name, avatar
 * id and starting date come from the shared ExtraDataUtil store, which
 * PeopleAttendanceListActivity fills before it starts this screen. A single request method,
 * statisticsAttendanceInfoByUser, runs on create, after a date is picked, on pull-down and on
 * reload from the status view. Its callback replaces the list and sets the status view. The text
 * in lv_select_time is both what the user sees and the date sent with the request.
 */
package com.cytalin.unificationattendancemodule.ui.attendancestatistics.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.dialog.NewSelectDateDialog;
import com.cytalin.commonunification.ui.actionbarview.ActionBarView;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.base.CustomTabEntity;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.attendance.AttendanceRequestApi;
import com.cytalin.unificationapilibrary.attendance.entity.AttendanceGroupEntity;
import com.cytalin.unificationapilibrary.attendance.entity.StatisticsAttendInfoDataEntity;
import com.cytalin.unificationapilibrary.attendance.entity.StatisticsAttendInfoEntity;
import com.cytalin.unificationapilibrary.attendance.response.StatisticsAttendInfoResponse;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationattendancemodule.R;
import com.cytalin.unificationattendancemodule.app.AttendanceApplication;
import com.cytalin.unificationattendancemodule.ui.attendancestatistics.adapter.AttendStatisticsByUserListAdapter;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.cytalin.unificationmanagement.library.customview.LeftTxtRightIconView;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

/**
 * 考勤记录（个人）
 */
public class AttendStatisticsByUserActivity extends CommonActivity {
    private ActionBarView actionbar;

    private LeftTxtRightIconView lv_select_time;//选择时间
    private RoundImageView iv_statistics_user_avator;//用户头像
    private TextView tv_statistics_user_name;//用户姓名
    private TextView tv_statistics_group;//考勤组
    private PullToRefreshListView listview_tv_statistics;//列表
    private AttendStatisticsByUserListAdapter statisticsByUserListAdapter;

    private NetStatusView net_status_view;//无网络或无数据提示

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate and initView. Keep this order, because initView
        // uses view fields that this class never assigns.
        setContentView(R.layout.attend_statistics_by_user_layout);
        super.onCreate(savedInstanceState);
        initView();
        setListener();

        // The first load uses the date text that initView copied from attend_date.
        statisticsAttendanceInfoByUser();
    }

    private void initView() {
        actionbar.setLightStatusBar();
        actionbar.setActionBarTitle("个人统计");

        // Only pull-from-start is enabled, so pulling down reloads the whole list and there is no
        // paging.
        listview_tv_statistics.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        statisticsByUserListAdapter = new AttendStatisticsByUserListAdapter(this);
        listview_tv_statistics.setAdapter(statisticsByUserListAdapter);

        // Concatenating with "" turns the stored value into a String, so a null value would be
        // shown as the text "null".
        lv_select_time.setTextData(ExtraDataUtil.getInstance().get("attend_date") + "");

        tv_statistics_user_name.setText(ExtraDataUtil.getInstance().get("attend_userName") + "");
        // The avatar URL is built from attend_userAvatorId and loaded asynchronously with the
        // application's shared user-logo display options.
        ImageLoader.getInstance().displayImage(
                RegisterRequestApi.getUserAvatorUrl(ExtraDataUtil.getInstance().get("attend_userAvatorId") + ""),
                iv_statistics_user_avator, AttendanceApplication.userLogoDisplayImgOption);
    }

    private void setListener() {
        actionbar.setOnTabSelectListener(new ActionBarView.OnActionBarClickListener() {
            @Override
            public void onActionBarClick(View tabView, CustomTabEntity entity) {
                finish();
            }
        });

        //选择时间
        lv_select_time.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new NewSelectDateDialog(AttendStatisticsByUserActivity.this, "选择时间").tipShow(new BaseDialog.TipCallBack() {
                    @Override
                    public void tipCallBack(Object obj) {
                        // The dialog returns the picked date as a String. It is written into the
                        // view first, because the request below reads strDate from that view's
                        // text.
                        String s = (String) obj;
                        lv_select_time.setTextData(s);
                        statisticsAttendanceInfoByUser();
                    }
                });
            }
        }, null));

        listview_tv_statistics.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down re-requests the date that is currently shown, and the callback ends
                // the refresh indicator.
                statisticsAttendanceInfoByUser();
            }
        });

        net_status_view.setReloadListener(new NetStatusView.ReloadListner() {
            @Override
            public void reload() {
                statisticsAttendanceInfoByUser();
            }
        });
    }

    /**
     * 获取经过统计后个人的考勤信息
     */
    private void statisticsAttendanceInfoByUser() {
        // The header map comes from the application, and the token from loginTokenInfo is added to
        // it as Authorization.
        Map<String, String> header = AttendanceApplication.getAppImp().getHeader();
        header.put("Authorization", StringUtils.nullToString(AttendanceApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo)));
        // identityId comes from the shared store and strDate from the date view's current text, so
        // whatever date is displayed is the date requested.
        Map<String, String> param = new LinkedMap();
        param.put("identityId", ExtraDataUtil.getInstance().get("identityId") + "");
        param.put("strDate", lv_select_time.getTextString());

        AttendanceRequestApi.getAttendanceInfoByUser(new ConfigServer() {
            @Override
            public String getServerUrl() {
                // The base URL is resolved from loginTokenInfo each time the request asks for it.
                return AttendanceApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo);
            }
        }, header, param, new RequestListener<StatisticsAttendInfoResponse>() {
            @Override
            public void requestCallBack(StatisticsAttendInfoResponse result) {
                // The refresh indicator is stopped first on every outcome, so a failed response
                // does not leave the list stuck in refreshing.
                listview_tv_statistics.onRefreshComplete();

                // If the response is null or invalid, the status becomes NET_FAILD and the old
                // rows stay. If it is valid with null data, the status becomes NET_SUCCESS_NO_DATA
                // and the old rows also stay. Otherwise the group label and the rows are replaced.
                if (null != result) {
                    if (result.isVaild()) {
                        StatisticsAttendInfoDataEntity dataEntity = result.getData();
                        if (null != dataEntity) {
                            AttendanceGroupEntity attendanceGroupEntity = dataEntity.getAttendgroup();
                            if (null != attendanceGroupEntity) {
                                // An empty group name and a missing group both show the no-group
                                // text.
                                if (!StringUtils.isEmpty(attendanceGroupEntity.attendgroupName)) {
                                    tv_statistics_group.setText("考勤组:" + attendanceGroupEntity.attendgroupName);
                                } else {
                                    tv_statistics_group.setText("暂无考勤组");
                                }
                            } else {
                                tv_statistics_group.setText("暂无考勤组");
                            }

                            // Each entry is tagged with list item type 1 before it is added. The
                            // adapter is cleared first, so a reload replaces rows instead of
                            // appending them.
                            List<StatisticsAttendInfoEntity> list = dataEntity.getTimeAxisList();
                            for (int i = 0, size = list.size(); i < size; i++) {
                                list.get(i).setListItemType(1);
                            }
                            statisticsByUserListAdapter.clear();
                            statisticsByUserListAdapter.addData(list);

                            // The status follows the row count after the replace; for example, an
                            // empty timeAxisList gives NET_SUCCESS_NO_DATA.
                            if (statisticsByUserListAdapter.getCount() > 0) {
                                net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA);
                            } else {
                                net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_NO_DATA);
                            }
                        } else {
                            net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_NO_DATA);
                        }
                    } else {
                        net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
                    }
                } else {
                    net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        // netConnected is not declared in this class. On the first resume the adapter is empty
        // unless the request has already answered, so NO_DATA can show until the callback sets the
        // status again.
        super.onResume();
        // This runs on every resume, including right after onCreate. It sets the status from
        // netConnected and the rows the list already holds.
        net_status_view.setNetDisConnectView(netConnected ? (statisticsByUserListAdapter.getCount() > 0 ? NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA : NetStatusView.NetStatus.NET_SUCCESS_NO_DATA) : NetStatusView.NetStatus.NET_FAILD);
    }
}
