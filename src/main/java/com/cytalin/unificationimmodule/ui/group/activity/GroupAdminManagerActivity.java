/*
 * Shows a group's members, minus the current user, in a list used for choosing administrators.
 * onCreate reads the group id and an optional gateway URL from the intent extras, binds a
 * GroupAdminManagerAdapter, wires the back icon and the reload handler, then fetches the members.
 * getMemListByGroup posts the group id, and its callback refills the adapter and sets the
 * NetStatusView to has-data, no-data or failed. The reload handler shows the loading state and
 * repeats the same fetch.
 */
package com.cytalin.unificationimmodule.ui.group.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.ObjectUtils;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.im.group.ImGroupRequestApi;
import com.cytalin.unificationapilibrary.im.group.entity.ImGroupMemEntity;
import com.cytalin.unificationapilibrary.im.group.response.ImGroupMemResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.ui.group.adapter.GroupAdminManagerAdapter;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.Predicate;
import org.apache.commons.collections.map.LinkedMap;

public class GroupAdminManagerActivity extends CommonActivity {

    /**
     * Group id from the "sessionId" extra; it is sent to the server under the key "groupId".
     */
    private String sessionId;
    /**
     * Optional gateway URL from the intent; when it is blank, every request falls back to the
     * user's own gateway URL.
     */
    private String messageGatewayUrl;

    private NetStatusView net_status_view;
    private ListView listview;
    private GroupAdminManagerAdapter contactAdapter;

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
        this.setActionBarTitle("设置管理员", R.id.title);
        // The adapter receives the intent's gateway URL exactly as read, so it may be null or
        // blank.
        contactAdapter = new GroupAdminManagerAdapter(this, messageGatewayUrl);
        listview.setAdapter(contactAdapter);

    }

    private void setListener() {
        setActionbarIcon(R.drawable.back, R.id.left_icon, new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        // Reload first switches the view to the loading state, then reruns getMemListByGroup,
        // whose callback replaces that state with the outcome.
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

        // getServerUrl is evaluated when the API asks for it, not here: a non-blank intent URL
        // wins, and a null or blank extra leads to user.getMessageGatewayUrl().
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
                        // The adapter is cleared only on a valid response, so a failed reload
                        // keeps the earlier rows under the failed state, while a valid response
                        // with null data empties the list and ends in no-data.
                        contactAdapter.clear();
                        if (ImGroupMemResponse.getData() != null) {
                            //不能对自己进行设置
                            Collection imMemEntities = ObjectUtils.checkList((List) ImGroupMemResponse.getData(), new Predicate() {
                                @Override
                                public boolean evaluate(Object object) {
                                    ImGroupMemEntity entity = (ImGroupMemEntity) object;
                                    // The predicate is true for a member whose identity id differs
                                    // from the current user's, so a group holding only the current
                                    // user yields no rows and the no-data view.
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
                        // An invalid response and a null response both map to the same failed
                        // state.
                        net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
                    }
                } else {
                    net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
                }
            }
        });
    }
}
