/*
 * Runs the check-in screen. onCreate loads the day's rules and records, asks the host for location
 * permission, then waits; each location the map helper reports is kept in location. Tapping the
 * button calls daka, which sends the stored position for strDate and, on success, reloads the day
 * so the new record appears. Locating starts only when start_location comes back through EventBus,
 * so the order register, post, then wait matters. header and server are built again for each
 * request from loginTokenInfo.
 */
package com.cytalin.unificationattendancemodule.ui.daka.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.TextureMapView;
import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.ui.actionbarview.ActionBarView;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.base.CustomTabEntity;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.unificationapilibrary.attendance.AttendanceRequestApi;
import com.cytalin.unificationapilibrary.attendance.entity.DakaDayEntity;
import com.cytalin.unificationapilibrary.attendance.response.DakaDayResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationattendancemodule.R;
import com.cytalin.unificationattendancemodule.app.AttendanceApplication;
import com.cytalin.unificationattendancemodule.ui.util.SimpleMapHelper;
import com.cytalin.unificationroot.event.EventBusObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

import de.greenrobot.event.EventBus;

/**
 * 打卡: the day's rules of the member's attendance group and the day's check-ins; checking in sends
 * where the phone is, and the server refuses it outside the group's range.
 */
public class NewDaKaActivity extends CommonActivity {
    private ActionBarView actionbar;
    private TextView tv_daka_rule, tv_daka_location, tv_daka_hint;
    private LinearLayout linear_daka_records;
    private Button btn_daka;

    private SimpleMapHelper mapHelper;
    /**
     * Latest position from the map helper; it is null until the first one arrives, and daka sends
     * nothing while it is null.
     */
    private BDLocation location;
    /**
     * Set once when the screen is created; a screen left open past midnight still reads and writes
     * that day.
     */
    private final String strDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and the view fields, never assigned here, are
        // used only after that call.
        setContentView(R.layout.new_daka_activity);
        super.onCreate(savedInstanceState);
        actionbar.setLightStatusBar();
        actionbar.setActionBarTitle("打卡");
        // Any action-bar tap closes the screen, or its parent activity when there is one.
        actionbar.setOnTabSelectListener(new ActionBarView.OnActionBarClickListener() {
            @Override
            public void onActionBarClick(View view, CustomTabEntity tabEntity) {
                (getParent() != null ? getParent() : NewDaKaActivity.this).finish();
            }
        });
        mapHelper = new SimpleMapHelper(true, (TextureMapView) findViewById(R.id.bmapView), this);
        mapHelper.setDingweiListener(new SimpleMapHelper.DingweiListener() {
            @Override
            public void dingweiGetLoction(BDLocation fix) {
                // Each new position replaces the old one, so a check-in sends the most recent
                // position and its address.
                location = fix;
                tv_daka_location.setText(fix.getAddrStr());
            }
        });
        btn_daka.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                daka();
            }
        }, null));
        // Registering before posting lets the start_location reply reach onEventMainThread even if
        // it comes back at once.
        EventBus.getDefault().register(this);
        // The host asks for the location permission and answers with "start_location".
        EventBus.getDefault().post(new EventBusObject("check_permission1"));
        getDakaDay();
    }

    /**
     * The header map comes from the app object, with the login token added as Authorization; it is
     * built again for each request.
     */
    private Map<String, String> header() {
        Map<String, String> header = AttendanceApplication.getAppImp().getHeader();
        header.put("Authorization", AttendanceApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));
        return header;
    }

    /**
     * The URL is looked up from loginTokenInfo at the moment the request asks for it.
     */
    private ConfigServer server() {
        return new ConfigServer() {
            @Override
            public String getServerUrl() {
                return AttendanceApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo);
            }
        };
    }

    private void getDakaDay() {
        Map<String, String> params = new LinkedMap();
        params.put("strDate", strDate);
        AttendanceRequestApi.getDakaDay(server(), header(), params, new RequestListener<DakaDayResponse>() {
            @Override
            public void requestCallBack(DakaDayResponse result) {
                // On failure only the rule text changes, to the server's message or to a fallback
                // when there is no response; the earlier records stay.
                if (result == null || !result.isVaild() || result.getData() == null) {
                    tv_daka_rule.setText(result != null ? result.getMessage() : "获取考勤规则失败");
                    return;
                }
                DakaDayEntity day = result.getData();
                tv_daka_rule.setText("考勤组:" + day.attendgroupName + " 上班" + day.workTime + " 下班" + day.offWorkTime
                        + "\n地点:" + day.address + " 范围" + day.range + "米");
                // The rows are cleared first, so reloading after a check-in replaces them instead
                // of repeating them.
                linear_daka_records.removeAllViews();
                if (day.records != null) {
                    for (DakaDayEntity.DakaRecord record : day.records) {
                        TextView row = new TextView(NewDaKaActivity.this);
                        // A dakaType of 1 reads 上班; any other value, null included, reads 下班.
                        row.setText(("1".equals(record.dakaType) ? "上班 " : "下班 ") + record.dakaTime + " " + record.status + " " + record.address);
                        linear_daka_records.addView(row);
                    }
                }
            }
        });
    }

    private void daka() {
        // With no position yet, nothing is sent and the hint asks the user to wait.
        if (location == null) {
            tv_daka_hint.setText("正在定位，请稍后");
            return;
        }
        Map<String, String> params = new LinkedMap();
        params.put("strDate", strDate);
        params.put("locationLat", location.getLatitude() + "");
        params.put("locationLon", location.getLongitude() + "");
        // A position with no address sends an empty address rather than leaving the key out.
        params.put("address", location.getAddrStr() == null ? "" : location.getAddrStr());
        AttendanceRequestApi.saveDaka(server(), header(), params, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse result) {
                if (result != null && result.isVaild()) {
                    tv_daka_hint.setText("打卡成功");
                    // Reloads the day so the new record appears in the list.
                    getDakaDay();
                } else {
                    // Failure shows the server's message, or 打卡失败 when there is no response; the
                    // location and the rows stay as they were.
                    tv_daka_hint.setText(result != null ? String.valueOf(result.getMessage()) : "打卡失败");
                }
            }
        });
    }

    /**
     * EventBus calls this on the main thread for each EventBusObject posted; only start_location
     * starts locating, and every other type is ignored.
     */
    public void onEventMainThread(EventBusObject busObj) {
        if ("start_location".equals(busObj.getType())) {
            mapHelper.dingWei();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the screen goes, so no later event reaches it; then the map is
        // released.
        EventBus.getDefault().unregister(this);
        mapHelper.onDestroy();
        super.onDestroy();
    }
}
