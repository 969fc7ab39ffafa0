/*
 * Lists a group's members, minus the current user, for multi-selection and removes the selected
 * ones from the group. Loading follows the same path as the admin screen: the group id and
 * optional gateway URL come from the intent, getMemListByGroup fills a GroupMemPickAdapter and
 * sets the NetStatusView state, and reload repeats the fetch. The confirm button calls
 * quitResponse, which sends the selected members' user session ids. Only on a valid reply does it
 * drop them from the list, post a chat refresh event and return the removed ids to the caller as
 * the result before finishing.
 */
package com.cytalin.unificationimmodule.ui.group.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.ObjectUtils;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.im.group.ImGroupRequestApi;
import com.cytalin.unificationapilibrary.im.group.entity.ImGroupMemEntity;
import com.cytalin.unificationapilibrary.im.group.response.ImGroupMemResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.ui.group.adapter.GroupMemPickAdapter;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;
import com.cytalin.unificationroot.event.EventBusObject;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.Predicate;
import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONArray;
import org.json.JSONObject;

public class GroupDeleteMemsActivity extends CommonActivity {

    /**
     * Group id from the "sessionId" extra; it is sent as "groupId" when listing and as "sessionId"
     * when deleting.
     */
    private String sessionId;
    private String messageGatewayUrl;
    /**
     * Shared by the back icon and the confirm text; confirm starts deletion with whatever the
     * adapter currently reports as selected.
     */
    private View.OnClickListener onclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.left_icon) {
                finish();
            } else if (id == R.id.right_text) {
                quitResponse();
            }
        }
    };

    private NetStatusView net_status_view;
    private ListView listview;
    private GroupMemPickAdapter contactAdapter;

    @Override
    protected void onCreate(Bundle arg0) {
        setContentView(R.layout.activity_gourp_delete_member);
        super.onCreate(arg0);
        setLightStatusBar(R.id.view_actionbar_status);
        sessionId = getIntent().getStringExtra("sessionId");
        messageGatewayUrl = getIntent().getStringExtra("messageGatewayUrl");
        initView();
        setListener();
        getMemListByGroup();
    }

    private void initView() {
        this.setActionBarTitle("删除成员", R.id.title);
        contactAdapter = new GroupMemPickAdapter(this, messageGatewayUrl);
        listview.setAdapter(contactAdapter);

    }

    private void setListener() {
        setActionbarIcon(R.drawable.back, R.id.left_icon, onclickListener);
        // The confirm control is registered after initView has created the adapter, which
        // quitResponse reads the selection from.
        setTextViewVisibily("确定", R.id.right_text, onclickListener);
        net_status_view.setReloadListener(new NetStatusView.ReloadListner() {
            @Override
            public void reload() {
                net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_LOADING);
                getMemListByGroup();
            }
        });
    }

    private void getMemListByGroup() {
        Map<String, String> header = ImApplication.getAppImp().getHeader();

        Map bodyMap = new LinkedMap();
        bodyMap.put("groupId", sessionId);

        ImGroupRequestApi.getMemListByGroup(new ConfigServer() {
            @Override
            public String getServerUrl() {
                if (!StringUtils.isBlank(messageGatewayUrl)) {
                    return messageGatewayUrl;
                } else {
                    return user.getMessageGatewayUrl();
                }
            }
        }, header, bodyMap, new RequestListener<ImGroupMemResponse>() {
            @Override
            public void requestCallBack(ImGroupMemResponse ImGroupMemResponse) {
                if (ImGroupMemResponse != null) {
                    if (ImGroupMemResponse.isVaild()) {
                        // Each valid response replaces all rows, so a reload rebuilds the list
                        // entirely from the server's data.
                        contactAdapter.clear();
                        if (ImGroupMemResponse.getData() != null) {
                            //不能对自己进行设置
                            Collection imMemEntities = ObjectUtils.checkList((List) ImGroupMemResponse.getData(), new Predicate() {
                                @Override
                                public boolean evaluate(Object object) {
                                    ImGroupMemEntity entity = (ImGroupMemEntity) object;
                                    // Leaving the current user out means they cannot pick
                                    // themselves for removal.
                                    return !user.getCurrentIdentityId().equals(entity.getIdentityId());
                                }
                            });
                            contactAdapter.addData(imMemEntities);
                        }
                        if (contactAdapter.getCount() > 0) {
                            net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA);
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

    private void quitResponse() {
        // A plain copy of the ids sent in the request, kept for the result intent after a
        // successful delete.
        final List<String> userSessionList = new ArrayList<String>();
        Map<String, String> header = ImApplication.getAppImp().getHeader();

        Map bodyMap = new LinkedMap();
        bodyMap.put("sessionId", sessionId);
        JSONArray jsonArray = new JSONArray();
        // Each selected member adds its user session id to both the JSON array and the list, in
        // the order getSelectList returns them; with nothing selected the array is empty and the
        // request is still sent.
        for (ImGroupMemEntity entity : contactAdapter.getSelectList()) {
            jsonArray.put(entity.getUserSessionId());
            userSessionList.add(entity.getUserSessionId());
        }
        bodyMap.put("userSessionIdList", jsonArray);
        JSONObject body = new JSONObject(bodyMap);

        ImGroupRequestApi.deleteGroupMem(new ConfigServer() {
            @Override
            public String getServerUrl() {
                if (!StringUtils.isBlank(messageGatewayUrl)) {
                    return messageGatewayUrl;
                } else {
                    return user.getMessageGatewayUrl();
                }
            }
        }, header, body, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse BaseResponse) {
                // A null or invalid reply ends silently, with no toast, and the list and selection
                // stay as they were.
                if (BaseResponse == null || !BaseResponse.isVaild()) {
                    return;
                }
                // The selected entities are removed from the adapter's backing list and the
                // adapter is notified, so the rows disappear before the screen closes.
                contactAdapter.getList().removeAll(contactAdapter.getSelectList());
                contactAdapter.notifyDataSetChanged();
                try {
                    // Pauses half a second before posting the refresh event; any exception from
                    // the sleep is swallowed and the remaining steps still run.
                    Thread.sleep(500);
                } catch (Exception e) {

                }
                // Subscribers on the default EventBus receive an EventBusObject carrying
                // "notification_chat_refresh_message".
                EventBus.getDefault().post(new EventBusObject("notification_chat_refresh_message"));
                // "deleteList" carries the ArrayList of removed user session ids, and the cast
                // works because ArrayList is Serializable; for example, removing two members
                // returns a two-element list.
                setResult(RESULT_OK,
                        new Intent().putExtra("deleteList", (Serializable) userSessionList));
                finish();
            }
        });
    }

}
