/*
 * Shows one user session's system messages as a paged list that is loaded from a message gateway,
 * with pull-down refresh, pull-up paging, swipe-to-delete, a filter dialog and an optional
 * enterprise tab bar. onCreate reads the intent extras and a shared enterprise object, builds the
 * views and listeners, requests the first page, and then registers for EventBus events that insert
 * or update rows. The filter fields are written by the filter dialog's callback and read by
 * getSystemMsg each time it builds a request. The loadMore flag, set before each request, tells
 * the success handler whether to replace the rows or append to them. Tapping a row marks it read
 * and then either opens a detail screen directly or, when the message's enterprise differs from
 * the login token's, switches enterprise first and continues through getDomainInfo and
 * getBussinessInfoByDomain.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.app.CommonApplication;
import com.cytalin.commonunification.bean.message.NewImChatEntity;
import com.cytalin.commonunification.bean.message.NewImChatMessageEntity;
import com.cytalin.commonunification.dialog.HintDialog;
import com.cytalin.commonunification.ui.actionbarview.ActionBarView;
import com.cytalin.commonunification.ui.customtab.listener.OnTabSelectListener;
import com.cytalin.commonunification.ui.customtab.view.MyTabLayout;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.H5ViewUtils;
import com.cytalin.commonunification.utils.OnItemClickProxy;
import com.cytalin.commonunification.utils.UserInfoUtils;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.base.CustomTabEntity;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.network.Request;
import com.cytalin.instantmessage.base.utils.ColorUtil;
import com.cytalin.instantmessage.base.utils.DisplayUtil;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.instantmessage.base.utils.ShareInfo;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.modulebridgelibrary.dialog.MsgSelectCompanyPopView;
import com.cytalin.unificationapilibrary.card.CardRequestApi;
import com.cytalin.unificationapilibrary.commonapi.entity.DictEntity;
import com.cytalin.unificationapilibrary.im.chat.ImChatRequestApi;
import com.cytalin.unificationapilibrary.im.chat.config.ImChatHttpConfig;
import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.databinding.SystemMessageLayoutBinding;
import com.cytalin.unificationimmodule.ui.chatrecord.adapter.SystemMessageAdapter;
import com.cytalin.unificationimmodule.ui.chatrecord.dialog.SystemMsgShaixuanDialog;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.cytalin.unificationmanagement.library.customview.BasePopWindow;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;
import com.cytalin.unificationmanagement.library.customview.SwipeMenuListview.SwipeMenu;
import com.cytalin.unificationmanagement.library.customview.SwipeMenuListview.SwipeMenuCreator;
import com.cytalin.unificationmanagement.library.customview.SwipeMenuListview.SwipeMenuItem;
import com.cytalin.unificationmanagement.library.customview.SwipeMenuListview.SwipeMenuListView;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.UIHelper;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationroot.event.EventBusObject;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 系统消息列表
 */
public class SystemMsgActivity extends CommonActivity {

    /**
     * Created in onCreate. Every view access in this class goes through this binding, including
     * those made in network and EventBus callbacks.
     */
    private SystemMessageLayoutBinding systemMessageLayoutBinding;

    /**
     * Gateway base URL from the intent. When it is blank, getSystemMsg, setMessageReadStatus and
     * deleteMessage fall back to the application's login-token gateway URL, which is resolved at
     * request time.
     */
    private String messageGatewayUrl;

    /**
     * Holds the loaded rows. Its last row's send time is the paging cursor for pull-up, and it is
     * cleared on each successful request made while loadMore is false.
     */
    private SystemMessageAdapter systemMessageAdapter;

    /**
     * Session type string from the intent. It selects the tip text and the filter keys, hides the
     * filter icon for "18", and picks the JSON key that supplies the enterprise id when a row is
     * tapped: "26" uses applyEnterpriseId and "27" uses auditEnterpriseId.
     */
    private String sessionType;

    /**
     * Compared with the recordId of incoming EventBus messages, so only messages for this session
     * are inserted into the list.
     */
    private String sessionId;

    /**
     * Sent with every list request and used in the tip preference key. It is also posted in
     * onDestroy so the session record can refresh.
     */
    private String userSessionId;

    private String sessionName;

    /**
     * Read from ExtraDataUtil under this class's simple name and may be null. The enterprise tab
     * listener overwrites its id, and getSystemMsg sends that id as a filter when it is not empty.
     */
    private CompanyEntity enterprise;

    /**
     * Keyword filter. It is sent as "keyword" only when not blank, and it is offered by the filter
     * dialog only for session types 12 and 13 and for the default branch.
     */
    private String keyWord;

    /**
     * Built lazily in showCompanySelectView and set back to null whenever it closes or is
     * dismissed. Each reopening therefore builds a fresh popup that preselects the currently
     * chosen enterprise tab.
     */
    private MsgSelectCompanyPopView selectCompanyPopView;

    /**
     * False means the next successful response replaces the list, and true means it is appended.
     * The flag is read when the response arrives rather than when the request is sent, so it
     * reflects the most recent setting.
     */
    private boolean loadMore = false;//加载更多

    //筛选
    /**
     * 处理状态
     */
    private DictEntity dicShenheStatus;
    /**
     * 已阅/未阅
     */
    private DictEntity dicReadStatus;
    /**
     * Date filter. Its value is sent as dateQueryType whenever it is non-null.
     */
    private DictEntity byDate;
    /**
     * Start and end times are sent only as a pair, when neither is blank.
     */
    private String byDateStartTime;
    private String byDateEndTime;

    /**
     * 发布端申请
     */
    private DictEntity dicShenhePostClientStatus;

    /**
     * 发布端审核
     */
    private DictEntity dicShenhePostAdminStatus;

    /**
     * 发布端全部圈子
     */
    private DictEntity quanziCompany;

    /**
     * 发布端全部单位
     */
    private DictEntity postCompany;


    /**
     * The layout is bound before super.onCreate. Intent extras are read before initView, because
     * initView uses sessionName, sessionType, userSessionId and enterprise.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        systemMessageLayoutBinding = DataBindingUtil.setContentView(this, R.layout.system_message_layout);
        super.onCreate(savedInstanceState);
        systemMessageLayoutBinding.actionbar.setLightStatusBar();
        sessionType = getIntent().getStringExtra("sessionType");
        sessionId = getIntent().getStringExtra("sessionId");
        userSessionId = getIntent().getStringExtra("userSessionId");
        sessionName = getIntent().getStringExtra("sessionName");
        messageGatewayUrl = getIntent().getStringExtra("messageGatewayUrl");
        // May be null. initView then hides the enterprise bar, and getSystemMsg sends no
        // enterprise filter from this object.
        enterprise = (CompanyEntity) ExtraDataUtil.getInstance().get(this.getClass().getSimpleName(), "enterprise");
        initView();
        setListener();
        // The first load uses an empty cursor. loadMore is still false, so the result replaces the
        // empty list.
        getSystemMsg("");

        // Pairs with the unregister call in onDestroy. Events are handled in onEventMainThread.
        EventBus.getDefault().register(this);//注册EventBus
    }

    /**
     * 初始化View
     */
    private void initView() {
        // Tints the loading spinner inside the status view with the theme's primary color.
        ImageView imgLoading = systemMessageLayoutBinding.netStatusView.findViewById(R.id.iv_loading);
        imgLoading.setColorFilter(ColorUtil.convertToColorInt(UserInfoUtils.getThemeValue("colorRes.primary")));
        systemMessageLayoutBinding.actionbar.setActionBarTitle(sessionName);
        // BOTH enables pull-down and pull-up gestures, which are handled by the OnRefreshListener2
        // set in setListener.
        systemMessageLayoutBinding.listview.setMode(PullToRefreshBase.Mode.BOTH);
        systemMessageAdapter = new SystemMessageAdapter(SystemMsgActivity.this, sessionType);
        systemMessageLayoutBinding.listview.setAdapter(systemMessageAdapter);
        setListMenuView();
        // There are three cases. With no enterprise, the bar is hidden. With a non-empty
        // enterprise id, the bar is hidden and the list stays scoped to that id. With an empty id,
        // the bar is shown with a single "全部消息" tab, and the picker can add a second tab.
        if (enterprise != null) {
            if (!StringUtils.isEmpty(enterprise.getEnterpriseId())) {
                systemMessageLayoutBinding.linearSelectCompany.setVisibility(View.GONE);
            } else {
                systemMessageLayoutBinding.linearSelectCompany.setVisibility(View.VISIBLE);
                List<CustomTabEntity> mTabEntities = new ArrayList<>();
                mTabEntities.add(new CustomTabEntity() {
                    @Override
                    public String getTabTitle() {
                        return "全部消息";
                    }
                });
                systemMessageLayoutBinding.mytabEnterprise.setTabData(mTabEntities);
                // Puts the bar on the single all-messages tab at index 0.
                systemMessageLayoutBinding.mytabEnterprise.clickTab(null, 0);
            }
        } else {
            systemMessageLayoutBinding.linearSelectCompany.setVisibility(View.GONE);
        }

        // The center "tip" icon toggles the tip banner through the action bar listener in
        // setListener.
        List<CustomTabEntity> tabCenterList = new ArrayList<>();
        CustomTabEntity customTabEntityTip = new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return "";
            }
        };
        customTabEntityTip.setTabId("tip");
        customTabEntityTip.setIconResource(R.drawable.icon_tip);
        tabCenterList.add(customTabEntityTip);
        systemMessageLayoutBinding.actionbar.setActionBarCenterData(true, tabCenterList);

        List<CustomTabEntity> tabRightList = new ArrayList<>();

        // No filter icon is added for session type 18, so that type cannot open the filter dialog.
        if (!"18".equals(sessionType)) {
            CustomTabEntity customTabEntityShaixuan = new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return "";
                }
            };
            customTabEntityShaixuan.setIconResource(R.drawable.shaixuan1);
            customTabEntityShaixuan.setTabId("shaixuan");
            tabRightList.add(customTabEntityShaixuan);
        }

        // The "more" icon opens MessageSettingActivity with the login token and userSessionId.
        CustomTabEntity customTabEntityMore = new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return "";
            }
        };
        customTabEntityMore.setTabId("more");
        customTabEntityMore.setIconResource(R.drawable.more_gray);
        tabRightList.add(customTabEntityMore);
        systemMessageLayoutBinding.actionbar.setActionBarRightData(true, tabRightList);

        // Tip visibility is stored per session and per user as JSON {"tip":"show"} or
        // {"tip":"hide"}. For example, userSessionId "a" and user id "u" give the key
        // "xietong_tip_a_u". The same key is written by the tip toggle and by the close button.
        String tipJson = ShareInfo.newInstance(this).getString("xietong_tip_" + userSessionId + "_" + ImApplication.getAppImp().getUserId());
        if (!StringUtils.isBlank(tipJson)) {
            // Parsed by Gson into a raw Map. Any stored value other than "show" hides the banner.
            Map xietongTipMap = new Gson().fromJson(tipJson, Map.class);
            if ("show".equals(xietongTipMap.get("tip"))) {
                systemMessageLayoutBinding.linearTip.setVisibility(View.VISIBLE);
            } else {
                systemMessageLayoutBinding.linearTip.setVisibility(View.GONE);
            }
        } else {
            // On the first visit nothing is stored yet, so the banner is shown and "show" is saved
            // immediately.
            systemMessageLayoutBinding.linearTip.setVisibility(View.VISIBLE);
            Map xietongTipMap = new LinkedMap();
            xietongTipMap.put("tip", "show");
            String xietongTipJson = new Gson().toJson(xietongTipMap);
            ShareInfo.newInstance(this).put("xietong_tip_" + userSessionId + "_" + ImApplication.getAppImp().getUserId(), xietongTipJson);
        }

        // Tip text is chosen by sessionType. Unlisted types get the same text as type 5.
        if ("26".equals(sessionType)) {
            systemMessageLayoutBinding.tvTip.setText("申请发布内容到共享圈时，在这里可以查看审核进度");
        } else if ("27".equals(sessionType)) {
            systemMessageLayoutBinding.tvTip.setText("有单位向共享圈发布内容时，这里会收到审核提醒");
        } else if ("5".equals(sessionType)) {
            systemMessageLayoutBinding.tvTip.setText("单位的各种业务类消息在这里通知、提醒");
        } else if ("12".equals(sessionType)) {
            systemMessageLayoutBinding.tvTip.setText("新成员申请加入后，这里会收到审核提醒");
        } else if ("13".equals(sessionType)) {
            systemMessageLayoutBinding.tvTip.setText("申请加入单位后，在这里可以查看审核进度");
        } else if ("20".equals(sessionType)) {
            systemMessageLayoutBinding.tvTip.setText("备忘消息在这里提醒");
        } else if ("6".equals(sessionType)) {
            systemMessageLayoutBinding.tvTip.setText("单位的重要通知、公告都在这里提醒");
        } else if ("29".equals(sessionType)) {
            systemMessageLayoutBinding.tvTip.setText("有人添加你为好友，这里会通知，点击人员，可以接受邀请");
        } else if ("18".equals(sessionType)) {
            systemMessageLayoutBinding.tvTip.setText("提供所有审批、流程类的提醒通知");
        } else {
            systemMessageLayoutBinding.tvTip.setText("单位的各种业务类消息在这里通知、提醒");
        }
    }

    /**
     * 显示选择企业PopWindow
     *
     * @param view
     */
    private void showCompanySelectView(View view) {
        // When the tab bar already holds two tabs, the second tab's id (the enterprise chosen
        // earlier) is passed as the preselection. Otherwise the popup receives an empty
        // CompanyEntity.
        if (selectCompanyPopView == null) {
            CompanyEntity companyEntity = new CompanyEntity();
            if (systemMessageLayoutBinding.mytabEnterprise.getTabCount() == 2) {
                companyEntity.setEnterpriseId(systemMessageLayoutBinding.mytabEnterprise.getTabEntity(1).getTabId());
            }
            selectCompanyPopView = new MsgSelectCompanyPopView(SystemMsgActivity.this, companyEntity);
        }
        // Works as a toggle. An open popup is closed and its reference dropped; a closed one is
        // shown as a drop-down under the enterprise bar.
        if (selectCompanyPopView.isShow()) {
            selectCompanyPopView.close();
            selectCompanyPopView = null;
            // view is null when the call comes from the tab select listener, so selection state is
            // changed only for the clicked view.
            if (view != null) {
                view.setSelected(false);
            }
            // viewBg is the overlay shown while the popup is open. Each path that closes the popup
            // hides it again.
            systemMessageLayoutBinding.viewBg.setVisibility(View.GONE);
        } else {
            if (view != null) {
                view.setSelected(true);
            }
            systemMessageLayoutBinding.viewBg.setVisibility(View.VISIBLE);
            selectCompanyPopView.showAsDropDown(systemMessageLayoutBinding.linearSelectCompany, new BasePopWindow.PopWindowCallBack() {
                @Override
                public void tipCallBack(Object... object) {
                    // The popup passes the chosen CompanyEntity as the first callback argument.
                    CompanyEntity enterpriseEntity = (CompanyEntity) object[0];
                    // Rebuilds the bar as two tabs: all messages and the chosen enterprise. The
                    // enterprise tab carries the enterprise id as its tab id, and the tab select
                    // listener copies that id into enterprise before reloading.
                    List<CustomTabEntity> mTabEntities = new ArrayList<>();
                    mTabEntities.add(new CustomTabEntity() {
                        @Override
                        public String getTabTitle() {
                            return "全部消息";
                        }
                    });

                    CustomTabEntity customTabEntityCompany = new CustomTabEntity() {
                        @Override
                        public String getTabTitle() {
                            return enterpriseEntity.getEnterpriseName();
                        }
                    };
                    customTabEntityCompany.setTabId(enterpriseEntity.getEnterpriseId());
                    customTabEntityCompany.setShowXialaFlag(false);
                    mTabEntities.add(customTabEntityCompany);
                    systemMessageLayoutBinding.mytabEnterprise.setTabData(mTabEntities);
                    // Selects index 1, the tab just built for the chosen enterprise.
                    systemMessageLayoutBinding.mytabEnterprise.clickTab(null, 1);
                    if (view != null) {
                        view.setSelected(false);
                    }
                }
            });

            // Touching outside dismisses the popup. This clears the reference, deselects the view
            // and hides the overlay, mirroring the close branch above.
            selectCompanyPopView.setTouchOutSide(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    selectCompanyPopView = null;
                    if (view != null) {
                        view.setSelected(false);
                    }
                    systemMessageLayoutBinding.viewBg.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * 列表侧滑删除菜单
     */
    private void setListMenuView() {
        // Every row gets a single red "删除" item. Tapping it reaches menuItemClick through the
        // listener set in setListener.
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                createMenu(menu);
            }

            private void createMenu(SwipeMenu menu) {
                SwipeMenuItem item4 = new SwipeMenuItem(SystemMsgActivity.this);
                // set item background
                item4.setBackground(new ColorDrawable(ColorUtil.getColorById(SystemMsgActivity.this, R.color.unification_resource_module_red)));
                item4.setTitle("删除");
                item4.setTitleColor(Color.WHITE);
                item4.setTitleSize(15);
                // 90 dp converted to pixels for the current display density.
                item4.setWidth(DisplayUtil.dip2px(SystemMsgActivity.this, 90));
                menu.addMenuItem(item4);
            }

            @Override
            public void getView(int index, SwipeMenu menu) {
            }

        };
        // The creator goes on the inner SwipeMenuListView, not on the pull-to-refresh wrapper.
        systemMessageLayoutBinding.listview.getRefreshableView().setMenuCreator(swipeMenuCreator);
    }

    /**
     * 设置监听
     */
    private void setListener() {
        // One listener dispatches on tab id: "back", "more", "tip" and "shaixuan". The checks are
        // independent ifs, so each id runs only its own block.
        systemMessageLayoutBinding.actionbar.setOnTabSelectListener(new ActionBarView.OnActionBarClickListener() {
            @Override
            public void onActionBarClick(View view, CustomTabEntity tabEntity) {
                if ("back".equals(tabEntity.getTabId())) {
                    finish();
                }
                if ("more".equals(tabEntity.getTabId())) {
                    Intent settingIntent = StartActivityTools.getActivityIntent(SystemMsgActivity.this, "MessageSettingActivity");
                    settingIntent.putExtra("loginTokenInfo", loginTokenInfo);
                    settingIntent.putExtra("userSessionId", userSessionId);
                    startActivity(settingIntent);
                }
                // The tip toggle flips the banner. A stored "show" hides it and saves "hide". Any
                // other stored value shows it and saves "show", and so does an empty store.
                if ("tip".equals(tabEntity.getTabId())) {
                    String tipJson = ShareInfo.newInstance(SystemMsgActivity.this).getString("xietong_tip_" + userSessionId + "_" + ImApplication.getAppImp().getUserId());
                    if (!StringUtils.isBlank(tipJson)) {
                        Map xietongTipMap = new Gson().fromJson(tipJson, Map.class);
                        if ("show".equals(xietongTipMap.get("tip"))) {
                            systemMessageLayoutBinding.linearTip.setVisibility(View.GONE);
                            Map map = new LinkedMap();
                            map.put("tip", "hide");
                            String xietongTipJson = new Gson().toJson(map);
                            ShareInfo.newInstance(SystemMsgActivity.this).put("xietong_tip_" + userSessionId + "_" + ImApplication.getAppImp().getUserId(), xietongTipJson);
                        } else {
                            systemMessageLayoutBinding.linearTip.setVisibility(View.VISIBLE);
                            Map map = new LinkedMap();
                            map.put("tip", "show");
                            String xietongTipJson = new Gson().toJson(map);
                            ShareInfo.newInstance(SystemMsgActivity.this).put("xietong_tip_" + userSessionId + "_" + ImApplication.getAppImp().getUserId(), xietongTipJson);
                        }
                    } else {
                        systemMessageLayoutBinding.linearTip.setVisibility(View.VISIBLE);
                        Map map = new LinkedMap();
                        map.put("tip", "show");
                        String xietongTipJson = new Gson().toJson(map);
                        ShareInfo.newInstance(SystemMsgActivity.this).put("xietong_tip_" + userSessionId + "_" + ImApplication.getAppImp().getUserId(), xietongTipJson);
                    }
                }
                // Passes the current filters to the dialog under keys that depend on sessionType.
                // Types 12 and 13 get processing status and keyword; 26 gets client status,
                // quanziCompany and postCompany; 27 gets admin status, quanziCompany and
                // postCompany; all others get date range, read status and keyword.
                if ("shaixuan".equals(tabEntity.getTabId())) {
                    Map map = new LinkedMap();
                    map.put("sessionType", sessionType);
                    if ("12".equals(sessionType) || "13".equals(sessionType)) {//12和13两种类型才显示 关键词和处理状态
                        map.put("shaixuan_shenhe", dicShenheStatus);
                        map.put("shaixuan_keyWord", keyWord);
                    } else if ("26".equals(sessionType)) {
                        map.put("shaixuan_post_client_shenhe", dicShenhePostClientStatus);
                        map.put("shaixuan_quanzi", quanziCompany);
                        map.put("shaixuan_post_company", postCompany);
                    } else if ("27".equals(sessionType)) {
                        map.put("shaixuan_post_admin_shenhe", dicShenhePostAdminStatus);
                        map.put("shaixuan_quanzi", quanziCompany);
                        map.put("shaixuan_post_company", postCompany);
                    } else {
                        map.put("shaixuan_bydate", byDate);
                        map.put("shaixuan_bydate_start", byDateStartTime);
                        map.put("shaixuan_bydate_end", byDateEndTime);
                        map.put("shaixuan_readstatus", dicReadStatus);
                        map.put("shaixuan_keyWord", keyWord);
                    }
                    SystemMsgShaixuanDialog systemMsgShaixuanDialog = new SystemMsgShaixuanDialog(SystemMsgActivity.this, map);
                    systemMsgShaixuanDialog.tipShow(new BaseDialog.TipCallBack() {
                        @Override
                        public void tipCallBack(Object obj) {
                            // Every filter field is reassigned from the result map. A key missing
                            // from that map sets its field to null, which drops that filter from
                            // the next request.
                            Map resultMap = (Map) obj;
                            dicShenheStatus = (DictEntity) resultMap.get("shaixuan_shenhe");
                            dicReadStatus = (DictEntity) resultMap.get("shaixuan_readstatus");
                            byDate = (DictEntity) resultMap.get("shaixuan_bydate");
                            dicShenhePostClientStatus = (DictEntity) resultMap.get("shaixuan_post_client_shenhe");
                            dicShenhePostAdminStatus = (DictEntity) resultMap.get("shaixuan_post_admin_shenhe");
                            quanziCompany = (DictEntity) resultMap.get("shaixuan_quanzi");
                            postCompany = (DictEntity) resultMap.get("shaixuan_post_company");
                            byDateStartTime = (String) resultMap.get("shaixuan_bydate_start");
                            byDateEndTime = (String) resultMap.get("shaixuan_bydate_end");
                            keyWord = (String) resultMap.get("shaixuan_keyWord");
                            // A new filter starts again from the first page and replaces the
                            // current rows.
                            loadMore = false;
                            getSystemMsg("");
                        }
                    });
                }
            }
        });

        // Hides the banner and persists "hide" under the same per-session, per-user key that the
        // tip toggle reads.
        systemMessageLayoutBinding.ivCloseTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                systemMessageLayoutBinding.linearTip.setVisibility(View.GONE);
                Map map = new LinkedMap();
                map.put("tip", "hide");
                String xietongTipJson = new Gson().toJson(map);
                ShareInfo.newInstance(SystemMsgActivity.this).put("xietong_tip_" + userSessionId + "_" + ImApplication.getAppImp().getUserId(), xietongTipJson);
            }
        });

        // 下拉刷新，上拉加载
        systemMessageLayoutBinding.listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<SwipeMenuListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                //下拉刷新
                loadMore = false;
                // Pull-down resets loadMore and requests the first page with an empty cursor.
                getSystemMsg("");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                // Pull-up appends rows. The cursor is the send time of the last loaded row, sent
                // as lastMessageDate; for example, a last row sent at T requests the rows after T.
                // With an empty list the cursor stays empty, and the first page is appended to
                // nothing.
                loadMore = true;
                ImChatMessageEntity sysMessage;
                String lastMsgId = "";
                if (systemMessageAdapter.getCount() > 0) {
                    sysMessage = (ImChatMessageEntity) systemMessageAdapter.getItem(systemMessageAdapter.getCount() - 1);
                    if (sysMessage != null) {
                        lastMsgId = sysMessage.getSendTime();
                    }
                }
                getSystemMsg(lastMsgId);
            }
        });

        //点击事件
        systemMessageLayoutBinding.listview.setOnItemClickListener(new OnItemClickProxy(1000,
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The row is marked read before routing, so every tap sends the read
                        // request, including taps that return early below.
                        ImChatMessageEntity sysMessage = (ImChatMessageEntity) parent.getAdapter().getItem(position);
                        setMessageReadStatus(sysMessage);
                        String messageContent = sysMessage.getMessageContent();
                        try {
                            // messageContent must be JSON. When parsing fails, the exception is
                            // logged and no screen opens.
                            JSONObject msgContentJson = new JSONObject(messageContent);
                            String messageJsonStr = msgContentJson.optString("messageBodyJson");
                            String registryMessageType = msgContentJson.optString("registryMessageType");
                            // Registry message types 0002 and 0003 open nothing.
                            if ("0002".equals(registryMessageType) || "0003".equals(registryMessageType)) {
                                return;
                            }
                            // Types 0004 and 0005 are handled here for every session type. When
                            // the message's enterprise matches the token's enterprise, a screen
                            // opens directly; otherwise switchEnterprise runs. A blank applyId
                            // opens nothing.
                            if ("0004".equals(registryMessageType) || "0005".equals(registryMessageType)) {
                                if (ImApplication.getAppImp().getLoginTokenInfoEnterpriseId(loginTokenInfo).equals(sysMessage.getEnterpriseId())) {
                                    try {
                                        JSONObject messageJsonStrJson = new JSONObject(messageJsonStr);
                                        if (!StringUtils.isBlank(messageJsonStrJson.optString("applyId"))) {
                                            // A processStatus of either "1" or "1.0" together with
                                            // applyType "2" opens the business detail web page.
                                            // Any other combination with an applyId opens the
                                            // join-application screen instead.
                                            if ("2".equals(StringUtils.nullToString(messageJsonStrJson.optString("applyType"))) && ("1".equals(sysMessage.getProcessStatus()) || "1.0".equals(sysMessage.getProcessStatus()))) {
                                                Intent intent = StartActivityTools.getActivityIntent(SystemMsgActivity.this, "MyWebViewActivity");
                                                intent.putExtra("loginTokenInfo", loginTokenInfo);
                                                intent.putExtra("showNativeActionbar", "0");
                                                // For example, instantRoute r, menuId m and
                                                // businessId b give
                                                // "index.html#/nativeload/businessdetails/r/m/b/query",
                                                // resolved to a local H5 URL by H5ViewUtils.
                                                intent.putExtra("url", H5ViewUtils.getH5LocalUrl("pitayaMobile", "index.html#/nativeload/businessdetails/" + messageJsonStrJson.optString("instantRoute") + "/" + messageJsonStrJson.optString("menuId") + "/" + messageJsonStrJson.optString("businessId") + "/query"));
                                                intent.putExtra("tokenFlag", "1");
                                                intent.putExtra("msgHistoryId", sysMessage.getHistoryId());
                                                startActivity(intent);
                                            } else {
                                                Intent intent = StartActivityTools.getActivityIntent(SystemMsgActivity.this, "JoinEnterpriseApplyInfoActivity");
                                                intent.putExtra("loginTokenInfo", loginTokenInfo);
                                                intent.putExtra("applyId", messageJsonStrJson.optString("applyId"));
                                                // ExtraDataUtil hands apply_user_type "admin" to the
                                                // target activity, stored under that activity's
                                                // name.
                                                ExtraDataUtil.getInstance().put("JoinEnterpriseApplyInfoActivity", "apply_user_type", "admin");
                                                startActivity(intent);
                                            }
                                        }
                                    } catch (Exception ex) {
                                        ToastUtil.showToast(SystemMsgActivity.this, "无法展示数据");
                                    }
                                } else {
                                    // The loading dialog shown here is hidden later, in
                                    // switchEnterprise's callback or in the request callbacks of
                                    // getDomainInfo and getBussinessInfoByDomain.
                                    UIHelper.showDialogForLoading(SystemMsgActivity.this, "", false);
                                    switchEnterprise(sysMessage);
                                }
                                return;
                            }
                            // For other messages, the enterprise compared with the token's depends
                            // on sessionType: applyEnterpriseId for 26, auditEnterpriseId for 27,
                            // and the message's enterpriseId otherwise. A match continues with the
                            // current token; a mismatch goes through switchEnterprise to obtain a
                            // token for that enterprise.
                            if ("26".equals(sessionType)) {
                                if (ImApplication.getAppImp().getLoginTokenInfoEnterpriseId(loginTokenInfo).equals(msgContentJson.optString("applyEnterpriseId"))) {
                                    UIHelper.showDialogForLoading(SystemMsgActivity.this, "", false);
                                    getDomainInfo(sysMessage, msgContentJson, loginTokenInfo);
                                } else {
                                    UIHelper.showDialogForLoading(SystemMsgActivity.this, "", false);
                                    switchEnterprise(sysMessage);
                                }
                            } else if ("27".equals(sessionType)) {
                                if (ImApplication.getAppImp().getLoginTokenInfoEnterpriseId(loginTokenInfo).equals(msgContentJson.optString("auditEnterpriseId"))) {
                                    UIHelper.showDialogForLoading(SystemMsgActivity.this, "", false);
                                    getDomainInfo(sysMessage, msgContentJson, loginTokenInfo);
                                } else {
                                    UIHelper.showDialogForLoading(SystemMsgActivity.this, "", false);
                                    switchEnterprise(sysMessage);
                                }
                            } else {
                                if (ImApplication.getAppImp().getLoginTokenInfoEnterpriseId(loginTokenInfo).equals(sysMessage.getEnterpriseId())) {
                                    UIHelper.showDialogForLoading(SystemMsgActivity.this, "", false);
                                    getDomainInfo(sysMessage, msgContentJson, loginTokenInfo);
                                } else {
                                    UIHelper.showDialogForLoading(SystemMsgActivity.this, "", false);
                                    switchEnterprise(sysMessage);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, null));

        // 侧滑菜单点击
        systemMessageLayoutBinding.listview.getRefreshableView().setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            // Forwards the row position and menu item index. The row is removed only after
            // confirmation and a valid server response.
            @Override
            public void onMenuItemClick(final int position, SwipeMenu menu, int index) {
                menuItemClick(position, index);
            }
        });

        // 重新加载数据
        systemMessageLayoutBinding.netStatusView.setReloadListener(new NetStatusView.ReloadListner() {
            @Override
            public void reload() {
                // The retry action on the status view shows the loading state and requests the
                // first page again.
                systemMessageLayoutBinding.netStatusView.setNetDisConnectView(NetStatusView.NetStatus.NET_LOADING);
                loadMore = false;
                getSystemMsg("");
            }
        });

        //切换单位
        systemMessageLayoutBinding.mytabEnterprise.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(View view, int position) {
                CustomTabEntity tabEntity = systemMessageLayoutBinding.mytabEnterprise.getCurrentTabEntity();
                if (position == 1 && StringUtils.isBlank(tabEntity.getTabId())) {
                    showCompanySelectView(null);
                } else {
                    enterprise.setEnterpriseId(tabEntity.getTabId());
                    loadMore = false;
                    getSystemMsg("");
                }
            }

            @Override
            public void onTabReselect(View view, int position) {

            }

            @Override
            public void onTabLongClick(View view, int position) {

            }
        });

        // The bar's right-side view opens the picker and passes the view, so its selected state
        // follows the popup.
        systemMessageLayoutBinding.mytabEnterprise.setRightViewClickListener(new MyTabLayout.RightViewClickListener() {
            @Override
            public void rightClick(View view, int position) {
                showCompanySelectView(view);
            }
        });

        // Users for whom isPersonalCenter is true get a toast instead of the enterprise picker.
        systemMessageLayoutBinding.newtitleviewAdd.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (user != null && user.isPersonalCenter()) {
                    ToastUtil.showToast(SystemMsgActivity.this, "您尚未加入任何单位");
                    return;
                }
                showCompanySelectView(v);
            }
        }, null));
    }

    /**
     * 侧滑菜单点击
     *
     * @param position
     * @param index
     */
    private void menuItemClick(int position, int index) {
        // getItem returns the adapter's row entity, and a null row does nothing. The delete
        // request is sent only after the user confirms the hint dialog.
        NewImChatMessageEntity message = systemMessageAdapter.getItem(position);
        if (message != null) {
            HintDialog hintDialog = new HintDialog(this, "确定删除吗?", true);
            hintDialog.tipShow(new BaseDialog.TipCallBack() {
                @Override
                public void tipCallBack(Object obj) {
                   deleteMessage(message);
                }
            });
        }
    }

    /**
     * 标记消息为已读
     *
     * @param sysMessage
     */
    private void setMessageReadStatus(ImChatMessageEntity sysMessage) {
        // Sends the row's historyId to setMessageStatus. The callback sets unreadFlag "0" locally
        // and refreshes the list without inspecting the response object.
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        Map map = new LinkedMap();
        map.put("historyId", sysMessage.getHistoryId());
        // The server URL is resolved when the request is built: the intent gateway when not blank,
        // otherwise the application's login-token gateway URL.
        ImChatRequestApi.setMessageStatus(new ConfigServer() {
            @Override
            public String getServerUrl() {
                if (!StringUtils.isBlank(messageGatewayUrl)) {
                    return messageGatewayUrl;
                }
                return ImApplication.getAppImp().getLoginTokenInfoMessageGatewayUrl("");
            }
        }, header, map, new RequestListener() {
            @Override
            public void requestCallBack(Object obj) {
                sysMessage.setUnreadFlag("0");
                systemMessageAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 删除消息
     *
     * @param message
     */
    private void deleteMessage(NewImChatMessageEntity message) {
        // Sends the row's historyId to the delete endpoint, using the same gateway resolution as
        // setMessageReadStatus.
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        Map map = new LinkedMap();
        map.put("historyId", message.getHistoryId());
        ImChatRequestApi.deleteMesaage(new ConfigServer() {
            @Override
            public String getServerUrl() {
                if (!StringUtils.isBlank(messageGatewayUrl)) {
                    return messageGatewayUrl;
                }
                return ImApplication.getAppImp().getLoginTokenInfoMessageGatewayUrl("");
            }
        }, header, map, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse baseResponse) {
                // The row leaves the list only when the response is non-null and valid; otherwise
                // the list is unchanged.
                if (baseResponse != null && baseResponse.isVaild()) {
                    systemMessageAdapter.deleteObj(message);
                }
            }
        });
    }

    /**
     * 切换单位，刷新token，再进入消息详情
     *
     * @param sysMessage
     */
    private void switchEnterprise(final ImChatMessageEntity sysMessage) {
        String messageContent = sysMessage.getMessageContent();
        JSONObject msgContentJson = null;
        try {
            msgContentJson = new JSONObject(messageContent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The enterprise id is chosen by the same sessionType rule used by the click handler and
        // getDomainInfo, so the switch targets the enterprise that the comparison used.
        final String registryMessageType = msgContentJson.optString("registryMessageType");
        String enterpriseId = sysMessage.getEnterpriseId();
        if ("26".equals(sessionType)) {
            enterpriseId = msgContentJson.optString("applyEnterpriseId");
        } else if ("27".equals(sessionType)) {
            enterpriseId = msgContentJson.optString("auditEnterpriseId");
        }
        // A final copy is needed because the anonymous callback below reads the parsed JSON.
        final JSONObject finalMsgContentJson = msgContentJson;
        // The callback receives the new login token as an object, converted with nullToString. A
        // blank token only hides the loading dialog.
        UserInfoUtils.switchEnterprise(enterpriseId, new UserInfoUtils.UserInfoUtilsListener() {
            @Override
            public void infoUtilsListener(final Object obj) {
                String loginToken = StringUtils.nullToString(obj);
                if (!StringUtils.isBlank(loginToken)) {
                    // For session type 18 with registry type 0004 or 0005, this repeats the direct
                    // routing of the click handler once the switch is done, then returns without
                    // calling getDomainInfo.
                    if ("18".equals(sessionType)) {//流程通知
                        if ("0004".equals(registryMessageType) || "0005".equals(registryMessageType)) {
                            UIHelper.hideDialogForLoading();
                            String messageJsonStr = finalMsgContentJson.optString("messageBodyJson");
                            try {
                                JSONObject messageJsonStrJson = new JSONObject(messageJsonStr);
                                if (!StringUtils.isBlank(messageJsonStrJson.optString("applyId"))) {
                                    if ("2".equals(StringUtils.nullToString(messageJsonStrJson.optString("applyType"))) && ("1".equals(sysMessage.getProcessStatus()) || "1.0".equals(sysMessage.getProcessStatus()))) {
                                        Intent intent = StartActivityTools.getActivityIntent(SystemMsgActivity.this, "MyWebViewActivity");
                                        intent.putExtra("loginTokenInfo", loginTokenInfo);
                                        intent.putExtra("showNativeActionbar", "0");
                                        intent.putExtra("url", H5ViewUtils.getH5LocalUrl("pitayaMobile", "index.html#/nativeload/businessdetails/" + messageJsonStrJson.optString("instantRoute") + "/" + messageJsonStrJson.optString("menuId") + "/" + messageJsonStrJson.optString("businessId") + "/query"));
                                        intent.putExtra("tokenFlag", "1");
                                        intent.putExtra("msgHistoryId", sysMessage.getHistoryId());
                                        startActivity(intent);
                                    } else {
                                        Intent intent = StartActivityTools.getActivityIntent(SystemMsgActivity.this, "JoinEnterpriseApplyInfoActivity");
                                        intent.putExtra("loginTokenInfo", loginTokenInfo);
                                        intent.putExtra("applyId", messageJsonStrJson.optString("applyId"));
                                        ExtraDataUtil.getInstance().put("JoinEnterpriseApplyInfoActivity", "apply_user_type", "admin");
                                        startActivity(intent);
                                    }
                                }
                            } catch (Exception ex) {
                                UIHelper.hideDialogForLoading();
                            }
                            return;
                        }
                    }
                    // Every other message continues with the token returned for the switched
                    // enterprise.
                    getDomainInfo(sysMessage, finalMsgContentJson, loginToken);
                } else {
                    UIHelper.hideDialogForLoading();
                }
            }
        });
    }

    /**
     * 根据不同的企业Id获取对应的域名
     *
     * @param sysMsg
     * @param msgContentJson
     */
    private void getDomainInfo(final ImChatMessageEntity sysMsg, final JSONObject msgContentJson, final String tokenInfo) {
        // The Authorization header comes from the token info passed in. After a switch, this is
        // the new enterprise's token rather than the activity's.
        final Map<String, String> header = ImApplication.getAppImp().getHeader();
        header.put("Authorization", ImApplication.getAppImp().getLoginTokenInfoToken(tokenInfo));
        Map param = new LinkedMap();
        // Same sessionType-based choice of enterprise id as in the click handler and
        // switchEnterprise.
        String enterpriseId = sysMsg.getEnterpriseId();
        if ("26".equals(sessionType)) {
            enterpriseId = msgContentJson.optString("applyEnterpriseId");
        } else if ("27".equals(sessionType)) {
            enterpriseId = msgContentJson.optString("auditEnterpriseId");
        }
        param.put("enterpriseId", enterpriseId);
        // Asks for the gateway URL of that enterprise. The callback hides the loading dialog
        // first, and an invalid response or a blank URL ends without any message.
        RegisterRequestApi.getEnterpriseGatewayUrlByEnterpriseId(header, param, new RequestListener<BaseResponse<String, String>>() {
            @Override
            public void requestCallBack(BaseResponse<String, String> response) {
                UIHelper.hideDialogForLoading();
                if (response != null && response.isVaild()) {
                    String baseUrl = response.getData();
                    if (!StringUtils.isBlank(baseUrl)) {
                        String businessId = null;
                        try {
                            businessId = msgContentJson.optString("businessId");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String dataSource = null;
                        try {
                            dataSource = msgContentJson.optString("dataSource");
                        } catch (Exception ex) {

                        }
                        // Routes on dataSource. "0000" opens task detail by businessId. "0001"
                        // opens board detail, handing it boardId and baseUrl through
                        // ExtraDataUtil. "0002" and every other value look up the business through
                        // getBussinessInfoByDomain.
                        if ("0000".equals(dataSource)) {
                            UserInfoUtils.openTaskDetail(SystemMsgActivity.this, businessId, tokenInfo);
                        } else if ("0002".equals(dataSource)) {
                            getBussinessInfoByDomain(sysMsg, baseUrl, msgContentJson, tokenInfo);
                        } else if ("0001".equals(dataSource)) {
                            try {
                                // getString throws when businessId is missing. The exception is
                                // logged and no screen opens.
                                String boardId = msgContentJson.getString("businessId");
                                Intent boardDetailActivity = StartActivityTools.getActivityIntent(SystemMsgActivity.this, "BoardDetailActivity");
                                boardDetailActivity.putExtra("loginTokenInfo", tokenInfo);
                                ExtraDataUtil.getInstance().put("BoardDetailActivity", "boardId", boardId);
                                ExtraDataUtil.getInstance().put("BoardDetailActivity", "baseUrl", baseUrl);
                                startActivity(boardDetailActivity);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            getBussinessInfoByDomain(sysMsg, baseUrl, msgContentJson, tokenInfo);
                        }
                    }
                }
            }
        });
    }

    /**
     * 根据域名和businessId获取业务信息，并打开业务详情
     *
     * @param sysMsg
     * @param baseUrl
     */
    private void getBussinessInfoByDomain(final ImChatMessageEntity sysMsg, final String baseUrl, JSONObject msgContentJson, String loginToken) {
        // The Authorization header is set from the same token that getDomainInfo used.
        final Map<String, String> header = ImApplication.getAppImp().getHeader();
        header.put("Authorization", ImApplication.getAppImp().getLoginTokenInfoToken(loginToken));
        Map param = new LinkedMap();
        // The request body defaults to the top-level businessVariablesJson and linkResourceCode.
        // For types 26 and 27 it uses applyDetailsJson or auditDetailsJson instead, and reads
        // linkResourceDetailsCode from inside that nested JSON. Both keys are added only when both
        // values are non-blank.
        try {
            String messageJsonStr = msgContentJson.optString("businessVariablesJson");
            String linkResourceCode = msgContentJson.optString("linkResourceCode");
            if ("26".equals(sessionType)) {
                messageJsonStr = msgContentJson.optString("applyDetailsJson");
                JSONObject messageJsonStrJson2 = new JSONObject(messageJsonStr);
                linkResourceCode = messageJsonStrJson2.optString("linkResourceDetailsCode");
            } else if ("27".equals(sessionType)) {
                messageJsonStr = msgContentJson.optString("auditDetailsJson");
                JSONObject messageJsonStrJson2 = new JSONObject(messageJsonStr);
                linkResourceCode = messageJsonStrJson2.optString("linkResourceDetailsCode");
            }
            if (!StringUtils.isBlank(messageJsonStr) && !StringUtils.isBlank(linkResourceCode)) {
                param.put("businessVariablesJson", messageJsonStr);
                param.put("linkResourceCode", linkResourceCode);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Type 29 skips the business lookup and opens a fixed H5 page. It passes the message's
        // enterprise id and name, businessCategoryId from businessArgs as dataSource, and baseUrl
        // as businessGatewayUrl. Failures are swallowed, and the loading dialog was already hidden
        // by getDomainInfo's callback.
        if ("29".equals(sessionType)) {
            try {
                String businessArgs = msgContentJson.optString("businessArgs");
                JSONObject businessArgsJson = new JSONObject(businessArgs);
                Intent spaceIntent = StartActivityTools.getActivityIntent(SystemMsgActivity.this,
                        "MyWebViewActivity");
                spaceIntent.putExtra("loginTokenInfo", loginToken);
                spaceIntent.putExtra("showNativeActionbar", "0");
                spaceIntent.putExtra("tokenFlag", "1");
                spaceIntent.putExtra("url", H5ViewUtils.getH5LocalUrl("mobile", "index.html#/nonstaff/newFriend"));
                Map appendMap = new LinkedMap();
                appendMap.put("enterpriseId", sysMsg.getEnterpriseId());
                appendMap.put("enterpriseName", sysMsg.getEnterpriseName());
                appendMap.put("dataSource", businessArgsJson.optString("businessCategoryId"));
                appendMap.put("businessGatewayUrl", baseUrl);
                spaceIntent.putExtra("appendParam", (Serializable) appendMap);
                spaceIntent.putExtra("appendParams", true);
                startActivity(spaceIntent);
            } catch (Exception ex) {

            }
            return;
        }

        // The request goes to the enterprise gateway's basic path; for example, baseUrl X gives
        // X/basic.
        JSONObject jsonObject = new JSONObject(param);
        CardRequestApi.getBussinessInfo(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return baseUrl + "/basic";
            }
        }, header, jsonObject, new RequestListener<BaseResponse<Map<String, String>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, String>, String> response) {
                // The loading dialog is hidden before the response is checked. An invalid response
                // therefore closes it without opening anything.
                UIHelper.hideDialogForLoading();
                if (response != null && response.isVaild()) {
                    Map<String, String> bussinessMap = response.getData();
                    if (bussinessMap != null) {
                        Intent spaceIntent = StartActivityTools.getActivityIntent(SystemMsgActivity.this,
                                "MyWebViewActivity");
                        spaceIntent.putExtra("loginTokenInfo", loginToken);
                        spaceIntent.putExtra("showNativeActionbar", "0");
                        // A local H5 URL built from h5LocalKey and h5LocalUrl takes precedence,
                        // and h5Url is used when that result is blank. A blank result from both,
                        // or null data, shows the toast.
                        String mh5Url = H5ViewUtils.getH5LocalUrl(bussinessMap.get("h5LocalKey"), bussinessMap.get("h5LocalUrl"));
                        if (StringUtils.isBlank(mh5Url)) {
                            mh5Url = bussinessMap.get("h5Url");
                        }
                        if (!StringUtils.isBlank(mh5Url)) {
                            // "#{token}" is replaced with the URI-encoded token; for example,
                            // "p?t=#{token}" with token "a b" becomes "p?t=a%20b". "#{noToken}" is
                            // removed. Both set tokenFlag "1", while a URL with neither
                            // placeholder gets no tokenFlag.
                            if (mh5Url.contains("#{token}")) {
                                String tokenInfo = CommonApplication.getAppImp().getLoginTokenInfoToken(loginToken);
                                tokenInfo = Uri.encode(tokenInfo);
                                mh5Url = mh5Url.replace("#{token}", tokenInfo);
                                spaceIntent.putExtra("tokenFlag", "1");
                            } else if (mh5Url.contains("#{noToken}")) {
                                mh5Url = mh5Url.replace("#{noToken}", "");
                                spaceIntent.putExtra("tokenFlag", "1");
                            }
                            spaceIntent.putExtra("url", mh5Url);
                            startActivity(spaceIntent);
                        } else {
                            ToastUtil.showToast(SystemMsgActivity.this, "暂未开放,请到web端查看");
                        }
                    } else {
                        ToastUtil.showToast(SystemMsgActivity.this, "暂未开放,请到web端查看");
                    }
                }
            }
        });
    }

    /**
     * Builds the filter JSON body and a pageSize of 20, then posts to the gateway URL plus
     * IM_CHAT_LIST. The loadMore flag, not the cursor, decides how the result is merged into the
     * list.
     */
    private void getSystemMsg(String lastMsgId) {
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        Map param = new LinkedMap();
        // An empty cursor requests the newest page. Pull-up passes the last row's send time.
        param.put("lastMessageDate", lastMsgId);
        param.put("userSessionId", userSessionId);
        // The enterprise from the tab bar or intent is sent first. A postCompany filter set
        // further down replaces this enterpriseId value.
        if (enterprise != null && !StringUtils.isEmpty(enterprise.getEnterpriseId())) {
            param.put("enterpriseId", enterprise.getEnterpriseId());
        }
        // The read-status filter has no "-1" check, so its value is sent whenever it is set.
        if (dicReadStatus != null) {
            param.put("messageReadFlag", dicReadStatus.getValue());
        }
        // Up to three filters write processStatus. Any of them with value "-1" is skipped, and the
        // last one set wins: for example, shenhe "1" with admin "2" sends "2".
        if (dicShenheStatus != null && !"-1".equals(dicShenheStatus.getValue())) {
            param.put("processStatus", dicShenheStatus.getValue());
        }
        if (dicShenhePostAdminStatus != null && !"-1".equals(dicShenhePostAdminStatus.getValue())) {
            param.put("processStatus", dicShenhePostAdminStatus.getValue());
        }
        if (dicShenhePostClientStatus != null && !"-1".equals(dicShenhePostClientStatus.getValue())) {
            param.put("processStatus", dicShenhePostClientStatus.getValue());
        }
        if (quanziCompany != null && !"-1".equals(quanziCompany.getValue())) {
            param.put("businessId2", quanziCompany.getValue());
        }
        if (postCompany != null && !"-1".equals(postCompany.getValue())) {
            param.put("enterpriseId", postCompany.getValue());
        }
        if (byDate != null) {
            param.put("dateQueryType", byDate.getValue());
        }
        // The date range is sent only when both ends are present, and dateQueryType is sent
        // independently of it.
        if (!StringUtils.isBlank(byDateStartTime) && !StringUtils.isBlank(byDateEndTime)) {
            param.put("messageStartTime", byDateStartTime);
            param.put("messageEndTime", byDateEndTime);
        }
        if (!StringUtils.isBlank(keyWord)) {
            param.put("keyword", keyWord);
        }
        JSONObject jsonObject = new JSONObject(param);

        Map map = new LinkedMap();
        // pageSize goes in the separate map passed alongside the JSON body.
        map.put("pageSize", "20");

        Request<BaseResponse> request = new Request<>();
        String messageUrl = "";
        if (!StringUtils.isBlank(this.messageGatewayUrl)) {
            messageUrl = this.messageGatewayUrl;
        } else {
            messageUrl = ImApplication.getAppImp().getLoginTokenInfoMessageGatewayUrl("");
        }
        messageUrl = messageUrl + ImChatHttpConfig.IM_CHAT_LIST;
        request.loadDataJsonByPost(messageUrl, map, jsonObject, BaseResponse.class, header,
                new Request.OnNetWorkListener<BaseResponse<Map<String, Object>, String>>() {
                    @Override
                    public void onSuccess(BaseResponse<Map<String, Object>, String> response) {
                        // The refresh gesture is completed first on both success and error, so the
                        // pull indicator stops in either case.
                        systemMessageLayoutBinding.listview.onRefreshComplete();
                        if (response != null) {
                            Map<String, Object> mdata = response.getData();
                            Gson gson = new Gson();
                            // The data arrives as a generic map, so it is converted to JSON and
                            // back to read it as NewImChatEntity. A null list leaves the adapter
                            // untouched.
                            String jsonString = gson.toJson(mdata);
                            NewImChatEntity base = gson.fromJson(jsonString, NewImChatEntity.class);
                            List<NewImChatMessageEntity> msgList = base != null ? base.getList() : null;
                            if (msgList != null) {
                                if (!loadMore) {
                                    // 下拉刷新
                                    systemMessageAdapter.clear();
                                    systemMessageAdapter.addData(msgList);
                                } else {
                                    systemMessageAdapter.addData(msgList);
                                    // After an append, the list scrolls to the first new row. For
                                    // example, 20 rows plus 20 new ones gives a count of 40 and
                                    // selects position 20.
                                    systemMessageLayoutBinding.listview.getRefreshableView().setSelection(systemMessageAdapter.getCount() - msgList.size());
                                }
                            }
                            // The status is taken from the adapter's total count. An empty page
                            // during load-more therefore still shows the rows already loaded.
                            if (systemMessageAdapter.getCount() > 0) {
                                systemMessageLayoutBinding.netStatusView.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA);
                            } else {
                                systemMessageLayoutBinding.netStatusView.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_NO_DATA);
                            }
                        } else {
                            // A null response is treated like a network error.
                            systemMessageLayoutBinding.netStatusView.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
                        }
                    }

                    @Override
                    public void onError() {
                        systemMessageLayoutBinding.listview.onRefreshComplete();
                        systemMessageLayoutBinding.netStatusView.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Posts an update event for this userSessionId so the session record can refresh, then
        // unregisters from EventBus.
        super.onDestroy();

        //通知刷新会话
        EventBus.getDefault().post(new EventBusObject("notification_record_update_byusersessionid", userSessionId));

        EventBus.getDefault().unregister(this);//取消注册
    }

    /**
     * 消息监听
     *
     * @param eventBusObject
     */
    public void onEventMainThread(EventBusObject eventBusObject) {
        if ("notification_new_sys_message_to_ui".equals(eventBusObject.getType())) {
            NewImChatMessageEntity obj = (NewImChatMessageEntity) eventBusObject.getObject();
            // Only messages whose recordId equals this screen's sessionId are inserted. They go at
            // the top, and the list scrolls there.
            if (sessionId.equals(obj.getRecordId())) {
                systemMessageAdapter.addData(0, obj);
                systemMessageLayoutBinding.listview.getRefreshableView().setSelection(0);
            }
        } else if ("notification_refresh_item_msg".equals(eventBusObject.getType())) {
            // Fetches the updated message detail for the id carried in the event, using the
            // application's default login token.
            UserInfoUtils.getMessageDetail(eventBusObject.getMessage(), ImApplication.getAppImp().getLoginTokenInfo(""), new UserInfoUtils.UserInfoUtilsListener() {
                @Override
                public void infoUtilsListener(Object obj) {
                    NewImChatMessageEntity newImChatMessageEntity = (NewImChatMessageEntity) obj;
                    if (newImChatMessageEntity != null) {
                        // recordId and userSessionId are assigned before the check below, so in
                        // practice the check only requires sessionId to be non-blank.
                        newImChatMessageEntity.setRecordId(sessionId);
                        newImChatMessageEntity.setUserSessionId(userSessionId);
                        if (!StringUtils.isBlank(sessionId) && sessionId.equals(newImChatMessageEntity.getRecordId())) {
                            // Rows are matched by messageId. A found row is replaced in place, and
                            // an unknown one is inserted at the top with the list scrolled there.
                            int position = systemMessageAdapter.getPosition("messageId", newImChatMessageEntity.getMessageId());
                            if (position != -1) {
                                systemMessageAdapter.setData(position, newImChatMessageEntity);
                                systemMessageAdapter.notifyDataSetChanged();
                            } else {
                                systemMessageAdapter.addData(0, newImChatMessageEntity);
                                systemMessageLayoutBinding.listview.getRefreshableView().setSelection(0);
                            }
                        }
                    }
                }
            });

        }
    }
}
