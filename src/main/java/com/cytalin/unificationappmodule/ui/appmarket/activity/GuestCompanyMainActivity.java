/*
 * Shows an enterprise's home as seen by a guest. It asks the server for the enterprise's style
 * list and builds one tab and one web-view page per entry, with matching indexes. The tab strip
 * and the view pager update each other, but only while the device is online; offline, a tap or
 * swipe is undone back to currTab and a toast appears after a 100 ms timer. The action bar's
 * "more" menu opens a share dialog and, when the intent flag is set, sends an add-relation
 * request. NetStatusView shows loading, data, no-data or failure, and its reload repeats the list
 * request.
 */
package com.cytalin.unificationappmodule.ui.appmarket.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.dialog.OptionListPop;
import com.cytalin.commonunification.dialog.WXshareDialog;
import com.cytalin.commonunification.ui.actionbarview.ActionBarView;
import com.cytalin.commonunification.ui.customtab.listener.OnTabSelectListener;
import com.cytalin.commonunification.utils.TimerUtil;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.base.CustomTabEntity;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.instantmessage.base.utils.netstate.LDNetWorkUtil;
import com.cytalin.unificationapilibrary.commonapi.CommonRequestApi;
import com.cytalin.unificationapilibrary.commonapi.entity.HomeTabEntity;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationappmodule.R;
import com.cytalin.unificationappmodule.app.UnificationAppModuleApplication;
import com.cytalin.unificationappmodule.databinding.GuestCompanyMainLayoutBinding;
import com.cytalin.unificationappmodule.ui.appmarket.adapter.HomePagerAdapter;
import com.cytalin.unificationappmodule.ui.appmarket.view.CompanyForGuestHomeWebView;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.cytalin.unificationmanagement.library.customview.BasePopWindow;
import com.cytalin.unificationmanagement.library.customview.FunctionItem;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;
import com.cytalin.unificationmanagement.library.customview.viewpager.ViewPagerNoLimit;
import com.cytalin.unificationroot.event.EventBusObject;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONObject;

public class GuestCompanyMainActivity extends CommonActivity {

    /**
     * Set before super.onCreate; bindViewsInit reads it, so it must not run before that
     * assignment.
     */
    private GuestCompanyMainLayoutBinding guestCompanyMainLayoutBinding;
    /**
     * Index of the last tab accepted while online; the offline branches restore the strip and the
     * pager to it.
     */
    private int currTab = 0;
    /**
     * Read from the intent in initView, defaulting to false; it decides whether the "关联单位" option
     * is offered.
     */
    private boolean isFromOutlinkEnterprise;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        guestCompanyMainLayoutBinding = DataBindingUtil.setContentView(this, R.layout.guest_company_main_layout);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void bindViewsInit() {
        super.bindViewsInit();
        initView();
        initActionbar();
        // Registered after the views are set up and unregistered in onDestroy. The empty
        // onEventMainThread is the handler that this EventBus version finds by its name.
        EventBus.getDefault().register(this);
        // Started only after initView has attached the listeners and set the loading state that
        // the response callback replaces.
        getStyleTabList();
    }

    private void initActionbar() {
        List<CustomTabEntity> actionBarRightTabInfo = new ArrayList<>();
        // Title is empty, so the tab shows only its icon; the id "more_share" is what
        // onActionBarClick matches.
        CustomTabEntity showRecorCustomTabEntity = new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return "";
            }
        };
        showRecorCustomTabEntity.setIconResource(R.drawable.more);
        showRecorCustomTabEntity.setTabId("more_share");
        actionBarRightTabInfo.add(showRecorCustomTabEntity);
        guestCompanyMainLayoutBinding.actionbarview.setActionBarRightData(true, actionBarRightTabInfo);
    }

    private void initView() {
        isFromOutlinkEnterprise = getIntent().getBooleanExtra("isFromOutlinkEnterprise", false);
        guestCompanyMainLayoutBinding.actionbarview.setLightStatusBar();
        guestCompanyMainLayoutBinding.viewpager.setOffscreenPageLimit(3);
        //设置导航栏标题
        String enterpriseName = UnificationAppModuleApplication.getAppImp().getLoginTokenInfoEnterpriseName(loginTokenInfo);
        guestCompanyMainLayoutBinding.actionbarview.setActionBarTitle(enterpriseName);
        // Stays in the loading state until getStyleTabList's callback sets a result state.
        guestCompanyMainLayoutBinding.netStatusView.setNetDisConnectView(NetStatusView.NetStatus.NET_LOADING);
        guestCompanyMainLayoutBinding.recyclerTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(View view, int position) {
                // Online: record the position and move the pager to it. Offline: leave currTab
                // unchanged and click it again, so the strip goes back. Example: currTab 0, user
                // taps tab 2 with no network, the strip is clicked back to 0 and the toast shows
                // after 100 ms.
                if (LDNetWorkUtil.isNetworkConnected(GuestCompanyMainActivity.this)) {
                    currTab = position;
                    guestCompanyMainLayoutBinding.viewpager.setCurrentItem(position);
                } else {
                    new TimerUtil(GuestCompanyMainActivity.this).startTimerTask(100, new TimerUtil.TimerTaskListener() {
                        @Override
                        public void executeTask() {

                        }

                        @Override
                        public void callBackAfterTask() {
                            // The toast is created with empty text and then given its message,
                            // centred on screen.
                            Toast toast = Toast.makeText(GuestCompanyMainActivity.this, "", Toast.LENGTH_SHORT);
                            toast.setText("网络异常，请稍后重试");
                            toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
                            toast.show();
                        }
                    });
                    guestCompanyMainLayoutBinding.recyclerTabLayout.clickTab(null, currTab);
                }
            }

            @Override
            public void onTabReselect(View view, int position) {
                // A reselect does not change the position, so currTab is left as it is.
                if (LDNetWorkUtil.isNetworkConnected(GuestCompanyMainActivity.this)) {
                    guestCompanyMainLayoutBinding.viewpager.setCurrentItem(position);
                } else {
                    new TimerUtil(GuestCompanyMainActivity.this).startTimerTask(100, new TimerUtil.TimerTaskListener() {
                        @Override
                        public void executeTask() {

                        }

                        @Override
                        public void callBackAfterTask() {
                            Toast toast = Toast.makeText(GuestCompanyMainActivity.this, "", Toast.LENGTH_SHORT);
                            toast.setText("网络异常，请稍后重试");
                            toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
                            toast.show();
                        }
                    });
                }
            }

            @Override
            public void onTabLongClick(View view, int position) {

            }
        });
        guestCompanyMainLayoutBinding.viewpager.setOnPageChangeListener(new ViewPagerNoLimit.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe online records the new page and moves the strip to match, so tab i and
                // page i stay paired.
                if (LDNetWorkUtil.isNetworkConnected(GuestCompanyMainActivity.this)) {
                    currTab = position;
                    guestCompanyMainLayoutBinding.recyclerTabLayout.clickTab(null, position);
                } else {
                    new TimerUtil(GuestCompanyMainActivity.this).startTimerTask(100, new TimerUtil.TimerTaskListener() {
                        @Override
                        public void executeTask() {

                        }

                        @Override
                        public void callBackAfterTask() {
                            Toast toast = Toast.makeText(GuestCompanyMainActivity.this, "", Toast.LENGTH_SHORT);
                            toast.setText("网络异常，请稍后重试");
                            toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
                            toast.show();
                        }
                    });
                    // Offline, the pager is sent back to the last accepted page, undoing the
                    // swipe.
                    guestCompanyMainLayoutBinding.viewpager.setCurrentItem(currTab);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        guestCompanyMainLayoutBinding.actionbarview.setOnTabSelectListener(new ActionBarView.OnActionBarClickListener() {

            @Override
            public void onActionBarClick(View view, CustomTabEntity customTabEntity) {
                // Ids come from the CustomTabEntity the action bar passes in; "back" closes the
                // screen and "more_share" is the entry added in initActionbar.
                if ("back".equals(customTabEntity.getTabId())) {
                    finish();
                } else if ("more_share".equals(customTabEntity.getTabId())) {
                    List<FunctionItem> functionList = new ArrayList<>();
                    functionList.add(new FunctionItem(R.drawable.sharehome, "分享全部页", "shareAll"));
                    // The relation option is added only when the activity was started with
                    // isFromOutlinkEnterprise true.
                    if (isFromOutlinkEnterprise) { //是否是他社用户查看的窗口
                        functionList.add(new FunctionItem(R.drawable.guest_company_add_rel, "关联单位", "addCompanyRel"));
                    }
                    OptionListPop optionListPop = new OptionListPop(GuestCompanyMainActivity.this, functionList, R.drawable.list_pop_item_selector);
                    optionListPop.showAsDropDown(view, new BasePopWindow.PopWindowCallBack() {

                        @Override
                        public void tipCallBack(Object... datas) {
                            // The first callback argument is cast to the FunctionItem the user
                            // chose; its option type is one of the two strings given at 279 and
                            // 281.
                            FunctionItem functionItem = (FunctionItem) datas[0];
                            if ("addCompanyRel".equals(functionItem.getOptionType())) {
                                // Unlike getStyleTabList, no Authorization entry is put into this
                                // header map.
                                Map<String, String> header = UnificationAppModuleApplication.getAppImp().getHeader();
                                // Request body fields are the app key, the enterprise id and name
                                // from loginTokenInfo, and the user id, sent as a JSONObject built
                                // from this map.
                                Map params = new LinkedMap();
                                params.put("appKey", UnificationAppModuleApplication.getAppImp().getCurrentAppKey());
                                params.put("enterpriseId", UnificationAppModuleApplication.getAppImp().getLoginTokenInfoEnterpriseId(loginTokenInfo));
                                params.put("enterpriseName", UnificationAppModuleApplication.getAppImp().getLoginTokenInfoEnterpriseName(loginTokenInfo));
                                params.put("userId", UnificationAppModuleApplication.getAppImp().getUserId());
                                JSONObject jsonObject = new JSONObject(params);
                                CommonRequestApi.addCompanyRelation(new ConfigServer() {
                                    @Override
                                    public String getServerUrl() {
                                        return UnificationAppModuleApplication.getAppImp().getLoginTokenInfoBusinessUrl("");
                                    }
                                }, header, jsonObject, new RequestListener() {

                                    @Override
                                    public void requestCallBack(Object data) {

                                    }
                                });
                            } else if ("shareAll".equals(functionItem.getOptionType())) {
                                // The share dialog gets the enterprise name and id taken from
                                // loginTokenInfo.
                                Map shareMap = new LinkedMap();
                                shareMap.put("enterpriseName", UnificationAppModuleApplication.getAppImp().getLoginTokenInfoEnterpriseName(loginTokenInfo));
                                shareMap.put("enterpriseId", UnificationAppModuleApplication.getAppImp().getLoginTokenInfoEnterpriseId(loginTokenInfo));
                                WXshareDialog wXshareDialog = new WXshareDialog(GuestCompanyMainActivity.this, shareMap, "10");
                                wXshareDialog.tipShow(new BaseDialog.TipCallBack() {
                                    @Override
                                    public void tipCallBack(Object obj) {

                                    }
                                });
                            }
                        }

                    });
                }
            }
        });
        // Reload shows the loading state again and repeats the whole list request, which rebuilds
        // the tabs and pages.
        guestCompanyMainLayoutBinding.netStatusView.setReloadListener(new NetStatusView.ReloadListner() {
            @Override
            public void reload() {
                guestCompanyMainLayoutBinding.netStatusView.setNetDisConnectView(NetStatusView.NetStatus.NET_LOADING);
                getStyleTabList();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Its body is empty, so events posted to this subscriber do nothing here.
     */
    public void onEventMainThread(EventBusObject busObject) {

    }

    /**
     * 获取单位风格tab列表
     */
    private void getStyleTabList() {
        // Adds an Authorization entry holding the login token; nullToString means a missing token
        // is not stored as null.
        Map<String, String> header = UnificationAppModuleApplication.getAppImp().getHeader();
        header.put("Authorization", StringUtils.nullToString(UnificationAppModuleApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo)));
        Map params = new LinkedMap();
        params.put("enterpriseId", UnificationAppModuleApplication.getAppImp().getLoginTokenInfoEnterpriseId(loginTokenInfo));
        CommonRequestApi.getStyleTabListForGuest(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return UnificationAppModuleApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo);
            }
        }, header, params, new RequestListener<BaseResponse<List<Map<String, Object>>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<List<Map<String, Object>>, String> response) {
                // Each response builds a new adapter and new lists, so a reload replaces the
                // earlier pages and tabs instead of adding to them.
                List<CustomTabEntity> tabData = new ArrayList<>();
                List<View> viewList = new ArrayList<View>();
                HomePagerAdapter homePagerAdapter = new HomePagerAdapter();
                homePagerAdapter.clear();
                // A null response or one that is not valid both end in the failed state, where the
                // reload button restarts the request.
                if (null != response) {
                    if (response.isVaild()) {
                        List<Map<String, Object>> templateList = response.getData();
                        // For each template, the tab gets its title from styleName, its id from
                        // styleId and an identityId value, and the page at the same index loads
                        // that styleId. Example: three templates give tabs 0 to 2 and pages 0 to
                        // 2.
                        for (int i = 0; i < templateList.size(); i++) {
                            Map<String, Object> template = templateList.get(i);
                            HomeTabEntity homeTabEntity = new HomeTabEntity() {
                                @Override
                                public String getTabTitle() {
                                    return StringUtils.nullToString(template.get("styleName"));
                                }
                            };
                            homeTabEntity.setValue("identityId", StringUtils.nullToString(template.get("identityId")));
                            homeTabEntity.setTabId(StringUtils.nullToString(template.get("styleId")));
                            tabData.add(homeTabEntity);
                            CompanyForGuestHomeWebView companyHomeWebView = new CompanyForGuestHomeWebView(GuestCompanyMainActivity.this, guestCompanyMainLayoutBinding.viewpager);
                            companyHomeWebView.setLoginTokenInfo(loginTokenInfo);
                            companyHomeWebView.setStyleId(StringUtils.nullToString(template.get("styleId")));
                            viewList.add(companyHomeWebView);
                        }
                        // The adapter is attached first and the pages are added after it.
                        guestCompanyMainLayoutBinding.viewpager.setAdapter(homePagerAdapter);
                        homePagerAdapter.addData(viewList);

                        // No templates gives the no-data state. Otherwise tab 0 is clicked; the
                        // strip is shown for two or more tabs and hidden for one. Example: one
                        // template gives one page and no visible strip.
                        if (tabData.size() > 0) {
                            guestCompanyMainLayoutBinding.netStatusView.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA);
                            guestCompanyMainLayoutBinding.recyclerTabLayout.setTabData(tabData);
                            guestCompanyMainLayoutBinding.recyclerTabLayout.clickTab(null, 0);
                            if (tabData.size() > 1) {
                                guestCompanyMainLayoutBinding.recyclerTabLayout.setVisibility(View.VISIBLE);
                            } else {
                                guestCompanyMainLayoutBinding.recyclerTabLayout.setVisibility(View.GONE);
                            }
                        } else {
                            guestCompanyMainLayoutBinding.netStatusView.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_NO_DATA);
                        }
                    } else {
                        guestCompanyMainLayoutBinding.netStatusView.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
                    }
                } else {
                    guestCompanyMainLayoutBinding.netStatusView.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
                }
            }
        });
    }
}
