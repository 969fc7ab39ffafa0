/*
 * Lists the image messages of one chat session, grouped by send month, in a pull-to-refresh list
 * with a network status view for the loading and empty states. It follows the same flow as the
 * file search screen but has no keyword. onCreate reads the session id and an optional gateway
 * from the intent, builds the list, wires the back button, the pull gestures and the reload
 * action, and then loads the first page. searchContentInChat pages using the send time of the last
 * shown message as a cursor, and it replaces or extends the list according to refresh.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.CalendarUtil;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.im.chat.ImChatRequestApi;
import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;
import com.cytalin.unificationapilibrary.im.chat.response.ImChatResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.ui.chatrecord.adapter.SearchChatImgAdapter;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONObject;

/**
 * 聊天图片记录界面
 */

public class SearchChatImgActivity extends CommonActivity{

    /**
     * Maps month labels to message lists. It is read for the paging cursor and extended with each
     * response.
     */
    private SearchChatImgAdapter searchChatImgAdapter;
    private PullToRefreshListView listview_chat_img;
    private NetStatusView net_status_view;
    /**
     * True for loads that replace the list (first load, pull-down, reload) and false for pull-up
     * appends. The callback reads its value when the response arrives.
     */
    private boolean refresh = true;
    private String userSessionId;
    /**
     * Optional gateway from the intent. It is used instead of the user's gateway when non-blank,
     * and it is also handed to the adapter.
     */
    private String messageGatewayUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.search_chat_img_layout);
        super.onCreate(savedInstanceState);
        setLightStatusBar(R.id.view_actionbar_status);
        setActionBarBackground(R.id.linear_actionbar, R.color.unification_resource_module_F5F5F5, -1);
        setLightStatusBar(this, true);

        userSessionId = getIntent().getStringExtra("userSessionId");
        messageGatewayUrl = getIntent().getStringExtra("messageGatewayUrl");

        this.initView();

        this.setListener();

        this.searchContentInChat();
    }

    private void initView() {
        setActionBarTitle("图片", R.id.title);
        // Both gestures are on: pull-down reloads from the current time, and pull-up asks for the
        // page after the last shown message.
        listview_chat_img.setMode(PullToRefreshBase.Mode.BOTH);
        searchChatImgAdapter = new SearchChatImgAdapter(this, messageGatewayUrl);
        listview_chat_img.setAdapter(searchChatImgAdapter);

    }

    private void setListener() {
        setActionbarIcon(R.drawable.gray_back, R.id.left_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listview_chat_img.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh = true;
                searchContentInChat();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh = false;
                searchContentInChat();
            }
        });

        net_status_view.setReloadListener(new NetStatusView.ReloadListner() {
            @Override
            public void reload() {
                // Shows the loading state and reloads from the start. The response callback later
                // switches the view to has-data or no-data.
                net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_LOADING);
                refresh = true;
                searchContentInChat();
            }
        });
    }

    private void searchContentInChat() {

        // Without a session id no request is sent, and the status view is not updated either.
        if (StringUtils.isBlank(userSessionId)) {
            return;
        }

        // For a pull-up the cursor becomes the send time of the last message in the last group. On
        // refresh, or when the adapter is empty, it stays at the current time.
        String currentDate = CalendarUtil.getCurrentByString();
        if (!refresh && searchChatImgAdapter.getCount() > 0) {
            List<ImChatMessageEntity> imChatMessageEntities = (List<ImChatMessageEntity>) searchChatImgAdapter.getMapItem(searchChatImgAdapter.getKey(searchChatImgAdapter.getCount() - 1));
            if (imChatMessageEntities
                    != null && imChatMessageEntities.size() > 0) {
                ImChatMessageEntity imChatMessageEntity = imChatMessageEntities.get(imChatMessageEntities.size() - 1);
                if (imChatMessageEntity != null) {
                    currentDate = imChatMessageEntity.getSendTime();
                }
            }
        }

        Map<String, String> header = ImApplication.getAppImp().getHeader();

        Map<String, Object> body = new LinkedMap();
        body.put("lastMessageDate", currentDate);
        body.put("userSessionId", userSessionId);
        // Content type value sent to the server. There is no keyword field, so every message of
        // this type in the session is paged.
        body.put("messageContentType", "3");
        JSONObject jsonBody = new JSONObject(body);

        Map<String, String> query = new LinkedMap();
        query.put("pageSize", "10");

        // The gateway is resolved when the request is built: the intent value if it is non-blank,
        // otherwise the logged-in user's gateway.
        ImChatRequestApi.getChatListBySession(new ConfigServer() {
            @Override
            public String getServerUrl() {

                if (!StringUtils.isBlank(messageGatewayUrl)) {
                    return messageGatewayUrl;
                }
                
                return user.getMessageGatewayUrl();
            }
        }, header, jsonBody, query, new RequestListener<ImChatResponse>() {
            @Override
            public void requestCallBack(ImChatResponse imChatResponse) {

                // The refresh indicator is stopped for every response, whether it is valid or not.
                listview_chat_img.onRefreshComplete();

                if (imChatResponse != null && imChatResponse.isVaild()) {

                    if (refresh) {
                        searchChatImgAdapter.clear();
                    }

                    Map<String, List<ImChatMessageEntity>> list = searchChatImgAdapter.getList();
                    List<ImChatMessageEntity> tempList = null;

                    if (imChatResponse.getData() != null && imChatResponse.getData().getList() != null) {
                        for (ImChatMessageEntity imChatMessageEntity :
                                imChatResponse.getData().getList()) {
                            // The key is the send time formatted as year and month. Messages in a
                            // month already present in the map are appended to its list, so a page
                            // that continues a month extends the existing group.
                            String key = CalendarUtil.StringFormat(imChatMessageEntity.getSendTime(), "yyyy年MM月");

                            if (list.containsKey(key)) {
                                tempList = list.get(key);
                                tempList.add(imChatMessageEntity);
                            } else {
                                tempList = new ArrayList<>();
                                tempList.add(imChatMessageEntity);
                                list.put(key, tempList);
                            }

                        }
                    }

                    searchChatImgAdapter.addData(list);

                } 

                // This runs even for failed responses. With an empty adapter the screen shows the
                // no-data state; otherwise the earlier data stays visible with the has-data state.
                if (searchChatImgAdapter.getCount() > 0) {
                    net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA);
                } else {
                    net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_NO_DATA);
                }
            }
        });
    }
}
