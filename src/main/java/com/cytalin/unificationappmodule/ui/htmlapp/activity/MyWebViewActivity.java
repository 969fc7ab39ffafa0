/*
 * Hosts an H5 page in a BridgeWebView and acts as its native side. onCreate reads the intent
 * extras, builds the final URL (a token path segment or query parameter, plus optional extra
 * parameters), and sets up the action bar, the location helper and text-to-speech. Page calls
 * arrive as named handlers in the RegisterListener installed by setListener. It dispatches on the
 * handler name and, for myNativeCustomKey, on the entity's type, then answers through
 * registerHandler.sendToJs, often later from a request, permission prompt or child activity.
 * Permission results, activity results, EventBus events and local broadcasts tagged with
 * localTargetClass all feed the same JS channel. Several handlers replace loginTokenInfo at
 * runtime.
 */
package com.cytalin.unificationappmodule.ui.htmlapp.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Picture;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.search.core.PoiInfo;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CustomWebChromeClient;
import com.google.gson.Gson;
import com.heytap.mcssdk.PushManager;
import com.cytalin.commonunification.activity.WebViewBaseActivity;
import com.cytalin.commonunification.app.CommonApplication;
import com.cytalin.commonunification.dialog.CallPhoneDialog;
import com.cytalin.commonunification.dialog.HintDialog;
import com.cytalin.commonunification.dialog.RecordVoiceDialog;
import com.cytalin.commonunification.utils.BridgeDataEntity;
import com.cytalin.commonunification.utils.CallHandler;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.DakaMapHelper;
import com.cytalin.commonunification.utils.H5ViewUtils;
import com.cytalin.commonunification.utils.LDFileAccessor;
import com.cytalin.commonunification.utils.MobileContactGenerator;
import com.cytalin.commonunification.utils.PermissionUtil;
import com.cytalin.commonunification.utils.RegisterHandler;
import com.cytalin.commonunification.utils.TimerUtil;
import com.cytalin.commonunification.utils.UserInfoUtils;
import com.cytalin.commonunification.utils.wxutil.WXApiUtils;
import com.cytalin.huaweipushmodule.HuaweiConnectUtil;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.task.AsyncTask;
import com.cytalin.instantmessage.base.utils.ColorUtil;
import com.cytalin.instantmessage.base.utils.DisplayUtil;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.instantmessage.base.utils.FileUtils;
import com.cytalin.instantmessage.base.utils.LogUtils;
import com.cytalin.instantmessage.base.utils.MapUtil;
import com.cytalin.instantmessage.base.utils.PinyinUtil;
import com.cytalin.instantmessage.base.utils.ShareInfo;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.modulebridgelibrary.activity.PickUserListActivity;
import com.cytalin.unificationapilibrary.card.CardRequestApi;
import com.cytalin.unificationapilibrary.card.entity.Member;
import com.cytalin.unificationapilibrary.commonapi.CommonRequestApi;
import com.cytalin.unificationapilibrary.commonapi.config.CommonHttpConfig;
import com.cytalin.unificationapilibrary.im.chat.ImChatRequestApi;
import com.cytalin.unificationapilibrary.im.contact.ImContactRequestApi;
import com.cytalin.unificationapilibrary.im.contact.entity.ImAccountEntity;
import com.cytalin.unificationapilibrary.login.db.dbservice.DbCompanyService;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationapilibrary.mobileapi.entity.MobileContactEntity;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbIdentityService;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserImAccountService;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbIdentityEntity;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationapilibrary.user.livedata.UserViewModel;
import com.cytalin.unificationappmodule.R;
import com.cytalin.unificationappmodule.app.UnificationAppModuleApplication;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.cytalin.unificationmanagement.library.customview.KeyboardListenRelativeLayout;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;
import com.cytalin.unificationmanagement.library.customview.ShapeLinearLayout;
import com.cytalin.unificationmanagement.library.customview.SystemUtil;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationroot.event.EventBusObject;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONArray;
import org.json.JSONObject;

public class MyWebViewActivity extends WebViewBaseActivity {
    /**
     * onCreate overwrites this with the extra, so it can become null. onCreate treats null or
     * blank the same as "0", which means the token is appended.
     */
    private String tokenFlag = "0";// 0.url后拼接token,1.不拼接

    /**
     * Passed through unchanged from the intent into the userInfo reply as its "disable" entry.
     */
    private String disable;
    /**
     * When it equals "memorandum", users sent back for jumpOrganization are identified by userId
     * instead of identityId; any other value, blank included, uses identityId.
     */
    private String business;

    private NetStatusView net_status_view;
    private KeyboardListenRelativeLayout rl_key_board;
    private LinearLayout linear_actionbar;
    private RelativeLayout rel_action_bar;
    private TextView tv_open_view;
    protected ShapeLinearLayout linear_webview;

    /**
     * Optional map from the intent. Its appNo chooses the label and click action of tv_open_view.
     * Its h5LocalKey, h5LocalUrl, loadPath and enterpriseId feed the pages that button opens. When
     * the map is null the button is hidden, so the click handler that reads the map cannot fire.
     */
    private Map<String, String> viewParams;
    /**
     * Only "tab" changes behaviour: it skips the immediate page load in onCreate, which leaves
     * loading to a later childCall.
     */
    private String activity_type;
    /**
     * True when the screen is hosted as a dialog. It hides the native action bar, reports zero nav
     * paddings in userInfo, and suppresses the showIndex event in onDestroy.
     */
    private boolean showDialogFlag = false;
    /**
     * "0" hides the native action bar and "1" or "2" show it. Any other value, including null,
     * leaves the layout's default visibility.
     */
    private String showNativeActionbar;
    /**
     * onCreate replaces this with the extra, which may be null. The userInfo handler restores "1"
     * when it is blank before sending it to the page.
     */
    private String showBackFlag = "1";
    private String nativeTitle;
    /**
     * Set by the getContacts bridge call. While it is true, every onRestart asks for the contacts
     * permission again. The granted branch of checkPermissionResult clears it before reading the
     * contacts, so one request yields one contact reply.
     */
    private boolean getContactFlag = false;
    /**
     * Set by getAddressBookData. Once contacts permission is granted, and only if getContactFlag
     * is false, the contact picker opens with request code 1000. It is never reset here.
     */
    private boolean importContactFlag = false;
    /**
     * The opener's aClass extra. back() puts it into the local broadcasts it sends, so only the
     * opener instance with that tag acts on the result.
     */
    private String targetClass;
    /**
     * Starts as "faceTrace" but is replaced by the extra, which is null when absent. A null or
     * "faceTrace" value grants page permission requests; any other value denies them.
     */
    private String openCamera = "faceTrace";
    /**
     * A random 32-character tag for this instance. Child screens receive it as their aClass extra,
     * and onBroadcastReceived ignores any broadcast that does not carry it.
     */
    private String localTargetClass;
    /**
     * Raw params extra. The userInfo reply forwards it as its params entry when it is not blank.
     */
    private String params;
    /**
     * Location helper created in onCreate. dingWei starts a fix. The callback sends lng/lat to the
     * page and then destroys the helper.
     */
    private DakaMapHelper mapHelper;
    /**
     * Latest code taken from the login and bind events. It is paired with the integrateId stored
     * in ShareInfo before being sent to the page.
     */
    private String code;
    private boolean mIsRelease = false;
    private TextToSpeech textToSpeech;// TTS对象
    /**
     * Set to true only when the engine's init callback reports SUCCESS, and false on any other
     * status.
     */
    private boolean initTextToSpeechFlag = false;


    /**
     * Stored by the forward bridge call. taskForward reads it later, when card_detail_task_forward
     * arrives after users have been picked.
     */
    private String taskId;

    /**
     * Registered with LocalBroadcastManager in onCreate and unregistered in onDestroy. Every
     * intent it gets goes to onBroadcastReceived, which filters by aClass.
     */
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onBroadcastReceived(intent);
        }
    };

    /**
     * Reads all configuration from the intent and creates the web view and bridge helpers. It then
     * shapes the action bar and the URL, registers for EventBus and local broadcasts, prepares
     * location and speech, and loads the page unless it is opened as a tab.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be inflated before initView looks up its views.
        setContentView(R.layout.webview_activity);

        activity_type = getIntent().getStringExtra("activity_type");
        // The field's own value is the default, so a missing extra keeps false.
        showDialogFlag = getIntent().getBooleanExtra("showDialogFlag", showDialogFlag);
        supportZoom = getIntent().getBooleanExtra("supportZoom", false);
        showNativeActionbar = getIntent().getStringExtra("showNativeActionbar");
        showBackFlag = getIntent().getStringExtra("showBackFlag");
        nativeTitle = getIntent().getStringExtra("nativeTitle");
        setNativeTitle = getIntent().getBooleanExtra("setNativeTitle", false);
        tokenFlag = getIntent().getStringExtra("tokenFlag");
        disable = getIntent().getStringExtra("disable");

        // nullToString keeps url non-null, so the contains checks and concatenations below cannot
        // throw when the extra is missing.
        url = StringUtils.nullToString(getIntent().getStringExtra("url"));
        targetClass = getIntent().getStringExtra("aClass");
        openCamera = getIntent().getStringExtra("openCamera");
        business = StringUtils.nullToString(getIntent().getStringExtra("business"));

        // A fresh tag for each instance, so results addressed to one instance's children never
        // trigger another instance's receiver.
        localTargetClass = StringUtils.getRandomString(32);
        msgHistoryId = StringUtils.nullToString(getIntent().getStringExtra("msgHistoryId"));
        // appendParam is applied to the URL only when this flag is true and the map is non-empty.
        boolean appendParams = getIntent().getBooleanExtra("appendParams", false);
        Map<String, String> appendParam = (Map) getIntent().getSerializableExtra("appendParam");
        params = getIntent().getStringExtra("params");
        viewParams = (Map) getIntent().getSerializableExtra("viewParams");
        // initView creates webView, so it must run before RegisterHandler and CallHandler are
        // built around that view.
        initView(savedInstanceState);
        loginTokenInfo = getIntent().getStringExtra("loginTokenInfo");
        // A non-blank connector switches the token from a path segment to an "&token=" query
        // parameter.
        String connector = getIntent().getStringExtra("connector");
        // The handler receives the login info from this moment. Branches that later replace
        // loginTokenInfo call setLoginTokenInfo to keep it in step.
        registerHandler = new RegisterHandler(this, webView, loginTokenInfo);
        registerHandler.setLocalaClass(localTargetClass);
        callHandler = new CallHandler(this, webView);
        // The overridden setListener dereferences webView, registerHandler, callHandler and the
        // looked-up views, so all of them are assigned before this call.
        super.onCreate(savedInstanceState);

        // In dialog mode the native bar is always hidden, whatever showNativeActionbar says.
        if (!showDialogFlag) {
            if ("0".equals(showNativeActionbar)) {
                linear_actionbar.setVisibility(View.GONE);
            } else if ("1".equals(showNativeActionbar)) {
                linear_actionbar.setVisibility(View.VISIBLE);
                setLightStatusBar(R.id.view_actionbar_status);
            } else if ("2".equals(showNativeActionbar)) {
                linear_actionbar.setVisibility(View.VISIBLE);
                rel_action_bar.setVisibility(View.GONE);
                setLightStatusBar(R.id.view_actionbar_status);
            }

            // All the calls below pass true, so the status bar ends up light whatever
            // activity_type or url holds.
            setLightStatusBar(this, true);

            if ("tab".equals(activity_type)) {
                setLightStatusBar(this, true);
            } else {

                if (url.contains("main")) {
                    setLightStatusBar(this, true);
                } else if (url.contains("mobile")) {
                    setLightStatusBar(this, true);
                } else if (url.contains("enterprise")) {
                    setLightStatusBar(this, true);
                }
            }
        } else {
            linear_actionbar.setVisibility(View.GONE);
        }

        // With tokenFlag blank or "0", the login token is URL-encoded and appended. For example,
        // without a connector, "/page" becomes "/page/<encoded token>". With a connector,
        // "/page?x=1" becomes "/page?x=1&token=<encoded token>". A tokenFlag of "1" leaves the URL
        // as it is.
        if (StringUtils.isBlank(tokenFlag) || "0".equals(tokenFlag)) {
            if (StringUtils.isBlank(connector)) {
                // Personal and other user types produce the same appended form.
                if ("personal".equals(ShareInfo.newInstance(MyWebViewActivity.this).getString("user_type"))) {
                    url = url + "/" + Uri.encode(UnificationAppModuleApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));
                } else {
                    url = url + "/" + Uri.encode(UnificationAppModuleApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));

                }
            } else {

                if ("personal".equals(ShareInfo.newInstance(MyWebViewActivity.this).getString("user_type"))) {
                    url = url + "&token=" + Uri.encode(UnificationAppModuleApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));

                } else {
                    url = url + "&token=" + Uri.encode(UnificationAppModuleApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));

                }
            }
        }

        /**
         * 当前附加参数
         */
        if (appendParams) {
            // Builds a query string from appendParam. It starts with "?" if the URL has none yet,
            // otherwise "&", then each key=value pair followed by "&". For example, url "/p?a=1"
            // with {b:2, c:3} becomes "/p?a=1&b=2&c=3".
            if (appendParam != null && !appendParam.isEmpty()) {
                StringBuilder sb = new StringBuilder();
                if (!url.contains("?")) {
                    sb.append("?");
                } else {
                    sb.append("&");
                }
                for (String key : appendParam.keySet()) {
                    sb.append(key + "=" + appendParam.get(key));
                    sb.append("&");
                }
                // lastIndexOf finds the "&" that was appended last, so the substring drops only
                // that trailing separator. The map is non-empty, so at least one "&" exists.
                String param = sb.substring(0, sb.lastIndexOf("&"));
                if (!StringUtils.isBlank(param)) {
                    url = url + param;
                }
            }

        }

        // appNo picks the button label. A blank or unlisted appNo hides the button. The listed
        // values 1-5 and 7 match the ones the click handler in setListener acts on.
        if (viewParams != null) {
            String appNo = viewParams.get("appNo");
            if (StringUtils.isBlank(appNo)) {
                tv_open_view.setVisibility(View.GONE);
            } else {
                tv_open_view.setVisibility(View.VISIBLE);
                if ("1".equals(appNo)) {
                    tv_open_view.setText("去加入单位");
                } else if ("2".equals(appNo)) {
                    tv_open_view.setText("点击创建单位");
                } else if ("3".equals(appNo)) {
                    tv_open_view.setText("点击添加日程");
                } else if ("4".equals(appNo)) {
                    tv_open_view.setText("查看待办任务");
                } else if ("5".equals(appNo)) {
                    tv_open_view.setText("创建组织机构");
                } else if ("7".equals(appNo)) {
                    tv_open_view.setText("添加单位人员");
                } else {
                    tv_open_view.setVisibility(View.GONE);
                }
            }

        } else {
            tv_open_view.setVisibility(View.GONE);
        }


        // This registration lets onEventMainThread receive events. onDestroy undoes it.
        EventBus.getDefault().register(this);

        UnificationAppModuleApplication.getAppImp().getApplication().initQb(null);
        // Tab-hosted instances skip the load here. childCall is public and loads the prepared url
        // whenever it is invoked.
        if (!"tab".equals(activity_type)) {
            childCall();
        }
        // The filter's only action is the empty string, which matches the new Intent("")
        // broadcasts that back() sends.
        IntentFilter broadReceiverFilter = new IntentFilter();
        broadReceiverFilter.addAction("");
        LocalBroadcastManager.getInstance(MyWebViewActivity.this).registerReceiver(broadcastReceiver, broadReceiverFilter);
        LogUtils.paintE(true, "url=" + url, MyWebViewActivity.this);


        // The callback fires after dingWei, which is called from requestPermissionLoc or from a
        // granted location permission. A null result is ignored and leaves the helper running.
        mapHelper = new DakaMapHelper(this, new DakaMapHelper.DingweiListener() {
            @Override
            public void dingweiInfo(PoiInfo locationInfo) {
                if (locationInfo != null) {
                    // LinkedMap keeps insertion order, so the JSON lists lng before lat.
                    Map<String, String> data = new LinkedMap();
                    data.put("lng", "" + locationInfo.location.longitude);
                    data.put("lat", "" + locationInfo.location.latitude);

                    Gson gson = new Gson();
                    String json = gson.toJson(data);
                    LogUtils.paintE(true, "location data=" + json, this);
                    if (!StringUtils.isBlank(json)) {
                        registerHandler.sendToJs("myNativeCustomKey", json);
                    }
                    // The helper is destroyed after the first non-null fix has been delivered to
                    // the page.
                    mapHelper.onDestroy();
                }
            }
        });

        // The engine initialises asynchronously. onInit records the outcome in
        // initTextToSpeechFlag and, on success, sets the language and the progress listener.
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    initTextToSpeechFlag = true;
                    // Locale.US is requested first. If data is missing or the language is
                    // unsupported, the same locale is set again together with pitch and rate 1.0,
                    // which are the normal values.
                    int result = textToSpeech.setLanguage(Locale.US);
                    if (result == TextToSpeech.LANG_MISSING_DATA
                            || result == TextToSpeech.LANG_NOT_SUPPORTED){
                        textToSpeech.setLanguage(Locale.US);
                        textToSpeech.setPitch(1.0f);//方法用来控制音调
                        textToSpeech.setSpeechRate(1.0f);//用来控制语速
                    }
                    // All three callbacks are empty, so utterance progress is never reported to
                    // the page.
                    textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                        @Override
                        public void onStart(String s) {

                        }

                        @Override
                        public void onDone(String s) {

                        }

                        @Override
                        public void onError(String s) {

                        }
                    });
                } else {
                    initTextToSpeechFlag = false;
                }

            }
        });
    }

    /**
     * Loads the prepared url and switches the status view to its has-data state right away,
     * without waiting for the page to finish.
     */
    public void childCall() {

        webView.loadUrl(url);
        net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA);
    }

    /**
     * The request code comes from PermissionUtil for READ_CONTACTS. onRequestPermissionsResult
     * passes it to checkPermissionResult. onActivityResult matches the same code when the user
     * returns from settings.
     */
    private void requestPermission() {
        int permissionCode = PermissionUtil.PermissionCode.getPermissionCode(Manifest.permission.READ_CONTACTS);
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, permissionCode);
    }

    /**
     * Runs when load progress reaches 100, from the chrome client. It only delegates to the base
     * class.
     */
    @Override
    protected void showActionbarUi() {
        super.showActionbarUi();
    }

    /**
     * Looks up the views and creates the BridgeWebView in code inside linear_webview. It tints the
     * loading icon with the theme's primary colour and logs a device-info JSON. This copy of the
     * device info is only logged; the systemInfo bridge call builds and sends its own copy.
     */
    private void initView(Bundle savedInstanceState) {
        setActionBarTitle(nativeTitle, R.id.title);
        pb_loading = (ProgressBar) findViewById(R.id.pb_loading);
        net_status_view = (NetStatusView) findViewById(R.id.net_status_view);
        rl_key_board = (KeyboardListenRelativeLayout) findViewById(R.id.rl_key_board);
        linear_actionbar = (LinearLayout) findViewById(R.id.linear_actionbar);

        tv_open_view = (TextView) findViewById(R.id.tv_open_view);

        linear_webview = (ShapeLinearLayout) findViewById(R.id.linear_webview);
        webView = new BridgeWebView(MyWebViewActivity.this);
        // removeAllViews empties the container so the new web view becomes its only child. The
        // removeView that follows finds nothing to remove.
        linear_webview.removeAllViews();
        linear_webview.removeView(webView);
        linear_webview.addView(webView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        ImageView iv_loading = (ImageView) net_status_view.findViewById(R.id.iv_loading);
        // The theme value stored under "colorRes.primary" is converted to a colour int for the
        // loading icon.
        iv_loading.setColorFilter(ColorUtil.convertToColorInt(UserInfoUtils.getThemeValue("colorRes.primary")));

        Map<String, Object> deviceInfo = new LinkedMap();
        deviceInfo.put("screenWidth", "" + DisplayUtil.widthPixels);
        deviceInfo.put("screenHeight", "" + DisplayUtil.heightPixels);
        deviceInfo.put("statusBarHeight", "" + DisplayUtil.getStatusHeight(this));
        deviceInfo.put("platform", "Android");
        deviceInfo.put("language", SystemUtil.getSystemLanguage());
        deviceInfo.put("isChiness", true);

        Map<String, Object> safeAreaInsets = new LinkedMap();
        safeAreaInsets.put("left", "0");
        safeAreaInsets.put("right", "0");
        safeAreaInsets.put("top", "" + DisplayUtil.getStatusHeight(this));
        // The bottom inset is 0 when there is no nav bar or when it is showing. Otherwise it is
        // the gap between the real and usable screen heights, converted by px2dip. For example, a
        // real height of 2340 px and a usable height of 2200 px gives px2dip(140).
        if (DisplayUtil.hasNavBar(this)) {
            if (SystemUtil.isNavigationBarShowing(this)) {
                safeAreaInsets.put("bottom", "" + "0");
            } else {
                safeAreaInsets.put("bottom", "" + DisplayUtil.px2dip(this, (DisplayUtil.screenRealHeight - DisplayUtil.heightPixels)));
            }
        } else {
            safeAreaInsets.put("bottom", "" + "0");
        }
        deviceInfo.put("safeAreaInsets", safeAreaInsets);

        Gson gson = new Gson();
        String json = gson.toJson(deviceInfo);
        LogUtils.paintE(true, "deviceInfo=" + json, this);
    }

    /**
     * Builds {integrateId, code} from the stored integrateId and the last received code and sends
     * it under an empty handler name. It returns after a toast if either value is blank.
     */
    private void test1() {
        if (StringUtils.isBlank(ShareInfo.newInstance(MyWebViewActivity.this).getString("integrateId"))
                || StringUtils.isBlank(code)) {
            ToastUtil.showToast(MyWebViewActivity.this, "无法使用微信登录");
            return;
        }
        Map<String, String> data = new LinkedMap();
        data.put("integrateId", ShareInfo.newInstance(MyWebViewActivity.this).getString("integrateId"));
        data.put("code", code);

        Gson gson = new Gson();
        String json = gson.toJson(data);
        registerHandler.sendToJs("", json);
    }

    /**
     * Fetches the login configuration for the current app key. It then stores wxAppId (the appId
     * parsed from the integrateConfig JSON, or null) and integrateId in ShareInfo, and registers
     * WXApiUtils with that id. A parse error is logged and skips the storing and registration.
     */
    private void test2() {
        Map<String, String> header = new LinkedMap();
        final Map<String, String> params = new LinkedMap();
        params.put("appKey", UnificationAppModuleApplication.getAppImp().getCurrentAppKey());
        //appKey: 应用key
        RegisterRequestApi.getWXConfig(header, params, new RequestListener<BaseResponse<Map<String, String>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, String>, String> response) {
                if (response != null) {
                    Map<String, String> data = response.getData();
                    if (data != null) {
                        String integrateConfig = data.get("integrateConfig");
                        try {

                            JSONObject integrateConfigJson = null;
                            if (!StringUtils.isBlank(integrateConfig)) {
                                integrateConfigJson = new JSONObject(integrateConfig);
                            }
                            String wxAppId = null;
                            if (integrateConfigJson != null) {
                                wxAppId = integrateConfigJson.optString("appId");
                            }
                            ShareInfo.newInstance(MyWebViewActivity.this).put("wxAppId", wxAppId);
                            ShareInfo.newInstance(MyWebViewActivity.this).put("integrateId", data.get("integrateId"));
                            WXApiUtils.getInstance(MyWebViewActivity.this).
                                    registWXApi(wxAppId);
                        } catch (Exception e) {
                            LogUtils.paintE(true, "error=" + e.getMessage(), this);
                        }

                    }
                }
            }
        });
    }

    /**
     * Installs the back icon, picture listener, web client, chrome client, bridge dispatcher,
     * keyboard listener and tv_open_view action. The base class's listeners are added last, after
     * customWebChromeClient is assigned.
     */
    @Override
    protected void setListener() {
        setActionbarIcon(R.drawable.back, R.id.left_icon, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // On each new picture, turns image loading back on and unblocks network images if
        // automatic loading was off. If loading is already on, nothing happens.
        webView.setPictureListener(new WebView.PictureListener() {
            @Override
            public void onNewPicture(WebView webView, Picture picture) {
                if (MyWebViewActivity.this.webView != null) {
                    //获得设置对象
                    boolean load = MyWebViewActivity.this.webView.getSettings().getLoadsImagesAutomatically();
                    if (!load) {
                        MyWebViewActivity.this.webView.getSettings().setLoadsImagesAutomatically(true);
                        MyWebViewActivity.this.webView.getSettings().setBlockNetworkImage(false);
                        try {
                            Thread.sleep(20);
                        } catch (Exception e) {
                            LogUtils.paintE(true, "error=" + e.getMessage(), this);
                        }
                    }
                }
            }
        });

        webView.setWebViewClient(new BridgeWebViewClient(webView) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.paintE(true, "url=====================" + url, this);
                // Lowercasing makes the brand comparison below independent of how the device
                // reports its case.
                String brand = StringUtils.nullToString(SystemUtil.getDeviceBrand()).toLowerCase();

                // For one device brand, any URL that contains "tel" anywhere is handed to the
                // system as an ACTION_VIEW intent, and returning true stops the web view from
                // loading it. This is a substring match, so a URL whose path contains "hotel" is
                // also diverted. Other URLs and other brands fall through to the bridge client.
                if ("oppo".equals(brand)) {
                    if (url.contains("tel")) {
                        Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(it);
                        return true;
                    }
                }

                // Returning the super result keeps the bridge library's own URL handling, which
                // carries the JS bridge messages.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                LogUtils.paintE(true, "url=" + s1 + ">>>>>>>>>>>>>>>>>>>>>>>>>>error=" + s, this);

            }

            @Override
            public void onLoadResource(WebView webView, String url) {
                super.onLoadResource(webView, url);
                LogUtils.paintE(true, "resource=" + url, this);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Every SSL error cancels the load instead of proceeding.
                sslErrorHandler.cancel();
            }
        });

        // Assigned to the inherited customWebChromeClient field. It is not set on webView in this
        // method.
        customWebChromeClient = new CustomWebChromeClient(this, path) {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Page titles replace the native title only when the setNativeTitle extra was
                // true.
                if (setNativeTitle) {
                    setActionBarTitle(title, com.cytalin.commonunification.R.id.title);
                }
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                LogUtils.paintE(true, consoleMessage.sourceId() + "\n第" + consoleMessage.lineNumber() + "行\n:" + consoleMessage.message(), this);
                // Returning true marks the console message as handled after it has been logged
                // with its source and line.
                return true;
            }

            // Grants every resource the page asks for when openCamera is null or "faceTrace". Any
            // other value denies the whole request.
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // Without the extra the field's default, faceTrace, holds.
                if (openCamera == null || openCamera.equals("faceTrace")) {
                    // 方法 grant()所传的参数是允许web页面使用的权限，getResources()获取web页面想要申请的权限
                    request.grant(request.getResources());
                    // 获取发起permission请求的页面地址
                    request.getOrigin();
                } else {
                    request.deny();

                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the bar hides and showActionbarUi runs. Any lower value shows the bar
                // with that value, so a reload makes it visible again.
                if (newProgress == 100) {
                    //加载完毕
                    pb_loading.setVisibility(View.GONE);
                    showActionbarUi();
                } else {
                    pb_loading.setVisibility(View.VISIBLE);
                    pb_loading.setProgress(newProgress);
                }
            }
        };

        // Central dispatch for page calls. handlerName picks the feature, and for
        // myNativeCustomKey the entity's type picks the action. Replies reuse the same handlerName
        // so the page's callback for that name receives them. Several branches reply later from a
        // request, permission or activity callback, and some never reply.
        registerHandler.setRegisterListener(new RegisterHandler.RegisterListener() {
            @Override
            public void callBack(String handlerName, final BridgeDataEntity bridgeDataEntity) {
                if ("back".equals(handlerName)) {
                    // The page decides how this screen closes. A null entity makes back() return
                    // an empty result to the opener.
                    back(bridgeDataEntity);
                } else if ("userInfo".equals(handlerName)) {
                    // Assembles the page's startup context: identity, app key, theme, version,
                    // token, device, paddings, cached business data, install flags and login info.
                    final Map<String, Object> map = new LinkedMap();
                    map.put("disable", disable);
                    map.put("userId", UnificationAppModuleApplication.getAppImp().getUserId());
                    map.put("appKey", UnificationAppModuleApplication.getAppImp().getCurrentAppKey());
                    map.put("deviceType", "3");
                    map.put("theme", ShareInfo.newInstance(MyWebViewActivity.this).getString("theme"));
                    String appVersion = ShareInfo.newInstance(MyWebViewActivity.this).getString("appVersion");
                    // The appVersion stored in ShareInfo wins. The installed version name is used
                    // only when it is blank.
                    map.put("appReleaseVersion", StringUtils.isBlank(appVersion) ? UnificationAppModuleApplication.getAppImp().getVersionName() : appVersion);
                    if (!StringUtils.isBlank(params)) {
                        map.put("params", params);
                    }

                    // This also writes the default back into the field, so later calls see "1"
                    // too.
                    if (StringUtils.isBlank(showBackFlag)) {
                        showBackFlag = "1";
                    }
                    map.put("showBackFlag", showBackFlag);

                    if ("personal".equals(ShareInfo.newInstance(MyWebViewActivity.this).getString("user_type"))) {
                        // Both user types send the same URL-encoded token.
                        map.put("token", Uri.encode(UnificationAppModuleApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo)));
                    } else {
                        map.put("token", Uri.encode(UnificationAppModuleApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo)));
                    }
                    map.put("deviceId", UserInfoUtils.getDeviceId(MyWebViewActivity.this));
                    map.put("deviceName", SystemUtil.getDeviceName(MyWebViewActivity.this));
                    // Outside dialog mode, navTopPadding is the status bar height plus 20 px,
                    // converted by px2dip. In dialog mode both paddings are "0".
                    if (!showDialogFlag) {
                        map.put("navTopPadding", "" + DisplayUtil.px2dip(MyWebViewActivity.this, (DisplayUtil.getStatusHeight(MyWebViewActivity.this) + 20)));
                        if (DisplayUtil.hasNavBar(MyWebViewActivity.this)) {
                            if (SystemUtil.isNavigationBarShowing(MyWebViewActivity.this)) {
                                map.put("navBottomPadding", "" + "0");
                            } else {
                                map.put("navBottomPadding", "" + DisplayUtil.px2dip(MyWebViewActivity.this, (DisplayUtil.screenRealHeight - DisplayUtil.heightPixels)));
                            }
                        } else {
                            map.put("navBottomPadding", "" + "0");
                        }
                    } else {
                        map.put("navTopPadding", "" + "0");
                        map.put("navBottomPadding", "" + "0");
                    }
                    // This unconditional put replaces whatever the branches above chose, so
                    // navBottomPadding in the reply is always "0".
                    map.put("navBottomPadding", "" + "0");

                    Gson gson = new Gson();
                    // Gson returns null for empty input. The null is replaced by an empty map so
                    // the puts below always have a target.
                    Map<String, Object> loginTokenInfoMap = gson.fromJson(UnificationAppModuleApplication.getAppImp().getLoginTokenInfo(loginTokenInfo), Map.class);
                    if (loginTokenInfoMap == null) {
                        loginTokenInfoMap = new LinkedMap();
                    }

                    if ("personal".equals(ShareInfo.newInstance(MyWebViewActivity.this).getString("user_type"))) {
                        // Company rows are keyed by enterpriseId followed directly by userId. The
                        // setStorage branch writes rows with the same key form.
                        CompanyEntity companyEntity = DbCompanyService.getInstance(UnificationAppModuleApplication.getAppImp().getApplication(), CompanyEntity.class)
                                .getCompany(StringUtils.nullToString(UnificationAppModuleApplication.getAppImp().getLoginTokenInfoValue(loginTokenInfo, "enterpriseId"))
                                        + UnificationAppModuleApplication.getAppImp().getUserId());
                        if (companyEntity != null) {
                            loginTokenInfoMap.put("quickEditTip", companyEntity.getEnterpriseQuickEditTip());
                            loginTokenInfoMap.put("exampleTip", companyEntity.getEnterpriseExampleTip());
                        }
                    }

                    loginTokenInfoMap.put("appName", UnificationAppModuleApplication.getAppImp().getApplicationName());
                    loginTokenInfoMap.put("version", UnificationAppModuleApplication.getAppImp().getVersionName());
                    // Reads the business data cached by the reload branch under
                    // HomeActivity/enterpriseBusinessData. It can be null before any reload has
                    // run.
                    map.put("businessData", (Map<String, String>) ExtraDataUtil.getInstance().get("HomeActivity", "enterpriseBusinessData"));
                    Map<String, Object> appInstallInfo = new LinkedMap();
                    // These install flags are fixed constants, not detected on the device.
                    appInstallInfo.put("weChatFlag", true);//是否安装微信
                    appInstallInfo.put("enterpriseWeChatFlag", false);//是否安装企业微信
                    appInstallInfo.put("dingdingFlag", false);//是否安装钉钉
                    appInstallInfo.put("douyinFlag", false);//是否安装抖音
                    map.put("appInstallInfo", appInstallInfo);
                    map.put("loginInfo", loginTokenInfoMap);
                    // For getToken, the reply waits for token validation. Valid, non-empty data is
                    // merged into loginInfo. If validation fails, the unmerged map is still sent,
                    // so the page always gets an answer.
                    if (bridgeDataEntity != null && "getToken".equals(bridgeDataEntity.getType())) {
                        final Map<String, Object> finalLoginTokenInfoMap = loginTokenInfoMap;
                        RegisterRequestApi.checkValidateToken(CommonApplication.getAppImp().getHeader(), new RequestListener<BaseResponse<Map<String, Object>, String>>() {
                            @Override
                            public void requestCallBack(BaseResponse<Map<String, Object>, String> mapStringBaseResponse) {
                                if (mapStringBaseResponse != null && mapStringBaseResponse.isVaild()) {
                                    Map<String, Object> data = mapStringBaseResponse.getData();
                                    if (data != null && !data.isEmpty()) {
                                        finalLoginTokenInfoMap.putAll(data);
                                        map.put("loginInfo", finalLoginTokenInfoMap);
                                    }
                                }
                                Gson gson = new Gson();
                                String json = gson.toJson(map);
                                LogUtils.paintE(true, "handler=" + handlerName, this);
                                registerHandler.sendToJs(handlerName, json);
                            }
                        });
                    } else {
                        String json = gson.toJson(map);
                        LogUtils.paintE(true, "handler=" + handlerName, this);
                        registerHandler.sendToJs(handlerName, json);
                    }
                } else if ("setExpandStyle".equals(handlerName)) {
                    if (bridgeDataEntity != null) {
                        String keyType = bridgeDataEntity.getType();
                    }
                } else if ("reload".equals(handlerName)) {
                    // backRefreshFlag only posts html_submit_after_update and sends no reply.
                    // Otherwise, with a cached company, the index template is fetched. The page
                    // gets businessData, also cached for userInfo, only when h5StyleStr is
                    // non-blank. Without a company the reply is empty.
                    if (bridgeDataEntity != null) {
                        if ("backRefreshFlag".equals(bridgeDataEntity.getType())) {
                            EventBus.getDefault().post(new EventBusObject("html_submit_after_update"));
                        } else {
                            CompanyEntity companyEntity = (CompanyEntity) ExtraDataUtil.getInstance().get(MyWebViewActivity.this.getClass().getSimpleName(), "company");
                            if (companyEntity != null) {
                                Map<String, String> header = UnificationAppModuleApplication.getAppImp().getHeader();
                                Map<String, String> params = new LinkedMap();
                                params.put("enterpriseId", companyEntity.getEnterpriseId());

                                CommonRequestApi.getIndexTemplateMobileData(new ConfigServer() {
                                    @Override
                                    public String getServerUrl() {
                                        String url = CommonHttpConfig.COMMON_GET_SCHOOL_INDEX_MOBILE_TEMPLATE_DATA;
                                        if ("QHXYL".equals(UnificationAppModuleApplication.getAppImp().getCurrentAppKey())) {
                                            url = CommonHttpConfig.COMMON_GET_SCHOOL_INDEX_MOBILE_TEMPLATE_DATA;
                                        }
                                        // The URL is the cached company's business gateway plus
                                        // the path constant. Both app-key branches choose the same
                                        // constant.
                                        return companyEntity.getBusinessDomainGateway() + url;
                                    }
                                }, header, params, new RequestListener<BaseResponse<Map<String, String>, String>>() {
                                    @Override
                                    public void requestCallBack(BaseResponse<Map<String, String>, String> baseResponse) {
                                        if (baseResponse != null && baseResponse.isVaild()) {
                                            Map<String, String> data = baseResponse.getData();
                                            if (data != null && !data.isEmpty()) {
                                                String businessTheme = data.get("h5StyleStr");
                                                if (!StringUtils.isBlank(businessTheme)) {
                                                    Map<String, Object> map = new LinkedMap();
                                                    ExtraDataUtil.getInstance().put("HomeActivity", "enterpriseBusinessData", data);
                                                    map.put("businessData", data);
                                                    Gson gson = new Gson();
                                                    String json = gson.toJson(map);
                                                    registerHandler.sendToJs(handlerName, json);
                                                }
                                            }

                                        }
                                    }
                                });
                            } else {
                                registerHandler.sendToJs(handlerName, "");
                            }
                        }

                    }
                } else if ("myNativeCustomKey".equals(handlerName)) {
                    // goRootEnter with item data restarts from InitActivity only when
                    // businessGatewayUrl is non-blank, and toasts otherwise. Without item data,
                    // the personalCenter flag in login info chooses between simply finishing and a
                    // full restart with refresh events.
                    if ("goRootEnter".equals(bridgeDataEntity.getType())) {
                        Map<String, String> item = bridgeDataEntity.getItem();
                        if (item != null && !item.isEmpty()) {
                            String businessGatewayUrl = StringUtils.nullToString(item.get("businessGatewayUrl"));
                            if (!StringUtils.isBlank(businessGatewayUrl)) {
                                Intent intent = StartActivityTools.getActivityIntent(MyWebViewActivity.this, "InitActivity");
                                intent.putExtra("from", "from_login");
                                startActivity(intent);
                                registerHandler.sendToJs(handlerName, "");
                                // The restart tells other screens to finish through
                                // finish_activity. This screen finishes itself right after.
                                EventBus.getDefault().post(new EventBusObject("finish_activity"));
                                finish();

                            } else {
                                ToastUtil.showToast(MyWebViewActivity.this, "失败，请重试");
                            }

                        } else {
                            // The value is parsed as text, so anything other than "true" (case
                            // ignored), including a missing value, counts as false and the screen
                            // only finishes.
                            boolean isPersonalCenter = Boolean.parseBoolean(StringUtils.nullToString(UnificationAppModuleApplication.getAppImp().getLoginTokenInfoValue("", "personalCenter")));
                            if (!isPersonalCenter) {
                                finish();
                            } else {
                                Intent intent = StartActivityTools.getActivityIntent(MyWebViewActivity.this, "InitActivity");
                                intent.putExtra("from", "from_login");
                                startActivity(intent);
                                registerHandler.sendToJs(handlerName, "");
                                EventBus.getDefault().post(new EventBusObject("finish_activity"));
                                EventBus.getDefault().post(new EventBusObject("finish_home"));
                                EventBus.getDefault().post(new EventBusObject("notification_update_company_list_after_switch_identity"));
                                EventBus.getDefault().post(new EventBusObject("refresh_validate_token", "init_tab_index"));
                                finish();

                            }
                        }


                    } else if ("setStorage".equals(bridgeDataEntity.getType())) {
                        // Treats the value as a fresh login. It writes session keys to ShareInfo,
                        // upserts the user, identity and company records from the same item map,
                        // publishes the user, and replaces loginTokenInfo with the item's JSON.
                        if ("h5UserInfoKeyStr".equals(bridgeDataEntity.getKey())) {
                            Map<String, String> item = (Map<String, String>) bridgeDataEntity.getValue();
                            if (item != null) {
                                ShareInfo.newInstance(MyWebViewActivity.this).put("islogin", true);
                                ShareInfo.newInstance(MyWebViewActivity.this).put("userId", StringUtils.nullToString(item.get("userId")));
                                ShareInfo.newInstance(MyWebViewActivity.this).put("token", StringUtils.nullToString(item.get("token")));

                                // Per-user keys carry the userId as a suffix. For example, userId
                                // "42" writes identityType_42 = "1" and currentIdentityId_42.
                                ShareInfo.newInstance(MyWebViewActivity.this).put("identityType_" + StringUtils.nullToString(item.get("userId")), "1");
                                ShareInfo.newInstance(MyWebViewActivity.this).put("currentIdentityId_" + StringUtils.nullToString(item.get("userId")), StringUtils.nullToString(item.get("identityId")));
                                DbUser user = new DbUser();
                                user.setUserId(StringUtils.nullToString(item.get("userId")));
                                user.setUserName(StringUtils.nullToString(item.get("loginName")));
                                user.setUserAvator(StringUtils.nullToString(item.get("userPhoto")));
                                // parseBoolean makes a missing or non-"true" hasPasswordFlag
                                // false.
                                user.setHasPasswordFlag(Boolean.parseBoolean(StringUtils.nullToString(item.get("hasPasswordFlag"))));
                                user.setUserRealName(StringUtils.nullToString(item.get("realName")));
                                user.setUserMobile(StringUtils.nullToString(item.get("mobile")));
                                user.setAccountId(StringUtils.nullToString(item.get("imAccountId")));
                                user.setEmail(StringUtils.nullToString(item.get("email")));
                                DbUserService.getInstance(UnificationAppModuleApplication.getAppImp().getApplication(), DbUser.class).insertUser(user);
                                UserViewModel.getInstance().getUserLiveData().postValue(user);

                                ShareInfo.newInstance(MyWebViewActivity.this).put("login_token_info", new Gson().toJson(item));
                                // Later bridge calls in this screen use the new login info.
                                // registerHandler keeps the value it was given earlier.
                                loginTokenInfo = new Gson().toJson(item);
                                DbIdentityEntity dbIdentityEntity = null;
                                // An existing identity row, if found, is reused as the entity to
                                // fill. Otherwise a new one is created before insert.
                                dbIdentityEntity = DbIdentityService.getInstance(UnificationAppModuleApplication.getAppImp().getApplication(), DbIdentityEntity.class).
                                        getIdentity(StringUtils.nullToString(item.get("identityId")));
                                if (dbIdentityEntity == null) {
                                    dbIdentityEntity = new DbIdentityEntity();
                                }
                                dbIdentityEntity.setLogData(new Gson().toJson(item));
                                dbIdentityEntity.setIdentityId(StringUtils.nullToString(item.get("identityId")));
                                dbIdentityEntity.setUserToken(StringUtils.nullToString(item.get("token")));
                                dbIdentityEntity.setEnterpriseId(StringUtils.nullToString(item.get("enterpriseId")));
                                dbIdentityEntity.setUserId(StringUtils.nullToString(item.get("userId")));
                                dbIdentityEntity.setPersonalCenter(Boolean.parseBoolean(StringUtils.nullToString(item.get("personalCenter"))));
                                dbIdentityEntity.setUserType(StringUtils.nullToString(item.get("userType")));
                                DbIdentityService.getInstance(UnificationAppModuleApplication.getAppImp().getApplication(), DbIdentityEntity.class).insert(dbIdentityEntity);

                                CompanyEntity companyEntity = null;
                                companyEntity = DbCompanyService.getInstance(UnificationAppModuleApplication.getAppImp().getApplication(), CompanyEntity.class).
                                        getCompany(StringUtils.nullToString(item.get("enterpriseId")) + StringUtils.nullToString(item.get("userId")));
                                if (companyEntity == null) {
                                    companyEntity = new CompanyEntity();
                                }
                                // The key joins enterpriseId and userId with no separator. For
                                // example, "E1" and "42" give "E142", matching the lookup in the
                                // userInfo branch.
                                companyEntity.setKeyId(StringUtils.nullToString(item.get("enterpriseId")) + StringUtils.nullToString(item.get("userId")));
                                companyEntity.setEnterpriseId(StringUtils.nullToString(item.get("enterpriseId")));
                                companyEntity.setEnterpriseName(StringUtils.nullToString(item.get("enterpriseName")));

                                companyEntity.setMessageGatewayUrl(StringUtils.nullToString(item.get("messageGatewayUrl")));
                                companyEntity.setMessageCenterGatewayUrl(StringUtils.nullToString(item.get("messageCenterGatewayUrl")));
                                companyEntity.setBusinessGatewayUrl(StringUtils.nullToString(item.get("businessGatewayUrl")));
                                companyEntity.setType("1");
                                companyEntity.setUserId(StringUtils.nullToString(item.get("userId")));
                                DbCompanyService.getInstance(UnificationAppModuleApplication.getAppImp().getApplication(), CompanyEntity.class).insert(companyEntity);
                            }
                            // The empty reply is sent even when the value map was null and nothing
                            // was stored.
                            registerHandler.sendToJs(handlerName, "");
                        } else {
                            // Other keys store the value as JSON text under the given key and send
                            // no reply. getStorage later returns exactly that text.
                            ShareInfo.newInstance(MyWebViewActivity.this).put(bridgeDataEntity.getKey(), new Gson().toJson(bridgeDataEntity.getValue()));

                        }
                    } else if ("getStorage".equals(bridgeDataEntity.getType())) {
                        // Replies with the raw stored string for the key, which for non-login keys
                        // is the JSON text written by setStorage.
                        String v = ShareInfo.newInstance(MyWebViewActivity.this).getString(bridgeDataEntity.getKey());
                        registerHandler.sendToJs(handlerName, v);
                    } else if ("nativeJump".equals(bridgeDataEntity.getType())) {
                        // Opens another instance on a bundled H5 page built from query.localKey
                        // and the entity's path. The query is appended as URL parameters, with no
                        // token and no native bar. aClass ties the child's results to this
                        // instance's receiver.
                        Intent intentView = StartActivityTools.getActivityIntent(MyWebViewActivity.this, "MyWebViewActivity");
                        Map<String, String> query = bridgeDataEntity.getQuery();
                        intentView.putExtra("appendParam", (Serializable) query);
                        intentView.putExtra("appendParams", true);
                        intentView.putExtra("url", H5ViewUtils.getH5AssetUrl(StringUtils.nullToString(query.get("localKey")), bridgeDataEntity.getPath()));
                        intentView.putExtra("showNativeActionbar", "0");
                        intentView.putExtra("tokenFlag", "1");
                        intentView.putExtra("loginTokenInfo", loginTokenInfo);
                        intentView.putExtra("aClass", localTargetClass);
                        startActivity(intentView);

                    } else if ("openLinkWithoutNativeHead".equals(bridgeDataEntity.getType())) {
                        // Opens the given path as-is in a new instance, with no token and no
                        // native bar. The child reports back under this instance's tag.
                        Intent intentView = StartActivityTools.getActivityIntent(MyWebViewActivity.this, "MyWebViewActivity");
                        intentView.putExtra("url", bridgeDataEntity.getPath());
                        intentView.putExtra("showNativeActionbar", "0");
                        intentView.putExtra("tokenFlag", "1");
                        intentView.putExtra("loginTokenInfo", loginTokenInfo);
                        intentView.putExtra("aClass", localTargetClass);
                        startActivity(intentView);

                    } else if ("callThirdLogin".equals(bridgeDataEntity.getType())) {
                        // "0" starts a plain login, and "wechatBind" first marks the request as a
                        // bind. Both need a registered API object and the app installed; otherwise
                        // they only toast. onEventMainThread builds the replies from the
                        // notification_wx_login and notification_wx_bind events.
                        if ("0".equals(bridgeDataEntity.getSdkType())) {
                            if (WXApiUtils.getInstance(MyWebViewActivity.this).getWXapi() == null) {
                                ToastUtil.showToast(MyWebViewActivity.this, "无法使用微信登录");
                                return;
                            }
                            // 判断是否安装了微信客户端
                            if (WXApiUtils.getInstance(MyWebViewActivity.this).getWXapi().isWXAppInstalled()) {
                                SendAuth.Req req = new SendAuth.Req();
                                req.scope = "snsapi_userinfo";
                                // Every request carries a new random state string.
                                req.state = StringUtils.getRandomStr();
                                WXApiUtils.getInstance(MyWebViewActivity.this).getWXapi().sendReq(req);
                            } else {
                                ToastUtil.showToast(MyWebViewActivity.this, "无法使用微信登录");
                            }
                        } else if ("wechatBind".equals(bridgeDataEntity.getSdkType())) {
                            if (WXApiUtils.getInstance(MyWebViewActivity.this).getWXapi() == null) {
                                ToastUtil.showToast(MyWebViewActivity.this, "无法使用微信登录");
                                return;
                            }
                            // 判断是否安装了微信客户端
                            if (WXApiUtils.getInstance(MyWebViewActivity.this).getWXapi().isWXAppInstalled()) {
                                // Marks this request as a bind in the shared ExtraDataUtil store
                                // under the WXEntryActivity key.
                                ExtraDataUtil.getInstance().put("WXEntryActivity", "wx_oper_type", "wx_bind");
                                SendAuth.Req req = new SendAuth.Req();
                                req.scope = "snsapi_userinfo";
                                req.state = StringUtils.getRandomStr();
                                WXApiUtils.getInstance(MyWebViewActivity.this).getWXapi().sendReq(req);
                            } else {
                                ToastUtil.showToast(MyWebViewActivity.this, "无法使用微信登录");
                            }
                        }

                    } else if ("getContacts".equals(bridgeDataEntity.getType())) {
                        // The flag survives a trip to the settings screen. onRestart asks again
                        // while it is set, and the granted result clears it before reading the
                        // contacts.
                        getContactFlag = true;
                        requestPermission();

                    } else if ("example".equals(bridgeDataEntity.getType())) {
                        // example_save stores the query as JSON under "example_" plus the current
                        // identityId. example_to_ui reads it back, round-trips it through a map,
                        // and replies only when the stored text parsed to a non-null map.
                        if ("example_save".equals(bridgeDataEntity.getKeyStr())) {
                            Map<String, Object> query = bridgeDataEntity.getQuery();
                            String jsonData = new Gson().toJson(query);
                            ShareInfo.newInstance(MyWebViewActivity.this).put("example_" + StringUtils.nullToString(UnificationAppModuleApplication.getAppImp().getLoginTokenInfoValue(loginTokenInfo, "identityId")), jsonData);

                        } else if ("example_to_ui".equals(bridgeDataEntity.getKeyStr())) {
                            String data = ShareInfo.newInstance(MyWebViewActivity.this).getString("example_" + StringUtils.nullToString(UnificationAppModuleApplication.getAppImp().getLoginTokenInfoValue(loginTokenInfo, "identityId")));
                            Map<String, Object> map = new Gson().fromJson(data, Map.class);
                            Gson gson = new Gson();
                            String json = gson.toJson(map);
                            LogUtils.paintE(true, "data=" + json, this);
                            if (map != null && !StringUtils.isBlank(json)) {
                                registerHandler.sendToJs(handlerName, json);
                            }
                        }
                    } else if ("singleChat".equals(bridgeDataEntity.getType())) {
                        // Opening or checking a chat is left entirely to UserInfoUtils, which gets
                        // this screen's login info and the entity.
                        UserInfoUtils.checkMessageChat(MyWebViewActivity.this, loginTokenInfo, bridgeDataEntity);
                    } else if ("logOut".equals(bridgeDataEntity.getType())) {
                        // Both variants stop push, clear the device registry and clear the login
                        // info. deleteUser also deletes the local user row. Afterwards every
                        // subscriber to finish_activity_logout finishes, this screen included
                        // through onEventMainThread.
                        if ("deleteUser".equals(bridgeDataEntity.getOutType())) {
                            clearPushInfo();
                            clearJpushRegId();
                            UnificationAppModuleApplication.getAppImp().clearLoginUserInfo();
                            DbUserService.getInstance(UnificationAppModuleApplication.getAppImp().getApplication(), DbUser.class).
                                    deleteUser(UnificationAppModuleApplication.getAppImp().getUserId());
                        } else {
                            clearJpushRegId();
                            clearPushInfo();
                            UnificationAppModuleApplication.getAppImp().clearLoginUserInfo();
                        }

                        EventBus.getDefault().post(new EventBusObject("finish_activity_logout"));
                        finish();

                    } else if ("permissionSetting".equals(bridgeDataEntity.getType())) {
                        UnificationAppModuleApplication.getAppImp().getAppDetailSettingIntent(MyWebViewActivity.this);
                    } else if ("dynamicConfig".equals(bridgeDataEntity.getType())) {
                        // Replies with one entry per requested config path, each value read
                        // through the app's parseJson as a String.
                        String[] configPath = bridgeDataEntity.getConfigPath();
                        Map<String, Object> map = new LinkedMap();
                        for (String key : configPath) {
                            map.put(key, UnificationAppModuleApplication.getAppImp().parseJson(key, String.class));
                        }
                        Gson gson = new Gson();
                        String json = gson.toJson(map);
                        registerHandler.sendToJs(handlerName, json);
                    } else if ("innerChangeEnterprise".equals(bridgeDataEntity.getType())) {

                        // A non-blank result is stored as contact_token_info and becomes both this
                        // screen's and the handler's loginTokenInfo, then an empty reply is sent.
                        // A blank result sends nothing.
                        UserInfoUtils.switchEnterprise(bridgeDataEntity.getEnterpriseId(), new UserInfoUtils.UserInfoUtilsListener() {
                            @Override
                            public void infoUtilsListener(Object data) {
                                String dataStr = StringUtils.nullToString(data);
                                if (!StringUtils.isBlank(dataStr)) {
                                    ShareInfo.newInstance(MyWebViewActivity.this).put("contact_token_info", dataStr);
                                    loginTokenInfo = dataStr;
                                    registerHandler.setLoginTokenInfo(loginTokenInfo);
                                    registerHandler.sendToJs(handlerName, "");
                                }
                            }
                        });
                    } else if ("innerChangeEnterpriseForGuest".equals(bridgeDataEntity.getType())) {
                        UserInfoUtils.switchUserIdentityForGuest(bridgeDataEntity.getEnterpriseId(), new UserInfoUtils.UserInfoUtilsListener() {
                            @Override
                            public void infoUtilsListener(Object data) {
                                String dataStr = StringUtils.nullToString(data);
                                if (!StringUtils.isBlank(dataStr)) {
                                    ShareInfo.newInstance(MyWebViewActivity.this).put("contact_token_info", dataStr);
                                    loginTokenInfo = dataStr;
                                    registerHandler.setLoginTokenInfo(loginTokenInfo);
                                    registerHandler.sendToJs(handlerName, "");
                                }
                            }
                        });
                    } else if ("evaluate".equals(bridgeDataEntity.getType())) {
                        // The entity's taskId becomes cardId for the evaluation screen.
                        Intent intent = StartActivityTools.getActivityIntent(MyWebViewActivity.this, "EvaluateCreateActivity");
                        intent.putExtra("loginTokenInfo", loginTokenInfo);
                        intent.putExtra("cardId", bridgeDataEntity.getTaskId());
                        startActivity(intent);
                    } else if ("TaskApproval".equals(bridgeDataEntity.getType())) {
                        // The approval screen also gets aClass, so its results come back through
                        // this instance's receiver.
                        Intent intent = StartActivityTools.getActivityIntent(MyWebViewActivity.this, "ApproveCreateActivity");
                        intent.putExtra("loginTokenInfo", loginTokenInfo);
                        intent.putExtra("cardId", bridgeDataEntity.getTaskId());
                        intent.putExtra("aClass", localTargetClass);
                        startActivity(intent);
                    } else if ("forward".equals(bridgeDataEntity.getType())) {
                        // Preselects the current identity plus every task user, passing the same
                        // map as both the selected and disabled lists. taskId is kept for
                        // taskForward. The current identity is keyed by identityId, but task users
                        // are keyed by userId.
                        taskId = bridgeDataEntity.getTaskId();
                        Map<String, Map<String, Object>> selectedList = new LinkedMap();
                        Map<String, Object> selectedData = new LinkedMap();
                        selectedData.put("userName", UnificationAppModuleApplication.getAppImp().getLoginTokenInfoRealName(loginTokenInfo));
                        selectedData.put("userPhoto", UnificationAppModuleApplication.getAppImp().getLoginTokenInfoAvator(loginTokenInfo));
                        selectedData.put("identityId", UnificationAppModuleApplication.getAppImp().getLoginTokenInfoIdentityId(loginTokenInfo));
                        selectedList.put(UnificationAppModuleApplication.getAppImp().getLoginTokenInfoIdentityId(loginTokenInfo), selectedData);

                        List<Member> taskUserList = bridgeDataEntity.getTaskUserList();
                        if (taskUserList != null && taskUserList.size() > 0) {
                            for (Member member : taskUserList) {
                                Map<String, Object> map = new LinkedMap();
                                map.put("identityId", member.getIdentityId());
                                map.put("userName", member.getUserName());
                                map.put("userPhoto", member.getUserPhoto());
                                map.put("user_type", member.getUserType());
                                map.put("user_type_name", member.getUserTypeName());
                                map.put("userId", member.getUserId());
                                selectedList.put(member.getUserId(), map);
                            }
                        }
                        Intent intent = StartActivityTools.getActivityIntent(MyWebViewActivity.this, "PickUserListActivity");
                        intent.putExtra("loginTokenInfo", loginTokenInfo);
                        intent.putExtra("bussinessType", "task_forward");
                        intent.putExtra("operType", "identity");
                        intent.putExtra("clearFlag", true);
                        intent.putExtra("selectedList", (Serializable) selectedList);
                        intent.putExtra("disableList", (Serializable) selectedList);
                        startActivity(intent);
                    } else if ("trust".equals(bridgeDataEntity.getType())) {
                        Map<String, String> map = new LinkedMap();
                        map.put("parentTaskId", StringUtils.nullToString(bridgeDataEntity.getTaskId()));
                        // The new task records the entity's taskId as parentTaskId, defaulting to
                        // an empty string.
                        UserInfoUtils.createTask(MyWebViewActivity.this, (Map) map, localTargetClass, loginTokenInfo);
                    } else if ("getAddressBookData".equals(bridgeDataEntity.getType())) {
                        // The permission request is delegated through the
                        // request_contact_permission event. importContactFlag decides what a
                        // granted contacts result does.
                        importContactFlag = true;
                        EventBus.getDefault().post(new EventBusObject("request_contact_permission"));
                    } else if ("openCamera".equals(bridgeDataEntity.getType())) {
                        // checkPermissionResult sends the answer to the page as "ok" or "refuse"
                        // under myNativeCustomKey.
                        int permissionCode = PermissionUtil.PermissionCode.getPermissionCode(Manifest.permission.CAMERA);
                        ActivityCompat.requestPermissions(MyWebViewActivity.this, new String[]{Manifest.permission.CAMERA}, permissionCode);
                    } else if ("OuterUserApply".equals(bridgeDataEntity.getType())) {
                        Intent intent = StartActivityTools.getActivityIntent(MyWebViewActivity.this, "JoinEnterpriseApplyInfoActivity");
                        intent.putExtra("loginTokenInfo", loginTokenInfo);
                        intent.putExtra("applyId", bridgeDataEntity.getApplyId());
                        intent.putExtra("menuId", bridgeDataEntity.getMenuId());
                        intent.putExtra("userList", (Serializable) bridgeDataEntity.getUserList());
                        // The applicant type is set through ExtraDataUtil rather than the intent,
                        // under the target screen's name.
                        ExtraDataUtil.getInstance().put("JoinEnterpriseApplyInfoActivity", "apply_user_type", "admin");
                        intent.putExtra("aClass", localTargetClass);
                        startActivity(intent);

                    } else if ("nativeDocumentSave".equals(bridgeDataEntity.getType())) {
                        // Writes the entity's copyData as JSON to a fixed file name in the
                        // download folder as the timer's task. callBackAfterTask then opens
                        // FilePickActivity with selectFlag false.
                        LDFileAccessor.initFileAccess();
                        String filePathDoc = FileDownloadUtils.getTargetFilePath(FileDownloadUtils.getDefaultSaveRootPath() + "/download", true, "通讯录备份文件.txt");
                        TimerUtil timer = new TimerUtil(MyWebViewActivity.this);
                        timer.startTimerTask(0l, new TimerUtil.TimerTaskListener() {
                            @Override
                            public void executeTask() {
                                Gson gson = new Gson();
                                String json = gson.toJson(bridgeDataEntity.getCopyData());
                                if (new File(filePathDoc).exists()) {
                                    new File(filePathDoc).deleteOnExit();
                                }
                                try {
                                    new File(filePathDoc).createNewFile();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The write result is only logged. The picker opens even if the
                                // write failed.
                                boolean writeTag = FileUtils.writeFile(filePathDoc, json, false);
                                LogUtils.paintE(true, "flag=" + writeTag, this);
                            }

                            @Override
                            public void callBackAfterTask() {
                                Intent intent = StartActivityTools.getActivityIntent(MyWebViewActivity.this, "FilePickActivity");
                                intent.putExtra("selectFlag", false);
                                startActivity(intent);
                            }
                        });

                    } else if ("nativeDocumentImport".equals(bridgeDataEntity.getType())) {
                        // onActivityResult handles request 1009 and sends the first picked file's
                        // content to the page.
                        Intent intent = StartActivityTools.getActivityIntent(MyWebViewActivity.this, "FilePickActivity");
                        startActivityForResult(intent, 1009);

                    } else if ("goLoginPage".equals(bridgeDataEntity.getType())) {
                        // Runs the same teardown as logOut, then pauses 500 ms, posts the logout
                        // event and starts a fresh InitActivity before finishing.
                        ToastUtil.showToast(MyWebViewActivity.this, "修改成功，请重新登录");

                        //清除极光id
                        clearJpushRegId();
                        //停止推送流程
                        clearPushInfo();

                        UnificationAppModuleApplication.getAppImp().clearLoginUserInfo();
                        try {
                            Thread.sleep(500);
                        } catch (Exception e) {

                        }
                        EventBus.getDefault().post(new EventBusObject("finish_activity_logout"));
                        StartActivityTools.startActivity(MyWebViewActivity.this, "InitActivity");
                        finish();

                    } else if ("getLocation".equals(bridgeDataEntity.getType())) {
                        // Locates at once if permission is already held; otherwise the request
                        // result continues the flow.
                        requestPermissionLoc();
                    } else if ("playVoice".equals(bridgeDataEntity.getType())) {
                        String voiceStr=bridgeDataEntity.getVoiceStr();
                        // QUEUE_ADD appends to any speech already playing instead of cutting it
                        // off.
                        textToSpeech.speak(voiceStr,TextToSpeech.QUEUE_ADD,null);
                    } else if("systemInfo".equals(bridgeDataEntity.getType())){
                        Map<String, Object> deviceInfo = new LinkedMap();
                        deviceInfo.put("screenWidth", "" + DisplayUtil.widthPixels);
                        deviceInfo.put("screenHeight", "" + DisplayUtil.heightPixels);
                        deviceInfo.put("statusBarHeight", "" + DisplayUtil.getStatusHeight(MyWebViewActivity.this));
                        deviceInfo.put("platform", "Android");
                        deviceInfo.put("language", SystemUtil.getSystemLanguage());
                        deviceInfo.put("isChiness", true);

                        Map<String, Object> safeAreaInsets = new LinkedMap();
                        safeAreaInsets.put("left", "0");
                        safeAreaInsets.put("right", "0");
                        safeAreaInsets.put("top", "" + DisplayUtil.getStatusHeight(MyWebViewActivity.this));
                        if (DisplayUtil.hasNavBar(MyWebViewActivity.this)) {
                            if (SystemUtil.isNavigationBarShowing(MyWebViewActivity.this)) {
                                safeAreaInsets.put("bottom", "" + "0");
                            } else {
                                safeAreaInsets.put("bottom", "" + DisplayUtil.px2dip(MyWebViewActivity.this, (DisplayUtil.screenRealHeight - DisplayUtil.heightPixels)));
                            }
                        } else {
                            safeAreaInsets.put("bottom", "" + "0");
                        }
                        deviceInfo.put("safeAreaInsets", safeAreaInsets);

                        Gson gson = new Gson();
                        String json = gson.toJson(deviceInfo);
                        LogUtils.paintE(true, "deviceInfo=" + json, this);
                        registerHandler.sendToJs(handlerName, json);
                    }
                } else if ("giveCall".equals(handlerName)) {
                    // Only calls flagged as needing login do anything here. A logged-in user gets
                    // the call dialog for the number; everyone else is sent to
                    // ColdChainLoginActivity.
                    if (bridgeDataEntity != null && bridgeDataEntity.isLogin()) {
                        if (UnificationAppModuleApplication.getAppImp().isLogin()) {
                            new CallPhoneDialog(MyWebViewActivity.this, bridgeDataEntity.getTel()).tipShow(null);
                        } else {
                            StartActivityTools.startActivity(MyWebViewActivity.this, "ColdChainLoginActivity");
                        }
                    }
                }

            }
        });

        rl_key_board.setOnKeyboardStateChangedListener(new KeyboardListenRelativeLayout.IOnKeyboardStateChangedListener() {
            @Override
            public void onKeyboardStateChanged(int height, int state) {
                // -3: 键盘弹出, -2: 键盘收起
                switch (state) {
                    // The show event always reports a height of "0", not the measured keyboard
                    // height.
                    case -3:
                        Map<String, String> data = new LinkedMap();
                        data.put("height", "0");
                        Gson gson = new Gson();
                        String json = gson.toJson(data);
                        callHandler.callHandler("keyBoardWillShow", json);
                        break;
                    case -2:
                        callHandler.callHandler("keyBoardWillHidden", "");
                        break;
                }
            }
        });

        // Acts on the same appNo that chose the label in onCreate: 1 registers, 2 and 3 open H5
        // pages, 4 opens the task screen, and 5 and 7 open an H5 page only for user type "1".
        tv_open_view.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String enterpriseId = viewParams.get("enterpriseId");
                String appNo = viewParams.get("appNo");
                if ("1".equals(appNo)) {
                    StartActivityTools.startActivity(MyWebViewActivity.this, "RegistUserAddInFoActivity");
                } else if ("2".equals(appNo)) {
                    Intent intent = StartActivityTools.getActivityIntent(MyWebViewActivity.this, "MyWebViewActivity");
                    intent.putExtra("loginTokenInfo", loginTokenInfo);
                    intent.putExtra("showNativeActionbar", "0");
                    Map<String, String> params = new LinkedMap();
                    params.put("domainGatewayUrl", UnificationAppModuleApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo));
                    intent.putExtra("params", new Gson().toJson(params));
                    // A bundled local URL built from h5LocalKey and h5LocalUrl wins. loadPath is
                    // used only when that URL is blank.
                    String h5LocalUrl = H5ViewUtils.getH5LocalUrl(viewParams.get("h5LocalKey"), viewParams.get("h5LocalUrl"));
                    if (!StringUtils.isBlank(h5LocalUrl)) {
                        intent.putExtra("url", h5LocalUrl);
                    } else {
                        intent.putExtra("url", viewParams.get("loadPath"));
                    }
                    startActivity(intent);
                } else if ("3".equals(appNo)) {
                    Intent intent = StartActivityTools.getActivityIntent(MyWebViewActivity.this, "MyWebViewActivity");
                    intent.putExtra("loginTokenInfo", loginTokenInfo);
                    intent.putExtra("showNativeActionbar", "0");
                    intent.putExtra("showBackFlag", "1");
                    String h5LocalUrl = H5ViewUtils.getH5LocalUrl(viewParams.get("h5LocalKey"), viewParams.get("h5LocalUrl"));
                    if (!StringUtils.isBlank(h5LocalUrl)) {
                        intent.putExtra("url", h5LocalUrl);
                    } else {
                        intent.putExtra("url", viewParams.get("loadPath"));
                    }
                    startActivity(intent);
                } else if ("4".equals(appNo)) {
                    Intent intent = StartActivityTools.getActivityIntent(MyWebViewActivity.this, "CompassMainActivity");
                    intent.putExtra("loginTokenInfo", loginTokenInfo);
                    intent.putExtra("actionBarStyle", "1");
                    startActivity(intent);
                } else if ("5".equals(appNo) || "7".equals(appNo)) {
                    // Only user type "1" may continue; every other type gets a no-permission
                    // toast.
                    if ("1".equals(user.getUserType())) {
                        Intent intent = StartActivityTools.getActivityIntent(MyWebViewActivity.this, "MyWebViewActivity");
                        intent.putExtra("loginTokenInfo", loginTokenInfo);
                        intent.putExtra("showNativeActionbar", "0");
                        Map<String, String> params = new LinkedMap();
                        params.put("domainGatewayUrl", StringUtils.nullToString(UnificationAppModuleApplication.getAppImp().
                                getLoginTokenInfoValue(loginTokenInfo, "businessGatewayUrl")));
                        intent.putExtra("params", new Gson().toJson(params));
                        String h5LocalUrl = H5ViewUtils.getH5LocalUrl(viewParams.get("h5LocalKey"), viewParams.get("h5LocalUrl"));
                        if (!StringUtils.isBlank(h5LocalUrl)) {
                            intent.putExtra("url", h5LocalUrl);
                        } else {
                            intent.putExtra("url", viewParams.get("loadPath"));
                        }
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast(MyWebViewActivity.this, "您没有权限进行此操作");
                    }
                }
            }
        }, null));

        // The base class adds its listeners after this class's listeners and customWebChromeClient
        // are in place.
        super.setListener();
    }

    /**
     * With a msgHistoryId, Back goes straight to the default handling. Otherwise the page gets
     * first chance through sendToJsByCallBack. If the page did not take the event, back(null)
     * sends an empty result to the opener and finishes, and the default handling still runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (!StringUtils.isBlank(msgHistoryId)) {
                return super.onKeyDown(keyCode, event);
            }

            boolean flag = registerHandler.sendToJsByCallBack("");
            if (!flag) {
                back(null);
            }
            if (flag) {
                return flag;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Decides how this screen closes, based on the page's entity. keyStr and the root flags choose
     * between restarting InitActivity, posting refresh events and handing results to the opener.
     * The fallback sends JSON to the opener only when refresh is "1". A null entity sends an empty
     * result to the opener and finishes.
     */
    protected void back(BridgeDataEntity bridgeDataEntity) {

        if (bridgeDataEntity != null) {
            String keyStr = bridgeDataEntity.getKeyStr();
            if ("registerEnterprise".equals(keyStr)) {

                // Switches to the new enterprise. Only non-null user data publishes the user,
                // posts the finish and refresh events, and restarts InitActivity; a null result
                // does nothing.
                UserInfoUtils.switchUserEnterprise(bridgeDataEntity.getEnterpriseId(), new UserInfoUtils.UserInfoUtilsListener() {
                    @Override
                    public void infoUtilsListener(Object data) {
                        //跳转首页
                        if (data != null) {
                            UserViewModel.getInstance().getUserLiveData().postValue((DbUser) data);
                            EventBus.getDefault().post(new EventBusObject("finish_activity", "", "HomeActivity"));

                            EventBus.getDefault().post(new EventBusObject("refresh_validate_token", "init_tab_index", "create_company_show_tip"));
                            Intent intent = StartActivityTools.getActivityIntent(MyWebViewActivity.this, "InitActivity");
                            intent.putExtra("from", "from_login");
                            startActivity(intent);
                        }
                    }
                });
            } else if ("joinEnterprise".equals(keyStr)) {
                try {
                    Thread.sleep(600);
                } catch (Exception e) {

                }
                // Marks any stored message history as finished before the refresh and finish
                // events go out.
                finishMessage();
                EventBus.getDefault().post(new EventBusObject("refresh_validate_token", "init_tab_index"));
                EventBus.getDefault().post(new EventBusObject("finish_activity", "", "HomeActivity"));
                finish();
            } else if ("1".equals(bridgeDataEntity.getBackToRootFlag())) {
                Intent intent = StartActivityTools.getActivityIntent(MyWebViewActivity.this, "InitActivity");
                intent.putExtra("from", "from_login");

                startActivity(intent);
                EventBus.getDefault().post(new EventBusObject("html_submit_after_update", bridgeDataEntity.getData()));
                finishMessage();
                EventBus.getDefault().post(new EventBusObject("finish_activity"));
                EventBus.getDefault().post(new EventBusObject("finish_home"));
                EventBus.getDefault().post(new EventBusObject("notification_update_company_list_after_switch_identity"));
                EventBus.getDefault().post(new EventBusObject("refresh_validate_token", "init_tab_index"));
                finish();
            } else if ("1".equals(bridgeDataEntity.getToRoot())) {
                Intent intent = StartActivityTools.getActivityIntent(MyWebViewActivity.this, "InitActivity");
                intent.putExtra("from", "from_login");

                startActivity(intent);
                finishMessage();
                EventBus.getDefault().post(new EventBusObject("finish_activity"));
                EventBus.getDefault().post(new EventBusObject("html_submit_after_update", bridgeDataEntity.getData()));
                EventBus.getDefault().post(new EventBusObject("finish_home"));
                EventBus.getDefault().post(new EventBusObject("notification_update_company_list_after_switch_identity"));
                EventBus.getDefault().post(new EventBusObject("refresh_validate_token", "init_tab_index"));
                finish();
            } else if ("2".equals(bridgeDataEntity.getToRoot())) {
                try {
                    Thread.sleep(500);
                } catch (Exception e) {

                }
                EventBus.getDefault().post(new EventBusObject("finish_activity"));
                Intent intent = StartActivityTools.getActivityIntent(MyWebViewActivity.this, "InitActivity");
                intent.putExtra("from", "from_login");
                startActivity(intent);
                EventBus.getDefault().post(new EventBusObject("finish_home"));
                EventBus.getDefault().post(new EventBusObject("html_submit_after_update", bridgeDataEntity.getData()));
                finishMessage();
                EventBus.getDefault().post(new EventBusObject("refresh_validate_token", "init_tab_index"));
                finish();
            } else if ("3".equals(bridgeDataEntity.getToRoot())) {
                EventBus.getDefault().post(new EventBusObject("finish_activity", "", "HomeActivity"));
                finish();
            } else if ("selectTarget".equals(bridgeDataEntity.getKeyStr())) {
                // Hands the data to listeners of notification_select_target. Instances of this
                // class that receive it forward it to their page under myNativeCustomKey.
                EventBus.getDefault().post(new EventBusObject("notification_select_target", bridgeDataEntity.getData()));
                finish();
            } else if ("addTargetSuccess".equals(keyStr)) {

                try {
                    Thread.sleep(300);
                } catch (Exception e) {

                }
                // The message refresh is posted once, then msgHistoryId is cleared so no later
                // path posts it again.
                if (!StringUtils.isBlank(msgHistoryId)) {
                    EventBus.getDefault().post(new EventBusObject("notification_refresh_item_msg", msgHistoryId));
                    msgHistoryId = "";
                }

                finish();
            } else if ("addMsgRelationSuccess".equals(keyStr)) {

                try {
                    Thread.sleep(300);
                } catch (Exception e) {

                }
                if (!StringUtils.isBlank(msgHistoryId)) {
                    EventBus.getDefault().post(new EventBusObject("notification_refresh_item_msg", msgHistoryId));
                    msgHistoryId = "";
                }
                finish();
            } else if ("attendance".equals(keyStr)) {
                // The attendance data goes out as attendCheckFace before the screen closes.
                EventBus.getDefault().post(new EventBusObject("attendCheckFace", bridgeDataEntity.getData()));

                finish();
            } else {
                Gson gson = new Gson();
                // The params JSON is preferred. The data JSON is used only when the params JSON is
                // blank, and the result is forced to "" when both are blank.
                String json = gson.toJson(bridgeDataEntity.getParams());

                if (StringUtils.isBlank(json)) {
                    gson = new Gson();
                    json = gson.toJson(bridgeDataEntity.getData());
                }
                if (StringUtils.isBlank(json)) {
                    json = "";
                }

                // Only refresh "1" notifies other screens. Attendance-type payloads become
                // attendCheckFace; everything else becomes update_cardinfo plus a local broadcast
                // carrying the JSON and the opener's tag. Without refresh "1" the screen just
                // finishes.
                if ("1".equals(bridgeDataEntity.getRefresh())) {
                    if (!StringUtils.isBlank(json)) {
                        // Gson maps the JSON object so its "type" entry can be read. A null map
                        // takes the generic update path.
                        Map<String, String> map = new Gson().fromJson(json, Map.class);
                        if (map != null) {
                            if ("attendance".equals(map.get("type"))) {
                                EventBus.getDefault().post(new EventBusObject("attendCheckFace", bridgeDataEntity.getData()));
                            } else {
                                EventBus.getDefault().post(new EventBusObject("update_cardinfo"));
                                Intent intent = new Intent("");
                                intent.putExtra("jsonData", json);
                                intent.putExtra("aClass", targetClass);
                                LocalBroadcastManager.getInstance(MyWebViewActivity.this).sendBroadcast(intent);
                            }

                        } else {
                            EventBus.getDefault().post(new EventBusObject("update_cardinfo"));
                            Intent intent = new Intent("");
                            intent.putExtra("jsonData", json);
                            intent.putExtra("aClass", targetClass);
                            LocalBroadcastManager.getInstance(MyWebViewActivity.this).sendBroadcast(intent);
                        }

                    } else {
                        EventBus.getDefault().post(new EventBusObject("update_cardinfo"));
                        Intent intent = new Intent("");
                        intent.putExtra("jsonData", json);
                        intent.putExtra("aClass", targetClass);
                        LocalBroadcastManager.getInstance(MyWebViewActivity.this).sendBroadcast(intent);
                    }

                    // The card list refresh is posted for every refresh "1" case, attendance
                    // included.
                    EventBus.getDefault().post(new EventBusObject("update_card_list"));

                    try {
                        Thread.sleep(200);
                    } catch (Exception e) {

                    }
                    if (!StringUtils.isBlank(msgHistoryId)) {
                        EventBus.getDefault().post(new EventBusObject("notification_refresh_item_msg", msgHistoryId));
                        msgHistoryId = "";
                    }
                }
                finish();
            }
        } else {
            // Even without data the opener receives a broadcast with empty jsonData and its own
            // tag, so a page waiting on a result still gets an answer.
            Intent intent = new Intent("");
            intent.putExtra("jsonData", "");
            intent.putExtra("aClass", targetClass);
            LocalBroadcastManager.getInstance(MyWebViewActivity.this).sendBroadcast(intent);
            finish();
        }
    }

    /**
     * Releases what onCreate acquired: the EventBus registration, the local receiver and the
     * speech engine. Outside dialog mode it also posts showIndex for AppHomeActivity.
     */
    @Override
    protected void onDestroy() {
        LogUtils.paintE(true, "onDestroy(),销毁方法", this);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(MyWebViewActivity.this).unregisterReceiver(broadcastReceiver);
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }

        if (!showDialogFlag) {
            EventBus.getDefault().post(new EventBusObject("showIndex", "AppHomeActivity"));
        }
    }

    /**
     * Handles only broadcasts tagged with this instance's localTargetClass. The same jsonData is
     * pushed to eight handler names so whichever one the page is waiting on receives it.
     * Afterwards any pending message refresh is posted once.
     */
    private void onBroadcastReceived(Intent event) {
        // nullToString turns a missing tag into an empty string, which never equals the
        // 32-character random tag.
        String clz = StringUtils.nullToString(event.getStringExtra("aClass"));
        LogUtils.paintE(true, "localaClass=================" + localTargetClass, this);
        LogUtils.paintE(true, "clz=================" + clz, this);
        if (clz.equals(localTargetClass)) {
            LogUtils.paintE(true, "TYPE_HTML_SUBMIT_AFTER_UPDATE-------------------1", this);
            registerHandler.sendToJs("back", event.getStringExtra("jsonData"));
            registerHandler.sendToJs("createBusinessTaskWithNativeKey", event.getStringExtra("jsonData"));
            registerHandler.sendToJs("openFileOrPicture", event.getStringExtra("jsonData"));
            registerHandler.sendToJs("goTaskDetail", event.getStringExtra("jsonData"));
            registerHandler.sendToJs("gonextcontain", event.getStringExtra("jsonData"));
            registerHandler.sendToJs("chatWithNativeKey", event.getStringExtra("jsonData"));
            registerHandler.sendToJs("myNativeCustomKey", event.getStringExtra("jsonData"));
            registerHandler.sendToJs("jumpChatPageMethod", event.getStringExtra("jsonData"));

            try {
                Thread.sleep(600);
            } catch (Exception e) {

            }
            if (!StringUtils.isBlank(msgHistoryId)) {
                EventBus.getDefault().post(new EventBusObject("notification_refresh_item_msg", msgHistoryId));
                msgHistoryId = "";
            }
        }

    }

    /**
     * EventBus calls this on the main thread for every posted EventBusObject; it dispatches on the
     * event type.
     */
    public void onEventMainThread(EventBusObject event) {
        // Each selected user becomes {id, userId, name, photo}. id is the userId for the
        // memorandum business and the identityId otherwise. Null entries are skipped.
        if ("get_selected_organ_user_list_for_apply".equals(event.getType())) {
            Map<String, Map<String, String>> selectedUserList = (Map<String, Map<String, String>>) event.getObject();
            List<Map<String, String>> users = new ArrayList<>();
            for (String userId : selectedUserList.keySet()) {
                Map<String, String> organ = selectedUserList.get(userId);
                if (organ != null) {
                    Map<String, String> organMap = new LinkedMap();
                    if ("memorandum".equals(business)) {
                        organMap.put("id", organ.get("userId"));
                    } else {
                        organMap.put("id", organ.get("identityId"));
                    }
                    organMap.put("userId", organ.get("userId"));
                    organMap.put("name", organ.get("userName"));
                    organMap.put("photo", organ.get("userPhoto"));
                    users.add(organMap);
                }
            }

            Gson gson = new Gson();
            String json = gson.toJson(users);
            registerHandler.sendToJs("jumpOrganization", json);
        } else if ("notification_selected_organ_from_company".equals(event.getType())) {
            // The selection map's key becomes id. name falls back to organName when the name entry
            // is null.
            Map<String, Map<String, String>> selectedOrganList = (Map<String, Map<String, String>>) event.getObject();
            List<Map<String, String>> organs = new ArrayList<>();
            for (String id : selectedOrganList.keySet()) {
                Map<String, String> organ = selectedOrganList.get(id);
                Map<String, String> organMap = new LinkedMap();
                if (organ != null) {
                    organMap.put("id", id);
                    if (organ.get("name") != null) {
                        organMap.put("name", organ.get("name"));
                    } else {
                        organMap.put("name", organ.get("organName"));
                    }
                    organs.add(organMap);
                }
            }

            Gson gson = new Gson();
            String json = gson.toJson(organs);
            if (StringUtils.isBlank(json)) {
                json = "";
            }
            registerHandler.sendToJs("jumpOrganization", json);
        } else if ("finish_activity".equals(event.getType())) {
            // Finishes this screen unless the event's object equals this class's simple name,
            // which lets a sender exempt instances of this class.
            String classStr = (String) event.getObject();
            if (!getClass().getSimpleName().equals(classStr)) {
                finish();
            }
        } else if ("finish_activity_logout".equals(event.getType())) {
            finish();
        } else if ("notification_wx_login".equals(event.getType())) {
            // Replies under myNativeCustomKey with {integrateId, code}. Login and bind send the
            // same shape. A blank integrateId or code ends in a toast.
            code = event.getMessage();
            if (StringUtils.isBlank(ShareInfo.newInstance(MyWebViewActivity.this).getString("integrateId"))
                    || StringUtils.isBlank(code)) {
                ToastUtil.showToast(MyWebViewActivity.this, "无法使用微信登录");
                return;
            }
            Map<String, String> data = new LinkedMap();
            data.put("integrateId", ShareInfo.newInstance(MyWebViewActivity.this).getString("integrateId"));
            data.put("code", code);

            Gson gson = new Gson();
            String json = gson.toJson(data);
            registerHandler.sendToJs("myNativeCustomKey", json);
        } else if ("notification_wx_bind".equals(event.getType())) {
            code = event.getMessage();
            if (StringUtils.isBlank(ShareInfo.newInstance(MyWebViewActivity.this).getString("integrateId"))
                    || StringUtils.isBlank(code)) {
                ToastUtil.showToast(MyWebViewActivity.this, "无法使用微信登录");
                return;
            }
            Map<String, String> data = new LinkedMap();
            data.put("integrateId", ShareInfo.newInstance(MyWebViewActivity.this).getString("integrateId"));
            data.put("code", code);

            Gson gson = new Gson();
            String json = gson.toJson(data);
            registerHandler.sendToJs("myNativeCustomKey", json);
        } else if ("open_import_contact".equals(event.getType())) {
            // Request code 1000 returns the picked contacts to onActivityResult.
            Intent intent = StartActivityTools.getActivityIntent(this, "SelectMobileContactListActivity");
            startActivityForResult(intent, 1000);
        } else if ("notification_select_target".equals(event.getType())) {
            Object target = event.getObject();
            // A null target sends nothing. Anything else is serialised to JSON for the page.
            if (target != null) {
                Gson gson = new Gson();
                String json = gson.toJson(target);
                registerHandler.sendToJs("myNativeCustomKey", json);
            }
        } else if ("releaseMedia".equals(event.getType())) {

            finish();

        } else if ("card_detail_task_forward".equals(event.getType())) {
            // The users picked for the forward are read from PickUserListActivity's static map
            // inside taskForward.
            taskForward();
        }


    }

    /**
     * Forwards the saved taskId to every identity picked in PickUserListActivity's static
     * userNormalMap. taskId and targetIdentityIds go in one JSON body authorised with the current
     * token, and the outcome is shown as a toast.
     */
    private void taskForward() {

        List<String> identityIds = new ArrayList<>();
        for (String userId : PickUserListActivity.userNormalMap.keySet()) {
            Map<String, String> user = PickUserListActivity.userNormalMap.get(userId);
            if (user != null) {
                identityIds.add(user.get("identityId"));
            }
        }

        Map<String, String> header = UnificationAppModuleApplication.getAppImp().getHeader();
        header.put("Authorization", UnificationAppModuleApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));
        // JSONArray wraps the collected ids, so the body contains a real JSON array rather than a
        // string.
        JSONArray jsonArray = new JSONArray(identityIds);
        Map<String, Object> params = new LinkedMap();
        params.put("taskId", taskId);
        params.put("targetIdentityIds", jsonArray);
        JSONObject mJSONObject = new JSONObject(params);

        CardRequestApi.taskForwardByBatch(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return UnificationAppModuleApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo);
            }
        }, header, mJSONObject, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse baseResponse) {
                if (baseResponse != null) {
                    if (baseResponse.isVaild()) {
                        ToastUtil.showToast(MyWebViewActivity.this, "转发成功");
                    } else {
                        ToastUtil.showToast(MyWebViewActivity.this, "转发失败");
                    }
                } else {
                    ToastUtil.showToast(MyWebViewActivity.this, "转发失败");
                }
            }
        });
    }

    /**
     * Marks the message history stored in ExtraDataUtil under this class's name as finished, and
     * does nothing when there is none. A cached messageGatewayUrl is preferred over the one in
     * login info. Success posts notification_chat_refresh_message.
     */
    private void finishMessage() {

        String messageHistoryId = StringUtils.nullToString(ExtraDataUtil.getInstance().get(MyWebViewActivity.this.getClass().getSimpleName(), "messageHistoryId"));
        if (StringUtils.isBlank(messageHistoryId)) {
            return;
        }
        Map<String, String> header = UnificationAppModuleApplication.getAppImp().getHeader();
        header.put("Authorization", UnificationAppModuleApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));

        Map<String, String> params = new LinkedMap();
        params.put("historyId", messageHistoryId);

        ImChatRequestApi.finishedMessage(new ConfigServer() {
            @Override
            public String getServerUrl() {
                if (!StringUtils.isBlank(StringUtils.nullToString(ExtraDataUtil.getInstance().get(MyWebViewActivity.this.getClass().getSimpleName(), "messageGatewayUrl")))) {
                    return StringUtils.nullToString(ExtraDataUtil.getInstance().get(MyWebViewActivity.this.getClass().getSimpleName(), "messageGatewayUrl"));
                } else {
                    return StringUtils.nullToString(UnificationAppModuleApplication.getAppImp().getLoginTokenInfoValue(loginTokenInfo, "messageGatewayUrl"));
                }
            }
        }, header, params, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse baseResponse) {
                if (baseResponse != null && baseResponse.isVaild()) {
                    EventBus.getDefault().post(new EventBusObject("notification_chat_refresh_message"));
                }
            }
        });
    }

    /**
     * Reads the device contacts on the thread pool, fills pinyin and sort letters, then replies on
     * the main thread under myNativeCustomKey with isOK true and the list. An empty contact book
     * still gets isOK true with an empty list.
     */
    private void getcontact() {
        new AsyncTask<Void, Void, List<MobileContactEntity>>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected List<MobileContactEntity> doInBackground(Void... params) {
                MobileContactGenerator mobileContactGenerator = new MobileContactGenerator(MyWebViewActivity.this);
                return filledData(mobileContactGenerator.generateList());
            }

            @Override
            protected void onPostExecute(List<MobileContactEntity> tnMobileContactEntityList) {
                super.onPostExecute(tnMobileContactEntityList);
                if (tnMobileContactEntityList.size() > 0) {
                    Map<String, Object> map = new LinkedMap();
                    map.put("isOK", true);
                    List<Map<String, Object>> list = new ArrayList<>();
                    for (MobileContactEntity user : tnMobileContactEntityList) {
                        // Each entity is turned into a plain map so Gson writes its fields as a
                        // JSON object.
                        Map map1 = MapUtil.convertObjectToMap(user);
                        list.add(map1);
                    }
                    map.put("myContacts", list);
                    Gson gson = new Gson();
                    String json = gson.toJson(map);
                    LogUtils.paintE(true, "data=" + json, this);
                    if (!StringUtils.isBlank(json)) {
                        registerHandler.sendToJs("myNativeCustomKey", json);
                    }
                } else {
                    Map<String, Object> map = new LinkedMap();
                    map.put("isOK", true);
                    map.put("myContacts", new ArrayList<>());
                    Gson gson = new Gson();
                    String json = gson.toJson(map);
                    LogUtils.paintE(true, "data=" + json, this);
                    if (!StringUtils.isBlank(json)) {
                        registerHandler.sendToJs("myNativeCustomKey", json);
                    }
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Fills name, pinyin and an A-Z sort letter in place and returns the entities in their
     * original order; no sorting happens here. For example, a name whose pinyin starts with
     * "zhang" gets "Z". Empty pinyin, or a first character that is not A-Z after uppercasing, gets
     * "#".
     */
    private List<MobileContactEntity> filledData(List<MobileContactEntity> tnMobileContactEntityList) {
        List<MobileContactEntity> mSortList = new ArrayList<MobileContactEntity>();
        int len = tnMobileContactEntityList.size();
        for (int i = 0; i < len; i++) {
            MobileContactEntity tnMobileContactEntity = tnMobileContactEntityList.get(i);
            //汉字转换成拼音
            String pinyin = PinyinUtil.hanziToPinyin(tnMobileContactEntity.getRealName(), "");
            tnMobileContactEntity.setPinyin(pinyin);
            tnMobileContactEntity.setName(tnMobileContactEntity.getRealName());
            String sortString = "";
            if ("".equals(pinyin)) {
                sortString = "#";
            } else {
                // Safe because pinyin is non-empty in this branch. Uppercasing lets a lowercase
                // first letter match [A-Z].
                sortString = pinyin.substring(0, 1).toUpperCase();
            }

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                tnMobileContactEntity.setSortLetters(sortString.toUpperCase());
            } else {
                tnMobileContactEntity.setSortLetters("#");
            }
            mSortList.add(tnMobileContactEntity);
        }
        return mSortList;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning from settings after a getContacts call asks again, so a permission granted
        // there completes the original request.
        if (getContactFlag) {
            requestPermission();
        }
    }

    /**
     * Stops the push channel recorded for the user's IM account. Push type "1" unregisters the SDK
     * matching the device brand, "2" stops the other push service, and "3" does nothing. Without a
     * user or an account record nothing happens.
     */
    private void clearPushInfo() {
        if (user != null) {
            ImAccountEntity imAccount = DbUserImAccountService.getInstance(UnificationAppModuleApplication.getAppImp().getApplication(), ImAccountEntity.class).
                    getImAccount(user.getAccountId());
            String brand = SystemUtil.getDeviceBrand();
            if (imAccount != null) {
                if ("1".equals(imAccount.getPushType())) { //原生推送
                    /**停止原生推送服务*/
                    LogUtils.paintE(true, "原生推送服务停止", MyWebViewActivity.this);
                    if (!StringUtils.isBlank(brand)) {
                        if ("huawei".equals(brand.toLowerCase())) {
                            LogUtils.paintE(true, "华为推送服务停止", MyWebViewActivity.this);
                            HuaweiConnectUtil.deletHuaweiToken();
                        } else if ("oppo".equals(brand.toLowerCase())) {
                            LogUtils.paintE(true, "oppo推送服务停止", MyWebViewActivity.this);
                            PushManager.getInstance().unRegister();
                        } else if ("xiaomi".equals(brand.toLowerCase())) {
                            MiPushClient.unregisterPush(context);
                        } else if ("vivo".equals(brand.toLowerCase())) {
                            PushClient.getInstance(UnificationAppModuleApplication.getAppImp().getApplication()).turnOffPush(new IPushActionListener() {
                                @Override
                                public void onStateChanged(int state) {
                                    // 0代表成功
                                    if (state != 0) {
                                        LogUtils.paintE(true, "关闭push异常,state=" + state, this);
                                    } else {
                                        LogUtils.paintE(true, "关闭push成功", this);
                                    }
                                }
                            });
                        }
                    }

                } else if ("2".equals(imAccount.getPushType())) { //极光推送
                    /**停止极光推送服务*/
                    LogUtils.paintE(true, "极光推送服务停止", MyWebViewActivity.this);
                    JPushInterface.stopPush(this);
                } else if ("3".equals(imAccount.getPushType())) { //透传推送

                }
            }


        }

    }

    /**
     * Asks the message center to drop this account's device registration. It returns early without
     * a user or a non-blank accountId, and the response is not acted on.
     */
    private void clearJpushRegId() {
        Map<String, String> header = UnificationAppModuleApplication.getAppImp().getHeader();
        header.put("Authorization", StringUtils.nullToString(UnificationAppModuleApplication.getAppImp().getLoginTokenInfoValue(loginTokenInfo, "token")));
        final Map<String, String> params = new LinkedMap();
        if (user == null) {
            return;
        }
        String accountId = user.getAccountId();
        if (StringUtils.isBlank(accountId)) {
            return;
        }
        params.put("accountId", accountId);

        ImContactRequestApi.clearDeviceRegistry(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return StringUtils.nullToString(UnificationAppModuleApplication.getAppImp().getLoginTokenInfoValue(loginTokenInfo, "messageCenterGatewayUrl"));
            }
        }, header, params, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse baseResponse) {
                if (baseResponse != null && baseResponse.isVaild()) {
                }
            }
        });
    }


    /**
     * Returning from settings with a permission request code re-checks that permission. Request
     * 1000 carries contacts picked in SelectMobileContactListActivity, and 1009 a file chosen for
     * import.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PermissionUtil.PermissionCode.getPermissionCode(Manifest.permission.READ_CONTACTS)) {
            checkPermissionResult(Manifest.permission.READ_CONTACTS, requestCode);
        } else if (requestCode == PermissionUtil.PermissionCode.getPermissionCode(Manifest.permission.RECORD_AUDIO)) {
            checkPermissionResult(Manifest.permission.RECORD_AUDIO, requestCode);
        } else if (requestCode == PermissionUtil.PermissionCode.getPermissionCode(Manifest.permission.CAMERA)) {
            checkPermissionResult(Manifest.permission.CAMERA, requestCode);
        } else if (requestCode == 1000 && resultCode == MyWebViewActivity.RESULT_OK) {
            // The picked contacts are serialised as they are and sent under myNativeCustomKey.
            List<MobileContactEntity> list = (List<MobileContactEntity>) data.getSerializableExtra("data");
            Gson gson = new Gson();
            String json = gson.toJson(list);
            LogUtils.paintE(true, "import data=" + data, this);
            if (!StringUtils.isBlank(json)) {
                registerHandler.sendToJs("myNativeCustomKey", json);
            }
        } else if (1009 == requestCode && resultCode == RESULT_OK) {
            final List<String> list = data.getStringArrayListExtra("data");
            if (list != null && list.size() > 0) {
                // Reads the whole first picked file into memory and decodes it with the platform
                // default charset. Any failure shows the import-failed toast.
                try (RandomAccessFile f = new RandomAccessFile(list.get(0), "r")) {
                    byte[] bb = new byte[(int) f.length()];
                    f.read(bb, 0, (int) f.length());
                    String json = new String(bb);
                    LogUtils.paintE(true, "file json=" + json, this);
                    if (!StringUtils.isBlank(json)) {
                        registerHandler.sendToJs("myNativeCustomKey", json);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(MyWebViewActivity.this, "导入失败");
                }

            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request 1020 is the location request and is judged by ACCESS_FINE_LOCATION. Any other
        // result is judged by its first permission, and an empty result is ignored.
        if (requestCode == 1020 || permissions.length > 0) {
            checkPermissionResult(requestCode == 1020 ? Manifest.permission.ACCESS_FINE_LOCATION : permissions[0], requestCode);
        }
    }


    /**
     * Has three outcomes. Denied with no rationale shown opens a dialog leading to app settings,
     * and onActivityResult re-checks on return with the same code. Granted runs the feature tied
     * to that permission. Denied with a rationale available reports refusal to the page.
     */
    private void checkPermissionResult(String permissionName, final int code) {
        boolean flag = false;
        boolean checkFlag = false;
        // shouldShowRequestPermissionRationale is false both before the first request and after a
        // permanent denial, and both cases lead to the settings dialog.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissionName)) {
            checkFlag = false;
        } else {
            checkFlag = true;
        }

        // checkSelfPermission returns PERMISSION_DENIED (-1) or PERMISSION_GRANTED (0), so a
        // negative value means not granted.
        if (ContextCompat.checkSelfPermission(this, permissionName) < 0) {
            flag = false;
        } else {
            flag = true;
        }
        if (!flag && checkFlag) {
            HintDialog hintDialog = new HintDialog(this,PermissionUtil.PermissionDesc.getPermissionDesc(permissionName),"","去设置",true);
            hintDialog.tipShow(new BaseDialog.TipCallBack() {
                @Override
                public void tipCallBack(Object data) {
                    CommonApplication.getAppImp().getAppDetailSettingIntent(MyWebViewActivity.this, code);
                }
            });

            hintDialog.setCancelCallBack(new BaseDialog.CancelCallBack() {
                @Override
                public void cancelCallBack(Object data) {
                    // Cancelling the dialog tells the page only about camera refusal. Other
                    // permissions send nothing.
                    if (permissionName.equals(Manifest.permission.CAMERA)) {
                        registerHandler.sendToJs("myNativeCustomKey", "refuse");
                    }
                }
            });

        } else if (flag) {
            if (permissionName.equals(Manifest.permission.READ_CONTACTS)) {
                if (getContactFlag) {
                    getContactFlag = false;
                    getcontact();
                } else if (importContactFlag) {
                    Intent intent = StartActivityTools.getActivityIntent(this, "SelectMobileContactListActivity");
                    startActivityForResult(intent, 1000);
                }
            } else if (permissionName.equals(Manifest.permission.RECORD_AUDIO)) {
                RecordVoiceDialog recordVoiceDialog = new RecordVoiceDialog(this);
                recordVoiceDialog.tipShow(new BaseDialog.TipCallBack() {
                    @Override
                    public void tipCallBack(Object data) {
                        // The recorder's result map is sent as JSON under recordMethod.
                        Map<String, String> map1 = (Map) data;
                        JSONObject jsonObject = new JSONObject(map1);
                        String json = jsonObject.toString();
                        registerHandler.sendToJs("recordMethod", json);
                    }
                });
            } else if (permissionName.equals(Manifest.permission.CAMERA)) {
                // Location goes through mapHelper, whose callback sends lng/lat to the page.
                registerHandler.sendToJs("myNativeCustomKey", "ok");
            } else if (permissionName.equals(Manifest.permission.ACCESS_FINE_LOCATION)){ //定位权限
                mapHelper.dingWei();
            }
        } else {
            // Every non-camera denial, including location and audio, replies with the
            // contacts-shaped {isOK:false, myContacts:[]}.
            if (permissionName.equals(Manifest.permission.CAMERA)) {
                registerHandler.sendToJs("myNativeCustomKey", "refuse");
            } else {
                Map<String, Object> map = new LinkedMap();
                map.put("isOK", false);
                map.put("myContacts", new ArrayList<>());
                Gson gson = new Gson();
                String json = gson.toJson(map);
                LogUtils.paintE(true, "data=" + json, MyWebViewActivity.this);
                if (!StringUtils.isBlank(json)) {
                    registerHandler.sendToJs("myNativeCustomKey", json);
                }
            }

        }
    }

    /**
     * Locates straight away when both coarse and fine location are granted. Otherwise it requests
     * both with code 1020, and onRequestPermissionsResult continues with dingWei if fine location
     * is granted.
     */
    private void requestPermissionLoc() {
        String[] permissions = new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION};
        boolean flag = true;
        for (String permission : permissions) {
            int i = ContextCompat.checkSelfPermission(this, permission);
            LogUtils.paintE(true, permission + " is " + i, this);
            if (i < 0) {
                flag = false;
                break;
            }
        }
        if (!flag) {
            ActivityCompat.requestPermissions(this, permissions, 1020);
        } else {
            mapHelper.dingWei();
        }
    }

}
