/*
 * Builds the attendance application home screen: a grid of application types loaded from the
 * server, plus four rows that open list screens. onCreate sets the layout, prepares the adapter,
 * wires the listeners and starts the first load. Pull-to-refresh runs the same load again.
 * getAttendApplyType is the only writer of the grid adapter. Tapping a grid item opens a form
 * screen picked by the item's definitionCode, and each opened screen receives the same
 * loginTokenInfo.
 */
package com.cytalin.unificationattendancemodule.ui.attendapply.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.ui.actionbarview.ActionBarView;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.OnItemClickProxy;
import com.cytalin.instantmessage.base.base.CustomTabEntity;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.attendance.AttendanceRequestApi;
import com.cytalin.unificationapilibrary.attendance.entity.AttendApplyType;
import com.cytalin.unificationapilibrary.attendance.response.AttendApplyTypeResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationattendancemodule.R;
import com.cytalin.unificationattendancemodule.app.AttendanceApplication;
import com.cytalin.unificationattendancemodule.ui.attendapply.adapter.AttendApplyTypeListAdapter;
import com.cytalin.unificationmanagement.library.customview.GridViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.MyScrollView;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshScrollView;

import java.util.Collection;
import java.util.Map;

/**
 * @ClassName AttendApplyActivity
 * @Deprecription 考勤申请
 */
public class AttendApplyActivity extends CommonActivity {

    /**
     * None of the view fields is assigned in this class, so every later use of them relies on
     * their being populated before initView runs.
     */
    private ActionBarView actionbar;
    private PullToRefreshScrollView pull_scrollview;
    private LinearLayout linear_wait_list, linear_patch_list, linear_chaosong_list,
            linear_leave_list;
    private GridViewForScrollView grid_apply_type;

    /**
     * Created in initView and filled only by the getAttendApplyType callback, which clears it
     * first.
     */
    private AttendApplyTypeListAdapter attendApplyTypeListAdapter;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate runs, and the view setup below comes only after
        // both.
        setContentView(R.layout.attendapply_activity);
        super.onCreate(savedInstanceState);
        initView();
        setListener();

        // Starts the first load, so the grid stays empty until the server answers.
        getAttendApplyType();
    }

    private void initView() {
        actionbar.setLightStatusBar();
        actionbar.setActionBarTitle("申请");

        // The adapter gets the same loginTokenInfo that is passed on to every screen this activity
        // opens.
        attendApplyTypeListAdapter = new AttendApplyTypeListAdapter(this, loginTokenInfo);
        grid_apply_type.setAdapter(attendApplyTypeListAdapter);
    }

    private void setListener() {
        actionbar.setOnTabSelectListener(new ActionBarView.OnActionBarClickListener() {
            @Override
            public void onActionBarClick(View view, CustomTabEntity tabEntity) {
                // Any action bar tab click closes the screen, since the tab entity is never
                // checked.
                finish();
            }
        });

        pull_scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<MyScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                // A pull reloads the whole list, and the callback clears the adapter first, so
                // repeated pulls do not stack duplicate entries.
                getAttendApplyType();
            }
        });

        // Each of the four rows wraps its listener in a ClickProxy with the same arguments, then
        // starts its list screen with only loginTokenInfo as an extra.
        linear_wait_list.setOnClickListener(new ClickProxy(1000, new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AttendApplyActivity.this, KaoQinApprovalMyDaibanListActivity.class);
                intent.putExtra("loginTokenInfo", loginTokenInfo);
                startActivity(intent);
            }
        }, null));
        linear_patch_list.setOnClickListener(new ClickProxy(1000, new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AttendApplyActivity.this, KaoQinApprovalMyDoneListActivity.class);
                intent.putExtra("loginTokenInfo", loginTokenInfo);
                startActivity(intent);
            }
        }, null));
        linear_chaosong_list.setOnClickListener(new ClickProxy(1000, new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AttendApplyActivity.this, KaoQinApprovalMyCcListActivity.class);
                intent.putExtra("loginTokenInfo", loginTokenInfo);
                startActivity(intent);
            }
        }, null));
        linear_leave_list.setOnClickListener(new ClickProxy(1000, new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AttendApplyActivity.this, KaoQinApprovalMySendListActivity.class);
                intent.putExtra("loginTokenInfo", loginTokenInfo);
                startActivity(intent);
            }
        }, null));
        grid_apply_type.setOnItemClickListener(new OnItemClickProxy(1000, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the grid's adapter and is cast directly, so the adapter must
                // hold AttendApplyType objects.
                AttendApplyType attendApplyType = (AttendApplyType) parent.getAdapter().getItem(position);
                // A null item makes the tap a no-op.
                if (attendApplyType != null) {
                    //definitionCode:
                    //jiaban
                    //xiaojia
                    //qingjia
                    //buka
                    //waichu
                    //chuchai
                    String definitionCode = attendApplyType.getDefinitionCode();
                    String definitionId = attendApplyType.getDefinitionId();
                    // The constant comes first in each equals call, so a null definitionCode falls
                    // through every branch without throwing. Any code outside the six listed also
                    // opens nothing.
                    if ("jiaban".equals(definitionCode)) {
                        Intent intent = new Intent(AttendApplyActivity.this, ApprovalExtraWork_activity.class);
                        intent.putExtra("loginTokenInfo", loginTokenInfo);
                        // Every form screen gets the tapped type's definitionId alongside
                        // loginTokenInfo, for example a "qingjia" item starts
                        // ApprovalLeave_Activity with both extras.
                        intent.putExtra("definitionId", definitionId);
                        startActivity(intent);
                    } else if ("xiaojia".equals(definitionCode)) {
                        Intent intent = new Intent(AttendApplyActivity.this, ApprovalXiaojiaActivity.class);
                        intent.putExtra("loginTokenInfo", loginTokenInfo);
                        intent.putExtra("definitionId", definitionId);
                        startActivity(intent);
                    } else if ("qingjia".equals(definitionCode)) {
                        Intent intent = new Intent(AttendApplyActivity.this, ApprovalLeave_Activity.class);
                        intent.putExtra("loginTokenInfo", loginTokenInfo);
                        intent.putExtra("definitionId", definitionId);
                        startActivity(intent);
                    } else if ("buka".equals(definitionCode)) {
                        Intent intent = new Intent(AttendApplyActivity.this, ApprovalBukaActivity.class);
                        intent.putExtra("loginTokenInfo", loginTokenInfo);
                        intent.putExtra("definitionId", definitionId);
                        startActivity(intent);
                    } else if ("waichu".equals(definitionCode)) {
                        Intent intent = new Intent(AttendApplyActivity.this, ApprovalOutActivity.class);
                        intent.putExtra("loginTokenInfo", loginTokenInfo);
                        intent.putExtra("definitionId", definitionId);
                        startActivity(intent);
                    } else if ("chuchai".equals(definitionCode)) {
                        Intent intent = new Intent(AttendApplyActivity.this, ApprovalBussinessTripActivity.class);
                        intent.putExtra("loginTokenInfo", loginTokenInfo);
                        intent.putExtra("definitionId", definitionId);
                        startActivity(intent);
                    }
                }
            }
        }, null));
    }

    private void getAttendApplyType() {
        // The shared header map gets its Authorization entry overwritten on each call with the
        // current token, or the result of nullToString when the token is null.
        Map<String, String> header = AttendanceApplication.getAppImp()
                .getHeader();
        header.put(
                "Authorization",
                StringUtils.nullToString(AttendanceApplication
                        .getAppImp().getLoginTokenInfoToken(loginTokenInfo)));
        // The base URL is supplied lazily through ConfigServer and read from loginTokenInfo at
        // request time.
        AttendanceRequestApi.getAttendApplyTypeList(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return StringUtils.nullToString(AttendanceApplication
                        .getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo));
            }
        }, header, new RequestListener<AttendApplyTypeResponse>() {
            @Override
            public void requestCallBack(AttendApplyTypeResponse
                                                attendApplyTypeResponse) {
                // Clearing happens before the response is checked, so a failed or null response
                // leaves the grid empty rather than showing stale types.
                attendApplyTypeListAdapter.clear();
                // The refresh indicator is stopped on every outcome, including failures.
                pull_scrollview.onRefreshComplete();
                if (attendApplyTypeResponse != null) {
                    if (attendApplyTypeResponse.isVaild()) {
                        // The data is cast to a raw Collection to match the adapter's addData
                        // signature.
                        attendApplyTypeListAdapter.addData((Collection) attendApplyTypeResponse
                                .getData());
                    } else {
                        // An invalid response and a null response both show the same failure
                        // toast.
                        ToastUtil.showToast(AttendApplyActivity
                                .this, "获取审批单失败");
                    }
                } else {
                    ToastUtil.showToast(AttendApplyActivity
                            .this, "获取审批单失败");
                }
            }
        });
    }
}
