/*
 * Shows a share center screen: a header with the chosen enterprise's name and logo, a row of style
 * tabs, and a pager holding one ShareWebView per style returned by the server. Everything is
 * driven by the token info string stored in ShareInfo under "share_token_info". getStyleTabList
 * reads the enterprise name, id, token and gateway URL from it, sends the guest style-tab request,
 * and rebuilds the tabs and pages from the reply. setListener keeps the tab bar and the pager in
 * step through currTab, refuses page changes while offline, and reloads after an enterprise switch
 * or a retry tap. onCreate binds the layout and reads the token info before it sets listeners and
 * loads.
 */
package com.cytalin.unificationappmodule.ui.sharecenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.dialog.OptionListPop;
import com.cytalin.commonunification.dialog.WXshareDialog;
import com.cytalin.commonunification.ui.actionbarview.ActionBarView;
import com.cytalin.commonunification.ui.customtab.listener.OnTabSelectListener;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.H5ViewUtils;
import com.cytalin.commonunification.utils.TimerUtil;
import com.cytalin.commonunification.utils.UserInfoUtils;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.base.CustomTabEntity;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.ColorUtil;
import com.cytalin.instantmessage.base.utils.ResourceUtil;
import com.cytalin.instantmessage.base.utils.ShareInfo;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.instantmessage.base.utils.netstate.LDNetWorkUtil;
import com.cytalin.modulebridgelibrary.dialog.ShareSwitchEnterprisePopView;
import com.cytalin.unificationapilibrary.commonapi.CommonRequestApi;
import com.cytalin.unificationapilibrary.commonapi.entity.HomeTabEntity;
import com.cytalin.unificationapilibrary.login.db.dbservice.DbCompanyService;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationappmodule.R;
import com.cytalin.unificationappmodule.app.UnificationAppModuleApplication;
import com.cytalin.unificationappmodule.databinding.ShareCenterMainLayoutBinding;
import com.cytalin.unificationappmodule.ui.appmarket.view.ShareWebView;
import com.cytalin.unificationappmodule.ui.sharecenter.adapter.ShareCenterPagerAdapter;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.cytalin.unificationmanagement.library.customview.BasePopWindow;
import com.cytalin.unificationmanagement.library.customview.FunctionItem;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;
import com.cytalin.unificationmanagement.library.customview.viewpager.ViewPagerNoLimit;
import com.cytalin.unificationroot.event.EventBusObject;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

/**
 * Screen that lists the share styles of one enterprise as tabs over web pages, with an enterprise
 * switcher and a "more" menu in the action bar.
 */
public class ShareCenterMainActivity extends CommonActivity {
    /**
     * Set in onCreate before super.onCreate; every view on this screen is reached through this
     * binding.
     */
    private ShareCenterMainLayoutBinding shareCenterMainLayoutBinding;
    /**
     * 当前点击的tab
     */
    private int currTab = -1;

    /**
     * Token info read from ShareInfo. It is read again after an enterprise switch, and it feeds
     * the title, the request header and body, the server URL and every ShareWebView created.
     */
    private String shareTokenInfo;

    /**
     * Null whenever the switcher popup is closed. It is created on click and set back to null on
     * close or dismiss, so each opening uses a new popup.
     */
    private ShareSwitchEnterprisePopView selectPop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is bound before super.onCreate, so the binding already exists when the base
        // class's onCreate runs.
        shareCenterMainLayoutBinding = DataBindingUtil.setContentView(this, R.layout.share_center_main_layout);
        super.onCreate(savedInstanceState);


        // Must be read before setListener and getStyleTabList, because both use shareTokenInfo.
        shareTokenInfo = ShareInfo.newInstance(UnificationAppModuleApplication.getAppImp().getApplication()).getString("share_token_info");

        setListener();

        getStyleTabList();


    }



    /**
     * 设置监听
     */
    private void setListener() {

        ((ImageView) shareCenterMainLayoutBinding.netStatusView.findViewById(R.id.iv_loading)).setColorFilter(ColorUtil.convertToColorInt(UserInfoUtils.getThemeValue("colorRes.primary")));

        shareCenterMainLayoutBinding.viewpager.setOffscreenPageLimit(3);
        // Tab taps move the pager only while online; offline, the tab bar is set back to the last
        // good tab so it keeps matching the visible page.
        shareCenterMainLayoutBinding.recyclerTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(View view, int position) {
                // Online: the tapped position becomes currTab and the pager follows it.
                if (LDNetWorkUtil.isNetworkConnected(ShareCenterMainActivity.this)) {
                    currTab = position;
                    shareCenterMainLayoutBinding.viewpager.setCurrentItem(position);
                } else {
                    // Offline: a centered network-error toast is shown in callBackAfterTask after
                    // a delay of 100; executeTask does nothing.
                    TimerUtil timerUtil = new TimerUtil(ShareCenterMainActivity.this);
                    timerUtil.startTimerTask(100, new TimerUtil.TimerTaskListener() {

                        @Override
                        public void executeTask() {

                        }

                        @Override
                        public void callBackAfterTask() {
                            Toast toast = Toast.makeText(ShareCenterMainActivity.this, "", Toast.LENGTH_SHORT);
                            toast.setText("网络异常，请稍后重试");
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    });
                    // Undoes the tap. For example, with currTab 0 and tab 2 tapped while offline,
                    // clickTab(null, 0) selects tab 0 again.
                    shareCenterMainLayoutBinding.recyclerTabLayout.clickTab(null, currTab);
                }

            }

            @Override
            public void onTabReselect(View view, int position) {
                // A reselect does not change the page, so offline it only shows the same toast and
                // has nothing to undo.
                if (!LDNetWorkUtil.isNetworkConnected(ShareCenterMainActivity.this)) {
                    TimerUtil timerUtil = new TimerUtil(ShareCenterMainActivity.this);
                    timerUtil.startTimerTask(100, new TimerUtil.TimerTaskListener() {

                        @Override
                        public void executeTask() {

                        }

                        @Override
                        public void callBackAfterTask() {
                            Toast toast = Toast.makeText(ShareCenterMainActivity.this, "", Toast.LENGTH_SHORT);
                            toast.setText("网络异常，请稍后重试");
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    });
                }
            }

            @Override
            public void onTabLongClick(View view, int position) {

            }
        });

        // Mirrors the tab listener for swipes: online, the new page becomes currTab and its tab is
        // selected; offline, the pager is moved back.
        shareCenterMainLayoutBinding.viewpager.setOnPageChangeListener(new ViewPagerNoLimit.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (LDNetWorkUtil.isNetworkConnected(ShareCenterMainActivity.this)) {
                    currTab = position;
                    shareCenterMainLayoutBinding.recyclerTabLayout.clickTab(null, currTab);
                } else {
                    TimerUtil timerUtil = new TimerUtil(ShareCenterMainActivity.this);
                    timerUtil.startTimerTask(100, new TimerUtil.TimerTaskListener() {

                        @Override
                        public void executeTask() {

                        }

                        @Override
                        public void callBackAfterTask() {
                            Toast toast = Toast.makeText(ShareCenterMainActivity.this, "", Toast.LENGTH_SHORT);
                            toast.setText("网络异常，请稍后重试");
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    });
                    // Example: with currTab 1 and a swipe to page 2 while offline, the pager
                    // returns to page 1 after the toast is scheduled.
                    shareCenterMainLayoutBinding.viewpager.setCurrentItem(currTab);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        /**
         * 选择企业
         */
        shareCenterMainLayoutBinding.linearSwitchCompany.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A click toggles the switcher. If the popup is showing it is closed; otherwise it
                // is opened below linearOrgan.
                if (null == selectPop) {
                    selectPop = new ShareSwitchEnterprisePopView(ShareCenterMainActivity.this);
                }
                // Close path: clears the selected state, drops the popup so the next click builds
                // a new one, and posts the "BackgroundStatus" "hide" event.
                if (selectPop.isShow()) {
                    selectPop.close();
                    shareCenterMainLayoutBinding.selectCompany.setSelected(false);
                    selectPop = null;
                    EventBus.getDefault().post(new EventBusObject("BackgroundStatus", "hide"));
                } else {
                    shareCenterMainLayoutBinding.selectCompany.setSelected(true);
                    // After a choice in the popup, the token info is read again from the same key
                    // and the tabs are reloaded, so the screen follows whatever token info is now
                    // stored.
                    selectPop.showAsDropDown(shareCenterMainLayoutBinding.linearOrgan, new BasePopWindow.PopWindowCallBack() {
                        @Override
                        public void tipCallBack(Object... result) {
                            shareTokenInfo = ShareInfo.newInstance(UnificationAppModuleApplication.getAppImp().getApplication()).getString("share_token_info");
                            getStyleTabList();
                        }
                    });
                    // This "show" event is matched by a "hide" event posted on close or on
                    // touch-outside dismiss.
                    EventBus.getDefault().post(new EventBusObject("BackgroundStatus", "show"));
                    // A touch-outside dismiss resets the same state as the close path: arrow
                    // deselected, popup dropped, "hide" posted.
                    selectPop.setTouchOutSide(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            shareCenterMainLayoutBinding.selectCompany.setSelected(false);
                            selectPop = null;
                            EventBus.getDefault().post(new EventBusObject("BackgroundStatus", "hide"));
                        }
                    });
                }
            }
        }, null));
        /**
         * 头部tab
         */
        final List<CustomTabEntity> customTabEntityList = new ArrayList<>();
        // Icon-only action bar entry with an empty title. Its id "more_share" is what the action
        // bar click listener checks for.
        CustomTabEntity moreTabEntity = new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return "";
            }
        };
        moreTabEntity.setIconResource(R.drawable.more);
        moreTabEntity.setTabId("more_share");
        // For the app keys "QHXY" and "QHMC" the right side of the action bar is never filled, so
        // the "more" menu cannot be opened there.
        if (!"QHXY".equals(UnificationAppModuleApplication.getAppImp().getCurrentAppKey()) && !"QHMC".equals(UnificationAppModuleApplication.getAppImp().getCurrentAppKey())) {
            customTabEntityList.add(moreTabEntity);
            shareCenterMainLayoutBinding.actionbarview.setActionBarRightData(true, customTabEntityList);
        }
        shareCenterMainLayoutBinding.actionbarview.setOnTabSelectListener(new ActionBarView.OnActionBarClickListener() {
            @Override
            public void onActionBarClick(View v, CustomTabEntity tabEntity) {
                // Only the "more_share" entry reacts. It posts "show", builds a two-item option
                // list, and posts "hide" when the list is dismissed.
                if ("more_share".equals(tabEntity.getTabId())) {
                    EventBus.getDefault().post(new EventBusObject("BackgroundStatus", "show"));
                    List<FunctionItem> functionItemList = new ArrayList<>();
                    functionItemList.add(new FunctionItem(R.drawable.quanziinfo, "圈子信息查看", "queryInfo"));
                    functionItemList.add(new FunctionItem(R.drawable.sharehome, "分享当前页", "shareCur"));
                    OptionListPop optionListPop = new OptionListPop(ShareCenterMainActivity.this, functionItemList, R.drawable.list_pop_item_selector);
                    optionListPop.showAsDropDown(shareCenterMainLayoutBinding.actionbarview, new BasePopWindow.PopWindowCallBack() {
                        @Override
                        public void tipCallBack(Object... result) {
                            // The list passes the chosen FunctionItem as the first result, and its
                            // option type selects the action.
                            FunctionItem functionItem = (FunctionItem) result[0];
                            if ("queryInfo".equals(functionItem.getOptionType())) {
                                // Opens the company info web page with the current token info. The
                                // string flags "0", "0" and "1" are passed as given.
                                Intent intent = StartActivityTools.getActivityIntent(ShareCenterMainActivity.this, "MyWebViewActivity");
                                intent.putExtra("loginTokenInfo", shareTokenInfo);
                                intent.putExtra("showNativeActionbar", "0");
                                intent.putExtra("showBackFlag", "0");
                                intent.putExtra("tokenFlag", "1");
                                intent.putExtra("url", H5ViewUtils.getH5AssetUrl("enterprise", "/companyInfo"));
                                startActivity(intent);
                            } else if ("shareCur".equals(functionItem.getOptionType())) {
                                // Shares the current page through WXshareDialog with the
                                // enterprise name and id taken from the token info and the type
                                // "11"; the dialog's result is ignored.
                                Map entityMap = new LinkedMap();
                                entityMap.put("enterpriseName", UnificationAppModuleApplication.getAppImp().getLoginTokenInfoEnterpriseName(shareTokenInfo));
                                entityMap.put("enterpriseId", UnificationAppModuleApplication.getAppImp().getLoginTokenInfoEnterpriseId(shareTokenInfo));
                                WXshareDialog wXshareDialog = new WXshareDialog(ShareCenterMainActivity.this, entityMap, "11");
                                wXshareDialog.tipShow(new BaseDialog.TipCallBack() {
                                    @Override
                                    public void tipCallBack(Object result) {

                                    }
                                });
                            }
                        }
                    });
                    // Balances the "show" event posted when the menu opened.
                    optionListPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            EventBus.getDefault().post(new EventBusObject("BackgroundStatus", "hide"));
                        }
                    });
                }
            }
        });
        // Retry on the status view shows the loading state and then fetches the tabs again with
        // the current token info.
        shareCenterMainLayoutBinding.netStatusView.setReloadListener(new NetStatusView.ReloadListner() {
            @Override
            public void reload() {
                shareCenterMainLayoutBinding.netStatusView.setNetDisConnectView(NetStatusView.NetStatus.NET_LOADING);
                getStyleTabList();
            }
        });
    }


    /**
     * 获取企业风格列表
     */
    private void getStyleTabList() {
        // The rebuilt tab list always starts at the first tab, which the reply handler selects
        // with clickTab(null, 0).
        currTab = 0;
        // 企业名称
        String enterpriseName = StringUtils.nullToString(UnificationAppModuleApplication.getAppImp().getLoginTokenInfoValue(shareTokenInfo, "enterpriseName"));
        shareCenterMainLayoutBinding.title.setText(enterpriseName);
        // The cache key is the enterprise id followed by the user id. For example, enterprise "E1"
        // and user "U9" give "E1U9".
        String keyUid = UnificationAppModuleApplication.getAppImp().getLoginTokenInfoEnterpriseId(shareTokenInfo) + UnificationAppModuleApplication.getAppImp().getUserId();
        CompanyEntity companyEntity = DbCompanyService.getInstance(UnificationAppModuleApplication.getAppImp().getApplication(), CompanyEntity.class).getCompany(keyUid);
        // The stored logo is used only if a company record exists and its logo field is not blank;
        // otherwise the default drawable is shown.
        if (null != companyEntity) {
            if (!StringUtils.isBlank(companyEntity.getEnterpriseLogo())) {
                ImageLoader.getInstance().displayImage(RegisterRequestApi.getUserAvatorUrl(companyEntity.getEnterpriseLogo()), shareCenterMainLayoutBinding.ivAvator);
            } else {
                shareCenterMainLayoutBinding.ivAvator.setImageResource(ResourceUtil.getResourceIdByName(R.drawable.class, "quanzi_default_icon"));
            }
        } else {
            shareCenterMainLayoutBinding.ivAvator.setImageResource(ResourceUtil.getResourceIdByName(R.drawable.class, "quanzi_default_icon"));
        }
        Map<String, String> header = UnificationAppModuleApplication.getAppImp().getHeader();
        // The token from the token info goes into the Authorization header of the map returned by
        // getHeader.
        header.put("Authorization", StringUtils.nullToString(UnificationAppModuleApplication.getAppImp().getLoginTokenInfoValue(shareTokenInfo, "token")));
        Map entityMap = new LinkedMap();
        // The request body holds only the enterprise id from the token info.
        entityMap.put("enterpriseId", StringUtils.nullToString(UnificationAppModuleApplication.getAppImp().getLoginTokenInfoValue(shareTokenInfo, "enterpriseId")));


        // The server URL is read from the token info's "businessGatewayUrl" each time it is asked
        // for, so an enterprise switch also changes the gateway.
        CommonRequestApi.getStyleTabListForGuest(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return StringUtils.nullToString(UnificationAppModuleApplication.getAppImp().getLoginTokenInfoValue(shareTokenInfo, "businessGatewayUrl"));
            }
        }, header, entityMap, new RequestListener<BaseResponse<List<Map<String, Object>>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<List<Map<String, Object>>, String> value) {
                // Each reply builds a new adapter and a new list of web views, replacing
                // everything from the previous load.
                final List<ShareWebView> viewList = new ArrayList<ShareWebView>();
                ShareCenterPagerAdapter adapter = new ShareCenterPagerAdapter();
                adapter.clear();
                List<CustomTabEntity> list = new ArrayList<>();
                // A null reply or an invalid one shows the failed state and leaves the pager and
                // tabs unchanged.
                if (null != value) {
                    if (value.isVaild()) {
                        List<Map<String, Object>> styleList = value.getData();
                        // Each style adds one tab and one ShareWebView at the same index, so tab
                        // position and pager position always refer to the same style.
                        for (int i = 0; i < styleList.size(); i++) {
                            final Map<String, Object> styleMap = styleList.get(i);
                            HomeTabEntity tabEntity = new HomeTabEntity() {

                                @Override
                                public String getTabTitle() {
                                    return StringUtils.nullToString(styleMap.get("styleName"));
                                }
                            };
                            // The tab's id and its web view's style id both come from "styleId";
                            // "identityId" is kept on the tab as an extra value.
                            tabEntity.setValue("identityId", StringUtils.nullToString(styleMap.get("identityId")));
                            tabEntity.setTabId(StringUtils.nullToString(styleMap.get("styleId")));
                            list.add(tabEntity);
                            ShareWebView webView = new ShareWebView(ShareCenterMainActivity.this, shareCenterMainLayoutBinding.viewpager);
                            webView.setShareTokenInfo(shareTokenInfo);
                            webView.setStyleId(StringUtils.nullToString(styleMap.get("styleId")));
                            viewList.add(webView);
                        }
                        // The adapter is attached first and then filled with the views built
                        // above.
                        shareCenterMainLayoutBinding.viewpager.setAdapter(adapter);
                        adapter.addData(viewList);
                        // An empty style list shows the no-data state. A non-empty one shows the
                        // content, sets the tabs and selects tab 0.
                        if (list.size() > 0) {
                            shareCenterMainLayoutBinding.netStatusView.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA);
                            shareCenterMainLayoutBinding.recyclerTabLayout.setTabData(list);
                            shareCenterMainLayoutBinding.recyclerTabLayout.clickTab(null, 0);
                            // With a single style the tab row is hidden. For example, one style
                            // gives GONE and two give VISIBLE.
                            if (list.size() > 1) {
                                shareCenterMainLayoutBinding.recyclerTabLayout.setVisibility(View.VISIBLE);
                            } else {
                                shareCenterMainLayoutBinding.recyclerTabLayout.setVisibility(View.GONE);
                            }
                        } else {
                            shareCenterMainLayoutBinding.netStatusView.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_NO_DATA);
                        }
                    } else {
                        shareCenterMainLayoutBinding.netStatusView.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
                    }
                } else {
                    shareCenterMainLayoutBinding.netStatusView.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
                }

            }
        });
    }
}
