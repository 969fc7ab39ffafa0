/*
 * Shows an enterprise's home screen. Member info from the business server decides whether the
 * content is hidden behind a password-verification web page, and whether the screen shows a native
 * home page or a tabbed set of web pages. onCreate binds the layout, wires the listeners in
 * initView and calls getMemberInfo. Its callback either loads the banner, business entries and ads
 * through getAppHomeData, or calls getStyleTabList, which builds one tab and one pager page per
 * template. The tab bar and the pager keep each other in step through currTab and refuse to change
 * page while offline. EventBus events end a pull-to-refresh and reveal the content after
 * verification.
 */
package com.cytalin.unificationappmodule.ui.appmarket.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.ui.actionbarview.ActionBarView;
import com.cytalin.commonunification.ui.customtab.listener.OnTabSelectListener;
import com.cytalin.commonunification.utils.H5ViewUtils;
import com.cytalin.commonunification.utils.TimerUtil;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.base.CustomTabEntity;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.instantmessage.base.utils.netstate.LDNetWorkUtil;
import com.cytalin.unificationapilibrary.commonapi.CommonRequestApi;
import com.cytalin.unificationapilibrary.commonapi.entity.HomeTabEntity;
import com.cytalin.unificationapilibrary.login.db.dbservice.DbCompanyService;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationappmodule.R;
import com.cytalin.unificationappmodule.app.UnificationAppModuleApplication;
import com.cytalin.unificationappmodule.databinding.CompanyMainLayoutBinding;
import com.cytalin.unificationappmodule.ui.appmarket.adapter.HomePagerAdapter;
import com.cytalin.unificationappmodule.ui.appmarket.view.AppHomeBannerView;
import com.cytalin.unificationappmodule.ui.appmarket.view.AuthWebView;
import com.cytalin.unificationappmodule.ui.appmarket.view.CompanyTmpHomeWebView;
import com.cytalin.unificationappmodule.ui.appmarket.view.CompassView;
import com.cytalin.unificationappmodule.ui.appmarket.view.HomeAdView;
import com.cytalin.unificationappmodule.ui.appmarket.view.MyHomeBusinessRootView;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.MyScrollView;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.viewpager.ViewPagerNoLimit;
import com.cytalin.unificationroot.event.EventBusObject;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 企业应用主页
 *
 */
public class CompanyMainActivity extends CommonActivity {
    /**
     * Created in onCreate before super.onCreate runs; every view in the screen is reached through
     * this binding.
     */
    private CompanyMainLayoutBinding companyMainLayoutBinding;
    /**
     * Created once and reused: getStyleTabList clears and refills it on each response instead of
     * replacing the pager's adapter.
     */
    private HomePagerAdapter homePagerAdapter = new HomePagerAdapter();
    /**
     * Built in initView and placed in the auth container. It only receives a URL in getMemberInfo,
     * when dualAuthType is neither blank nor "1".
     */
    private AuthWebView homeWebView_auth;//独立密码验证webview
    //应用市场首页原生控件
    private AppHomeBannerView app_home_banner_view;//banner
    private MyHomeBusinessRootView mybusinessroot_view;
    private HomeAdView home_ad_view;

    /**
     * Index of the last tab accepted while online; the offline branches use it to put the tab bar
     * or the pager back where it was.
     */
    private int currTab = 0;
    /**
     * Null until getMemberInfo gets a valid response. getStyleTabList reads viewType from it to
     * decide whether to auto-select a tab.
     */
    private Map<String, String> memberInfoMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is inflated and bound before the base class's onCreate runs, so the content
        // view already exists when that code executes.
        companyMainLayoutBinding = DataBindingUtil.setContentView(this, R.layout.company_main_layout);
        super.onCreate(savedInstanceState);
        initView();
        // Registered after the views are built, because events immediately touch the binding;
        // onDestroy removes the registration.
        EventBus.getDefault().register(CompanyMainActivity.this);
    }

    private void initView() {
        companyMainLayoutBinding.actionbarview.setLightStatusBar();
        // The title comes from the inherited loginTokenInfo, the same object passed to every
        // request and child view below.
        String enterpriseName = UnificationAppModuleApplication.getAppImp().getLoginTokenInfoEnterpriseName(loginTokenInfo);
        companyMainLayoutBinding.actionbarview.setActionBarTitle(enterpriseName);

        // Shows the loading state until one of the request callbacks or events sets a final state.
        companyMainLayoutBinding.netStatusView.setNetDisConnectView(NetStatusView.NetStatus.NET_LOADING);
        companyMainLayoutBinding.viewpager.setAdapter(homePagerAdapter);

        // Clearing the container first keeps exactly one auth web view in it even if initView runs
        // again.
        companyMainLayoutBinding.linearIndexWebviewAuth.removeAllViews();
        homeWebView_auth = new AuthWebView(CompanyMainActivity.this);
        companyMainLayoutBinding.linearIndexWebviewAuth.addView(homeWebView_auth, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        homeWebView_auth.setLoginTokenInfo(loginTokenInfo);


        /***************设置原生控件*******************/
        companyMainLayoutBinding.scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);//设置只能下拉刷新
        app_home_banner_view.setStop(false);
        // Pull-down only reloads when the native area is shown. Completion is signalled later by
        // the "notification_ui_after_home_myapp_success" event, which calls onRefreshComplete.
        companyMainLayoutBinding.scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<MyScrollView>() {

            @Override
            public void onRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                //只有显示原生数据的时候，才会调用
                if (companyMainLayoutBinding.relNativeData.getVisibility() == View.VISIBLE) {
                    // Re-requests all three native sections at once; each view fetches its own
                    // data with the current token info.
                    getAppHomeData();
                }
            }
        });
        /***************设置原生控件*******************/

        //设置tab点击
        companyMainLayoutBinding.recyclerTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(View view, int position) {
                // Online, the selection is recorded in currTab before the pager moves, so a later
                // offline tap can restore it.
                if (LDNetWorkUtil.isNetworkConnected(CompanyMainActivity.this)) {
                    currTab = position;
                    companyMainLayoutBinding.viewpager.setCurrentItem(position);
                } else {
                    // Offline, a toast is scheduled through TimerUtil with a delay of 100, and
                    // clickTab right after puts the tab bar back on currTab, so the visible tab
                    // and page never diverge.
                    new TimerUtil(CompanyMainActivity.this).startTimerTask(100, new TimerUtil.TimerTaskListener() {
                        @Override
                        public void executeTask() {
                        }

                        @Override
                        public void callBackAfterTask() {
                            // The toast is created with empty text, then given its message and
                            // centred on screen before showing.
                            Toast toast = Toast.makeText(CompanyMainActivity.this, "", Toast.LENGTH_SHORT);
                            toast.setText("网络异常，请稍后重试");
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    });
                    //无网络时恢复到之前选中的tab
                    companyMainLayoutBinding.recyclerTabLayout.clickTab(null, currTab);
                }
            }

            @Override
            public void onTabReselect(View view, int position) {
                // Reselecting a tab never changes currTab. Offline it only shows the toast; online
                // it re-points the pager at the same position.
                if (!LDNetWorkUtil.isNetworkConnected(CompanyMainActivity.this)) {
                    new TimerUtil(CompanyMainActivity.this).startTimerTask(100, new TimerUtil.TimerTaskListener() {
                        @Override
                        public void executeTask() {
                        }

                        @Override
                        public void callBackAfterTask() {
                            Toast toast = Toast.makeText(CompanyMainActivity.this, "", Toast.LENGTH_SHORT);
                            toast.setText("网络异常，请稍后重试");
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    });
                } else {
                    companyMainLayoutBinding.viewpager.setCurrentItem(position);
                }
            }

            @Override
            public void onTabLongClick(View view, int position) {

            }
        });
        //设置ViewPager的页面改变监听器
        companyMainLayoutBinding.viewpager.setOnPageChangeListener(new ViewPagerNoLimit.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Covers page changes made by swiping. Online, the new position becomes currTab
                // and the tab bar is moved to match.
                if (LDNetWorkUtil.isNetworkConnected(CompanyMainActivity.this)) {
                    currTab = position;
                    companyMainLayoutBinding.recyclerTabLayout.clickTab(null, position);
                } else {
                    new TimerUtil(CompanyMainActivity.this).startTimerTask(100, new TimerUtil.TimerTaskListener() {
                        @Override
                        public void executeTask() {
                        }

                        @Override
                        public void callBackAfterTask() {
                            Toast toast = Toast.makeText(CompanyMainActivity.this, "", Toast.LENGTH_SHORT);
                            toast.setText("网络异常，请稍后重试");
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    });
                    // Offline, the swipe is undone by moving the pager back to currTab, after the
                    // delayed toast has been scheduled.
                    companyMainLayoutBinding.viewpager.setCurrentItem(currTab);
                }
            }
        });
        //actionbar事件监听
        companyMainLayoutBinding.actionbarview.setOnTabSelectListener(new ActionBarView.OnActionBarClickListener() {
            @Override
            public void onActionBarClick(View view, CustomTabEntity data) {
                // Any action bar click closes the screen; the clicked view and tab entity are
                // ignored.
                finish();
            }
        });
        //设置网络监听
        companyMainLayoutBinding.netStatusView.setReloadListener(new NetStatusView.ReloadListner() {
            @Override
            public void reload() {
                // Reload restarts the whole flow from member info, since that decides which layout
                // and data source apply.
                companyMainLayoutBinding.netStatusView.setNetDisConnectView(NetStatusView.NetStatus.NET_LOADING);
                getMemberInfo();
            }
        });

        //获取会员信息
        getMemberInfo();
    }

    /**
     * 获取首页数据
     * 获取banner数据
     * 获取业务入口
     * 获取广告位
     */
    private void getAppHomeData() {
        // Each native view loads its own section with the same token info; none of the calls waits
        // for another.
        app_home_banner_view.getBannerData(loginTokenInfo);//获取banner数据
        mybusinessroot_view.getMyBusinessRootList(loginTokenInfo);//获取业务入口数据
        home_ad_view.getHomeAdData(loginTokenInfo);//获取广告位数据
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered so a destroyed activity no longer receives events that would touch its
        // views.
        EventBus.getDefault().unregister(CompanyMainActivity.this);
    }

    /**
     * 监听自定义EventBus
     *
     * @param obj
     */
    public void onEventMainThread(EventBusObject obj) {
        // greenrobot EventBus calls methods named onEventMainThread on the main thread, so the
        // views can be changed directly. Events are told apart by their type string.
        if ("notification_ui_after_home_myapp_success".equals(obj.getType())) {//获取应用中心
            companyMainLayoutBinding.scrollView.onRefreshComplete();//停止刷新
            // After a refresh, the scroll view's content is scrolled back to the top.
            companyMainLayoutBinding.scrollView.getRefreshableView().scrollTo(0, 0);
            // Only the exact message "error" gives the failed state; any other message, including
            // null, counts as success with data.
            if ("error".equals(obj.getMessage())) {
                companyMainLayoutBinding.netStatusView.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
            } else {
                companyMainLayoutBinding.netStatusView.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA);
            }
        } else if ("showDataUi".equals(obj.getType())) {//显示数据
            // Sent once password verification is done: the content is revealed and the auth web
            // view hidden, the same result as dualAuthType "1" in getMemberInfo.
            companyMainLayoutBinding.relShowData.setVisibility(View.VISIBLE);
            companyMainLayoutBinding.linearIndexWebviewAuth.setVisibility(View.GONE);
        }
    }

    /**
     * 获取应用中心数据
     */
    private void getStyleTabList() {
        // Headers come from the app, and Authorization is set to the enterprise token, passed
        // through nullToString.
        Map<String, String> header = UnificationAppModuleApplication.getAppImp().getHeader();
        String enterpriseToken = UnificationAppModuleApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo);
        header.put("Authorization", StringUtils.nullToString(enterpriseToken));
        // The server URL is read from the token info's business URL when getServerUrl is called,
        // not when the request is built.
        CommonRequestApi.getStyleTabList(new ConfigServer() {
            @Override
            public String getServerUrl() {
                String u = UnificationAppModuleApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo);
                return u;
            }
        }, header, new RequestListener<BaseResponse<Map<String, Object>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, Object>, String> response) {
                List<CustomTabEntity> customTabEntities = new ArrayList<>();
                List<View> views = new ArrayList<>();
                // Pages from an earlier response are dropped before parsing, even if this response
                // turns out to be invalid.
                homePagerAdapter.clear();

                if (response != null) {
                    if (response.isVaild()) {
                        // Each non-null template adds one tab and one web view at the same index,
                        // so tab positions and pager positions line up; null entries add neither.
                        List<Map<String, Object>> templateList = (List<Map<String, Object>>) (response.getData()).get("templateList");
                        for (int i = 0; i < templateList.size(); i++) {
                            final Map<String, Object> template = templateList.get(i);
                            if (template != null) {
                                //关联tab数据
                                HomeTabEntity homeTabEntity = new HomeTabEntity() {
                                    @Override
                                    public String getTabTitle() {
                                        String styleName = StringUtils.nullToString(template.get("styleName"));
                                        return styleName;
                                    }
                                };
                                homeTabEntity.setValue("identityId", StringUtils.nullToString(template.get("identityId")));
                                homeTabEntity.setValue("templateKey", StringUtils.nullToString(template.get("templateKey")));
                                homeTabEntity.setValue("isAdmin", StringUtils.nullToString(template.get("isAdmin")));
                                // The tab id and the web view's style id both come from styleId,
                                // so a tab and its page refer to the same style.
                                homeTabEntity.setTabId(StringUtils.nullToString(template.get("styleId")));
                                customTabEntities.add(homeTabEntity);
                                //关联webview数据
                                CompanyTmpHomeWebView homeWebView = new CompanyTmpHomeWebView(CompanyMainActivity.this, companyMainLayoutBinding.viewpager);
                                homeWebView.setLoginTokenInfo(loginTokenInfo);
                                homeWebView.setStyleId(StringUtils.nullToString(template.get("styleId")));
                                homeWebView.setTemplateMap(template);
                                views.add(homeWebView);
                            }
                        }
                        // templateKey of the tab that should be selected first.
                        String checkedKey = StringUtils.nullToString(response.getData().get("checkedKey"));
                        // The local company record is looked up with a key made by concatenating
                        // the enterpriseId from the token info and the user id.
                        CompanyEntity dbCompanyEntity = DbCompanyService.getInstance(UnificationAppModuleApplication.getAppImp().getApplication(), CompanyEntity.class).getCompany(UnificationAppModuleApplication.getAppImp().getLoginTokenInfoValue(loginTokenInfo, "enterpriseId") + UnificationAppModuleApplication.getAppImp().getUserId());
                        // The to-do tab and its CompassView are appended last, and only when a
                        // local company record exists and its category is not "E009".
                        if (dbCompanyEntity != null && !"E009".equals(dbCompanyEntity.getEnterpriseCategory())) {
                            //添加待办的tab
                            HomeTabEntity homeTabEntity = new HomeTabEntity() {
                                @Override
                                public String getTabTitle() {
                                    return "我的待办";
                                }
                            };
                            homeTabEntity.setTabId("my_compass");
                            customTabEntities.add(homeTabEntity);
                            //关联待办页面
                            CompassView compassView = new CompassView(CompanyMainActivity.this);
                            compassView.setLoginTokenInfo(loginTokenInfo);
                            views.add(compassView);
                        }

                        // Finds the first template tab whose templateKey equals checkedKey,
                        // skipping the to-do tab. With keys "a", "b", "c" and checkedKey "b",
                        // checkIndex becomes 1; with no match it stays 0.
                        int checkIndex = 0;
                        for (int i = 0; i < customTabEntities.size(); i++) {
                            CustomTabEntity customTabEntity = customTabEntities.get(i);
                            String templateKey = StringUtils.nullToString(customTabEntity.getValue("templateKey"));
                            if ("my_compass".equals(customTabEntity.getTabId())) {//我的待办
                                continue;
                            }
                            if (templateKey.equals(checkedKey)) {
                                checkIndex = i;
                                break;
                            }
                        }
                        // Pages go into the adapter in the same order as the tabs, so
                        // clickTab(index) and setCurrentItem(index) show matching content.
                        homePagerAdapter.addData(views);
                        if (customTabEntities.size() > 0) {
                            companyMainLayoutBinding.recyclerTabLayout.setTabData(customTabEntities);
                            // The first tab is auto-selected only when member info exists and
                            // viewType is not "1". The identity bar is hidden when there is just
                            // one tab.
                            if (memberInfoMap != null) {
                                String viewType = memberInfoMap.get("viewType");
                                if (!"1".equals(viewType)) {//0：应用中心    1：原生主页
                                    companyMainLayoutBinding.recyclerTabLayout.clickTab(null, checkIndex);
                                    if (customTabEntities.size() == 1) {
                                        companyMainLayoutBinding.linearIdentity.setVisibility(View.GONE);
                                    } else {
                                        companyMainLayoutBinding.linearIdentity.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                            // Success with data is shown whenever at least one tab, template or
                            // to-do, was built.
                            companyMainLayoutBinding.netStatusView.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA);
                        } else {
                            // Reached when the response is valid but no template was usable and no
                            // to-do tab was added.
                            companyMainLayoutBinding.netStatusView.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_NO_DATA);
                        }
                    } else {
                        // An invalid response leaves the pager empty, because the adapter was
                        // already cleared above.
                        companyMainLayoutBinding.netStatusView.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
                    }
                } else {
                    companyMainLayoutBinding.netStatusView.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
                }
            }
        });
    }

    /**
     * 获取会员信息
     */
    private void getMemberInfo() {
        // Same header and server setup as getStyleTabList, so both requests use the same
        // enterprise token and business URL.
        Map<String, String> header = UnificationAppModuleApplication.getAppImp().getHeader();
        String enterpriseToken = UnificationAppModuleApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo);
        header.put("Authorization", StringUtils.nullToString(enterpriseToken));
        CommonRequestApi.getMemberInfo(new ConfigServer() {
            @Override
            public String getServerUrl() {
                String u = UnificationAppModuleApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo);
                return u;
            }
        }, header, new RequestListener<BaseResponse<Map<String, String>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, String>, String> response) {
                if (response != null) {
                    if (response.isVaild()) {
                        // Stored before it is checked, so getStyleTabList sees it when called from
                        // this callback.
                        memberInfoMap = response.getData();
                        if (memberInfoMap != null && !memberInfoMap.isEmpty()) {
                            //判断是否开启独立密码
                            String dualAuthType = memberInfoMap.get("dualAuthType");
                            // A blank dualAuthType or "1" shows the content at once; any other
                            // value hides it behind the verification page until the "showDataUi"
                            // event arrives.
                            if (!StringUtils.isBlank(dualAuthType)) {
                                if ("1".equals(dualAuthType)) {
                                    //显示原生数据
                                    companyMainLayoutBinding.relShowData.setVisibility(View.VISIBLE);
                                    companyMainLayoutBinding.linearIndexWebviewAuth.setVisibility(View.GONE);
                                } else {
                                    //显示web验证页面
                                    String authUrl = "mobile";
                                    // The value goes straight into the page path: dualAuthType "2"
                                    // gives "/independentpwdmain?pageType=2", which is combined
                                    // with "mobile" by getH5AssetUrl.
                                    String authUrlPath = "/independentpwdmain?pageType=" + dualAuthType;
                                    String url = H5ViewUtils.getH5AssetUrl(authUrl, authUrlPath);
                                    companyMainLayoutBinding.linearIndexWebviewAuth.setVisibility(View.VISIBLE);
                                    homeWebView_auth.setData(url);
                                    //不显示原生数据
                                    companyMainLayoutBinding.relShowData.setVisibility(View.GONE);
                                }
                            } else {
                                //显示原生数据
                                companyMainLayoutBinding.relShowData.setVisibility(View.VISIBLE);
                                companyMainLayoutBinding.linearIndexWebviewAuth.setVisibility(View.GONE);
                            }

                            //判断展示样式，0：应用中心    1：原生主页
                            String viewType = memberInfoMap.get("viewType");
                            // viewType "1" selects the native home page; any other value,
                            // including a missing one, selects the tabbed app center.
                            if ("1".equals(viewType)) {
                                companyMainLayoutBinding.relNativeData.setVisibility(View.VISIBLE);
                                companyMainLayoutBinding.viewpager.setVisibility(View.GONE);
                                companyMainLayoutBinding.linearIdentity.setVisibility(View.GONE);
                                //获取首页数据
                                getAppHomeData();
                            } else {
                                companyMainLayoutBinding.relNativeData.setVisibility(View.GONE);
                                companyMainLayoutBinding.viewpager.setVisibility(View.VISIBLE);
                                companyMainLayoutBinding.linearIdentity.setVisibility(View.VISIBLE);
                                //获取应用中心数据
                                getStyleTabList();
                            }
                        } else {
                            // With no member data, the content area is shown with the failed
                            // state; the reload button restarts getMemberInfo.
                            companyMainLayoutBinding.relShowData.setVisibility(View.VISIBLE);
                            companyMainLayoutBinding.linearIndexWebviewAuth.setVisibility(View.GONE);
                            companyMainLayoutBinding.netStatusView.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
                        }
                    } else {
                        // An invalid response gets the same failed layout as empty data.
                        companyMainLayoutBinding.relShowData.setVisibility(View.VISIBLE);
                        companyMainLayoutBinding.linearIndexWebviewAuth.setVisibility(View.GONE);
                        companyMainLayoutBinding.netStatusView.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
                    }
                } else {
                    // A null response also gets the same failed layout.
                    companyMainLayoutBinding.relShowData.setVisibility(View.VISIBLE);
                    companyMainLayoutBinding.linearIndexWebviewAuth.setVisibility(View.GONE);
                    companyMainLayoutBinding.netStatusView.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
                }
            }
        });
    }
}
