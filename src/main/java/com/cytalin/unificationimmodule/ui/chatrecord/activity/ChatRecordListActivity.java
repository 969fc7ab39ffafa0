/*
 * Shows the signed-in user's chat sessions as a pull-to-refresh list that can be narrowed to one
 * chosen enterprise through a two-tab strip. Startup asks the server which enterprise is in use,
 * builds the tabs and selects the first one. Every load follows one path: getmessagelist fetches a
 * page from the message gateway and writes it into the local session store, and
 * getSessionFromLocal then reads that same page back into the adapter. The fields index and
 * loadMore carry paging state between these calls. EventBus events and swipe-menu actions either
 * reload the whole list or refresh one session row.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.dialog.OptionListPop;
import com.cytalin.commonunification.ui.customtab.listener.OnTabSelectListener;
import com.cytalin.commonunification.ui.customtab.view.MyTabLayout;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.H5ViewUtils;
import com.cytalin.commonunification.utils.OnItemClickProxy;
import com.cytalin.commonunification.utils.UserInfoUtils;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.base.CustomTabEntity;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.task.AsyncTask;
import com.cytalin.instantmessage.base.utils.ColorUtil;
import com.cytalin.instantmessage.base.utils.DisplayUtil;
import com.cytalin.instantmessage.base.utils.LogUtils;
import com.cytalin.instantmessage.base.utils.PropertiesUtil;
import com.cytalin.instantmessage.base.utils.ShareInfo;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.instantmessage.library.databinding.ActionbarLayoutWhiteBinding;
import com.cytalin.modulebridgelibrary.dialog.SelectCompanyPopView;
import com.cytalin.unificationapilibrary.im.db.dbservice.LocalRecordService;
import com.cytalin.unificationapilibrary.im.record.ImRecordRequestApi;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecord;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecordDataEntity;
import com.cytalin.unificationapilibrary.im.record.response.ImRecordDataResponse;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationapilibrary.user.livedata.NewCountViewModel;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.databinding.WorkremindActivityBinding;
import com.cytalin.unificationimmodule.ui.chatrecord.adapter.ChatRecordListAdapter;
import com.cytalin.unificationmanagement.library.customview.BasePopWindow;
import com.cytalin.unificationmanagement.library.customview.FunctionItem;
import com.cytalin.unificationmanagement.library.customview.SwipeMenuListview.SwipeMenu;
import com.cytalin.unificationmanagement.library.customview.SwipeMenuListview.SwipeMenuCreator;
import com.cytalin.unificationmanagement.library.customview.SwipeMenuListview.SwipeMenuItem;
import com.cytalin.unificationmanagement.library.customview.SwipeMenuListview.SwipeMenuListView;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.customtab.view.ViewUtils;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationroot.app.BaseApplication;
import com.cytalin.unificationroot.event.EventBusObject;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONObject;

/**
 * Pages of 20 sessions are shown from the local store. The swipe menu on each row offers pin, mark
 * read and delete. Tab 0 is always the all-messages tab and has no tab id, while tab 1, when
 * present, carries the chosen enterprise id.
 */
public class ChatRecordListActivity extends CommonActivity {

    private WorkremindActivityBinding workremindActivityBinding;
    private ActionbarLayoutWhiteBinding actionbarLayoutWhiteBinding;


    private ChatRecordListAdapter adapter;
    private SelectCompanyPopView selectCompanyPopView;
    private int nextIndex = -1;
    /**
     * One-based page number shared by the server request and the local query. Every full reload
     * sets it back to 1, and each pull-up adds 1.
     */
    private int index = 1;
    /**
     * When true, the next local result is appended to the adapter instead of replacing its
     * contents, and the server pass keeps the locally stored sessions. Only a pull-up sets it to
     * true.
     */
    private boolean loadMore = false;
    /**
     * Counts taps on the action bar title; onResume resets it to 0.
     */
    private int showTestFlag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both bindings are created before super.onCreate, so they already exist for any
        // base-class setup that runs from there and reads the title, icon and status views.
        workremindActivityBinding = DataBindingUtil.setContentView(this,R.layout.workremind_activity);
        actionbarLayoutWhiteBinding=DataBindingUtil.inflate(LayoutInflater.from(this),R.layout.actionbar_layout_white,null,false);
        setLightStatusBar(actionbarLayoutWhiteBinding.viewActionbarStatus.getId());
        super.onCreate(savedInstanceState);
        setLightStatusBar(this,true);//设置状态栏白色
    }

    /**
     * Wires the views and listeners, registers for EventBus delivery and then starts the
     * enterprise query. That query builds the tabs, and the first list load follows from it.
     */
    @Override
    protected void bindViewsInit() {
        super.bindViewsInit();
        initview();
        setListener();
        //注册事件监听
        EventBus.getDefault().register(this);
        //查询当前已选择的组织
        queryMyUsedEnterprise();
    }

    /**
     * The title comes from the "nativeTitle" intent extra here, but onResume later replaces it
     * with the fixed "消息" title. Mode BOTH enables both pull-down and pull-up.
     */
    private void initview() {
        String nativeTitle = getIntent().getStringExtra("nativeTitle");
        setActionBarTitle(nativeTitle,actionbarLayoutWhiteBinding.title.getId());
        workremindActivityBinding.listView.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new ChatRecordListAdapter(this);
        workremindActivityBinding.listView.setAdapter(adapter);
    }

    @Override
    protected void onUserChange() {
        super.onUserChange();
    }

    /**
     * Attaches every listener this screen uses. It runs once from bindViewsInit, before any data
     * has arrived.
     */
    private void setListener() {
        findViewById(actionbarLayoutWhiteBinding.title.getId()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The counter wraps from 11 back to 0, so TestActivity opens on the tenth tap and
                // again on every eleventh tap after that.
                showTestFlag++;
                if (showTestFlag == 11) {
                    showTestFlag = 0;
                }

                if (showTestFlag == 10) {
                    StartActivityTools.startActivity(ChatRecordListActivity.this, "TestActivity");
                }
            }
        });

        // The back arrow appears only when the config file stores exactly "1" under
        // "showBackView"; pressing it finishes the activity.
        String showBackView = PropertiesUtil.readData(this, "showBackView", BaseApplication.config_file_path);

        if ("1".equals(showBackView)) {
            setActionbarIcon(R.drawable.back, actionbarLayoutWhiteBinding.leftIcon.getId(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // The clicked record is taken from the adapter reached through the parent, so the position
        // is the one that parent reports.
        workremindActivityBinding.listView.setOnItemClickListener(new OnItemClickProxy(1000, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImRecord imRecord = (ImRecord) parent.getAdapter().getItem(position);
                clickRecordItem(imRecord, position, view);
            }
        }, null));
        // Pull-down reloads from page 1. Pull-up sets loadMore before bumping the page, so the
        // result is appended instead of replacing the list.
        workremindActivityBinding.listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<SwipeMenuListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                refreshData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                loadMore = true;
                index = index + 1;
                getmessagelist();
            }
        });

        // The add button is not installed at all for the "QHMC" app key.
        if (!"QHMC".equals(ImApplication.getAppImp().getCurrentAppKey())) {
            setActionbarIcon(R.drawable.icon_add_circle, actionbarLayoutWhiteBinding.rightIcon.getId(), new ClickProxy(1000, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The "BackgroundStatus" show event is paired with the "hide"
                                // event posted when the popup is dismissed.
                                EventBus.getDefault().post(new EventBusObject("BackgroundStatus", "show"));
                                List<FunctionItem> itemList = new ArrayList<FunctionItem>();
                                // Group chat, single chat and add friend are offered only for the
                                // "JBY" and "LSFDJ" app keys. Scan and recent messages are added
                                // for every key.
                                if ("JBY".equals(ImApplication.getAppImp().getCurrentAppKey()) || "LSFDJ".equals(ImApplication.getAppImp().getCurrentAppKey())) {
                                    itemList.add(new FunctionItem(R.drawable.new_group_chat, "发起群聊", 1));
                                    itemList.add(new FunctionItem(R.drawable.new_single_chat, "发起单聊", 2));
                                    itemList.add(new FunctionItem(R.drawable.new_add_friend, "添加好友", 4));
                                }
                                if ("MBXX01".equals(ImApplication.getAppImp().getCurrentAppKey())) {
                                }
                                itemList.add(new FunctionItem(R.drawable.new_scan, "扫一扫", 6));
                                itemList.add(new FunctionItem(R.drawable.msg_recent_icon, "最近消息", 7));
                                OptionListPop optionListPop = new OptionListPop(ChatRecordListActivity.this, itemList);
                                optionListPop.showAsDropDown(findViewById(actionbarLayoutWhiteBinding.rightIcon.getId()), new BasePopWindow.PopWindowCallBack() {

                                    @Override
                                    public void tipCallBack(Object... data) {
                                        // The type number given to each FunctionItem picks the
                                        // branch below, so a new menu entry needs a matching type
                                        // here.
                                        FunctionItem functionItem = (FunctionItem) data[0];
                                        if (functionItem.getType() == 1) {
                                            groupchat2();
                                        } else if (functionItem.getType() == 2) {
                                            singlechat();
                                        } else if (functionItem.getType() == 3) {
                                            capture();
                                        } else if (functionItem.getType() == 4) {
                                            Intent intent = StartActivityTools.getActivityIntent(ChatRecordListActivity.this, "AddFriendSelectTypeActivity");
                                            startActivity(intent);
                                        } else if (functionItem.getType() == 5) {
                                            Intent intent = StartActivityTools.getActivityIntent(ChatRecordListActivity.this, "PickOrganFromCompanyActivity");
                                            intent.putExtra("singleSelect", true);
                                            intent.putExtra("clearFlag", true);
                                            intent.putExtra("selectedEditFlag", true);
                                            intent.putExtra("bussinessType", "create_organ_chat");
                                            startActivity(intent);
                                        } else if (functionItem.getType() == 6) {
                                            Intent intent = StartActivityTools.getActivityIntent(ChatRecordListActivity.this, "CaptureActivity");
                                            intent.putExtra("targetViewType", "common_business");
                                            startActivity(intent);
                                        } else if (functionItem.getType() == 7) {
                                            // Opens the recent-message H5 page in the web view
                                            // with token use on and both native back and action
                                            // bar off.
                                            Intent oneIntent = StartActivityTools.getActivityIntent(ChatRecordListActivity.this, "MyWebViewActivity");
                                            oneIntent.putExtra("loginTokenInfo", "");
                                            oneIntent.putExtra("tokenFlag", "1");
                                            oneIntent.putExtra("showBackFlag", "0");
                                            oneIntent.putExtra("showNativeActionbar", "0");
                                            String url = H5ViewUtils.getH5AssetUrl("mobile", "/nearMessage");
                                            oneIntent.putExtra("url", url);
                                            startActivity(oneIntent);
                                        }
                                    }
                                });
                                // Clears the background dim once the option popup closes, however
                                // it was dismissed.
                                optionListPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

                                    @Override
                                    public void onDismiss() {
                                        EventBus.getDefault().post(new EventBusObject("BackgroundStatus", "hide"));
                                    }
                                });
                            }
            }, null));
        }

        // Tints the right action bar icon with the theme's "actionBarTheme.rightImgColor" value.
        ViewUtils.changeImgColor((ImageView) findViewById(actionbarLayoutWhiteBinding.rightIcon.getId()), ColorUtil.convertToColorInt(UserInfoUtils.getThemeValue("actionBarTheme.rightImgColor")));
        // The index passed to menuItemClick is the swipe button's position, which follows the
        // order createMenu adds them: pin, mark read, delete.
        workremindActivityBinding.listView.getRefreshableView().setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                menuItemClick(position, index);
            }
        });

        //点击搜索框进入搜索页面
        workremindActivityBinding.etSearchRecord.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                StartActivityTools.startActivity(ChatRecordListActivity.this, "RecordSearchListActivity");
            }
        });

        // Users whose account is flagged as personal center get a toast saying they have not
        // joined any unit, and no enterprise picker.
        workremindActivityBinding.newtitleviewAdd.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // If user is null the picker is shown, because the toast branch needs a non-null
                // user.
                if (user != null && user.isPersonalCenter()) {
                    ToastUtil.showToast(ChatRecordListActivity.this, "您尚未加入任何单位");
                } else {
                    showCompanySelectView(v);
                }

            }
        }, null));
        //监听最新任务变化，刷新
        NewCountViewModel.getInstance().getAllCompanyTaskCount().observe(this, new Observer<Map<String, String>>() {
            // Each count that is missing or not a number falls back to 0. For example, a map with
            // "allCompanyTaskCount" "3" and "allCompanyTaskDoingCount" "2" gives a first-row
            // "showTaskCount" of "5".
            @Override
            public void onChanged(Map<String, String> map) {
                int currentCompanyTaskCount = 0;
                try {
                    currentCompanyTaskCount = Integer.parseInt(map.get("currentCompanyTaskCount"));
                } catch (Exception e) {
                }
                int otherCompanyTaskCount = 0;
                try {
                    otherCompanyTaskCount = Integer.parseInt(map.get("otherCompanyTaskCount"));
                } catch (Exception e) {
                }
                int allCompanyTaskCount = 0;
                try {
                    allCompanyTaskCount = Integer.parseInt(map.get("allCompanyTaskCount"));
                } catch (Exception e) {
                }
                int allCompanyDoingCount = 0;
                try {
                    allCompanyDoingCount = Integer.parseInt(map.get("allCompanyTaskDoingCount"));
                } catch (Exception e) {
                }
                int allCompanyTaskAllocateCount = 0;
                try {
                    allCompanyTaskAllocateCount = Integer.parseInt(map.get("allCompanyTaskAllocateCount"));
                } catch (Exception e) {
                }
                // The totals are stored in the header map of the first adapter item, and the row
                // is redrawn only when a first record exists.
                ImRecord imRecord = adapter.getItem(0);
                if (imRecord != null) {
                    // Only pending plus in-progress counts reach the row. A sum of 0 writes "0",
                    // and "showTaskCountDot" is "0" in both branches.
                    if (allCompanyTaskCount+allCompanyDoingCount > 0) {
                        imRecord.putHeaderMap("showTaskCount", (allCompanyTaskCount+allCompanyDoingCount) + "");
                        imRecord.putHeaderMap("showTaskCountDot", "0");
                    } else {
                        imRecord.putHeaderMap("showTaskCount", "0");
                        imRecord.putHeaderMap("showTaskCountDot", "0");
                    }
                    adapter.notifyDataSetChanged();
                }

            }
        });
        //监听列表滚动
        workremindActivityBinding.listView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                ImRecord imRecord = adapter.getItem(0);
            }
        });

        //监听tab切换，刷新消息列表
        workremindActivityBinding.mytabEnterprise.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(View view, int position) {
                //刷新消息列表
                refreshData();
            }

            @Override
            public void onTabLongClick(View view, int position) {

            }

            @Override
            public void onTabReselect(View view, int position) {

            }
        });
        // The arrow on the tab strip toggles the same enterprise picker as the title-bar button.
        workremindActivityBinding.mytabEnterprise.setRightViewClickListener(new MyTabLayout.RightViewClickListener() {
            @Override
            public void rightClick(View view, int position) {

                showCompanySelectView(view);
            }
        });
        // The server is asked to drop the enterprise choice while the tabs are reset locally at
        // once to the single all-messages tab. The server call switches to tab 0 only when its
        // response is valid.
        workremindActivityBinding.mytabEnterprise.setRightDeleteViewClickListener(new MyTabLayout.RightDeleteViewClickListener() {
            @Override
            public void rightDeleteClick(View view, int position) {
                deleteRecordEnterprise();
                //删除已选择的单位，还原tab
                List<CustomTabEntity> tabData = new ArrayList<>();
                tabData.add(new CustomTabEntity() {
                    @Override
                    public String getTabTitle() {
                        return "全部消息";
                    }

                });
                workremindActivityBinding.mytabEnterprise.setTabData(tabData);
            }
        });
    }


    /**
     * Opens a session only if it still exists in the local store, looked up by userSessionId. Rows
     * whose session was deleted elsewhere get a toast instead.
     */
    private void clickRecordItem(ImRecord imRecord, int position, View view) {

        try {
            Thread.sleep(50);
        } catch (Exception e) {

        }
        // This works because getmessagelist stores each record with keyId equal to its
        // userSessionId.
        ImRecord dbImRecord = LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).getRecordByKeyId(imRecord.getUserSessionId());
        if (dbImRecord == null) {
            //会话被删除
            ToastUtil.showToast(ChatRecordListActivity.this, "会话已被删除");
            return;
        }

        //用于记录已选择的组织id
        CompanyEntity companyEntity = new CompanyEntity();
        // The current tab's id goes to openRecord as the enterprise context; on the all-messages
        // tab that id is whatever that tab holds, possibly none.
        companyEntity.setEnterpriseId(workremindActivityBinding.mytabEnterprise.getCurrentTabEntity().getTabId());

        UserInfoUtils.openRecord(ChatRecordListActivity.this, imRecord, companyEntity);
    }

    /**
     * 选择组织
     *
     * @param view
     */
    private void showCompanySelectView(View view) {
        // The picker is built lazily and set back to null when it closes. A fresh one therefore
        // starts from the enterprise id on tab 1, which exists only when exactly two tabs are
        // present.
        if (selectCompanyPopView == null) {
            CompanyEntity companyEntity = new CompanyEntity();
            if (workremindActivityBinding.mytabEnterprise.getTabCount() == 2) {
                CustomTabEntity customTabEntity_1 = workremindActivityBinding.mytabEnterprise.getTabEntity(1);
                companyEntity.setEnterpriseId(customTabEntity_1.getTabId());
            }
            //如果没有已选择的公司，则companyEntity对象的enterpriseId的属性值也为null
            selectCompanyPopView = new SelectCompanyPopView(ChatRecordListActivity.this, companyEntity);
        }
        // Acts as a toggle: a second call while the popup is visible closes it, clears the view's
        // selected state and removes the background dim.
        if (selectCompanyPopView.isShow()) {
            selectCompanyPopView.close();
            selectCompanyPopView = null;
            if (view != null) {
                view.setSelected(false);
            }
            EventBus.getDefault().post(new EventBusObject("BackgroundStatus", "hide"));
        } else {
            if (view != null) {
                view.setSelected(true);
            }
            // Dims the background with a "0.7" value while the picker is open.
            EventBus.getDefault().post(new EventBusObject("BackgroundStatus", "show", "0.7"));
            selectCompanyPopView.showAsDropDown(workremindActivityBinding.linearSelectCompany, new BasePopWindow.PopWindowCallBack() {
                @Override
                public void tipCallBack(Object... object) {
                    CompanyEntity enterprise = (CompanyEntity) object[0];

                    // The tab list is rebuilt from scratch on every pick, with "全部消息" (all
                    // messages) always at index 0.
                    List<CustomTabEntity> tabData = new ArrayList<>();
                    tabData.add(new CustomTabEntity() {
                        @Override
                        public String getTabTitle() {
                            return "全部消息";
                        }

                    });
                    // A non-null choice adds a deletable tab 1 for that enterprise and records it
                    // on the server. A null choice keeps only tab 0 and clears the server-side
                    // choice.
                    if (enterprise != null) {
                        CustomTabEntity xxx = new CustomTabEntity() {
                            @Override
                            public String getTabTitle() {
                                return enterprise.getEnterpriseName();
                            }

                        };
                        xxx.setTabId(enterprise.getEnterpriseId());
                        xxx.setShowDelFlag(true);
                        xxx.setIconResource(R.drawable.tab_del_icon_selector);
                        tabData.add(xxx);

                        workremindActivityBinding.mytabEnterprise.setTabData(tabData);

                        //切换组织
                        switchRecordEnterprise(enterprise.getEnterpriseId());
                    } else {
                        workremindActivityBinding.mytabEnterprise.setTabData(tabData);
                        //删除组织
                        deleteRecordEnterprise();
                    }
                    if (view != null) {
                        view.setSelected(false);
                    }
                }
            });
            // A dismiss by touching outside drops the popup reference, so the next open builds a
            // new one with the current tab data.
            selectCompanyPopView.setTouchOutSide(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    selectCompanyPopView = null;
                    if (view != null) {
                        view.setSelected(false);
                    }
                    EventBus.getDefault().post(new EventBusObject("BackgroundStatus", "hide"));
                }
            });
        }
    }

    /**
     * 切换已使用的组织
     *
     * @param enterpriseId
     */
    private void switchRecordEnterprise(String enterpriseId) {
        // Stores the chosen enterprise on the server, then selects tab 1 so the list reloads for
        // that enterprise. On a failed or invalid response the tabs change but no tab is clicked.
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        Map paramMap = new LinkedMap();
        paramMap.put("enterpriseId", enterpriseId);
        ConfigServer configServer = new ConfigServer() {
            @Override
            public String getServerUrl() {
                // The URL is read from user when the request asks for it, so user must be set by
                // then.
                return user.getMessageCenterGatewayUrl();
            }
        };

        ImRecordRequestApi.switchMyUsedEnterprise(configServer, header, paramMap, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse responseParam) {
                if (responseParam != null && responseParam.isVaild()) {
                    workremindActivityBinding.mytabEnterprise.clickTab(null, 1);
                }
            }
        });
    }

    /**
     * Clears the server-side enterprise choice and, only on a valid response, selects tab 0 to
     * reload all messages.
     */
    private void deleteRecordEnterprise() {
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        ConfigServer configServer = new ConfigServer() {
            @Override
            public String getServerUrl() {
                return user.getMessageCenterGatewayUrl();
            }
        };

        ImRecordRequestApi.deleteMyUsedEnterprise(configServer, header, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse responseParam) {
                if (responseParam != null && responseParam.isVaild()) {
                    workremindActivityBinding.mytabEnterprise.clickTab(null, 0);
                }
            }
        });
    }


    /**
     * Restarts paging at page 1 in replace mode. With text in the search field only the local
     * store is read, and the server fetch is skipped.
     */
    private void refreshData() {
        index = 1;
        loadMore = false;
        if (workremindActivityBinding.etSearchRecord.length() > 0) {
            getSessionFromLocal();
        } else {
            getmessagelist();
        }
    }



    /**
     * Scanner entry that opens the personal-info flow, unlike menu type 6, which opens the common
     * business flow.
     */
    private void capture() {
        Intent intent = StartActivityTools.getActivityIntent(ChatRecordListActivity.this, "CaptureActivity");
        intent.putExtra("targetViewType", "show_personal_info");
        startActivity(intent);
    }

    /**
     * 添加左滑菜单项
     */
    private void setListMenuView() {
        // Installs the swipe-menu creator; getSessionFromLocal calls this after every load.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                createMenu(menu);
            }

            // Runs for each row shown. For any row that is not the list header it sets the first
            // button's title to "置顶" (pin) when topFlag is "0", and to "取消置顶" (unpin) otherwise.
            @Override
            public void getView(int position, SwipeMenu menu) {
                ImRecord imRecord = adapter.getItem(position);
                // Header rows are skipped here because createMenu adds buttons only for view type
                // 1, so such rows may have no item 0.
                if (!"list_header".equals(imRecord.getSessionType())) {
                    SwipeMenuItem swipeMenuItem = menu.getMenuItem(0);
                    if ("0".equals(imRecord.getTopFlag())) {//不是置顶消息
                        swipeMenuItem.setTitle("置顶");
                    } else {
                        swipeMenuItem.setTitle("取消置顶");
                    }
                }

            }

            private void createMenu(SwipeMenu menu) {
                // Only rows of view type 1 get the three buttons, each 90 dp wide with white
                // 15-size text. The pin button takes its background from the theme's primary
                // colour and its title from getView.
                if (menu.getViewType() == 1) {
                    // 置顶Item
                    SwipeMenuItem openItem = new SwipeMenuItem(ChatRecordListActivity.this);
                    // set item background
                    openItem.setBackground(new ColorDrawable(ColorUtil.convertToColorInt(UserInfoUtils.getThemeValue("colorRes.primary"))));
                    // set item title font color and size
                    openItem.setTitleColor(Color.WHITE);
                    openItem.setTitleSize(15);
                    // set item width
                    openItem.setWidth(DisplayUtil.dip2px(ChatRecordListActivity.this, 90));
                    openItem.setIcon(R.drawable.set_to_top);
                    // add to menu
                    menu.addMenuItem(openItem);

                    //标记已读Item
                    SwipeMenuItem readItem = new SwipeMenuItem(ChatRecordListActivity.this);
                    // set item background
                    readItem.setBackground(new ColorDrawable(ColorUtil.convertToColorInt("#F7C846")));
                    // set item title
                    readItem.setTitle("标记已读");
                    // set item title font color and size
                    readItem.setTitleColor(Color.WHITE);
                    readItem.setTitleSize(15);
                    // set item width
                    readItem.setWidth(DisplayUtil.dip2px(ChatRecordListActivity.this, 90));
                    readItem.setIcon(R.drawable.set_to_read);
                    // add to menu
                    menu.addMenuItem(readItem);

                    // create "delete" item
                    SwipeMenuItem deleteItem = new SwipeMenuItem(ChatRecordListActivity.this);
                    // set item background
                    deleteItem.setBackground(new ColorDrawable(ColorUtil.convertToColorInt("#FF7B7B")));
                    // set item title
                    deleteItem.setTitle("删除");
                    // set item title font color and size
                    deleteItem.setTitleColor(Color.WHITE);
                    deleteItem.setTitleSize(15);
                    // set item width
                    deleteItem.setWidth(DisplayUtil.dip2px(ChatRecordListActivity.this, 90));
                    deleteItem.setIcon(R.drawable.set_to_delete);
                    // add to menu
                    menu.addMenuItem(deleteItem);
                }
            }
        };
        // set creator
        workremindActivityBinding.listView.getRefreshableView().setMenuCreator(creator);
    }

    /**
     * 左滑菜单项点击事件
     *
     * @param position
     * @param index
     */
    private void menuItemClick(int position, int index) {
        // Maps the tapped swipe button, by index, to the server action for that session.
        ImRecord imRecord = adapter.getItem(position);
        if (imRecord != null) {
            switch (index) {
                case 0:
                    String topFlag = imRecord.getTopFlag();
                    // An empty topFlag makes the pin button do nothing. "0" pins the session, and
                    // any other value unpins it.
                    if (!StringUtils.isEmpty(topFlag)) {
                        if ("0".equals(topFlag)) {//置顶
                            setRecordTop(imRecord);
                        } else {//取消置顶
                            setRecordCancelTop(imRecord);
                        }
                    }
                    break;
                case 1:
                    clearRecordUnReadCount(imRecord);
                    break;
                case 2:
                    deleteRecord(imRecord);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 置顶
     *
     * @param imRecord
     */
    private void setRecordTop(final ImRecord imRecord) {
        // Sends a pin request to the gateway URL stored on the record itself rather than the
        // user's gateway.
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        Map paramMap = new LinkedMap();
        paramMap.put("userSessionId", imRecord.getUserSessionId());
        ConfigServer configServer = new ConfigServer() {
            @Override
            public String getServerUrl() {
                return imRecord.getMessageGatewayUrl();
            }
        };
        // The update event is posted whatever the response, so the row is always re-fetched and
        // redrawn with the server's current top state.
        ImRecordRequestApi.setRecordTopStatus(configServer, header, paramMap, new RequestListener() {
            @Override
            public void requestCallBack(Object object) {
                EventBus.getDefault().post(new EventBusObject("notification_record_update_byusersessionid", imRecord.getUserSessionId()));
            }
        });
    }

    /**
     * 取消置顶
     *
     * @param imRecord
     */
    private void setRecordCancelTop(final ImRecord imRecord) {
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        Map paramMap = new LinkedMap();
        paramMap.put("userSessionId", imRecord.getUserSessionId());
        ConfigServer configServer = new ConfigServer() {
            @Override
            public String getServerUrl() {
                return imRecord.getMessageGatewayUrl();
            }
        };
        ImRecordRequestApi.setRecordCancelTopStatus(configServer, header, paramMap, new RequestListener() {
            @Override
            public void requestCallBack(Object object) {
                EventBus.getDefault().post(new EventBusObject("notification_record_update_byusersessionid", imRecord.getUserSessionId()));
            }
        });
    }

    /**
     * 删除聊天记录
     */
    private void deleteRecord(final ImRecord imRecord) {
        // Deletes the session on the server. Only a valid response removes it from the local store
        // and the adapter.
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        Map paramMap = new LinkedMap();
        paramMap.put("userSessionId", imRecord.getUserSessionId());
        ConfigServer configServer = new ConfigServer() {
            @Override
            public String getServerUrl() {
                return imRecord.getMessageGatewayUrl();
            }
        };
        ImRecordRequestApi.deleteRecord(configServer, header, paramMap, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse responseParam) {
                if (responseParam != null && responseParam.isVaild()) {
                    // The local row is deleted by keyId, which getmessagelist sets equal to
                    // userSessionId.
                    LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).deleteSessionBySessionIdAndUserId(imRecord.getKeyId());
                    adapter.deleteObj(imRecord);
                }
            }
        });
    }

    /**
     * 清除该会话已读数，未读数
     */
    private void clearRecordUnReadCount(final ImRecord imRecord) {
        // Marks the session read on the server and updates the stored unread total and launcher
        // badge locally, without waiting for the reply.
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        Map paramMap = new LinkedMap();
        paramMap.put("userSessionId", imRecord.getUserSessionId());
        ConfigServer configServer = new ConfigServer() {
            @Override
            public String getServerUrl() {
                return imRecord.getMessageGatewayUrl();
            }
        };
        // When the server answers, whatever it returns, the launcher badge is cleared and the row
        // is re-fetched through the update event.
        ImRecordRequestApi.clearRecordUnReadCount(configServer, header, paramMap, new RequestListener() {
            @Override
            public void requestCallBack(Object responseParam) {
                ShortcutBadger.removeCount(ChatRecordListActivity.this);// 清空应用角标
                EventBus.getDefault().post(new EventBusObject("notification_record_update_byusersessionid", imRecord.getUserSessionId()));
            }
        });

        // Example: a stored total of 12 and a session unread count of 5 leave 7. An unread count
        // of 20 clamps to 0, and an unparseable count subtracts 0. A stored total of 0 stays 0.
        if (user != null) {
            long msgTotalCount = user.getMsgTotalCount();
            long unreadCount = 0;
            try {
                unreadCount = Long.parseLong(imRecord.getUnreadCount());
            } catch (Exception e) {
            }
            if (msgTotalCount > 0) {
                user.setMsgTotalCount(Math.max(0, msgTotalCount - unreadCount));
            }
            DbUserService.getInstance(ImApplication.getAppImp().getApplication(), DbUser.class).insertUser(user);
            ShortcutBadger.applyCount(this, (int) user.getMsgTotalCount());
        }
    }

    private void groupchat() {
        Intent intent = StartActivityTools.getActivityIntent(ChatRecordListActivity.this, "PickUserListActivity");
        Map selected_users = new LinkedMap();
        Map selected_user = new LinkedMap();
        selected_user.put("userName", user.getUserRealName());
        selected_user.put("userPhoto", user.getUserAvator());
        selected_user.put("userId", user.getUserId());
        selected_user.put("identityId", user.getCurrentIdentityId());
        selected_users.put(user.getCurrentIdentityId(), selected_user);
        intent.putExtra("operType", "normal");
        intent.putExtra("bussinessType", "create_group_chat");
        intent.putExtra("title", "发起群聊");
        intent.putExtra("singleSelect", false);
        intent.putExtra("clearFlag", false);
        intent.putExtra("selectedEditFlag", false);
        intent.putExtra("selectedList", (Serializable) selected_users);//必须进行序列化。
        startActivity(intent);
    }

    private void groupchat2() {
        Intent intent = StartActivityTools.getActivityIntent(ChatRecordListActivity.this, "CreateGroupSessionActivity");
        startActivity(intent);
    }

    /**
     * Starts the single-select user picker in single-chat mode with a cleared selection.
     */
    private void singlechat() {
        Intent intent = StartActivityTools.getActivityIntent(ChatRecordListActivity.this, "PickUserListActivity");
        intent.putExtra("clearFlag", true);
        intent.putExtra("operType", "normal");
        intent.putExtra("bussinessType", "create_single_chat");
        intent.putExtra("title", "发起单聊");
        intent.putExtra("singleSelect", true);
        startActivity(intent);
    }

    /**
     * Reads one 20-record page from the local store for the current tab and search text. It is the
     * only place the adapter gets its data, and every server load ends by calling it.
     */
    private void getSessionFromLocal() {
        // A missing current tab or a blank tab id becomes "", so the query is not narrowed to an
        // enterprise.
        final String tabId = workremindActivityBinding.mytabEnterprise.getCurrentTabEntity() != null && !StringUtils.isBlank(workremindActivityBinding.mytabEnterprise.getCurrentTabEntity().getTabId()) ? workremindActivityBinding.mytabEnterprise.getCurrentTabEntity().getTabId() : "";
        final int pageIndex = index;
        final String searchText = workremindActivityBinding.etSearchRecord.getText().toString();
        // Tab id, page and search text are captured before the task starts, so the query uses the
        // state at call time even if the fields change while it runs.
        new AsyncTask<Void, Void, List<ImRecord>>() {
            @Override
            protected List<ImRecord> doInBackground(Void... params) {
                return LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).getSessionListByPage(user.getUserId(), tabId, "", "", 20, pageIndex, searchText);
            }

            @Override
            protected void onPostExecute(List<ImRecord> imRecords) {
                super.onPostExecute(imRecords);
                // The refresh indicator is stopped even when the query returned null.
                workremindActivityBinding.listView.onRefreshComplete();
                if (imRecords != null) {
                    LogUtils.paintE(true, ("imRecords size=" + imRecords.size()), this);
                    // Outside load-more mode the adapter is cleared before the page is added, so
                    // pull-down and tab switches replace the list. A pull-up appends to it.
                    if (!loadMore) {
                        adapter.clear();
                    }
                    adapter.addData(imRecords);
                }
                ImRecord headerRecord = new ImRecord();
                headerRecord.setSessionType("list_header");
                if (adapter.getCount() > 0) {
                    ImRecord imRecord = adapter.getItem(0);
                    if (imRecord != null) {
                        if ("list_header".equals(imRecord.getSessionType())) {
                        }
                    }
                }
                // The swipe menu creator is installed again after every load.
                setListMenuView();
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    /**
     * Each time the screen comes back it resets the hidden tap counter and the per-user identity
     * preferences, and sets the title back to "消息".
     */
    @Override
    protected void onResume() {
        super.onResume();
        showTestFlag = 0;
        //恢复正常不同的用户身份视图
        ShareInfo.newInstance(this).put("current_activity_identity_" + ImApplication.getAppImp().getUserId(), "");
        // Both preference keys end with the current user id, so each signed-in user has separate
        // values.
        ShareInfo.newInstance(this).put("identityType_" + ImApplication.getAppImp().getUserId(), "1");
        setActionBarTitle("消息",actionbarLayoutWhiteBinding.title.getId());
    }

    /**
     * @param eventBusObject
     * @Description: notification_record_update 通知刷新界面
     */
    public void onEventMainThread(EventBusObject eventBusObject) {
        // EventBus delivers to this method on the main thread after the register call in
        // bindViewsInit. The two full-reload events both go back to page 1 in replace mode.
        if ("notification_record_update_from_local".equals(eventBusObject.getType())) {
            LogUtils.paintE(true, "new>1111111111111", ChatRecordListActivity.this);
            loadMore = false;
            index = 1;
            getmessagelist();
        } else if ("notification_record_update_byusersessionid".equals(eventBusObject.getType())) {
            // Refreshes or inserts one row, keyed by the userSessionId carried in the event
            // message.
            getSessionDetail(eventBusObject.getMessage());
        } else if ("move_new_record_index".equals(eventBusObject.getType())) {

            moveNewRecordByIndex();
        } else if ("notification_new_message_to_ui".equals(eventBusObject.getType())) {
            LogUtils.paintE(true, "new>2222222222", ChatRecordListActivity.this);
            loadMore = false;
            index = 1;
            getmessagelist();
        }
    }


    /**
     * 移动新的position
     */
    private void moveNewRecordByIndex() {
        // Scrolls to the next session with unread messages below the first visible row. When the
        // last row is already visible, or no later unread row exists, it wraps to the first unread
        // session.
        int count = adapter.getCount();
        int pos = workremindActivityBinding.listView.getRefreshableView().getFirstVisiblePosition();
        int lastPos = workremindActivityBinding.listView.getRefreshableView().getLastVisiblePosition();
        // firstPoint stays 0 and lastPoint stays -1 when no row has a positive unread count, so
        // the target becomes row 0.
        int firstPoint = 0;
        int lastIndex = count - 1;
        int lastPoint = -1;
        ///从后面找未读数最后一个有值的
        for (int i = lastIndex; i >= 0; i--) {
            String unReadCount = adapter.getItem(i).getUnreadCount();
            int value = 0;
            try {
                value = Integer.parseInt(unReadCount);
            } catch (Exception e) {
            }
            if (value > 0) {
                lastPoint = i;
                break;
            }
        }
        //从前面找未读数第一个有值的
        for (int i = firstPoint; i < count; i++) {
            // Unread counts that are missing or not numbers count as 0 in all three scans.
            String unReadCount = adapter.getItem(i).getUnreadCount();
            int value = 0;
            try {
                value = Integer.parseInt(unReadCount);
            } catch (Exception e) {
            }
            if (value > 0) {
                firstPoint = i;
                break;
            }
        }
        // This local index hides the paging field of the same name, so the scroll search leaves
        // paging state alone.
        int index = 0;
        int dePoint = 0;
        for (index = 0; index < count; index++) {
            String unReadCount = adapter.getItem(index).getUnreadCount();
            int value = 0;
            try {
                value = Integer.parseInt(unReadCount);
            } catch (Exception e) {
            }
            // Example with unread rows 2, 5 and 9 of 12 and first visible row 3: row 5 is chosen.
            // With row 11 visible the condition never holds, so reaching lastPoint 9 sets the
            // target to firstPoint 2.
            if (index > pos && value > 0 && lastPos != lastIndex) {
                dePoint = index;
                break;
            }
            // The scan does not stop here; a later row that meets the condition above can still
            // replace the target.
            if (lastPoint == index) {
                dePoint = firstPoint;
            }
        }

        index = dePoint;
        // first and end are the positions of the first and last child views now laid out, which
        // decides how the scroll is done.
        int first = workremindActivityBinding.listView.getRefreshableView().getPositionForView(workremindActivityBinding.listView.getRefreshableView().getChildAt(0));
        int end = workremindActivityBinding.listView.getRefreshableView().getPositionForView(workremindActivityBinding.listView.getRefreshableView().getChildAt(workremindActivityBinding.listView.getRefreshableView().getChildCount() - 1));
        // A target above the laid-out rows is scrolled to directly.
        if (index < first) {
            workremindActivityBinding.listView.getRefreshableView().smoothScrollToPosition(index);
        } else if (index <= end) {
            int p = index - first;
            if (p >= 0 && p < workremindActivityBinding.listView.getRefreshableView().getChildCount()) {
                int top = workremindActivityBinding.listView.getRefreshableView().getChildAt(p).getTop();
                int height = workremindActivityBinding.listView.getRefreshableView().getChildAt(p).getHeight();

                // For a target already on screen the list scrolls by that row's top plus two row
                // heights over 5 ms.
                workremindActivityBinding.listView.getRefreshableView().smoothScrollBy(top + 2 * height, 5);
            }
        } else {
            // For a target below the laid-out rows, a second positioning pass runs 500 ms later,
            // once the first scroll has moved. It uses 2.7 times the first child's top as the
            // offset, or does nothing if there is no child.
            final int tmp = index;
            workremindActivityBinding.listView.getRefreshableView().smoothScrollToPosition(index);
            workremindActivityBinding.listView.getRefreshableView().postDelayed(new Runnable() {
                @Override
                public void run() {

                    View firstChild = workremindActivityBinding.listView.getRefreshableView().getChildAt(0);

                    if (firstChild != null) {
                        int itemHeight = firstChild.getTop();// 滑动的距离
                        workremindActivityBinding.listView.getRefreshableView().smoothScrollToPositionFromTop(tmp, (int) (itemHeight * 2.7));
                    }
                }
            }, 500);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in bindViewsInit, so no events reach this activity after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 查询已使用的单位
     */
    private void queryMyUsedEnterprise() {
        // Fetches the enterprise the user last chose, builds the tab strip from it and selects tab
        // 0, which starts the first list load.
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        ConfigServer configServer = new ConfigServer() {
            @Override
            public String getServerUrl() {
                // Unlike the other requests, this one uses the gateway URL derived from
                // loginTokenInfo instead of user.
                return ImApplication.getAppImp().getLoginTokenInfoMessageCenterGatewayUrl(loginTokenInfo);
            }
        };
        ImRecordRequestApi.queryMyUsedEnterprise(configServer, header, new RequestListener<BaseResponse<Map<String, String>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, String>, String> baseResponse) {
                // The all-messages tab is added even when the response is null or invalid, so the
                // strip always has at least tab 0.
                List<CustomTabEntity> tabData = new ArrayList<>();
                tabData.add(new CustomTabEntity() {
                    @Override
                    public String getTabTitle() {
                        return "全部消息";
                    }

                });
                // A second tab is added only when the response is valid and holds a non-empty
                // "enterpriseId"; its title comes from "enterpriseName".
                if (baseResponse != null && baseResponse.isVaild()) {
                    final Map<String, String> data = baseResponse.getData();
                    if (data != null && !data.isEmpty()) {
                        if (!StringUtils.isEmpty(data.get("enterpriseId"))) {
                            CustomTabEntity xxx = new CustomTabEntity() {
                                @Override
                                public String getTabTitle() {
                                    return data.get("enterpriseName");
                                }
                            };
                            xxx.setTabId(data.get("enterpriseId"));
                            xxx.setShowDelFlag(true);
                            xxx.setIconResource(R.drawable.tab_del_icon_selector);
                            tabData.add(xxx);
                        }
                    }
                }
                workremindActivityBinding.mytabEnterprise.setTabData(tabData);
                //获取消息记录列表
                workremindActivityBinding.mytabEnterprise.clickTab(null, 0);
            }
        });
    }


    /**
     * 查询消息记录列表
     */
    private void getmessagelist() {
        // Requests one page of sessions from the message gateway and mirrors it into the local
        // store. It then always hands off to getSessionFromLocal, even when the request fails, so
        // cached sessions are still shown.
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        final Map paramMap = new LinkedMap();
        Map pageMap = new LinkedMap();
        // A tab with a non-blank id queries that enterprise with queryType "2" and hides the
        // company label on rows. Otherwise queryType "1" lists every enterprise and shows the
        // label.
        if (workremindActivityBinding.mytabEnterprise.getCurrentTabEntity() != null) {
            if (!StringUtils.isBlank(workremindActivityBinding.mytabEnterprise.getCurrentTabEntity().getTabId())) { //选择了公司
                paramMap.put("enterpriseId", workremindActivityBinding.mytabEnterprise.getCurrentTabEntity().getTabId());
                paramMap.put("queryType", "2");
                adapter.setShowCompany(false);

            } else { //全部消息列表
                paramMap.put("queryType", "1");
                adapter.setShowCompany(true);
            }
        } else { //默认全部消息列表
            paramMap.put("queryType", "1");
            adapter.setShowCompany(true);
        }
        // getPageNum fills the page keys of pageMap from index, and the page size is fixed at "20"
        // to match the local query.
        ImApplication.getAppImp().getPageNum(pageMap, index);
        pageMap.put("pageSize", "20");
        JSONObject jsonObject = new JSONObject(paramMap);

        ConfigServer configServer = new ConfigServer() {
            @Override
            public String getServerUrl() {
                return user.getMessageCenterGatewayUrl();
            }
        };
        ImRecordRequestApi.getMyImRecordListByPage(configServer, header, jsonObject, pageMap, new RequestListener<ImRecordDataResponse>() {
            @Override
            public void requestCallBack(ImRecordDataResponse responseParam) {
                if (responseParam != null && responseParam.isVaild()) {
                    ImRecordDataEntity data = responseParam.getData();
                    if (data != null) {
                        List<ImRecord> result = data.getList();
                        if (loadMore) {
                            int count = adapter.getCount();
                            if (count > 0) {
                                ImRecord imRecord = adapter.getItem(count - 1);
                                if (imRecord != null) {
                                    imRecord.getLastestMessageTime();
                                }
                            }
                        } else {
                                // On a first-page load every stored session of the current user is
                                // deleted before the new page is written, so the store matches the
                                // server's first page.
                                LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).deleteSessionByUserId(ImApplication.getAppImp().getUserId());

                        }
                        // Each record is tagged with the logged-in user and identity, and keyId is
                        // set to userSessionId so that lookups and deletes by session id find it.
                        if (result != null) {
                            for (ImRecord imRecord : result) {
                                imRecord.setLoginUserId(user.getUserId());
                                imRecord.setLoginIdentityId(user.getCurrentIdentityId());
                                imRecord.setKeyId(imRecord.getUserSessionId());
                                LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).insert(imRecord);
                            }
                        }
                    }
                }
                // Runs outside the response checks, so the list is rebuilt from whatever the store
                // now holds.
                getSessionFromLocal();
            }
        });
    }

    /**
     * @Description:消息详情
     */
    private void getSessionDetail(final String userSessionId) {
        // Fetches one session and replaces the row with a matching userSessionId in place. A
        // session not in the adapter is inserted at the top, and a null result changes nothing.
        UserInfoUtils.getSessionDetail(userSessionId, "", new UserInfoUtils.UserInfoUtilsListener() {
                    @Override
                    public void infoUtilsListener(Object object) {
                        ImRecord record = (ImRecord) object;
                        if (record != null) {
                            int positon = adapter.getPosition("userSessionId", userSessionId);
                            if (positon != -1) {
                                adapter.setData(positon, record);
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter.addData(0, record);
                            }
                        }
                    }
        });
    }
}
