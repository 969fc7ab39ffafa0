/*
 * Gives module hooks a shared base. onCreate stores the BaseApplication, and the helpers read
 * through it, so they must not be called before onCreate. The login is a JSON text kept in
 * ShareInfo under login_token_info. Each getLoginTokenInfo* getter pulls one field from that text,
 * or from JSON the caller passes in when that is not blank. getHeader builds request headers from
 * the settings file's app key and the token, and parseJson walks dotted paths through JSON texts.
 */
package com.cytalin.unificationroot.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cytalin.instantmessage.base.utils.PropertiesUtil;
import com.cytalin.instantmessage.base.utils.ShareInfo;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What every module hook shares: the application, the stored login (the server's login answer,
 * kept as JSON under "login_token_info"), the settings file and small device helpers.
 */
public class BaseIApplicationImp implements IApplication {
    private static final String LOGIN_TOKEN_INFO = "login_token_info";

    private BaseApplication application;
    private IApplication iApplication;

    @Override
    public void onCreate(IApplication iApplication, BaseApplication baseApplication) {
        this.iApplication = iApplication;
        this.application = baseApplication;
    }

    @Override
    public void callBackAppStatus(boolean isActivity) {
    }

    @Override
    public Map<String, String> getHeader() {
        // LinkedHashMap keeps App-Key ahead of Authorization when the headers are iterated.
        Map<String, String> header = new LinkedHashMap<>();
        header.put("App-Key", getCurrentAppKey());
        // nullToString is applied because the token lookup returns null when the login info is
        // blank, cannot be parsed or has no token.
        header.put("Authorization", StringUtils.nullToString(getLoginTokenInfoToken("")));
        return header;
    }

    /**
     * A cached pool starts a new thread whenever none is idle, so queued tasks run at the same
     * time rather than in turn. Being static, the pool is shared by every hook.
     */
    private static final java.util.concurrent.ExecutorService EXECUTOR = java.util.concurrent.Executors.newCachedThreadPool();

    /** Runs work off the main thread (network logins, push tokens). */
    public void execRunnable(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }

    public BaseApplication getApplication() {
        return application;
    }

    public int getActivityCount() {
        // Throws NullPointerException if it is called before onCreate has stored the application.
        return application.getActivityCount();
    }

    /** Image options shared by the modules' image loaders. */
    protected DisplayImageOptions.Builder getBuilder() {
        // Each call returns a new Builder, so every caller can add its own images and build
        // without affecting the others.
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true);
    }

    /************ settings file ************/

    public String getValueByKeyFromProperties(String key) {
        // Reads the key from config.properties through PropertiesUtil. The application is needed
        // here, so call this only after onCreate.
        return PropertiesUtil.readData(application, key, BaseApplication.config_file_path);
    }

    public String getCurrentAppKey() {
        return getValueByKeyFromProperties("appKey");
    }

    /************ login ************/

    public boolean isLogin() {
        return ShareInfo.newInstance(application).getBoolean("islogin");
    }

    public String getUserId() {
        return ShareInfo.newInstance(application).getString("userId");
    }

    /** The given login info, or the stored one when it is blank. */
    public String getLoginTokenInfo(String loginTokenInfo) {
        // A caller that already holds a login answer passes it in, and otherwise the saved copy is
        // read. The getters below therefore work both on a fresh response and on a stored session.
        if (!StringUtils.isBlank(loginTokenInfo)) {
            return loginTokenInfo;
        }
        return ShareInfo.newInstance(application).getString(LOGIN_TOKEN_INFO);
    }

    /** One field of the login info (see getLoginTokenInfo), or null. */
    public String getLoginTokenInfoValue(String loginTokenInfo, String key) {
        String json = getLoginTokenInfo(loginTokenInfo);
        if (StringUtils.isBlank(json)) {
            return null;
        }
        try {
            // Both a parse error and a text that is not a JSON object throw here, and the catch
            // turns either into null.
            JsonElement value = JsonParser.parseString(json).getAsJsonObject().get(key);
            // Strings and numbers come back as text, so {"token":"ab1"} gives ab1 and
            // {"enterpriseId":7} gives 7. Objects and arrays come back as their JSON text, and a
            // missing key or JSON null gives null.
            return value == null || value.isJsonNull() ? null : value.isJsonPrimitive() ? value.getAsString() : value.toString();
        } catch (RuntimeException e) {
            return null;
        }
    }

    public String getLoginTokenInfoToken(String loginTokenInfo) {
        return getLoginTokenInfoValue(loginTokenInfo, "token");
    }

    public String getLoginTokenInfoIdentityId(String loginTokenInfo) {
        return getLoginTokenInfoValue(loginTokenInfo, "identityId");
    }

    public String getLoginTokenInfoEnterpriseId(String loginTokenInfo) {
        return getLoginTokenInfoValue(loginTokenInfo, "enterpriseId");
    }

    public String getLoginTokenInfoEnterpriseName(String loginTokenInfo) {
        return getLoginTokenInfoValue(loginTokenInfo, "enterpriseName");
    }

    public String getLoginTokenInfoRealName(String loginTokenInfo) {
        return getLoginTokenInfoValue(loginTokenInfo, "realName");
    }

    public String getLoginTokenInfoAvator(String loginTokenInfo) {
        return getLoginTokenInfoValue(loginTokenInfo, "userPhoto");
    }

    public String getLoginTokenInfoBusinessUrl(String loginTokenInfo) {
        return getLoginTokenInfoValue(loginTokenInfo, "businessGatewayUrl");
    }

    public String getLoginTokenInfoMessageGatewayUrl(String loginTokenInfo) {
        return getLoginTokenInfoValue(loginTokenInfo, "messageGatewayUrl");
    }

    public String getLoginTokenInfoMessageCenterGatewayUrl(String loginTokenInfo) {
        return getLoginTokenInfoValue(loginTokenInfo, "messageCenterGatewayUrl");
    }

    /** Forgets the logged-in user. */
    public void clearLoginUserInfo() {
        // Only these four keys are reset. Setting islogin to false is what makes isLogin return
        // false.
        ShareInfo shareInfo = ShareInfo.newInstance(application);
        shareInfo.put("islogin", false);
        shareInfo.put("userId", "");
        shareInfo.put("token", "");
        shareInfo.put(LOGIN_TOKEN_INFO, "");
    }

    /************ helpers ************/

    /** Sets the page number parameter of a paged request. */
    public void getPageNum(Map<String, String> params, int pageNum) {
        // Writes into params and replaces any earlier pageNum, so page 3 is stored as "3".
        params.put("pageNum", String.valueOf(pageNum));
    }

    /** The value at a dotted path ("share.shareUrl") of a JSON text, as type, or null. */
    public <T> T parseJson(String json, String path, Class<T> type) {
        try {
            JsonElement element = JsonParser.parseString(json);
            // Each dot-separated key steps one level down. "share.shareUrl" on
            // {"share":{"shareUrl":"u"}} reaches "u", and a step onto a missing key or a
            // non-object ends in null.
            for (String key : path.split("\\.")) {
                if (element == null || !element.isJsonObject()) {
                    return null;
                }
                element = element.getAsJsonObject().get(key);
            }
            // Gson converts the last element to the given type. A mismatch throws
            // JsonSyntaxException, which the catch below turns into null.
            return element == null || element.isJsonNull() ? null : new Gson().fromJson(element, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public String getApplicationName() {
        return application.getApplicationInfo().loadLabel(application.getPackageManager()).toString();
    }

    public String getVersionName() {
        try {
            return application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed, and the branch is here only because the
            // checked exception has to be caught.
            return "";
        }
    }

    /** Opens this app's page of the system settings (to grant a permission). */
    public void getAppDetailSettingIntent(Activity activity, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI tells the settings screen which app's details page to open.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, requestCode);
    }

    /** Starts another installed app by its package name, if it is installed. */
    public void openApp(String packageName) {
        Intent intent = application.getPackageManager().getLaunchIntentForPackage(packageName);
        // getLaunchIntentForPackage gives null when the package is missing or has no launcher
        // activity, and then nothing is started.
        if (intent != null) {
            // Needed because startActivity is called on the application context rather than on an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            application.startActivity(intent);
        }
    }

    public void hideSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) application.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view's window token tells the input manager which window's keyboard to close.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void showSoftKeyboard(View view) {
        // Focus comes first because showSoftInput acts on the view that currently has input focus.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) application.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /** The value at a dotted path of the app's settings JSON (kept under the app key at start), as type, or null. */
    public <T> T parseJson(String path, Class<T> type) {
        // The ShareInfo key is the app key itself, the appKey value from config.properties. The
        // JSON stored under that key is then walked along path.
        return parseJson(ShareInfo.newInstance(application).getString(getCurrentAppKey()), path, type);
    }

    public void getAppDetailSettingIntent(Activity activity) {
        // Uses request code 0 for callers that do not read the result.
        getAppDetailSettingIntent(activity, 0);
    }

    /** The given share-center token info, or the stored one ("share_token_info") when it is blank. */
    public String getShareTokenInfo(String shareTokenInfo) {
        if (!StringUtils.isBlank(shareTokenInfo)) {
            return shareTokenInfo;
        }
        return ShareInfo.newInstance(application).getString("share_token_info");
    }
}
