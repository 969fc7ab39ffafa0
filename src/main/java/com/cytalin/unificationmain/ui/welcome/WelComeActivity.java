/*
 * Startup screen that runs a chain of asynchronous steps and then opens either the login screen or
 * the home screen. After showing a splash image named in a config file, it requests the app's
 * declared permissions without the location ones, requires a stored agreement, checks the app
 * version when the "from" extra is blank, and then checks the stored login state. For a logged-in
 * user the token is validated on the server, and the response refreshes the stored user and
 * identity records. The account and enterprise list are then fetched, and H5 zip packages are
 * downloaded and extracted under localhtml before the home screen opens. The user field is shared
 * by these steps, and the share-config request started in onCreate runs alongside the chain
 * without gating it.
 */
package com.cytalin.unificationmain.ui.welcome;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.easypermission.EasyPermission;
import com.easypermission.GrantResult;
import com.easypermission.PermissionRequestListener;
import com.cytalin.commonunification.dialog.UpdateAppDialog;
import com.cytalin.commonunification.utils.wxutil.WXApiUtils;
import com.cytalin.instantmessage.base.base.BaseActivity;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.task.AsyncTask;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.instantmessage.base.utils.FileUtils;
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
import com.cytalin.unificationmanagement.library.customview.HintDialog;
import com.cytalin.unificationroot.app.BaseApplication;
import com.cytalin.unificationroot.event.EventBusObject;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import de.greenrobot.event.EventBus;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONObject;

public class WelComeActivity extends BaseActivity {
    /**
     * Value of the "from" intent extra; when StringUtils.isBlank reports it blank, the app version
     * check runs before the login check, otherwise the version check is skipped.
     */
    private String from;
    /**
     * Loaded in onCreate, reloaded on a background thread in checkUserLoginStatus, then updated
     * and reinserted by checkToken and getLoginAccount; checkToken only runs after
     * checkUserLoginStatus has found a stored user.
     */
    private DbUser user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coldchain_welcome_layout);
        setImmergeState();
        from = getIntent().getStringExtra("from");
        ImageView ivSplash = findViewById(R.id.iv_splash);
        user = DbUserService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), DbUser.class).getUser(UnificationManagementAppImp.getAppImp().getUserId());
        // The drawable is looked up by the name stored under "welcome_img" in the config file at
        // BaseApplication.config_file_path.
        ivSplash.setImageResource(ResourceUtil.getResourceIdByName(R.drawable.class, PropertiesUtil.readData(this, "welcome_img", BaseApplication.config_file_path)));
        // Starts the navigation chain: permissions, then agreement, then version or login check.
        requestPermission();
        // Runs independently of the chain above; navigation never waits for its result.
        getWXConfig();
    }

    /**
     * 动态请求权限
     */
    private void requestPermission() {
        List<String> permissionList = new ArrayList<>();
        //获取app应用内需要申请的所有权限列表
        PackageInfo pack = null;
        try {
            // GET_PERMISSIONS fills requestedPermissions; if the lookup throws, pack stays null
            // and the list stays empty.
            pack = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS);
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (pack != null) {
            String[] permissions = pack.requestedPermissions;
            // requestedPermissions is null when the manifest declares no permissions.
            if (permissions != null) {
                for (String permission : permissions) {
                    permissionList.add(permission);
                }
            }
        }
        //移除定位权限（定位权限分为粗粒度和细粒度）
        permissionList.remove("android.permission.ACCESS_COARSE_LOCATION");
        permissionList.remove("android.permission.ACCESS_FINE_LOCATION");
        permissionList.remove("android.permission.ACCESS_LOCATION_EXTRA_COMMANDS");
        // Grant and cancel both lead to showAgreeDialog, so a denied permission never stops
        // startup.
        EasyPermission.with(this)
                .addPermissions(permissionList)
                .request(new PermissionRequestListener() {
                    @Override
                    public void onGrant(Map<String, GrantResult> permissions) {
                        //授权通过后，调用下一步的方法
                        showAgreeDialog();
                    }

                    @Override
                    public void onCancel(String permission) {
                        //取消了授权
                        showAgreeDialog();
                    }
                });
    }

    private void showAgreeDialog() {
        // Only the stored value "agree" skips the dialog; a stored "reject" or no value at all
        // shows the agreement dialog again on this start.
        if ("agree".equals(ShareInfo.newInstance(WelComeActivity.this).getString("isAgree"))) {
            if (StringUtils.isBlank(from)) {
                checkAppVersion();
            } else {
                checkUserLoginStatus();
            }
        } else {
            AgreementDialog dialog = new AgreementDialog(WelComeActivity.this);
            dialog.tipShow(new BaseDialog.TipCallBack() {

                @Override
                public void tipCallBack(Object result) {
                    // Only the result "reject" stores a refusal and closes the screen; any other
                    // result is stored as "agree" and continues the same way as an earlier
                    // agreement.
                    if ("reject".equals((String) result)) {
                        ShareInfo.newInstance(WelComeActivity.this).put("isAgree", "reject");
                        finish();
                    } else {
                        ShareInfo.newInstance(WelComeActivity.this).put("isAgree", "agree");
                        if (StringUtils.isBlank(from)) {
                            checkAppVersion();
                        } else {
                            checkUserLoginStatus();
                        }
                    }
                }
            });
        }
    }

    private void checkUserLoginStatus() {
        // Reads preferences and the database off the main thread and reports "1" or "-1" back to
        // onPostExecute, which runs on the main thread and picks the next screen.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                try {
                    // An interrupt during the 50 ms pause is swallowed and the check carries on.
                    Thread.sleep(50);
                } catch (Exception e) {
                }

                boolean islogin = ShareInfo.newInstance(WelComeActivity.this).getBoolean("islogin");
                if (islogin) {
                    // Reassigns the shared user field from the background thread; a stored login
                    // flag with no user row still counts as logged out.
                    user = DbUserService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), DbUser.class).getUser(UnificationManagementAppImp.getAppImp().getUserId());
                    if (user != null) {
                        return "1";
                    }
                }

                return "-1";
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // "1" needs both a true "islogin" flag and a user row for the current user id;
                // anything else goes to login.
                if ("1".equals(result)) {
                    checkToken();
                } else {
                    goLoginActivity();
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    private void goLoginActivity() {
        Intent intent = StartActivityTools.getActivityIntent(this, "LoginActivity");
        // The "extInfo" extra is forwarded unchanged; finishing removes the welcome screen from
        // the back stack.
        intent.putExtra("extInfo", getIntent().getStringExtra("extInfo"));
        startActivity(intent);
        this.finish();
    }

    private void checkToken() {
        // Three outcomes: a null response goes straight to the home screen without the H5 step, an
        // invalid response or one with no data deletes the stored user and opens login, and valid
        // data refreshes the stored session.
        RegisterRequestApi.checkValidateToken(UnificationManagementAppImp.getAppImp().getHeader(), new RequestListener<BaseResponse<Map<String, Object>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, Object>, String> baseResponse) {
                if (baseResponse != null) {
                    if (baseResponse.isVaild()) {
                        Map<String, Object> map = baseResponse.getData();
                        if (map != null) {
                            // Session values are saved to ShareInfo before the user row is
                            // touched, under the keys "loginInfo", "islogin", "userId" and
                            // "token".
                            ShareInfo.newInstance(WelComeActivity.this).putObj("loginInfo", map);
                            ShareInfo.newInstance(WelComeActivity.this).put("islogin", true);
                            ShareInfo.newInstance(WelComeActivity.this).put("userId", StringUtils.nullToString(map.get("userId")));
                            ShareInfo.newInstance(WelComeActivity.this).put("token", StringUtils.nullToString(map.get("token")));
                            // Every map value passes through StringUtils.nullToString before it is
                            // stored on the user; the identity type is fixed to "1".
                            user.setUserRealName(StringUtils.nullToString(map.get("realName")));
                            user.setUserId(StringUtils.nullToString(map.get("userId")));
                            user.setUserAvator(StringUtils.nullToString(map.get("userPhoto")));
                            user.setPersonalToken(StringUtils.nullToString(map.get("personalToken")));
                            user.setPersonalBusinessGatewayUrl(StringUtils.nullToString(map.get("personalBusinessGatewayUrl")));
                            user.setUserIdentityType("1");
                            user.setEnterpriseId(StringUtils.nullToString(map.get("enterpriseId")));
                            user.setTmpIdentityId(StringUtils.nullToString(map.get("identityId")));
                            // The same "identityId" value fills the tmp, current and guest
                            // identity ids.
                            user.setCurrentIdentityId(StringUtils.nullToString(map.get("identityId")));
                            user.setGuestIdentityId(StringUtils.nullToString(map.get("identityId")));
                            user.setPersonalIdentityId(StringUtils.nullToString(map.get("personalIdentityId")));
                            user.setUserType(StringUtils.nullToString(map.get("userType")));
                            user.setUserMobile(StringUtils.nullToString(map.get("mobile")));
                            user.setAccountId(StringUtils.nullToString(map.get("imAccountId")));
                            user.setFirstLoginFlag(StringUtils.nullToString(map.get("firstLoginFlag")));
                            // Boolean.parseBoolean yields true only for "true" in any letter case,
                            // so any other text becomes false.
                            user.setHasPasswordFlag(Boolean.parseBoolean(StringUtils.nullToString(map.get("hasPasswordFlag"))));
                            user.setCurrentPostPath(StringUtils.nullToString(map.get("currentPostPath")));
                            // The updated user replaces the stored row through insertUser.
                            DbUserService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), DbUser.class).insertUser(user);

                            DbIdentityEntity entity = new DbIdentityEntity();
                            entity.setPersonalCenter(Boolean.parseBoolean(StringUtils.nullToString(map.get("personalCenter"))));

                            entity.setEnterpriseId(StringUtils.nullToString(map.get("enterpriseId")));
                            entity.setPostName(StringUtils.nullToString(map.get("postName")));
                            entity.setOrganName(StringUtils.nullToString(map.get("organName")));
                            entity.setUserToken(StringUtils.nullToString(map.get("token")));
                            // The single "token" value is copied into the user, guest and tmp
                            // token fields of the identity row.
                            entity.setGuestToken(StringUtils.nullToString(map.get("token")));
                            entity.setUserTmpToken(StringUtils.nullToString(map.get("token")));

                            entity.setMessageCenterGatewayUrl(StringUtils.nullToString(map.get("messageCenterGatewayUrl")));
                            entity.setMessageGatewayUrl(StringUtils.nullToString(map.get("messageGatewayUrl")));
                            entity.setBusinessGatewayUrl(StringUtils.nullToString(map.get("businessGatewayUrl")));
                            entity.setPublicGatewayUrl(StringUtils.nullToString(map.get("publicGatewayUrl")));
                            entity.setIdentityId(StringUtils.nullToString(map.get("identityId")));
                            entity.setUserId(StringUtils.nullToString(map.get("userId")));
                            DbIdentityService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), DbIdentityEntity.class).insert(entity);
                            // postValue hands the updated user to UserViewModel observers on the
                            // main thread.
                            UserViewModel.getInstance().getUserLiveData().postValue(user);
                            // Enterprise data sync is started only when the response carried a
                            // non-blank identity id.
                            if (!StringUtils.isBlank(entity.getIdentityId())) {
                                dataSync(user);
                            }
                            // Both requests start together, but only getLoginAccount continues the
                            // chain toward the home screen, so the enterprise list may still be
                            // loading when the home screen opens.
                            getLoginAccount();
                            getUserEnterpriseList();

                        } else {
                            DbUserService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), DbUser.class).deleteUser(UnificationManagementAppImp.getAppImp().getUserId());
                            goLoginActivity();
                        }
                    } else {
                        // 认证失败跳转到登录页面
                        DbUserService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), DbUser.class).deleteUser(UnificationManagementAppImp.getAppImp().getUserId());
                        goLoginActivity();
                    }
                } else {
                    initBottomData();
                }
            }
        });
    }

    /**
     * 同步企业端数据
     */
    private void dataSync(DbUser user) {
        // Fire-and-forget request: the server URL comes from the user's business gateway URL, and
        // the response is ignored.
        Map<String, String> header = UnificationManagementAppImp.getAppImp().getHeader();

        CommonRequestApi.dataSync(new ConfigServer() {
            @Override
            public String getServerUrl() {
                if (user != null) {
                    return user.getBusinessGatewayUrl();
                }
                return null;
            }
        }, header, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse responseInfo) {


            }
        });
    }

    /**
     * 同步个人端数据
     */
    private void dataPersonalSync(DbUser user) {
        // Same sync call as dataSync, but it uses the header set for "2" and the personal business
        // gateway URL, with the response ignored.
        Map<String, String> header = UnificationManagementAppImp.getAppImp().getHeader("2");
        CommonRequestApi.dataSync(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return user.getPersonalBusinessGatewayUrl();
            }
        }, header, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse responseInfo) {

            }
        });

    }

    private void getLoginAccount() {
        Map<String, String> headers = UnificationManagementAppImp.getAppImp().getHeader();
        // The "account" parameter is the account id that checkToken copied from "imAccountId".
        Map params = new LinkedMap();
        params.put("account", user.getAccountId());
        ImContactRequestApi.getContactImAccount(new ConfigServer() {
            @Override
            public String getServerUrl() {
                if (user != null) {
                    // Requests go to the user's message center gateway URL.
                    return user.getMessageCenterGatewayUrl();
                }
                return null;
            }
        }, headers, params, new RequestListener<ImAccountResponse>() {
            @Override
            public void requestCallBack(ImAccountResponse result) {
                if (result != null) {
                    if (result.isVaild()) {
                        ImAccountEntity imAccountEntity = result.getData();
                        if (imAccountEntity != null) {
                            // A valid account is stored, and its account id replaces the one on
                            // the user before the user row is written again.
                            DbUserImAccountService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), ImAccountEntity.class).insert(imAccountEntity);
                            String accountId = imAccountEntity.getAccountId();
                            user.setAccountId(accountId);
                            DbUserService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), DbUser.class).insertUser(user);
                        }
                    }
                }
                // Runs whatever the account lookup returned, so a failed lookup still reaches the
                // home screen.
                checkLocalH5Version();
            }
        });
    }

    private void getUserEnterpriseList() {
        RegisterRequestApi.getUserEnterpriseList(UnificationManagementAppImp.getAppImp().getHeader(), new RequestListener<CompanyResponse>() {
            @Override
            public void requestCallBack(CompanyResponse companyResponse) {
                if (companyResponse != null) {
                    if (companyResponse.isVaild()) {
                        List<CompanyEntity> list = companyResponse.getData();
                        if (list != null && list.size() > 0) {
                            // Only a non-empty list replaces the user's stored companies; an empty
                            // or failed response leaves them as they are.
                            DbCompanyService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), CompanyEntity.class).deleteCompanyListByuserId(user.getUserId());
                            for (CompanyEntity companyEntity : list) {
                                // Key ids join the enterprise id and user id, e.g. enterprise "E1"
                                // and user "U9" give "E1U9".
                                companyEntity.setKeyId(companyEntity.getEnterpriseId() + user.getUserId());
                                companyEntity.setUserId(user.getUserId());
                                DbCompanyService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), CompanyEntity.class).insert(companyEntity);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 检测本地H5文件压缩包版本
     */
    private void checkLocalH5Version() {
        // Sent with empty headers and only the "app_key" parameter.
        LinkedMap headers = new LinkedMap();
        Map params = new LinkedMap();
        params.put("app_key", UnificationManagementAppImp.getAppImp().getCurrentAppKey());
        RegisterRequestApi.checkH5version(headers, params, new RequestListener<CheckH5VersionResponse>() {
            @Override
            public void requestCallBack(CheckH5VersionResponse checkH5VersionResponse) {
                if (checkH5VersionResponse != null) {
                    if (checkH5VersionResponse.isVaild()) {
                        List<CheckH5VersionEntity> list = checkH5VersionResponse.getData();
                        if (list != null && list.size() > 0) {
                            // The stored version list is cleared and refilled from the response,
                            // one row per package.
                            DbCheckH5VersionService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), CheckH5VersionEntity.class).deleteList();
                            long size = 0;
                            for (CheckH5VersionEntity bean : list) {
                                DbCheckH5VersionService.getInstance(UnificationManagementAppImp.getAppImp().getApplication(), CheckH5VersionEntity.class).insert(bean);
                                size += bean.getFileSize();
                            }
                            float data = size / 1024f / 1024f;
                            BigDecimal b = new BigDecimal(data);
                            float total = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                            // downloadAndZip opens the home screen after its work; every other
                            // branch here opens it at once.
                            downloadAndZip(list);
                        } else {
                            initBottomData();
                        }
                    } else {
                        initBottomData();
                    }
                } else {
                    initBottomData();
                }
            }
        });
    }

    private void downloadAndZip(List<CheckH5VersionEntity> list) {
        // Entries are handled one after another on a background thread, because dwonloadFile
        // blocks until each download finishes.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... noUse) {
                for (CheckH5VersionEntity bean : list) {
                    String fid = bean.getFileId();
                    String key = bean.getH5Key();
                    // Paths per entry: the zip goes to localhtml/<h5Key>.zip, packages of a key
                    // live in localhtml/<h5Key>/, and this version extracts to
                    // localhtml/<h5Key>/<fileId>/.
                    String zipName = key + ".zip";
                    String fileId = bean.getFileId();
                    String url = RegisterRequestApi.downloadUrl(fid);
                    //zip文件全路径
                    String zipFilePath = FileDownloadUtils.getTargetFilePath(FileDownloadUtils.getDefaultSaveRootPath() + "/localhtml", true, zipName);
                    //解压路径
                    String folderPath0 = FileDownloadUtils.getTargetFilePath(FileDownloadUtils.getDefaultSaveRootPath() + "/localhtml/" + key + "/", false, null);
                    //解压目标目录，以fileId命名；存在则说明该版本已解压
                    String folderPath = FileDownloadUtils.getTargetFilePath(FileDownloadUtils.getDefaultSaveRootPath() + "/localhtml/" + key + "/" + fileId + "/", false, null);
                    //下载与解压路径必须位于localhtml目录之内
                    String localHtmlRoot = FileDownloadUtils.getDefaultSaveRootPath() + "/localhtml";
                    // Entries whose key or file id resolve outside these folders are skipped, e.g.
                    // a key of "../x" gives a package folder outside localhtml.
                    if (!isInsideFolder(localHtmlRoot, zipFilePath)
                            || !isInsideFolder(localHtmlRoot, folderPath0)
                            || !isInsideFolder(folderPath0, folderPath)) {
                        continue;
                    }
                    //如果临时文件存在就删除，为了方便去重新下载
                    String temppacket = FileDownloadUtils.getTempPath(zipFilePath);
                    File tempFile = new File(temppacket);
                    if (tempFile.exists()) {
                        FileUtils.deleteFolderFile(temppacket, true);
                    }
                    // If the key folder exists with this version's folder, nothing is downloaded;
                    // if the key folder lacks it, the whole key folder, with any older version, is
                    // deleted before downloading; if the key folder is missing, it is downloaded.
                    File folderFile = new File(folderPath0);
                    if (folderFile.exists()) {
                        File file = new File(folderPath);
                        //如果解压的文件夹不存在那么就重新下载并解压
                        if (!file.exists()) {
                            FileUtils.deleteFolderFile(folderPath0, true);
                            dwonloadFile(url, zipFilePath, folderPath);
                        }
                    } else {
                        dwonloadFile(url, zipFilePath, folderPath);
                    }

                    // The zip is removed after each entry, whether or not this entry downloaded
                    // anything.
                    File zipFile = new File(zipFilePath);
                    if (zipFile.exists()) {
                        FileUtils.deleteFolderFile(zipFilePath, true);
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void unused) {
                super.onPostExecute(unused);
                // Runs on the main thread after every entry has been processed.
                initBottomData();
            }

        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private static boolean isInsideFolder(String basePath, String path) {
        try {
            // Canonical paths resolve ".." segments and symbolic links before the comparison.
            String base = new File(basePath).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // The base plus a separator must be a prefix, so the base itself and a sibling such as
            // "/a/localhtml2/x" under base "/a/localhtml" both return false.
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            // A path that can't be resolved is treated as outside, so its entry is skipped.
            return false;
        }
    }

    private void dwonloadFile(String url, String zipFilePath, String folderPath) {
        // Logs that the version folder is missing before the download starts.
        LogUtils.paintE(true, folderPath + "不存在，开始下载...", this);
        // This must run off the main thread, because await blocks until one of completed, error or
        // warn counts the latch down from 1. An error or an interrupt still falls through to
        // extraction below. There an IOException is caught and printed, and the version folder is
        // deleted so that a later start downloads it again.
        CountDownLatch latch = new CountDownLatch(1);
        FileDownloader.getImpl().create(url)
                .setPath(zipFilePath)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        latch.countDown();
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        latch.countDown();
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        latch.countDown();
                    }
                }).start();

        try {
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // A missing or unreadable zip, e.g. after a failed download, makes the ZipFile constructor
        // throw, which leads to the catch below.
        try (ZipFile zipFile = new ZipFile(new File(zipFilePath))) {
            Enumeration emu = zipFile.entries();
            byte[] buffer = new byte[1024];
            int readLength = 0;
            while (emu.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) emu.nextElement();
                //跳过指向解压目录之外的条目
                if (("/" + entry.getName() + "/").contains("/../")) {
                    continue;
                }
                // Directory entries only create folders; their contents come from separate file
                // entries.
                if (entry.isDirectory()) {
                    //设置指定的解压缩文件夹路径
                    String fullZipDirName = folderPath + "/" + entry.getName();
                    // Directory names are used as read from the archive, the same as file names.
                    new File(fullZipDirName).mkdirs();
                    continue;
                }
                // The version folder is created before the first file is written.
                File objFile = new File(folderPath);
                if (!objFile.exists()) {
                    objFile.mkdirs();
                }
                // Builds the output path for the entry under folderPath.
                String fullZipFileName = FileDownloadUtils.getTargetFilePath(folderPath, true, entry.getName());
                File itemFile = new File(fullZipFileName);
                itemFile.createNewFile();

                // Both streams close after each entry; data is copied in chunks of up to 1024
                // bytes through the shared buffer.
                try (OutputStream os = new BufferedOutputStream(new
                        FileOutputStream(fullZipFileName));
                     InputStream is = new BufferedInputStream(zipFile.getInputStream(entry))) {

                    while ((readLength = is.read(buffer, 0, 1024)) != -1) {
                        os.write(buffer, 0, readLength);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Only the version folder is removed and the key folder stays, so downloadAndZip finds
            // the key folder without this version on the next start and downloads again.
            if (new File(folderPath).exists()) {
                FileUtils.deleteFolderFile(folderPath, true);
            }
        }
    }

    private void initBottomData() {
        try {
            // The 50 ms pause runs on whatever thread calls this method, and an interrupt is
            // ignored.
            Thread.sleep(50);
        } catch (Exception e) {
        }
        // The "extInfo" extra is forwarded to the home screen and also posted on EventBus under
        // "notification_wx_share_open_business" before this screen finishes.
        Intent intent = StartActivityTools.getActivityIntent(this, "HomeActivity");
        intent.putExtra("extInfo", getIntent().getStringExtra("extInfo"));
        startActivity(intent);
        EventBus.getDefault().post(new EventBusObject("notification_wx_share_open_business", getIntent().getStringExtra("extInfo")));
        this.finish();
    }

    private void checkAppVersion() {
        // Sent with empty headers and the parameters "mobileType" set to "ANDROID" and "appKey".
        LinkedMap headers = new LinkedMap();
        Map params = new LinkedMap();
        params.put("mobileType", "ANDROID");
        params.put("appKey", UnificationManagementAppImp.getAppImp().getCurrentAppKey());
        RegisterRequestApi.checkAppVersion(headers, params, new RequestListener<BaseResponse<Map<String, Object>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, Object>, String> result) {
                // Null, invalid or dataless responses also go on to the login check, so a failed
                // version check never stops startup.
                if (result != null) {
                    if (result.isVaild()) {
                        Map<String, Object> dataMap = result.getData();
                        if (dataMap != null) {
                            String oldversion = UnificationManagementAppImp.getAppImp().getVersionName();
                            String version = StringUtils.nullToString(dataMap.get("releaseVersion"));
                            if (!StringUtils.isBlank(version) && !StringUtils.isBlank(oldversion)) {
                                // The update prompt appears only when both version strings are
                                // non-blank and the installed name is lower than the release when
                                // compared part by part. Every other case goes on to the login check.
                                if (StringUtils.compareVersion(oldversion, version) < 0) {
                                    HintDialog hintDialog = new HintDialog(WelComeActivity.this, StringUtils.nullToString(dataMap.get("releaseContent")), false, true);
                                    // Confirming the hint opens the update dialog, and that
                                    // dialog's callback closes this screen; cancelling the hint
                                    // goes on to the login check instead.
                                    hintDialog.tipShow(new BaseDialog.TipCallBack() {
                                        @Override
                                        public void tipCallBack(Object result) {
                                            // "releaseFileSize" is read from the map as a Double
                                            // and unboxed to a double.
                                            double size = (double) dataMap.get("releaseFileSize");
                                            UpdateAppDialog updateAppDialog = new UpdateAppDialog(WelComeActivity.this, StringUtils.nullToString(dataMap.get("releaseFileId")), size);
                                            updateAppDialog.tipShow(new BaseDialog.TipCallBack() {
                                                @Override
                                                public void tipCallBack(Object result) {
                                                    finish();
                                                }
                                            });
                                        }
                                    });
                                    hintDialog.setCancelCallBack(new BaseDialog.CancelCallBack() {
                                        @Override
                                        public void cancelCallBack(Object result) {
                                            checkUserLoginStatus();
                                        }
                                    });
                                } else {
                                    checkUserLoginStatus();
                                }
                            } else {
                                checkUserLoginStatus();
                            }

                        } else {
                            checkUserLoginStatus();
                        }
                    } else {
                        checkUserLoginStatus();
                    }
                } else {
                    checkUserLoginStatus();
                }
            }
        });
    }

    private void getWXConfig() {
        // Sent with empty headers and only "appKey"; a non-null data map is all that's needed to
        // go on.
        LinkedMap headers = new LinkedMap();
        Map params = new LinkedMap();
        params.put("appKey", UnificationManagementAppImp.getAppImp().getCurrentAppKey());
        RegisterRequestApi.getWXConfig(headers, params, new RequestListener<BaseResponse<Map<String, String>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, String>, String> result) {
                if (result != null) {
                    Map<String, String> currentuserMap = result.getData();
                    if (currentuserMap != null) {
                        String integrateConfig = currentuserMap.get("integrateConfig");
                        try {
                            // "integrateConfig" holds a JSON string; optString gives an empty
                            // string when "appId" is missing.
                            JSONObject jsonObject = new JSONObject(integrateConfig);
                            String appId = jsonObject.optString("appId");
                            // The app id and "integrateId" are saved before the api is registered,
                            // and any exception while parsing is swallowed, so nothing is saved or
                            // registered then.
                            ShareInfo.newInstance(WelComeActivity.this).put("wxAppId", appId);
                            ShareInfo.newInstance(WelComeActivity.this).put("integrateId", currentuserMap.get("integrateId"));
                            WXApiUtils.getInstance(WelComeActivity.this).registWXApi(appId);
                        } catch (Exception e) {
                        }
                    }
                }
            }

        });
    }

    /**
     * Handles three intent kinds: a shared stream, a view link, and any other intent, which shows
     * its extras in a dialog.
     */
    private void getShareImageUri() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle b = intent.getExtras();
            String action = intent.getAction();
            if (Intent.ACTION_SEND.equals(action)) {
                if (b != null && b.containsKey(Intent.EXTRA_STREAM)) {
                    Uri uri = (Uri) b.getParcelable(Intent.EXTRA_STREAM);
                    if (uri != null) {
                        List<String> paths = new ArrayList<String>();
                        // The resolved file path is stored in ExtraDataUtil under this class's
                        // simple name and "sys_share_file".
                        String realPath = UnificationManagementAppImp.getAppImp().getRealPathFromURI(uri);
                        ExtraDataUtil.getInstance().put(getClass().getSimpleName(), "sys_share_file", realPath);
                    }
                }
            } else if (Intent.ACTION_VIEW.equals(action)) {
                Uri uri = intent.getData();
                if (uri != null) {
                    // The query parameters "a" and "b" are only logged.
                    String a = uri.getQueryParameter("a");
                    String b1 = uri.getQueryParameter("b");
                    LogUtils.paintE(true, "a=" + a, this);
                    LogUtils.paintE(true, "b=" + b1, this);
                }
            } else {
                StringBuffer sb = new StringBuffer();
                if (b != null) {
                    for (String key : b.keySet()) {
                        // The three push keys are left out, and every other extra is written as
                        // "key=value" on its own line.
                        if ("_push_msgid".equals(key) || "_push_notifyid".equals(key) || "_push_cmd_type".equals(key)) {
                        } else {
                            sb.append(key + "=" + b.get(key) + "\n");
                        }
                    }
                }
                // If there is no "attach" extra, StringBuffer.append adds the text "null".
                sb.append(getIntent().getStringExtra("attach"));
                LogUtils.paintE(true, "attach=" + getIntent().getStringExtra("attach"), this);
                HintDialog hintDialog = new HintDialog(WelComeActivity.this, sb.toString(), true);
                hintDialog.tipShow(new BaseDialog.TipCallBack() {
                    @Override
                    public void tipCallBack(Object result) {
                        // Confirming the dialog starts the permission request, which in turn
                        // begins the navigation chain.
                        requestPermission();
                    }
                });
            }

        }
    }
}
