/*
 * Hosts the app's main screen as a tab container whose bottom bar is rebuilt from a
 * server-supplied navigation list, with five built-in entries used when that list comes back
 * empty. onCreate loads the IM account and starts the navigation request and push registration,
 * then subscribes to EventBus; the navigation callback fills navigationList, the TabHost and
 * bottomData together so that one position indexes all three, and showHome then picks the starting
 * tab. Bottom-bar taps come back through onItemClick, which either switches tabs in place or
 * starts a separate activity. onResume may log into the IM server and refreshes the login token,
 * while onEventMainThread handles posted events for bar visibility, push tokens, call pop-ups,
 * permissions and logout.
 */
package com.cytalin.unificationmain.ui.welcome;

import android.Manifest;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TabHost;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.google.gson.Gson;
import com.heytap.mcssdk.PushManager;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.cytalin.commonunification.app.CommonApplication;
import com.cytalin.commonunification.dialog.ApplyJoinCompanyStatusHintDialog;
import com.cytalin.commonunification.dialog.CallNotificaionVoicePopView;
import com.cytalin.commonunification.dialog.HintDialog;
import com.cytalin.commonunification.ui.draggridview.BottomDragTabView;
import com.cytalin.commonunification.ui.draggridview.model.CrmBottomModel;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.H5ViewUtils;
import com.cytalin.commonunification.utils.PermissionUtil;
import com.cytalin.commonunification.utils.UserInfoUtils;
import com.cytalin.commonunification.utils.wxutil.WXApiUtils;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.ColorUtil;
import com.cytalin.instantmessage.base.utils.DisplayUtil;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.instantmessage.base.utils.LogUtils;
import com.cytalin.instantmessage.base.utils.ShareInfo;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.instantmessage.base.utils.ViewBindUtil;
import com.cytalin.openfire.util.XmppTool;
import com.cytalin.oppomodule.OppoPushUtil;
import com.cytalin.unificationapilibrary.app.ApiApplication;
import com.cytalin.unificationapilibrary.commonapi.CommonRequestApi;
import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;
import com.cytalin.unificationapilibrary.im.contact.ImContactRequestApi;
import com.cytalin.unificationapilibrary.im.contact.entity.ImAccountEntity;
import com.cytalin.unificationapilibrary.im.contact.entity.ImUserInfoEntity;
import com.cytalin.unificationapilibrary.im.contact.response.ImUserInfoResponse;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.register.db.dbservice.DbNavigactionService;
import com.cytalin.unificationapilibrary.register.entity.NavigationEntity;
import com.cytalin.unificationapilibrary.register.response.NavigationResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbIdentityService;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserImAccountService;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbIdentityEntity;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationapilibrary.user.livedata.UserViewModel;
import com.cytalin.unificationmain.R;
import com.cytalin.unificationmain.app.UnificationManagementAppImp;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.cytalin.unificationmanagement.library.customview.SystemUtil;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationroot.event.EventBusObject;
import com.cytalin.vivomodule.VivoPushUtil;
import com.cytalin.xiaomimodule.receiver.utils.XiaomiPushUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * TabActivity is a framework Activity without androidx lifecycle support, so the class supplies
 * its own LifecycleOwner. It also takes bottom-bar callbacks through CrmBottomListener and acts as
 * the Observer that initView attaches to the user LiveData.
 */
public class HomeActivity extends TabActivity implements BottomDragTabView.CrmBottomListener, LifecycleOwner, Observer<DbUser> {

    /**
     * Driven by hand rather than by the framework: onCreate sends only ON_CREATE and onDestroy
     * sends only ON_DESTROY. Observers bound to this owner therefore see CREATED and then
     * DESTROYED, and LiveData removes an observer once its owner reaches DESTROYED.
     */
    private LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);

    @Override
    public Lifecycle getLifecycle() {
        return mLifecycleRegistry;
    }

    @Override
    public void onChanged(DbUser dbUser) {

    }

    /**
     * -1 means no tab has been chosen yet. showHome replaces it with the default tab only while it
     * is still -1, so a tab picked in onItemClick survives a later rebuild of the bar. The
     * refresh_validate_token event can reset it to the index tab before a rebuild.
     */
    private int currentTab = -1;
    private TabHost mTabHost;

    private RelativeLayout rel_home_bottom;
    private View view_bg;
    private BottomDragTabView homeBottomView;
    /**
     * Filled by addTab in the same order as navigationList and the TabHost tabs. Because of that
     * order, a position from the bottom adapter is used directly with navigationList.get and
     * mTabHost.setCurrentTab.
     */
    private List<CrmBottomModel> bottomData = new ArrayList<>();
    /**
     * Replaced on every navigation response in getLocalAppList. Entries keep server order, or the
     * order of the built-in defaults, and position N here describes tab N.
     */
    private List<NavigationEntity> navigationList = new ArrayList<>();

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent has to come first because processExtraData is given values read through
        // getIntent(). Without it, the extras of the intent that first created the activity would
        // be processed again instead of the new ones.
        setIntent(intent);
        UserInfoUtils.processExtraData(this, getIntent().getStringExtra("extInfo"), getIntent().getStringExtra("mi_push_userSessionId"), getIntent().getStringExtra("mi_push_msgId"), getIntent().getExtras());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the first lifecycle event sent to the hand-driven registry. It is sent before
        // the restore check, so the registry also moves to CREATED on the path that finishes at
        // once.
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);

        /**
         * 页面被系统回收后重建时，重新从初始化页启动
         */
        if(savedInstanceState != null){
            // NEW_TASK together with CLEAR_TASK removes every activity in the current task before
            // InitActivity starts. The return skips all setup below, so neither EventBus nor the
            // broadcast receiver is registered on this path.
            Intent intent = StartActivityTools.getActivityIntent(HomeActivity.this, "InitActivity");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            return;
        }

        // Order matters here. The layout must be set before bindViews scans the decor view, and
        // initView dereferences homeBottomView, a field this class never assigns itself, so
        // initView must run after the binding.
        setContentView(R.layout.new_home_activity);
        ViewBindUtil.bindViews(this, getWindow().getDecorView());
        setImmergeState();

        initView();

        // The IM account is loaded here, before initBottomData, because initPush reads
        // imAccountEntity synchronously. When no user row exists, imAccountEntity stays null,
        // initPush registers nothing, and loginImServer also does nothing.
        DbUser dbUser = DbUserService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), DbUser.class).getUser(UnificationManagementAppImp.getAppImp().getUserId());
        if(dbUser != null){
            imAccountEntity = DbUserImAccountService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), ImAccountEntity.class).getImAccount(dbUser.getAccountId());
        }


        // Passes an empty token. The navigation request does not use it; it is only forwarded to
        // showHome when the response arrives.
        initBottomData("");
        // Registers onEventMainThread. It runs after initBottomData, so push-token events posted
        // before this point are not delivered to this instance.
        EventBus.getDefault().register(this);

        // 处理extra自定义的数据
        UserInfoUtils.processExtraData(this, getIntent().getStringExtra("extInfo"),getIntent().getStringExtra("mi_push_userSessionId"), getIntent().getStringExtra("mi_push_msgId"), getIntent().getExtras());
        // 修改字体大小
        changeFontScale();
        // 注册本地广播
        registerForBroadcastMessages();

        // 获取企业配置信息
        UserInfoUtils.getEnterpriseConfig("", UnificationManagementAppImp.getAppImp().getLoginTokenInfoEnterpriseId(""), new UserInfoUtils.UserInfoUtilsListener() {
            @Override
            public void infoUtilsListener(final Object result) {
                // The result is cast to BaseResponse without a check. Its data is stored as a JSON
                // string under enterpriseConfig_ followed by the enterprise id, so enterprise 12
                // is stored under enterpriseConfig_12.
                BaseResponse baseResponse = (BaseResponse) result;
                ShareInfo.newInstance(HomeActivity.this).put("enterpriseConfig_" + UnificationManagementAppImp.getAppImp().getLoginTokenInfoEnterpriseId(""), new Gson().toJson(baseResponse.getData()));
            }
        });


        /**
         * 百度地图同意用户隐私协议并初始化
         */
        SDKInitializer.setAgreePrivacy(UnificationManagementAppImp.getAppImp().getApplication(), true);
        // Runs after the privacy-agreement call above, so the map SDK is initialised with consent
        // already recorded. Both calls use the application context, not this activity.
        SDKInitializer.initialize(UnificationManagementAppImp.getAppImp().getApplication());
    }

    private void initView() {
        // TabActivity looks up the TabHost with id android.R.id.tabhost in the content view set
        // earlier. addTab and getLocalAppList later add and clear tabs through this field.
        mTabHost = getTabHost();

        // 设置底栏点击监听
        homeBottomView.setBottomListener(this);

        // The inner listener does nothing. Setting any click listener makes the view clickable,
        // however, so taps on the guide view are consumed and do not reach the views beneath it.
        // ClickProxy is given a 1000 ms value with the listener.
        findViewById(R.id.view_guide).setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }, null));

        // This activity is both the lifecycle owner and the observer, which ties the subscription
        // to the hand-driven registry above.
        UserViewModel.getInstance().getUserLiveData().observe(this, this);

    }

    private void setImmergeState() {
        // On API 19 and 20 only the translucent status flag is set. From API 21 that flag is
        // swapped for full-screen-stable layout flags and a transparent status bar color, so
        // content is drawn under the status bar while the bar background stays transparent.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (Build.VERSION.SDK_INT >= 21) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        }
    }

    /**
     * Adds one TabHost tab and one matching CrmBottomModel, so each call grows both by exactly one
     * entry. indicator becomes the tab tag and nativeTitle. content, which callers pass as the
     * one-based position (for example "3" for the third tab), becomes the tab's indicator label.
     * tag is the route name and selects how the url extra is built.
     */
    private void addTab(NavigationEntity navigationEntity, String indicator, String tag, String content, Class cls,int iconNormal,int iconSelect, boolean isSelect, boolean isStar, boolean isAroundTab ) {
        Intent intent;
        TabHost.TabSpec spec = mTabHost.newTabSpec(indicator);
        spec.setIndicator(content);
        // When no activity class was resolved, the tab hosts MissingTabActivity so TabHost still
        // has content. The CrmBottomModel built below keeps the null class, and onItemClick uses
        // that null to ignore taps on such a tab.
        intent = new Intent(this, cls != null ? cls : MissingTabActivity.class);
        intent.putExtra("showNativeActionbar", "0");
        intent.putExtra("showBackFlag", "0");
        intent.putExtra("activity_type", "tab");
        intent.putExtra("nativeTitle", indicator);
        intent.putExtra("tokenFlag", "1");
        // Contacts always open a fixed asset page at /contact, whatever entry URL the server sent.
        // The identity type for the current user is recorded as "1" at the same time.
        if("contract".equals(tag)) {
            // 记录身份类型
            ShareInfo.newInstance(HomeActivity.this).put("identityType_" + UnificationManagementAppImp.getAppImp().getUserId(), "1");
            String applicationEntryUrl = H5ViewUtils.getH5AssetUrl("mobile", "/contact");
            intent.putExtra("url", applicationEntryUrl);
        }else if("memorandum".equals(tag)) {
            String applicationEntryUrl = navigationEntity.getApplicationEntryUrl();

            // 优先使用本地h5地址
            String h5AssetUrl_new = H5ViewUtils.getH5LocalUrl(navigationEntity.getApplicationH5LocalKey(), navigationEntity.getApplicationH5LocalUrl());
            if(!StringUtils.isBlank(h5AssetUrl_new)){
                applicationEntryUrl = h5AssetUrl_new;
            }

            intent.putExtra("tokenFlag", "1");
            if(!StringUtils.isBlank(applicationEntryUrl)){
                // Substitutes the URL-encoded Authorization header for #{token}. For example, the
                // header value "Bearer abc" turns ".../p?t=#{token}" into ".../p?t=Bearer%20abc".
                applicationEntryUrl = applicationEntryUrl.replace("#{token}", Uri.encode(UnificationManagementAppImp.getAppImp().getHeader().get("Authorization")));

                intent.putExtra("url", applicationEntryUrl);
                intent.putExtra("tokenFlag", "1");
            }

            // Runs whether or not the address was blank. It stores the substituted URL, or the
            // blank or null value when there was no address, so the url extra is always present
            // for this route.
            intent.putExtra("url", applicationEntryUrl);
        }else if("mycenter".equals(navigationEntity.getApplicationRouteName())) {
            String applicationEntryUrl = navigationEntity.getApplicationEntryUrl();
            String h5AssetUrl_new = H5ViewUtils.getH5LocalUrl(navigationEntity.getApplicationH5LocalKey(), navigationEntity.getApplicationH5LocalUrl());
            if(!StringUtils.isBlank(h5AssetUrl_new)){
                applicationEntryUrl = h5AssetUrl_new;
            }
            if(!StringUtils.isBlank(applicationEntryUrl)){
                applicationEntryUrl = applicationEntryUrl.replace("#{token}", Uri.encode(UnificationManagementAppImp.getAppImp().getHeader().get("Authorization")));

                intent.putExtra("url", applicationEntryUrl);
                intent.putExtra("tokenFlag", "1");
            }

            intent.putExtra("url", applicationEntryUrl);
            intent.putExtra("tokenFlag", "1");

        }else {
            String applicationEntryUrl = navigationEntity.getApplicationEntryUrl();
            String h5AssetUrl_new = H5ViewUtils.getH5LocalUrl(navigationEntity.getApplicationH5LocalKey(), navigationEntity.getApplicationH5LocalUrl());
            if(!StringUtils.isBlank(h5AssetUrl_new)){
                applicationEntryUrl = h5AssetUrl_new;
            }


            // Unlike the two branches above, the url extra is left out entirely when neither a
            // local nor a server address exists.
            if(!StringUtils.isBlank(applicationEntryUrl)){
                intent.putExtra("url", applicationEntryUrl.replace("#{token}", Uri.encode(UnificationManagementAppImp.getAppImp().getHeader().get("Authorization"))));
                intent.putExtra("tokenFlag", "1");
            }
        }

        spec.setContent(intent);
        mTabHost.addTab(spec);

        // Built with the original cls, which may be null, and with the caller's isStar and
        // isAroundTab flags. The text colors are read from the bottomBarTheme keys every time a
        // tab is added.
        CrmBottomModel dragModel = new CrmBottomModel(indicator, tag, iconNormal, iconSelect, isStar, cls, isAroundTab);
        dragModel.setSelect(isSelect);
        // 获取普通状态下的字体颜色
        int normalTxtColor = ColorUtil.convertToColorInt(UserInfoUtils.getThemeValue("bottomBarTheme.textNormalColor"));
        dragModel.setNormalTxtColor(normalTxtColor);

        // 获取选中状态下的字体颜色
        int pressedTxtColor = ColorUtil.convertToColorInt(UserInfoUtils.getThemeValue("bottomBarTheme.textPressedColor"));
        dragModel.setPressedTxtColor(pressedTxtColor);

        bottomData.add(dragModel);
        // The whole growing list is handed to the bottom view after each addition. After the third
        // call, for example, the view holds three models.
        homeBottomView.setBottomModels(bottomData);
    }

    @Override
    public void clickOne() {

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the back key's ACTION_DOWN is intercepted and consumed. Every other key event,
        // including the back key's ACTION_UP, goes to the default dispatch.
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        if (keyCode == KeyEvent.KEYCODE_BACK && action == KeyEvent.ACTION_DOWN) {
            exitBy2Click();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Set by the first back press and cleared by a timer thread 2000 ms later. A second press
     * while it is still true finishes the activity.
     */
    private boolean isExit = false;
    /**
     * 双击退出当前app
     */
    private void exitBy2Click() {
        // A press at 0 s shows the toast and arms the flag. A press at 1.5 s finishes the
        // activity, while a press at 2.5 s finds the flag cleared and shows the toast again. Each
        // first press starts a new Timer.
        if (!isExit) {
            isExit = true;
            ToastUtil.showToast(getApplicationContext(), "再按一次退出");
            new Timer().schedule(new TimerTask() {

                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        LogUtils.paintE(true, "HomeActivity", this);
        super.onResume();
        // 清空当前身份
        ShareInfo.newInstance(HomeActivity.this).put("current_activity_identity_" + UnificationManagementAppImp.getAppImp().getUserId(), "");
        DbUser dbUser = DbUserService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), DbUser.class).getUser(UnificationManagementAppImp.getAppImp().getUserId());
        if(dbUser != null){
            // The IM login is skipped only when the current identity id equals this fixed value.
            // It is attempted on every resume otherwise, and loginImServer still needs a loaded
            // imAccountEntity.
            if (!"0000000001".equals(dbUser.getCurrentIdentityId())) {
                loginImServer();
            }
        }

        // currentShow tells the call events whether to show a pop-up view in this window or to
        // send a local broadcast instead. onPause and onDestroy set it back to false.
        currentShow = true;
        // Asks UserInfoUtils to refresh the token only when the stored login token fails its
        // validity check.
        boolean tokenVaild = UserInfoUtils.checkTokenValidate(UnificationManagementAppImp.getAppImp().getLoginTokenInfoToken(""));
        if(!tokenVaild){
            // 刷新令牌
            UserInfoUtils.checkToken();
        }


    }

    @Override
    protected void onPause() {
        super.onPause();
        currentShow = false;
    }


    @Override
    public void onItemClick(final int which, MyBaseAdapter adapter) {
        final DbUser dbUser = DbUserService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), DbUser.class).getUser(UnificationManagementAppImp.getAppImp().getUserId());
        if(dbUser == null){
            return;
        }
        // 重新初始化
        ShareInfo.newInstance(HomeActivity.this).put("current_activity_identity_" + UnificationManagementAppImp.getAppImp().getUserId(), "");
        ShareInfo.newInstance(HomeActivity.this).put("identityType_" + dbUser.getUserId(), "1");

        // A tap on the tab that is already current. Only the message route reacts to it.
        if (homeBottomView.getCurrentTab() == which) {
            if (((CrmBottomModel) adapter.getList().get(which)).getCls() == null) {
                return;
            }
            NavigationEntity navigationEntity = navigationList.get(which);
            if(navigationEntity == null){
                return;
            }
            if("message".equals(navigationEntity.getApplicationRouteName())){
                // Two taps within 500 ms post move_new_record_index. A first tap at 0 ms arms the
                // flag and a second at 300 ms posts the event; the flag is not cleared on posting,
                // so a third tap before the timer fires posts again.
                if(!msgDoubleClickFlag){
                    msgDoubleClickFlag = true;
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            msgDoubleClickFlag = false;
                        }
                    }, 500);
                }else{
                    EventBus.getDefault().post(new EventBusObject("move_new_record_index"));
                }
            }
        }else {
            // A tap on a different tab marks the user type as business and disarms any pending
            // message double tap before deciding how to open the target.
            ShareInfo.newInstance(HomeActivity.this).put("user_type", "business");

            msgDoubleClickFlag = false;

            List list = adapter.getList();
            final CrmBottomModel crmBottomModel = (CrmBottomModel)list.get(which);
            if (crmBottomModel.getCls() == null) {
                return;
            }

            NavigationEntity navigationEntity = navigationList.get(which);
            if(navigationEntity == null){
                return;
            }

            // Routes outside these eight open as a separate activity and leave the bottom bar
            // selection unchanged. For example, attendance and application, which getLocalAppList
            // does give tabs, start their activity here instead of switching tabs.
            if(!"index".equals(navigationEntity.getApplicationRouteName()) &&
                    !"message".equals(navigationEntity.getApplicationRouteName()) &&
                    !"contract".equals(navigationEntity.getApplicationRouteName()) &&
                    !"personal".equals(navigationEntity.getApplicationRouteName()) &&
                    !"memorandum".equals(navigationEntity.getApplicationRouteName()) &&
                    !"task".equals(navigationEntity.getApplicationRouteName()) &&
                    !"board".equals(navigationEntity.getApplicationRouteName()) &&
                    !"mycenter".equals(navigationEntity.getApplicationRouteName())){
                // For open types 2004 and 2005 only the local H5 address is used, with the action
                // bar hidden. When that address is blank, the tap does nothing.
                if("2004".equals( navigationEntity.getApplicationOpenType()) || "2005".equals( navigationEntity.getApplicationOpenType())){
                    String h5AssetUrl_new = H5ViewUtils.getH5LocalUrl(navigationEntity.getApplicationH5LocalKey(), navigationEntity.getApplicationH5LocalUrl());
                    if (!StringUtils.isBlank(h5AssetUrl_new)) {
                        h5AssetUrl_new = h5AssetUrl_new.replace("#{token}", Uri.encode(UnificationManagementAppImp.getAppImp().getHeader().get("Authorization")));
                        Intent intent = new Intent(getApplicationContext(), crmBottomModel.getCls());
                        intent.putExtra("url", h5AssetUrl_new);
                        intent.putExtra("showNativeActionbar", "0");
                        intent.putExtra("actionBarStyle", "1");
                        intent.putExtra("tokenFlag", "1");
                        startActivity(intent);
                    }
                }else{
                    // Any other open type uses the server entry URL with the token substituted,
                    // shows the native action bar titled with the tab name, and enables zoom.
                    Intent intent = new Intent(getApplicationContext(), crmBottomModel.getCls());
                    if(!StringUtils.isBlank(navigationEntity.getApplicationEntryUrl())){
                        intent.putExtra("url", navigationEntity.getApplicationEntryUrl().replace("#{token}", Uri.encode(UnificationManagementAppImp.getAppImp().getHeader().get("Authorization"))));
                    }
                    intent.putExtra("showNativeActionbar", "1");
                    intent.putExtra("tokenFlag", "1");
                    intent.putExtra("supportZoom", true);
                    intent.putExtra("setNativeTitle", true);
                    intent.putExtra("actionBarStyle", "1");
                    intent.putExtra("nativeTitle", crmBottomModel.getName());
                    startActivity(intent);
                }

            }else {
                // Records the choice so a later rebuild in showHome keeps this tab. Every model is
                // then deselected and only the tapped one is selected before the adapter is
                // refreshed.
                currentTab = which;
                Iterator iterator = list.iterator();
                CrmBottomModel dragModel;
                while (iterator.hasNext())
                {
                    dragModel = (CrmBottomModel) iterator.next();
                    dragModel.setSelect(false);
                }

                crmBottomModel.setSelect(true);
                adapter.notifyDataSetChanged();


                // The index route also posts showIndex. Its tab is then switched in the final else
                // branch below, which records identity type "1".
                if("index".equals(navigationEntity.getApplicationRouteName())){
                    EventBus.getDefault().post(new EventBusObject("showIndex"));
                }
                if("personal".equals(navigationEntity.getApplicationRouteName())){
                    // The personal route switches the user type to personal and records identity
                    // type "5". Every other in-place route records "1", except memorandum and
                    // mycenter, which keep the "1" written at the top of this method.
                    ShareInfo.newInstance(HomeActivity.this).put("user_type", "personal");
                    ShareInfo.newInstance(HomeActivity.this).put("identityType_" + dbUser.getUserId(), "5");
                    mTabHost.setCurrentTab(which);
                }else if("contract".equals(navigationEntity.getApplicationRouteName())) {
                    // 记录身份类型
                    ShareInfo.newInstance(HomeActivity.this).put("identityType_" + dbUser.getUserId(), "1");
                    String applicationEntryUrl = H5ViewUtils.getH5AssetUrl("mobile", "/contact");
                    mTabHost.setCurrentTab(which);
                }else if("memorandum".equals(navigationEntity.getApplicationRouteName())) {
                    // The tab is switched only inside the callback, after the personal-center
                    // metadata request completes. which is final so it can be captured here.
                    UserInfoUtils.getPersonalCenterMeta(new UserInfoUtils.UserInfoUtilsListener() {
                        @Override
                        public void infoUtilsListener(Object result) {
                            mTabHost.setCurrentTab(which);
                        }
                    });
                }else if("mycenter".equals(navigationEntity.getApplicationRouteName())) {
                    UserInfoUtils.getPersonalCenterMeta(new UserInfoUtils.UserInfoUtilsListener() {
                        @Override
                        public void infoUtilsListener(Object result) {
                            mTabHost.setCurrentTab(which);
                        }
                    });
                }else {
                    ShareInfo.newInstance(HomeActivity.this).put("identityType_" + dbUser.getUserId(), "1");
                    mTabHost.setCurrentTab(which);
                }
            }

        }
    }


    private void initPush(){
        // The brand string is compared in lower case and sent in upper case. A null brand becomes
        // an empty string, which falls through to the default JPush case under push type "1".
        String brand = StringUtils.nullToString(SystemUtil.getDeviceBrand());
        LogUtils.paintE(true, "brand="+brand, this);
        /*注册推送*/
        if(imAccountEntity != null){
            // Push type "1" picks a vendor channel from the device brand, push type "2" always
            // uses JPush, and push type "3" or any other value registers nothing.
            if("1".equals(imAccountEntity.getPushType())){
                if("huawei".equals(brand.toLowerCase())){
                    // 华为通道
                    UnificationManagementAppImp.getAppImp().execRunnable(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // 读取agconnect-services.json配置
                                AGConnectServicesConfig config = AGConnectServicesConfig.fromContext(UnificationManagementAppImp.getAppImp().getApplication());
                                // Overlays the agconnect configuration with the asset named by the
                                // huawei_agc_path property. A failure is only printed, and the
                                // app_id lookup below still runs against whatever configuration is
                                // loaded.
                                config.overlayWith(getAssets().open(UnificationManagementAppImp.getAppImp().getValueByKeyFromProperties("huawei_agc_path")));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            String appId = AGConnectServicesConfig.fromContext(UnificationManagementAppImp.getAppImp().getApplication()).getString("client/app_id");
                            // 获取token需在子线程中调用
                            try
                            {
                                // The token is requested with the HCM scope. It is registered only
                                // when non-blank, and any exception is printed and dropped.
                                String token = HmsInstanceId.getInstance(UnificationManagementAppImp.getAppImp().getApplication()).getToken(appId, "HCM");
                                if(!StringUtils.isBlank(token)){
                                    setDeviceRegistry("HUAWEI", token);
                                }
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                    });

                }else if("oppo".equals(brand.toLowerCase())){
                    // OPPO 推送
                    OppoPushUtil.registOppoPush(this);

                    // 获取oppo推送的regid
                    String oppoPushRegisterID = PushManager.getInstance().getRegisterID();
                    // The OPPO id is read right after registering and may still be blank. In that
                    // case it reaches setDeviceRegistry later through the
                    // oppo_push_regist_id_regist event.
                    if(!StringUtils.isBlank(oppoPushRegisterID)){
                        setDeviceRegistry(brand.toUpperCase(), oppoPushRegisterID);
                    }
                }else if("xiaomi".equals(brand.toLowerCase())) {
                    // 小米推送
                    XiaomiPushUtil.registerXiaoMiPush(this);
                }else if("vivo".equals(brand.toLowerCase())) {
                    // vivo推送
                    VivoPushUtil.initVivoPush(this);
                    // The Xiaomi and vivo paths register nothing here. Their ids arrive later
                    // through the matching ..._push_regist_id_regist events.
                    VivoPushUtil.turnOnVivoPush(this);
                } else{
                    JPushInterface.setDebugMode(true);
                    JPushInterface.init(getApplicationContext());

                    String registrationId = JPushInterface.getRegistrationID(getApplicationContext());
                    if(!StringUtils.isBlank(registrationId)){
                        // The in-memory account is switched to push type "2" before
                        // setDeviceRegistry reads it, so the server records the JPush channel for
                        // this brand. The change is not written back to the database here.
                        imAccountEntity.setPushType("2");
                        setDeviceRegistry(brand.toUpperCase(), registrationId);
                    }
                }
            }else if("2".equals(imAccountEntity.getPushType())){
                // 极光推送通道
                JPushInterface.setDebugMode(true);
                // This JPush path keeps the account's push type "2" and registers under the
                // upper-case brand name.
                JPushInterface.init(getApplicationContext());

                String registrationId = JPushInterface.getRegistrationID(getApplicationContext());
                if(!StringUtils.isBlank(registrationId)){
                    setDeviceRegistry(brand.toUpperCase(), registrationId);
                }
            }else if("3".equals(imAccountEntity.getPushType())){
            }
        }
    }

    private void initBottomData(String token){
        // Starts the asynchronous navigation request and then registers push synchronously. The
        // tab bar is therefore rebuilt after initPush has already returned.
        getLocalAppList(token);

        // 注册推送
        initPush();
    }

    /**
     * 设备的推送注册定义
     * @param phoneType
     * @param pushToken
     */
    private void setDeviceRegistry(String phoneType, String pushToken){
        // Posts the device's push token to the message center. imAccountEntity supplies accountId
        // and pushType, so it is expected to be loaded. The response is ignored.
        Map<String, String> header = UnificationManagementAppImp.getAppImp().getHeader();

        Map<String, String> parameterMap = new LinkedMap();
        parameterMap.put("accountId", imAccountEntity.getAccountId());
        parameterMap.put("phoneType", phoneType);
        parameterMap.put("phoneVersion", SystemUtil.getSystemVersion());
        parameterMap.put("pushToken", pushToken);
        parameterMap.put("appName", UnificationManagementAppImp.getAppImp().getCurrentAppKey());
        parameterMap.put("pushType", imAccountEntity.getPushType());
        JSONObject jsonObject = new JSONObject(parameterMap);
        ImContactRequestApi.setDeviceRegistry(new ConfigServer() {
            @Override
            public String getServerUrl() {
                // The gateway URL is read from the current user row only when the request asks for
                // it, so it reflects the database at send time.
                DbUser dbUser = DbUserService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), DbUser.class).getUser(UnificationManagementAppImp.getAppImp().getUserId());
                return dbUser.getMessageCenterGatewayUrl();
            }
        }, header, jsonObject, new RequestListener<BaseResponse<Boolean, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Boolean, String> res_data) {

            }
        });
    }

    private void getLocalAppList(final String token){
        // Requests the navigation list for device type "3" and the current app key from the
        // business URL. The response callback rebuilds navigationList, the TabHost and bottomData.
        Map<String, String> header = UnificationManagementAppImp.getAppImp().getHeader();

        Map<String, String> parameterMap = new LinkedMap();
        parameterMap.put("deviceType", "3");
        parameterMap.put("appKey", UnificationManagementAppImp.getAppImp().getCurrentAppKey());

        RegisterRequestApi.initAppNavigationList(header, new ConfigServer() {
            @Override
            public String getServerUrl() {
                return UnificationManagementAppImp.getAppImp().getLoginTokenInfoBusinessUrl("");
            }
        }, parameterMap, new RequestListener<NavigationResponse>() {
            @Override
            public void requestCallBack(NavigationResponse navigationResponse) {
                // The list is cleared before adding, so a failed or invalid response leaves it
                // empty and triggers the defaults below.
                navigationList.clear();
                if(navigationResponse != null && navigationResponse.isVaild()){
                    if(navigationResponse.getData() != null){
                        navigationList.addAll(navigationResponse.getData());

                    }
                }

                // 没有导航数据时使用默认底栏
                if(navigationList.size() == 0){
                    // The fallback bar, in order: message, contract, index, personal and mycenter.
                    // Only index has entry flag "1", so showHome opens it first.
                    NavigationEntity message = new NavigationEntity();
                    message.setApplicationRouteName("message");
                    message.setMarketApplicationName("消息");
                    message.setEntryFlag("");
                    navigationList.add(message);

                    NavigationEntity contract = new NavigationEntity();
                    contract.setApplicationRouteName("contract");
                    contract.setMarketApplicationName("联系");
                    contract.setEntryFlag("");
                    navigationList.add(contract);

                    NavigationEntity index = new NavigationEntity();
                    index.setApplicationRouteName("index");
                    index.setMarketApplicationName("单位");
                    index.setEntryFlag("1");
                    navigationList.add(index);

                    NavigationEntity personal = new NavigationEntity();
                    personal.setApplicationRouteName("personal");
                    personal.setMarketApplicationName("共享中心");
                    personal.setEntryFlag("");
                    navigationList.add(personal);

                    NavigationEntity mycenter = new NavigationEntity();
                    mycenter.setApplicationRouteName("mycenter");
                    mycenter.setMarketApplicationName("我的");
                    mycenter.setEntryFlag("");
                    navigationList.add(mycenter);
                }


                // Both holders are emptied before rebuilding, so repeated responses, such as after
                // a token refresh, do not stack duplicate tabs.
                bottomData.clear();
                mTabHost.clearAllTabs();

                DbUser dbUser = DbUserService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), DbUser.class).getUser(UnificationManagementAppImp.getAppImp().getUserId());

                for (NavigationEntity navigationEntity : navigationList) {
                    if(dbUser != null){
                        navigationEntity.setUserId(dbUser.getUserId());
                        navigationEntity.setIdentityId(dbUser.getCurrentIdentityId());
                        // The row id joins user id, identity id and route name. For example, user
                        // 7, identity 3 and route message give 73message, so each user and
                        // identity pair keeps one row per route.
                        navigationEntity.setId(dbUser.getUserId() + dbUser.getCurrentIdentityId() + navigationEntity.getApplicationRouteName());

                        DbNavigactionService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), NavigationEntity.class).insert(navigationEntity);
                    }

                    // Every branch below calls addTab exactly once, which keeps navigationList,
                    // the TabHost and bottomData aligned by position. Routes with no branch of
                    // their own get MyWebViewActivity.
                    if("index".equals(navigationEntity.getApplicationRouteName())){
                        addTab(navigationEntity, navigationEntity.getMarketApplicationName(), navigationEntity.getApplicationRouteName(),(bottomData.size() + 1) + "", StartActivityTools.getActivityClass("AppHomeActivity"), R.drawable.yaoyiyaoh, R.drawable.yaoyiyao, false, false, false);
                    }else if("personal".equals(navigationEntity.getApplicationRouteName())){
                        // 个人共享中心
                        Class cls = StartActivityTools.getActivityClass("ShareCenterMainActivity");
                        addTab(navigationEntity, navigationEntity.getMarketApplicationName(), navigationEntity.getApplicationRouteName(), (bottomData.size() + 1) + "", cls, R.drawable.my_share_center_normal, R.drawable.my_share_center_selected, false, false,false);
                    }else if("message".equals(navigationEntity.getApplicationRouteName())){
                        // Test accounts see the message tab labelled 通知 instead of the server
                        // name; the contract branch below renames its tab to 人员 the same way.
                        if(UserInfoUtils.isTestAccount()){
                            // 测试账号显示为通知
                            Class cls = StartActivityTools.getActivityClass("ChatRecordListActivity");
                            addTab(navigationEntity, "通知", navigationEntity.getApplicationRouteName(), (bottomData.size() + 1) + "", cls, R.drawable.homepage_indicator, R.drawable.homepage_indicator_selected, false, false, false);
                        }else{
                            Class cls = StartActivityTools.getActivityClass("ChatRecordListActivity");
                            addTab(navigationEntity, navigationEntity.getMarketApplicationName(), navigationEntity.getApplicationRouteName(), (bottomData.size() + 1) + "", cls, R.drawable.homepage_indicator, R.drawable.homepage_indicator_selected, false, false,false);
                        }

                    }else if("board".equals(navigationEntity.getApplicationRouteName())){
                        Class cls = StartActivityTools.getActivityClass("BoardMainActivity");
                        addTab(navigationEntity, navigationEntity.getMarketApplicationName(), navigationEntity.getApplicationRouteName(), (bottomData.size() + 1) + "", cls, R.drawable.order_tab, R.drawable.order_tab_pass, false, false,false);
                    }else if("contract".equals(navigationEntity.getApplicationRouteName())){
                        if(UserInfoUtils.isTestAccount()){
                            // 测试账号显示为人员
                            Class cls = StartActivityTools.getActivityClass("ContactWebViewActivity");
                            addTab(navigationEntity, "人员", navigationEntity.getApplicationRouteName(), (bottomData.size() + 1) + "", cls, R.drawable.lianxiren, R.drawable.lianxiren2, false, false,false);
                        }else{
                            Class cls = StartActivityTools.getActivityClass("ContactWebViewActivity");
                            addTab(navigationEntity, navigationEntity.getMarketApplicationName(), navigationEntity.getApplicationRouteName(), (bottomData.size() + 1) + "", cls, R.drawable.lianxiren, R.drawable.lianxiren2, false, false,false);
                        }
                    }else if("memorandum".equals(navigationEntity.getApplicationRouteName())){
                        // 备忘录
                        Class cls = StartActivityTools.getActivityClass("MyWebViewActivity");
                        addTab(navigationEntity, navigationEntity.getMarketApplicationName(), navigationEntity.getApplicationRouteName(), (bottomData.size() + 1) + "", cls, R.drawable.my_center_normal, R.drawable.my_center_selected, false, false,false);
                    }else if("mycenter".equals(navigationEntity.getApplicationRouteName())){
                        // 我的中心
                        Class cls = StartActivityTools.getActivityClass("MyCenterMainActivity");
                        addTab(navigationEntity, navigationEntity.getMarketApplicationName(), navigationEntity.getApplicationRouteName(), (bottomData.size() + 1) + "", cls, R.drawable.my_center_normal, R.drawable.my_center_selected, false, false,false);
                    }else if("attendance".equals(navigationEntity.getApplicationRouteName())){
                        // 考勤
                        Class cls = StartActivityTools.getActivityClass("KaoQinHostActivity");
                        addTab(navigationEntity, navigationEntity.getMarketApplicationName(), navigationEntity.getApplicationRouteName(), (bottomData.size() + 1) + "", cls, R.drawable.other_tab, R.drawable.other_tab, false, false,false);
                    }else if("task".equals(navigationEntity.getApplicationRouteName())){
                        // 任务
                        Class cls = StartActivityTools.getActivityClass("CompassMainActivity");
                        addTab(navigationEntity, navigationEntity.getMarketApplicationName(), navigationEntity.getApplicationRouteName(), (bottomData.size() + 1) + "", cls, R.drawable.compass_tab, R.drawable.compass_tab_pass, false, false,false);
                    }else if("application".equals(navigationEntity.getApplicationRouteName())){
                        Class cls = StartActivityTools.getActivityClass("MyAppListActivity");
                        addTab(navigationEntity, navigationEntity.getMarketApplicationName(), navigationEntity.getApplicationRouteName(), (bottomData.size() + 1) + "", cls, R.drawable.yaoyiyaoh, R.drawable.yaoyiyao, false, false,false);
                    }else {
                        Class cls = StartActivityTools.getActivityClass("MyWebViewActivity");
                        addTab(navigationEntity, navigationEntity.getMarketApplicationName(), navigationEntity.getApplicationRouteName(), (bottomData.size() + 1) + "", cls, R.drawable.other_tab, R.drawable.other_tab, false, false,false);
                    }
                }

                // 显示主页
                showHome(token);
            }
        });
    }

    /**
     * 动态显示界面
     */
    private void showHome(String token) {
        // The bottom view's index-route position is the first guess. The first entry flagged "1"
        // overrides it, and -1 falls back to 0. For [message, contract, index(flag 1), personal,
        // mycenter] the result is 2.
        int currentIndex = 0;
        currentIndex = homeBottomView.getCrmBottomModelIndex("routeName", "index");
        for (int index = 0; index < navigationList.size(); index++) {
            NavigationEntity entity = navigationList.get(index);
            if("1".equals(entity.getEntryFlag())){
                // 标记为入口的导航作为默认页
                currentIndex = index;
                break;
            }
        }
        if (currentIndex == -1) {
            currentIndex = 0;
        }
        // The default is applied only when no tab has been chosen yet, so a tab picked earlier
        // stays selected after a rebuild.
        if (-1 == currentTab) {
            currentTab = currentIndex;
        }

        homeBottomView.setCurrentSelectedTab(currentTab);

        // Stores true the first time it finds the flag false, and later calls leave it unchanged.
        if (!ShareInfo.newInstance(HomeActivity.this).getBoolean("showAttentDialog")) {
            ShareInfo.newInstance(HomeActivity.this).put("showAttentDialog", true);
        }

        // 每次启动刷新下所有通讯录用户信息
        updateUserListByCurrentLoginUser();

        // 发送刷新应用
        EventBus.getDefault().post(new EventBusObject("manager_app_refresh_app_home"));
        // Looks at the default position, not currentTab, so showIndex is posted only when the
        // default tab is the index route.
        CrmBottomModel dragModel = homeBottomView.getCrmBottomModel(currentIndex);
        if("index".equals((dragModel.getRouteName()))){
            EventBus.getDefault().post(new EventBusObject("showIndex"));
        }

    }

    /**
     * The greenrobot EventBus naming convention delivers posted EventBusObject events here on the
     * main thread. Each branch matches one event type string.
     */
    public void onEventMainThread(EventBusObject event) {
        if ("notification_home_bottom_show".equals(event.getType())) {
            rel_home_bottom.setVisibility(View.VISIBLE);
        } else if ("notification_home_bottom_hide".equals(event.getType())) {
            rel_home_bottom.setVisibility(View.GONE);
        } else if ("finish_activity_logout".equals(event.getType())) {
            // data names the activity to close. When it is HomeActivity, this screen finishes only
            // if the message is homeFinish. Any other name sends the app back to InitActivity and
            // finishes this screen.
            String className = event.getData();
            if(this.getClass().getSimpleName().equals(className)){
                if("homeFinish".equals(event.getMessage())){
                    finish();
                }
            }else{
                // 回到初始化页
                StartActivityTools.startActivity(HomeActivity.this, "InitActivity");
                finish();
            }

            return;
        } else if ("change_home_bottom_tab".equals(event.getType())) {
            // The event message is a route name, and an unknown route selects the first tab.
            int currentIndex = homeBottomView.getCrmBottomModelIndex("routeName", event.getMessage());
            if (currentIndex == -1) {
                currentIndex = 0;
            }

            homeBottomView.setCurrentSelectedTab(currentIndex);
        }else if("huawei_push_token_has".equals(event.getType())){
            // 华为推送
            String huaweiToken = event.getMessage();
            if(!StringUtils.isBlank(huaweiToken)){
                setDeviceRegistry("HUAWEI", huaweiToken);
            }
        } else if("oppo_push_regist_id_regist".equals(event.getType())) {
            // 处理OPPO推送注册id
            String oppoToken = event.getMessage();
            if(!StringUtils.isBlank(oppoToken)){
                setDeviceRegistry("OPPO", oppoToken);
            }
        } else if("xiaomi_push_regist_id_regist".equals(event.getType())) {
            // 处理小米推送注册id
            String xiaomiToken = event.getMessage();
            if(!StringUtils.isBlank(xiaomiToken)){
                setDeviceRegistry("XIAOMI", xiaomiToken);
            }
        } else if("vivo_push_regist_id_regist".equals(event.getType())) {
            // 处理vivo推送注册id
            String vivoToken = event.getMessage();
            if(!StringUtils.isBlank(vivoToken)){
                setDeviceRegistry("VIVO", vivoToken);
            }
        } else if("jiguang_push_regist_id_regist".equals(event.getType())) {
            // 处理极光推送注册id
            String jiguangToken = event.getMessage();
            // An empty token in the event is replaced by asking JPush directly. Registration
            // happens only if either source gives a non-blank id.
            if(StringUtils.isBlank(jiguangToken)){
                jiguangToken = JPushInterface.getRegistrationID(getApplicationContext());
            }
            String brand = StringUtils.nullToString(SystemUtil.getDeviceBrand());
            if(!StringUtils.isBlank(jiguangToken)){
                setDeviceRegistry(brand.toUpperCase(), jiguangToken);
            }
        }else if("refresh_validate_token".equals(event.getType())){
            String refreshType = event.getMessage();
            String token = event.getData();
            // The message init_tab_index resets currentTab to the index route before rebuilding.
            // The new token from data reaches showHome, and initBottomData also runs push
            // registration again.
            if("init_tab_index".equals(refreshType)){
                currentTab = homeBottomView.getCrmBottomModelIndex("routeName", "index");
            }

            initBottomData(token);
        }else if("apply_join_company_status_tip".equals(event.getType())){
            // The payload nests JSON in strings: messageContent holds JSON whose messageBodyJson
            // holds JSON with columnList. The value of the first column is the path. A parse
            // failure is printed and no dialog appears.
            JSONObject jsonObject = (JSONObject)event.getObject();
            try {
                String messageContent = jsonObject.optString("messageContent");
                JSONObject jsonObject1 = new JSONObject(messageContent);
                String messageBodyJson = jsonObject1.optString("messageBodyJson");
                JSONObject jsonObject2 = new JSONObject(messageBodyJson);
                JSONArray columnList = jsonObject2.optJSONArray("columnList");
                if(columnList.length() > 0){
                    JSONObject jsonObject3 = columnList.optJSONObject(0);
                    String path = jsonObject3.optString("value");
                    if(!StringUtils.isBlank(path)){
                        Map<String, String> attArgsMap = new LinkedMap();
                        attArgsMap.put("identityId", jsonObject.optJSONObject("attachArgs").optString("identityId"));
                        // Slashes in the path become dashes, so "a/b/c" is passed on as "a-b-c"
                        // together with the identityId from attachArgs.
                        attArgsMap.put("path",path.replaceAll("/", "-"));
                        ApplyJoinCompanyStatusHintDialog dialog = new ApplyJoinCompanyStatusHintDialog(this, attArgsMap);
                        dialog.tipShow();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if("start_audio_call_jit".equals(event.getType())){
            LogUtils.paintE(true, "11111111111111111111111111111", this);
            ImChatMessageEntity imChatMessageEntity = (ImChatMessageEntity)event.getObject();
            // Remembers the call's record id. In the foreground, any open call pop-up is closed
            // before a new one is shown at the top of the window; otherwise the message goes out
            // as a local broadcast.
            sessionId = imChatMessageEntity.getRecordId();
            if(currentShow){
                if(popView != null){
                    popView.closeNotification();
                    popView = null;
                }
                popView = new CallNotificaionVoicePopView(this, imChatMessageEntity);
                popView.showAtLocation(getWindow().getDecorView(), Gravity.TOP, 0, 0);
            }else{
                Intent intent = new Intent("show_notification_voice_video");
                intent.putExtra("message", imChatMessageEntity);
                LocalBroadcastManager.getInstance(HomeActivity.this).sendBroadcast(intent);
            }
        }else if("close_audio_call_jit".equals(event.getType())){
            String eventMsg = event.getMessage();
            // A busy line shows a toast in the foreground or a broadcast otherwise. An answered
            // call is always broadcast. Any other message closes the pop-up and clears
            // call_status, or in the background broadcasts a close request.
            if("receiver_is_the_line_is_busy".equals(eventMsg)){
                if(currentShow){
                    ToastUtil.showToast(HomeActivity.this, "对方占线");
                }else{
                    Intent intent = new Intent("receiver_line_busy_voice_video");
                    LocalBroadcastManager.getInstance(HomeActivity.this).sendBroadcast(intent);
                }
            }else if("receiver_is_the_line_is_answer".equals(eventMsg)) {
                LocalBroadcastManager.getInstance(HomeActivity.this).sendBroadcast(new Intent("receiver_is_the_line_is_answer"));
            }else{
                LogUtils.paintE(true, "222222222222222222222222",this);

                if(currentShow){
                    if(popView != null){
                        ExtraDataUtil.getInstance().put("call_status", "");
                        popView.closeNotification();
                        popView = null;
                    }
                }else {
                    // 发送关闭弹框
                    LocalBroadcastManager.getInstance(HomeActivity.this).sendBroadcast(new Intent("close_notification_voice_video"));
                }
            }
        } else if("finish_home".equals(event.getType())) {
            // 关闭主页
            finish();
        }else if("request_contact_permission".equals(event.getType())) {
            // 动态请求通讯录权限
            ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.READ_CONTACTS}, PermissionUtil.PermissionCode.getPermissionCode(Manifest.permission.READ_CONTACTS));
        }else if("BackgroundStatus".equals(event.getType())){
            if("show".equals(event.getMessage())){
                String data = event.getData();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view_bg.getLayoutParams();
                if(!StringUtils.isBlank(data)){
                    // The data value is a fraction of the real screen height. For example, 0.5 on
                    // a 2000 px screen gives a 1000 px overlay, while blank data fills the parent.
                    // A non-numeric value makes parseFloat throw.
                    layoutParams.height = (int) (DisplayUtil.screenRealHeight * Float.parseFloat(data));
                }else{
                    layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                }
                view_bg.setLayoutParams(layoutParams);
                view_bg.setVisibility(View.VISIBLE);
            }else{
                view_bg.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 从服务器重新刷新联系人及身份信息
     */
    private void updateUserListByCurrentLoginUser(){
        // 获取联系人，直接拉取服务器刷新
        List<DbUser> contactsEntityList = DbUserService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), DbUser.class).getUserListByCurrentLoginUser(UnificationManagementAppImp.getAppImp().getUserId());
        // Sends one registry request per locally stored contact. Each response overwrites that
        // contact's profile fields, creating the row if it is gone, and saves it. Requests are
        // independent, so rows update in whatever order the responses arrive.
        if(contactsEntityList != null && contactsEntityList.size() > 0){
            Map<String, String> header = UnificationManagementAppImp.getAppImp().getHeader();
            for (final DbUser dbUser : contactsEntityList) {
                final Map<String, String> parameterMap = new LinkedMap();
                parameterMap.put("userId", dbUser.getUserId());
                ImContactRequestApi.getContactInfoFromRegistry(new ConfigServer() {
                    @Override
                    public String getServerUrl() {
                        return ApiApplication.getRegistryServerUrl();
                    }
                }, parameterMap, header, new RequestListener<ImUserInfoResponse>() {
                    @Override
                    public void requestCallBack(ImUserInfoResponse imUserInfoResponse) {
                        if(imUserInfoResponse != null && imUserInfoResponse.isVaild()){
                            ImUserInfoEntity imUserInfoEntity = imUserInfoResponse.getData();
                            if(imUserInfoEntity != null){
                                // The row is read again inside the callback, so fields changed
                                // after the request was sent are kept, except the profile fields
                                // written below.
                                DbUser dbUser2 = DbUserService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), DbUser.class).getUser(dbUser.getUserId());
                                if(dbUser2 == null){
                                    dbUser2 = new DbUser();
                                }
                                dbUser2.setUserId(dbUser.getUserId());
                                dbUser2.setUserAvator(imUserInfoEntity.getUserPhoto());
                                dbUser2.setUserRealName(imUserInfoEntity.getRealName());
                                dbUser2.setUserMobile(imUserInfoEntity.getMobile());
                                dbUser2.setUserSex(imUserInfoEntity.getUserSex());
                                dbUser2.setEmail(imUserInfoEntity.getEmail());
                                dbUser2.setIdCard(imUserInfoEntity.getIdCard());
                                dbUser2.setSignature(imUserInfoEntity.getSignature());
                                DbUserService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), DbUser.class).insertUser(dbUser2);
                            }
                        }
                    }
                });
            }
        }

        // 进行更新数据库 -- 身份信息刷新
        List<DbIdentityEntity> identityEntityList = DbIdentityService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), DbIdentityEntity.class).getIdentityByCurrentLoginUser(UnificationManagementAppImp.getAppImp().getUserId());
        if(identityEntityList != null && identityEntityList.size() > 0){
            // The identity refresh also sends one request per identity. The returned user id is
            // written both onto the identity row and into the user row keyed by it.
            for (final DbIdentityEntity identityEntity:identityEntityList) {
                // 调用身份查询
                Map<String, String> header = UnificationManagementAppImp.getAppImp().getHeader();
                final Map<String, String> parameterMap = new LinkedMap();
                parameterMap.put("userId", identityEntity.getUserId());
                ImContactRequestApi.getContactInfoFromRegistry(new ConfigServer() {
                    @Override
                    public String getServerUrl() {
                        return ApiApplication.getRegistryServerUrl();
                    }
                }, parameterMap, header, new RequestListener<ImUserInfoResponse>() {
                    @Override
                    public void requestCallBack(ImUserInfoResponse imUserInfoResponse) {
                        if(imUserInfoResponse != null && imUserInfoResponse.isVaild()){
                            ImUserInfoEntity imUserInfoEntity = imUserInfoResponse.getData();
                            if(imUserInfoEntity != null){
                                DbIdentityEntity identityEntity2 = DbIdentityService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), DbIdentityEntity.class).getIdentity(identityEntity.getIdentityId());
                                if(identityEntity2 == null){
                                    identityEntity2 = new DbIdentityEntity();
                                }
                                identityEntity2.setIdentityId(identityEntity.getIdentityId());
                                identityEntity2.setUserId(imUserInfoEntity.getUserId());
                                DbIdentityService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), DbIdentityEntity.class).insert(identityEntity2);

                                DbUser dbUser = DbUserService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), DbUser.class).getUser(identityEntity2.getUserId());
                                if(dbUser == null){
                                    dbUser = new DbUser();
                                }
                                dbUser.setUserId(imUserInfoEntity.getUserId());
                                dbUser.setUserAvator(imUserInfoEntity.getUserPhoto());
                                dbUser.setUserRealName(imUserInfoEntity.getRealName());
                                dbUser.setUserMobile(imUserInfoEntity.getMobile());
                                dbUser.setUserSex(imUserInfoEntity.getUserSex());
                                dbUser.setEmail(imUserInfoEntity.getEmail());
                                dbUser.setIdCard(imUserInfoEntity.getIdCard());
                                dbUser.setSignature(imUserInfoEntity.getSignature());
                                DbUserService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), DbUser.class).insertUser(dbUser);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Read in onCreate from the current user's account id. initPush, setDeviceRegistry and
     * loginImServer all depend on it.
     */
    private ImAccountEntity imAccountEntity;
    /**
     * 登录IM服务器
     */
    private void loginImServer() {
        // Only resource type "1" connects. Its JSON arguments give the host and port, and the
        // login uses the IM account's username and password.
        DbUser dbUser = DbUserService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), DbUser.class).getUser(UnificationManagementAppImp.getAppImp().getUserId());
        if(dbUser != null){
            if(imAccountEntity != null){
                // Im类型，1为openfire
                String resourceType = imAccountEntity.getResourceType();
                // 获取登录资源参数Json
                String resourceArgs = imAccountEntity.getResourceArgs();
                if ("1".equals(resourceType)) {
                    dbUser.setThirdLoginType("openfire");
                    if(!StringUtils.isBlank(resourceArgs)){
                        // Gson parses the arguments into a plain Map, from which the host and port
                        // strings are read.
                        final Map<String, String> resourceArgsMap = new Gson().fromJson(resourceArgs, Map.class);
                        if(resourceArgsMap != null){
                            // The connection and login run through execRunnable instead of inline.
                            // Every exception inside is swallowed, so a failed login leaves no
                            // trace here.
                            UnificationManagementAppImp.getAppImp().execRunnable(new Runnable(){
                                @Override
                                public void run() {
                                    try {
                                        String outerHostName = resourceArgsMap.get("outerHostName");
                                        /*连接openfire服务器*/
                                        int outerHostPort = Integer.parseInt(resourceArgsMap.get("outerHostPort"));
                                        XmppTool.getInstance().setConnectConfig(outerHostName + "", outerHostPort);
                                        // 连接openfire服务器
                                        boolean connectFrag = XmppTool.getInstance().login(imAccountEntity.getImUsername(), imAccountEntity.getImPassword());
                                        // Listeners are registered only after a successful login.
                                        // Because loginImServer runs on every resume, this step
                                        // can be reached repeatedly.
                                        if (connectFrag) {
                                            LogUtils.paintE(true, "连接成功", this);
                                            // 注册监听
                                            XmppTool.getInstance().registerListener();
                                        }
                                    }catch (Exception e){
                                    }
                                }});
                        }
                    }
                }else if ("2".equals(resourceType)) {
                }
            }

        }
    }

    @Override
    protected void onDestroy() {
        // Teardown sends ON_DESTROY to the registry, unregisters the local receiver and EventBus,
        // resets the identity keys, disconnects XMPP and unregisters the WX API. currentShow is
        // cleared last so call events no longer target this window.
        super.onDestroy();
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        LocalBroadcastManager.getInstance(HomeActivity.this).unregisterReceiver(broadcastReceiver);

        // 清空当前身份
        ShareInfo.newInstance(HomeActivity.this).put("current_activity_identity_" + UnificationManagementAppImp.getAppImp().getUserId(), "");
        ShareInfo.newInstance(this).put("identityType_" + UnificationManagementAppImp.getAppImp().getUserId(), "1");

        EventBus.getDefault().unregister(this);
        // 退出Xmpp
        XmppTool.getInstance().disconnectAccount();

        if(WXApiUtils.getInstance(HomeActivity.this).getWXapi() != null) {
            WXApiUtils.getInstance(HomeActivity.this).getWXapi().unregisterApp();
        }

        currentShow = false;
    }

    /**
     * 进行数据同步处理
     */
    private void dataSync(){
        // Posts a data sync request to the business URL with the current headers and ignores the
        // response.
        Map<String, String> headerMap = UnificationManagementAppImp.getAppImp().getHeader();
        CommonRequestApi.dataSync(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return UnificationManagementAppImp.getAppImp().getLoginTokenInfoBusinessUrl("");
            }
        }, headerMap, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse baseResponse) {

            }
        });
    }

    /**
     * 更改字体大小
     */
    private void changeFontScale() {
        // The stored progress "0" to "3" maps to font scales 0.85, 1, 1.15 and 1.3. A blank value
        // counts as "1", and any other value keeps the scale at 1.
        String progress = ShareInfo.newInstance(HomeActivity.this).getString("progress");
        if (StringUtils.isBlank(progress)) {
            progress = "1";
        }

        float fontScale = 1;
        if (progress.equals("1")) {
            fontScale = 1;
        } else if (progress.equals("0")) {
            fontScale = 0.85f;
        } else if (progress.equals("2")) {
            fontScale = 1.15f;
        } else if (progress.equals("3")) {
            fontScale = 1.3f;
        }
        Configuration configuration = getResources().getConfiguration();
        configuration.fontScale = fontScale;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The scaled density follows the chosen scale. For example, density 3.0 with progress "2"
        // gives 3.0 × 1.15 = 3.45, which is then applied to the base context's resources.
        displayMetrics.scaledDensity = displayMetrics.density * configuration.fontScale;
        this.getBaseContext().getResources().updateConfiguration(configuration, displayMetrics);
    }

    /**
     * Armed by the first tap on the current message tab and cleared by a 500 ms timer or by
     * switching tabs.
     */
    private boolean msgDoubleClickFlag = false;
    /**语音视频来电弹框*/
    private CallNotificaionVoicePopView popView;
    private String sessionId;
    /**
     * Starts true because onResume also sets it before any event can be handled.
     */
    private boolean currentShow  = true;

    private void registerForBroadcastMessages() {
        IntentFilter intentFilter = new IntentFilter();
        // The broadcast receiver is registered with an empty filter, and onDestroy unregisters the
        // same instance.
        LocalBroadcastManager.getInstance(HomeActivity.this).registerReceiver(broadcastReceiver, intentFilter);
    }

    /***
     * Defines the BroadcastReceiver
     */
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onBroadcastReceived(intent);
        }
    };

    private void onBroadcastReceived(Intent intent) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs after returning from the settings page opened by checkPermissionResult, which
        // passes the same request code.
        if(requestCode == PermissionUtil.PermissionCode.getPermissionCode(Manifest.permission.READ_CONTACTS)){
            checkPermissionResult(Manifest.permission.READ_CONTACTS, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 请求被中断时权限数组为空
        if (permissions.length > 0) {
            // Only the first permission of the request is checked.
            checkPermissionResult(permissions[0], requestCode);
        }
    }

    /**
     * 校验权限结果
     * @param permission
     * @param requestCode
     */
    private void checkPermissionResult(String permission, final int requestCode) {
        // Decision table: granted posts open_import_contact for the contacts permission; denied
        // while the system would still show a rationale does nothing; denied with no rationale
        // shows a dialog leading to the app settings page.
        boolean isNeedShowRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
        boolean isGranted = false;

        // Any value below zero means denied. The rationale flag is inverted so that true means the
        // settings dialog is needed.
        if(ContextCompat.checkSelfPermission(this, permission) < 0){
            if(!isNeedShowRequestPermission){
                isNeedShowRequestPermission = true;
            }else{
                isNeedShowRequestPermission = false;
            }
        }else{
            isGranted = true;
            isNeedShowRequestPermission = false;
        }
        if(!isNeedShowRequestPermission){
            if(isGranted && Manifest.permission.READ_CONTACTS.equals(permission)){
                EventBus.getDefault().post(new EventBusObject("open_import_contact"));
            }
        }else{
            // 调用弹框提示准备跳转设置页
            HintDialog hintDialog = new HintDialog(this, PermissionUtil.PermissionDesc.getPermissionDesc(permission), "", "去设置", true);
            hintDialog.tipShow(new BaseDialog.TipCallBack() {
                @Override
                public void tipCallBack(Object result) {
                    // The settings page is opened with the same request code, so onActivityResult
                    // runs this check again when the user returns.
                    CommonApplication.getAppImp().getAppDetailSettingIntent(HomeActivity.this, requestCode);
                }
            });
        }
    }
}
