/*
 * Shows the message list of one session, whose id comes from ExtraDataUtil, with a dismissible tip
 * banner. onCreate loads the session's ImRecord from LocalRecordService, and initView builds the
 * adapter and calls getNewMessageFromServer. That method fetches up to 20 messages newer than the
 * last one shown, or from the start on pull-down, and writes them into LocalMessageService.
 * getChatList then reads them back on a background thread into the adapter. The banner's state is
 * kept per user in ShareInfo as JSON {"tip": "show"|"hide"}. EventBus is registered in onCreate
 * and unregistered in onDestroy. Its events update or reload the list, and onDestroy posts a
 * record update whose type depends on the session type.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.ui.actionbarview.ActionBarView;
import com.cytalin.commonunification.utils.TimerUtil;
import com.cytalin.commonunification.utils.UserInfoUtils;
import com.cytalin.instantmessage.base.base.CustomTabEntity;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.task.AsyncTask;
import com.cytalin.instantmessage.base.utils.ColorUtil;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.instantmessage.base.utils.LogUtils;
import com.cytalin.instantmessage.base.utils.ShareInfo;
import com.cytalin.instantmessage.base.utils.SoftHideKeyBoardUtil;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.im.chat.ImChatRequestApi;
import com.cytalin.unificationapilibrary.im.chat.entity.ImChatEntity;
import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;
import com.cytalin.unificationapilibrary.im.chat.response.ImChatResponse;
import com.cytalin.unificationapilibrary.im.db.dbservice.LocalMessageService;
import com.cytalin.unificationapilibrary.im.db.dbservice.LocalRecordService;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecord;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.ui.chatrecord.adapter.MessageAdapter;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;
import com.cytalin.unificationmanagement.library.customview.ShapeRelativeLayout;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;
import com.cytalin.unificationroot.event.EventBusObject;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONObject;

/**
 * 协同小助手
 */
public class XieTongRobotActivity extends CommonActivity {

    private PullToRefreshListView listview_common;
    private ActionBarView actionbar;
    private NetStatusView net_status_view;

    /**
     * Loaded once in onCreate and dereferenced without a null check by initView, the fetch, the
     * local read, onDestroy and event handling, so a record must exist for userSessionId.
     */
    private ImRecord record;
    private MessageAdapter adapter;//适配器
    private String userSessionId;//会话id

    /**
     * Starts false. It becomes true on pull-down and false on pull-up. While true, the server
     * query sends an empty date and getChatList clears the adapter before adding results.
     */
    private boolean refresh = false;
    private TextView tv_tip;
    private ImageView iv_close_tip;
    private ShapeRelativeLayout linear_tip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.xietong_robot_layout);
        super.onCreate(savedInstanceState);
        actionbar.setLightStatusBar();
        // The session id comes from ExtraDataUtil under this class's simple name, not from the
        // intent.
        userSessionId = StringUtils.nullToString(ExtraDataUtil.getInstance().get(getClass().getSimpleName(), "userSessionId"));
        LocalRecordService recordService = LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class);
        record = recordService.getRecordByKeyId(userSessionId);
        initView();
        setListener();
        // Registering after initView means onEventMainThread always finds the adapter already
        // built.
        EventBus.getDefault().register(this);
        // The loading state lasts until getChatList's onPostExecute sets NET_SUCCESS_HAS_DATA.
        net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_LOADING);
    }

    /**
     * 初始化视图
     */
    protected void initView() {
        ImageView iv_loading = net_status_view.findViewById(R.id.iv_loading);
        // Tints the loading spinner with the theme value stored under "colorRes.primary".
        iv_loading.setColorFilter(ColorUtil.convertToColorInt(UserInfoUtils.getThemeValue("colorRes.primary")));
        SoftHideKeyBoardUtil.assistActivity(this);
        actionbar.setActionBarTitle(record.getSessionName());
        listview_common.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new MessageAdapter(this, false, record.getMessageGatewayUrl(), loginTokenInfo);
        listview_common.setAdapter(adapter);
        adapter.setSessionType(record.getSessionType());
        //获取新消息
        getNewMessageFromServer();
        // Banner state is stored per user under "xietong_tip_" plus the user id. A stored "show"
        // keeps the banner visible, and any other value hides it. With nothing stored, as on a
        // first visit, "show" is written and the banner shown. For example, a stored
        // {"tip":"hide"} leaves it GONE.
        String xietong_tip = ShareInfo.newInstance(this).getString("xietong_tip_" + user.getUserId());
        if (!StringUtils.isBlank(xietong_tip)) {
            Map<String, Object> map = new Gson().fromJson(xietong_tip, Map.class);
            Object tip = map.get("tip");
            if ("show".equals(tip)) {
                linear_tip.setVisibility(View.VISIBLE);
            } else {
                linear_tip.setVisibility(View.GONE);
            }
        } else {
            Map<String, Object> map = new LinkedMap();
            map.put("tip", "show");
            String str = new Gson().toJson(map);
            ShareInfo.newInstance(this).put("xietong_tip_" + user.getUserId(), str);
            linear_tip.setVisibility(View.VISIBLE);

        }

    }

    /**
     * 设置监听
     */
    private void setListener() {
        List<CustomTabEntity> tip = new ArrayList<>();
        // Both tabs have empty titles, so the bar shows only their icons. The ids "tip" and "more"
        // are the keys the click listener dispatches on.
        CustomTabEntity tip_entity = new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return "";
            }
        };
        tip_entity.setTabId("tip");
        tip_entity.setIconResource(R.drawable.icon_tip);
        tip.add(tip_entity);
        actionbar.setActionBarCenterData(true, tip);

        List<CustomTabEntity> more = new ArrayList<>();
        CustomTabEntity more_entity = new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return "";
            }
        };
        more_entity.setTabId("more");
        more_entity.setIconResource(R.drawable.more_gray);
        more.add(more_entity);
        actionbar.setActionBarRightData(true, more);

        actionbar.setOnTabSelectListener(new ActionBarView.OnActionBarClickListener() {
            @Override
            public void onActionBarClick(View v, CustomTabEntity entity) {
                // The tab id picks the action; "back" is handled here although this method adds no
                // tab with that id.
                if ("back".equals(entity.getTabId())) {
                    finish();
                }
                if ("more".equals(entity.getTabId())) {
                    // Opens the settings screen, resolved by name, for the same session id.
                    Intent settingIntent = StartActivityTools.getActivityIntent(XieTongRobotActivity.this, "MessageSettingActivity");
                    settingIntent.putExtra("userSessionId", userSessionId);
                    startActivity(settingIntent);
                }
                if ("tip".equals(entity.getTabId())) {
                    // The click toggles the stored state: "show" becomes "hide"; any other value,
                    // or no stored value, becomes "show". The banner's visibility is set to match
                    // what is written.
                    String xietong_tip = ShareInfo.newInstance(XieTongRobotActivity.this).getString("xietong_tip_" + user.getUserId());
                    if (!StringUtils.isBlank(xietong_tip)) {
                        Map<String, Object> map = new Gson().fromJson(xietong_tip, Map.class);
                        Object tip = map.get("tip");

                        if ("show".equals(tip)) {
                            linear_tip.setVisibility(View.GONE);
                            Map<String, Object> map1 = new LinkedMap();
                            map1.put("tip", "hide");
                            String str = new Gson().toJson(map1);
                            ShareInfo.newInstance(XieTongRobotActivity.this).put("xietong_tip_" + user.getUserId(), str);
                        } else {
                            linear_tip.setVisibility(View.VISIBLE);
                            Map<String, Object> map1 = new LinkedMap();
                            map1.put("tip", "show");
                            String str = new Gson().toJson(map1);
                            ShareInfo.newInstance(XieTongRobotActivity.this).put("xietong_tip_" + user.getUserId(), str);
                        }
                    } else {
                        linear_tip.setVisibility(View.VISIBLE);
                        Map<String, Object> map1 = new LinkedMap();
                        map1.put("tip", "show");
                        String str = new Gson().toJson(map1);
                        ShareInfo.newInstance(XieTongRobotActivity.this).put("xietong_tip_" + user.getUserId(), str);
                    }
                }
            }
        });
        iv_close_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing the banner always stores "hide", so it stays hidden on later visits
                // until the tip tab shows it again.
                linear_tip.setVisibility(View.GONE);
                Map<String, Object> map1 = new LinkedMap();
                map1.put("tip", "hide");
                String str = new Gson().toJson(map1);
                ShareInfo.newInstance(XieTongRobotActivity.this).put("xietong_tip_" + user.getUserId(), str);
            }
        });
        // Both directions call the same fetch, and only the refresh flag differs. Pull-down
        // reloads from the start and replaces the list; pull-up asks for messages after the last
        // one shown and appends them.
        listview_common.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh = true;
                //获取新消息
                getNewMessageFromServer();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh = false;
                //获取新消息
                getNewMessageFromServer();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        LocalRecordService recordService = LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class);
        // A freshly read record, not the field, decides whether sender names are shown, so the
        // nickname switch value "1" takes effect each time the screen resumes.
        ImRecord record = recordService.getRecordByKeyId(userSessionId);
        if (record != null) {
            adapter.showUserName("1".equals(record.getNicknameSwitch()));
        }
    }

    /**
     * 从服务器获取新的消息
     */
    private void getNewMessageFromServer() {
        // A blank session id sends no request, and getChatList is not called either, so the
        // loading state stays.
        if (StringUtils.isBlank(userSessionId)) {
            return;
        }
        String lastMessageDate = "";
        // The date is the send time of the adapter's last item; with 20 items loaded, item 19's
        // send time is used. An empty adapter or a pull-down refresh sends an empty date.
        if (adapter.getCount() > 0) {
            ImChatMessageEntity lastMessageEntity = adapter.getItem(adapter.getCount() - 1);
            if (lastMessageEntity != null) {
                lastMessageDate = lastMessageEntity.getSendTime();
            }
        }
        if (refresh) {
            lastMessageDate = "";
        }
        // The callback reads this captured copy, so the local read uses the same date as the
        // server query even if the adapter changes meanwhile.
        final String finalLastMessageDate = lastMessageDate;

        Map<String, String> header = ImApplication.getAppImp().getHeader();
        header.put("Authorization", ImApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));
        Map<String, Object> queryMap = new LinkedMap();
        queryMap.put("lastMessageDate", lastMessageDate);
        queryMap.put("userSessionId", userSessionId);
        // The JSON body carries the date and session id; the page size of 20 is passed in a
        // separate map.
        JSONObject jsonObject = new JSONObject(queryMap);

        Map<String, String> map1 = new LinkedMap();
        map1.put("pageSize", 20 + "");
        ImChatRequestApi.getChatListBySession(new ConfigServer() {
            @Override
            public String getServerUrl() {
                // Each session's requests go to the message gateway URL stored on its record.
                return record.getMessageGatewayUrl();
            }
        }, header, jsonObject, map1, new RequestListener<ImChatResponse>() {
            @Override
            public void requestCallBack(ImChatResponse entity) {
                // A null or invalid response still reaches getChatList below, so local messages
                // are shown and the loading state ends even when the request fails.
                if (entity != null && entity.isVaild()) {
                    List<ImChatMessageEntity> list = entity.getData().getList();
                    if (list != null && list.size() > 0) {
                        for (ImChatMessageEntity imChatMessageEntity : list) {
                            String content = imChatMessageEntity.getMessageContent();
                            try {
                                JSONObject object = new JSONObject(content);
                                String systemMsgType = object.optString("systemMsgType");
                                // For content type "10" with systemMsgType "5", the locally stored
                                // message named by target.messageId is deleted. Content that is
                                // not JSON throws, the error is ignored, and the message is still
                                // stored below.
                                if ("10".equals(imChatMessageEntity.getMessageContentType())) {
                                    if ("5".equals(systemMsgType)) {
                                        JSONObject target = object.optJSONObject("target");
                                        String messageId = target.optString("messageId");
                                        LocalMessageService.getInstance(ImApplication.getAppImp().getApplication(), ImChatMessageEntity.class).deleteMessageByMessageId(messageId);
                                    }
                                }
                            } catch (Exception e) {

                            }
                            // Tagging each message with the record's session id is what lets
                            // getMessageByRecordId find it on the local read.
                            imChatMessageEntity.setRecordId(record.getSessionId());
                            imChatMessageEntity.setUserSessionId(userSessionId);
                            LocalMessageService.getInstance(ImApplication.getAppImp().getApplication(), ImChatMessageEntity.class).insert(imChatMessageEntity);
                        }
                    }
                }
                //读取本地消息
                getChatList(finalLastMessageDate);
            }

        })
        ;
    }

    /**
     * 获取本地聊天消息
     *
     * @param lastMessageDate 最后加载的消息时间
     */
    private void getChatList(final String lastMessageDate) {
        // The local query runs on the thread pool, and its result is applied on the main thread.
        // The refresh animation ends and the loading state clears whether or not rows came back.
        new AsyncTask<Void, Void, List<ImChatMessageEntity>>() {
            @Override
            protected List<ImChatMessageEntity> doInBackground(Void... params) {
                return LocalMessageService.getInstance(ImApplication.getAppImp().getApplication(), ImChatMessageEntity.class).getMessageByRecordId(record.getSessionId(), lastMessageDate);
            }

            @Override
            protected void onPostExecute(List<ImChatMessageEntity> resultList) {
                listview_common.onRefreshComplete();
                net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA);
                if (resultList != null) {
                    if (resultList.size() > 0) {
                        LogUtils.paintE(true, "resultList size=" + resultList.size(), this);
                        // On a refresh, the old list is cleared before the new rows are added;
                        // otherwise rows are appended. A null or empty result leaves the adapter
                        // untouched.
                        if (refresh) {
                            adapter.clear();
                        }
                        adapter.addData(resultList);
                        new TimerUtil(XieTongRobotActivity.this).startTimerTask(500, new TimerUtil.TimerTaskListener() {
                            @Override
                            public void executeTask() {

                            }

                            @Override
                            public void callBackAfterTask() {

                            }
                        });
                    }
                }
                super.onPostExecute(resultList);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Session types "1", "2" and "10", and "13" or "16" when record_user_type is
        // "record_customer", post a record update; every other type posts a child-record update.
        // Both carry the session id.
        if (("1".equals(record.getSessionType()) || "2".equals(record.getSessionType()) || ("16".equals(record.getSessionType()) && "record_customer".equals(ExtraDataUtil.getInstance().get(getClass().getSimpleName(), "record_user_type"))) || "10".equals(record.getSessionType()) || ("13".equals(record.getSessionType()) && "record_customer".equals(ExtraDataUtil.getInstance().get(getClass().getSimpleName(), "record_user_type"))))) {
            EventBus.getDefault().post(new EventBusObject("notification_record_update_byusersessionid", userSessionId));
        } else {
            EventBus.getDefault().post(new EventBusObject("notification_childrecord_update_byusersessionid", userSessionId));
        }
        // A blank session id also posts a new-message notice with no payload.
        if (StringUtils.isBlank(userSessionId)) {
            EventBus.getDefault().post(new EventBusObject("notification_new_message_to_ui"));
        }
        EventBus.getDefault().unregister(this);

    }

    /**
     * 接收通知
     *
     * @param object
     */
    public void onEventMainThread(EventBusObject object) {
        // Under EventBus's onEventMainThread naming, this runs on the main thread. Only messages
        // whose record id matches this session's are applied: an existing message id is replaced
        // in place and a new one appended, then the list scrolls to the last row.
        if ("notification_new_message_to_ui".equals(object.getType())) {
            ImChatMessageEntity entity = (ImChatMessageEntity) object.getObject();
            if (!StringUtils.isBlank(record.getSessionId()) && record.getSessionId().equals(entity.getRecordId())) {
                int position = adapter.getPosition("messageId", entity.getMessageId());
                if (position != -1) {
                    adapter.setData(position, entity);
                } else
                    adapter.addData(entity);
                listview_common.getRefreshableView().setSelection(adapter.getCount() - 1);
            }
        } else if ("notification_chat_refresh_message".equals(object.getType())) {
            // After clearing, the adapter count is 0, so the fetch sends an empty date and reloads
            // the session from the start whatever the refresh flag holds. A child-record update
            // without a session id is then posted.
            adapter.clear();
            getNewMessageFromServer();
            EventBus.getDefault().post(new EventBusObject("notification_childrecord_update_byusersessionid"));
        }
    }

}
