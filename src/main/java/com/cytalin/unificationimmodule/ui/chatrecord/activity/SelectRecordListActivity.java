/*
 * Lets the user pick one or more recent conversations and forward a chat message to them. onCreate
 * takes the message from the intent, sets up the list and listeners, and loads page 1 of the
 * recent session list from the message center gateway. Pull-up loads the next page, while
 * pull-down and the reload button go back to page 1. Each fetched record is written to the local
 * record store before it is added to the adapter. The send button collects the selected sessions'
 * ids and posts one forward request for the message to the message gateway.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.unificationapilibrary.im.chat.ImChatRequestApi;
import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;
import com.cytalin.unificationapilibrary.im.db.dbservice.LocalRecordService;
import com.cytalin.unificationapilibrary.im.record.ImRecordRequestApi;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecord;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecordDataEntity;
import com.cytalin.unificationapilibrary.im.record.response.ImRecordDataResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.ui.chatrecord.adapter.SelectRecordListAdapter;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 选择会话列表界面
 */

public class SelectRecordListActivity extends CommonActivity{

    /**
     * Shows the fetched session records and tracks which ones the user has selected for
     * forwarding.
     */
    private SelectRecordListAdapter adapter;
    private PullToRefreshListView list_view;
    /**
     * Page number of the next request, starting at 1. It is advanced only after a valid response
     * with data, so a failed load requests the same page again.
     */
    private int index = 1;
    /**
     * Message to forward, read from the intent extra "message". Its id goes into the forward
     * request body.
     */
    private ImChatMessageEntity message;
    /**
     * Switches between the loading, has-data and no-data states. It is updated after every
     * session-list response.
     */
    private NetStatusView net_status_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.select_record_activity);
        super.onCreate(savedInstanceState);
        setLightStatusBar(R.id.view_actionbar_status);
        message = (ImChatMessageEntity) getIntent().getSerializableExtra("message");
        initview();
        setListener();
        getSessionFromLocal();
    }

    private void initview() {
        setActionBarTitle("选择会话",R.id.title);
        adapter = new SelectRecordListAdapter(this);
        // No mode is set here; page 1 sets the list to BOTH when it arrives.
        list_view.setAdapter(adapter);
    }

    private void setListener() {
        setActionbarIcon(R.drawable.back, R.id.left_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        net_status_view.setReloadListener(new NetStatusView.ReloadListner() {
            @Override
            public void reload() {
                // Shows loading and fetches page 1 again. The adapter is cleared only when that
                // page arrives, not here.
                net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_LOADING);
                index = 1;
                getSessionFromLocal();
            }
        });

        list_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                index = 1;
                getSessionFromLocal();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Uses index as left by the last successful page, so it requests the page after
                // it.
                getSessionFromLocal();
            }
        });

        setTextViewVisibily("发送", R.id.right_text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection comes from the adapter. With nothing selected, only a prompt toast
                // is shown and no request is sent.
                Collection<ImRecord> temp = adapter.getSelectRecordList();
                if (temp.size() > 0) {

                    List<String> list = new ArrayList<>();

                    // Only the session ids are sent, in the order the selection collection yields
                    // them.
                    for (ImRecord record: temp) {
                        list.add(record.getSessionId());
                    }

                    Map<String, String> head = ImApplication.getAppImp().getHeader();
                    Map<String, Object> body = new LinkedMap();
                    JSONArray jsonArray = new JSONArray(list);
                    // The forward body holds the message id, the current identity as sender, and
                    // the target session ids as a JSON array.
                    body.put("messageId", message.getMessageId());
                    body.put("fromObjectId", user.getCurrentIdentityId());
                    body.put("sessionIds", jsonArray);
                    JSONObject requestBody = new JSONObject(body);

                    // Forwarding goes to the message gateway, while the session list is fetched
                    // from the message center gateway.
                    ImChatRequestApi.forwardMessage(new ConfigServer() {
                        @Override
                        public String getServerUrl() {
                            return user.getMessageGatewayUrl();
                        }
                    }, head, requestBody, new RequestListener<BaseResponse>() {
                        @Override
                        public void requestCallBack(BaseResponse baseResponse) {
                            // On success the screen closes. An invalid response shows the server's
                            // message and a null response shows a generic failure toast; both
                            // leave the selection in place.
                            if (baseResponse != null) {
                                if (baseResponse.isVaild()) {
                                    finish();
                                } else {
                                    ToastUtil.showToast(SelectRecordListActivity.this,baseResponse.getMessage());
                                }
                            } else {
                                ToastUtil.showToast(SelectRecordListActivity.this,"发送失败");
                            }
                        }
                    });
                } else {
                    ToastUtil.showToast(SelectRecordListActivity.this,"请选择一个会话");
                }
            }
        });

    }

    /**
     * 分页获取最近会话，并存入本地
     */
    private void getSessionFromLocal() {

        Map<String, String> head = ImApplication.getAppImp().getHeader();
        Map<String, Object> body = new LinkedMap();
        // Paging goes in the query parameters: ImApplication adds the page number for index, and
        // the page size is fixed at 20. The JSON body is empty.
        Map<String, String> params = new LinkedMap();
        ImApplication.getAppImp().getPageNum(params, index);
        params.put("pageSize", "20");
        JSONObject jsonBody = new JSONObject(body);

        ImRecordRequestApi.getMyImRecordLastestListByPage(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return user.getMessageCenterGatewayUrl();
            }
        }, head, jsonBody, params, new RequestListener<ImRecordDataResponse>() {
            @Override
            public void requestCallBack(ImRecordDataResponse imRecordResponse) {
                list_view.onRefreshComplete();
                if (imRecordResponse != null && imRecordResponse.isVaild()) {
                    ImRecordDataEntity imRecordDataEntity = imRecordResponse.getData();
                    if (imRecordDataEntity != null) {
                        List<ImRecord> templist = imRecordDataEntity.getList();
                        // Each record is stamped with the logged-in user and identity and keyed by
                        // its user session id before it is inserted into the local record store.
                        // The local rows are therefore tied to the account that fetched them.
                        for (ImRecord imRecord:templist) {
                            imRecord.setLoginUserId(user.getUserId());
                            imRecord.setLoginIdentityId(user.getCurrentIdentityId());
                            imRecord.setKeyId(imRecord.getUserSessionId());
                            LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).insert(imRecord);
                        }
                        int pageNum = imRecordDataEntity.getPageNum();
                        int pageSize = imRecordDataEntity.getPageSize();
                        // A first page means a fresh load. It clears the old rows and re-enables
                        // pull-up in case an earlier short page turned it off.
                        if (pageNum == 1) {
                            list_view.setMode(PullToRefreshBase.Mode.BOTH);
                            adapter.clear();
                        }
                        // Pull-up is switched off once a page returns fewer records than pageSize,
                        // which marks the last page.
                        if (templist.size() < pageSize) {
                            list_view.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                        // Advances only after the page is stored. For example, with pageSize 20, a
                        // first page of 20 records leaves both gestures on and moves index from 1
                        // to 2, while a page of 7 turns pull-up off.
                        index++;
                        adapter.addData(templist);
                    }
                }

                // This runs for every response, failed ones included. An empty adapter shows the
                // no-data state even when the request failed.
                if (adapter.getCount() > 0) {
                    net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA);
                } else {
                    net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_NO_DATA);
                }
            }
        });
    }

}
