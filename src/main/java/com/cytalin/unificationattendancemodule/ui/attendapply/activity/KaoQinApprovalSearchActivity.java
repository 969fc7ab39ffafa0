/*
 * Builds a filter screen that offers a status grid and an application type grid, then returns the
 * chosen values to the screen that started it. onCreate reads the current approvalStatus and
 * definitionId from the intent and starts two independent requests. Each request's callback fills
 * one adapter, puts a 全部 entry first, and then marks the preset value as selected. The 确定 action
 * bar button packs the two selections into a result intent and finishes.
 */
package com.cytalin.unificationattendancemodule.ui.attendapply.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.ui.actionbarview.ActionBarView;
import com.cytalin.instantmessage.base.base.CustomTabEntity;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.instantmessage.base.utils.ViewBindUtil;
import com.cytalin.unificationapilibrary.attendance.AttendanceRequestApi;
import com.cytalin.unificationapilibrary.attendance.entity.AttendApplyType;
import com.cytalin.unificationapilibrary.attendance.response.AttendApplyTypeResponse;
import com.cytalin.unificationapilibrary.commonapi.entity.DictEntity;
import com.cytalin.unificationapilibrary.commonapi.response.DictResponse;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationattendancemodule.R;
import com.cytalin.unificationattendancemodule.app.AttendanceApplication;
import com.cytalin.unificationattendancemodule.ui.attendapply.adapter.ApplyCategoryListAdapter;
import com.cytalin.unificationattendancemodule.ui.attendapply.adapter.ApplyStatusListAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

public class KaoQinApprovalSearchActivity extends CommonActivity {

    private ActionBarView actionbar;
    private ApplyStatusListAdapter applyStatusListAdapter;
    private ApplyCategoryListAdapter applyCategoryListAdapter;
    /**
     * These hold the preset values from the starting intent, and each is applied as a selection
     * only after its list has been loaded.
     */
    private String definitionId, approvalStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.approval_search_activity);
        // The views are bound here, after the layout is set, so the actionbar field is usable in
        // initview.
        ViewBindUtil.bindViews(this, getWindow().getDecorView());
        approvalStatus = getIntent().getStringExtra("approvalStatus");
        definitionId = getIntent().getStringExtra("definitionId");

        initview();
        setListener();
        getApprovalStatusList();
        getAttendApplyType();
    }

    private void initview() {
        actionbar.setLightStatusBar();
        actionbar.setActionBarTitle("筛选");
        // Neither adapter has any items until its request callback runs.
        applyCategoryListAdapter = new ApplyCategoryListAdapter(context);
        applyStatusListAdapter = new ApplyStatusListAdapter(context);

        GridView gridview_state = (GridView) findViewById(R.id.gridview_state);
        GridView gridview_type = (GridView) findViewById(R.id.gridview_type);
        gridview_state.setAdapter(applyStatusListAdapter);
        gridview_type.setAdapter(applyCategoryListAdapter);
    }

    private void setListener() {
        List<CustomTabEntity> titleEntities = new ArrayList<>();
        CustomTabEntity searchEntity = new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return "确定";
            }
        };
        // The tab id "search" is what separates this button from the back tab in the click handler
        // below.
        searchEntity.setTabId("search");
        titleEntities.add(searchEntity);
        actionbar.setActionBarRightData(true, titleEntities);

        actionbar.setOnTabSelectListener(new ActionBarView.OnActionBarClickListener() {
            @Override
            public void onActionBarClick(View view, CustomTabEntity tabEntity) {
                // Back finishes without calling setResult, so the caller gets Android's default
                // RESULT_CANCELED and no extras.
                if ("back".equals(tabEntity.getTabId())) {
                    finish();
                } else {
                    Intent resultIntent = new Intent();
                    // Each extra is added only when its adapter reports a selection, so the caller
                    // must handle an absent approvalStatus or definitionId. Choosing 全部 returns
                    // the marker value "status_all" or "type_all" instead of a real id.
                    DictEntity approvalStatusDict = applyStatusListAdapter.getSelectedDict();
                    if (approvalStatusDict != null) {
                        resultIntent.putExtra("approvalStatus", approvalStatusDict.getValue());
                    }

                    AttendApplyType attendApplyType = applyCategoryListAdapter.getSelectedDict();
                    if (attendApplyType != null) {
                        resultIntent.putExtra("definitionId", attendApplyType.getDefinitionId());
                    }

                    setResult(RESULT_OK, resultIntent);
                    finish();
                }
            }
        });
    }

    /**
     * 获取申请状态
     */
    private void getApprovalStatusList() {
        Map<String, String> header = AttendanceApplication.getAppImp()
                .getHeader();
        // The token is read through getLoginTokenInfoValue with the key "token" before being
        // stored as the Authorization header.
        header.put(
                "Authorization",
                StringUtils.nullToString(AttendanceApplication
                        .getAppImp().getLoginTokenInfoValue(loginTokenInfo,"token")));

        // The single parameter asks the dictionary service for entries of type approval_status.
        Map params = new LinkedMap();
        params.put("dictType", "approval_status");
        RegisterRequestApi.getDictListByType(header, params,
                new RequestListener<DictResponse>() {
                    @Override
                    public void requestCallBack(DictResponse dictResponse) {
                        // The 全部 entry is added on every callback, even for a null or invalid
                        // response, so the status grid always has at least that one item.
                        applyStatusListAdapter.clear();
                        DictEntity allStatus = new DictEntity();
                        allStatus.setValue("status_all");
                        allStatus.setLabel("全部");
                        applyStatusListAdapter.addData(allStatus);
                        if (dictResponse != null && dictResponse.isVaild()) {
                            applyStatusListAdapter.addData((Collection) dictResponse.getData());
                        }
                        // The selection is applied after all entries are added so the preset value
                        // can match any of them. A null or unmatched approvalStatus depends on how
                        // the adapter's setSelectedDict handles it.
                        applyStatusListAdapter.setSelectedDict(approvalStatus);
                    }
                });
    }

    private void getAttendApplyType() {
        Map<String, String> header = AttendanceApplication.getAppImp()
                .getHeader();
        header.put(
                "Authorization",
                StringUtils.nullToString(AttendanceApplication
                        .getAppImp().getLoginTokenInfoValue(loginTokenInfo,"token")));
        // This request runs in parallel with the status request, and the two callbacks touch
        // separate adapters, so their order does not matter.
        AttendanceRequestApi.getAttendApplyTypeList(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return AttendanceApplication
                        .getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo);
            }
        }, header, new RequestListener<AttendApplyTypeResponse>() {
            @Override
            public void requestCallBack(AttendApplyTypeResponse
                                                attendApplyTypeResponse) {
                // The list is rebuilt as 全部 with id "type_all" followed by the server's types, for
                // example 全部 then three types gives four grid cells.
                applyCategoryListAdapter.clear();
                AttendApplyType attendApplyType = new AttendApplyType();
                attendApplyType.setDefinitionName("全部");
                attendApplyType.setDefinitionId("type_all");
                applyCategoryListAdapter.addData(attendApplyType);
                if (attendApplyTypeResponse != null) {
                    if (attendApplyTypeResponse.isVaild()) {
                        applyCategoryListAdapter.addData((Collection) attendApplyTypeResponse.getData());
                    }
                }
                // The preset definitionId is matched only after the list is complete, so passing
                // in "type_all" reselects the 全部 entry.
                applyCategoryListAdapter.setSelectedDict(definitionId);
            }
        });
    }
}
