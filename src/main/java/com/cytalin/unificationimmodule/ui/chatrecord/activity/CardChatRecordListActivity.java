/*
 * Shows the chat sessions and members tied to one card task or business item, and lets the user
 * open, delete or start chats. getRecordList runs from onResume and from both pull gestures. It
 * fetches sessions, tags each one and caches it in LocalRecordService, refills the session
 * adapter, then passes a merged member list to dealUserData, which filters it and may prepend a
 * placeholder group row. Chat creation starts when EventBus delivers one of two event types;
 * createSession picks a group or single-chat endpoint, caches the returned session and reloads.
 * businessType and bridgeData, read once in bindViewsInit, choose the endpoints and ids.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.ui.actionbarview.ActionBarView;
import com.cytalin.commonunification.utils.BridgeDataEntity;
import com.cytalin.commonunification.utils.OnItemClickProxy;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.base.CustomTabEntity;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.CalendarUtil;
import com.cytalin.instantmessage.base.utils.ColorUtil;
import com.cytalin.instantmessage.base.utils.DisplayUtil;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.instantmessage.base.utils.MapUtil;
import com.cytalin.instantmessage.base.utils.ObjectUtils;
import com.cytalin.instantmessage.base.utils.ShareInfo;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.modulebridgelibrary.activity.PickUserListActivity;
import com.cytalin.modulebridgelibrary.adapter.CardMemberListAdapter;
import com.cytalin.unificationapilibrary.card.CardRequestApi;
import com.cytalin.unificationapilibrary.card.entity.Member;
import com.cytalin.unificationapilibrary.card.response.CardMemberResponse;
import com.cytalin.unificationapilibrary.im.db.dbservice.LocalRecordService;
import com.cytalin.unificationapilibrary.im.record.ImRecordRequestApi;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecord;
import com.cytalin.unificationapilibrary.im.record.response.RecordResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.ui.chatrecord.adapter.ChatRecordListAdapter;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.SwipeMenuListview.SwipeMenu;
import com.cytalin.unificationmanagement.library.customview.SwipeMenuListview.SwipeMenuCreator;
import com.cytalin.unificationmanagement.library.customview.SwipeMenuListview.SwipeMenuItem;
import com.cytalin.unificationmanagement.library.customview.SwipeMenuListview.SwipeMenuListView;
import com.cytalin.unificationmanagement.library.customview.SwipeMenuListview.SwipeMenuListViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.MyScrollView;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshScrollView;
import com.cytalin.unificationroot.event.EventBusObject;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.apache.commons.collections.Predicate;
import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Relies on loginTokenInfo, a field it inherits from CommonActivity, and on actionbar, list_view,
 * listview_record and listview_memberlist being non-null by the time bindViewsInit runs, since no
 * code in this class assigns them.
 */
public class CardChatRecordListActivity extends CommonActivity {

    /**
     * Pull-to-refresh container around both lists. Its mode is set to BOTH in initview and each
     * pull direction reloads the whole list, so every load callback must call onRefreshComplete to
     * stop the indicator.
     */
    private PullToRefreshScrollView list_view;
    private ActionBarView actionbar;
    /**
     * Session rows backed by adapter; their swipe menus come from the creator that setListMenuView
     * installs again after every load.
     */
    private SwipeMenuListViewForScrollView listview_record;
    /**
     * Member rows backed by cardMembersListAdapter; dealUserData replaces its contents after each
     * load.
     */
    private ListViewForScrollView listview_memberlist;

    /**
     * Holds the ImRecord rows currently shown. Each load clears it before adding fresh server
     * data, and dealUserData both reads its list and may insert a placeholder at position 0.
     */
    private ChatRecordListAdapter adapter;

    /**
     * Receives bridgeData at construction in initview, so bridgeData has to be read before
     * initview runs.
     */
    private CardMemberListAdapter cardMembersListAdapter;

    /**
     * Card or business context copied from ExtraDataUtil. getRecordList sends no request while it
     * is null, and its task id, business id, business args and user list feed almost every request
     * and cached record.
     */
    private BridgeDataEntity bridgeData;

    /**
     * Routes every branch in the class. The literal "yewu" selects the business-id endpoints and
     * bridgeData.getBusinessId; any other value selects the task-based endpoints keyed by
     * bridgeData.getTaskId. dealUserData also compares it with "create_card_group_chat".
     */
    private String businessType;

    /**
     * Intent extra that is only carried back out in the broadcast sent from onDestroy.
     */
    private String aClass;

    /**
     * The layout is inflated before super.onCreate, so whatever CommonActivity does with views
     * during its own onCreate already finds the layout in place.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.card_record_members_activity);
        super.onCreate(savedInstanceState);
    }

    /**
     * Reads the launch data, then builds the views and listeners, then subscribes to EventBus. No
     * load is started here; getRecordList first runs from onResume.
     */
    @Override
    protected void bindViewsInit() {
        super.bindViewsInit();
        actionbar.setLightStatusBar();
        aClass = getIntent().getStringExtra("aClass");
        // Both values are looked up in ExtraDataUtil under the scope "CardChatRecordListActivity",
        // the simple class name. The launching code must have stored them under that scope and
        // these keys before starting this activity.
        businessType = StringUtils.nullToString(ExtraDataUtil.getInstance().get(CardChatRecordListActivity.this.getClass().getSimpleName(), "businessType"));
        // The cast yields null when nothing was stored. initview still passes that null to
        // CardMemberListAdapter, and getRecordList then skips its requests.
        bridgeData = (BridgeDataEntity) ExtraDataUtil.getInstance().get(CardChatRecordListActivity.this.getClass().getSimpleName(), "bridgeData");


        initview();
        setListener();

        // Registering here lets onEventMainThread receive the session-creation events. The
        // matching unregister is in onDestroy; without it this destroyed activity would stay
        // subscribed.
        EventBus.getDefault().register(this);
    }

    /**
     * Adds a single right-hand action-bar entry with id "add", turns on pulling in both
     * directions, and attaches empty adapters to the two lists.
     */
    private void initview() {
        List<CustomTabEntity> tempList = new ArrayList<>();


        // getTabTitle returns null, so the entry carries only an icon and the tab id "add" that
        // setListener compares against.
        CustomTabEntity addRightTabEntity = new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return null;
            }
        };
        addRightTabEntity.setIconResource(R.drawable.em_add);
        addRightTabEntity.setTabId("add");
        tempList.add(addRightTabEntity);

        actionbar.setActionBarRightData(true, tempList);

        // With Mode.BOTH both pull directions fire. setListener maps each to a full reload, so
        // pulling up refreshes rather than loading another page.
        list_view.setMode(PullToRefreshBase.Mode.BOTH);

        adapter = new ChatRecordListAdapter(this);
        listview_record.setAdapter(adapter);

        // bridgeData is passed in here, which is why bindViewsInit reads it before calling
        // initview.
        cardMembersListAdapter = new CardMemberListAdapter(CardChatRecordListActivity.this,bridgeData);
        listview_memberlist.setAdapter(cardMembersListAdapter);

    }

    /**
     * Builds the swipe-menu creator for the session list. getRecordList calls this after every
     * response, replacing the creator each time.
     */
    private void setListMenuView() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                createMenu(menu);
            }

            private void createMenu(SwipeMenu menu) {
                // Only rows whose adapter view type is 1 get a menu; other rows get none. The
                // delete item is the first and only item, so a tap on it arrives at menuItemClick
                // as index 0.
                if (menu.getViewType() == 1) {
                    SwipeMenuItem deleteItem = new SwipeMenuItem(CardChatRecordListActivity.this);
                    deleteItem.setBackground(new ColorDrawable(ColorUtil.convertToColorInt("#FF7B7B")));
                    deleteItem.setTitle("删除");
                    deleteItem.setTitleColor(Color.WHITE);
                    deleteItem.setTitleSize(15);
                    // The width is given as 90 dp and converted to pixels for the current screen
                    // density.
                    deleteItem.setWidth(DisplayUtil.dip2px(CardChatRecordListActivity.this, 90));
                    deleteItem.setIcon(R.drawable.set_to_delete);
                    menu.addMenuItem(deleteItem);
                }
            }

            // No per-position changes are made to a menu here.
            @Override
            public void getView(int position, SwipeMenu menu) {

            }
        };
        listview_record.setMenuCreator(creator);
    }


    /**
     * Dispatches a swipe-menu tap. Index 0 is the delete item built in setListMenuView, any other
     * index does nothing, and a null record from the adapter is ignored.
     */
    private void menuItemClick(int position, int index) {
        final ImRecord record = adapter.getItem(position);
        if (record != null && index == 0) {
            deleteRecord(record);
        }

    }


    private void setRecordTop(final ImRecord record) {
        Map<String, String> headerMap = ImApplication.getAppImp().getHeader();
        Map<String, Object> paramsMap = new LinkedMap();
        paramsMap.put("userSessionId", record.getUserSessionId());
        ImRecordRequestApi.setRecordTopStatus(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return record.getMessageGatewayUrl();
            }
        }, headerMap, paramsMap, new RequestListener() {
            @Override
            public void requestCallBack(Object response) {
                EventBus.getDefault().post(new EventBusObject("notification_record_update_byusersessionid", record.getUserSessionId()));
            }
        });
    }

    private void setRecordCancelTop(final ImRecord record) {
        Map<String, String> headerMap = ImApplication.getAppImp().getHeader();
        Map<String, Object> paramsMap = new LinkedMap();
        paramsMap.put("userSessionId", record.getUserSessionId());
        ImRecordRequestApi.setRecordCancelTopStatus(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return record.getMessageGatewayUrl();
            }
        }, headerMap, paramsMap, new RequestListener() {
            @Override
            public void requestCallBack(Object response) {
                EventBus.getDefault().post(new EventBusObject("notification_record_update_byusersessionid", record.getUserSessionId()));
            }
        });
    }

    /**
     * Deletes the session on the server first, using the gateway URL stored on the record rather
     * than the login token's. Only a valid response removes it from the local cache and from the
     * adapter, so a failed request leaves the row showing.
     */
    private void deleteRecord(final ImRecord record) {
        Map<String, String> headerMap = ImApplication.getAppImp().getHeader();
        Map<String, Object> paramsMap = new LinkedMap();
        paramsMap.put("userSessionId", record.getUserSessionId());
        ImRecordRequestApi.deleteRecord(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return record.getMessageGatewayUrl();
            }
        }, headerMap, paramsMap, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse response) {
                if (response != null && response.isVaild()) {
                    // The cache row is found by keyId, which getRecordList sets equal to
                    // userSessionId for every fetched record.
                    LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).deleteSessionBySessionIdAndUserId(record.getKeyId());
                    adapter.deleteObj(record);
                }
            }
        });
    }

    private void clearRecordUnReadCount(final ImRecord record) {
        Map<String, String> headerMap = ImApplication.getAppImp().getHeader();
        Map<String, Object> paramsMap = new LinkedMap();
        paramsMap.put("userSessionId", record.getUserSessionId());
        ImRecordRequestApi.clearRecordUnReadCount(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return record.getMessageGatewayUrl();
            }
        }, headerMap, paramsMap, new RequestListener() {
            @Override
            public void requestCallBack(Object response) {
                ShortcutBadger.removeCount(CardChatRecordListActivity.this);
                EventBus.getDefault().post(new EventBusObject("notification_record_update_byusersessionid", record.getUserSessionId()));
            }
        });
        if (user != null) {
            long totalCount = user.getMsgTotalCount();
            if (totalCount > 0) {
                user.setMsgTotalCount(totalCount);
            }
            DbUserService.getInstance(ImApplication.getAppImp().getApplication(), DbUser.class).insertUser(user);
            ShortcutBadger.applyCount(this, (int) user.getMsgTotalCount());
        }
    }


    /**
     * Wires the interaction points: swipe-menu taps, action-bar entries, taps on session rows and
     * member rows, and both refresh gestures.
     */
    private void setListener() {
        listview_record.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                menuItemClick(position, index);
            }
        });
        actionbar.setOnTabSelectListener(new ActionBarView.OnActionBarClickListener() {
            @Override
            public void onActionBarClick(View leftView, CustomTabEntity data) {
                // Tab ids are compared with the literal on the left, so a null id matches neither
                // branch and the tap is ignored.
                if ("back".equals(data.getTabId())) {
                    finish();
                } else if ("add".equals(data.getTabId())) {
                    //发起沟通、跳转查看选择联系人页面
                    boolean createGroupChatFlag = !(ImApplication.getAppImp().parseJson(ShareInfo.newInstance(CardChatRecordListActivity.this).getString("enterpriseConfig_" + ImApplication.getAppImp().getLoginTokenInfoEnterpriseId("")), "createGroupChatFlag", Boolean.class) != null && !ImApplication.getAppImp().parseJson(ShareInfo.newInstance(CardChatRecordListActivity.this).getString("enterpriseConfig_" + ImApplication.getAppImp().getLoginTokenInfoEnterpriseId("")), "createGroupChatFlag", Boolean.class));
                    if (!createGroupChatFlag) {
                        ToastUtil.showToast(CardChatRecordListActivity.this, "当前企业禁止创建群聊，请联系管理员");
                    } else {

                        // The logged-in user is entered in both selectedList and disableList,
                        // keyed by their user id, with their name, photo, user id and identity id.
                        Map<String, Map<String, Object>> userList = new LinkedMap();
                        Map<String, Map<String, Object>> finalUnableList = new LinkedMap();
                        Map<String, Object> meMap = new LinkedMap();
                        meMap.put("userName", ImApplication.getAppImp().getLoginTokenInfoRealName(loginTokenInfo));
                        meMap.put("userPhoto", ImApplication.getAppImp().getLoginTokenInfoAvator(loginTokenInfo));
                        meMap.put("userId", ImApplication.getAppImp().getUserId());
                        meMap.put("identityId", ImApplication.getAppImp().getLoginTokenInfoIdentityId(loginTokenInfo));
                        userList.put(ImApplication.getAppImp().getUserId(), meMap);
                        finalUnableList.put(ImApplication.getAppImp().getUserId(), meMap);
                        // The picker is started by name through StartActivityTools with plain
                        // startActivity, not for a result. This class learns of picked users only
                        // through the EventBus events handled in onEventMainThread.
                        Intent pickIntent = StartActivityTools.getActivityIntent(CardChatRecordListActivity.this, "PickUserListActivity");
                        pickIntent.putExtra("loginTokenInfo", loginTokenInfo);
                        pickIntent.putExtra("clearFlag", false);
                        pickIntent.putExtra("selectedList", (Serializable) userList);
                        pickIntent.putExtra("disableList", (Serializable) finalUnableList);
                        pickIntent.putExtra("operType", "identity");//选择人员的操作类型
                        // This extra key is spelled "bussinessType", unlike the "businessType" key
                        // used with ExtraDataUtil, so the receiver must read it under this
                        // spelling.
                        pickIntent.putExtra("bussinessType", businessType);
                        pickIntent.putExtra("title", "发起沟通");
                        pickIntent.putExtra("singleSelect", false);
                        startActivity(pickIntent);
                    }
                }
            }
        });

        listview_record.setOnItemClickListener(new OnItemClickProxy(1000L, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens an existing session. The login token goes in the intent, while business
                // args, business type, the record's user map and its session id are handed to
                // ChatActivity through ExtraDataUtil under the "ChatActivity" scope, filled before
                // startActivity.
                ImRecord record = (ImRecord) parent.getAdapter().getItem(position);
                Intent intent = StartActivityTools.getActivityIntent(CardChatRecordListActivity.this, "ChatActivity");
                intent.putExtra("loginTokenInfo", loginTokenInfo);
                // Needs bridgeData to be non-null. Rows only exist after getRecordList ran with a
                // non-null bridgeData, since every path that adds rows goes through it.
                ExtraDataUtil.getInstance().put("ChatActivity", "businessArgs", bridgeData.getBusinessArgs());//保存工单数据
                ExtraDataUtil.getInstance().put("ChatActivity", "businessType", businessType);//保存工单数据
                ExtraDataUtil.getInstance().put("ChatActivity", "userListMap", record.getUserListMap());//保存工单数据
                ExtraDataUtil.getInstance().put("ChatActivity", "userSessionId", record.getUserSessionId());//保存工单会话ID
                startActivity(intent);
            }
        }, null));

        // Opens a chat with a member who may not have a server session yet, using a local record
        // keyed "tmp_" plus the member's identity id. For identity id "42", both keyId and
        // userSessionId become "tmp_42".
        listview_memberlist.setOnItemClickListener(new OnItemClickProxy(1000L, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = StartActivityTools.getActivityIntent(CardChatRecordListActivity.this, "ChatActivity");
                // Nothing happens when StartActivityTools returns no intent.
                if (intent != null) {
                    intent.putExtra("loginTokenInfo", loginTokenInfo);
                    Member member = (Member) parent.getAdapter().getItem(position);
                    // An earlier temporary record for this member is reused if the cache has one;
                    // otherwise a fresh one is made. In both cases the fields below are
                    // overwritten before it is stored again.
                    ImRecord imRecord = LocalRecordService
                            .getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class)
                            .getRecordByKeyId("tmp_" + member.getIdentityId());
                    if (imRecord == null) {
                        imRecord = new ImRecord();
                    }
                    imRecord.setKeyId("tmp_" + member.getIdentityId());
                    imRecord.setSessionType("3");
                    imRecord.setSessionName(member.getUserName());
                    imRecord.setUserSessionId("tmp_" + member.getIdentityId());
                    imRecord.setLoginUserId(ImApplication.getAppImp().getUserId());
                    imRecord.setLoginIdentityId(ImApplication.getAppImp().getLoginTokenInfoIdentityId(loginTokenInfo));
                    imRecord.setIdentityId(ImApplication.getAppImp().getLoginTokenInfoIdentityId(loginTokenInfo));
                    imRecord.setTargetUserId(member.getUserId());
                    // The latest-message time is reset to now each time the member is tapped.
                    imRecord.setLastestMessageTime(CalendarUtil.getCurrentByString());
                    // The gateway URL and enterprise fields come from the login token, so later
                    // calls made with this record, such as deleteRecord, use the login user's
                    // gateway.
                    imRecord.setMessageGatewayUrl(ImApplication.getAppImp().getLoginTokenInfoMessageGatewayUrl(loginTokenInfo));
                    imRecord.setCreateEnterpriseId(ImApplication.getAppImp().getLoginTokenInfoEnterpriseId(loginTokenInfo));
                    imRecord.setCreateEnterpriseName(ImApplication.getAppImp().getLoginTokenInfoEnterpriseName(loginTokenInfo));
                    LocalRecordService
                            .getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class)
                            .insert(imRecord);

                    // ChatActivity gets the temporary session id plus the member's identity id,
                    // which the session-row handler does not pass.
                    ExtraDataUtil.getInstance().put("ChatActivity", "userSessionId", imRecord.getUserSessionId());//保存工单会话ID
                    ExtraDataUtil.getInstance().put("ChatActivity", "businessArgs", bridgeData.getBusinessArgs());//保存工单数据
                    ExtraDataUtil.getInstance().put("ChatActivity", "businessType", businessType);//保存工单数据
                    ExtraDataUtil.getInstance().put("ChatActivity", "identityId", member.getIdentityId());

                    startActivity(intent);
                }
            }
        }, null));

        list_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<MyScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                // Both directions call the same full reload; there is no paging state.
                getRecordList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                getRecordList();
            }
        });
    }


    /**
     * Reloads sessions and members for the current context. With businessType "yewu", one request
     * by businessId fills the sessions, and members come only from bridgeData's user list.
     * Otherwise sessions are fetched by task id, and a second, nested request fetches card members
     * that are merged with that user list. With a null bridgeData no request is made.
     */
    private void getRecordList() {
        Map<String, String> headerMap = ImApplication.getAppImp().getHeader();
        // The Authorization header is taken from the login token, passed through nullToString
        // before being added.
        headerMap.put("Authorization", StringUtils.nullToString(ImApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo)));
        Map<String, Object> paramsMap = new LinkedMap();
        if ("yewu".equals(businessType)) {
            if (bridgeData != null) {
                paramsMap.put("businessId", bridgeData.getBusinessId());
                ImRecordRequestApi.getImRecordListByBussiness(new ConfigServer() {
                    @Override
                    public String getServerUrl() {
                        return ImApplication.getAppImp().getLoginTokenInfoMessageCenterGatewayUrl(loginTokenInfo);
                    }
                }, headerMap, paramsMap, new RequestListener<RecordResponse>() {
                    @Override
                    public void requestCallBack(RecordResponse response) {
                        // The indicator is stopped and the list cleared whatever the response. A
                        // failed or invalid response therefore leaves the session list empty,
                        // while the members from bridgeData are still shown.
                        list_view.onRefreshComplete();
                        adapter.clear();
                        List<Map<String, Object>> dataList = bridgeData.getUserList();//用任务流的userList作为member
                        List<Member> memberList = new ArrayList<>();
                        if (dataList != null) {
                            for (Map<String, Object> dataMap : dataList) {
                                // Each user-list map is converted to a Member by MapUtil.
                                Member newMember = MapUtil.convertMapToObj(dataMap, Member.class);

                                memberList.add(newMember);
                            }
                        }
                        if (response != null && response.isVaild()) {
                            List<ImRecord> recordList = response.getData();
                            if (recordList != null) {
                                for (ImRecord imRecord : recordList) {
                                    // Each server record is tagged with the logged-in user and
                                    // identity and keyed by its userSessionId before caching; that
                                    // is the key deleteRecord later uses.
                                    imRecord.setLoginUserId(ImApplication.getAppImp().getUserId());
                                    imRecord.setLoginIdentityId(ImApplication.getAppImp().getLoginTokenInfoIdentityId(loginTokenInfo));
                                    imRecord.setKeyId(imRecord.getUserSessionId());
                                    LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).insert(imRecord);
                                }
                            }
                            adapter.addData(recordList);
                        }
                        // The swipe creator is reinstalled after the data is in place, on every
                        // load.
                        setListMenuView();

                        // dealUserData filters members against the rows just added, so it must run
                        // after addData.
                        dealUserData(memberList);
                    }
                });
            }
        } else if (bridgeData != null) {
            // The task id is sent under the key "cardId". The same paramsMap and headerMap are
            // reused for the member request below.
            paramsMap.put("cardId", bridgeData.getTaskId());// 传递工单的taskId
            ImRecordRequestApi.getImRecordListByTask(new ConfigServer() {
                @Override
                public String getServerUrl() {
                    return ImApplication.getAppImp().getLoginTokenInfoMessageCenterGatewayUrl(loginTokenInfo);
                }
            }, headerMap, paramsMap, new RequestListener<RecordResponse>() {
                @Override
                public void requestCallBack(RecordResponse response) {
                    // The indicator stops as soon as the record response arrives, before the
                    // member request completes. The session list itself is only replaced once both
                    // responses are in.
                    list_view.onRefreshComplete();

                    // The member fetch goes to the login token's business URL, not the message
                    // center gateway.
                    CardRequestApi.getCardMemberList(new ConfigServer() {
                        @Override
                        public String getServerUrl() {
                            return ImApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo);
                        }
                    }, headerMap, paramsMap, new RequestListener<CardMemberResponse>() {
                        @Override
                        public void requestCallBack(CardMemberResponse responseMember) {
                            List<Member> memberList = new ArrayList<>();
                            List<Map<String, Object>> dataList = bridgeData.getUserList();//用任务流的userList作为member

                            List<Member> repeatdata = new ArrayList<>();//先收集重复项，再批量删除
                            // Server members whose identityId equals that of any user-list map are
                            // collected first and removed in one pass, so user-list entries win
                            // over the server's copy. Example: server A(id1) and B(id2) with a
                            // user list of id2 and id3 gives A, then the converted id2 and id3
                            // maps.
                            if (responseMember != null && responseMember.isVaild()) {
                                List<Member> serviceMemberList = responseMember.getData();
                                if (serviceMemberList != null && dataList != null) {
                                    for (Member member : serviceMemberList) {
                                        for (Map<String, Object> dataMap : dataList) {
                                            // getIdentityId is compared with the raw map value by
                                            // String.equals, so a map holding the same id as a
                                            // non-String value does not count as a duplicate.
                                            if (member.getIdentityId().equals(dataMap.get("identityId"))) {
                                                //如果有在本地列表有相同的，先放到废弃dirty列表中
                                                repeatdata.add(member);
                                            }
                                        }
                                    }
                                }
                                //然后删掉重复的数据，再加入集合
                                if (serviceMemberList != null) {
                                    // repeatdata holds the very objects taken from
                                    // serviceMemberList, so removeAll drops them even under
                                    // reference equality. A member matching several maps just
                                    // appears more than once in repeatdata.
                                    serviceMemberList.removeAll(repeatdata);
                                    for (Member serviceMember : serviceMemberList) {
                                        memberList.add(serviceMember);
                                    }
                                }
                            }
                            // User-list members are appended after the remaining server members,
                            // whether or not the member response was valid.
                            if (dataList != null) {
                                for (Map<String, Object> dataMap : dataList) {
                                    Member newMember = MapUtil.convertMapToObj(dataMap, Member.class);
                                    memberList.add(newMember);
                                }
                            }
                            // Clearing happens inside the member callback, so the old rows stay
                            // visible until both requests have answered.
                            adapter.clear();
                            if (response != null && response.isVaild()) {
                                List<ImRecord> recordList = response.getData();
                                if (recordList != null) {
                                    for (ImRecord imRecord : recordList) {
                                        imRecord.setLoginUserId(ImApplication.getAppImp().getUserId());
                                        imRecord.setLoginIdentityId(ImApplication.getAppImp().getLoginTokenInfoIdentityId(loginTokenInfo));
                                        imRecord.setKeyId(imRecord.getUserSessionId());
                                        LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).insert(imRecord);
                                    }
                                }
                                adapter.addData(recordList);
                            }
                            setListMenuView();
                            dealUserData(memberList);
                        }
                    });
                }
            });

        }
    }

    /**
     * Reloads every time the activity comes to the foreground, which covers the first display and
     * the return from ChatActivity or the picker.
     */
    @Override
    protected void onResume() {
        super.onResume();

        getRecordList();
    }

    /**
     * Chooses how to create a session from the picked users. More than one entry creates a group,
     * exactly one checks for or creates a single chat, and an empty map does nothing. "yewu"
     * selects the business endpoints; any other business type selects the card ones.
     */
    private void createSession(Map<String, Map<String, String>> userMap) {
        if (userMap.size() > 1) {
            if ("yewu".equals(businessType)) {
                createBusinessGroupSession(userMap);
            } else {
                createCardGroupSession(userMap);
            }
        } else if (userMap.size() == 1) {
            // For a single entry, the target is the value's "identityId", used only when the key
            // is present and not blank.
            for (Map<String, String> value : userMap.values()) {
                if ("yewu".equals(businessType)) {
                    if (value.containsKey("identityId") && !StringUtils.isBlank("" + value.get("identityId"))) {
                        String identityId = value.get("identityId");
                        checkBusinessSingleChat(identityId);
                    } else if (value.containsKey("identityId") && !StringUtils.isBlank("" + value.get("identityId"))) {
                        String identityId = value.get("identityId");
                        checkBusinessSingleChat(identityId);
                    } else if (value.containsKey("identityId") && !StringUtils.isBlank("" + value.get("identityId"))) {
                        String identityId = value.get("identityId");
                        checkBusinessSingleChat(identityId);
                    }
                } else {
                    if (value.containsKey("identityId") && !StringUtils.isBlank("" + value.get("identityId"))) {
                        String identityId = value.get("identityId");
                        checkSingleCardChat(identityId);
                    } else if (value.containsKey("identityId") && !StringUtils.isBlank("" + value.get("identityId"))) {
                        String identityId = value.get("identityId");
                        checkSingleCardChat(identityId);
                    } else if (value.containsKey("identityId") && !StringUtils.isBlank("" + value.get("identityId"))) {
                        String identityId = value.get("identityId");
                        checkSingleCardChat(identityId);
                    }
                }
            }
        }
    }

    /**
     * Creates a group session for the card. businessId is the task id, businessArgs is parsed from
     * its JSON string into a Map so it goes out as a nested object, and every key of userMap goes
     * into targetIdentityList. On a valid response with data, the returned session is cached and
     * the list reloaded.
     */
    private void createCardGroupSession(Map<String, Map<String, String>> userMap) {

        Map<String, String> headerMap = ImApplication.getAppImp().getHeader();
        headerMap.put("Authorization", StringUtils.nullToString(ImApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo)));

        Map<String, Object> paramsMap = new LinkedMap();
        Gson gson = new Gson();

        // Gson parses the stored businessArgs string; bridgeData must be non-null here.
        Map businessArgsMap = gson.fromJson(bridgeData.getBusinessArgs(), Map.class);
        paramsMap.put("businessId", bridgeData.getTaskId());
        paramsMap.put("businessArgs", businessArgsMap);
        paramsMap.put("currentIdentityId", ImApplication.getAppImp().getLoginTokenInfoIdentityId(loginTokenInfo));
        List<String> list = new ArrayList<>();
        for (String key : userMap.keySet()) {
            list.add(key);
        }
        paramsMap.put("targetIdentityList", new JSONArray(list));
        // JSONObject wraps the map, turning the nested businessArgs Map into a JSON object and
        // keeping targetIdentityList as an array.
        JSONObject jsonObject = new JSONObject(paramsMap);
        ImRecordRequestApi.createCardGroupSession(new ConfigServer() {
            @Override
            public String getServerUrl() {
                // Creation uses the message gateway URL, whereas the list and check calls use the
                // message center gateway URL.
                return ImApplication.getAppImp().getLoginTokenInfoMessageGatewayUrl(loginTokenInfo);
            }
        }, headerMap, jsonObject, new RequestListener<BaseResponse<Map<String, String>, String >>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, String>, String>  response) {
                if (response != null && response.isVaild()) {
                    Map<String, String> data = response.getData();
                    if (data != null) {
                        // The response map becomes an ImRecord by a Gson round trip: it is
                        // serialised to JSON and read back, so only keys matching ImRecord fields
                        // are kept.
                        ImRecord imRecord = new Gson().fromJson(new Gson().toJson(data), ImRecord.class);
                        if (imRecord != null) {
                            imRecord.setLoginUserId(ImApplication.getAppImp().getUserId());
                            imRecord.setLoginIdentityId(ImApplication.getAppImp().getLoginTokenInfoIdentityId(loginTokenInfo));
                            // keyId is set to the returned userSessionId, the same key
                            // getRecordList uses, so the reload's insert of this session targets
                            // the same cache key.
                            imRecord.setKeyId(data.get("userSessionId"));
                            LocalRecordService
                                    .getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class)
                                    .insert(imRecord);
                        }
                        // The reload runs as long as data was present, even if the conversion gave
                        // null.
                        getRecordList();
                    }
                }
            }
        });
    }

    /**
     * Same flow as createCardGroupSession, but for a business. businessId comes from
     * getBusinessId, businessArgs is sent as its raw string, and any key equal to the logged-in
     * user id is left out of targetIdentityList. Example: keys "me" and "u2" send only "u2", where
     * the card variant would send both.
     */
    private void createBusinessGroupSession(Map<String, Map<String, String>> userMap) {
        //创建群聊会话
        Map<String, String> headerMap = ImApplication.getAppImp().getHeader();
        headerMap.put("Authorization", StringUtils.nullToString(ImApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo)));

        Map<String, Object> paramsMap = new LinkedMap();
        paramsMap.put("businessId", bridgeData.getBusinessId());
        paramsMap.put("businessArgs", bridgeData.getBusinessArgs());
        paramsMap.put("currentIdentityId", ImApplication.getAppImp().getLoginTokenInfoIdentityId(loginTokenInfo));
        List<String> list = new ArrayList<>();
        for (String key : userMap.keySet()) {
            if (!ImApplication.getAppImp().getUserId().equals(key)) {
                list.add(key);
            }
        }
        paramsMap.put("targetIdentityList", new JSONArray(list));
        JSONObject jsonObject = new JSONObject(paramsMap);
        ImRecordRequestApi.createBusinessGroupSession(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return ImApplication.getAppImp().getLoginTokenInfoMessageGatewayUrl(loginTokenInfo);
            }
        }, headerMap, jsonObject, new RequestListener<BaseResponse<Map<String, String>, String >>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, String>, String > response) {
                if (response != null && response.isVaild()) {
                    Map<String, String> data = response.getData();
                    if (data != null) {
                        ImRecord imRecord = new Gson().fromJson(new Gson().toJson(data), ImRecord.class);
                        if (imRecord != null) {
                            imRecord.setLoginUserId(ImApplication.getAppImp().getUserId());
                            imRecord.setLoginIdentityId(ImApplication.getAppImp().getLoginTokenInfoIdentityId(loginTokenInfo));
                            imRecord.setKeyId(data.get("userSessionId"));
                            LocalRecordService
                                    .getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class)
                                    .insert(imRecord);
                        }
                        getRecordList();
                    }
                }
            }
        });
    }

    /**
     * Asks the message center whether a single chat already exists for this task and target
     * identity. Non-null data means it exists, so it is cached and the list reloaded. Null data,
     * or any exception while handling a valid response, sends a create request instead, whose
     * result is cached and reloaded the same way. An invalid or null check response does nothing.
     */
    private void checkSingleCardChat(String identityId) {
        //校验单聊是否存在
        Map<String, String> headerMap = ImApplication.getAppImp().getHeader();
        headerMap.put("Authorization", StringUtils.nullToString(ImApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo)));

        Map<String, Object> paramsMap = new LinkedMap();
        Gson gson = new Gson();
        // businessArgs is parsed once up front and captured by both create paths inside the
        // callback.
        Map businessArgsMap = gson.fromJson(bridgeData.getBusinessArgs(), Map.class);
        // The check sends the task id as "taskId", while the create requests below send it as
        // "businessId".
        paramsMap.put("taskId", bridgeData.getTaskId());
        paramsMap.put("targetIdentityId", identityId);
        ImRecordRequestApi.checkCardSingleChat(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return ImApplication.getAppImp().getLoginTokenInfoMessageCenterGatewayUrl(loginTokenInfo);
            }
        }, headerMap, paramsMap, new RequestListener<BaseResponse<Map<String, String>, String >>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, String>, String > response) {
                if (response != null && response.isVaild()) {
                    try{
                        Map<String, String> data = response.getData();
                        if (data != null) {
                            ImRecord imRecord = new Gson().fromJson(new Gson().toJson(data), ImRecord.class);
                            if (imRecord != null) {
                                imRecord.setLoginUserId(ImApplication.getAppImp().getUserId());
                                imRecord.setLoginIdentityId(ImApplication.getAppImp().getLoginTokenInfoIdentityId(loginTokenInfo));
                                imRecord.setKeyId(data.get("userSessionId"));
                                LocalRecordService
                                        .getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class)
                                        .insert(imRecord);
                            }
                            getRecordList();
                        } else {
                            Map<String, String> headerMap = ImApplication.getAppImp().getHeader();
                            headerMap.put("Authorization", StringUtils.nullToString(ImApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo)));

                            Map<String, Object> paramsMap = new LinkedMap();

                            paramsMap.put("currentIdentityId", ImApplication.getAppImp().getLoginTokenInfoIdentityId(loginTokenInfo));
                            paramsMap.put("targetIdentityId", identityId);
                            paramsMap.put("businessId", bridgeData.getTaskId());
                            paramsMap.put("businessArgs", businessArgsMap);
                            JSONObject jsonObject = new JSONObject(paramsMap);
                            ImRecordRequestApi.createCardSingleChat(new ConfigServer() {
                                @Override
                                public String getServerUrl() {
                                    return ImApplication.getAppImp().getLoginTokenInfoMessageGatewayUrl(loginTokenInfo);
                                }
                            }, headerMap, jsonObject, new RequestListener<BaseResponse<Map<String, String>, String >>() {
                                @Override
                                public void requestCallBack(BaseResponse<Map<String, String>, String > response) {
                                    if (response != null && response.isVaild()) {
                                        Map<String, String> data = response.getData();
                                        if (data != null) {
                                            ImRecord imRecord = new Gson().fromJson(new Gson().toJson(data), ImRecord.class);
                                            if (imRecord != null) {
                                                imRecord.setLoginUserId(ImApplication.getAppImp().getUserId());
                                                imRecord.setLoginIdentityId(ImApplication.getAppImp().getLoginTokenInfoIdentityId(loginTokenInfo));
                                                imRecord.setKeyId(data.get("userSessionId"));
                                                LocalRecordService
                                                        .getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class)
                                                        .insert(imRecord);
                                            }
                                            getRecordList();
                                        }
                                    }
                                }
                            });
                        }
                    } catch (Exception e){
                        Map<String, String> headerMap = ImApplication.getAppImp().getHeader();
                        headerMap.put("Authorization", StringUtils.nullToString(ImApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo)));
                        Map<String, Object> paramsMap = new LinkedMap();

                        paramsMap.put("currentIdentityId", ImApplication.getAppImp().getLoginTokenInfoIdentityId(loginTokenInfo));
                        paramsMap.put("targetIdentityId", identityId);
                        paramsMap.put("businessId", bridgeData.getTaskId());
                        paramsMap.put("businessArgs", businessArgsMap);
                        JSONObject jsonObject = new JSONObject(paramsMap);
                        ImRecordRequestApi.createCardSingleChat(new ConfigServer() {
                            @Override
                            public String getServerUrl() {
                                return ImApplication.getAppImp().getLoginTokenInfoMessageGatewayUrl(loginTokenInfo);
                            }
                        }, headerMap, jsonObject, new RequestListener<BaseResponse<Map<String, String>, String >>() {
                            @Override
                            public void requestCallBack(BaseResponse<Map<String, String>, String > response) {
                                if (response != null && response.isVaild()) {
                                    Map<String, String> data = response.getData();
                                    if (data != null) {
                                        ImRecord imRecord = new Gson().fromJson(new Gson().toJson(data), ImRecord.class);
                                        if (imRecord != null) {
                                            imRecord.setLoginUserId(ImApplication.getAppImp().getUserId());
                                            imRecord.setLoginIdentityId(ImApplication.getAppImp().getLoginTokenInfoIdentityId(loginTokenInfo));
                                            imRecord.setKeyId(data.get("userSessionId"));
                                            LocalRecordService
                                                    .getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class)
                                                    .insert(imRecord);
                                        }
                                        getRecordList();
                                    }
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Business counterpart of checkSingleCardChat. The check and create requests carry the
     * business id, and businessArgs is sent as its raw string instead of a parsed Map. Otherwise
     * the flow is the same: existing data is cached and reloaded, while null data or an exception
     * triggers createBusinessSingleChat.
     */
    private void checkBusinessSingleChat(String identityId) {
        //校验单聊是否存在
        Map<String, String> headerMap = ImApplication.getAppImp().getHeader();
        headerMap.put("Authorization", StringUtils.nullToString(ImApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo)));

        Map<String, Object> paramsMap = new LinkedMap();
        paramsMap.put("businessId", bridgeData.getBusinessId());
        paramsMap.put("targetIdentityId", identityId);
        ImRecordRequestApi.checkBusinessSingleChat(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return ImApplication.getAppImp().getLoginTokenInfoMessageCenterGatewayUrl(loginTokenInfo);
            }
        }, headerMap, paramsMap, new RequestListener<BaseResponse<Map<String, String>, String >>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, String>, String > response) {
                if (response != null && response.isVaild()) {
                    try{
                        Map<String, String> data = response.getData();
                        if (data != null) {
                            ImRecord imRecord = new Gson().fromJson(new Gson().toJson(data), ImRecord.class);
                            if (imRecord != null) {
                                imRecord.setLoginUserId(ImApplication.getAppImp().getUserId());
                                imRecord.setLoginIdentityId(ImApplication.getAppImp().getLoginTokenInfoIdentityId(loginTokenInfo));
                                imRecord.setKeyId(data.get("userSessionId"));
                                LocalRecordService
                                        .getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class)
                                        .insert(imRecord);
                            }
                            getRecordList();
                        } else {
                            // Null data: the chat is created on the message gateway.
                            Map<String, String> headerMap = ImApplication.getAppImp().getHeader();
                            headerMap.put("Authorization", StringUtils.nullToString(ImApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo)));

                            Map<String, Object> paramsMap = new LinkedMap();
                            paramsMap.put("currentIdentityId", ImApplication.getAppImp().getLoginTokenInfoIdentityId(loginTokenInfo));
                            paramsMap.put("targetIdentityId", identityId);
                            paramsMap.put("businessId", bridgeData.getBusinessId());
                            paramsMap.put("businessArgs", bridgeData.getBusinessArgs());
                            JSONObject jsonObject = new JSONObject(paramsMap);
                            ImRecordRequestApi.createBusinessSingleChat(new ConfigServer() {
                                @Override
                                public String getServerUrl() {
                                    return ImApplication.getAppImp().getLoginTokenInfoMessageGatewayUrl(loginTokenInfo);
                                }
                            }, headerMap, jsonObject, new RequestListener<BaseResponse<Map<String, String>, String >>() {
                                @Override
                                public void requestCallBack(BaseResponse<Map<String, String>, String > response) {
                                    if (response != null && response.isVaild()) {
                                        Map<String, String> data = response.getData();
                                        if (data != null) {
                                            ImRecord imRecord = new Gson().fromJson(new Gson().toJson(data), ImRecord.class);
                                            if (imRecord != null) {
                                                imRecord.setLoginUserId(ImApplication.getAppImp().getUserId());
                                                imRecord.setLoginIdentityId(ImApplication.getAppImp().getLoginTokenInfoIdentityId(loginTokenInfo));
                                                imRecord.setKeyId(data.get("userSessionId"));
                                                LocalRecordService
                                                        .getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class)
                                                        .insert(imRecord);
                                            }
                                            getRecordList();
                                        }
                                    }
                                }
                            });
                        }
                    }catch (Exception e){
                        // Reached on an exception in the try block; sends the same create request
                        // as the null-data branch.
                        Map<String, String> headerMap = ImApplication.getAppImp().getHeader();
                        headerMap.put("Authorization", StringUtils.nullToString(ImApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo)));

                        Map<String, Object> paramsMap = new LinkedMap();
                        paramsMap.put("currentIdentityId", ImApplication.getAppImp().getLoginTokenInfoIdentityId(loginTokenInfo));
                        paramsMap.put("targetIdentityId", identityId);
                        paramsMap.put("businessId", bridgeData.getBusinessId());
                        paramsMap.put("businessArgs", bridgeData.getBusinessArgs());
                        JSONObject jsonObject = new JSONObject(paramsMap);
                        ImRecordRequestApi.createBusinessSingleChat(new ConfigServer() {
                            @Override
                            public String getServerUrl() {
                                return ImApplication.getAppImp().getLoginTokenInfoMessageGatewayUrl(loginTokenInfo);
                            }
                        }, headerMap, jsonObject, new RequestListener<BaseResponse<Map<String, String>, String >>() {
                            @Override
                            public void requestCallBack(BaseResponse<Map<String, String>, String > response) {
                                if (response != null && response.isVaild()) {
                                    Map<String, String> data = response.getData();
                                    if (data != null) {
                                        ImRecord imRecord = new Gson().fromJson(new Gson().toJson(data), ImRecord.class);
                                        if (imRecord != null) {
                                            imRecord.setLoginUserId(ImApplication.getAppImp().getUserId());
                                            imRecord.setLoginIdentityId(ImApplication.getAppImp().getLoginTokenInfoIdentityId(loginTokenInfo));
                                            imRecord.setKeyId(data.get("userSessionId"));
                                            LocalRecordService
                                                    .getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class)
                                                    .insert(imRecord);
                                        }
                                        getRecordList();
                                    }
                                }
                            }
                        });
                    }

                }
            }
        });
    }

    /**
     * Unsubscribes from EventBus and sends a local broadcast carrying the aClass extra read in
     * bindViewsInit and an empty jsonData extra. It then clears the picker's static userNormalMap.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        Intent intent = new Intent("");
        intent.putExtra("jsonData", "");
        intent.putExtra("aClass", aClass);
        LocalBroadcastManager.getInstance(CardChatRecordListActivity.this).sendBroadcast(intent);

        //每次清除选人的数据列表
        PickUserListActivity.userNormalMap.clear();
    }

    /**
     * greenrobot EventBus calls this method on the main thread because of its onEventMainThread
     * name. Both handled event types pass the payload to createSession, and other types are
     * ignored. The cast only checks at run time that the payload is a Map, so wrongly typed
     * entries surface later, when createSession reads them.
     */
    public void onEventMainThread(EventBusObject eventBusObject) {
        if ("notification_card_creae_session".equals(eventBusObject.getType())) {
            createSession((Map<String, Map<String, String>>) eventBusObject.getObject());
        } else if ("notification_card_business_create_group_session".equals(eventBusObject.getType())) {
            //创建非工单沟通
            createSession((Map<String, Map<String, String>>) eventBusObject.getObject());
        }
    }

    /**
     * Filters the merged members before showing them. It drops the logged-in identity, may add a
     * placeholder group row to the session list, then drops members who already have a session
     * row, and finally replaces the member adapter's contents.
     */
    private void dealUserData(List<Member> memberList){
        //把自己去掉
        if (memberList != null) {
           // The members that checkList returns for this predicate, those whose identity id equals
           // the login token's, are removed, so the user never appears in their own member list.
           // Null members are not matched.
           memberList.removeAll(ObjectUtils.checkList(memberList, new Predicate() {
               @Override
               public boolean evaluate(Object object) {
                   Member member = (Member) object;
                   if (member != null) {
                       return member.getIdentityId().equals(ImApplication.getAppImp().getLoginTokenInfoIdentityId(loginTokenInfo));
                   } else {
                       return false;
                   }
               }
           }));

            // Builds the placeholder's name from the remaining members, each followed by "、", then
            // the logged-in real name. Members A and B give "A、B、" followed by that name.
            String userNames = "";
            for (int i = 0; i < memberList.size(); i++) {
                userNames += memberList.get(i).getUserName();
                userNames += "、";
            }
            userNames += ImApplication.getAppImp().getLoginTokenInfoRealName("");
            // A placeholder group row is added only when more than one member remains and no shown
            // record has session type "4" or "8".
            if (memberList.size() > 1 && ObjectUtils.checkList(adapter.getList(), new Predicate() {
                @Override
                public boolean evaluate(Object object) {
                    ImRecord record = (ImRecord) object;
                    return "4".equals(record.getSessionType()) || "8".equals(record.getSessionType());
                }
            }).size() == 0) {//群聊，判断当前没有此群聊才加入TMP
                // The placeholder uses session type "create_session" and a temporary id: "tmp_"
                // plus the task id when businessType is "create_card_group_chat", otherwise "tmp_"
                // plus the business id.
                ImRecord imRecord = new ImRecord();
                imRecord.setSessionType("create_session");
                imRecord.setSessionName(userNames);
                if ("create_card_group_chat".equals(businessType)) {
                    imRecord.setUserSessionId("tmp_" + bridgeData.getTaskId());
                } else {
                    imRecord.setUserSessionId("tmp_" + bridgeData.getBusinessId());
                }
                imRecord.setBusinessArgs(bridgeData.getBusinessArgs());
                imRecord.setLoginUserId(ImApplication.getAppImp().getUserId());
                imRecord.setLoginIdentityId(ImApplication.getAppImp().getLoginTokenInfoIdentityId(loginTokenInfo));
                imRecord.setIdentityId(ImApplication.getAppImp().getLoginTokenInfoIdentityId(loginTokenInfo));
                // keyId equals the temporary session id, so a later load inserts under the same
                // cache key.
                imRecord.setKeyId(imRecord.getUserSessionId());
                imRecord.setLastestMessageTime(CalendarUtil.getCurrentByString());
                imRecord.setMessageGatewayUrl(ImApplication.getAppImp().getLoginTokenInfoMessageGatewayUrl(loginTokenInfo));
                imRecord.setParentId("");
                // The record is cached before the members are put into its map below.
                LocalRecordService
                        .getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class)
                        .insert(imRecord);

                for (Member member: memberList) {
                    //userMap add user
                    if (member != null) {
                        // Each non-null member is stored in the record's user map under its user
                        // id, converted to a Map by MapUtil.
                        imRecord.putToMap(member.getUserId(), MapUtil.convertObjectToMap(member));
                    }
                }
                // Inserted at position 0, so it becomes the first session row. The filter below
                // also sees it, but its target user id is not set here.
                adapter.addData(0, imRecord);
            }

            // Second filter: a member is removed when any shown record's targetUserId equals the
            // member's userId. Members who already have a single-chat row are thus listed only in
            // the session list.
            memberList.removeAll(ObjectUtils.checkList(memberList, new Predicate() {
                @Override
                public boolean evaluate(Object object) {
                    Member member = (Member) object;
                    return ObjectUtils.checkList(adapter.getList(), new Predicate() {
                        @Override
                        public boolean evaluate(Object object) {
                            ImRecord record = (ImRecord) object;
                            if (member != null) {
                                return member.getUserId().equals(record.getTargetUserId());
                            } else {
                                return false;
                            }
                        }
                    }).size() > 0;
                }
            }));


        }
        // The member list is replaced in full on every load.
        cardMembersListAdapter.clear();
        cardMembersListAdapter.addData(memberList);
    }
}
