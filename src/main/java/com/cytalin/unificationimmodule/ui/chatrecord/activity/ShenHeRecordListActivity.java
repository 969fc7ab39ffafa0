/*
 * Shows one parent session's audit child records in two tabs, unprocessed (status "0") and
 * processed (status "1"), and keeps them in a local record store. getSummary asks the server for
 * the two counts, rebuilds the tabs with those counts, then selects the remembered tab again.
 * getmessagelist fetches a server page for the current tab, saves each record locally with this
 * screen's userSessionId as its parent, and then getSessionFromLocal reads the visible page back
 * from local storage. The fields index, loadMore and currentTab are shared by the tab, refresh,
 * search and reload handlers, and each handler resets or advances them before it loads.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.task.AsyncTask;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.im.db.dbservice.LocalRecordService;
import com.cytalin.unificationapilibrary.im.organ.entity.OrganEntity;
import com.cytalin.unificationapilibrary.im.record.ImRecordRequestApi;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecord;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecordDataEntity;
import com.cytalin.unificationapilibrary.im.record.entity.RecordStatusTab;
import com.cytalin.unificationapilibrary.im.record.response.ImRecordDataResponse;
import com.cytalin.unificationapilibrary.im.record.response.RecordInfoResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.ui.chatrecord.adapter.CompanyShenHeRecordListAdapter;
import com.cytalin.unificationmanagement.library.customview.ClearEditText;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;
import com.cytalin.unificationmanagement.library.customview.SwipeMenuListview.SwipeMenuListView;
import com.cytalin.unificationmanagement.library.customview.customtab.listener.CustomTabEntity;
import com.cytalin.unificationmanagement.library.customview.customtab.listener.OnTabSelectListener;
import com.cytalin.unificationmanagement.library.customview.customtab.view.MyTabLayout;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListMenuView;
import com.cytalin.unificationroot.event.EventBusObject;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONObject;

public class ShenHeRecordListActivity extends CommonActivity {


    private PullToRefreshListMenuView list_view;

    private CompanyShenHeRecordListAdapter adapter;

    private ClearEditText et_search_record;

    /**
     * Parent id sent to the server as "parentId" and handed on to the group detail screen; the
     * local store is keyed by userSessionId instead.
     */
    private String sessionId;
    /*用户消息会话id*/
    private String userSessionId;
    /**
     * Gateway address handed to the adapter; the requests below take their URL from the user
     * object instead.
     */
    private String messageGatewayUrl;
    /*分页的页码*/
    private int index = 1;
    /*是否是加载更多*/
    private boolean loadMore = false;

    /**
     * Shows loading, has-data or no-data states, and its reload action restarts from the summary.
     */
    private NetStatusView net_status_view;

    private MyTabLayout mytab_record_status;

    private String sessionName;
    private String sessionType;

    /**
     * Read from ExtraDataUtil under this class's simple name, so the caller must store it under
     * that key before starting the screen; null is treated the same as id "0".
     */
    private OrganEntity enterprise;

    /**
     * 当前tab
     */
    private int  currentTab = 0;

    /**
     * Loads nothing directly. The first list load goes through getSummary, because getmessagelist
     * and getSessionFromLocal read the current tab entity, which exists only after the tab data
     * has been set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before the base class's onCreate runs, so the layout is already
        // in place while the base class initialises.
        setContentView(R.layout.shenhe_record_activity);
        super.onCreate(savedInstanceState);
        setActionbarHeight(R.id.linear_actionbar_root);

        sessionName = getIntent().getStringExtra("sessionName");
        userSessionId = getIntent().getStringExtra("userSessionId");
        sessionId = getIntent().getStringExtra("sessionId");
        sessionType = getIntent().getStringExtra("sessionType");
        messageGatewayUrl = getIntent().getStringExtra("messageGatewayUrl");
        enterprise = (OrganEntity)
                ExtraDataUtil.getInstance().get(getClass().getSimpleName(),"enterprise");

        initview();
        setListener();
        // Registered before any request starts, so a child-record update posted while the first
        // load is running still reaches onEventMainThread.
        EventBus.getDefault().register(this);
        getSummary();
    }


    private void initview() {
        setActionBarTitle(sessionName, R.id.title);
        // BOTH turns on pull-down, which reloads from page 1 and refreshes the counts, and
        // pull-up, which loads the next page.
        list_view.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new CompanyShenHeRecordListAdapter(ShenHeRecordListActivity.this,messageGatewayUrl);
        list_view.setAdapter(adapter);
    }

    private void setListener() {

        setActionbarIcon(R.drawable.back, R.id.left_icon, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Switching tabs starts again from page 1 of the new status. With search text present,
        // only local records are filtered and nothing is fetched.
        mytab_record_status.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(View view,int position) {
                index = 1;
                loadMore = false;
                currentTab = position;
                if (et_search_record.length() > 0) {
                    getSessionFromLocal();
                } else {
                    getmessagelist();
                }
            }

            @Override
            public void onTabReselect(View view,int position) {

            }

            @Override
            public void onTabLongClick(View view,int position) {

            }
        });
        list_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<SwipeMenuListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                // Pull-down goes through getSummary so the tab counts are refreshed too; the list
                // reload then follows from the tab selection done at the end of that callback.
                index = 1;
                loadMore = false;
                if (et_search_record.length() > 0) {
                    getSessionFromLocal();
                } else {
                    getSummary();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                // index is not reset here. It already points at the next server page because
                // getmessagelist advances it after each successful page.
                loadMore = true;
                if (et_search_record.length() > 0) {
                    getSessionFromLocal();
                } else {
                    getmessagelist();
                }
            }
        });

        et_search_record.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text change restarts from page 1. Non-empty text searches only the local
                // store, and clearing the text fetches the server page again.
                if (et_search_record.length() > 0) {
                    loadMore = false;
                    index = 1;
                    getSessionFromLocal();
                } else {
                    index = 1;
                    loadMore = false;
                    getmessagelist();
                }
            }
        });

        net_status_view.setReloadListener(new NetStatusView.ReloadListner() {

            @Override
            public void reload() {
                net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_LOADING);
                index = 1;
                loadMore = false;
                getSummary();
            }
        });
        // Only sessions of type "12" get the group detail icon. Its extras go through
        // ExtraDataUtil keyed by the target screen's name, and a tap does nothing while
        // userSessionId is blank.
        if ("12".equals(sessionType)) {
            setActionbarIcon(R.drawable.group_detail, R.id.right_icon, new
                    View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (StringUtils.isBlank(userSessionId)) {
                                return;
                            }
                            Intent intent = StartActivityTools.getActivityIntent(ShenHeRecordListActivity.this,
                                    "GroupDetailActivity");
                            ExtraDataUtil.getInstance().put("GroupDetailActivity", "sessionId", sessionId);
                            ExtraDataUtil.getInstance().put("GroupDetailActivity", "userSessionId", userSessionId);
                            ExtraDataUtil.getInstance().put("GroupDetailActivity", "sessionType", sessionType);
                            startActivity(intent);
                        }
                    });
        }
    }

    /**
     * The enterprise id picks the query type: null or id "0" sends queryType "1" with no
     * enterpriseId, and any other id sends queryType "2" with that id. The counts arrive as
     * doubles and are cut to whole numbers, so 7.0 shows as "未处理(7)". A null response, an invalid
     * response, null data or an empty map all produce the same two tabs with counts of 0, so the
     * tab bar always holds exactly these two entries in this order.
     */
    private void getSummary() {
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        Map<String, String> param = new LinkedMap();
        if (enterprise != null) {
            if ("0".equals(enterprise.getId())) {
                param.put("queryType", "1");
            } else {
                param.put("enterpriseId", enterprise.getId());
                param.put("queryType", "2");
            }
        } else {
            param.put("queryType", "1");
        }

        param.put("parentId", sessionId);
        JSONObject jsonParam = new JSONObject(param);
        ImRecordRequestApi.getCompanyShenheImRecordSummary(new ConfigServer() {

            @Override
            public String getServerUrl() {
                return user.getMessageCenterGatewayUrl();
            }
        }, header, jsonParam, null, new RequestListener<BaseResponse<Map<String, Double>, String>>() {


            @Override
            public void requestCallBack(BaseResponse<Map<String, Double>, String> response) {
                if(response != null){
                    if(response.isVaild()){
                        Map<String,Double> result = response.getData();
                        if(result != null){
                            if(!result.isEmpty()){
                                List<CustomTabEntity> data = new ArrayList<>();
                                RecordStatusTab tabStatus1 = new RecordStatusTab();
                                tabStatus1.setTabTitle("未处理(" + BigDecimal.valueOf(result.get("unDoCount")).intValue()
                                        + ")");
                                tabStatus1.setRecordStatus("0");
                                data.add(tabStatus1);
                                RecordStatusTab tabStatus2 = new RecordStatusTab();
                                tabStatus2.setTabTitle("已处理(" + BigDecimal.valueOf(result.get("finishedCount")).intValue()
                                        + ")");
                                tabStatus2.setRecordStatus("1");
                                data.add(tabStatus2);
                                mytab_record_status.setTabData(data);
                            } else {
                                List<CustomTabEntity> data = new ArrayList<>();
                                RecordStatusTab tabStatus1 = new RecordStatusTab();
                                tabStatus1.setTabTitle("未处理(0)");
                                tabStatus1.setRecordStatus("0");
                                data.add(tabStatus1);
                                RecordStatusTab tabStatus2 = new RecordStatusTab();
                                tabStatus2.setTabTitle("已处理(0)");
                                tabStatus2.setRecordStatus("1");
                                data.add(tabStatus2);
                                mytab_record_status.setTabData(data);
                            }
                        } else {
                            List<CustomTabEntity> data = new ArrayList<>();
                            RecordStatusTab tabStatus1 = new RecordStatusTab();
                            tabStatus1.setTabTitle("未处理(0)");
                            tabStatus1.setRecordStatus("0");
                            data.add(tabStatus1);
                            RecordStatusTab tabStatus2 = new RecordStatusTab();
                            tabStatus2.setTabTitle("已处理(0)");
                            tabStatus2.setRecordStatus("1");
                            data.add(tabStatus2);
                            mytab_record_status.setTabData(data);
                        }
                    } else {
                        List<CustomTabEntity> data = new ArrayList<>();
                        RecordStatusTab tabStatus1 = new RecordStatusTab();
                        tabStatus1.setTabTitle("未处理(0)");
                        tabStatus1.setRecordStatus("0");
                        data.add(tabStatus1);
                        RecordStatusTab tabStatus2 = new RecordStatusTab();
                        tabStatus2.setTabTitle("已处理(0)");
                        tabStatus2.setRecordStatus("1");
                        data.add(tabStatus2);
                        mytab_record_status.setTabData(data);
                    }
                } else {
                    List<CustomTabEntity> data = new ArrayList<>();
                    RecordStatusTab tabStatus1 = new RecordStatusTab();
                    tabStatus1.setTabTitle("未处理(0)");
                    tabStatus1.setRecordStatus("0");
                    data.add(tabStatus1);
                    RecordStatusTab tabStatus2 = new RecordStatusTab();
                    tabStatus2.setTabTitle("已处理(0)");
                    tabStatus2.setRecordStatus("1");
                    data.add(tabStatus2);
                    mytab_record_status.setTabData(data);
                }
                // Runs on every outcome. It selects the remembered tab again after the tab data
                // has been replaced, so the list reload happens on the same status the user was
                // viewing.
                mytab_record_status.clickTab(null, currentTab);
            }
        });
    }


    /**
     * Called only when the search box is empty. The JSON body carries the filters (query type,
     * parentId and the current tab's status), while param carries the page number from index and a
     * fixed page size of 20.
     */
    private void getmessagelist() {
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        Map<String, String> param = new LinkedMap();

        Map<String, String> search = new LinkedMap();

        if (!StringUtils.isEmpty(et_search_record.getText().toString())) {
            search.put("sessionName", et_search_record.getText().toString());
        }
        if (enterprise != null) {
            if ("0".equals(enterprise.getId())) {
                search.put("queryType", "1");
            } else {
                search.put("enterpriseId", enterprise.getId());
                search.put("queryType", "2");
            }
        } else {
            search.put("queryType", "1");
        }

        search.put("parentId", sessionId);
        search.put("sessionStatus", ((RecordStatusTab)mytab_record_status.getCurrentTabEntity()).getRecordStatus());


        ImApplication.getAppImp().getPageNum(param, index);
        param.put("pageSize", "20");
        JSONObject jsonParam = new JSONObject(search);
        ImRecordRequestApi.getCompanyShenheImRecordListByPage(new ConfigServer() {

            @Override
            public String getServerUrl() {
                return user.getMessageCenterGatewayUrl();
            }
        }, header, jsonParam, param, new RequestListener<ImRecordDataResponse>() {

            @Override
            public void requestCallBack(ImRecordDataResponse response) {
                // Whether or not the request succeeds, the list is then read from local storage,
                // so records saved earlier are still shown when the fetch fails.
                if (response != null && response.isVaild()) {
                    ImRecordDataEntity entity = response.getData();
                    if (entity != null) {
                        List<ImRecord> list = entity.getList();
                        for (ImRecord imRecord : list) {
                            /*更新本地消息列表*/
                            imRecord.setParentId(userSessionId);
                            imRecord.setLoginUserId(user.getUserId());
                            imRecord.setLoginIdentityId(user.getMyCurrentIdentity());
                            imRecord.setKeyId(imRecord.getUserSessionId());
                            LocalRecordService.getInstance(ImApplication.getAppImp()
                                    .getApplication(),
                                    ImRecord.class).insert(imRecord);
                        }
                        // The page number moves on only when data came back, so a failed page is
                        // requested again on the next pull-up.
                        index++;
                    }
                }
                getSessionFromLocal();
            }
        });
    }


    /**
     * 从本地获取消息列表
     */
    private void getSessionFromLocal() {
        String lastestMessageTime = "";
        // On load more, the last row's latest message time acts as the paging cursor; otherwise an
        // empty cursor asks for the first page.
        if (loadMore && adapter.getCount() > 0) { //当前为加载更多
            ImRecord lastImRecord = adapter.getItem(adapter.getCount() - 1);
            if (lastImRecord != null) {
                lastestMessageTime = lastImRecord.getLastestMessageTime();
            } else {
                lastestMessageTime = "";
            }
        }
        final String finalLastestMessageTime = lastestMessageTime;
        // The tab status and search text are read here on the UI thread and captured as finals, so
        // the background query does not touch views.
        final String recordStatus = ((RecordStatusTab)mytab_record_status.getCurrentTabEntity()).getRecordStatus();
        final String searchText = et_search_record.getText().toString();
        new AsyncTask<Void, Void, List<ImRecord>>() {

            @Override
            protected List<ImRecord> doInBackground(Void... params) {
                List<ImRecord> list = LocalRecordService.getInstance(ImApplication.getAppImp()
                        .getApplication(),
                        ImRecord.class).getSessionListByPage(user.getUserId(), "",
                        "", userSessionId,
                        recordStatus,
                        finalLastestMessageTime,searchText);
                return list;
            }

            @Override
            protected void onPostExecute(List<ImRecord> list) {
                super.onPostExecute(list);
                // Called before the null check, so the pull indicator stops even when the query
                // returned nothing.
                list_view.onRefreshComplete();
                if (list != null) {
                    if (!loadMore) {
                        adapter.clear();
                    }
                    adapter.addData(list);

                    if (!loadMore) {
                        list_view.getRefreshableView().setSelection(0);
                    } else {
                        // Scrolls to the first appended row. For example, with 20 rows shown and 5
                        // added, the count is 25 and the selection is 25 - 5 = 20.
                        list_view.getRefreshableView().setSelection(adapter.getCount() - list.size());
                    }
                    if (adapter.getCount() > 0) {
                        net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA);
                    } else {
                        net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_NO_DATA);
                    }
                }


            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Runs before the event is passed to child views, so the adapter receives the raw screen
     * coordinates of every touch, including touches the list itself handles.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        adapter.setRawXRawY(x, y);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Announces an update for this parent userSessionId before unregistering. This screen's
        // own handler reacts only to the child-record type, so it ignores this event.
        EventBus.getDefault().post(new EventBusObject
                ("notification_record_update_byusersessionid", userSessionId));
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers events on the main thread to a method named onEventMainThread; the event's
     * message holds the child record's userSessionId.
     */
    public void onEventMainThread(EventBusObject eventBusObject) {
        if ("notification_childrecord_update_byusersessionid".equals(eventBusObject.getType())) {
            getSessionDetail(eventBusObject.getMessage());
        }
    }


    /**
     * 根据userSessionId获取会话详情并存入本地
     */
    private void getSessionDetail(final String userSessionId) {
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        Map<String, String> param = new LinkedMap();
        param.put("userSessionId", userSessionId);
        ImRecordRequestApi.getSessionDetail(new ConfigServer() {

            @Override
            public String getServerUrl() {
                return user.getMessageCenterGatewayUrl();
            }
        }, header, param, new RequestListener<RecordInfoResponse>() {

            @Override
            public void requestCallBack(RecordInfoResponse response) {
                if (response != null && response.isVaild() && response.getData() != null) {
                    // The record is stored with the same parent and login ids that getmessagelist
                    // uses, so the local page query finds it next to the paged records.
                    ImRecord record = response.getData();
                    record.setParentId(ShenHeRecordListActivity.this.userSessionId);
                    record.setLoginUserId(user.getUserId());
                    record.setLoginIdentityId(user.getMyCurrentIdentity());
                    record.setKeyId(record.getUserSessionId());
                    LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(),
                            ImRecord.class).insert(record);
                    // Runs only after a successful save. It refreshes both the counts and, through
                    // the tab selection, the visible list, so a record whose status changed
                    // appears under its new tab.
                    getSummary();
                }
            }
        });
    }
}
