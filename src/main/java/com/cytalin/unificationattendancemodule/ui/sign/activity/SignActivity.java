/*
 * Runs the field-sign screen. The map helper reports positions into location; the sign button
 * sends the latest one with the remark for strDate; the day's signs are listed from the same day
 * request the check-in screen uses. After every sign attempt the list reloads from the server. A
 * separate link opens the team track screen by its registered name and passes the login along.
 */
package com.cytalin.unificationattendancemodule.ui.sign.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.unificationapilibrary.attendance.AttendanceRequestApi;
import com.cytalin.unificationapilibrary.attendance.entity.DakaDayEntity;
import com.cytalin.unificationapilibrary.attendance.response.DakaDayResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationattendancemodule.R;
import com.cytalin.unificationattendancemodule.app.AttendanceApplication;
import com.cytalin.unificationattendancemodule.ui.util.SimpleMapHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

/** 签到: a field sign where the phone is, with a remark; the day's signs; the way to the team's tracks. */
public class SignActivity extends CommonActivity {
    private ActionBarView actionbar;
    private TextView tv_sign_location, tv_sign_hint, tv_team_track;
    private EditText et_sign_remark;
    private LinearLayout linear_sign_records;
    private Button btn_sign;

    private SimpleMapHelper mapHelper;
    /**
     * Latest position from the map helper; it is null until the first one arrives, and sign sends
     * nothing while it is null.
     */
    private BDLocation location;
    /**
     * Set once when the screen is created, so every request uses that day even after midnight.
     */
    private final String strDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and the view fields, never assigned here, are
        // used only after that call.
        setContentView(R.layout.sign_activity);
        super.onCreate(savedInstanceState);
        actionbar.setLightStatusBar();
        actionbar.setActionBarTitle("签到");
        actionbar.setOnTabSelectListener(new ActionBarView.OnActionBarClickListener() {
            @Override
            public void onActionBarClick(View view, CustomTabEntity tabEntity) {
                (getParent() != null ? getParent() : SignActivity.this).finish();
            }
        });
        mapHelper = new SimpleMapHelper(true, (TextureMapView) findViewById(R.id.bmapView), this);
        mapHelper.setDingweiListener(new SimpleMapHelper.DingweiListener() {
            @Override
            public void dingweiGetLoction(BDLocation fix) {
                // Each position replaces the last one, so a sign sends the most recent position
                // and its address.
                location = fix;
                tv_sign_location.setText(fix.getAddrStr());
            }
        });
        btn_sign.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sign();
            }
        }, null));
        tv_team_track.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The team track screen is looked up by name through StartActivityTools and
                // receives the same loginTokenInfo.
                Intent intent = StartActivityTools.getActivityIntent(SignActivity.this, "KaoQinGroupTrackMainActivity");
                intent.putExtra("loginTokenInfo", loginTokenInfo);
                startActivity(intent);
            }
        }, null));
        getSigns();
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

    private void getSigns() {
        Map<String, String> params = new LinkedMap();
        params.put("strDate", strDate);
        // Uses getDakaDay and reads only its signs list, the same reply in which the check-in
        // screen reads records.
        AttendanceRequestApi.getDakaDay(server(), header(), params, new RequestListener<DakaDayResponse>() {
            @Override
            public void requestCallBack(DakaDayResponse result) {
                // The rows are cleared before the check, so a failed reload leaves the list empty
                // rather than stale.
                linear_sign_records.removeAllViews();
                if (result != null && result.isVaild() && result.getData() != null && result.getData().signs != null) {
                    for (DakaDayEntity.DakaRecord sign : result.getData().signs) {
                        TextView row = new TextView(SignActivity.this);
                        row.setText(sign.dakaTime + " " + sign.address + " " + sign.remark);
                        linear_sign_records.addView(row);
                    }
                }
            }
        });
    }

    private void sign() {
        // With no position yet, nothing is sent and the hint asks the user to wait.
        if (location == null) {
            tv_sign_hint.setText("正在定位，请稍后");
            return;
        }
        Map<String, String> params = new LinkedMap();
        params.put("strDate", strDate);
        params.put("locationLat", location.getLatitude() + "");
        params.put("locationLon", location.getLongitude() + "");
        // A position with no address sends an empty address rather than leaving the key out.
        params.put("address", location.getAddrStr() == null ? "" : location.getAddrStr());
        // The remark goes as typed; an empty box sends an empty string.
        params.put("remark", et_sign_remark.getText().toString());
        AttendanceRequestApi.saveSign(server(), header(), params, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse result) {
                // No reply shows 签到失败, a valid reply shows 签到成功, and any other reply shows the
                // server's message.
                tv_sign_hint.setText(result == null ? "签到失败" : result.isVaild() ? "签到成功" : String.valueOf(result.getMessage()));
                // Reloads after success and failure alike, so the list shows what the server
                // holds.
                getSigns();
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
