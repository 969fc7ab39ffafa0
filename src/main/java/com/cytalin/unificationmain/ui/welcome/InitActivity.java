/*
 * Runs app startup: it gates on a stored user-agreement flag, optionally checks for an app update,
 * then decides between restoring a saved session and sending the user to the web login page. Each
 * step is an asynchronous request whose callback starts the next one: checkAppVersion, then
 * checkUserLoginStatus, then getConfigJson (with getWXConfig alongside), then checkToken,
 * saveUserInfo, getLoginAccount, checkLocalH5Version and finally initBottomData, which opens the
 * home screen or the login page. The steps share state only through ShareInfo preferences, the
 * Db*Service stores and the app singleton's user id and login token info. Offline web packages are
 * downloaded and unzipped on a background thread while the final routing step is already running.
 */
package com.cytalin.unificationmain.ui.welcome;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.huawei.hms.push.HmsMessaging;
import com.cytalin.commonunification.dialog.AppVersionCheckDialog;
import com.cytalin.commonunification.dialog.UpdateAppDialog;
import com.cytalin.commonunification.utils.H5ViewUtils;
import com.cytalin.commonunification.utils.TimerUtil;
import com.cytalin.commonunification.utils.UserInfoUtils;
import com.cytalin.commonunification.utils.wxutil.WXApiUtils;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.task.AsyncTask;
import com.cytalin.instantmessage.base.utils.ColorUtil;
import com.cytalin.instantmessage.base.utils.FileUtils;
import com.cytalin.instantmessage.base.utils.JsonValidator;
import com.cytalin.instantmessage.base.utils.LogUtils;
import com.cytalin.instantmessage.base.utils.PropertiesUtil;
import com.cytalin.instantmessage.base.utils.ResourceUtil;
import com.cytalin.instantmessage.base.utils.ShareInfo;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.commonapi.CommonRequestApi;
import com.cytalin.unificationapilibrary.im.contact.ImContactRequestApi;
import com.cytalin.unificationapilibrary.im.contact.entity.ImAccountEntity;
import com.cytalin.unificationapilibrary.im.contact.response.ImAccountResponse;
import com.cytalin.unificationapilibrary.login.db.dbservice.DbCompanyService;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationapilibrary.login.response.CompanyResponse;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.register.db.dbservice.DbCheckH5VersionService;
import com.cytalin.unificationapilibrary.register.entity.CheckH5VersionEntity;
import com.cytalin.unificationapilibrary.register.response.CheckH5VersionResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbIdentityService;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserImAccountService;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbIdentityEntity;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationapilibrary.user.livedata.UserViewModel;
import com.cytalin.unificationmain.R;
import com.cytalin.unificationmain.app.UnificationManagementAppImp;
import com.cytalin.unificationmain.ui.welcome.dialog.AgreementDialog;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.cytalin.unificationmanagement.library.customview.SystemUtil;
import com.cytalin.unificationmanagement.library.customview.customtab.view.ViewUtils;
import com.cytalin.unificationroot.app.BaseApplication;
import com.cytalin.unificationroot.event.EventBusObject;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.tencent.smtt.sdk.QbSdk;

import de.greenrobot.event.EventBus;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * 欢迎界面
 */
public class InitActivity extends FragmentActivity {
    private GifImageView iv_loading;
    private String token;
    /**
     * Read from the launching intent's "from" extra. When it is blank, init starts with the app
     * version check; otherwise it skips that check and goes straight to checkUserLoginStatus.
     */
    private String from;//来源

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A non-null saved state means the system is recreating this activity. Instead of resuming
        // a startup chain that was cut off part-way, it launches itself again in a new, cleared
        // task. The return also skips the layout and EventBus registration below for this
        // instance.
        if (null != savedInstanceState) {//由系统恢复重建时，重新启动

            Intent intent = StartActivityTools.getActivityIntent(this, "InitActivity");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

            finish();
            return;
        }

        setContentView(R.layout.coldchain_welcome_layout);

        // The default theme from the properties is written to the "theme" preference before the
        // theme colour lookups further down run.
        String defaultTheme = UnificationManagementAppImp.getAppImp().getValueByKeyFromProperties("default_theme");
        ShareInfo.newInstance(UnificationManagementAppImp.getAppImp().getApplication()).put("theme", defaultTheme);

        // Makes the window draw under the status bar. setLightStatusBar is applied afterwards, so
        // it works on the window state that setImmergeState leaves.
        setImmergeState();

        SystemUtil.setLightStatusBar(this, true);

        from = getIntent().getStringExtra("from");

        ImageView iv_splash = (ImageView) findViewById(R.id.iv_splash);
        // The splash image name is not fixed: it is read from the properties file at
        // BaseApplication.config_file_path and turned into a drawable id by name. This lets one
        // layout show a different image in each build.
        String businessWelcomeImgName = PropertiesUtil.readData(this, "welcome_img", BaseApplication.config_file_path);
        int welcomeImgRId = ResourceUtil.getResourceIdByName(R.drawable.class, businessWelcomeImgName);
        iv_splash.setImageResource(welcomeImgRId);

        iv_loading = (GifImageView) findViewById(R.id.iv_loading);

        // The loading GIF is tinted twice with the theme's "colorRes.primary" value: once through
        // ViewUtils.changeImgColor and once through the view's own colour filter.
        ViewUtils.changeImgColor(iv_loading, ColorUtil.convertToColorInt(UserInfoUtils.getThemeValue("colorRes.primary")));

        iv_loading.setColorFilter(ColorUtil.convertToColorInt(UserInfoUtils.getThemeValue("colorRes.primary")));

        // Registration happens only on this normal path. It lets onEventMainThread close this
        // screen when a finish event is posted, including the one initBottomData posts itself.
        EventBus.getDefault().register(this);

        // Everything else in startup, including every network request, comes after the agreement
        // check.
        showAgreeDialog();
    }

    /**
     * Gates startup on the "isAgree" preference. Only the exact value "agree" skips the dialog, so
     * a missing value or a stored "reject" shows the dialog again. onRestart calls this method
     * too, so coming back to this screen runs the whole chain again.
     */
    private void showAgreeDialog() {
        String isAgree = ShareInfo.newInstance(this).getString("isAgree");

        if ("agree".equals(isAgree)) {
            init();
        } else {
            AgreementDialog agreementDialog = new AgreementDialog(this);
            agreementDialog.tipShow(new BaseDialog.TipCallBack() {
                @Override
                public void tipCallBack(Object result) {
                    // The dialog result is cast to String. Only "reject" counts as refusal, and
                    // any other value is stored as agreement.
                    String flag = (String) result;

                    if ("reject".equals(flag)) {//不同意
                        ShareInfo.newInstance(InitActivity.this).put("isAgree", "reject");
                        // Refusing closes the splash screen, and the choice is saved first, so the
                        // dialog appears again on the next launch.
                        finish();
                    } else {//同意
                        ShareInfo.newInstance(InitActivity.this).put("isAgree", "agree");
                        init();
                    }
                }
            });
        }
    }

    /**
     * First step after agreement. Its branch on the "from" extra decides whether the update check
     * runs.
     */
    private void init() {
        String brand = StringUtils.nullToString(SystemUtil.getDeviceBrand()).toLowerCase();
        // The brand string is lower-cased before comparison, so the check does not depend on how
        // the device reports case. HMS push auto-init is switched on only for the brand named
        // here.
        if ("huawei".equals(brand)) {
            HmsMessaging.getInstance(this).setAutoInitEnabled(true);
        }

        // After logging the CPU ABI, the QbSdk browser core is loaded through the app singleton.
        // Its two callbacks only log, and startup does not wait for either of them.
        LogUtils.paintE(true, "abi=========" + Build.CPU_ABI, this);

        //加载X5
        UnificationManagementAppImp.getAppImp().loadMp3Library(new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
                LogUtils.paintE(true, "onCoreInitFinished", this);
            }

            @Override
            public void onViewInitFinished(boolean b) {
                LogUtils.paintE(true, "b=========" + b, this);
            }
        });

        // Resets the "contact_token_info" preference to an empty string on every pass through
        // init.
        ShareInfo.newInstance(getApplication()).put("contact_token_info", "");

        // A blank or null "from" extra means a normal launch, which checks for an update first.
        // Every outcome of that check still ends in checkUserLoginStatus.
        if (StringUtils.isBlank(from)) {
            checkAppVersion();
        } else {
            //检查用户登录状态
            checkUserLoginStatus();
        }
    }

    /**
     * On API 19 and 20 it only sets a translucent status bar. From API 21 that flag is removed
     * again and replaced with fullscreen, stable layout flags and a transparent bar that the
     * window paints itself, so the splash image fills the area behind the status bar.
     */
    protected void setImmergeState() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen (for example after the version dialog's download screen)
        // restarts the chain from the agreement check, so every startup request can be sent again.
        showAgreeDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Decides the login state off the main thread and passes it on as a string. "1" means the
     * "islogin" preference is true and a DbUser row exists for the app's current user id; "-1"
     * covers every other case.
     */
    private void checkUserLoginStatus() {
        AsyncTask<Void, Void, String> asyncTask = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                try {
                    // A short fixed delay before reading preferences and the database. An
                    // interruption is ignored, and the read goes ahead.
                    Thread.sleep(50);
                } catch (Exception e) {
                }
                boolean islogin = ShareInfo.newInstance(InitActivity.this).getBoolean("islogin");

                if (islogin) {
                    DbUserService<DbUser> dbUserService = DbUserService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), DbUser.class);
                    DbUser dbUser = dbUserService.getUser(UnificationManagementAppImp.getAppImp().getUserId());

                    if (null != dbUser) {
                        // A true "islogin" flag is not enough. Without a matching user row the
                        // result falls through to "-1" and the user goes to login.
                        return "1";
                    }
                }

                return "-1";
            }

            @Override
            protected void onPostExecute(String loginStatus) {
                super.onPostExecute(loginStatus);
                // Runs on the main thread. The config request decides where to route, and the
                // WeChat-config request is started right after it without waiting; neither depends
                // on the other.
                getConfigJson(loginStatus);
                //获取微信配置参数
                getWXConfig();
            }
        };

        // Runs on the thread pool instead of the default serial executor, so this task is not
        // queued behind other AsyncTasks.
        asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * 获取应用配置json
     */
    private void getConfigJson(String loginStatus) {
        // The config request is sent with empty headers, because no session token is needed at
        // this point.
        LinkedMap headers = new LinkedMap();

        Map<String, String> params = new LinkedMap();
        params.put("appKey", UnificationManagementAppImp.getAppImp().getCurrentAppKey());

        RegisterRequestApi.getAppConfigJson(headers, params, new RequestListener<BaseResponse<String, String>>() {
            @Override
            public void requestCallBack(BaseResponse<String, String> result) {
                if (null != result && result.isVaild()) {
                    // Only a non-blank body that parses as a JSON object is cached. A failed or
                    // malformed response leaves any earlier cached config in place.
                    if (!StringUtils.isBlank(result.getData()) && new JsonValidator().isJsonObject(result.getData())) {
                        String configJson = result.getData();
                        // The cached config is stored under the current app key itself as the
                        // preference key, so each app key keeps its own config.
                        ShareInfo.newInstance(InitActivity.this).put(UnificationManagementAppImp.getAppImp().getCurrentAppKey(), configJson);
                    }
                }

                // Routing happens whatever the config request returned, so a network failure here
                // does not block startup.
                if ("1".equals(loginStatus)) {
                    checkToken();
                } else {
                    goLoginActivity();
                }
            }
        });
    }

    /**
     * Opens the web login page: the base H5 asset URL with an empty sub-path, no native action
     * bar, and tokenFlag "1". This screen is finished, so back does not return to the splash.
     */
    private void goLoginActivity() {
        Intent intent = StartActivityTools.getActivityIntent(InitActivity.this, "MyWebViewActivity");
        String webUrl = H5ViewUtils.getH5AssetUrl("h5_url_base", "");
        intent.putExtra("url", webUrl);
        intent.putExtra("showNativeActionbar", "0");

        intent.putExtra("tokenFlag", "1");
        startActivity(intent);
        finish();
    }

    /**
     * Checks the saved session token with the server. A valid, non-empty payload refreshes all
     * local user data through saveUserInfo. A valid but empty payload, or an invalid response,
     * deletes the local user row and goes to login. A null result keeps the stored user and goes
     * straight to initBottomData without refreshing anything.
     */
    private void checkToken() {
        // The identity type is set to "1" for the stored user id before the request, so it is in
        // place even on the paths that skip saveUserInfo.
        ShareInfo.newInstance(InitActivity.this).put("identityType_" + UnificationManagementAppImp.getAppImp().getUserId(), "1");

        // The row is loaded before the request and captured by the callback. saveUserInfo
        // overwrites its fields and saves it again, so fields not set there keep their stored
        // values.
        DbUser dbUser = DbUserService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), DbUser.class).getUser(UnificationManagementAppImp.getAppImp().getUserId());
        RegisterRequestApi.checkValidateToken(UnificationManagementAppImp.getAppImp().getHeader(), new RequestListener<BaseResponse<Map<String, Object>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, Object>, String> result) {
                if (null != result) {
                    if (result.isVaild()) {
                        Map<String, Object> info = result.getData();
                        if (null != info && !info.isEmpty()) {
                            saveUserInfo(info, dbUser);
                        } else {
                            DbUserService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), DbUser.class).deleteUser(UnificationManagementAppImp.getAppImp().getUserId());
                            goLoginActivity();
                        }
                    } else {
                        DbUserService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), DbUser.class).deleteUser(UnificationManagementAppImp.getAppImp().getUserId());
                        goLoginActivity();
                    }
                } else {
                    // With no result at all, the final route depends on the businessGatewayUrl
                    // left over from the previous session's login token info.
                    initBottomData();
                }
            }
        });
    }

    /**
     * Writes one login payload to every local store in a fixed order: session preferences, the
     * user row and its LiveData, the raw payload as JSON, the identity row, then the company row.
     * Only after that does it start the follow-up requests. getLoginAccount continues the startup
     * chain, while dataSync and getUserEnterpriseList run alongside and affect no routing.
     */
    private void saveUserInfo(Map<String, Object> info, DbUser dbUser) {
        ShareInfo.newInstance(InitActivity.this).put("islogin", true);
        // Every payload value goes through StringUtils.nullToString, so a key missing from the map
        // is not stored as a raw null.
        ShareInfo.newInstance(InitActivity.this).put("userId", StringUtils.nullToString(info.get("userId")));
        ShareInfo.newInstance(InitActivity.this).put("token", StringUtils.nullToString(info.get("token")));
        // Identity-type and current-identity preferences are keyed by user id with a suffix, for
        // example "identityType_42" and "currentIdentityId_42" for user id "42".
        ShareInfo.newInstance(InitActivity.this).put("identityType_" + StringUtils.nullToString(info.get("userId")), "1");
        ShareInfo.newInstance(InitActivity.this).put("currentIdentityId_" + StringUtils.nullToString(info.get("userId")), StringUtils.nullToString(info.get("identityId")));

        dbUser.setUserId(StringUtils.nullToString(info.get("userId")));
        dbUser.setUserName(StringUtils.nullToString(info.get("loginName")));
        dbUser.setUserAvator(StringUtils.nullToString(info.get("userPhoto")));
        // Boolean.parseBoolean gives true only when the value's string form is "true", ignoring
        // case. A missing key or any other text gives false.
        dbUser.setHasPasswordFlag(Boolean.parseBoolean(StringUtils.nullToString(info.get("hasPasswordFlag"))));
        dbUser.setUserRealName(StringUtils.nullToString(info.get("realName")));
        dbUser.setUserMobile(StringUtils.nullToString(info.get("mobile")));
        dbUser.setAccountId(StringUtils.nullToString(info.get("imAccountId")));
        dbUser.setEmail(StringUtils.nullToString(info.get("email")));

        //保存用户基本信息
        DbUserService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), DbUser.class).insertUser(dbUser);
        //通知用户信息更新
        UserViewModel.getInstance().getUserLiveData().postValue(dbUser);

        //保存登录token信息
        String tempLoginTokenInfo = new Gson().toJson(info);
        // The whole payload map is kept as JSON under "login_token_info". The gateway URL lookups
        // through getLoginTokenInfoValue in dataSync, getLoginAccount and initBottomData all run
        // after this write.
        ShareInfo.newInstance(InitActivity.this).put("login_token_info", tempLoginTokenInfo);

        //保存用户身份相关数据
        DbIdentityEntity identityEntity = DbIdentityService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), DbIdentityEntity.class).getIdentity(StringUtils.nullToString(info.get("identityId")));

        // An identity already stored under this identityId is updated in place. Otherwise a new
        // one is created, and both cases are saved through the same insert call below.
        if (null == identityEntity) {
            identityEntity = new DbIdentityEntity();
        }

        // The full payload is also copied onto the identity row as log data, separate from the
        // preference copy above.
        identityEntity.setLogData(new Gson().toJson(info));
        identityEntity.setIdentityId(StringUtils.nullToString(info.get("identityId")));
        identityEntity.setUserToken(StringUtils.nullToString(info.get("token")));
        identityEntity.setEnterpriseId(StringUtils.nullToString(info.get("enterpriseId")));
        identityEntity.setUserId(StringUtils.nullToString(info.get("userId")));
        identityEntity.setPersonalCenter(Boolean.parseBoolean(StringUtils.nullToString(info.get("personalCenter"))));
        identityEntity.setUserType(StringUtils.nullToString(info.get("userType")));

        DbIdentityService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), DbIdentityEntity.class).insert(identityEntity);

        // Company rows are keyed by enterpriseId joined directly to userId; for example "E12" and
        // "U7" make "E12U7". getUserEnterpriseList builds keys the same way, so both write to the
        // same rows.
        CompanyEntity companyEntity = DbCompanyService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), CompanyEntity.class).getCompany(StringUtils.nullToString(info.get("enterpriseId")) + StringUtils.nullToString(info.get("userId")));
        if (null == companyEntity) {
            companyEntity = new CompanyEntity();
        }

        companyEntity.setKeyId(StringUtils.nullToString(info.get("enterpriseId")) + StringUtils.nullToString(info.get("userId")));
        companyEntity.setEnterpriseId(StringUtils.nullToString(info.get("enterpriseId")));
        companyEntity.setEnterpriseName(StringUtils.nullToString(info.get("enterpriseName")));
        companyEntity.setMessageGatewayUrl(StringUtils.nullToString(info.get("messageGatewayUrl")));
        companyEntity.setMessageCenterGatewayUrl(StringUtils.nullToString(info.get("messageCenterGatewayUrl")));
        companyEntity.setBusinessGatewayUrl(StringUtils.nullToString(info.get("businessGatewayUrl")));
        // Type "1" marks the company row written from the login payload.
        companyEntity.setType("1");
        companyEntity.setUserId(StringUtils.nullToString(info.get("userId")));

        DbCompanyService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), CompanyEntity.class).insert(companyEntity);

        //通知数据同步
        if (!StringUtils.isBlank(identityEntity.getIdentityId())) {
            // Sync is requested only when the identityId just copied from the payload is
            // non-blank.
            dataSync(dbUser);
        }

        //获取登陆账户的im账户
        getLoginAccount();
        //获取用户企业列表
        getUserEnterpriseList();
    }

    /**
     * 登陆后通知业务网关同步数据
     */
    private void dataSync(DbUser dbUser) {
        // Fire-and-forget: the server URL is supplied lazily through ConfigServer from the login
        // token info's businessGatewayUrl, and the empty callback ignores the response.
        Map<String, String> headers = UnificationManagementAppImp.getAppImp().getHeader();

        CommonRequestApi.dataSync(new ConfigServer() {
            @Override
            public String getServerUrl() {
                String url = StringUtils.nullToString(UnificationManagementAppImp.getAppImp().getLoginTokenInfoValue("", "businessGatewayUrl"));
                return url;
            }
        }, headers, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse baseResponse) {
            }
        });
    }

    /**
     * 获取登陆用户的im的account
     */
    private void getLoginAccount() {
        // Looks up the current user again from the store that saveUserInfo just wrote, so the
        // accountId sent below is the payload's imAccountId.
        DbUser currentUser = DbUserService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), DbUser.class).getUser(UnificationManagementAppImp.getAppImp().getUserId());

        if (null != currentUser) {
            Map<String, String> headers = UnificationManagementAppImp.getAppImp().getHeader();

            LinkedMap params = new LinkedMap();
            params.put("account", currentUser.getAccountId());
            // This request goes to the messageCenterGatewayUrl taken from the login token info,
            // not to the default server.
            ImContactRequestApi.getContactImAccount(new ConfigServer() {
                @Override
                public String getServerUrl() {
                    String url = StringUtils.nullToString(UnificationManagementAppImp.getAppImp().getLoginTokenInfoValue("", "messageCenterGatewayUrl"));
                    return url;
                }
            }, headers, params, new RequestListener<ImAccountResponse>() {
                @Override
                public void requestCallBack(ImAccountResponse response) {
                    if (null != response && response.isVaild()) {
                        ImAccountEntity entity = response.getData();
                        if (null != entity) {
                            //保存登陆用户的im账户
                            DbUserImAccountService<ImAccountEntity> imAccountService = DbUserImAccountService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), ImAccountEntity.class);
                            // The IM account is saved first. The user row is then saved again with
                            // the account id from the response, replacing the imAccountId copied
                            // in saveUserInfo.
                            imAccountService.insert(entity);

                            String accountId = entity.getAccountId();
                            currentUser.setAccountId(accountId);
                            //更新用户信息
                            DbUserService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), DbUser.class).insertUser(currentUser);
                        }
                    }

                    // The chain moves on whether or not the IM lookup succeeded, so a failure here
                    // never stops startup.
                    checkLocalH5Version();
                }
            });
        } else {
            // With no user row, the IM lookup is skipped but the chain still moves on.
            checkLocalH5Version();
        }
    }

    private void getUserEnterpriseList() {
        DbUserService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), DbUser.class).getUser(UnificationManagementAppImp.getAppImp().getUserId());

        // Refreshes the user's company list. Each returned company is keyed and saved with the
        // current user id, and nothing in startup waits for it.
        RegisterRequestApi.getUserEnterpriseList(UnificationManagementAppImp.getAppImp().getHeader(), new RequestListener<CompanyResponse>() {
            @Override
            public void requestCallBack(CompanyResponse result) {
                if (null != result && result.isVaild()) {
                    List<CompanyEntity> companyEntityList = result.getData();
                    if (null != companyEntityList && companyEntityList.size() > 0) {
                        TimerUtil timerUtil = new TimerUtil(InitActivity.this);
                        // The saving loop is handed to TimerUtil with a delay argument of 0. The
                        // after-task callback is empty.
                        timerUtil.startTimerTask(0, new TimerUtil.TimerTaskListener() {
                            @Override
                            public void executeTask() {
                                for (CompanyEntity entity : companyEntityList) {
                                    // Uses the same enterpriseId + userId key as saveUserInfo, so
                                    // a company already saved there is written again under the
                                    // same key.
                                    entity.setKeyId(entity.getEnterpriseId() + UnificationManagementAppImp.getAppImp().getUserId());
                                    entity.setUserId(UnificationManagementAppImp.getAppImp().getUserId());
                                    // The gateway URLs are recalculated from each entity by
                                    // UserInfoUtils before saving, instead of being kept exactly
                                    // as the server sent them.
                                    String messageGatewayUrl = UserInfoUtils.getCompanyMessageGatewayUrl(entity);
                                    entity.setMessageGatewayUrl(messageGatewayUrl);

                                    String messageCenterGatewayUrl = UserInfoUtils.getCompanyMessageCenterGatewayUrl(entity);
                                    entity.setMessageCenterGatewayUrl(messageCenterGatewayUrl);

                                    DbCompanyService<CompanyEntity> dbCompanyService = DbCompanyService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), CompanyEntity.class);

                                    dbCompanyService.insert(entity);
                                }
                            }

                            @Override
                            public void callBackAfterTask() {

                            }
                        });
                    }
                }
            }
        });
    }

    //本地html版本控制
    private void checkLocalH5Version() {
        // Asks the server for the current offline web packages for this app key, using the
        // betaFlag from the properties. Empty headers are sent.
        LinkedMap headers = new LinkedMap();
        Map<String, String> params = new LinkedMap();
        params.put("app_key", UnificationManagementAppImp.getAppImp().getCurrentAppKey());
        params.put("betaFlag", StringUtils.nullToString(UnificationManagementAppImp.getAppImp().getValueByKeyFromProperties("betaFlag")));

        RegisterRequestApi.checkH5version(headers, params, new RequestListener<CheckH5VersionResponse>() {
            @Override
            public void requestCallBack(CheckH5VersionResponse result) {
                // Stays empty when the request fails or returns nothing, so downloadAndZip then
                // has no work.
                List<CheckH5VersionEntity> onlineList = new ArrayList<>();

                if (null != result && result.isVaild()) {
                    List<CheckH5VersionEntity> h5VersionList = result.getData();
                    if (null != h5VersionList && h5VersionList.size() > 0) {
                        DbCheckH5VersionService<CheckH5VersionEntity> dbCheckH5VersionService = null;
                        CheckH5VersionEntity localH5VersionEntity = null;
                        String savePath = "";
                        for (CheckH5VersionEntity onlineH5Entity : h5VersionList) {
                            dbCheckH5VersionService = DbCheckH5VersionService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), CheckH5VersionEntity.class);
                            //本地存储的html包信息
                            localH5VersionEntity = dbCheckH5VersionService.getH5Entity(onlineH5Entity.getH5Key());
                            // This folder is where downloadAndZip unpacks the package with this
                            // key. Checking for it below catches a package whose record exists but
                            // whose files were removed.
                            savePath = FileDownloadUtils.getDefaultSaveRootPath() + "/localhtml/" + onlineH5Entity.getH5Key() + "/";
                            String savePathName = FileDownloadUtils.getTargetFilePath(savePath, false, null);

                            //如果本地存储的html包信息为null (初始化第一次情况)
                            if (null == localH5VersionEntity) {
                                // No local record yet, for example on first install, so the
                                // package is downloaded.
                                onlineList.add(onlineH5Entity);
                            } else {
                                // A changed fileId means the server has a new build of the
                                // package. For example, a stored "a1" against an online "b2"
                                // queues it, while "a1" against "a1" with the folder present skips
                                // it.
                                if (!localH5VersionEntity.getFileId().equals(onlineH5Entity.getFileId())) {
                                    onlineList.add(onlineH5Entity);
                                } else {
                                    File file = new File(savePathName);
                                    if (!file.exists()) {
                                        onlineList.add(onlineH5Entity);
                                    }
                                }
                            }
                        }
                    }
                }

                // Downloads start on a background thread and this method does not wait for them.
                // initBottomData then routes straight away while packages may still be
                // downloading.
                downloadAndZip(onlineList);

                initBottomData();
            }
        });
    }

    /**
     * Handles the queued packages one at a time on a pool thread. For each it clears any leftover
     * temporary download and the old unpacked folder, downloads and unpacks the zip (dwonloadFile
     * blocks until that finishes), then deletes the zip.
     */
    private void downloadAndZip(List<CheckH5VersionEntity> onlineList) {

        AsyncTask<Void, Void, Void> asyncTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                //下载并解压到localhtml/h5key
                for (CheckH5VersionEntity onlineH5Entity : onlineList) {
                    //h5key
                    String h5key = onlineH5Entity.getH5Key();
                    //fileId
                    String fileId = onlineH5Entity.getFileId();
                    //压缩包名
                    String fileName = h5key + ".zip";

                    //下载地址，压缩包保存路径，解压路径
                    String downloadUrl = RegisterRequestApi.downloadUrl(fileId);
                    // All packages sit under FileDownloader's default save root in "localhtml":
                    // the zip as <h5key>.zip and the unpacked files in a <h5key>/ folder.
                    String path = FileDownloadUtils.getDefaultSaveRootPath();
                    String savePath = FileDownloadUtils.getTargetFilePath(path + "/localhtml", true, fileName);

                    String filePath = FileDownloadUtils.getTargetFilePath(path + "/localhtml/" + h5key + "/", false, null);
                    // The temporary file FileDownloader would resume from is deleted first, so
                    // each download starts from byte zero instead of continuing an older partial
                    // file.
                    String tempPath = FileDownloadUtils.getTempPath(savePath);

                    File file = new File(tempPath);
                    if (file.exists()) {
                        FileUtils.deleteFolderFile(tempPath, true);
                    }

                    // The old unpacked files are removed before dwonloadFile checks the per-key
                    // download flag, so when that flag is not "true" the folder ends up empty.
                    File file2 = new File(filePath);
                    if (file2.exists()) {
                        FileUtils.deleteFolderFile(filePath, true);
                    }

                    // Blocks this pool thread until the download and unpacking finish or fail,
                    // which keeps the packages in order and makes sure the zip is complete before
                    // it is deleted below.
                    dwonloadFile(downloadUrl, savePath, filePath, onlineH5Entity);

                    //删除压缩包
                    File file3 = new File(savePath);
                    // Only the unpacked folder is kept. The next check uses that folder and the
                    // stored fileId, not the zip.
                    if (file3.exists()) {
                        FileUtils.deleteFolderFile(savePath, true);
                    }
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
            }
        };

        asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Downloads and unpacks one package, but only when the property "<h5Key>Flag" is exactly
     * "true". A CountDownLatch of one holds the calling background thread until the completed,
     * error or warn callback releases it.
     */
    private void dwonloadFile(String downloadUrl, String savePath, String filePath, CheckH5VersionEntity onlineH5Entity) {
        LogUtils.paintE(true, onlineH5Entity.getH5Key() + " 下载开关 is " + UnificationManagementAppImp.getAppImp().getValueByKeyFromProperties(onlineH5Entity.getH5Key() + "Flag"), this);
        if (("true").equals(UnificationManagementAppImp.getAppImp().getValueByKeyFromProperties(onlineH5Entity.getH5Key() + "Flag"))) {
            LogUtils.paintE(true, filePath + "不存在，开始从" + downloadUrl + "下载", this);
            //等待文件下载完毕才进行下一步
            final CountDownLatch countDownLatch = new CountDownLatch(1);

            FileDownloader.getImpl().create(downloadUrl)
                    .setPath(savePath)
                    .setListener(new FileDownloadListener() {
                        @Override
                        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        }

                        @Override
                        protected void progress(final BaseDownloadTask task, int soFarBytes, int totalBytes) {
                            // Progress is bytes so far divided by the server's fileSize, rounded
                            // half-up to two decimals, then multiplied by 100. For example, 512000
                            // of 1024000 gives 0.50 and then 50. The value is only logged.
                            int progress = BigDecimal.valueOf(task.getLargeFileSoFarBytes())
                                    .divide(BigDecimal.valueOf(onlineH5Entity.getFileSize()), 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).intValue();

                            LogUtils.paintE(true, filePath + "下载..." + progress, this);
                        }

                        // Unpacks the zip into filePath. Directories are created and files are
                        // copied with a 1024-byte buffer. The package record is saved in the
                        // database only after every entry is written, so after an IOException the
                        // stored fileId stays old and the package is fetched again on the next
                        // start.
                        @Override
                        protected void completed(final BaseDownloadTask task) {
                            LogUtils.paintE(true, filePath + "下载完成", this);

                            ZipFile zipFile = null;
                            InputStream inputStream = null;
                            OutputStream outputStream = null;
                            try {
                                zipFile = new ZipFile(new File(savePath));
                                Enumeration<? extends ZipEntry> zipFiles = zipFile.entries();
                                byte[] buffer = new byte[1024];
                                while (zipFiles.hasMoreElements()) {
                                    ZipEntry entry = zipFiles.nextElement();
                                    // Directory entries only create folders. File entries below
                                    // also create filePath if it is missing, before they are
                                    // written.
                                    if (entry.isDirectory()) {
                                        // Directory names are used as read from the archive,
                                        // the same as file entries below.
                                        File file = new File(filePath + "/" + entry.getName());
                                        // An entry whose resolved path falls outside filePath,
                                        // such as a name containing "../", is skipped rather than
                                        // written.
                                        if (!isInsideFolder(filePath, file)) {
                                            continue;
                                        }
                                        file.mkdirs();
                                    } else {
                                        File parent = new File(filePath);
                                        if (!parent.exists()) {
                                            parent.mkdirs();
                                        }
                                        String name = entry.getName();
                                        // Joins the extraction folder and the entry's name to get
                                        // the target file path.
                                        String targetFilePath = FileDownloadUtils.getTargetFilePath(filePath, true, name);

                                        File file = new File(targetFilePath);
                                        if (!isInsideFolder(filePath, file)) {
                                            continue;
                                        }
                                        file.createNewFile();

                                        outputStream = new BufferedOutputStream(new FileOutputStream(file));
                                        inputStream = new BufferedInputStream(zipFile.getInputStream(entry));
                                        int len = -1;
                                        while ((len = inputStream.read(buffer, 0, 1024)) != -1) {
                                            outputStream.write(buffer, 0, len);
                                        }
                                        // Each entry's streams are closed as soon as it is copied.
                                        // The finally block covers streams left open when an entry
                                        // throws.
                                        inputStream.close();
                                        outputStream.close();
                                    }
                                }

                                zipFile.close();

                                DbCheckH5VersionService<CheckH5VersionEntity> dbCheckH5VersionService = DbCheckH5VersionService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), CheckH5VersionEntity.class);
                                // The record is saved with the online entity, so its fileId
                                // becomes the local version that checkLocalH5Version compares
                                // against.
                                dbCheckH5VersionService.insert(onlineH5Entity);
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                closeQuietly(inputStream);
                                closeQuietly(outputStream);
                                closeQuietly(zipFile);
                            }

                            // Runs after the finally block, so the waiting thread is released even
                            // when unpacking failed.
                            countDownLatch.countDown();
                        }

                        @Override
                        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        }

                        @Override
                        protected void error(BaseDownloadTask task, Throwable e) {
                            LogUtils.paintE(true, filePath + "下载出错=======" + e.getMessage(), this);
                            // A failed download logs the error and releases the latch, so the loop
                            // goes on to the next package without saving a record.
                            countDownLatch.countDown();
                        }

                        @Override
                        protected void warn(BaseDownloadTask task) {
                            // The warn callback also releases the latch, so the waiting loop does
                            // not stay blocked on this package.
                            countDownLatch.countDown();
                        }
                    }).start();

            try {
                // An interruption is printed and the method returns, leaving the download to
                // finish on its own.
                countDownLatch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Compares canonical paths, so "..", "." and symbolic links are resolved before the prefix
     * test. A separator is added to the base so that for base "/x/html", "/x/html/a.js" passes but
     * "/x/html2/a.js" does not.
     */
    private static boolean isInsideFolder(String basePath, File target) throws IOException {
        String base = new File(basePath).getCanonicalPath();
        String path = target.getCanonicalPath();
        return path.equals(base) || path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    }

    /**
     * Closes the given resource if it is non-null and prints any IOException instead of throwing
     * it, so the finally block in the unzip code can close all three resources.
     */
    private static void closeQuietly(Closeable closeable) {
        if (null != closeable) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Last step of startup. The share-center config is requested and its response ignored. The
     * route is chosen in the personal-center callback: a non-blank businessGatewayUrl in the login
     * token info opens HomeActivity with any push extras, and otherwise the web login page opens.
     */
    private void initBottomData() {
        //获取共享中心配置
        UserInfoUtils.getShareCenterMeta(new UserInfoUtils.UserInfoUtilsListener() {
            @Override
            public void infoUtilsListener(Object objects) {
            }
        });

        //获取个人中心配置后进入首页
        UserInfoUtils.getPersonalCenterMeta(new UserInfoUtils.UserInfoUtilsListener() {
            @Override
            public void infoUtilsListener(Object objects) {
                String brand = StringUtils.nullToString(SystemUtil.getDeviceBrand());
                Intent intentUri = getIntent();
                // Logs the launching intent as a URI so that push extras delivered by the system
                // can be inspected.
                LogUtils.paintE(true, "intentUri=" + intentUri.toUri(Intent.URI_INTENT_SCHEME), this);

                if (!StringUtils.isBlank(StringUtils.nullToString(UnificationManagementAppImp.getAppImp().getLoginTokenInfoValue("", "businessGatewayUrl")))) {
                    Intent intent = StartActivityTools.getActivityIntent(InitActivity.this, "HomeActivity");

                    // Push extras reach this screen in different forms depending on the brand. For
                    // the first brand they are read from the extras bundle under "usid" and "hid".
                    // The next two branches copy extras already named mi_push_userSessionId and
                    // mi_push_msgId, and other brands pass none.
                    if ("oppo".equals(brand.toLowerCase())) {
                        final Bundle bundle = getIntent().getExtras();
                        LogUtils.paintE(true, "bundle=" + bundle, this);

                        if (null != bundle) {
                            String mi_push_userSessionId = bundle.getString("usid");
                            String mi_push_msgId = bundle.getString("hid");

                            intent.putExtra("mi_push_userSessionId", mi_push_userSessionId);
                            intent.putExtra("mi_push_msgId", mi_push_msgId);
                            LogUtils.paintE(true, "mi_push_userSessionId=" + mi_push_userSessionId + ",mi_push_msgId=" + mi_push_msgId, this);
                        }
                    } else if ("xiaomi".equals(brand.toLowerCase())) {
                        intent.putExtra("mi_push_userSessionId", getIntent().getStringExtra("mi_push_userSessionId"));
                        intent.putExtra("mi_push_msgId", getIntent().getStringExtra("mi_push_msgId"));
                    } else if ("vivo".equals(brand.toLowerCase())) {
                        intent.putExtra("mi_push_userSessionId", getIntent().getStringExtra("mi_push_userSessionId"));
                        intent.putExtra("mi_push_msgId", getIntent().getStringExtra("mi_push_msgId"));
                    }

                    startActivity(intent);
                    // Posted before finishing, so every subscriber registered for
                    // "finish_activity" (this activity included) receives it, with "HomeActivity"
                    // as the payload.
                    EventBus.getDefault().post(new EventBusObject("finish_activity", "", "HomeActivity"));
                    finish();
                } else {
                    // Without a business gateway URL there is no usable session, so the user goes
                    // to login even after a successful token check.
                    goLoginActivity();
                }
            }
        });
    }

    /**
     * Asks the server for the latest release of this app key on Android. It saves the release
     * version as "appVersion" and offers an update only when the installed version is older. A
     * null result, an invalid response, missing data or a blank version on either side all go
     * straight to checkUserLoginStatus, so startup continues on every path.
     */
    private void checkAppVersion() {
        LinkedMap headers = new LinkedMap();
        Map<String, String> cacheMsg = new LinkedMap();
        cacheMsg.put("mobileType", "ANDROID");
        cacheMsg.put("appKey", UnificationManagementAppImp.getAppImp().getCurrentAppKey());

        RegisterRequestApi.checkAppVersion(headers, cacheMsg, new RequestListener<BaseResponse<Map<String, Object>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, Object>, String> result) {
                if (null != result) {
                    if (result.isVaild()) {
                        Map<String, Object> dataMap = result.getData();
                        if (null != dataMap) {

                            String configJson = StringUtils.nullToString(dataMap.get("configJson"));
                            if (!StringUtils.isBlank(configJson)) {
                                try {
                                    new JSONObject(configJson).optString("mustFlag");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            String currentVerionNo = UnificationManagementAppImp.getAppImp().getVersionName();

                            String releaseVersion = StringUtils.nullToString(dataMap.get("releaseVersion"));

                            // The release version is saved before the comparison, even when it is
                            // blank.
                            ShareInfo.newInstance(InitActivity.this).put("appVersion", releaseVersion);
                            //先判断当前版本和最新版本是否一致，一致跳转;不一致提示是否需要升级；取消或者无配置直接跳转；当出现这三种状态的时候，需要判断用户是否已经登陆
                            if (StringUtils.isBlank(releaseVersion) || StringUtils.isBlank(currentVerionNo)) {
                                //判断用户是否登陆，跳转
                                checkUserLoginStatus();
                            } else {
                                // Dot-separated parts are compared numerically: an upgrade is
                                // offered only when releaseVersion is after the current version name.
                                if (StringUtils.compareVersion(currentVerionNo, releaseVersion) < 0) {//新版本大于当前版本
                                    //弹出后台配置的升级内容，让用户选择是否需要升级
                                    AppVersionCheckDialog appVersionCheckDialog = new AppVersionCheckDialog(InitActivity.this, StringUtils.nullToString(dataMap.get("releaseContent")));
                                    // Confirming the update dialog opens the download dialog,
                                    // using the release file id and size taken from the same
                                    // response.
                                    appVersionCheckDialog.tipShow(new BaseDialog.TipCallBack() {
                                        @Override
                                        public void tipCallBack(Object result) {
                                            // The size is cast straight from the response map to
                                            // double.
                                            double releaseFileSize = (double) dataMap.get("releaseFileSize");

                                            UpdateAppDialog updateAppDialog = new UpdateAppDialog(InitActivity.this, StringUtils.nullToString(dataMap.get("releaseFileId")), releaseFileSize);
                                            updateAppDialog.tipShow(new BaseDialog.TipCallBack() {
                                                @Override
                                                public void tipCallBack(Object result) {
                                                    // A finished download closes the splash screen
                                                    // instead of continuing startup.
                                                    finish();
                                                }
                                            });
                                            // A failed download closes the dialog; startup goes on.
                                            updateAppDialog.setCancelCallBack(new BaseDialog.CancelCallBack() {
                                                @Override
                                                public void cancelCallBack(Object result) {
                                                    checkUserLoginStatus();
                                                }
                                            });
                                        }
                                    });

                                    // Declining the update does not block the app: startup
                                    // continues with the login-state check.
                                    appVersionCheckDialog.setCancelCallBack(new BaseDialog.CancelCallBack() {
                                        @Override
                                        public void cancelCallBack(Object result) {
                                            //判断用户是否登陆，跳转
                                            checkUserLoginStatus();
                                        }
                                    });
                                } else {//当前版本不低于最新版本
                                    //判断用户是否登陆，跳转
                                    checkUserLoginStatus();
                                }
                            }
                        } else {
                            //判断用户是否登陆，跳转
                            checkUserLoginStatus();
                        }
                    } else {
                        //判断用户是否登陆，跳转
                        checkUserLoginStatus();
                    }
                } else {
                    //判断用户是否登陆，跳转
                    checkUserLoginStatus();
                }
            }
        });
    }

    /**
     * Loads this app key's WeChat integration config. integrateConfig is itself a JSON string, and
     * its appId is saved as "wxAppId" along with "integrateId", then used to register the API. Any
     * exception while parsing or registering is logged, and startup continues, since nothing waits
     * on this request.
     */
    private void getWXConfig() {
        Map<String, String> headers = UnificationManagementAppImp.getAppImp().getHeader();
        Map<String, String> param = new LinkedMap();
        param.put("appKey", UnificationManagementAppImp.getAppImp().getCurrentAppKey());

        RegisterRequestApi.getWXConfig(headers, param, new RequestListener<BaseResponse<Map<String, String>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, String>, String> result) {
                if (result != null) {
                    Map<String, String> data = result.getData();
                    if (data != null) {
                        String integrateConfig = data.get("integrateConfig");
                        try {
                            JSONObject jsonObject = new JSONObject(integrateConfig);
                            String appId = jsonObject.optString("appId");
                            ShareInfo.newInstance(InitActivity.this).put("wxAppId", appId);
                            ShareInfo.newInstance(InitActivity.this).put("integrateId", data.get("integrateId"));
                            WXApiUtils.getInstance(InitActivity.this).registWXApi(appId);
                        } catch (Exception e) {
                            LogUtils.paintE(true, "error=" + e.getMessage(), this);
                        }
                    }
                }
            }
        });
    }

    /**
     * One-step login confirmation. It sends the given id together with device id, device name and
     * app key as a JSON body with empty headers. Valid data is saved through saveUserInfo on a new
     * DbUser. Status 1004 with data opens the registration page with the login name, user id and
     * mobile filled in. Every other outcome opens the web login page.
     */
    private void confirmLogin(String id) {
        LinkedHashMap<String, String> headers = new LinkedHashMap<>();
        Map<String, String> params = new LinkedHashMap<>();
        params.put("id", id);
        String deviceId = UserInfoUtils.getDeviceId(InitActivity.this);
        params.put("deviceId", deviceId);
        String deviceName = SystemUtil.getDeviceName(InitActivity.this);
        params.put("deviceName", deviceName);
        params.put("appKey", UnificationManagementAppImp.getAppImp().getCurrentAppKey());

        JSONObject jsonObject = new JSONObject(params);

        RegisterRequestApi.confirmOneLogin(headers, jsonObject, new RequestListener<BaseResponse<Map<String, Object>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, Object>, String> result) {
                if (null != result) {
                    if (result.isVaild()) {
                        Map<String, Object> data = result.getData();
                        if (null != data) {
                            // A new, empty DbUser is used, so saveUserInfo fills and saves a row
                            // only from this payload.
                            DbUser dbUser = new DbUser();
                            saveUserInfo(data, dbUser);
                        } else {
                            Intent intent = StartActivityTools.getActivityIntent(InitActivity.this, "MyWebViewActivity");
                            String webUrl = H5ViewUtils.getH5AssetUrl("h5_url_base", "");
                            intent.putExtra("url", webUrl);
                            intent.putExtra("showNativeActionbar", "0");

                            intent.putExtra("tokenFlag", "1");
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        // Status 1004 leads to registration instead of login.
                        if (result.getStatus() == 1004) {//跳转注册
                            Map<String, Object> data = result.getData();
                            if (null != data) {
                                Intent intent = StartActivityTools.getActivityIntent(InitActivity.this, "MyWebViewActivity");

                                Map<String, String> cacheMsg = new LinkedMap();
                                cacheMsg.put("loginName", StringUtils.nullToString(data.get("loginName")));
                                cacheMsg.put("userId", StringUtils.nullToString(data.get("userId")));
                                cacheMsg.put("mobile", StringUtils.nullToString(data.get("mobile")));
                                // The prefill map is passed as a Serializable extra, which works
                                // because commons-collections LinkedMap implements Serializable.
                                // appendParams tells the page to use it.
                                intent.putExtra("appendParam", (Serializable) cacheMsg);
                                intent.putExtra("appendParams", true);
                                // Same base H5 URL as the login page, but with the
                                // "/mobileregister" sub-path.
                                String webUrl = H5ViewUtils.getH5AssetUrl("h5_url_base", "/mobileregister");
                                intent.putExtra("url", webUrl);
                                intent.putExtra("showNativeActionbar", "0");

                                intent.putExtra("tokenFlag", "1");
                                // Unlike every other branch here, this one does not finish the
                                // activity, so the splash screen stays in the back stack beneath
                                // the registration page.
                                startActivity(intent);
                            } else {
                                Intent intent = StartActivityTools.getActivityIntent(InitActivity.this, "MyWebViewActivity");
                                String webUrl = H5ViewUtils.getH5AssetUrl("h5_url_base", "");
                                intent.putExtra("url", webUrl);
                                intent.putExtra("showNativeActionbar", "0");

                                intent.putExtra("tokenFlag", "1");
                                startActivity(intent);
                                finish();
                            }
                        } else {
                            Intent intent = StartActivityTools.getActivityIntent(InitActivity.this, "MyWebViewActivity");
                            String webUrl = H5ViewUtils.getH5AssetUrl("h5_url_base", "");
                            intent.putExtra("url", webUrl);
                            intent.putExtra("showNativeActionbar", "0");

                            intent.putExtra("tokenFlag", "1");
                            startActivity(intent);
                            finish();
                        }
                    }
                } else {
                    Intent intent = StartActivityTools.getActivityIntent(InitActivity.this, "MyWebViewActivity");
                    String webUrl = H5ViewUtils.getH5AssetUrl("h5_url_base", "");
                    intent.putExtra("url", webUrl);
                    intent.putExtra("showNativeActionbar", "0");

                    intent.putExtra("tokenFlag", "1");
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    /**
     * Uses greenrobot EventBus's main-thread delivery, found by this method name. Either finish
     * type closes this screen, whatever the event's other fields hold.
     */
    public void onEventMainThread(EventBusObject eventBusObject) {
        if ("finish_activity_logout".equals(eventBusObject.getType())) {
            finish();
        }

        if ("finish_activity".equals(eventBusObject.getType())) {
            finish();
        }
    }
}
