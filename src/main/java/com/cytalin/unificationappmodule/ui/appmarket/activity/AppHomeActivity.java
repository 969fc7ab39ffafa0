/*
 * Runs a home screen whose layout is chosen from server replies, then fills either native sections
 * or a strip of tabbed web pages. onCreate reads the stored login token, binds the layout, wires
 * listeners in initView and registers for EventBus events. In the shown code, loading starts from
 * the "manager_app_refresh_app_home" event (through showIdentity) or from the reload button
 * (through getMemberInfo). getMemberInfo stores memberInfoMap and routes to getAppHomeData or
 * getStyleTabList, and getStyleTabList later reads that map to decide whether to select a default
 * tab. currTab is shared by the tab strip and pager listeners so that either one can snap back to
 * the last accepted tab while offline.
 */
package com.cytalin.unificationappmodule.ui.appmarket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.dialog.CompanyHomePop;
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
import com.cytalin.instantmessage.base.utils.LogUtils;
import com.cytalin.instantmessage.base.utils.ResourceUtil;
import com.cytalin.instantmessage.base.utils.ShareInfo;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.instantmessage.base.utils.netstate.LDNetWorkUtil;
import com.cytalin.modulebridgelibrary.dialog.ChangeCompanyTipDialog;
import com.cytalin.modulebridgelibrary.dialog.SelectIdentityPopView;
import com.cytalin.unificationapilibrary.commonapi.CommonRequestApi;
import com.cytalin.unificationapilibrary.commonapi.entity.HomeTabEntity;
import com.cytalin.unificationapilibrary.login.db.dbservice.DbCompanyService;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationappmodule.R;
import com.cytalin.unificationappmodule.app.UnificationAppModuleApplication;
import com.cytalin.unificationappmodule.databinding.AppHomeLayoutBinding;
import com.cytalin.unificationappmodule.ui.appmarket.adapter.HomePagerAdapter;
import com.cytalin.unificationappmodule.ui.appmarket.view.AppHomeBannerView;
import com.cytalin.unificationappmodule.ui.appmarket.view.AuthWebView;
import com.cytalin.unificationappmodule.ui.appmarket.view.CompassView;
import com.cytalin.unificationappmodule.ui.appmarket.view.HomeAdView;
import com.cytalin.unificationappmodule.ui.appmarket.view.HomeWebView;
import com.cytalin.unificationappmodule.ui.appmarket.view.MyHomeBusinessRootView;
import com.cytalin.unificationmanagement.library.customview.BasePopWindow;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.MyScrollView;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.viewpager.ViewPagerNoLimit;
import com.cytalin.unificationroot.event.EventBusObject;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

public class AppHomeActivity extends CommonActivity{

    /**
     * Index of the last tab accepted while the network was up; the tab and page listeners restore
     * it when a switch is refused offline.
     */
    private int currTab = 0;

    private AppHomeLayoutBinding appHomeLayoutBinding;
    /**
     * Stored token string, read in onCreate and re-read in showIdentity, then passed to the native
     * section views, both AuthWebViews and CompassView.
     */
    private String loginTokenInfo;
    /**
     * Both views are created in initView; homeWebView_auth receives the second-check page URL when
     * dualAuthType is set and not "1", while newUserHomeWebView only ever receives the token here.
     */
    private AuthWebView homeWebView_auth, newUserHomeWebView;
    /**
     * Null until the first valid member-info reply; getStyleTabList reads its "viewType" to decide
     * whether to select a default tab for users who are not in personal-center mode.
     */
    private Map<String, String> memberInfoMap;
    private AppHomeBannerView app_home_banner_view;
    private MyHomeBusinessRootView mybusinessroot_view;
    private HomeAdView home_ad_view;
    /**
     * Created lazily on the company-switch click and set back to null whenever it closes or is
     * dismissed, so each opening builds a fresh popup.
     */
    private SelectIdentityPopView selectPop;
    private boolean showQueryDialog = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding is created first because initView, called below, dereferences it on almost
        // every line.
        appHomeLayoutBinding= DataBindingUtil.setContentView(AppHomeActivity.this, R.layout.app_home_layout);
        super.onCreate(savedInstanceState);
        // Value saved under the "login_token_info" key by other code; an empty or absent value is
        // passed along unchanged to the section views.
        loginTokenInfo = ShareInfo.newInstance(getApplication()).getString("login_token_info");

        setLightStatusBar(AppHomeActivity.this,true);
        initView();
        // Registration lets onEventMainThread receive posted EventBusObject events; onDestroy
        // undoes it.
        EventBus.getDefault().register(this);
    }

    /**
     *初始化顶部导航相关
     */
    private void initView(){
        ((ImageView)appHomeLayoutBinding.netStatusView.findViewById(R.id.iv_loading)).setColorFilter(ColorUtil.convertToColorInt(UserInfoUtils.getThemeValue("colorRes.primary")));
        // Both keys end in the current user id, so each account keeps its own entries; the
        // identity entry is cleared and the identity type is set to "1".
        ShareInfo.newInstance(this).put("current_activity_identity_"+UnificationAppModuleApplication.getAppImp().getUserId(),"");
        ShareInfo.newInstance(this).put("identityType_"+UnificationAppModuleApplication.getAppImp().getUserId(),"1");
        // The loading state stays until a request callback or event sets a success or failure
        // state.
        appHomeLayoutBinding.netStatusView.setNetDisConnectView(NetStatusView.NetStatus.NET_LOADING);
        // Each container is emptied before its AuthWebView is added, so it holds exactly one web
        // view filling it to MATCH_PARENT.
        appHomeLayoutBinding.viewpager.removeAllViewsInLayout();
        appHomeLayoutBinding.linearIndexWebviewAuth.removeAllViews();
        homeWebView_auth = new AuthWebView(AppHomeActivity.this);
        appHomeLayoutBinding.linearIndexWebviewAuth.addView(homeWebView_auth, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        appHomeLayoutBinding.linearNewuserhomeWebview.removeAllViews();
        newUserHomeWebView = new AuthWebView(AppHomeActivity.this);
        appHomeLayoutBinding.linearNewuserhomeWebview.addView(newUserHomeWebView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // Pull-to-refresh is limited to dragging from the top edge.
        appHomeLayoutBinding.scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        app_home_banner_view.setStop(false);
        appHomeLayoutBinding.linearSwitchCompany.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On first use, or after a close or dismiss set the field to null, a new popup is
                // built.
                if (selectPop == null) {
                    selectPop = new SelectIdentityPopView(AppHomeActivity.this, "1", "1");
                }
                // The same click toggles the popup: an open popup is closed and "hide" is posted,
                // otherwise "show" is posted before it drops down under linearOrgan.
                if (selectPop.isShow()) {
                    selectPop.close();
                    appHomeLayoutBinding.selectCompany.setSelected(false);
                    // Clearing the field makes the next click construct a new popup instead of
                    // reusing the closed one.
                    selectPop = null;
                    // Each "BackgroundStatus" "show" posted here is paired with a "hide", either
                    // from this close branch or from the dismiss listener below.
                    EventBus.getDefault().post(new EventBusObject("BackgroundStatus", "hide"));

                } else {
                    EventBus.getDefault().post(new EventBusObject("BackgroundStatus", "show"));

                    appHomeLayoutBinding.selectCompany.setSelected(true);
                    selectPop.showAsDropDown(appHomeLayoutBinding.linearOrgan, new BasePopWindow.PopWindowCallBack() {
                        @Override
                        public void tipCallBack(Object... objects) {

                            // The first callback argument is either an enterprise id or the marker
                            // "company_forbid", which shows the change-company tip dialog instead.
                            String enterpriseId = (String) objects[0];
                            if ("company_forbid".equals(enterpriseId)){
                                new ChangeCompanyTipDialog(AppHomeActivity.this).tipShow();

                            }else {
                                // Company rows are keyed by the enterprise id from
                                // getLoginTokenInfoEnterpriseId joined to the user id, which is
                                // the same key scheme used in showIdentity and the more-menu
                                // handler.
                                CompanyEntity dbCompanyService= DbCompanyService.getInstance(UnificationAppModuleApplication.getAppImp().getApplication(), CompanyEntity.class).getCompany(UnificationAppModuleApplication.getAppImp().getLoginTokenInfoEnterpriseId( enterpriseId)+UnificationAppModuleApplication.getAppImp().getUserId());
                                appHomeLayoutBinding.title.setText(dbCompanyService.getEnterpriseName());

                                // The title is updated at once from the local row, while the
                                // content area goes back to the loading state.
                                appHomeLayoutBinding.netStatusView.setNetDisConnectView(NetStatusView.NetStatus.NET_LOADING);
                            }

                        }
                    });
                    // A touch outside the popup runs the same reset as an explicit close: the
                    // arrow is deselected, the field is cleared and "hide" is posted.
                    selectPop.setTouchOutSide(new PopupWindow.OnDismissListener() {

                        @Override
                        public void onDismiss() {
                            appHomeLayoutBinding.selectCompany.setSelected(false);
                            selectPop = null;
                            EventBus.getDefault().post(new EventBusObject("BackgroundStatus", "hide"));

                        }
                    });

                }
            }
        }, null));
        // A pull reloads only the native sections; when relNativeData is hidden (web-tab mode),
        // the gesture starts no request here.
        appHomeLayoutBinding.scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<MyScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                if (appHomeLayoutBinding.relNativeData.getVisibility() == View.VISIBLE) {
                    getAppHomeData();
                }
            }
        });

        appHomeLayoutBinding.recyclerTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(View view, int position) {
                // While online, the selection is accepted, recorded in currTab and mirrored to the
                // pager.
                if (LDNetWorkUtil.isNetworkConnected(AppHomeActivity.this)) {
                    currTab = position;
                    appHomeLayoutBinding.viewpager.setCurrentItem(position);
                }else {
                    // While offline, the warning toast ("network error, try again later") appears
                    // from the timer's after-task callback, started with 100; executeTask does
                    // nothing.
                    new TimerUtil(AppHomeActivity.this).startTimerTask(100, new TimerUtil.TimerTaskListener() {
                        @Override
                        public void executeTask() {

                        }

                        @Override
                        public void callBackAfterTask() {
                            // The toast is created with empty text and then filled, so the message
                            // and the centered gravity are set before show.
                            Toast toast = Toast.makeText(AppHomeActivity.this, "", Toast.LENGTH_SHORT);
                            toast.setText("网络异常，请稍后重试");
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    });
                    // This reverts the strip to the last accepted tab; for example, with currTab
                    // 0, tapping tab 2 offline calls clickTab(null, 0) and the pager stays on page
                    // 0.
                    appHomeLayoutBinding.recyclerTabLayout.clickTab(null, currTab);
                }
            }

            @Override
            public void onTabReselect(View view, int position) {
                // Reselecting offline only shows the warning, because the strip is already on that
                // tab and there is nothing to revert.
                if (!LDNetWorkUtil.isNetworkConnected(AppHomeActivity.this)) {
                    new TimerUtil(AppHomeActivity.this).startTimerTask(100, new TimerUtil.TimerTaskListener() {
                        @Override
                        public void executeTask() {

                        }

                        @Override
                        public void callBackAfterTask() {
                            Toast toast = Toast.makeText(AppHomeActivity.this, "", Toast.LENGTH_SHORT);
                            toast.setText("网络异常，请稍后重试");
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    });
                } else {
                    appHomeLayoutBinding.viewpager.setCurrentItem(position);
                }
            }

            @Override
            public void onTabLongClick(View view, int position) {

            }
        });

        // Page changes mirror the tab rules: a swipe while online moves the strip to match, and a
        // swipe while offline snaps the pager back.
        appHomeLayoutBinding.viewpager.setOnPageChangeListener(new ViewPagerNoLimit.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (LDNetWorkUtil.isNetworkConnected(AppHomeActivity.this)) {
                    currTab = position;
                    appHomeLayoutBinding.recyclerTabLayout.clickTab(null, position);
                }else {
                    new TimerUtil(AppHomeActivity.this).startTimerTask(100, new TimerUtil.TimerTaskListener() {
                        @Override
                        public void executeTask() {

                        }

                        @Override
                        public void callBackAfterTask() {
                            Toast toast = Toast.makeText(AppHomeActivity.this, "", Toast.LENGTH_SHORT);
                            toast.setText("网络异常，请稍后重试");
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    });
                    // Restores the pager to the last accepted page after a refused swipe, the
                    // counterpart of the clickTab revert in the tab listener.
                    appHomeLayoutBinding.viewpager.setCurrentItem(currTab);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //自定义样式：头部其他菜单
        List<CustomTabEntity> list4Right=new ArrayList<CustomTabEntity>();
        // This icon-only entry has an empty title; its tab id "more_home" is what the action bar
        // click handler matches.
        CustomTabEntity entity32=new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return "";
            }
        };
        entity32.setIconResource(R.drawable.more);
        entity32.setTabId("more_home");
        // For these two app keys the right-side menu is never set, so the more button does not
        // appear.
        if ("QHXY".equals(UnificationAppModuleApplication.getAppImp().getCurrentAppKey()) || "QHMC".equals(UnificationAppModuleApplication.getAppImp().getCurrentAppKey())) {

        }else{
            list4Right.add(entity32);
            appHomeLayoutBinding.actionbarview.setActionBarRightData(true, list4Right);
        }

        //点击右侧菜单
        appHomeLayoutBinding.actionbarview.setOnTabSelectListener(new ActionBarView.OnActionBarClickListener() {
            @Override
            public void onActionBarClick(View item, CustomTabEntity id) {
                // Only the "more_home" entry opens the company popup; any other id is ignored.
                if ("more_home".equals(id.getTabId())) {
                    EventBus.getDefault().post(new EventBusObject("BackgroundStatus","show"));
                    // The empty-string argument resolves the current enterprise id, giving the
                    // same row key scheme as showIdentity.
                    CompanyEntity companyEntity = DbCompanyService.getInstance(UnificationAppModuleApplication.getAppImp().getApplication(), CompanyEntity.class).getCompany(UnificationAppModuleApplication.getAppImp().getLoginTokenInfoEnterpriseId("") + UnificationAppModuleApplication.getAppImp().getUserId());
                    CompanyHomePop popWindow = new CompanyHomePop(AppHomeActivity.this, companyEntity);
                    // "show" is posted before the popup opens and "hide" on dismiss, matching the
                    // background pairing used by the company switcher.
                    popWindow.showAsDropDown(appHomeLayoutBinding.actionbarview, null);
                    popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            EventBus.getDefault().post(new EventBusObject("BackgroundStatus","hide"));

                        }

                    });

                }

            }
        });

        // Reload restarts from getMemberInfo, not showIdentity, so the token is not re-read and
        // the avatar and title are not refreshed.
        appHomeLayoutBinding.netStatusView.setReloadListener(new NetStatusView.ReloadListner() {

            @Override
            public void reload() {

                appHomeLayoutBinding.netStatusView.setNetDisConnectView(NetStatusView.NetStatus.NET_LOADING);
                getMemberInfo();

            }
        });
    }

    /**
     *发送接口请求，获取管理台首页数据
     */
    private void getAppHomeData() {
        // Each native section gets the stored token and runs its own request; onEventMainThread
        // ends the pull refresh when the "notification_ui_after_home_myapp_success" event arrives.
        app_home_banner_view.getBannerData(loginTokenInfo);
        mybusinessroot_view.getMyBusinessRootList(loginTokenInfo);
        home_ad_view.getHomeAdData(loginTokenInfo);
    }

    private void showIdentity() {
        // The token is re-read so that one updated since onCreate reaches both web views before
        // any request starts.
        loginTokenInfo = ShareInfo.newInstance(getApplication()).getString("login_token_info");
        homeWebView_auth.setLoginTokenInfo(loginTokenInfo);
        newUserHomeWebView.setLoginTokenInfo(loginTokenInfo);
        // If the company row has a non-blank logo, the avatar is loaded from the URL that
        // RegisterRequestApi builds; otherwise, or when there is no row, the drawable named by the
        // "app_logo" property is used.
        CompanyEntity dbCompanyService= DbCompanyService.getInstance(UnificationAppModuleApplication.getAppImp().getApplication(), CompanyEntity.class).getCompany(UnificationAppModuleApplication.getAppImp().getLoginTokenInfoEnterpriseId("")+UnificationAppModuleApplication.getAppImp().getUserId());
        if(dbCompanyService!=null) {
            if(!StringUtils.isBlank(dbCompanyService.getEnterpriseLogo())) {
                ImageLoader.getInstance().displayImage(RegisterRequestApi.getUserAvatorUrl(dbCompanyService.getEnterpriseLogo()), appHomeLayoutBinding.ivAvator);
            }else {
                appHomeLayoutBinding.ivAvator.setImageResource(ResourceUtil.getResourceIdByName(R.drawable.class, UnificationAppModuleApplication.getAppImp().getValueByKeyFromProperties("app_logo")));
            }
        }else {
            appHomeLayoutBinding.ivAvator.setImageResource(ResourceUtil.getResourceIdByName(R.drawable.class, UnificationAppModuleApplication.getAppImp().getValueByKeyFromProperties("app_logo")));
        }
        // companyName starts empty, so users who are not new always take enterpriseName from the
        // token info, and anyone still left blank gets the fallback title below.
        String companyName = "";
        // Boolean.parseBoolean is true only for "true" (case ignored), so an absent or any other
        // personalCenter value counts as not new.
        boolean isNewUser = Boolean.parseBoolean(StringUtils.nullToString(UnificationAppModuleApplication.getAppImp().getLoginTokenInfoValue("","personalCenter")));

        if (!isNewUser) {
            if (StringUtils.isBlank(companyName)) {
                companyName = StringUtils.nullToString(UnificationAppModuleApplication.getAppImp().getLoginTokenInfoValue("","enterpriseName"));
            }
            // Users who are not new get the company switcher and action bar, and the member-info
            // reply then decides between native and tabbed layouts.
            appHomeLayoutBinding.linearOrgan.setVisibility(View.VISIBLE);
            appHomeLayoutBinding.selectCompany.setVisibility(View.VISIBLE);

            appHomeLayoutBinding.linearActionbar.setVisibility(View.VISIBLE);
            getMemberInfo();

        }else {
            // New users skip member info: they go straight to the tabbed web pages with the
            // switcher, action bar and identity row hidden, and the status view is marked
            // successful before the tab list returns.
            appHomeLayoutBinding.relNativeData.setVisibility(View.GONE);
            appHomeLayoutBinding.viewpager.setVisibility(View.VISIBLE);
            appHomeLayoutBinding.linearNewuserhomeWebview.setVisibility(View.GONE);
            getStyleTabList();
            appHomeLayoutBinding.netStatusView.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA);
            appHomeLayoutBinding.linearActionbar.setVisibility(View.GONE);
            appHomeLayoutBinding.selectCompany.setVisibility(View.GONE);
            appHomeLayoutBinding.linearIdentity.setVisibility(View.GONE);
        }
        if (StringUtils.isBlank(companyName)) {
            // Fallback title shown when no enterprise name is available (it reads "new user
            // workbench").
            companyName="新用户工作台";
        }
        appHomeLayoutBinding.title.setText(companyName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here balances the registration in onCreate, so the destroyed activity
        // stops receiving events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Under the de.greenrobot EventBus naming convention, this method receives each posted
     * EventBusObject on the main thread, and the type string selects the branch.
     */
    public void onEventMainThread(EventBusObject eventBusObject) {
        if ("notification_ui_after_home_myapp_success".equals(eventBusObject.getType())) {
            // The pull refresh ends and the scroll returns to the top whatever the outcome; a
            // message of "error" then shows the failure state.
            appHomeLayoutBinding.scrollView.onRefreshComplete();
            appHomeLayoutBinding.scrollView.getRefreshableView().scrollTo(0, 0);
            if ("error".equals(eventBusObject.getMessage())) {
                appHomeLayoutBinding.netStatusView.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
            }else {
                appHomeLayoutBinding.netStatusView.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA);
            }
        }else if ("manager_app_refresh_app_home".equals(eventBusObject.getType())) {
            LogUtils.paintE(true,"通知开始加载数据",AppHomeActivity.this);
            // A full reload refreshes the identity header and layout, then posts two events for
            // other components to reload their own data.
            showIdentity();
            EventBus.getDefault().post(new EventBusObject("compass_notification_get_data"));
            EventBus.getDefault().post(new EventBusObject("html_submit_after_update"));
        }  else if ("showDataUi".equals(eventBusObject.getType())) {
            // Same visibility as the dualAuthType "1" case: the data area is shown and both web
            // containers are hidden.
            appHomeLayoutBinding.relShowData.setVisibility(View.VISIBLE);
            appHomeLayoutBinding.linearIndexWebviewAuth.setVisibility(View.GONE);
            appHomeLayoutBinding.linearNewuserhomeWebview.setVisibility(View.GONE);
        } else if ("showIndex".equals(eventBusObject.getType())) {
            // "showIndex" and "queryInvite" both run the same invitation query.
            getInviteList();
        } else if ("queryInvite".equals(eventBusObject.getType())) {
            getInviteList();
        }
    }
    /**
     * Builds the tab strip and pager pages from the style template list; a null or invalid reply
     * shows the failure state, and an empty list shows the no-data state.
     */
    private void getStyleTabList() {

        LogUtils.paintE(true,"getStyleTabList",AppHomeActivity.this);
        Map<String, String> header = UnificationAppModuleApplication.getAppImp().getHeader();
        // The Authorization header carries the token from the login token info.
        header.put("Authorization",StringUtils.nullToString(UnificationAppModuleApplication.getAppImp().getLoginTokenInfoToken("")));
        CommonRequestApi.getStyleTabList(new ConfigServer() {
            @Override
            public String getServerUrl() {
                // Requests go to the business URL stored in the login token info.
                return StringUtils.nullToString(UnificationAppModuleApplication.getAppImp().getLoginTokenInfoBusinessUrl(""));
            }
        }, header, new RequestListener<BaseResponse<Map<String, Object>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, Object>, String> data) {

                LogUtils.paintE(true,"tab list response "+new Gson().toJson(data),AppHomeActivity.this);
                List<CustomTabEntity> tabInfoEntities = new ArrayList<>();
                List<View> views = new ArrayList<>();
                // A fresh adapter is installed and cleared before the reply is inspected, so a
                // failed reply leaves an empty pager rather than old pages.
                HomePagerAdapter homePagerAdapter = new HomePagerAdapter();
                appHomeLayoutBinding.viewpager.setAdapter(homePagerAdapter);
                homePagerAdapter.clear();
                appHomeLayoutBinding.viewpager.removeAllViewsInLayout();
                if (data != null) {
                    if (data.isVaild()) {
                        // checkedKey names the template whose tab should be selected first.
                        String checkedKey = StringUtils.nullToString(data.getData().get("checkedKey"));
                        // Each template is read as a map of string fields; null entries are
                        // skipped, so the tabIndex given to a view is its index in templateList
                        // and matches its pager position only when no earlier entry was null.
                        List<Map<String, String>>templateList = (List<Map<String, String>>) data.getData().get("templateList");
                        if (templateList != null) {
                            for (int i = 0; i < templateList.size(); i++) {
                                final Map<String, String> template = templateList.get(i);
                                if (template != null) {
                                    // Each tab shows styleName, uses styleId as its tab id, and
                                    // carries identityId, templateKey and isAdmin as values.
                                    HomeTabEntity entity = new HomeTabEntity() {
                                        @Override
                                        public String getTabTitle() {
                                            return StringUtils.nullToString(template.get("styleName"));
                                        }
                                    };
                                    entity.setValue("identityId",StringUtils.nullToString(template.get("identityId")));
                                    entity.setValue("templateKey",StringUtils.nullToString(template.get("templateKey")));
                                    entity.setValue("isAdmin",StringUtils.nullToString(template.get("isAdmin")));
                                    entity.setTabId(StringUtils.nullToString(template.get("styleId")));
                                    tabInfoEntities.add(entity);
                                    // Tab entities and page views are appended in step, so strip
                                    // position i and pager page i describe the same template.
                                    HomeWebView homeWebView=new HomeWebView(AppHomeActivity.this,appHomeLayoutBinding.viewpager);
                                    homeWebView.setStyleId(StringUtils.nullToString(template.get("styleId")));
                                    homeWebView.setTemplateMap(template);
                                    homeWebView.setTabIndex(i);
                                    views.add(homeWebView);

                                }

                            }
                        }

                        //非 E009 类企业且不是 QHXY/QHMC/QGXY 应用时，追加“我的待办”页
                        CompanyEntity dbCompanyService= DbCompanyService.getInstance(UnificationAppModuleApplication.getAppImp().getApplication(), CompanyEntity.class).getCompany(UnificationAppModuleApplication.getAppImp().getLoginTokenInfoValue("", "enterpriseId")+UnificationAppModuleApplication.getAppImp().getUserId());
                        // The row is looked up through the "enterpriseId" token value joined to
                        // the user id; with no local row, no extra page is added.
                        if (dbCompanyService != null) {
                            if (!"E009".equals(dbCompanyService.getEnterpriseCategory())
                                    && !"QHXY".equals(UnificationAppModuleApplication.getAppImp().getCurrentAppKey()) && !"QHMC".equals(UnificationAppModuleApplication.getAppImp().getCurrentAppKey()) && !"QGXY".equals(UnificationAppModuleApplication.getAppImp().getCurrentAppKey())) {
                                HomeTabEntity entity2 = new HomeTabEntity() {
                                    @Override
                                    public String getTabTitle() {
                                        return "我的待办";
                                    }
                                };
                                // The fixed id "my_compass" lets the default-tab search below skip
                                // this page.
                                entity2.setTabId("my_compass");
                                tabInfoEntities.add(entity2);

                                CompassView wpmCompassView=new CompassView(AppHomeActivity.this);
                                wpmCompassView.setLoginTokenInfo(loginTokenInfo);
                                views.add(wpmCompassView);
                            }
                        }
                        // num is the first tab whose templateKey equals checkedKey, or 0 if none
                        // match; for example, keys A, B, C with checkedKey B give num 1.
                        int num = 0;
                        for (int i = 0; i < tabInfoEntities.size(); i++) {
                            CustomTabEntity entity = tabInfoEntities.get(i);
                            if ("my_compass".equals(entity.getTabId())) {
                            }else {
                                final String templateKey = StringUtils.nullToString(entity.getValue("templateKey"));
                                if (templateKey.equals(checkedKey)) {
                                    num = i;
                                    break;
                                }
                            }
                        }
                        // Pages are handed to the adapter even when the list is empty.
                        homePagerAdapter.addData(views);
                        if (tabInfoEntities.size()>0) {

                            appHomeLayoutBinding.recyclerTabLayout.setTabData(tabInfoEntities);

                            // Personal-center users always get the default tab; otherwise it is
                            // selected only after a member-info reply whose viewType is not "1",
                            // and the identity row is hidden when there is exactly one tab.
                            if (Boolean.parseBoolean(StringUtils.nullToString(UnificationAppModuleApplication.getAppImp().getLoginTokenInfoValue("","personalCenter")))) {
                                appHomeLayoutBinding.recyclerTabLayout.clickTab(null, num);
                            }else {
                                if (memberInfoMap != null && !"1".equals(memberInfoMap.get("viewType"))) {
                                    appHomeLayoutBinding.recyclerTabLayout.clickTab(null, num);
                                    if (tabInfoEntities.size() == 1) {
                                        appHomeLayoutBinding.linearIdentity.setVisibility(View.GONE);
                                    } else {
                                        appHomeLayoutBinding.linearIdentity.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                            appHomeLayoutBinding.netStatusView.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA);
                        }else {
                            appHomeLayoutBinding.netStatusView.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_NO_DATA_HIDE_REFRESH);
                        }
                    }else {
                        // A reply that is not valid is shown the same way as no reply.
                        appHomeLayoutBinding.netStatusView.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
                    }
                }else {
                    appHomeLayoutBinding.netStatusView.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
                }
            }
        });
    }

    /**
     *  判断是否是 原生的 web页面
     */
    private void getMemberInfo() {
        // Asks the server for member settings, then decides between the second-check page and the
        // content area, and between native sections and tabbed pages.
        Map<String, String> header = UnificationAppModuleApplication.getAppImp().getHeader();
        header.put("Authorization",StringUtils.nullToString(UnificationAppModuleApplication.getAppImp().getLoginTokenInfoToken("")));
        CommonRequestApi.getMemberInfo(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return StringUtils.nullToString(UnificationAppModuleApplication.getAppImp().getLoginTokenInfoBusinessUrl(""));
            }
        }, header, new RequestListener<BaseResponse<Map<String, String>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, String>, String> data) {
                if (data != null) {
                    if (data.isVaild()) {
                        memberInfoMap = data.getData();
                        if (memberInfoMap != null && !memberInfoMap.isEmpty()) {
                            //根据二次校验的结果 判断是否显示 校验函数体
                            String dualAuthType = memberInfoMap.get("dualAuthType");
                            if (!StringUtils.isBlank(dualAuthType)) {
                                if ("1".equals(dualAuthType)) {
                                    appHomeLayoutBinding.relShowData.setVisibility(View.VISIBLE);
                                    appHomeLayoutBinding.linearIndexWebviewAuth.setVisibility(View.GONE);
                                    appHomeLayoutBinding.linearNewuserhomeWebview.setVisibility(View.GONE);
                                } else {
                                    //显示对应的校验页面
                                    String url=H5ViewUtils.getH5AssetUrl("mobile","/independentpwdmain?pageType="+dualAuthType);
                                    homeWebView_auth.setData(url);

                                    appHomeLayoutBinding.relShowData.setVisibility(View.GONE);
                                    appHomeLayoutBinding.linearIndexWebviewAuth.setVisibility(View.VISIBLE);
                                    appHomeLayoutBinding.linearNewuserhomeWebview.setVisibility(View.GONE);
                                }
                            }else {
                                appHomeLayoutBinding.relShowData.setVisibility(View.VISIBLE);
                                appHomeLayoutBinding.linearIndexWebviewAuth.setVisibility(View.GONE);
                                appHomeLayoutBinding.linearNewuserhomeWebview.setVisibility(View.GONE);
                            }


                            // viewType "1" selects the native sections; any other value loads the
                            // tabbed pages, whatever branch the dualAuthType check took.
                            if ("1".equals(memberInfoMap.get("viewType"))) {
                                appHomeLayoutBinding.relNativeData.setVisibility(View.VISIBLE);
                                appHomeLayoutBinding.viewpager.setVisibility(View.GONE);
                                appHomeLayoutBinding.linearIdentity.setVisibility(View.GONE);
                                appHomeLayoutBinding.linearNewuserhomeWebview.setVisibility(View.GONE);
                                getAppHomeData();
                            }else {
                                appHomeLayoutBinding.relNativeData.setVisibility(View.GONE);
                                appHomeLayoutBinding.viewpager.setVisibility(View.VISIBLE);
                                appHomeLayoutBinding.linearIdentity.setVisibility(View.VISIBLE);
                                appHomeLayoutBinding.linearNewuserhomeWebview.setVisibility(View.GONE);
                                getStyleTabList();
                            }
                        }else {
                            // An empty or null data map is treated like a failed request: the
                            // content area is shown with the failure status.
                            appHomeLayoutBinding.relShowData.setVisibility(View.VISIBLE);
                            appHomeLayoutBinding.linearIndexWebviewAuth.setVisibility(View.GONE);
                            appHomeLayoutBinding.linearNewuserhomeWebview.setVisibility(View.GONE);
                            appHomeLayoutBinding.netStatusView.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
                        }
                    }else {
                        appHomeLayoutBinding.relShowData.setVisibility(View.VISIBLE);
                        appHomeLayoutBinding.linearIndexWebviewAuth.setVisibility(View.GONE);
                        appHomeLayoutBinding.linearNewuserhomeWebview.setVisibility(View.GONE);
                        appHomeLayoutBinding.netStatusView.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
                    }
                }else {
                    appHomeLayoutBinding.relShowData.setVisibility(View.VISIBLE);
                    appHomeLayoutBinding.linearIndexWebviewAuth.setVisibility(View.GONE);
                    appHomeLayoutBinding.linearNewuserhomeWebview.setVisibility(View.GONE);
                    appHomeLayoutBinding.netStatusView.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
                }
            }
        });

    }

    /**
     * Fetches pending invitations and, if there is at least one, opens the confirmation web screen
     * with the list as JSON; unlike the other two requests, no Authorization header is added here.
     */
    private void getInviteList() {
        Map<String, String> header = UnificationAppModuleApplication.getAppImp().getHeader();
        RegisterRequestApi.getInviteList(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return UnificationAppModuleApplication.getAppImp().getLoginTokenInfoBusinessUrl("");
            }
        }, header, new RequestListener<BaseResponse<List<Map<String, String>>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<List<Map<String, String>>, String> data) {
                if (data != null) {
                    if (data.isVaild()) {
                        String url = H5ViewUtils.getH5AssetUrl("enterprise", "/addconfirm");
                        // Nothing opens when the asset URL is blank or the list is null or empty.
                        if (!StringUtils.isBlank(url) && data.getData() != null && data.getData().size() > 0) {
                            // The params string takes the form {"inviteList": [...]}, with each
                            // invitation map serialized by Gson.
                            Map<String, Object> map = new LinkedMap();
                            map.put("inviteList", data.getData());
                            String params = new Gson().toJson(map);

                            // The web screen opens in its pop-up form (showDialogFlag), without
                            // the native action bar, and with the token flag set to "1".
                            Intent intent = StartActivityTools.getActivityIntent(AppHomeActivity.this, "MyWebViewActivity");
                            intent.putExtra("showDialogFlag", true);
                            intent.putExtra("showNativeActionbar", "0");
                            intent.putExtra("url", url);
                            intent.putExtra("params", params);
                            intent.putExtra("tokenFlag", "1");
                            intent.putExtra("gravity", "center");
                            startActivity(intent);

                        }
                    }
                }

            }
        });
    }

}
