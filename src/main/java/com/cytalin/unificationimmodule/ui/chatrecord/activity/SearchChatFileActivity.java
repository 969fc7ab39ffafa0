/*
 * Searches one chat session's file messages by keyword and shows them grouped by send month in a
 * pull-to-refresh list. onCreate reads the session id and an optional gateway URL from the intent,
 * builds the list, wires the listeners and runs a first search. The two pull gestures and the
 * keyboard search action all lead into searchContentInChat. That method uses the send time of the
 * last message in the adapter as a paging cursor. The refresh flag decides whether a response
 * replaces the list or extends it, and a request counter drops any response that a later request
 * has overtaken.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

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
import com.cytalin.unificationimmodule.ui.chatrecord.adapter.SearchChatFileAdapter;
import com.cytalin.unificationmanagement.library.customview.ClearEditText;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONObject;

/**
 * 聊天搜索文件界面
 */

public class SearchChatFileActivity extends CommonActivity {

    /**
     * Holds the messages as lists keyed by month label. searchContentInChat reads its last entry
     * to build the paging cursor and writes each page back into it.
     */
    private SearchChatFileAdapter searchChatFileAdapter;
    private PullToRefreshListView listview_chat_file;
    private ClearEditText et_search_record;
    /**
     * True when the next response should replace the list (first load, pull-down, keyboard search)
     * and false for a pull-up that appends. It is read again inside the response callback, not
     * captured when the request is sent.
     */
    private boolean refresh = true;
    /**
     * Incremented for every request sent. A response whose number is no longer the latest is
     * ignored.
     */
    private int requestSerial;
    /**
     * Session whose messages are searched. When it is blank, searchContentInChat returns without
     * sending anything, so the list stays empty.
     */
    private String userSessionId;
    /**
     * Optional gateway taken from the intent. When non-blank it is used instead of the logged-in
     * user's gateway, and it is also passed to the adapter.
     */
    private String messageGatewayUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.search_chat_file_layout);
        super.onCreate(savedInstanceState);
        setLightStatusBar(R.id.view_actionbar_status);
        setLightStatusBar(this, true);

        userSessionId = getIntent().getStringExtra("userSessionId");
        messageGatewayUrl = getIntent().getStringExtra("messageGatewayUrl");

        this.initView();

        this.setListener();

        this.searchContentInChat();
    }

    private void initView() {
        // Gives the soft keyboard a search key, so onEditorAction receives IME_ACTION_SEARCH.
        et_search_record.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        et_search_record.setTextColor(getResources().getColor(R.color.unification_resource_module_titlecolor));

        // Enables both gestures: pull-down reloads from the current time, and pull-up asks for the
        // page after the last shown message.
        listview_chat_file.setMode(PullToRefreshBase.Mode.BOTH);
        searchChatFileAdapter = new SearchChatFileAdapter(this, messageGatewayUrl);
        listview_chat_file.setAdapter(searchChatFileAdapter);

    }

    private void setListener() {
        setActionbarIcon(R.drawable.gray_back, R.id.left_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setTextViewVisibily("取消", R.id.right_text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listview_chat_file.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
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

        et_search_record.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A search action with blank text still returns true, so it is consumed, but no
                // request is sent. Any other action returns false, so default handling runs.
                if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                    if (!StringUtils.isBlank(et_search_record.getText().toString())) {
                        refresh = true;
                        searchContentInChat();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void searchContentInChat() {

        if (StringUtils.isBlank(userSessionId)) {
            return;
        }

        // Paging cursor. A fresh load uses the current time. A pull-up uses the send time of the
        // last message in the last group, so the server continues after what is already shown. If
        // the adapter is empty, a pull-up keeps the current time and acts like a reload, except
        // that the list is not cleared.
        String currentDate = CalendarUtil.getCurrentByString();
        if (!refresh && searchChatFileAdapter.getCount() > 0) {
            List<ImChatMessageEntity> imChatMessageEntities = (List<ImChatMessageEntity>) searchChatFileAdapter.getMapItem(searchChatFileAdapter.getKey(searchChatFileAdapter.getCount() - 1));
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
        // Content type value the server filters on. The image screen builds the same body with 3
        // and no keyword.
        body.put("messageContentType", "2");
        // The keyword is sent only when it is non-blank, so a pull gesture with an empty box pages
        // through the session's messages without a keyword filter.
        if (!StringUtils.isBlank(et_search_record.getText().toString())) {
            body.put("keyword", et_search_record.getText().toString());
        }
        JSONObject jsonBody = new JSONObject(body);

        Map<String, String> query = new LinkedMap();
        // Ten messages per page. The date cursor above, not a page number, selects which page
        // comes back.
        query.put("pageSize", "10");

        final int serial = ++requestSerial;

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

                // A response that arrives after a newer request was sent is discarded, so a slow
                // earlier search cannot overwrite the results for a later keyword. Stopping the
                // refresh indicator is then left to the newer request's callback.
                if (serial != requestSerial) {
                    return;
                }

                listview_chat_file.onRefreshComplete();

                // A null or invalid response leaves the list unchanged apart from stopping the
                // refresh indicator.
                if (imChatResponse != null && imChatResponse.isVaild()) {

                    if (refresh) {
                        searchChatFileAdapter.clear();
                    }

                    Map<String, List<ImChatMessageEntity>> list = searchChatFileAdapter.getList();
                    List<ImChatMessageEntity> tempList = null;

                    if (imChatResponse.getData() != null && imChatResponse.getData().getList() != null) {
                        for (ImChatMessageEntity imChatMessageEntity :
                                imChatResponse.getData().getList()) {
                            // Groups by the year and month of the send time. A message whose month
                            // already has a group, including one built from an earlier page, is
                            // appended to that group's list instead of starting a new one.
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

                    searchChatFileAdapter.addData(list);

                }
            }
        });
    }
}
