/*
 * Hosts a web page in a video screen that can go full screen, and answers calls from the page's
 * JavaScript bridge. onCreate builds the BridgeWebView and loads url after the base creation step.
 * bindViewsInit puts the web view in the layout, reads the "url" extra, creates the register and
 * call handlers, and calls setListener to attach the touch, click, picture, page-load and bridge
 * listeners. The orientation carries the full-screen state: landscape means full screen, and the
 * full-screen button, back icon, back key and configuration changes all read it. The bridge
 * callback dispatches on the handler name and replies through registerHandler.sendToJs, sharing
 * state with the app through preferences, the user, identity and company tables, ExtraDataUtil and
 * EventBus events.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Picture;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.google.gson.Gson;
import com.cytalin.commonunification.activity.WebViewBaseActivity;
import com.cytalin.commonunification.utils.BridgeDataEntity;
import com.cytalin.commonunification.utils.CallHandler;
import com.cytalin.commonunification.utils.H5ViewUtils;
import com.cytalin.commonunification.utils.RegisterHandler;
import com.cytalin.commonunification.utils.UserInfoUtils;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.DisplayUtil;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.instantmessage.base.utils.LogUtils;
import com.cytalin.instantmessage.base.utils.ShareInfo;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.commonapi.CommonRequestApi;
import com.cytalin.unificationapilibrary.commonapi.config.CommonHttpConfig;
import com.cytalin.unificationapilibrary.login.db.dbservice.DbCompanyService;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbIdentityService;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbIdentityEntity;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationapilibrary.user.livedata.UserViewModel;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationmanagement.library.customview.ChildClickableLinearLayout;
import com.cytalin.unificationmanagement.library.customview.SystemUtil;
import com.cytalin.unificationroot.event.EventBusObject;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

public class VideoPlayActivity extends WebViewBaseActivity {

    private LinearLayout linear_webview;
    private ChildClickableLinearLayout linear_webview_root;
    /**
     * Touch surface whose taps show or hide the back and full-screen icons together with the
     * system bars.
     */
    private View view_overlay;
    /**
     * Spacer at the top whose height is 20 plus the status bar height in portrait, and 20 alone in
     * full screen.
     */
    private View top;
    private ImageView iv_back;
    private ImageView iv_full_screen;
    /**
     * Loading cover, hidden when a picture is drawn while automatic image loading is still off.
     */
    private FrameLayout frame_loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.video_play_layout);
        // The web view is created from the application context rather than this activity. It is
        // assigned before super.onCreate, so it already exists during the base class's creation
        // step.
        webView = new BridgeWebView(ImApplication.getAppImp().getApplication().getApplicationContext());
        super.onCreate(savedInstanceState);
        setLightStatusBar(this, true);
        // url is the field that bindViewsInit fills from the intent's "url" extra after
        // nullToString.
        webView.loadUrl(url);
    }

    protected void bindViewsInit() {
        super.bindViewsInit();
        // With a status bar height of 24 the spacer is 44. startFullScreen drops it to 20, and
        // exitFullScreen restores the same sum.
        top.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 20 + DisplayUtil.getStatusHeight(this)));
        // Clears the container so the web view is its only child and fills it in both directions.
        linear_webview.removeAllViews();
        linear_webview.removeView(webView);
        linear_webview.addView(webView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        url = StringUtils.nullToString(getIntent().getStringExtra("url"));
        // The handlers are made after the web view is in place and before setListener, which needs
        // registerHandler to attach its bridge callback. The setStorage branch later replaces the
        // loginTokenInfo field.
        registerHandler = new RegisterHandler(this, webView, loginTokenInfo);
        callHandler = new CallHandler(this, webView);
        setListener();
    }

    protected void setListener() {
        iv_full_screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Portrait enters full screen and shows the exit icon. Landscape leaves full
                // screen and shows the enter icon. Any other orientation value does nothing.
                int configuration = getResources().getConfiguration().orientation;
                if (configuration == Configuration.ORIENTATION_PORTRAIT) {
                    startFullScreen();
                    iv_full_screen.setImageResource(R.drawable.normal_screen);
                } else if (configuration == Configuration.ORIENTATION_LANDSCAPE) {
                    exitFullScreen();
                    iv_full_screen.setImageResource(R.drawable.full_screen);
                }
            }
        });
        // Each touch flips the back and full-screen icons between shown and gone, using the back
        // icon's visibility as the state. The status bar flag is set first, then hideBottomUIMenu
        // gets the new state. On API 19 and up, hiding replaces the flags with immersive ones,
        // while showing keeps the visible flag set here.
        view_overlay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (iv_back.getVisibility() == View.VISIBLE) {
                    iv_full_screen.setVisibility(View.GONE);
                    iv_back.setVisibility(View.GONE);
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
                } else {
                    iv_full_screen.setVisibility(View.VISIBLE);
                    iv_back.setVisibility(View.VISIBLE);
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                }
                hideBottomUIMenu(iv_back.getVisibility() == View.VISIBLE);
                // Returning false leaves the touch unconsumed by this listener, so the event
                // continues to the overlay's own touch handling.
                return false;
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In portrait the back icon closes the screen. In landscape it only leaves full
                // screen and resets the button icon, matching the back key in onKeyDown.
                int configuration = getResources().getConfiguration().orientation;
                if (configuration == Configuration.ORIENTATION_PORTRAIT) {
                    finish();
                } else if (configuration == Configuration.ORIENTATION_LANDSCAPE) {
                    exitFullScreen();
                    iv_full_screen.setImageResource(R.drawable.full_screen);
                }
            }
        });
        webView.setPictureListener(new WebView.PictureListener() {
            @Override
            public void onNewPicture(WebView webView, Picture picture) {
                // Runs only while automatic image loading is off. The first picture then turns on
                // image loading and network images and hides the loading cover. Later pictures
                // skip the block because the setting is now true.
                if (VideoPlayActivity.this.webView!=null&&!VideoPlayActivity.this.webView.getSettings().getLoadsImagesAutomatically()) {
                    VideoPlayActivity.this.webView.getSettings().setLoadsImagesAutomatically(true);
                    VideoPlayActivity.this.webView.getSettings().setBlockNetworkImage(false);
                    frame_loading.setVisibility(View.GONE);
                    try {
                        Thread.sleep(20);
                    } catch (Exception error) {
                        LogUtils.paintE(true, "error=" + error.getMessage(), this);
                    }
                }
            }
        });
        // Extends BridgeWebViewClient and calls super in each overridden hook that logs, so the
        // bridge client's own URL and resource handling still runs.
        webView.setWebViewClient(new BridgeWebViewClient(webView) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.paintE(true, "url=====================" + url, this);
                // Logs every navigation; the return value comes from the base bridge client.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                LogUtils.paintE(true, "url=" + s1 + ">>>>>>>>>>>>>>>>>>>>>>>>>>error=" + s, this);
            }

            @Override
            public void onLoadResource(WebView webView, String s) {
                super.onLoadResource(webView, s);
                LogUtils.paintE(true, "resource=" + s, this);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Cancelling stops the load whenever the certificate check fails, so a page with a
                // certificate error is not shown.
                sslErrorHandler.cancel();
            }

        });
        registerHandler.setRegisterListener(new RegisterHandler.RegisterListener() {
            @Override
            public void callBack(String handlerName, BridgeDataEntity data) {
                // "back" closes the screen. finish only schedules the close, so the code after it
                // still runs. With data, the reply is the JSON of params, or of data when that is
                // blank, or else an empty string. A refresh of "1" also posts "update_cardinfo" on
                // EventBus, and the "update_first" local broadcast carries jsonData. Without data
                // the screen just closes and nothing is broadcast.
                if ("back".equals(handlerName)) {
                    if (data != null) {
                        finish();
                        String jsonData = new Gson().toJson(data.getParams());
                        if (StringUtils.isBlank(jsonData)) {
                            jsonData = new Gson().toJson(data.getData());

                            if (StringUtils.isBlank(jsonData)) {
                                jsonData = "";
                            }
                        }

                        if ("1".equals(data.getRefresh())) {
                            EventBusObject object = new EventBusObject("update_cardinfo");
                            EventBus.getDefault().post(object);
                        }

                        Intent intent = new Intent("update_first");
                        intent.putExtra("jsonData", jsonData);
                        LocalBroadcastManager.getInstance(VideoPlayActivity.this).sendBroadcast(intent);
                    } else {
                        finish();
                    }
                } else if ("userInfo".equals(handlerName) && StringUtils.nullToString(webView.getUrl()).startsWith("file://")) {
                    // As with the stored data below: the user and token go to the app's own H5
                    // packages only, not to the video site shown here.
                    Map<Object, Object> appInfo = new LinkedMap();
                    // Answers "userInfo" only when the loaded page has a local file address. The
                    // JSON reply holds the user id, app key, device type "3", the release version
                    // (stored "appVersion", else the installed version name), the URL-encoded
                    // Authorization header as token, device id and name, and zero nav paddings.
                    // loginInfo, businessData and fixed install flags are added below.
                    appInfo.put("userId", ImApplication.getAppImp().getUserId());
                    appInfo.put("appKey", ImApplication.getAppImp().getCurrentAppKey());
                    appInfo.put("deviceType", "3");
                    String releaseVersion = ShareInfo.newInstance(VideoPlayActivity.this).getString("appVersion");
                    appInfo.put("appReleaseVersion", StringUtils.isBlank(releaseVersion) ? ImApplication.getAppImp().getVersionName() : releaseVersion);
                    String token = ImApplication.getAppImp().getHeader().get("Authorization");
                    appInfo.put("token", Uri.encode(token));
                    appInfo.put("deviceId", UserInfoUtils.getDeviceId(VideoPlayActivity.this));
                    appInfo.put("deviceName", SystemUtil.getDeviceName(VideoPlayActivity.this));
                    appInfo.put("navTopPadding", "0");
                    appInfo.put("navBottomPadding", "0");
                    appInfo.put("navBottomPadding", "0");

                    // When the token info string is null or empty, Gson returns null and an empty
                    // map takes its place, so loginInfo still gets the app name and version.
                    Map<Object, Object> _loginTokenInfo = new Gson().fromJson(ImApplication.getAppImp().getLoginTokenInfo(loginTokenInfo), Map.class);
                    if (_loginTokenInfo == null) {
                        _loginTokenInfo = new LinkedMap();
                    }

                    String userType = ShareInfo.newInstance(VideoPlayActivity.this).getString("user_type");
                    if ("personal".equals(userType)) {
                        String enterpriseId = StringUtils.nullToString(ImApplication.getAppImp().getLoginTokenInfoValue(loginTokenInfo, "enterpriseId"));
                        // Companies are keyed by enterprise id followed by user id: enterprise
                        // "E1" and user "U9" give "E1U9". setStorage stores companies under the
                        // same key. A missing company just leaves out the two tips.
                        CompanyEntity companyEntity = DbCompanyService.getInstance(ImApplication.getAppImp().getApplication(), CompanyEntity.class).getCompany(enterpriseId + ImApplication.getAppImp().getUserId());
                        if (companyEntity != null) {
                            _loginTokenInfo.put("quickEditTip", companyEntity.getEnterpriseQuickEditTip());
                            _loginTokenInfo.put("exampleTip", companyEntity.getEnterpriseExampleTip());
                        }
                    }
                    _loginTokenInfo.put("appName", ImApplication.getAppImp().getApplicationName());
                    _loginTokenInfo.put("version", ImApplication.getAppImp().getVersionName());
                    appInfo.put("loginInfo", _loginTokenInfo);

                    // The "reload" branch overwrites this cache entry after a successful fetch, so
                    // later "userInfo" replies carry the newer data.
                    appInfo.put("businessData", (Map) ExtraDataUtil.getInstance().get("HomeActivity", "enterpriseBusinessData"));

                    Map<String, Object> appInstall = new LinkedMap();
                    // Fixed install flags: only weChatFlag is true, whatever is installed on the
                    // device.
                    appInstall.put("weChatFlag", true);
                    appInstall.put("enterpriseWeChatFlag", false);
                    appInstall.put("dingdingFlag", false);
                    appInstall.put("douyinFlag", false);
                    appInfo.put("appInstallInfo", appInstall);

                    // The reply goes back under the same handler name the page called.
                    String appInfoStr = new Gson().toJson(appInfo);
                    if (!StringUtils.isBlank(appInfoStr)) {
                        registerHandler.sendToJs(handlerName, appInfoStr);
                    }
                } else if ("setExpandStyle".equals(handlerName)) {
                    if (data != null) {
                        String type = data.getType();
                    }
                } else if ("reload".equals(handlerName)) {
                    // "reload" with type "backRefreshFlag" only posts "html_submit_after_update"
                    // on EventBus and sends no reply. Otherwise it looks up a company cached in
                    // ExtraDataUtil under this class's simple name. Without a company the page
                    // gets an empty string at once; with one, index template data is requested for
                    // that company's enterprise id.
                    if (data != null) {
                        if ("backRefreshFlag".equals(data.getType())) {
                            EventBusObject object = new EventBusObject("html_submit_after_update");
                            EventBus.getDefault().post(object);
                        } else {
                            CompanyEntity company = (CompanyEntity) ExtraDataUtil.getInstance().get(VideoPlayActivity.this.getClass().getSimpleName(), "company");
                            if (company != null) {
                                Map<String, String> headers = ImApplication.getAppImp().getHeader();
                                Map<String, Object> params = new LinkedMap();
                                params.put("enterpriseId", company.getEnterpriseId());
                                CommonRequestApi.getIndexTemplateMobileData(new ConfigServer() {
                                    @Override
                                    public String getServerUrl() {
                                        String tokenUrl = CommonHttpConfig.COMMON_GET_SCHOOL_INDEX_MOBILE_TEMPLATE_DATA;
                                        if ("QHXYL".equals(ImApplication.getAppImp().getCurrentAppKey())) {
                                            tokenUrl = CommonHttpConfig.COMMON_GET_SCHOOL_INDEX_MOBILE_TEMPLATE_DATA;
                                        }
                                        // The request URL is the company's business domain gateway
                                        // followed directly by the template path, with no
                                        // separator added.
                                        tokenUrl = company.getBusinessDomainGateway() + tokenUrl;
                                        return tokenUrl;
                                    }
                                }, headers, params, new RequestListener<BaseResponse<Map<String, String>, String>>() {
                                    @Override
                                    public void requestCallBack(BaseResponse<Map<String, String>, String> response) {
                                        // The page gets an answer only when the response is valid,
                                        // has data and a non-blank h5StyleStr. Any other outcome
                                        // sends nothing for this call.
                                        if (response != null && response.isVaild()) {
                                            Map<String, String> dataMap = response.getData();
                                            if (dataMap != null && !dataMap.isEmpty()) {
                                                String h5StyleStr = dataMap.get("h5StyleStr");
                                                if (!StringUtils.isBlank(h5StyleStr)) {
                                                    Map<Object, Object> _data = new LinkedMap();
                                                    // The data is cached before the reply, so a later
                                                    // "userInfo" call returns the same businessData the
                                                    // page was just sent.
                                                    ExtraDataUtil.getInstance().put("HomeActivity", "enterpriseBusinessData", dataMap);
                                                    _data.put("businessData", dataMap);
                                                    String json = new Gson().toJson(_data);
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
                } else if ("myNativeCustomKey".equals(handlerName) && data != null && StringUtils.nullToString(webView.getUrl()).startsWith("file://")) {
                    // Only the app's own H5 packages (file addresses) reach its stored data; the
                    // video page shown here is another site's.
                    if ("setStorage".equals(data.getType())) {
                        // "myNativeCustomKey" is limited to local file addresses, like "userInfo".
                        // Under setStorage, the key "h5UserInfoKeyStr" carries a login result map
                        // that is written to preferences and the user, identity and company
                        // tables. Any other key stores the value's JSON under that key in
                        // preferences and sends no reply. getStorage replies with the stored
                        // string for the key.
                        if ("h5UserInfoKeyStr".equals(data.getKey())) {
                            // For this key the value must be a map, read field by field. Identity
                            // and company rows are updated in place when found, else created.
                            Map result = (Map) data.getValue();
                            if (result != null) {
                                ShareInfo.newInstance(VideoPlayActivity.this).put("islogin", true);
                                ShareInfo.newInstance(VideoPlayActivity.this).put("userId", StringUtils.nullToString(result.get("userId")));
                                ShareInfo.newInstance(VideoPlayActivity.this).put("token", StringUtils.nullToString(result.get("token")));
                                // Per-user keys end in the user id: user "U9" gives
                                // "identityType_U9" set to "1" and "currentIdentityId_U9" set to
                                // the identity id.
                                ShareInfo.newInstance(VideoPlayActivity.this).put("identityType_" + StringUtils.nullToString(result.get("userId")), "1");
                                ShareInfo.newInstance(VideoPlayActivity.this).put("currentIdentityId_" + StringUtils.nullToString(result.get("userId")), StringUtils.nullToString(result.get("identityId")));
                                DbUser dbUser = new DbUser();
                                dbUser.setUserId(StringUtils.nullToString(result.get("userId")));
                                dbUser.setUserName(StringUtils.nullToString(result.get("loginName")));
                                dbUser.setUserAvator(StringUtils.nullToString(result.get("userPhoto")));
                                dbUser.setHasPasswordFlag(Boolean.parseBoolean(StringUtils.nullToString(result.get("hasPasswordFlag"))));
                                dbUser.setUserRealName(StringUtils.nullToString(result.get("realName")));
                                dbUser.setUserMobile(StringUtils.nullToString(result.get("mobile")));
                                dbUser.setAccountId(StringUtils.nullToString(result.get("imAccountId")));
                                dbUser.setEmail(StringUtils.nullToString(result.get("email")));
                                //保存登录人信息
                                DbUserService.getInstance(ImApplication.getAppImp().getApplication(), DbUser.class).insertUser(dbUser);
                                //通知登录人数据信息更新
                                UserViewModel.getInstance().getUserLiveData().postValue(dbUser);

                                // The same JSON goes to preferences and to this activity's
                                // loginTokenInfo, so later "userInfo" and "nativeJump" calls on
                                // this screen use the new login.
                                ShareInfo.newInstance(VideoPlayActivity.this).put("login_token_info", new Gson().toJson(result));
                                VideoPlayActivity.this.loginTokenInfo = new Gson().toJson(result);
                                DbIdentityEntity identityEntity = DbIdentityService.getInstance(ImApplication.getAppImp().getApplication(), DbIdentityEntity.class).getIdentity(StringUtils.nullToString(result.get("identityId")));
                                if (identityEntity == null) {
                                    identityEntity = new DbIdentityEntity();
                                }
                                identityEntity.setLogData(new Gson().toJson(result));
                                identityEntity.setIdentityId(StringUtils.nullToString(result.get("identityId")));
                                identityEntity.setUserToken(StringUtils.nullToString(result.get("token")));
                                identityEntity.setEnterpriseId(StringUtils.nullToString(result.get("enterpriseId")));
                                identityEntity.setUserId(StringUtils.nullToString(result.get("userId")));
                                identityEntity.setPersonalCenter(Boolean.parseBoolean(StringUtils.nullToString(result.get("personalCenter"))));
                                identityEntity.setUserType(StringUtils.nullToString(result.get("userType")));
                                DbIdentityService.getInstance(ImApplication.getAppImp().getApplication(), DbIdentityEntity.class).insert(identityEntity);
                                //保存机构信息
                                CompanyEntity entity = DbCompanyService.getInstance(ImApplication.getAppImp().getApplication(), CompanyEntity.class).getCompany(StringUtils.nullToString(result.get("enterpriseId")) + StringUtils.nullToString(result.get("userId")));
                                if (entity == null) {
                                    entity = new CompanyEntity();
                                }
                                // The key is built the same way as the lookup, enterprise id then
                                // user id, so a new entity gets the key it was searched by. Its
                                // type is always "1".
                                entity.setKeyId(StringUtils.nullToString(result.get("enterpriseId")) + StringUtils.nullToString(result.get("userId")));
                                entity.setEnterpriseId(StringUtils.nullToString(result.get("enterpriseId")));
                                entity.setEnterpriseName(StringUtils.nullToString(result.get("enterpriseName")));
                                entity.setMessageGatewayUrl(StringUtils.nullToString(result.get("messageGatewayUrl")));
                                entity.setMessageCenterGatewayUrl(StringUtils.nullToString(result.get("messageCenterGatewayUrl")));
                                entity.setBusinessGatewayUrl(StringUtils.nullToString(result.get("businessGatewayUrl")));

                                entity.setType("1");
                                entity.setUserId(StringUtils.nullToString(result.get("userId")));
                                DbCompanyService.getInstance(ImApplication.getAppImp().getApplication(), CompanyEntity.class).insert(entity);
                            }
                            // The empty reply is sent whether or not the value was a map,
                            // acknowledging the save.
                            registerHandler.sendToJs(handlerName, "");
                        } else {
                            //web端保存的数据
                            ShareInfo.newInstance(VideoPlayActivity.this).put(data.getKey(), new Gson().toJson(data.getValue()));
                        }
                    } else if ("getStorage".equals(data.getType())) {
                        //H5获取app保存的数据根据key获取
                        registerHandler.sendToJs(handlerName, ShareInfo.newInstance(VideoPlayActivity.this).getString(data.getKey()));
                    } else if ("nativeJump".equals(data.getType())) {
                        // nativeJump opens another web screen on a local H5 asset chosen by the
                        // query's localKey and the data's path. It passes the query as appended
                        // parameters, hides the native action bar, sets the token flag and hands
                        // over the current loginTokenInfo.
                        Intent intent1 = StartActivityTools.getActivityIntent(VideoPlayActivity.this, "MyWebViewActivity");
                        Map query = data.getQuery();
                        intent1.putExtra("appendParam", (Serializable) query);
                        intent1.putExtra("appendParams", true);
                        intent1.putExtra("url", H5ViewUtils.getH5AssetUrl(StringUtils.nullToString(query.get("localKey")), data.getPath()));
                        intent1.putExtra("showNativeActionbar", "0");
                        //是否需要拼接token
                        intent1.putExtra("tokenFlag", "1");
                        intent1.putExtra("loginTokenInfo", loginTokenInfo);
                        startActivity(intent1);
                    } else if ("dynamicConfig".equals(data.getType())) {
                        // dynamicConfig maps each requested config path to the string parsed for
                        // it and replies with the map as one JSON object. LinkedMap keeps the
                        // request order, and a repeated path keeps one entry with the last value.
                        String[] configPath = data.getConfigPath();
                        Map<String, String> result = new LinkedMap();
                        for (String _configPath : configPath) {
                            String json = ImApplication.getAppImp().parseJson(_configPath, String.class);
                            result.put(_configPath, json);
                        }
                        String resultJson = new Gson().toJson(result);
                        registerHandler.sendToJs(handlerName, resultJson);
                    }
                }
            }
        });
        // The base class listeners are attached last, after this screen's own listeners and bridge
        // callback.
        super.setListener();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int configuration = getResources().getConfiguration().orientation;
        if (configuration == Configuration.ORIENTATION_PORTRAIT) {
            iv_full_screen.setImageResource(R.drawable.full_screen);
        } else if (configuration == Configuration.ORIENTATION_LANDSCAPE) {
            iv_full_screen.setImageResource(R.drawable.normal_screen);
        }
    }

    /**
     * Hides the status bar and forces landscape. The spacer shrinks to 20 because there is no
     * status bar to clear. The new orientation is what the button, back icon and back key later
     * read as the full-screen state.
     */
    private void startFullScreen() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//强制横屏
        top.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 20));
    }

    /**
     * Undoes startFullScreen: shows the status bar, forces portrait and restores the spacer to 20
     * plus the status bar height.
     */
    private void exitFullScreen() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制竖屏
        top.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 20 + DisplayUtil.getStatusHeight(this)));
    }

    /**
     * show true means the bars should be visible. On API 12 to 18 it switches between visible and
     * hidden navigation. On 19 and up, showing changes nothing and leaves the flags the caller
     * set. Hiding sets hidden navigation, full screen and sticky immersive mode, so a swipe brings
     * the bars back only briefly. Below 12 it does nothing.
     */
    private void hideBottomUIMenu(boolean show) {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
            // lower api
            View v = this.getWindow().getDecorView();
            if (show) {
                v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            } else {
                v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            if (show) {
            } else {
                int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                decorView.setSystemUiVisibility(uiOptions);
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape, the back key leaves full screen and is consumed, so the screen stays open.
        // In portrait or any other orientation, and for every other key, default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            int configuration = getResources().getConfiguration().orientation;
            if (configuration == Configuration.ORIENTATION_PORTRAIT) {
                return super.onKeyDown(keyCode, event);
            } else if (configuration == Configuration.ORIENTATION_LANDSCAPE) {
                exitFullScreen();
                iv_full_screen.setImageResource(R.drawable.full_screen);
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
