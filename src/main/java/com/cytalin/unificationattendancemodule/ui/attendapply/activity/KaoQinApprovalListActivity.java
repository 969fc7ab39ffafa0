/*
 * Shows one list of attendance applications, ten rows a page, for subclasses that supply the list
 * type and the title. onCreate sets up the action bar and the pull-to-refresh list, then loads
 * page 1. Both pull directions and any result from the search screen go through getList, which
 * builds the request from the list type, the page and the two filter fields. Each response either
 * replaces the rows (page 1) or appends them, then updates pageNum and the status view. The
 * filters live only in definitionId and approvalStatus, so they reach the search screen and come
 * back from it as intent extras.
 */
package com.cytalin.unificationattendancemodule.ui.attendapply.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.ui.actionbarview.ActionBarView;
import com.cytalin.instantmessage.base.base.CustomTabEntity;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.unificationapilibrary.attendance.AttendanceRequestApi;
import com.cytalin.unificationapilibrary.attendance.response.ApprovalListResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationattendancemodule.R;
import com.cytalin.unificationattendancemodule.app.AttendanceApplication;
import com.cytalin.unificationattendancemodule.ui.attendapply.adapter.KaoQinApprovalListAdapter;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

/**
 * A list of applications (listType) page by page: pulling down reloads the first page, pulling up
 * adds the next; "筛选" opens the search screen, whose type and status filter the list.
 */
public abstract class KaoQinApprovalListActivity extends CommonActivity {
    /**
     * Rows asked for per page, sent as pageSize on every request.
     */
    private static final int PAGE_SIZE = 10;
    private ActionBarView actionbar;
    private PullToRefreshListView listview;
    private NetStatusView net_status_view;
    private KaoQinApprovalListAdapter adapter;
    /**
     * Last page that returned rows; a pull-up asks for pageNum + 1. It moves only when a response
     * carries data, so after page 3 an empty page 4 leaves it at 3 and the next pull-up asks for
     * page 4 again.
     */
    private int pageNum = 1;
    /**
     * Filters returned by the search screen; they are null until it first returns, and null,
     * type_all or status_all all mean no filter.
     */
    private String definitionId, approvalStatus;

    /**
     * Sent as listType; it picks which list the server returns.
     */
    protected abstract String getListType();

    protected abstract String getListTitle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and the view fields, which this class never
        // assigns, are used only after that call.
        setContentView(R.layout.approval_list_activity);
        super.onCreate(savedInstanceState);
        actionbar.setLightStatusBar();
        actionbar.setActionBarTitle(getListTitle());
        List<CustomTabEntity> right = new ArrayList<>();
        CustomTabEntity search = new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return "筛选";
            }
        };
        search.setTabId("search");
        right.add(search);
        actionbar.setActionBarRightData(true, right);
        // The back tab finishes the screen; every other tab, here only 筛选, opens the search screen
        // with request code 1, passing the login and the current filters.
        actionbar.setOnTabSelectListener(new ActionBarView.OnActionBarClickListener() {
            @Override
            public void onActionBarClick(View view, CustomTabEntity tabEntity) {
                if ("back".equals(tabEntity.getTabId())) {
                    finish();
                } else {
                    Intent intent = new Intent(KaoQinApprovalListActivity.this, KaoQinApprovalSearchActivity.class);
                    intent.putExtra("loginTokenInfo", loginTokenInfo);
                    intent.putExtra("definitionId", definitionId);
                    intent.putExtra("approvalStatus", approvalStatus);
                    startActivityForResult(intent, 1);
                }
            }
        });
        adapter = new KaoQinApprovalListAdapter(this);
        listview.setAdapter(adapter);
        // BOTH turns on pull-down and pull-up, which the listener below maps to page 1 and the
        // next page.
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                getList(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getList(pageNum + 1);
            }
        });
        getList(1);
    }

    /**
     * Requests one page; the callback uses page to decide whether to replace the rows or append to
     * them.
     */
    private void getList(final int page) {
        Map<String, String> header = AttendanceApplication.getAppImp().getHeader();
        // The header map comes from the app object, and the login token is added as Authorization
        // on each call.
        header.put("Authorization", AttendanceApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));
        // LinkedMap keeps the parameters in insertion order.
        Map<String, String> params = new LinkedMap();
        params.put("listType", getListType());
        // The page number goes to the app object together with params instead of being put here
        // directly.
        AttendanceApplication.getAppImp().getPageNum(params, page);
        params.put("pageSize", PAGE_SIZE + "");
        // A filter key is sent only for a real choice; leaving it out asks for every type or
        // status.
        if (definitionId != null && !"type_all".equals(definitionId)) {
            params.put("definitionId", definitionId);
        }
        if (approvalStatus != null && !"status_all".equals(approvalStatus)) {
            params.put("approvalStatus", approvalStatus);
        }
        AttendanceRequestApi.getApplyList(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return AttendanceApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo);
            }
        }, header, params, new RequestListener<ApprovalListResponse>() {
            @Override
            public void requestCallBack(ApprovalListResponse result) {
                // Stops the refresh indicator first, on every outcome, so a failed pull does not
                // leave the list stuck refreshing.
                listview.onRefreshComplete();
                // On failure the rows, pageNum and filters all stay as they were; only the status
                // view shows the error.
                if (result == null || !result.isVaild()) {
                    net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
                    return;
                }
                // Clearing waits for a valid response, so a failed reload keeps the old rows.
                if (page == 1) {
                    adapter.clear();
                }
                // An empty or missing page adds nothing and leaves pageNum alone; on page 1 this
                // leaves the list empty.
                if (result.getData() != null && !result.getData().isEmpty()) {
                    pageNum = page;
                    adapter.addData(result.getData());
                }
                // The status follows the whole adapter, not this page, so an empty page 5 after
                // four full pages still shows has-data.
                net_status_view.setNetDisConnectView(adapter.getCount() > 0 ? NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA : NetStatusView.NetStatus.NET_SUCCESS_NO_DATA);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any RESULT_OK with data replaces both filters. A missing
        // extra becomes null, which means no filter, and the list reloads from page 1.
        if (resultCode == RESULT_OK && data != null) {
            definitionId = data.getStringExtra("definitionId");
            approvalStatus = data.getStringExtra("approvalStatus");
            getList(1);
        }
    }
}
