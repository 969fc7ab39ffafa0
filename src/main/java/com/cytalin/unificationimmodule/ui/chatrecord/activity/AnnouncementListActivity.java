/*
 * Shows the system messages of one message session in a pull-to-refresh list, loaded in pages of
 * 20 from a message gateway, and each row can be swiped to reveal a delete action. bindViewsInit
 * reads the session identifiers from the Intent, builds the views and listeners, then loads the
 * newest page. Pulling down reloads from the current time, and pulling up requests again using the
 * last row's send time; one shared handler uses the loadMore flag to decide whether the result
 * replaces the rows or is appended to them. Tapping a row starts two independent chains: one marks
 * the message read, the other resolves an enterprise gateway, fetches business info and opens the
 * returned H5 page. A tip banner's shown or hidden state is stored per session and user in
 * ShareInfo, and while the activity is alive it listens on EventBus for pushed messages belonging
 * to its session.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.dialog.HintDialog;
import com.cytalin.commonunification.ui.actionbarview.ActionBarView;
import com.cytalin.commonunification.utils.H5ViewUtils;
import com.cytalin.commonunification.utils.OnItemClickProxy;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.base.CustomTabEntity;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.CalendarUtil;
import com.cytalin.instantmessage.base.utils.ColorUtil;
import com.cytalin.instantmessage.base.utils.DisplayUtil;
import com.cytalin.instantmessage.base.utils.ShareInfo;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.card.CardRequestApi;
import com.cytalin.unificationapilibrary.im.chat.ImChatRequestApi;
import com.cytalin.unificationapilibrary.im.chat.entity.ImChatEntity;
import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;
import com.cytalin.unificationapilibrary.im.chat.response.ImChatResponse;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.ui.chatrecord.adapter.AnnouncementListAdapter;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;
import com.cytalin.unificationmanagement.library.customview.ShapeRelativeLayout;
import com.cytalin.unificationmanagement.library.customview.SwipeMenuListview.SwipeMenu;
import com.cytalin.unificationmanagement.library.customview.SwipeMenuListview.SwipeMenuCreator;
import com.cytalin.unificationmanagement.library.customview.SwipeMenuListview.SwipeMenuItem;
import com.cytalin.unificationmanagement.library.customview.SwipeMenuListview.SwipeMenuListView;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListMenuView;
import com.cytalin.unificationroot.event.EventBusObject;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONException;
import org.json.JSONObject;

public class AnnouncementListActivity extends CommonActivity {
    private ActionBarView actionbar;
    /**
     * Compared against a pushed message's record id in onEventMainThread, so it must be present in
     * the Intent; calling equals on a null value there would throw.
     */
    private String sessionId;
    private String sessionName;
    private PullToRefreshListMenuView listview;
    private LinearLayout linear_select_company;
    private NetStatusView net_status_view;
    private ShapeRelativeLayout linear_tip;
    private ImageView iv_close_tip;
    /**
     * Sent in every list request, passed on to the settings screen, part of the tip preference key
     * and posted in the destroy event.
     */
    private String userSessionId;

    private AnnouncementListAdapter announcementListAdapter;

    //是否是加载更多
    private boolean loadMore = false;
    /**
     * Optional gateway from the Intent; when it is non-blank it takes precedence over
     * user.getMessageGatewayUrl() for the list, read-status and delete requests.
     */
    private String messageGatewayUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate because the view fields used later, such as
        // actionbar and listview, are not assigned anywhere in this class.
        setContentView(R.layout.system_message_layout);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void bindViewsInit() {
        super.bindViewsInit();
        actionbar.setLightStatusBar();

        // Extras that are absent come back as null; sessionName then becomes a null title and
        // userSessionId is sent as null in requests.
        sessionId = getIntent().getStringExtra("sessionId");
        userSessionId = getIntent().getStringExtra("userSessionId");
        sessionName = getIntent().getStringExtra("sessionName");
        messageGatewayUrl = getIntent().getStringExtra("messageGatewayUrl");

        // initView must run first because it creates announcementListAdapter, which the refresh,
        // menu and click callbacks registered by setListener all read.
        initView();
        setListener();

        // The first load uses the current time as the cursor and loadMore is still false, so the
        // response fills an empty adapter.
        getSystemMsg(CalendarUtil.getCurrentByString());

        //注册相关事件监听
        EventBus.getDefault().register(this);
    }

    private void initView() {
        // The company selector from the shared layout is not used on this screen.
        linear_select_company.setVisibility(View.GONE);
        actionbar.setActionBarTitle(sessionName);

        // BOTH enables pull-down (reload newest) and pull-up (load older), which map to the two
        // callbacks of OnRefreshListener2.
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        announcementListAdapter = new AnnouncementListAdapter(this);
        listview.setAdapter(announcementListAdapter);
        setListMenuView();


        // The tip icon is shown as a centre tab with an empty title; its id "tip" is what the
        // action bar listener matches to toggle the banner.
        List<CustomTabEntity> tip = new ArrayList();
        CustomTabEntity tip_tab = new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return "";
            }
        };
        tip_tab.setTabId("tip");
        tip_tab.setIconResource(R.drawable.icon_tip);
        tip.add(tip_tab);
        actionbar.setActionBarCenterData(true, tip);


        // A single right-hand tab with id "more" opens the message settings screen.
        List<CustomTabEntity> rightTabs = new ArrayList();
        CustomTabEntity more = new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return "";
            }
        };
        more.setTabId("more");
        more.setIconResource(R.drawable.more_gray);
        rightTabs.add(more);
        actionbar.setActionBarRightData(true, rightTabs);


        // The key joins userSessionId and the user id, so each session and user pair keeps its own
        // banner state, stored as JSON such as {"tip":"show"}.
        String xietong_tip = ShareInfo.newInstance(this).getString("xietong_tip_" + userSessionId + "_" + user.getUserId());
        if (!StringUtils.isBlank(xietong_tip)) {
            // Gson returns a raw Map, and only the "tip" entry is read; any value other than
            // "show", including a missing one, hides the banner.
            Map<String, String> map = new Gson().fromJson(xietong_tip, Map.class);
            String isShow = map.get("tip");
            if ("show".equals(isShow)) {
                linear_tip.setVisibility(View.VISIBLE);
            } else {
                linear_tip.setVisibility(View.GONE);
            }
        } else {
            // Nothing is stored on the first visit, so the banner is shown and "show" is saved, so
            // the next visit reads the same state.
            linear_tip.setVisibility(View.VISIBLE);
            Map<String, String> map = new LinkedMap();
            map.put("tip", "show");
            String set_show = new Gson().toJson(map);
            ShareInfo.newInstance(this).put("xietong_tip_" + userSessionId + "_" + user.getUserId(), set_show);
        }
    }

    private void setListener() {
        actionbar.setOnTabSelectListener(new ActionBarView.OnActionBarClickListener() {
            @Override
            public void onActionBarClick(View view, CustomTabEntity customTabEntity) {
                // The tab ids are checked one after another rather than with else branches, but
                // each tab has a distinct id, so at most one branch runs per click.
                if ("back".equals(customTabEntity.getTabId())) {
                    finish();
                }

                if ("more".equals(customTabEntity.getTabId())) {
                    //系消息设置
                    Intent intent = StartActivityTools.getActivityIntent(AnnouncementListActivity.this, "MessageSettingActivity");
                    intent.putExtra("userSessionId", userSessionId);
                    startActivity(intent);
                }

                // Toggles the banner: a stored "show" becomes hidden and "hide" is saved; a stored
                // "hide" or any other value becomes shown and "show" is saved; no stored value
                // also shows it and saves "show".
                if ("tip".equals(customTabEntity.getTabId())) {
                    String xietong_tip = ShareInfo.newInstance(AnnouncementListActivity.this).getString("xietong_tip_" + userSessionId + "_" + user.getUserId());
                    if (!StringUtils.isBlank(xietong_tip)) {
                        Map<String, String> map = new Gson().fromJson(xietong_tip, Map.class);
                        String isShow = map.get("tip");
                        if ("show".equals(isShow)) {
                            linear_tip.setVisibility(View.GONE);
                            Map<String, String> set_map = new LinkedMap();
                            set_map.put("tip", "hide");
                            String set_show = new Gson().toJson(set_map);
                            ShareInfo.newInstance(AnnouncementListActivity.this).put("xietong_tip_" + userSessionId + "_" + user.getUserId(), set_show);
                        } else {
                            linear_tip.setVisibility(View.VISIBLE);
                            Map<String, String> set_map = new LinkedMap();
                            set_map.put("tip", "show");
                            String set_show = new Gson().toJson(set_map);
                            ShareInfo.newInstance(AnnouncementListActivity.this).put("xietong_tip_" + userSessionId + "_" + user.getUserId(), set_show);
                        }
                    } else {
                        linear_tip.setVisibility(View.VISIBLE);
                        Map<String, String> set_map = new LinkedMap();
                        set_map.put("tip", "show");
                        String set_show = new Gson().toJson(set_map);
                        ShareInfo.newInstance(AnnouncementListActivity.this).put("xietong_tip_" + userSessionId + "_" + user.getUserId(), set_show);
                    }
                }
            }
        });

        // The close button always hides the banner and saves "hide" under the same key that the
        // tip tab toggles.
        iv_close_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linear_tip.setVisibility(View.GONE);
                Map<String, String> set_map = new LinkedMap();
                set_map.put("tip", "hide");
                String set_show = new Gson().toJson(set_map);
                ShareInfo.newInstance(AnnouncementListActivity.this).put("xietong_tip_" + userSessionId + "_" + user.getUserId(), set_show);
            }
        });

        listview.setOnItemClickListener(new OnItemClickProxy(1000L, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The entity is taken from the adapter the list view reports for this position.
                // The read-status request and the business-page chain are then started
                // independently, and neither waits for the other.
                final ImChatMessageEntity messageEntity = (ImChatMessageEntity) parent.getAdapter().getItem(position);

                setMessageReadStatus(messageEntity);
                getDomainInfo(messageEntity);
            }
        }, null));

        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<SwipeMenuListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                // A pull-down resets loadMore so the response replaces the current rows instead of
                // appending to them.
                loadMore = false;
                getSystemMsg(CalendarUtil.getCurrentByString());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                // For a pull-up, the send time of the last row in the adapter is passed as
                // lastMessageDate; this is the only case in which a stored timestamp is used
                // instead of the current time.
                loadMore = true;
                String lastMessageDate = null;
                if (announcementListAdapter.getCount() > 0) {
                    ImChatMessageEntity messageEntity = announcementListAdapter.getItem(announcementListAdapter.getCount() - 1);
                    if (null != messageEntity) {
                        lastMessageDate = messageEntity.getSendTime();
                    }
                }

                // If the list is empty, the last entity is null or its send time is blank, the
                // current time is used, which makes the request the same as a fresh load except
                // that the result is appended.
                if (StringUtils.isBlank(lastMessageDate)) {
                    lastMessageDate = CalendarUtil.getCurrentByString();
                }

                getSystemMsg(lastMessageDate);
            }
        });

        listview.getRefreshableView().setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The menu index is not needed because createMenu adds exactly one item, delete.
                menuItemClick(position, index);
            }
        });

        net_status_view.setReloadListener(new NetStatusView.ReloadListner() {
            @Override
            public void reload() {
                // Shows the loading state, then repeats the initial load with loadMore false so
                // the result replaces any existing rows.
                net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_LOADING);
                loadMore = false;
                getSystemMsg(CalendarUtil.getCurrentByString());
            }
        });
    }

    //设置列表滑动菜单
    private void setListMenuView() {

        // Every row gets the same single-item menu; getView is left empty, so menus do not vary by
        // position.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                createMenu(menu);
            }

            @Override
            public void getView(int position, SwipeMenu menu) {

            }

            private void createMenu(SwipeMenu menu) {
                //设置菜单选项
                SwipeMenuItem deleteItem = new SwipeMenuItem(AnnouncementListActivity.this);
                deleteItem.setBackground(new ColorDrawable(ColorUtil.getColorById(AnnouncementListActivity.this, R.color.unification_resource_module_red)));
                deleteItem.setTitle("删除");
                deleteItem.setTitleColor(Color.WHITE);
                deleteItem.setTitleSize(15);
                // The width is 90 dp converted to pixels for the current screen density.
                deleteItem.setWidth(DisplayUtil.dip2px(AnnouncementListActivity.this, 90));
                menu.addMenuItem(deleteItem);

            }

        };
        //设置SwipeList的创建者
        listview.getRefreshableView().setMenuCreator(creator);
    }


    /**
     * A null item at this position is ignored. Otherwise deletion happens only after the user
     * confirms in the dialog's callback.
     */
    private void menuItemClick(int position, int index) {
        final ImChatMessageEntity message = announcementListAdapter.getItem(position);
        if (message != null) {
            new HintDialog(this,
                    "确定删除吗?",
                    true)
                    .tipShow(new BaseDialog.TipCallBack() {
                        @Override
                        public void tipCallBack(Object obj) {
                            deleteMessage(message);
                        }
                    });
        }

    }

    /**
     * Deletion is keyed by historyId. The row is removed locally only when the response is
     * non-null and valid, so a failed request leaves the list unchanged.
     */
    private void deleteMessage(final ImChatMessageEntity message) {

        Map<String, String> header = ImApplication.getAppImp().getHeader();
        Map<String, String> param = new LinkedMap();
        param.put("historyId", message.getHistoryId());

        // The gateway is resolved each time getServerUrl is called: the Intent's URL if it is
        // non-blank, otherwise the logged-in user's gateway.
        ImChatRequestApi.deleteMesaage(new ConfigServer() {
            @Override
            public String getServerUrl() {
                if (!StringUtils.isBlank(messageGatewayUrl)) {
                    return messageGatewayUrl;
                }
                return user.getMessageGatewayUrl();
            }
        }, header, param, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse responseObj) {
                if (responseObj != null && responseObj.isVaild()) {
                    announcementListAdapter.deleteObj(message);
                }
            }
        });
    }

    /**
     * Resolves the gateway for the message's enterprise, then hands the parsed message content on
     * to getBussinessInfo.
     */
    private void getDomainInfo(final ImChatMessageEntity entity) {

        Map<String, String> header = ImApplication.getAppImp().getHeader();
        Map<String, String> param = new LinkedMap();
        param.put("enterpriseId", entity.getEnterpriseId());

        String messageContent = entity.getMessageContent();
        JSONObject parsedContent;
        try {
            // messageContent is parsed before the request starts; content that is not a JSON
            // object leaves parsedContent null.
            parsedContent = new JSONObject(messageContent);
        } catch (JSONException e) {
            e.printStackTrace();
            parsedContent = null;
        }
        // A final copy is needed so that the anonymous listener can capture the parsed content.
        final JSONObject msg_content = parsedContent;

        RegisterRequestApi.getEnterpriseGatewayUrlByEnterpriseId(header, param, new RequestListener<BaseResponse<String, String>>() {
            @Override
            public void requestCallBack(BaseResponse<String, String> responseObj) {
                // The chain stops silently unless the response is valid and its data, the gateway
                // URL, is non-blank.
                if (null != responseObj && responseObj.isVaild()) {
                    String serverUrl = responseObj.getData();

                    if (!StringUtils.isBlank(serverUrl)) {
                        getBussinessInfo(serverUrl, msg_content);
                    }
                }
            }
        });
    }

    /**
     * Marks the tapped message as read on the message gateway, identified by its historyId.
     */
    private void setMessageReadStatus(final ImChatMessageEntity messageEntity) {
        Map<String, String> header = ImApplication.getAppImp().getHeader();

        Map<String, String> param = new LinkedMap();
        param.put("historyId", messageEntity.getHistoryId());

        ImChatRequestApi.setMessageStatus(new ConfigServer() {
            @Override
            public String getServerUrl() {
                if (!StringUtils.isBlank(messageGatewayUrl)) {
                    return messageGatewayUrl;
                }
                return user.getMessageGatewayUrl();
            }
        }, header, param, new RequestListener() {
            @Override
            public void requestCallBack(Object responseObj) {
                // Runs for any response, including null or invalid ones, so the row is shown as
                // read ("0") whatever the server returned.
                messageEntity.setUnreadFlag("0");
                announcementListAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Asks the enterprise gateway for the page that belongs to the message, then opens it in a web
     * view or shows a toast.
     */
    private void getBussinessInfo(final String basicURL, JSONObject msg_content) {
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        Map<String, String> param = new LinkedMap();
        try {
            // When msg_content is null, optString throws inside this try block; the exception is
            // caught and the parameter map stays empty.
            String businessVariablesJson = msg_content.optString("businessVariablesJson");
            String linkResourceCode = msg_content.optString("linkResourceCode");
            // Both fields must be non-blank to be sent; otherwise the body built below is an empty
            // JSON object.
            if (!StringUtils.isBlank(businessVariablesJson) && !StringUtils.isBlank(linkResourceCode)) {
                param.put("businessVariablesJson", businessVariablesJson);
                param.put("linkResourceCode", linkResourceCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        JSONObject body = new JSONObject(param);
        CardRequestApi.getBussinessInfo(new ConfigServer() {
                                            @Override
                                            public String getServerUrl() {
                                                // The path is appended to the resolved gateway, so a
                                                // gateway value G becomes G/basic.
                                                return basicURL + "/basic";
                                            }
                                        }, header, body,
                new RequestListener<BaseResponse<Map<String, String>, String>>() {
                    @Override
                    public void requestCallBack(BaseResponse<Map<String, String>, String> responseObj) {
                        if (null != responseObj && responseObj.isVaild()) {
                            Map<String, String> rsp = responseObj.getData();

                            if (null != rsp) {

                                // A local H5 address built from h5LocalKey and h5LocalUrl is
                                // preferred, with h5Url as the fallback; if both are blank, the
                                // user gets a toast instead of a web view.
                                String h5LocalUrl = H5ViewUtils.getH5LocalUrl(rsp.get("h5LocalKey"), rsp.get("h5LocalUrl"));
                                if (StringUtils.isBlank(h5LocalUrl)) {
                                    h5LocalUrl = rsp.get("h5Url");
                                }

                                if (!StringUtils.isBlank(h5LocalUrl)) {
                                    Intent intent = StartActivityTools.getActivityIntent(AnnouncementListActivity.this, "MyWebViewActivity");
                                    // "0" is passed in showNativeActionbar alongside the URL to
                                    // MyWebViewActivity.
                                    intent.putExtra("showNativeActionbar", "0");
                                    intent.putExtra("url", h5LocalUrl);
                                    startActivity(intent);
                                } else {
                                    ToastUtil.showToast(AnnouncementListActivity.this, "暂未开放,请到web端查看");
                                }
                            }
                        }
                    }
                });
    }


    /**
     * Requests one page for this session, with lastMessageDate as the time cursor in the JSON body
     * and pageSize 20 as a URL parameter.
     */
    private void getSystemMsg(String lastMessageDate) {

        Map<String, String> header = ImApplication.getAppImp().getHeader();

        Map<String, String> param = new LinkedMap();
        param.put("lastMessageDate", lastMessageDate);
        param.put("userSessionId", userSessionId);

        JSONObject jsonObject = new JSONObject(param);

        Map<String, String> urlParams = new LinkedMap();
        urlParams.put("pageSize", "20");

        ImChatRequestApi.getChatListBySession(new ConfigServer() {
            @Override
            public String getServerUrl() {
                if (!StringUtils.isBlank(messageGatewayUrl)) {
                    return messageGatewayUrl;
                }
                return user.getMessageGatewayUrl();
            }
        }, header, jsonObject, urlParams, new RequestListener<ImChatResponse>() {
            @Override
            public void requestCallBack(ImChatResponse responseObj) {


                // Ends the refresh indicator first, for every response including null, so a failed
                // request does not leave the list spinning.
                listview.onRefreshComplete();
                if (responseObj != null) {
                    if (responseObj.isVaild()) {

                        ImChatEntity imChatEntity = responseObj.getData();
                        List<ImChatMessageEntity> imChatMessageEntityList = imChatEntity.getList();
                        // An empty or null page leaves the adapter untouched; a pull-down that
                        // returns nothing keeps the old rows on screen.
                        if (imChatMessageEntityList != null && imChatMessageEntityList.size() > 0) {
                            // A fresh load clears the rows, inserts the page at index 0 and
                            // scrolls to the top.
                            if (!loadMore) {
                                announcementListAdapter.clear();
                                announcementListAdapter.addData(0, imChatMessageEntityList);
                                listview.getRefreshableView().setSelection(0);
                            } else {
                                announcementListAdapter.addData(imChatMessageEntityList);

                                // Scrolls to the first newly appended row: with 20 rows shown and
                                // 20 more arriving, the count becomes 40 and the selection is 40 -
                                // 20 = 20.
                                listview.getRefreshableView().setSelection(announcementListAdapter.getCount() - imChatMessageEntityList.size());

                            }
                        }

                        // The empty or has-data state is decided from the adapter's total count
                        // after the merge, not from the size of this page.
                        if (announcementListAdapter.getCount() > 0) {
                            net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA);
                        } else {
                            net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_NO_DATA);
                        }
                    } else {
                        // An invalid response and a null response both show the failure view,
                        // whose reload listener resets loadMore and fetches again.
                        net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
                    }
                } else {
                    net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Posts the userSessionId before unregistering, so other subscribers can refresh their
        // record for this session after this screen closes.
        EventBus.getDefault().post(new EventBusObject("notification_record_update_byusersessionid", userSessionId));
        //反注册事件监听
        EventBus.getDefault().unregister(this);
    }

    /**
     * 可以根据接收到的type，获取获取相应的对象
     *
     * @param event 接收广播的封装
     */
    public void onEventMainThread(EventBusObject event) {
        // Only new system messages are handled. A message is appended at the end, and the list
        // scrolls to it, only when its record id equals this screen's sessionId.
        if ("notification_new_sys_message_to_ui".equals(event.getType())) {

            ImChatMessageEntity message = (ImChatMessageEntity) event.getObject();
            if (sessionId.equals(message.getRecordId())) {
                announcementListAdapter.addData(message);
                listview.getRefreshableView().setSelection(announcementListAdapter.getCount() - 1);
            }
        }
    }
}
