/*
 * Static helpers around the signed-in user's session. The switch methods change the active
 * enterprise or identity through the register API and copy the server's answer into shared
 * preferences, the user, identity and company tables, and the user LiveData. Other methods look up
 * users, sessions, messages, gateways and tasks, and route sessions, components and share links to
 * native or H5 screens. Most results come back asynchronously through UserInfoUtilsListener, whose
 * payload type depends on the method, while the two gateway getters block their caller on a latch.
 * Screens get their arguments partly as intent extras and partly through the ExtraDataUtil
 * singleton, keyed by the target activity's name. Two static fields keep state between calls: the
 * looping ring player, and the message of the last call started.
 */
package com.cytalin.commonunification.utils;

import android.graphics.Color;
import android.icu.math.BigDecimal;
import android.os.Bundle;
import android.util.Base64;
import java.util.Date;
import java.util.Arrays;
import java.io.File;
import androidx.core.content.FileProvider;
import com.cytalin.unificationroot.event.EventBusObject;
import de.greenrobot.event.EventBus;
import com.cytalin.unificationapilibrary.im.record.response.RecordInfoResponse;
import com.cytalin.unificationapilibrary.im.chat.response.ImMessageResponse;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.provider.Settings;
import com.cytalin.commonunification.R;
import com.cytalin.instantmessage.base.network.Request;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.unificationapilibrary.im.chat.ImChatRequestApi;
import com.google.gson.Gson;
import com.cytalin.commonunification.app.CommonApplication;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.LogUtils;
import com.cytalin.instantmessage.base.utils.PropertiesUtil;
import com.cytalin.instantmessage.base.utils.ShareInfo;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.commonapi.CommonRequestApi;
import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;
import com.cytalin.unificationapilibrary.login.db.dbservice.DbCompanyService;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.register.config.RegisterHttpConfig;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbIdentityService;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbIdentityEntity;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationapilibrary.user.livedata.UserViewModel;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONException;
import org.json.JSONObject;
import com.cytalin.unificationapilibrary.app.ApiApplication;
import com.cytalin.unificationapilibrary.im.contact.ImContactRequestApi;
import com.cytalin.unificationapilibrary.im.contact.entity.ImUserInfoEntity;
import com.cytalin.unificationapilibrary.im.contact.response.ImUserInfoResponse;
import com.cytalin.unificationapilibrary.im.record.ImRecordRequestApi;
import android.net.Uri;
import com.cytalin.commonunification.dialog.HintDialog;
import com.cytalin.instantmessage.base.utils.MapUtil;
import com.cytalin.unificationapilibrary.application.ApplicationRequestApi;
import com.cytalin.unificationapilibrary.application.entity.AppEntity;
import com.cytalin.unificationapilibrary.commonapi.entity.MyBusinessEntity;
import com.cytalin.unificationmanagement.library.customview.SystemUtil;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.UIHelper;
import java.io.Serializable;
import com.cytalin.instantmessage.base.utils.CalendarUtil;
import com.cytalin.instantmessage.base.utils.ObjectUtils;
import com.cytalin.unificationapilibrary.im.db.dbservice.LocalRecordService;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecord;
import java.util.ArrayList;
import java.util.List;
import org.apache.commons.collections.Predicate;
import java.util.HashMap;
import android.net.wifi.WifiManager;
import android.app.ActivityManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.tencent.smtt.sdk.QbSdk;
import java.util.Locale;

/**
 * Static helpers that switch the signed-in user's enterprise or identity through the register API.
 * Each one stores the server's answer in shared preferences, the user, identity and company tables
 * and the user LiveData, then reports back through a UserInfoUtilsListener.
 * Static helpers only, final so they cannot be extended.
 * Static helpers that open session screens, hand message content to H5 pages, and fetch session or
 * message details from the message gateways.
 * Static helpers that open chats and report results through UserInfoUtilsListener.
 *
 * @Description: 用户信息
 */
public final class UserInfoUtils {

    private UserInfoUtils() {

    }

    /**
     * The ring player shared by playSound and stopSound. It is non-null only while a sound started
     * by playSound is looping. Both methods set it back to null after stop and release, so the
     * next playSound call creates a fresh player instead of reusing a released one.
     */
    private static MediaPlayer mMediaPlayer;
    /**
     * Message of the most recent call started through startJitsi. It is kept in a static so that
     * getCurMessage can hand it to other screens. Every startJitsi call overwrites it, and nothing
     * in this class clears it.
     */
    private static ImChatMessageEntity curMessage;

    /** Callback receiving the result of an asynchronous user info operation. */
    /**
     * What result holds depends on the method: a DbUser, the response data as a JSON string, or
     * null when the request did not succeed.
     * The payload type depends on the caller: a DbUser from the enterprise and share-enterprise
     * switches and the user lookups, the response data as a JSON string from the guest switch, the
     * session id from clearRecordUnReadCount, and null when a switch request fails.
     * Callback used by the asynchronous methods; the value passed depends on the method and may be
     * null or "".
     * Receives the result of an asynchronous step. Here it receives the login info after an
     * enterprise switch, where a blank value means no switch.
     * Single callback for the async lookups. It receives an ImRecord, an ImChatMessageEntity, or
     * null when the request did not yield data.
     * The callback receives the result object or null, and the caller casts it to the type it
     * expects.
     */
    public interface UserInfoUtilsListener {
        /**
         * Several paths in this class return without calling the listener at all, so callers must
         * not rely on it for cleanup or for hiding progress. Examples are an empty data map in
         * switchEnterprise, switchUserIdentityForGuest and getSwitchIdentityInfo, and a failed
         * data sync after an enterprise or identity switch.
         */
        public void infoUtilsListener(Object result);
    }

    /**
     * Switches to the given company's enterprise, sending the request to that company's own
     * business gateway. On a valid answer it stores the token, the user id, identity type "1" and
     * the current identity id in preferences. It then updates the current user row, the identity
     * row and the company row, and publishes the user on the LiveData. For most identities it runs
     * a data sync before reporting the updated DbUser. A null or invalid answer reports null.
     */
    public static void switchUserEnterpriseByBasic(CompanyEntity companyEntity, final UserInfoUtilsListener userInfoUtilsListener) {
        Map<String, String> header = CommonApplication.getAppImp().getHeader();
        Map<String, Object> paramters = new LinkedMap();
        paramters.put("enterpriseId", companyEntity.getEnterpriseId());

        // The switch endpoint is a shared static, so it is rewritten from the company's business
        // gateway before the request goes out. switchUserEnterprise assigns the same field a
        // different base and path, so whichever of the two ran last leaves its URL in place.
        RegisterHttpConfig.REGISTER_SWITCH_USER_ENTERPRISE = companyEntity.getBusinessGatewayUrl() + "/basic/auth/registry/switchUserEnterprise";
        RegisterRequestApi
                .switchUserEnterprise(header, paramters, new RequestListener<BaseResponse<Map<String, Object>, String>>() {
                    @Override
                    public void requestCallBack(BaseResponse<Map<String, Object>, String> result) {
                        if (result != null) {
                            if (result.isVaild()) {
                                Map<String, Object> data = result.getData();
                                // The preference instance is fetched again for each put. The token
                                // and user id written here come from the switch answer and replace
                                // the values of the previous enterprise.
                                ShareInfo.newInstance(CommonApplication.getAppImp().getApplication())
                                        .put("token", StringUtils.nullToString(data.get("token")));
                                ShareInfo.newInstance(CommonApplication.getAppImp().getApplication())
                                        .put("userId", StringUtils.nullToString(data.get("userId")));
                                // The identity type key is built from whatever getUserId returns
                                // at this moment, which is after the new user id preference was
                                // written just above.
                                ShareInfo.newInstance(CommonApplication.getAppImp().getApplication())
                                        .put("identityType_" + CommonApplication.getAppImp().getUserId(), "1");

                                ShareInfo.newInstance(CommonApplication.getAppImp().getApplication())
                                        .put("currentIdentityId_" + StringUtils.nullToString(data.get("userId")), StringUtils.nullToString(data.get("identityId")));

                                // The current user's row is loaded by the id getUserId returns.
                                // That row must already exist, because its setters run without a
                                // null check. Its fields are then overwritten with the server's
                                // values, including a possibly different user id, and saved back
                                // with insertUser.
                                DbUser dbUser = DbUserService.getInstance(CommonApplication.getAppImp().getApplication(), DbUser.class).getUser(CommonApplication.getAppImp().getUserId());
                                dbUser.setUserId(StringUtils.nullToString(data.get("userId")));
                                dbUser.setUserName(StringUtils.nullToString(data.get("loginName")));
                                dbUser.setUserAvator(StringUtils.nullToString(data.get("userPhoto")));
                                // Boolean.parseBoolean gives true only for the text "true", in any
                                // letter case, so a missing or other value reads as false.
                                dbUser.setHasPasswordFlag(Boolean.parseBoolean(StringUtils.nullToString(data.get("hasPasswordFlag"))));
                                dbUser.setUserRealName(StringUtils.nullToString(data.get("realName")));
                                dbUser.setUserMobile(StringUtils.nullToString(data.get("mobile")));
                                dbUser.setAccountId(StringUtils.nullToString(data.get("imAccountId")));
                                dbUser.setEmail(StringUtils.nullToString(data.get("email")));
                                DbUserService.getInstance(CommonApplication.getAppImp().getApplication(), DbUser.class)
                                        .insertUser(dbUser);
                                // postValue hands the user to the LiveData from any thread.
                                // Observers receive it on the main thread, after this callback has
                                // moved on to the identity and company rows.
                                UserViewModel.getInstance().getUserLiveData().postValue(dbUser);
                                // The whole answer map is also kept as Gson JSON under
                                // login_token_info, next to the individual token and user id
                                // entries written above.
                                ShareInfo.newInstance(CommonApplication.getAppImp().getApplication())
                                        .put("login_token_info", new Gson().toJson(data));
                                // The identity row is an upsert keyed by identityId. An existing
                                // row is reused and overwritten; otherwise a new entity is filled.
                                // logData keeps the full answer as JSON.
                                DbIdentityEntity entity = DbIdentityService
                                        .getInstance(CommonApplication.getAppImp().getApplication(), DbIdentityEntity.class)
                                        .getIdentity(StringUtils.nullToString(data.get("identityId")));
                                if (entity == null) {
                                    entity = new DbIdentityEntity();
                                }
                                entity.setLogData(new Gson().toJson(data));
                                entity.setIdentityId(StringUtils.nullToString(data.get("identityId")));
                                entity.setUserToken(StringUtils.nullToString(data.get("token")));
                                entity.setEnterpriseId(StringUtils.nullToString(data.get("enterpriseId")));
                                entity.setUserId(StringUtils.nullToString(data.get("userId")));
                                entity.setPersonalCenter(
                                        Boolean.parseBoolean(StringUtils.nullToString(data.get("personalCenter"))));
                                entity.setUserType(StringUtils.nullToString(data.get("userType")));
                                DbIdentityService
                                        .getInstance(CommonApplication.getAppImp().getApplication(), DbIdentityEntity.class)
                                        .insert(entity);

                                // Company rows are keyed by enterpriseId followed directly by
                                // userId, with no separator. For example, enterprise "E1" and user
                                // "U7" give "E1U7". The lookup and setKeyId build the same string,
                                // so a repeat switch finds and refills the same entity instead of
                                // building a new one.
                                CompanyEntity companyEntity = DbCompanyService
                                        .getInstance(CommonApplication.getAppImp().getApplication(), CompanyEntity.class)
                                        .getCompany(
                                                StringUtils.nullToString(data.get("enterpriseId"))
                                                        + StringUtils.nullToString(data.get("userId")));
                                if (companyEntity == null) {
                                    companyEntity = new CompanyEntity();
                                }
                                companyEntity.setKeyId(StringUtils.nullToString(data.get("enterpriseId"))
                                        + StringUtils.nullToString(data.get("userId")));
                                companyEntity.setEnterpriseId(StringUtils.nullToString(data.get("enterpriseId")));
                                companyEntity.setEnterpriseName(StringUtils.nullToString(data.get("enterpriseName")));
                                companyEntity.setMessageGatewayUrl(StringUtils.nullToString(data.get("messageGatewayUrl")));
                                companyEntity.setMessageCenterGatewayUrl(StringUtils.nullToString(data.get("messageCenterGatewayUrl")));
                                companyEntity.setBusinessGatewayUrl(StringUtils.nullToString(data.get("businessGatewayUrl")));
                                companyEntity.setType("1");
                                companyEntity.setUserId(StringUtils.nullToString(data.get("userId")));
                                DbCompanyService
                                        .getInstance(CommonApplication.getAppImp().getApplication(),
                                                CompanyEntity.class)
                                        .insert(companyEntity);
                                Map<String, String> header = CommonApplication.getAppImp().getHeader();
                                // A data sync runs only for a non-blank identity id that differs
                                // from the fixed id "0000000001"; otherwise the user is reported
                                // at once. With the sync, the listener hears only when the sync
                                // answer is non-null and valid, and hears nothing when the sync
                                // fails.
                                if (!StringUtils.isBlank(entity.getIdentityId()) && !"0000000001".equals(
                                        entity.getIdentityId())) {
                                    CommonRequestApi.dataSync(new ConfigServer() {
                                        @Override
                                        public String getServerUrl() {
                                            // The sync goes to the business gateway held by the
                                            // same DbUser object that was just updated and saved.
                                            return dbUser.getBusinessGatewayUrl();
                                        }
                                    }, header, new RequestListener<BaseResponse>() {
                                        @Override
                                        public void requestCallBack(BaseResponse result) {
                                            if (result != null && result.isVaild()) {
                                                if (userInfoUtilsListener != null) {
                                                    userInfoUtilsListener.infoUtilsListener(dbUser);
                                                }
                                            }
                                        }
                                    });
                                } else {
                                    if (userInfoUtilsListener != null) {
                                        userInfoUtilsListener.infoUtilsListener(dbUser);
                                    }
                                }
                            } else {
                                // An answer marked invalid stores nothing and reports null, the
                                // same as a missing answer in the outer else.
                                if (userInfoUtilsListener != null) {
                                    userInfoUtilsListener.infoUtilsListener(null);
                                }
                            }

                        } else {
                            if (userInfoUtilsListener != null) {
                                userInfoUtilsListener.infoUtilsListener(null);
                            }
                        }
                    }

                });
    }

    /**
     * Loads a temporary identity. It stores the user id, identity type "3" and the identity id
     * under tmpIdentityId_<userId>, and leaves the token and the current identity preference
     * untouched. It then updates the user row (including its current active identity), the
     * identity row and the company row, and reports the answer as a JSON string. A null or invalid
     * answer reports null. A valid answer with empty data returns without calling the listener.
     */
    public static void getSwitchIdentityInfo(String identityId, final UserInfoUtilsListener userInfoUtilsListener) {
        Map<String, String> header = CommonApplication.getAppImp().getHeader();
        Map<String, Object> paramters = new LinkedMap();
        paramters.put("identityId", identityId);

        RegisterRequestApi
                .getSwitchIdentityInfo(header, paramters,
                        new RequestListener<BaseResponse<Map<String, Object>, String>>() {
                            @Override
                            public void requestCallBack(BaseResponse<Map<String, Object>, String> result) {
                                // A failed or refused switch is told to the caller as null, as
                                // switchUserIdentityForGuest does; empty data ends without it.
                                if (result == null || !result.isVaild()) {
                                    if (userInfoUtilsListener != null) {
                                        userInfoUtilsListener.infoUtilsListener(null);
                                    }
                                    return;
                                }
                                // The guard above has already returned on null and invalid
                                // answers, so both of these checks pass whenever control reaches
                                // them.
                                if (result != null) {
                                    if (result.isVaild()) {
                                        Map<String, Object> data = result.getData();
                                        if (data == null || data.isEmpty()) {
                                            return;
                                        }
                                        ShareInfo.newInstance(CommonApplication.getAppImp().getApplication())
                                                .put("userId", StringUtils.nullToString(data.get("userId")));
                                        ShareInfo.newInstance(CommonApplication.getAppImp().getApplication())
                                                .put("identityType_" + CommonApplication.getAppImp().getUserId(), "3");

                                        // The identity id goes under tmpIdentityId_ rather than
                                        // currentIdentityId_. The current identity preference
                                        // written by the other switches therefore keeps its value.
                                        ShareInfo.newInstance(CommonApplication.getAppImp().getApplication())
                                                .put("tmpIdentityId_" + StringUtils.nullToString(data.get("userId")), StringUtils.nullToString(data.get("identityId")));

                                        DbUser dbUser = DbUserService.getInstance(CommonApplication.getAppImp().getApplication(), DbUser.class).getUser(CommonApplication.getAppImp().getUserId());
                                        dbUser.setUserId(StringUtils.nullToString(data.get("userId")));
                                        dbUser.setUserName(StringUtils.nullToString(data.get("loginName")));
                                        dbUser.setUserAvator(StringUtils.nullToString(data.get("userPhoto")));
                                        dbUser.setHasPasswordFlag(Boolean.parseBoolean(StringUtils.nullToString(data.get("hasPasswordFlag"))));
                                        dbUser.setUserRealName(StringUtils.nullToString(data.get("realName")));
                                        dbUser.setUserMobile(StringUtils.nullToString(data.get("mobile")));
                                        dbUser.setAccountId(StringUtils.nullToString(data.get("imAccountId")));
                                        dbUser.setEmail(StringUtils.nullToString(data.get("email")));
                                        // Unlike switchUserEnterpriseByBasic, this also records
                                        // the identity id on the user row as its current active
                                        // identity.
                                        dbUser.setCurrentActivityIdentityId(StringUtils.nullToString(data.get("identityId")));
                                        DbUserService.getInstance(CommonApplication.getAppImp().getApplication(), DbUser.class)
                                                .insertUser(dbUser);
                                        UserViewModel.getInstance().getUserLiveData().postValue(dbUser);

                                        DbIdentityEntity entity = DbIdentityService
                                                .getInstance(CommonApplication.getAppImp().getApplication(), DbIdentityEntity.class)
                                                .getIdentity(StringUtils.nullToString(data.get("identityId")));
                                        if (entity == null) {
                                            entity = new DbIdentityEntity();
                                        }
                                        entity.setLogData(new Gson().toJson(data));
                                        entity.setIdentityId(StringUtils.nullToString(data.get("identityId")));
                                        entity.setUserToken(StringUtils.nullToString(data.get("token")));
                                        entity.setEnterpriseId(StringUtils.nullToString(data.get("enterpriseId")));
                                        entity.setUserId(StringUtils.nullToString(data.get("userId")));
                                        entity.setPersonalCenter(
                                                Boolean.parseBoolean(StringUtils.nullToString(data.get("personalCenter"))));
                                        entity.setUserType(StringUtils.nullToString(data.get("userType")));
                                        DbIdentityService
                                                .getInstance(CommonApplication.getAppImp().getApplication(), DbIdentityEntity.class)
                                                .insert(entity);

                                        CompanyEntity companyEntity = DbCompanyService
                                                .getInstance(CommonApplication.getAppImp().getApplication(), CompanyEntity.class)
                                                .getCompany(
                                                        StringUtils.nullToString(data.get("enterpriseId"))
                                                                + StringUtils.nullToString(data.get("userId")));
                                        if (companyEntity == null) {
                                            companyEntity = new CompanyEntity();
                                        }
                                        companyEntity.setKeyId(StringUtils.nullToString(data.get("enterpriseId"))
                                                + StringUtils.nullToString(data.get("userId")));
                                        companyEntity.setEnterpriseId(StringUtils.nullToString(data.get("enterpriseId")));
                                        companyEntity.setEnterpriseName(StringUtils.nullToString(data.get("enterpriseName")));
                                        companyEntity.setMessageGatewayUrl(StringUtils.nullToString(data.get("messageGatewayUrl")));
                                        companyEntity.setMessageCenterGatewayUrl(StringUtils.nullToString(data.get("messageCenterGatewayUrl")));
                                        companyEntity.setBusinessGatewayUrl(StringUtils.nullToString(data.get("businessGatewayUrl")));
                                        companyEntity.setType("1");
                                        companyEntity.setUserId(StringUtils.nullToString(data.get("userId")));
                                        DbCompanyService
                                                .getInstance(CommonApplication.getAppImp().getApplication(),
                                                        CompanyEntity.class)
                                                .insert(companyEntity);
                                        if (userInfoUtilsListener != null) {
                                            // The listener receives the raw data map re-serialized
                                            // by Gson, not a DbUser, so callers parse the fields
                                            // they need out of that string.
                                            userInfoUtilsListener.infoUtilsListener(new Gson().toJson(data));
                                        }
                                    }
                                }
                            }
                        });
    }

    /**
     * Switches enterprise through RegisterRequestApi.switchEnterprise, with the endpoint left as
     * configured. It writes only the user id preference, updates the user, identity and company
     * rows, and reports the answer as a JSON string. checkMessageChat and the
     * createPersonalBusinessCenter branch of getComponentInfo use that string as the login token
     * info for the screen they open, and open nothing when it is blank or null.
     */
    public static void switchEnterprise(String enterpriseId, final UserInfoUtilsListener userInfoUtilsListener) {
        Map<String, String> header = CommonApplication.getAppImp().getHeader();
        Map<String, Object> paramters = new LinkedMap();
        paramters.put("enterpriseId", enterpriseId);

        RegisterRequestApi.switchEnterprise(header, paramters,
                new RequestListener<BaseResponse<Map<String, Object>, String>>() {
                    @Override
                    public void requestCallBack(BaseResponse<Map<String, Object>, String> result) {
                        if (result != null) {
                            if (result.isVaild()) {
                                Map<String, Object> data = result.getData();
                                // An empty or missing data map returns without calling the
                                // listener, so the callers that wait on the switched token info
                                // open nothing.
                                if (data == null || data.isEmpty()) {
                                    return;
                                }
                                // Only the user id preference is written. No token, identity type,
                                // current identity id or login_token_info entry is written here,
                                // unlike the switches that also run a data sync.
                                ShareInfo.newInstance(CommonApplication.getAppImp().getApplication())
                                        .put("userId", StringUtils.nullToString(data.get("userId")));
                                DbUser dbUser = DbUserService.getInstance(CommonApplication.getAppImp().getApplication(), DbUser.class).getUser(CommonApplication.getAppImp().getUserId());
                                dbUser.setUserId(StringUtils.nullToString(data.get("userId")));
                                dbUser.setUserName(StringUtils.nullToString(data.get("loginName")));
                                dbUser.setUserAvator(StringUtils.nullToString(data.get("userPhoto")));
                                dbUser.setHasPasswordFlag(Boolean.parseBoolean(StringUtils.nullToString(data.get("hasPasswordFlag"))));
                                dbUser.setUserRealName(StringUtils.nullToString(data.get("realName")));
                                dbUser.setUserMobile(StringUtils.nullToString(data.get("mobile")));
                                dbUser.setAccountId(StringUtils.nullToString(data.get("imAccountId")));
                                dbUser.setEmail(StringUtils.nullToString(data.get("email")));
                                dbUser.setCurrentActivityIdentityId(StringUtils.nullToString(data.get("identityId")));
                                DbUserService.getInstance(CommonApplication.getAppImp().getApplication(), DbUser.class)
                                        .insertUser(dbUser);
                                UserViewModel.getInstance().getUserLiveData().postValue(dbUser);

                                DbIdentityEntity entity = DbIdentityService
                                        .getInstance(CommonApplication.getAppImp().getApplication(), DbIdentityEntity.class)
                                        .getIdentity(StringUtils.nullToString(data.get("identityId")));
                                if (entity == null) {
                                    entity = new DbIdentityEntity();
                                }
                                entity.setLogData(new Gson().toJson(data));
                                entity.setIdentityId(StringUtils.nullToString(data.get("identityId")));
                                entity.setUserToken(StringUtils.nullToString(data.get("token")));
                                entity.setEnterpriseId(StringUtils.nullToString(data.get("enterpriseId")));
                                entity.setUserId(StringUtils.nullToString(data.get("userId")));
                                entity.setPersonalCenter(
                                        Boolean.parseBoolean(StringUtils.nullToString(data.get("personalCenter"))));
                                entity.setUserType(StringUtils.nullToString(data.get("userType")));
                                DbIdentityService
                                        .getInstance(CommonApplication.getAppImp().getApplication(), DbIdentityEntity.class)
                                        .insert(entity);

                                CompanyEntity companyEntity = DbCompanyService
                                        .getInstance(CommonApplication.getAppImp().getApplication(), CompanyEntity.class)
                                        .getCompany(
                                                StringUtils.nullToString(data.get("enterpriseId"))
                                                        + StringUtils.nullToString(data.get("userId")));
                                if (companyEntity == null) {
                                    companyEntity = new CompanyEntity();
                                }
                                companyEntity.setKeyId(StringUtils.nullToString(data.get("enterpriseId"))
                                        + StringUtils.nullToString(data.get("userId")));
                                companyEntity.setEnterpriseId(StringUtils.nullToString(data.get("enterpriseId")));
                                companyEntity.setEnterpriseName(StringUtils.nullToString(data.get("enterpriseName")));
                                companyEntity.setMessageGatewayUrl(StringUtils.nullToString(data.get("messageGatewayUrl")));
                                companyEntity.setMessageCenterGatewayUrl(StringUtils.nullToString(data.get("messageCenterGatewayUrl")));
                                companyEntity.setBusinessGatewayUrl(StringUtils.nullToString(data.get("businessGatewayUrl")));
                                companyEntity.setType("1");
                                companyEntity.setUserId(StringUtils.nullToString(data.get("userId")));
                                DbCompanyService
                                        .getInstance(CommonApplication.getAppImp().getApplication(),
                                                CompanyEntity.class)
                                        .insert(companyEntity);
                                // The answer map is handed on as a JSON string. Callers then read
                                // token, identityId and gateways from it through the token-info
                                // getters.
                                if (userInfoUtilsListener != null) {
                                    userInfoUtilsListener.infoUtilsListener(new Gson().toJson(data));
                                }
                            } else {
                                if (userInfoUtilsListener != null) {
                                    userInfoUtilsListener.infoUtilsListener(null);
                                }
                            }

                        } else {
                            if (userInfoUtilsListener != null) {
                                userInfoUtilsListener.infoUtilsListener(null);
                            }
                        }
                    }
                });
    }

    /**
     * Switches identity with the same storage steps as switchUserEnterpriseByBasic, keyed by an
     * identity id and with the switch endpoint left unchanged. The listener is called on every
     * reachable outcome without a null check, so it must not be null. On a valid answer the data
     * map must be present, because data.get runs without a guard.
     */
    public static void switchUserIdentity(String identityId, final UserInfoUtilsListener userInfoUtilsListener) {
        Map<String, String> header = CommonApplication.getAppImp().getHeader();
        Map<String, Object> paramters = new LinkedMap();
        paramters.put("identityId", identityId);

        RegisterRequestApi.switchUserIdentity(header, paramters,
                new RequestListener<BaseResponse<Map<String, Object>, String>>() {
                    @Override
                    public void requestCallBack(BaseResponse<Map<String, Object>, String> result) {
                        if (result != null) {
                            if (result.isVaild()) {
                                Map<String, Object> data = result.getData();
                                ShareInfo.newInstance(CommonApplication.getAppImp().getApplication())
                                        .put("token", StringUtils.nullToString(data.get("token")));
                                ShareInfo.newInstance(CommonApplication.getAppImp().getApplication())
                                        .put("userId", StringUtils.nullToString(data.get("userId")));
                                ShareInfo.newInstance(CommonApplication.getAppImp().getApplication())
                                        .put("identityType_" + CommonApplication.getAppImp().getUserId(), "1");

                                ShareInfo.newInstance(CommonApplication.getAppImp().getApplication())
                                        .put("currentIdentityId_" + StringUtils.nullToString(data.get("userId")), StringUtils.nullToString(data.get("identityId")));

                                DbUser dbUser = DbUserService.getInstance(CommonApplication.getAppImp().getApplication(), DbUser.class).getUser(CommonApplication.getAppImp().getUserId());
                                dbUser.setUserId(StringUtils.nullToString(data.get("userId")));
                                dbUser.setUserName(StringUtils.nullToString(data.get("loginName")));
                                dbUser.setUserAvator(StringUtils.nullToString(data.get("userPhoto")));
                                dbUser.setHasPasswordFlag(Boolean.parseBoolean(StringUtils.nullToString(data.get("hasPasswordFlag"))));
                                dbUser.setUserRealName(StringUtils.nullToString(data.get("realName")));
                                dbUser.setUserMobile(StringUtils.nullToString(data.get("mobile")));
                                dbUser.setAccountId(StringUtils.nullToString(data.get("imAccountId")));
                                dbUser.setEmail(StringUtils.nullToString(data.get("email")));
                                DbUserService.getInstance(CommonApplication.getAppImp().getApplication(), DbUser.class)
                                        .insertUser(dbUser);
                                UserViewModel.getInstance().getUserLiveData().postValue(dbUser);

                                // The full answer is cached as login_token_info, as in the
                                // enterprise switches, so the identity switch replaces the login
                                // data they stored.
                                ShareInfo.newInstance(CommonApplication.getAppImp().getApplication())
                                        .put("login_token_info", new Gson().toJson(data));

                                DbIdentityEntity entity = DbIdentityService
                                        .getInstance(CommonApplication.getAppImp().getApplication(), DbIdentityEntity.class)
                                        .getIdentity(StringUtils.nullToString(data.get("identityId")));
                                if (entity == null) {
                                    entity = new DbIdentityEntity();
                                }
                                entity.setLogData(new Gson().toJson(data));
                                entity.setIdentityId(StringUtils.nullToString(data.get("identityId")));
                                entity.setUserToken(StringUtils.nullToString(data.get("token")));
                                entity.setEnterpriseId(StringUtils.nullToString(data.get("enterpriseId")));
                                entity.setUserId(StringUtils.nullToString(data.get("userId")));
                                entity.setPersonalCenter(
                                        Boolean.parseBoolean(StringUtils.nullToString(data.get("personalCenter"))));
                                entity.setUserType(StringUtils.nullToString(data.get("userType")));
                                DbIdentityService
                                        .getInstance(CommonApplication.getAppImp().getApplication(), DbIdentityEntity.class)
                                        .insert(entity);

                                CompanyEntity companyEntity = DbCompanyService
                                        .getInstance(CommonApplication.getAppImp().getApplication(), CompanyEntity.class)
                                        .getCompany(
                                                StringUtils.nullToString(data.get("enterpriseId"))
                                                        + StringUtils.nullToString(data.get("userId")));
                                if (companyEntity == null) {
                                    companyEntity = new CompanyEntity();
                                }
                                companyEntity.setKeyId(StringUtils.nullToString(data.get("enterpriseId"))
                                        + StringUtils.nullToString(data.get("userId")));
                                companyEntity.setEnterpriseId(StringUtils.nullToString(data.get("enterpriseId")));
                                companyEntity.setEnterpriseName(StringUtils.nullToString(data.get("enterpriseName")));
                                companyEntity.setMessageGatewayUrl(StringUtils.nullToString(data.get("messageGatewayUrl")));
                                companyEntity.setMessageCenterGatewayUrl(StringUtils.nullToString(data.get("messageCenterGatewayUrl")));
                                companyEntity.setBusinessGatewayUrl(StringUtils.nullToString(data.get("businessGatewayUrl")));
                                companyEntity.setType("1");
                                companyEntity.setUserId(StringUtils.nullToString(data.get("userId")));
                                DbCompanyService
                                        .getInstance(CommonApplication.getAppImp().getApplication(),
                                                CompanyEntity.class)
                                        .insert(companyEntity);
                                Map<String, String> header = CommonApplication.getAppImp().getHeader();
                                // Same sync rule as the enterprise switch: a blank identity id, or
                                // the fixed id "0000000001", reports the user at once. Otherwise
                                // the user is reported only after a valid sync answer.
                                if (!StringUtils.isBlank(entity.getIdentityId()) && !"0000000001".equals(
                                        entity.getIdentityId())) {
                                    CommonRequestApi.dataSync(new ConfigServer() {
                                        @Override
                                        public String getServerUrl() {
                                            return dbUser.getBusinessGatewayUrl();
                                        }
                                    }, header, new RequestListener<BaseResponse>() {
                                        @Override
                                        public void requestCallBack(BaseResponse result) {
                                            if (result != null && result.isVaild()) {
                                                userInfoUtilsListener.infoUtilsListener(dbUser);
                                            }
                                        }
                                    });
                                } else {
                                    userInfoUtilsListener.infoUtilsListener(dbUser);
                                }
                            } else {
                                userInfoUtilsListener.infoUtilsListener(null);
                            }

                        } else {
                            userInfoUtilsListener.infoUtilsListener(null);
                        }
                    }

                });
    }

    /**
     * 同步获取企业消息网关地址
     */
    public static String getCompanyMessageGatewayUrl(CompanyEntity companyEntity) {
        // Turns the asynchronous lookup into a blocking call. A latch of one is counted down by
        // the callback, and the caller waits on it. It returns the gateway URL from a valid
        // answer. It returns null when the answer is missing or invalid, and when the wait is
        // interrupted. If the request library delivers the callback on the same thread that is
        // waiting here, await never returns, so call this from a thread the callback does not
        // need.
        CountDownLatch countDownLatch = new CountDownLatch(1);
        // A one-element array carries the value out of the anonymous listener, because the
        // listener can only capture effectively final locals.
        final String[] returnUrl = new String[1];
        Map<String, String> maps = CommonApplication.getAppImp().getHeader();
        // Authorization is replaced with the token of the default login token info (key ""). The
        // message center variant below sends the header unchanged.
        maps.put("Authorization", StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoValue("", "token")));
        Map<String, String> postParams = new LinkedMap();
        postParams.put("enterpriseId", companyEntity.getEnterpriseId());
        RegisterRequestApi.getEnterpriseMessageGatewayUrlByEnterpriseId(maps, postParams, new RequestListener<BaseResponse<String, String>>() {
            @Override
            public void requestCallBack(BaseResponse<String, String> baseResponse) {
                if (baseResponse != null) {
                    if (baseResponse.isVaild()) {
                        returnUrl[0] = baseResponse.getData();
                    }
                }
                // countDown runs on every answer, including null and invalid ones, so the wait
                // ends whenever the callback runs. Since await has no timeout, it waits forever if
                // the callback never runs.
                countDownLatch.countDown();
            }
        });
        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return returnUrl[0];
    }

    /**
     * 同步获取企业消息中心网关地址
     */
    public static String getCompanyMessageCenterGatewayUrl(CompanyEntity companyEntity) {
        // Blocking lookup of the message center gateway, built the same way as
        // getCompanyMessageGatewayUrl. It returns null on a missing or invalid answer or on
        // interrupt, and it keeps the header exactly as getHeader returns it.
        CountDownLatch countDownLatch = new CountDownLatch(1);
        final String[] returnUrl = new String[1];
        Map<String, String> maps = CommonApplication.getAppImp().getHeader();
        Map<String, String> postParams = new LinkedMap();
        postParams.put("enterpriseId", companyEntity.getEnterpriseId());
        RegisterRequestApi.getEnterpriseMessageCenterGatewayUrlByEnterpriseId(maps, postParams, new RequestListener<BaseResponse<String, String>>() {
            @Override
            public void requestCallBack(BaseResponse<String, String> baseResponse) {
                if (baseResponse != null) {
                    if (baseResponse.isVaild()) {
                        returnUrl[0] = baseResponse.getData();
                    }
                }
                countDownLatch.countDown();
            }
        });
        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return returnUrl[0];
    }

    /**
     * 获取分享中心元数据
     */
    public static void getShareCenterMeta(UserInfoUtilsListener userInfoUtilsListener) {
        // On a valid, non-empty answer it stores the token, the user row with its current
        // identity, the answer under share_token_info, the identity row and the company row. The
        // listener then receives null whether or not anything was stored, so it only signals
        // completion and must not be null.
        RegisterRequestApi.GetShareCenterMeta(CommonApplication.getAppImp().getHeader(), new RequestListener<BaseResponse<Map<String, String>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, String>, String> infoResponse) {
                if (infoResponse != null && infoResponse.isVaild()) {
                    Map<String, String> map = infoResponse.getData();
                    if (map != null && !map.isEmpty()) {
                        //存储token + 用户信息
                        ShareInfo.newInstance(CommonApplication.getAppImp().getApplication())
                                .put("token", StringUtils.nullToString(map.get("token")));
                        DbUser dbUser = DbUserService.getInstance(CommonApplication.getAppImp().getApplication(), DbUser.class)
                                .getUser(CommonApplication.getAppImp().getUserId());
                        dbUser.setUserId(StringUtils.nullToString(map.get("userId")));
                        dbUser.setUserName(StringUtils.nullToString(map.get("loginName")));
                        dbUser.setUserAvator(StringUtils.nullToString(map.get("userPhoto")));
                        dbUser.setHasPasswordFlag(Boolean.parseBoolean(StringUtils.nullToString(map.get("hasPasswordFlag"))));
                        dbUser.setUserRealName(StringUtils.nullToString(map.get("realName")));
                        dbUser.setUserMobile(StringUtils.nullToString(map.get("mobile")));
                        dbUser.setAccountId(StringUtils.nullToString(map.get("imAccountId")));
                        dbUser.setEmail(StringUtils.nullToString(map.get("email")));
                        dbUser.setCurrentActivityIdentityId(StringUtils.nullToString(map.get("identityId")));
                        DbUserService.getInstance(CommonApplication.getAppImp().getApplication(), DbUser.class).insertUser(dbUser);
                        UserViewModel.getInstance().getUserLiveData().postValue(dbUser);
                        ShareInfo.newInstance(CommonApplication.getAppImp().getApplication())
                                .put("share_token_info", new Gson().toJson(map));

                        //存储identity
                        DbIdentityEntity dbIdentityEntity = DbIdentityService.getInstance(CommonApplication.getAppImp().getApplication(), DbIdentityEntity.class).getIdentity(StringUtils.nullToString(map.get("identityId")));
                        if (dbIdentityEntity == null) {
                            dbIdentityEntity = new DbIdentityEntity();
                        }
                        dbIdentityEntity.setLogData(new Gson().toJson(map));
                        dbIdentityEntity.setIdentityId(StringUtils.nullToString(map.get("identityId")));
                        dbIdentityEntity.setUserToken(StringUtils.nullToString(map.get("token")));
                        dbIdentityEntity.setEnterpriseId(StringUtils.nullToString(map.get("enterpriseId")));
                        dbIdentityEntity.setUserId(StringUtils.nullToString(map.get("userId")));
                        dbIdentityEntity.setPersonalCenter(Boolean.parseBoolean(StringUtils.nullToString(map.get("personalCenter"))));
                        dbIdentityEntity.setUserType(StringUtils.nullToString(map.get("userType")));
                        DbIdentityService.getInstance(CommonApplication.getAppImp().getApplication(), DbIdentityEntity.class).insert(dbIdentityEntity);

                        //存储企业/组织UserData
                        CompanyEntity companyEntity = DbCompanyService.getInstance(CommonApplication.getAppImp().getApplication(), CompanyEntity.class).getCompany(StringUtils.nullToString(map.get("enterpriseId")) + StringUtils.nullToString(map.get("userId")));
                        if (companyEntity == null) {
                            companyEntity = new CompanyEntity();
                        }
                        companyEntity.setKeyId(StringUtils.nullToString(map.get("enterpriseId")) + StringUtils.nullToString(map.get("userId")));
                        companyEntity.setEnterpriseId(StringUtils.nullToString(map.get("enterpriseId")));
                        companyEntity.setEnterpriseName(StringUtils.nullToString(map.get("enterpriseName")));
                        companyEntity.setMessageGatewayUrl(StringUtils.nullToString(map.get("messageGatewayUrl")));
                        companyEntity.setMessageCenterGatewayUrl(StringUtils.nullToString(map.get("messageCenterGatewayUrl")));
                        companyEntity.setBusinessGatewayUrl(StringUtils.nullToString(map.get("businessGatewayUrl")));
                        // The company row here gets no user id, unlike the personal-center and
                        // enterprise-switch versions, although its key still combines enterpriseId
                        // and userId.
                        companyEntity.setType("1");
                        DbCompanyService.getInstance(CommonApplication.getAppImp().getApplication(), CompanyEntity.class).insert(companyEntity);
                    }
                }
                // Reached on every answer, including null and invalid ones, after any storing
                // above has finished.
                userInfoUtilsListener.infoUtilsListener(null);
            }
        });
    }

    /**
     * 获取个人中心元数据
     */
    public static void getPersonalCenterMeta(UserInfoUtilsListener userInfoUtilsListener) {
        // The identity type "1" preference is written before the request is sent, so it stays set
        // even when the request fails.
        ShareInfo.newInstance(CommonApplication.getAppImp().getApplication())
                .put("identityType_" + CommonApplication.getAppImp().getUserId(), "1");
        // The header comes from the getHeader("2") variant rather than the plain getHeader used
        // elsewhere. On success it stores the same data as getShareCenterMeta, under
        // personal_center_token_info, and the company row also gets the user id.
        RegisterRequestApi.GetPersonalCenterMeta(CommonApplication.getAppImp().getHeader("2"), new RequestListener<BaseResponse<Map<String, String>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, String>, String> infoResponse) {
                if (infoResponse != null && infoResponse.isVaild()) {
                    Map<String, String> map = infoResponse.getData();
                    if (map != null && !map.isEmpty()) {
                        //存储token + 用户信息
                        ShareInfo.newInstance(CommonApplication.getAppImp().getApplication())
                                .put("token", StringUtils.nullToString(map.get("token")));
                        DbUser dbUser = DbUserService.getInstance(CommonApplication.getAppImp().getApplication(), DbUser.class)
                                .getUser(CommonApplication.getAppImp().getUserId());
                        dbUser.setUserId(StringUtils.nullToString(map.get("userId")));
                        dbUser.setUserName(StringUtils.nullToString(map.get("loginName")));
                        dbUser.setUserAvator(StringUtils.nullToString(map.get("userPhoto")));
                        dbUser.setHasPasswordFlag(Boolean.parseBoolean(StringUtils.nullToString(map.get("hasPasswordFlag"))));
                        dbUser.setUserRealName(StringUtils.nullToString(map.get("realName")));
                        dbUser.setUserMobile(StringUtils.nullToString(map.get("mobile")));
                        dbUser.setAccountId(StringUtils.nullToString(map.get("imAccountId")));
                        dbUser.setEmail(StringUtils.nullToString(map.get("email")));
                        dbUser.setCurrentActivityIdentityId(StringUtils.nullToString(map.get("identityId")));
                        DbUserService.getInstance(CommonApplication.getAppImp().getApplication(), DbUser.class).insertUser(dbUser);
                        UserViewModel.getInstance().getUserLiveData().postValue(dbUser);
                        ShareInfo.newInstance(CommonApplication.getAppImp().getApplication())
                                .put("personal_center_token_info", new Gson().toJson(map));

                        //存储identity
                        DbIdentityEntity dbIdentityEntity = DbIdentityService.getInstance(CommonApplication.getAppImp().getApplication(), DbIdentityEntity.class).getIdentity(StringUtils.nullToString(map.get("identityId")));
                        if (dbIdentityEntity == null) {
                            dbIdentityEntity = new DbIdentityEntity();
                        }
                        dbIdentityEntity.setLogData(new Gson().toJson(map));
                        dbIdentityEntity.setIdentityId(StringUtils.nullToString(map.get("identityId")));
                        dbIdentityEntity.setUserToken(StringUtils.nullToString(map.get("token")));
                        dbIdentityEntity.setEnterpriseId(StringUtils.nullToString(map.get("enterpriseId")));
                        dbIdentityEntity.setUserId(StringUtils.nullToString(map.get("userId")));
                        dbIdentityEntity.setPersonalCenter(Boolean.parseBoolean(StringUtils.nullToString(map.get("personalCenter"))));
                        dbIdentityEntity.setUserType(StringUtils.nullToString(map.get("userType")));
                        DbIdentityService.getInstance(CommonApplication.getAppImp().getApplication(), DbIdentityEntity.class).insert(dbIdentityEntity);

                        //存储企业/组织UserData
                        CompanyEntity companyEntity = DbCompanyService.getInstance(CommonApplication.getAppImp().getApplication(), CompanyEntity.class).getCompany(StringUtils.nullToString(map.get("enterpriseId")) + StringUtils.nullToString(map.get("userId")));
                        if (companyEntity == null) {
                            companyEntity = new CompanyEntity();
                        }
                        companyEntity.setKeyId(StringUtils.nullToString(map.get("enterpriseId")) + StringUtils.nullToString(map.get("userId")));
                        companyEntity.setEnterpriseId(StringUtils.nullToString(map.get("enterpriseId")));
                        companyEntity.setEnterpriseName(StringUtils.nullToString(map.get("enterpriseName")));
                        companyEntity.setMessageGatewayUrl(StringUtils.nullToString(map.get("messageGatewayUrl")));
                        companyEntity.setMessageCenterGatewayUrl(StringUtils.nullToString(map.get("messageCenterGatewayUrl")));
                        companyEntity.setBusinessGatewayUrl(StringUtils.nullToString(map.get("businessGatewayUrl")));
                        companyEntity.setType("1");
                        companyEntity.setUserId(StringUtils.nullToString(map.get("userId")));
                        DbCompanyService.getInstance(CommonApplication.getAppImp().getApplication(), CompanyEntity.class).insert(companyEntity);
                    }
                }
                // Called with null after every answer, so the listener only learns that the
                // request finished.
                userInfoUtilsListener.infoUtilsListener(null);
            }
        });
    }

    /**
     * 获取设备唯一标识ID
     */
    public static String getDeviceId(Context context) {
        // Reads the platform's ANDROID_ID setting. nullToString guards a missing value before the
        // result is passed through StringUtils.encryption, whose output is returned.
        String email = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        email = StringUtils.nullToString(email);
        email = StringUtils.encryption(email);
        return email;
    }

    /**
     * Resolves a colour in two steps through the app properties. The theme name comes from the
     * theme preference, or from the default_theme property when that is blank. The theme name is
     * itself a property key whose value names a JSON asset, and key is then looked up in that
     * asset. For example, theme "themeA" reads property themeA, loads the asset it names, and
     * returns that JSON's value for key, passed through nullToString.
     */
    public static String getThemeValue(String key){
        String theme=ShareInfo.newInstance(CommonApplication.getAppImp().getApplication()).getString("theme");

        if (StringUtils.isBlank(theme)) {
            theme =  CommonApplication.getAppImp().getValueByKeyFromProperties(
                    "default_theme");
        }

        String jsonData = CommonApplication.getAppImp().getValueByKeyFromProperties(
                theme);
        String json = PropertiesUtil.readJsonFromAssets(CommonApplication.getAppImp().getApplication(),
                jsonData);

        String color = StringUtils.nullToString(CommonApplication.getAppImp().parseJson(json, key, String.class));

        LogUtils.paintE(true,"color="+color,UserInfoUtils.class);
        return color;
    }

    /**
     * Returns the message stored by the last startJitsi call. It is null until startJitsi has run.
     */
    public static ImChatMessageEntity getCurMessage() {
        return curMessage;
    }

    /**
     * The message is stored before the server URL check, so getCurMessage returns it even if the
     * check throws. A MalformedURLException is turned into an unchecked RuntimeException that
     * reaches the caller. Otherwise startAudio marks the call and requests a token.
     */
    public static void startJitsi(Context context, ImChatMessageEntity message) {
        curMessage = message;

        try {
            // 校验会议服务器地址
            new URL("https://meet.example:18443");
        } catch (MalformedURLException e) {
            e.printStackTrace();
            throw new RuntimeException("Invalid server URL!");
        }
        startAudio(context, message);
    }

    /**
     * Marks the call as current before requesting a token. The key is the user id followed by the
     * message id; for example, user "U7" and message "M3" give "U7M3". It is stored under
     * JitMeetVoiceCallActivity/currentCall, which processExtraData compares against so that it
     * does not announce the same call again. call_status is set to "busy" in the global extras.
     */
    private static void startAudio(Context context, ImChatMessageEntity message) {
        ExtraDataUtil.getInstance().put("JitMeetVoiceCallActivity", "currentCall", CommonApplication.getAppImp().getUserId() + message.getMessageId());

        ExtraDataUtil.getInstance().put("call_status", "busy");
        Map<String, String> heads = CommonApplication.getAppImp().getHeader();
        // The token request goes to the message gateway of the default login token info (key "").
        ImChatRequestApi.getJitsiToken(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return CommonApplication.getAppImp().getLoginTokenInfoMessageGatewayUrl("");
            }

        }, heads, new RequestListener<BaseResponse<String, String>>() {
            @Override
            public void requestCallBack(BaseResponse<String, String> response) {
                if (response != null && response.isVaild()) {
                    String json = message.getMessageContent();
                    try {
                        new JSONObject(json).optString("inviteLink");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 推送状态信息
     *
     * @param sessionId
     */
    public static void pushStatusMsg(String sessionId,String messageType) {
        // Posts a status message to a session and ignores the answer. The status is wrapped as a
        // JSON string inside the body, so the server receives a string field that holds JSON
        // rather than a nested object.
        Map<String, String> heads = CommonApplication.getAppImp().getHeader();

        Map<String, String> params = new LinkedMap();
        params.put("sessionId", sessionId);
        Map<String, String> map = new LinkedMap();
        map.put("status", messageType);
        // For sessionId "s1" and messageType "busy", the body becomes
        // {"sessionId":"s1","messageContent":"{\"status\":\"busy\"}"}. LinkedMap keeps the fields
        // in insertion order.
        params.put("messageContent", new Gson().toJson(map));

        JSONObject jsonObject = new JSONObject(params);
        // The request goes to the message gateway of the default login token info. The empty
        // callback below means failures pass unnoticed.
        ImChatRequestApi.pushStatusMsg(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return CommonApplication.getAppImp().getLoginTokenInfoMessageGatewayUrl("");
            }

        }, heads, jsonObject, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse response) {

            }
        });
    }

    /**
     * 推送状态信息
     *
     * @param sessionId
     */
    public static void pushStatusMsg1(String sessionId,String messageType) {
        // Builds and sends the same request as pushStatusMsg, with the same body shape and the
        // same gateway, and also ignores the answer.
        Map<String, String> heads = CommonApplication.getAppImp().getHeader();

        Map<String, String> params = new LinkedMap();
        params.put("sessionId", sessionId);
        Map<String, String> map = new LinkedMap();
        map.put("status", messageType);
        params.put("messageContent", new Gson().toJson(map));

        JSONObject jsonObject = new JSONObject(params);
        ImChatRequestApi.pushStatusMsg(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return CommonApplication.getAppImp().getLoginTokenInfoMessageGatewayUrl("");
            }

        }, heads, jsonObject, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse response) {

            }
        });
    }

    /**
     * Toggles the ring. When no player exists, it creates one for R.raw.sound, sets it looping and
     * starts it. When a player exists, it stops it, releases it and clears the field. Two calls in
     * a row therefore start and then stop the ring, while stopSound only ever stops it.
     */
    public static void playSound(Context context) {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        } else {
            mMediaPlayer = MediaPlayer.create(context, R.raw.sound);
            mMediaPlayer.setLooping(true);
            mMediaPlayer.start();
        }
    }

    /**
     * Stops and releases the ring if one is playing, and does nothing otherwise, so repeated calls
     * are harmless.
     */
    public static void stopSound() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    public static void hangUp(Context context) {

    }

    /**
     * Switches to a guest identity. The identityId argument is sent under the "enterpriseId"
     * parameter. On success it writes only the token preference, then updates the user row with
     * its current identity, the identity row and the company row (without a user id), and reports
     * the answer as a JSON string. A null or invalid answer reports null.
     */
    public static void switchUserIdentityForGuest(String identityId, final UserInfoUtilsListener userInfoUtilsListener) {
        Map<String, String> params = CommonApplication.getAppImp().getHeader();
        Map mapParams = new LinkedMap();
        mapParams.put("enterpriseId", identityId);
        RegisterRequestApi.switchUserIdentityForGuest(params, mapParams, new RequestListener<BaseResponse<Map<String, Object>, String>>() {

            @Override
            public void requestCallBack(BaseResponse<Map<String, Object>, String> response) {
                if (response == null) {
                    if (userInfoUtilsListener != null) {
                        userInfoUtilsListener.infoUtilsListener(null);
                    }
                    return;
                }
                if (!response.isVaild()) {
                    if (userInfoUtilsListener != null) {
                        userInfoUtilsListener.infoUtilsListener(null);
                    }
                    return;
                }

                Map<String, Object> data = response.getData();
                // Empty data returns silently, unlike the null and invalid answers above, which
                // report null.
                if (data == null || data.isEmpty()) {
                    return;
                }
                //更新token
                ShareInfo.newInstance(CommonApplication.getAppImp().getApplication()).put("token", StringUtils.nullToString(data.get("token")));

                //更新user
                final DbUser user = DbUserService.getInstance(CommonApplication.getAppImp().getApplication(), DbUser.class).getUser(CommonApplication.getAppImp().getUserId());
                user.setUserId(StringUtils.nullToString(data.get("userId")));
                user.setUserName(StringUtils.nullToString(data.get("loginName")));
                user.setUserAvator(StringUtils.nullToString(data.get("userPhoto")));
                user.setHasPasswordFlag(Boolean.parseBoolean(StringUtils.nullToString(data.get("hasPasswordFlag"))));
                user.setUserRealName(StringUtils.nullToString(data.get("realName")));
                user.setUserMobile(StringUtils.nullToString(data.get("mobile")));
                user.setAccountId(StringUtils.nullToString(data.get("imAccountId")));
                user.setEmail(StringUtils.nullToString(data.get("email")));
                user.setCurrentActivityIdentityId(StringUtils.nullToString(data.get("identityId")));
                DbUserService.getInstance(CommonApplication.getAppImp().getApplication(), DbUser.class).insertUser(user);
                UserViewModel.getInstance().getUserLiveData().postValue(user);

                //更新身份
                DbIdentityEntity dbIdentity = DbIdentityService.getInstance(CommonApplication.getAppImp().getApplication(), DbIdentityEntity.class).getIdentity(StringUtils.nullToString(data.get("identityId")));
                if (dbIdentity == null) {
                    dbIdentity = new DbIdentityEntity();
                }
                dbIdentity.setLogData(new Gson().toJson(data));
                dbIdentity.setIdentityId(StringUtils.nullToString(data.get("identityId")));
                dbIdentity.setUserToken(StringUtils.nullToString(data.get("token")));
                dbIdentity.setEnterpriseId(StringUtils.nullToString(data.get("enterpriseId")));
                dbIdentity.setUserId(StringUtils.nullToString(data.get("userId")));
                dbIdentity.setPersonalCenter(Boolean.parseBoolean(StringUtils.nullToString(data.get("personalCenter"))));
                dbIdentity.setUserType(StringUtils.nullToString(data.get("userType")));
                DbIdentityService.getInstance(CommonApplication.getAppImp().getApplication(), DbIdentityEntity.class).insert(dbIdentity);

                //更新公司
                CompanyEntity company = DbCompanyService.getInstance(CommonApplication.getAppImp().getApplication(), CompanyEntity.class).getCompany(StringUtils.nullToString(data.get("enterpriseId")) + StringUtils.nullToString(data.get("userId")));
                if (company == null) {
                    company = new CompanyEntity();
                }
                company.setKeyId(StringUtils.nullToString(data.get("enterpriseId")) + StringUtils.nullToString(data.get("userId")));
                company.setEnterpriseId(StringUtils.nullToString(data.get("enterpriseId")));
                company.setEnterpriseName(StringUtils.nullToString(data.get("enterpriseName")));
                company.setMessageGatewayUrl(StringUtils.nullToString(data.get("messageGatewayUrl")));
                company.setMessageCenterGatewayUrl(StringUtils.nullToString(data.get("messageCenterGatewayUrl")));
                company.setBusinessGatewayUrl(StringUtils.nullToString(data.get("businessGatewayUrl")));
                company.setType("1");
                DbCompanyService.getInstance(CommonApplication.getAppImp().getApplication(), CompanyEntity.class).insert(company);
                if (userInfoUtilsListener != null) {
                    userInfoUtilsListener.infoUtilsListener(new Gson().toJson(data));
                }
            }
        });
    }

    /**
     * Asks the file service for a preview URL. It sends a GET to serverUrl plus the preview path,
     * with fileId as a query parameter. On a valid answer it opens MyWebViewActivity with that
     * URL, the native action bar shown, tokenFlag "1", the caller's class and a fixed file-preview
     * title. Invalid answers and errors open nothing.
     */
    public static void readFileInWeb(final Context context, String serverUrl, String fileId) {
        Map<String, String> header = CommonApplication.getAppImp().getHeader();
        LinkedMap linkedMap = new LinkedMap();
        linkedMap.put("fileId", fileId);
        Request<BaseResponse> request = new Request<>();
        request.loadDataByPathQueryGet(serverUrl + "/storage/unauth/getFilePreviewUrl", BaseResponse.class, linkedMap, header, null, new Request.OnNetWorkListener<BaseResponse<String, String>>() {
            @Override
            public void onSuccess(BaseResponse<String, String> response) {
                if (response != null && response.isVaild()) {
                    Intent intent1 = StartActivityTools.getActivityIntent(context, "MyWebViewActivity");
                    intent1.putExtra("url", response.getData());
                    intent1.putExtra("showNativeActionbar", "1");
                    intent1.putExtra("tokenFlag", "1");
                    // The extra holds the Class object of the calling context, so the web screen
                    // gets the caller's type rather than an instance.
                    intent1.putExtra("aClass", context.getClass());
                    intent1.putExtra("nativeTitle", "文件预览");
                    context.startActivity(intent1);
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Switches enterprise through the registry base address. It sets the shared switch endpoint to
     * REGISTER_BASE_IP plus the registry path, then follows the same storage and sync steps as
     * switchUserEnterpriseByBasic and reports the DbUser. A null or invalid answer reports null.
     * The data map of a valid answer is used without a null check.
     */
    public static void switchUserEnterprise(String enterpriseId, final UserInfoUtilsListener userInfoUtilsListener) {
        Map<String, String> params = CommonApplication.getAppImp().getHeader();
        Map mapParams = new LinkedMap();
        mapParams.put("enterpriseId", enterpriseId);
        // This overwrites the endpoint that switchUserEnterpriseByBasic may have pointed at a
        // company gateway, so a later call of that method sets it again before its own request.
        RegisterHttpConfig.REGISTER_SWITCH_USER_ENTERPRISE = RegisterHttpConfig.REGISTER_BASE_IP + "/registry/auth/registry/switchUserEnterprise";
        RegisterRequestApi.switchUserEnterprise(params, mapParams, new RequestListener<BaseResponse<Map<String, Object>, String>>() {

            @Override
            public void requestCallBack(BaseResponse<Map<String, Object>, String> response) {
                if (response == null) {
                    if (userInfoUtilsListener != null) {
                        userInfoUtilsListener.infoUtilsListener(null);
                    }
                    return;
                }
                if (!response.isVaild()) {
                    if (userInfoUtilsListener != null) {
                        userInfoUtilsListener.infoUtilsListener(null);
                    }
                    return;
                }

                Map<String, Object> data = response.getData();

                //更新token
                ShareInfo.newInstance(CommonApplication.getAppImp().getApplication()).put("token", StringUtils.nullToString(data.get("token")));
                //更新userId
                ShareInfo.newInstance(CommonApplication.getAppImp().getApplication()).put("userId", StringUtils.nullToString(data.get("userId")));
                //更新identity Type
                ShareInfo.newInstance(CommonApplication.getAppImp().getApplication()).put("identityType_" + CommonApplication.getAppImp().getUserId(), "1");

                //更新identityId
                ShareInfo.newInstance(CommonApplication.getAppImp().getApplication()).put("currentIdentityId_" + StringUtils.nullToString(data.get("userId")), StringUtils.nullToString(data.get("identityId")));

                //更新user
                final DbUser user = DbUserService.getInstance(CommonApplication.getAppImp().getApplication(), DbUser.class).getUser(CommonApplication.getAppImp().getUserId());
                user.setUserId(StringUtils.nullToString(data.get("userId")));
                user.setUserName(StringUtils.nullToString(data.get("loginName")));
                user.setUserAvator(StringUtils.nullToString(data.get("userPhoto")));
                user.setHasPasswordFlag(Boolean.parseBoolean(StringUtils.nullToString(data.get("hasPasswordFlag"))));
                user.setUserRealName(StringUtils.nullToString(data.get("realName")));
                user.setUserMobile(StringUtils.nullToString(data.get("mobile")));
                user.setAccountId(StringUtils.nullToString(data.get("imAccountId")));
                user.setEmail(StringUtils.nullToString(data.get("email")));
                DbUserService.getInstance(CommonApplication.getAppImp().getApplication(), DbUser.class).insertUser(user);
                UserViewModel.getInstance().getUserLiveData().postValue(user);
                //写入缓存
                ShareInfo.newInstance(CommonApplication.getAppImp().getApplication()).put("login_token_info", new Gson().toJson(data));

                //更新身份
                DbIdentityEntity dbIdentity = DbIdentityService.getInstance(CommonApplication.getAppImp().getApplication(), DbIdentityEntity.class).getIdentity(StringUtils.nullToString(data.get("identityId")));
                if (dbIdentity == null) {
                    dbIdentity = new DbIdentityEntity();
                }
                dbIdentity.setLogData(new Gson().toJson(data));
                dbIdentity.setIdentityId(StringUtils.nullToString(data.get("identityId")));
                dbIdentity.setUserToken(StringUtils.nullToString(data.get("token")));
                dbIdentity.setEnterpriseId(StringUtils.nullToString(data.get("enterpriseId")));
                dbIdentity.setUserId(StringUtils.nullToString(data.get("userId")));
                dbIdentity.setPersonalCenter(Boolean.parseBoolean(StringUtils.nullToString(data.get("personalCenter"))));
                dbIdentity.setUserType(StringUtils.nullToString(data.get("userType")));
                DbIdentityService.getInstance(CommonApplication.getAppImp().getApplication(), DbIdentityEntity.class).insert(dbIdentity);

                //更新公司
                CompanyEntity company = DbCompanyService.getInstance(CommonApplication.getAppImp().getApplication(), CompanyEntity.class).getCompany(StringUtils.nullToString(data.get("enterpriseId")) + StringUtils.nullToString(data.get("userId")));
                if (company == null) {
                    company = new CompanyEntity();
                }
                company.setKeyId(StringUtils.nullToString(data.get("enterpriseId")) + StringUtils.nullToString(data.get("userId")));
                company.setEnterpriseId(StringUtils.nullToString(data.get("enterpriseId")));
                company.setEnterpriseName(StringUtils.nullToString(data.get("enterpriseName")));
                company.setMessageGatewayUrl(StringUtils.nullToString(data.get("messageGatewayUrl")));
                company.setMessageCenterGatewayUrl(StringUtils.nullToString(data.get("messageCenterGatewayUrl")));
                company.setBusinessGatewayUrl(StringUtils.nullToString(data.get("businessGatewayUrl")));
                company.setType("1");
                company.setUserId(StringUtils.nullToString(data.get("userId")));
                DbCompanyService.getInstance(CommonApplication.getAppImp().getApplication(), CompanyEntity.class).insert(company);

                // With a sync, the listener hears only from a non-null, valid sync answer; a
                // failed sync reports nothing. A blank identity id, or the fixed id "0000000001",
                // skips the sync and reports the user at once.
                Map<String, String> header = CommonApplication.getAppImp().getHeader();
                if (StringUtils.isBlank(dbIdentity.getIdentityId()) == false
                        && "0000000001".equals(dbIdentity.getIdentityId()) == false) {
                    //同步数据
                    CommonRequestApi.dataSync(new ConfigServer() {
                        @Override
                        public String getServerUrl() {
                            return user.getBusinessGatewayUrl();
                        }
                    }, header, new RequestListener<BaseResponse>() {

                        @Override
                        public void requestCallBack(BaseResponse response) {
                            if (response != null) {
                                if (response.isVaild()) {
                                    if (userInfoUtilsListener != null) {
                                        userInfoUtilsListener.infoUtilsListener(user);
                                    }
                                    return;
                                }
                            }

                        }
                    });

                } else {
                    if (userInfoUtilsListener != null) {
                        userInfoUtilsListener.infoUtilsListener(user);
                    }
                }

            }
        });
    }

    /**
     * Looks in the local user table first. A stored row is reported synchronously, on the calling
     * thread, and no request is made. Otherwise it asks the registry server, upserts the profile
     * fields from a valid answer, re-reads the row and reports it. That row is null when nothing
     * could be stored. The listener is called without a null check.
     */
    public static void getUserInfoByUserId(final String userId, final UserInfoUtilsListener userInfoUtilsListener) {
        //先本地查找是否有联系人信息
        DbUser user = DbUserService.getInstance(CommonApplication.getAppImp().getApplication(), DbUser.class).getUser(userId);
        if (user != null) {
            userInfoUtilsListener.infoUtilsListener(user);
            return;
        }

        //本地没有,从服务器上拿
        Map<String, String> params = CommonApplication.getAppImp().getHeader();
        Map mapParams = new LinkedMap();
        mapParams.put("userId", userId);
        ImContactRequestApi.getContactInfoFromRegistry(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return ApiApplication.getRegistryServerUrl();
            }
        }, mapParams, params, new RequestListener<ImUserInfoResponse>() {
            @Override
            public void requestCallBack(ImUserInfoResponse response) {
                if (response != null) {
                    if (response.isVaild()) {
                        ImUserInfoEntity entity = response.getData();
                        if (entity != null) {
                            // Upsert: an existing row keeps every field the answer does not cover,
                            // and only the eight profile fields below are replaced.
                            DbUser user = DbUserService.getInstance(CommonApplication.getAppImp().getApplication(), DbUser.class).getUser(userId);
                            if (user == null) {
                                user = new DbUser();
                            }
                            user.setUserId(userId);
                            user.setUserAvator(entity.getUserPhoto());
                            user.setUserRealName(entity.getRealName());
                            user.setUserMobile(entity.getMobile());
                            user.setUserSex(entity.getUserSex());
                            user.setEmail(entity.getEmail());
                            user.setIdCard(entity.getIdCard());
                            user.setSignature(entity.getSignature());
                            DbUserService.getInstance(CommonApplication.getAppImp().getApplication(), DbUser.class).insertUser(user);
                        }
                    }
                }
                // The re-read runs after every answer. A failed request therefore reports whatever
                // row the table holds for userId, which is normally null because the local lookup
                // found none.
                DbUser user = DbUserService.getInstance(CommonApplication.getAppImp().getApplication(), DbUser.class).getUser(userId);
                userInfoUtilsListener.infoUtilsListener(user);
            }
        });
    }

    /**
     * Always asks the registry server by identity, with no local shortcut. On a valid answer it
     * links the identity row to the answer's user id and upserts that user's profile. It then
     * resolves identity, then user id, then user row from the tables and reports the result, or
     * null when no identity row exists. The listener is called without a null check.
     */
    public static void getUserInfoByIdentityId(final String identityId, final UserInfoUtilsListener userInfoUtilsListener) {
        Map<String, String> params = CommonApplication.getAppImp().getHeader();
        Map mapParams = new LinkedMap();
        mapParams.put("identityId", identityId);
        ImContactRequestApi.getContactInfoFromRegistryByIdentity(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return ApiApplication.getRegistryServerUrl();
            }
        }, mapParams, params, new RequestListener<ImUserInfoResponse>() {
            @Override
            public void requestCallBack(ImUserInfoResponse response) {
                if (response != null) {
                    if (response.isVaild()) {
                        ImUserInfoEntity entity = response.getData();
                        if (entity != null) {
                            DbIdentityEntity dbIdentity = DbIdentityService.getInstance(CommonApplication.getAppImp().getApplication(), DbIdentityEntity.class).getIdentity(identityId);
                            if (dbIdentity == null) {
                                dbIdentity = new DbIdentityEntity();
                            }
                            dbIdentity.setIdentityId(identityId);
                            dbIdentity.setUserId(entity.getUserId());
                            DbIdentityService.getInstance(CommonApplication.getAppImp().getApplication(), DbIdentityEntity.class).insert(dbIdentity);

                            // The user row is looked up through the identity row's user id, which
                            // was set from the answer just above, so it matches
                            // entity.getUserId().
                            DbUser user = DbUserService.getInstance(CommonApplication.getAppImp().getApplication(), DbUser.class).getUser(dbIdentity.getUserId());
                            if(user == null){
                                user = new DbUser();
                            }
                            user.setUserId(entity.getUserId());
                            user.setUserAvator(entity.getUserPhoto());
                            user.setUserRealName(entity.getRealName());
                            user.setUserMobile(entity.getMobile());
                            user.setUserSex(entity.getUserSex());
                            user.setEmail(entity.getEmail());
                            user.setIdCard(entity.getIdCard());
                            user.setSignature(entity.getSignature());
                            DbUserService.getInstance(CommonApplication.getAppImp().getApplication(), DbUser.class).insertUser(user);
                        }
                    }
                }

                // Resolution runs after every answer. When the request fails, an identity and user
                // stored by an earlier call are still reported.
                DbIdentityEntity dbIdentity = DbIdentityService.getInstance(CommonApplication.getAppImp().getApplication(), DbIdentityEntity.class).getIdentity(identityId);
                DbUser user = null;
                if (dbIdentity != null) {
                    //根据身份获取用户
                    user = DbUserService.getInstance(CommonApplication.getAppImp().getApplication(), DbUser.class).getUser(dbIdentity.getUserId());
                }

                userInfoUtilsListener.infoUtilsListener(user);
            }
        });
    }

    /**
     * Fetches a component's configuration using the token and business gateway read from
     * tokenInfo, then opens the screen its componentSkipMobile JSON describes. loadType "1" opens
     * a scanner or an H5 app. loadType "2" picks a native or fixed H5 screen by loadPath. Any
     * other value shows the not-yet-open toast. A null answer shows the network toast. Invalid,
     * empty or unconvertible answers, blank or malformed JSON, and any exception while routing all
     * end in a toast rather than an error.
     */
    public static void getComponentInfo(final Context mContext, final MyBusinessEntity myBusinessEntity, final String tokenInfo){
        Map<String, String> header = CommonApplication.getAppImp().getHeader();
        // The header's Authorization is replaced with the token stored in tokenInfo, so the
        // component is requested as that login even when it differs from the default one.
        header.put("Authorization", StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoValue(tokenInfo, "token")));
        Map<String, String> param = new LinkedMap();
        param.put("componentId", myBusinessEntity.getComponentId());
        ApplicationRequestApi.getComponentInfo(
                new ConfigServer() {
                    @Override
                    public String getServerUrl() {
                        return StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoValue(tokenInfo, "businessGatewayUrl"));
                    }
                },
                header,
                param,
                new RequestListener<BaseResponse<Map<String, String>, String>>() {

                    @Override
                    public void requestCallBack(BaseResponse<Map<String, String>, String> res) {

                        // A TimerUtil task started with 300 hides the loading dialog in
                        // callBackAfterTask. It is started before any check, so the dialog is
                        // hidden on every outcome, including the early returns below.
                        new TimerUtil(mContext).startTimerTask(300, new TimerUtil.TimerTaskListener() {

                            @Override
                            public void executeTask() {

                            }

                            @Override
                            public void callBackAfterTask() {
                                UIHelper.hideDialogForLoading();
                            }
                        });

                        if (res == null) {
                            ToastUtil.showToast(mContext, "网络异常，请稍后重试");
                            return;
                        }

                        if (!res.isVaild()) {
                            ToastUtil.showToast(mContext, "功能暂未开放");
                            return;
                        }

                        Map<String, String> componentInfoInMap = res.getData();
                        if (componentInfoInMap == null || componentInfoInMap.isEmpty()) {
                            ToastUtil.showToast(mContext, "功能暂未开放");
                            return;
                        }

                        // The answer map is converted into a MyBusinessEntity; a null result is
                        // treated like an empty answer.
                        MyBusinessEntity componentInfo = MapUtil.convertMapToObj(componentInfoInMap, MyBusinessEntity.class);
                        if (componentInfo == null) {
                            ToastUtil.showToast(mContext, "功能暂未开放");
                            return;
                        }

                        String webSkipMobileJson = componentInfo.getComponentSkipMobile();
                        try {
                            // Skip args are parsed only when not blank. A malformed value throws
                            // JSONException, which the catch at the end turns into the
                            // not-yet-open toast.
                            JSONObject skipArgsObject = StringUtils.isBlank(componentInfo.getComponentSkipArgs()) ? null : new JSONObject(componentInfo.getComponentSkipArgs());

                            JSONObject jsonObject = StringUtils.isBlank(webSkipMobileJson) ? null : new JSONObject(webSkipMobileJson);
                            if (jsonObject == null) {
                                ToastUtil.showToast(mContext, "功能暂未开放");
                                return;
                            }

                            // loadType "1": bridge "qrcode" and "barCode" both open
                            // CaptureActivity with the same extras, and the half-layer flag is
                            // passed on as resultUiType. Any other bridge value opens the
                            // component as an H5 app in MyWebViewActivity.
                            if ("1".equals(jsonObject.optString("loadType"))) {
                                String bridge = jsonObject.optString("bridge");
                                if ("qrcode".equals(bridge)) {
                                    //扫一扫
                                    Intent intent = StartActivityTools.getActivityIntent(mContext, "CaptureActivity");
                                    intent.putExtra("loginTokenInfo", tokenInfo);
                                    intent.putExtra("jsonData", new Gson().toJson(componentInfo));
                                    intent.putExtra("targetViewType", "show_business");
                                    intent.putExtra("resultUiType", jsonObject.optString("halfLayerFlag"));
                                    mContext.startActivity(intent);
                                } else if ("barCode".equals(bridge)) {
                                    //扫条形码
                                    Intent intent = StartActivityTools.getActivityIntent(mContext, "CaptureActivity");
                                    intent.putExtra("loginTokenInfo", tokenInfo);
                                    intent.putExtra("jsonData", new Gson().toJson(componentInfo));
                                    intent.putExtra("targetViewType", "show_business");
                                    intent.putExtra("resultUiType", jsonObject.optString("halfLayerFlag"));
                                    mContext.startActivity(intent);
                                } else {
                                    //H5应用
                                    Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                                    intent.putExtra("loginTokenInfo", tokenInfo);
                                    AppEntity entity = new AppEntity();
                                    entity.setApplicationName(componentInfo.getComponentName());
                                    entity.setApplicationIcon(componentInfo.getComponentIcon());
                                    intent.putExtra("appEntity", entity);
                                    intent.putExtra("showNativeActionbar", "0");
                                    // A configured tokenFlag of "0" sets the extra to "1". Any
                                    // other value leaves it unset here, although a #{token}
                                    // placeholder further down sets it as well.
                                    if ("0".equals(jsonObject.optString("tokenFlag"))) {
                                        intent.putExtra("tokenFlag", "1");
                                    }
                                    // paramMap is null only when the skip args are blank, and then
                                    // skipArgsObject is null too, so the two puts below never run
                                    // on a null map. Otherwise the args gain currentApplicationId
                                    // and currentModuleId, taken from applicationId and menuId,
                                    // where optString yields "" for an absent key. Gson parsing
                                    // into a raw Map can give non-string values, such as numbers,
                                    // despite the declared type.
                                    Map<String, String> paramMap = new Gson().fromJson(componentInfo.getComponentSkipArgs(), Map.class);
                                    if(skipArgsObject!=null){
                                        String applicationId = skipArgsObject.optString("applicationId");
                                        String menuId = skipArgsObject.optString("menuId");
                                        paramMap.put("currentApplicationId",applicationId);
                                        paramMap.put("currentModuleId",menuId);
                                    }
                                    intent.putExtra("appendParams", true);
                                    intent.putExtra("appendParam", (Serializable) paramMap);


                                    // localType "1" loads a bundled asset page, and a trailing "?"
                                    // is appended to the asset URL.
                                    if ("1".equals(jsonObject.optString("localType"))) {
                                        //本地加载应用
                                        intent.putExtra("url", H5ViewUtils.getH5AssetUrl(
                                                jsonObject.optString("h5LocalKey"),
                                                jsonObject.optString("h5LocalUrl"))
                                                + "?");
                                        mContext.startActivity(intent);
                                    } else {
                                        // Otherwise a local H5 URL is tried first, and loadPath is
                                        // used only when that URL is blank. In both cases a
                                        // #{token} placeholder is replaced with the URL-encoded
                                        // token of tokenInfo, and tokenFlag is set. For example,
                                        // "#/a/#{token}" with token "ab+c" becomes "#/a/ab%2Bc".
                                        String asset = jsonObject.optString("h5LocalKey");
                                        String relativeAssetPath = jsonObject.optString("h5LocalUrl");
                                        String localLoadUrl = H5ViewUtils.getH5LocalUrl(asset, relativeAssetPath);
                                        if (!StringUtils.isBlank(localLoadUrl)) {
                                            if (relativeAssetPath.contains("#{token}")) {
                                                intent.putExtra("tokenFlag", "1");
                                                localLoadUrl = localLoadUrl.replace("#{token}", Uri.encode(CommonApplication.getAppImp().getLoginTokenInfoToken(tokenInfo)));
                                            }
                                            intent.putExtra("url", localLoadUrl);
                                        } else {
                                            //远程加载Url链接
                                            String loadPath = jsonObject.optString("loadPath");
                                            if (!StringUtils.isBlank(loadPath)) {
                                                if (loadPath.contains("#{token}")) {
                                                    intent.putExtra("tokenFlag", "1");
                                                    // The token of the login the app is opened
                                                    // with, as for the local path above.
                                                    loadPath = loadPath.replace("#{token}", Uri.encode(StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoToken(tokenInfo))));
                                                }
                                            }
                                            // When both the local URL and loadPath are blank, the
                                            // activity still starts, with an empty url extra.
                                            intent.putExtra("url", loadPath);
                                        }
                                        mContext.startActivity(intent);
                                    }
                                }
                            } else if ("2".equals(jsonObject.optString("loadType"))) {
                                // loadType "2" dispatches on loadPath. Some branches return right
                                // after starting their screen and others fall through to the end
                                // of the try; both endings finish the callback the same way.
                                if ("5".equals(jsonObject.optString("loadPath"))) {
                                    //考勤
                                    if (SystemUtil.checkLocOpen(mContext)) {
                                        HintDialog hintDialog = new HintDialog(mContext, "请打开定位服务开关", false);
                                        hintDialog.tipShow();
                                        return;
                                    }
                                    if (!isOpenWifi()) {
                                        HintDialog hintDialog = new HintDialog(
                                                mContext,
                                                "打开WiFi,无需连接,WiFi提高定位准确",
                                                false);
                                        hintDialog.tipShow();
                                        return;
                                    }

                                    Intent intent = StartActivityTools.getActivityIntent(mContext, "KaoQinHostActivity");
                                    intent.putExtra("loginTokenInfo", tokenInfo);
                                    mContext.startActivity(intent);
                                    return;
                                } else if("0".equals(jsonObject.optString("loadPath"))){
                                    Intent intent = StartActivityTools.getActivityIntent(mContext, "BoardMainActivity");
                                    intent.putExtra("loginTokenInfo", tokenInfo);
                                    intent.putExtra("actionBarStyle", "1");
                                    mContext.startActivity(intent);
                                }else if ("addressBook".equals(jsonObject.optString("loadPath"))) {
                                    if (skipArgsObject != null) {
                                        // The address book needs a non-blank addressApi in the
                                        // skip args. That value is handed to the contact list as
                                        // api_url, and a missing or blank value shows the
                                        // not-yet-open toast.
                                        String addressApi = skipArgsObject.optString("addressApi");
                                        if (!StringUtils.isBlank(addressApi)) {
                                            Intent intent = StartActivityTools.getActivityIntent(mContext, "ShequContactListActivity");
                                            intent.putExtra("loginTokenInfo", tokenInfo);
                                            intent.putExtra("api_url", addressApi);
                                            mContext.startActivity(intent);
                                        } else {
                                            ToastUtil.showToast(mContext, "功能暂未开放");
                                        }
                                    } else {
                                        ToastUtil.showToast(mContext, "功能暂未开放");
                                    }
                                } else if ("MyUndoTask".equals(jsonObject.optString("loadPath"))) {
                                    //我的待办
                                    Intent intent = StartActivityTools.getActivityIntent(mContext, "MyCenterTaskByCompanyActivity");
                                    intent.putExtra("loginTokenInfo", tokenInfo);
                                    mContext.startActivity(intent);
                                } else if ("MyBoard".equals(jsonObject.optString("loadPath"))) {
                                    //我的看板
                                    Intent intent = StartActivityTools.getActivityIntent(mContext, "MyCenterBoardByCompanyActivity");
                                    intent.putExtra("loginTokenInfo", tokenInfo);
                                    mContext.startActivity(intent);
                                } else if ("MyEnterprise".equals(jsonObject.optString("loadPath"))) {
                                    //我的企业
                                    ExtraDataUtil.getInstance().put("MyCenterCompanyByCompanyActivity", "category", jsonObject.optString("category"));
                                    ExtraDataUtil.getInstance().put("MyCenterCompanyByCompanyActivity", "actionbarTitle", myBusinessEntity.getComponentName());
                                    Intent intent = StartActivityTools.getActivityIntent(mContext, "MyCenterCompanyByCompanyActivity");
                                    intent.putExtra("loginTokenInfo", tokenInfo);
                                    mContext.startActivity(intent);
                                } else if ("contactCustomerService".equals(jsonObject.optString("loadPath"))) {
                                    // A fixed pitayaMobile asset and customer-service route are
                                    // used. Nothing opens when no local URL can be built for them.
                                    String asset = "pitayaMobile";
                                    String relativeAssetPath = "index.html#/nativeload/customerService";
                                    String localLoadUrl = H5ViewUtils.getH5LocalUrl(asset, relativeAssetPath);
                                    if (!StringUtils.isBlank(localLoadUrl)) {
                                        Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                                        intent.putExtra("loginTokenInfo", tokenInfo);
                                        intent.putExtra("url", localLoadUrl);
                                        intent.putExtra("showNativeActionbar", "0");
                                        intent.putExtra("tokenFlag", "1");
                                        mContext.startActivity(intent);
                                    }
                                } else if ("CustomService".equals(jsonObject.optString("loadPath"))) {
                                    Intent intent = StartActivityTools.getActivityIntent(mContext, "CompanySearchByKeyWordActivity");
                                    intent.putExtra("loginTokenInfo", tokenInfo);
                                    mContext.startActivity(intent);
                                } else if ("companySearch".equals(jsonObject.optString("loadPath"))) {
                                    //搜索企业
                                    ExtraDataUtil.getInstance().put("CompanySearchResultActivity", "searchCompanyKeyWord", myBusinessEntity.getKeyWord());
                                    Intent intent = StartActivityTools.getActivityIntent(mContext, "CompanySearchResultActivity");
                                    intent.putExtra("loginTokenInfo", tokenInfo);
                                    mContext.startActivity(intent);
                                } else if ("sysSetting".equals(jsonObject.optString("loadPath"))) {
                                    //系统设置
                                    Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                                    intent.putExtra("loginTokenInfo", tokenInfo);
                                    intent.putExtra("showNativeActionbar", "0");
                                    intent.putExtra("showBackFlag", "0");
                                    intent.putExtra("tokenFlag", "1");
                                    intent.putExtra("url", H5ViewUtils.getH5AssetUrl("mobile", "/settings"));
                                    mContext.startActivity(intent);
                                    return;
                                } else if ("mySetting".equals(jsonObject.optString("loadPath"))) {
                                    //个人设置
                                    Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                                    intent.putExtra("loginTokenInfo", tokenInfo);
                                    intent.putExtra("showNativeActionbar", "0");
                                    intent.putExtra("showBackFlag", "0");
                                    intent.putExtra("tokenFlag", "1");
                                    intent.putExtra("url", H5ViewUtils.getH5AssetUrl("mobile", "/userinfoSettings"));
                                    mContext.startActivity(intent);
                                    return;
                                } else if ("invitation".equals(jsonObject.optString("loadPath"))) {
                                    //邀请分享
                                    Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                                    intent.putExtra("loginTokenInfo", tokenInfo);
                                    intent.putExtra("showNativeActionbar", "0");
                                    intent.putExtra("showBackFlag", "0");
                                    intent.putExtra("tokenFlag", "1");
                                    intent.putExtra("url", H5ViewUtils.getH5AssetUrl("mobile", "/share"));
                                    mContext.startActivity(intent);
                                    return;
                                } else if ("createJoinCompany".equals(jsonObject.optString("loadPath"))) {
                                    //创建、加入企业
                                    StartActivityTools.startActivity(mContext, "NoCompanyActivity");
                                    return;
                                } else if ("taskCenter".equals(jsonObject.optString("loadPath"))) {
                                    //进入任务中心
                                    Intent intent = StartActivityTools.getActivityIntent(mContext, "CompassMainActivity");
                                    intent.putExtra("loginTokenInfo", tokenInfo);
                                    intent.putExtra("actionBarStyle", "1");
                                    mContext.startActivity(intent);
                                    return;
                                } else if ("myApplication".equals(jsonObject.optString("loadPath"))) {
                                    //我的应用
                                    Intent intent = StartActivityTools.getActivityIntent(mContext, "MyAppListActivity");
                                    intent.putExtra("loginTokenInfo", tokenInfo);
                                    intent.putExtra("actionBarStyle", "1");
                                    mContext.startActivity(intent);
                                    return;
                                } else if ("goCurrentOrganList".equals(jsonObject.optString("loadPath"))) {
                                    //组织架构
                                    DbCompanyService dbCompanyService = DbCompanyService.getInstance(CommonApplication.getAppImp().getApplication(), CompanyEntity.class);
                                    CompanyEntity companyEntity = dbCompanyService.getCompany(StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoValue(tokenInfo, "enterpriseId")) + CommonApplication.getAppImp().getUserId());
                                    if (companyEntity != null) {
                                        Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                                        intent.putExtra("loginTokenInfo", tokenInfo);
                                        // Enterprise id and gateway are concatenated into the
                                        // hash query without encoding; the name is encoded.
                                        String organPath = "index.html#/organmain?enterpriseId=" + companyEntity.getEnterpriseId() + "&enterpriseName=" + Uri.encode(companyEntity.getEnterpriseName()) + "&businessDomainGateway=" + companyEntity.getBusinessDomainGateway();
                                        String organLoadPath = H5ViewUtils.getH5AssetUrl("mobile", organPath);
                                        if (!StringUtils.isBlank(organLoadPath)) {
                                            intent.putExtra("url", organLoadPath);
                                            intent.putExtra("showNativeActionbar", "0");
                                            intent.putExtra("tokenFlag", "1");
                                            mContext.startActivity(intent);
                                        }
                                    }
                                    return;
                                } else if ("switchIndexTemplate".equals(jsonObject.optString("loadPath"))) {
                                    //首页模板
                                    Intent intent = StartActivityTools.getActivityIntent(mContext, "SelectTemplateListActivity");
                                    intent.putExtra("loginTokenInfo", tokenInfo);
                                    mContext.startActivity(intent);
                                } else if ("scanCode".equals(jsonObject.optString("loadPath"))) {
                                    //扫一扫
                                    Intent intent = StartActivityTools.getActivityIntent(mContext, "CaptureActivity");
                                    intent.putExtra("loginTokenInfo", tokenInfo);
                                    intent.putExtra("targetViewType", "common_business");
                                    mContext.startActivity(intent);
                                    return;
                                } else if ("memorandum".equals(jsonObject.optString("loadPath"))) {
                                    //备忘录
                                    Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                                    // The memorandum always uses the default login token info (key
                                    // "") for both the intent extra and the token substitution,
                                    // and ignores tokenInfo.
                                    intent.putExtra("loginTokenInfo", CommonApplication.getAppImp().getLoginTokenInfo(""));
                                    intent.putExtra("business", "memorandum");
                                    String asset = "memorandum";
                                    String relativeAssetPath = "index.html#/daycalendar/#{token}";
                                    String localLoadUrl = H5ViewUtils.getH5LocalUrl(asset, relativeAssetPath);
                                    if (StringUtils.isBlank(localLoadUrl)) {
                                        localLoadUrl = "";
                                    }
                                    if (!StringUtils.isBlank(localLoadUrl)) {
                                        localLoadUrl = localLoadUrl.replace("#{token}", Uri.encode(CommonApplication.getAppImp().getLoginTokenInfoToken("")));
                                        intent.putExtra("url", localLoadUrl);
                                        intent.putExtra("tokenFlag", "1");
                                        intent.putExtra("showNativeActionbar", "0");
                                        intent.putExtra("showBackFlag", "1");
                                        mContext.startActivity(intent);
                                    }
                                    return;
                                } else if ("createPersonalBusinessCenter".equals(jsonObject.optString("loadPath"))) {
                                    //创建个人营业执照获取是否已有企业
                                    Map<String, String> header = CommonApplication.getAppImp().getHeader();
                                    header.put("Authorization", StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoToken(tokenInfo)));
                                    RegisterRequestApi.queryPersonalBusinessCompany(header, new RequestListener<BaseResponse<Map<String, String>, String>>() {
                                        @Override
                                        public void requestCallBack(BaseResponse<Map<String, String>, String> res) {
                                            if (res == null) {
                                                Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                                                intent.putExtra("loginTokenInfo", tokenInfo);
                                                Map<String, String> categoryMap = new LinkedMap();
                                                categoryMap.put("value", "E009");
                                                // The category map is appended as raw Gson JSON, not
                                                // URL-encoded, giving
                                                // index.html#/createPersonalBusiness?category={"value":"E009"}.
                                                String openCategoryPageUrl = "index.html#/createPersonalBusiness?category=" + new Gson().toJson(categoryMap);
                                                String organLoadPath = H5ViewUtils.getH5AssetUrl("enterprise", openCategoryPageUrl);
                                                if (!StringUtils.isBlank(organLoadPath)) {
                                                    intent.putExtra("url", organLoadPath);
                                                    intent.putExtra("showNativeActionbar", "0");
                                                    intent.putExtra("tokenFlag", "1");
                                                    mContext.startActivity(intent);
                                                }
                                                return;
                                            }
                                            if (res.isVaild()) {
                                                //有企业，可以切企业
                                                Map<String, String> companyInfo = res.getData();
                                                if (companyInfo != null && !companyInfo.isEmpty()) {
                                                    // switchEnterprise reports the answer as a JSON
                                                    // string. A blank or null result, which also covers
                                                    // an empty answer that never reports, opens nothing.
                                                    switchEnterprise(companyInfo.get("enterpriseId"), new UserInfoUtilsListener() {
                                                        @Override
                                                        public void infoUtilsListener(Object result) {
                                                            String targetLoginInfo = StringUtils.nullToString(result);
                                                            if (!StringUtils.isBlank(targetLoginInfo)) {
                                                                Intent intent = StartActivityTools.getActivityIntent(mContext, "CompanyMainActivity");
                                                                intent.putExtra("loginTokenInfo", targetLoginInfo);
                                                                intent.putExtra("enterpriseId", companyInfo.get("enterpriseId"));
                                                                intent.putExtra("currentActivityIdentityId", StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoValue(targetLoginInfo, "identityId")));
                                                                mContext.startActivity(intent);
                                                            }
                                                        }
                                                    });
                                                } else {
                                                    //没有企业，去创建营业执照

                                                    Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                                                    intent.putExtra("loginTokenInfo", tokenInfo);
                                                    Map<String, String> categoryMap = new LinkedMap();
                                                    categoryMap.put("value", "E009");
                                                    String openCategoryPageUrl = "index.html#/createPersonalBusiness?category=" + new Gson().toJson(categoryMap);
                                                    String organLoadPath = H5ViewUtils.getH5AssetUrl("enterprise", openCategoryPageUrl);
                                                    if (!StringUtils.isBlank(organLoadPath)) {
                                                        intent.putExtra("url", organLoadPath);
                                                        intent.putExtra("showNativeActionbar", "0");
                                                        intent.putExtra("tokenFlag", "1");
                                                        mContext.startActivity(intent);
                                                    }
                                                }
                                            } else {
                                                //没有企业，去创建营业执照
                                                Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                                                intent.putExtra("loginTokenInfo", tokenInfo);
                                                Map<String, String> categoryMap = new LinkedMap();
                                                categoryMap.put("value", "E009");
                                                String openCategoryPageUrl = "index.html#/createPersonalBusiness?category=" + new Gson().toJson(categoryMap);
                                                String organLoadPath = H5ViewUtils.getH5AssetUrl("enterprise", openCategoryPageUrl);
                                                if (!StringUtils.isBlank(organLoadPath)) {
                                                    intent.putExtra("url", organLoadPath);
                                                    intent.putExtra("showNativeActionbar", "0");
                                                    intent.putExtra("tokenFlag", "1");
                                                    mContext.startActivity(intent);
                                                }
                                                return;
                                            }
                                        }
                                    });

                                    // Returns as soon as the query is sent; the callback above
                                    // decides which screen opens.
                                    return;
                                } else if ("companyManager".equals(jsonObject.optString("loadPath"))) {
                                    //企业管理
                                    Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                                    intent.putExtra("loginTokenInfo", tokenInfo);
                                    String organLoadPath = H5ViewUtils.getH5AssetUrl("enterprise", "index.html#/companyManager");
                                    if (!StringUtils.isBlank(organLoadPath)) {
                                        intent.putExtra("url", organLoadPath);
                                        intent.putExtra("showNativeActionbar", "0");
                                        intent.putExtra("tokenFlag", "1");
                                        mContext.startActivity(intent);
                                    }
                                    return;
                                } else if ("personalAuditScan".equals(jsonObject.optString("loadPath"))) {
                                    //个人信息查询
                                    Intent intent = StartActivityTools.getActivityIntent(mContext, "CaptureActivity");
                                    intent.putExtra("loginTokenInfo", tokenInfo);
                                    intent.putExtra("targetViewType", "personalAuditScan");
                                    mContext.startActivity(intent);
                                    return;
                                } else if ("inoutRegistryScan".equals(jsonObject.optString("loadPath"))) {
                                    //出入登记扫码
                                    Intent intent = StartActivityTools.getActivityIntent(mContext, "CaptureActivity");
                                    intent.putExtra("loginTokenInfo", tokenInfo);
                                    intent.putExtra("targetViewType", "inoutRegistryScan");
                                    mContext.startActivity(intent);
                                    return;
                                } else if ("inoutRegistryManual".equals(jsonObject.optString("loadPath"))) {
                                    //出入登记手工
                                    Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                                    intent.putExtra("loginTokenInfo", tokenInfo);
                                    String organLoadPath = H5ViewUtils.getH5AssetUrl("mobile", "index.html#/manualregistry");
                                    if (!StringUtils.isBlank(organLoadPath)) {
                                        intent.putExtra("url", organLoadPath);
                                        intent.putExtra("showNativeActionbar", "0");
                                        intent.putExtra("tokenFlag", "1");
                                        mContext.startActivity(intent);
                                    }
                                    return;
                                }else{
                                    ToastUtil.showToast(mContext, "功能暂未开放");
                                }
                            } else {
                                ToastUtil.showToast(mContext, "功能暂未开放");
                            }
                        } catch (Exception e) {
                            // Any exception while parsing or routing ends here with the
                            // not-yet-open toast, so no parsing or routing error reaches the
                            // request library.
                            ToastUtil.showToast(mContext, "功能暂未开放");
                        }
                    }
                });

    }

    /**
     * Opens the screen for a session record. It first adds the session to the recently opened list
     * through saveOpenRecord, then dispatches on the session type. List-style types open
     * SystemMsgActivity, BussinessRecordListActivity, AnnouncementListActivity or
     * CompanyRecordListActivity with the session fields as extras. Chat-style types clear the
     * unread count on the server and open ChatActivity or XieTongRobotActivity, with their
     * arguments placed in ExtraDataUtil. Types 21 and list_header open fixed screens. Any
     * unmatched type, including null, opens a contact chat.
     */
    public static void openRecord(Context context, ImRecord imRecord, CompanyEntity companyEntity) {
        saveOpenRecord(context, imRecord.getSessionId());
        String sessionType = imRecord.getSessionType();
        // The company reaches SystemMsgActivity through ExtraDataUtil, not as an intent extra.
        // Types 5, 19, 12, 13, 18 and 29 pass it, while types 88, 20, 22, 26 and 27 open the same
        // screen without it. Types 9 and 17 both open BussinessRecordListActivity, but only type 9
        // passes the company.
        if ("5".equals(sessionType)) {
            //消息会话
            ExtraDataUtil.getInstance().put("SystemMsgActivity", "enterprise", companyEntity);
            Intent intent = StartActivityTools.getActivityIntent(context, "SystemMsgActivity");
            intent.putExtra("sessionId", imRecord.getSessionId());
            intent.putExtra("userSessionId", imRecord.getUserSessionId());
            intent.putExtra("sessionType", sessionType);
            intent.putExtra("sessionName", imRecord.getSessionName());
            intent.putExtra("messageGatewayUrl", imRecord.getMessageGatewayUrl());
            context.startActivity(intent);

        } else if ("19".equals(sessionType)) {
            //组织架构测试消息会话
            ExtraDataUtil.getInstance().put("SystemMsgActivity", "enterprise", companyEntity);
            Intent intent = StartActivityTools.getActivityIntent(context, "SystemMsgActivity");
            intent.putExtra("sessionId", imRecord.getSessionId());
            intent.putExtra("userSessionId", imRecord.getUserSessionId());
            intent.putExtra("sessionType", sessionType);
            intent.putExtra("sessionName", imRecord.getSessionName());
            intent.putExtra("messageGatewayUrl", imRecord.getMessageGatewayUrl());
            context.startActivity(intent);

        } else if ("9".equals(sessionType)) {
            //通知会话
            ExtraDataUtil.getInstance().put("BussinessRecordListActivity", "enterprise", companyEntity);
            Intent intent = StartActivityTools.getActivityIntent(context, "BussinessRecordListActivity");
            intent.putExtra("sessionId", imRecord.getSessionId());
            intent.putExtra("userSessionId", imRecord.getUserSessionId());
            intent.putExtra("sessionType", sessionType);
            intent.putExtra("sessionName", imRecord.getSessionName());
            intent.putExtra("messageGatewayUrl", imRecord.getMessageGatewayUrl());
            context.startActivity(intent);

        } else if ("6".equals(sessionType)) {
            //公告会话
            Intent intent = StartActivityTools.getActivityIntent(context, "AnnouncementListActivity");
            intent.putExtra("sessionId", imRecord.getSessionId());
            intent.putExtra("userSessionId", imRecord.getUserSessionId());
            intent.putExtra("sessionName", imRecord.getSessionName());
            intent.putExtra("messageGatewayUrl", imRecord.getMessageGatewayUrl());
            context.startActivity(intent);

        } else if ("88".equals(sessionType)) {
            //系统会话
            Intent intent = StartActivityTools.getActivityIntent(context, "SystemMsgActivity");
            intent.putExtra("sessionId", imRecord.getSessionId());
            intent.putExtra("userSessionId", imRecord.getUserSessionId());
            intent.putExtra("sessionType", sessionType);
            intent.putExtra("sessionName", imRecord.getSessionName());
            intent.putExtra("messageGatewayUrl", imRecord.getMessageGatewayUrl());
            context.startActivity(intent);

        } else if ("12".equals(sessionType)||"13".equals(sessionType)) {
            //审批会话
            ExtraDataUtil.getInstance().put("SystemMsgActivity", "enterprise", companyEntity);
            Intent intent = StartActivityTools.getActivityIntent(context, "SystemMsgActivity");
            intent.putExtra("sessionId", imRecord.getSessionId());
            intent.putExtra("userSessionId", imRecord.getUserSessionId());
            intent.putExtra("sessionType", sessionType);
            intent.putExtra("sessionName", imRecord.getSessionName());
            intent.putExtra("messageGatewayUrl", imRecord.getMessageGatewayUrl());
            context.startActivity(intent);
        } else if ("10".equals(sessionType)) {
            //小铜人会话
            clearRecordUnReadCount(imRecord.getUserSessionId(), null);
            // The chat-style types clear unread counts with a null listener, so the screen opens
            // without waiting for that request and without learning whether it succeeded.
            // businessType tells ChatActivity which flow applies: "normal",
            // "create_card_group_chat", "yewu", "audit" or "post".
            Intent intent = StartActivityTools.getActivityIntent(context, "ChatActivity");
            ExtraDataUtil.getInstance().put("ChatActivity", "userSessionId", imRecord.getUserSessionId());
            ExtraDataUtil.getInstance().put("ChatActivity", "enterpriseId", imRecord.getEnterpriseId());
            ExtraDataUtil.getInstance().put("ChatActivity", "businessType","normal");
            context.startActivity(intent);
        } else if ("15".equals(sessionType)) {
            //公开通知类型
            Intent intent = StartActivityTools.getActivityIntent(context, "CompanyRecordListActivity");
            intent.putExtra("sessionId", imRecord.getSessionId());
            intent.putExtra("userSessionId", imRecord.getUserSessionId());
            intent.putExtra("sessionType", sessionType);
            intent.putExtra("sessionName", imRecord.getSessionName());
            intent.putExtra("messageGatewayUrl", imRecord.getMessageGatewayUrl());
            context.startActivity(intent);

        } else if ("17".equals(sessionType)) {
            //个人通告类型
            Intent intent = StartActivityTools.getActivityIntent(context, "BussinessRecordListActivity");
            intent.putExtra("sessionId", imRecord.getSessionId());
            intent.putExtra("userSessionId", imRecord.getUserSessionId());
            intent.putExtra("sessionType", sessionType);
            intent.putExtra("sessionName", imRecord.getSessionName());
            intent.putExtra("messageGatewayUrl", imRecord.getMessageGatewayUrl());
            context.startActivity(intent);

        } else if ("18".equals(sessionType)) {
            //个人测试消息会话(个人主页架构)
            ExtraDataUtil.getInstance().put("SystemMsgActivity", "enterprise", companyEntity);
            Intent intent = StartActivityTools.getActivityIntent(context, "SystemMsgActivity");
            intent.putExtra("sessionId", imRecord.getSessionId());
            intent.putExtra("userSessionId", imRecord.getUserSessionId());
            intent.putExtra("sessionType", sessionType);
            intent.putExtra("sessionName", imRecord.getSessionName());
            intent.putExtra("messageGatewayUrl", imRecord.getMessageGatewayUrl());
            context.startActivity(intent);

        }else if("20".equals(sessionType)){
            //个人消息(个人主页架构)
            Intent intent = StartActivityTools.getActivityIntent(context, "SystemMsgActivity");
            intent.putExtra("sessionId", imRecord.getSessionId());
            intent.putExtra("userSessionId", imRecord.getUserSessionId());
            intent.putExtra("sessionType", sessionType);
            intent.putExtra("sessionName", imRecord.getSessionName());
            intent.putExtra("messageGatewayUrl", imRecord.getMessageGatewayUrl());
            context.startActivity(intent);
        }else if("21".equals(sessionType)){
            //无公司页
            StartActivityTools.startActivity(context, "NoCompanyActivity");
        }else if("22".equals(sessionType)){
            //重要消息(个人主页架构)
            Intent intent = StartActivityTools.getActivityIntent(context, "SystemMsgActivity");
            intent.putExtra("sessionId", imRecord.getSessionId());
            intent.putExtra("userSessionId", imRecord.getUserSessionId());
            intent.putExtra("sessionType", sessionType);
            intent.putExtra("sessionName", imRecord.getSessionName());
            intent.putExtra("messageGatewayUrl", imRecord.getMessageGatewayUrl());
            context.startActivity(intent);
        }
        else if("3".equals(imRecord.getSessionType())||"4".equals(imRecord.getSessionType())){
            //卡片群聊聊天
            clearRecordUnReadCount(imRecord.getUserSessionId(), null);
            Intent intent = StartActivityTools.getActivityIntent(context, "ChatActivity");
            ExtraDataUtil.getInstance().put("ChatActivity", "userSessionId", imRecord.getUserSessionId());
            ExtraDataUtil.getInstance().put("ChatActivity", "businessArgs", imRecord.getBusinessArgs());
            ExtraDataUtil.getInstance().put("ChatActivity", "businessType","create_card_group_chat");
            ExtraDataUtil.getInstance().put("ChatActivity", "enterpriseId", imRecord.getEnterpriseId());
            context.startActivity(intent);
        } else if("7".equals(imRecord.getSessionType())||"8".equals(imRecord.getSessionType())){
            //客户业务群流程
            clearRecordUnReadCount(imRecord.getUserSessionId(), null);
            Intent intent = StartActivityTools.getActivityIntent(context, "ChatActivity");
            ExtraDataUtil.getInstance().put("ChatActivity", "userSessionId", imRecord.getUserSessionId());
            ExtraDataUtil.getInstance().put("ChatActivity", "businessArgs", imRecord.getBusinessArgs());
            ExtraDataUtil.getInstance().put("ChatActivity", "businessType","yewu");
            ExtraDataUtil.getInstance().put("ChatActivity", "enterpriseId", imRecord.getEnterpriseId());
            context.startActivity(intent);

        }
        else if("14".equals(imRecord.getSessionType())){
            //审核流程
            clearRecordUnReadCount(imRecord.getUserSessionId(), null);
            Intent intent = StartActivityTools.getActivityIntent(context, "ChatActivity");
            ExtraDataUtil.getInstance().put("ChatActivity", "userSessionId", imRecord.getUserSessionId());
            ExtraDataUtil.getInstance().put("ChatActivity", "businessArgs", imRecord.getBusinessArgs());
            ExtraDataUtil.getInstance().put("ChatActivity", "businessType","audit");
            ExtraDataUtil.getInstance().put("ChatActivity", "enterpriseId", imRecord.getEnterpriseId());
            // The audit chat also sets apply_user_type "personal" for
            // JoinEnterpriseApplyInfoActivity, as the default contact chat does below.
            ExtraDataUtil.getInstance().put("JoinEnterpriseApplyInfoActivity", "apply_user_type", "personal");
            context.startActivity(intent);
        }else if("11".equals(imRecord.getSessionType())){
            //小驱机器人
            clearRecordUnReadCount(imRecord.getUserSessionId(), null);
            Intent intent = StartActivityTools.getActivityIntent(context, "XieTongRobotActivity");
            //聊天页面小驱机器人不使用businessArgs字段，使用userSessionId作为与机器人聊天的标示
            ExtraDataUtil.getInstance().put("XieTongRobotActivity", "userSessionId", imRecord.getUserSessionId());
            context.startActivity(intent);
        }
        else if("23".equals(imRecord.getSessionType())){
            //向导机器人
            clearRecordUnReadCount(imRecord.getUserSessionId(), null);
            Intent intent = StartActivityTools.getActivityIntent(context, "XieTongRobotActivity");
            //聊天页面向导机器人不使用businessArgs字段，使用userSessionId作为与机器人聊天的标示
            ExtraDataUtil.getInstance().put("XieTongRobotActivity", "userSessionId", imRecord.getUserSessionId());
            context.startActivity(intent);
        }
        else if("16".equals(imRecord.getSessionType())){
            //机构群流程
            clearRecordUnReadCount(imRecord.getUserSessionId(), null);
            Intent intent = StartActivityTools.getActivityIntent(context, "ChatActivity");
            ExtraDataUtil.getInstance().put("ChatActivity", "userSessionId", imRecord.getUserSessionId());
            ExtraDataUtil.getInstance().put("ChatActivity", "businessArgs", imRecord.getBusinessArgs());
            ExtraDataUtil.getInstance().put("ChatActivity", "businessType","yewu");
            ExtraDataUtil.getInstance().put("ChatActivity", "enterpriseId", imRecord.getEnterpriseId());
            context.startActivity(intent);
        }
        else if("26".equals(sessionType)||"27".equals(sessionType)){
            //工作任务
            Intent intent = StartActivityTools.getActivityIntent(context, "SystemMsgActivity");
            intent.putExtra("sessionId", imRecord.getSessionId());
            intent.putExtra("userSessionId", imRecord.getUserSessionId());
            intent.putExtra("sessionType", sessionType);
            intent.putExtra("sessionName", imRecord.getSessionName());
            intent.putExtra("messageGatewayUrl", imRecord.getMessageGatewayUrl());
            context.startActivity(intent);

        } else if("28".equals(imRecord.getSessionType())){
            //岗位群流程
            clearRecordUnReadCount(imRecord.getUserSessionId(), null);
            Intent intent = StartActivityTools.getActivityIntent(context, "ChatActivity");
            ExtraDataUtil.getInstance().put("ChatActivity", "userSessionId", imRecord.getUserSessionId());
            ExtraDataUtil.getInstance().put("ChatActivity", "businessArgs", imRecord.getBusinessArgs());
            ExtraDataUtil.getInstance().put("ChatActivity", "businessType","post");
            ExtraDataUtil.getInstance().put("ChatActivity", "enterpriseId", imRecord.getEnterpriseId());
            context.startActivity(intent);

        } else if("29".equals(sessionType)){
            //公司未读数统计
            ExtraDataUtil.getInstance().put("SystemMsgActivity", "enterprise", companyEntity);
            Intent intent = StartActivityTools.getActivityIntent(context, "SystemMsgActivity");
            intent.putExtra("sessionId", imRecord.getSessionId());
            intent.putExtra("userSessionId", imRecord.getUserSessionId());
            intent.putExtra("sessionType", sessionType);
            intent.putExtra("sessionName", imRecord.getSessionName());
            intent.putExtra("messageGatewayUrl", imRecord.getMessageGatewayUrl());
            context.startActivity(intent);

        }else if("list_header".equals(sessionType)){
            //列表页面的banner
            Intent intent = StartActivityTools.getActivityIntent(context, "MyWebViewActivity");
            // The banner opens the chat H5 page with the default login token info. Apart from the
            // saveOpenRecord call at the start, no field of the record is used.
            intent.putExtra("loginTokenInfo", CommonApplication.getAppImp().getLoginTokenInfo(""));
            intent.putExtra("url", H5ViewUtils.getH5LocalUrl("pitayaMobile", "index.html#/chatbda"));
            intent.putExtra("showNativeActionbar", "0");
            intent.putExtra("tokenFlag", "1");
            context.startActivity(intent);
        } else {
            //通讯录聊天
            clearRecordUnReadCount(imRecord.getUserSessionId(), null);
            // Reached for any type not matched above. "x".equals(null) is false, so a null session
            // type also ends here as a normal contact chat marked record_customer.
            Intent intent = StartActivityTools.getActivityIntent(context, "ChatActivity");
            ExtraDataUtil.getInstance().put("ChatActivity", "userSessionId", imRecord.getUserSessionId());
            ExtraDataUtil.getInstance().put("ChatActivity", "businessType","normal");
            ExtraDataUtil.getInstance().put("ChatActivity", "record_user_type", "record_customer");
            ExtraDataUtil.getInstance().put("JoinEnterpriseApplyInfoActivity", "apply_user_type", "personal");
            context.startActivity(intent);
        }
    }

    /**
     * Keeps a per-user list of recently opened sessions as JSON in preferences, under
     * myNearMessageList plus the user id. Entries the predicate selects for the same sessionId are
     * removed, and a fresh entry with the current time is appended. Each session therefore appears
     * at most once, ordered from the oldest open to the newest. For example, [s1, s2] becomes [s2,
     * s1] after opening s1 again. The list has no size limit here.
     */
    public static void saveOpenRecord(Context context, final String sessionId) {
        String myNearMessageList = ShareInfo.newInstance(context).getString("myNearMessageList" + CommonApplication.getAppImp().getUserId());
        List<Map<String, String>> sessionList = null;
        if (!StringUtils.isBlank(myNearMessageList)) {
            // Gson parses the stored text into a raw List of maps. A blank stored value skips
            // parsing and starts from an empty ArrayList.
            sessionList = new Gson().fromJson(myNearMessageList, List.class);
            sessionList.removeAll(ObjectUtils.checkList(sessionList, new Predicate() {
                @Override
                public boolean evaluate(Object o) {
                    return StringUtils.nullToString(((Map) o).get("sessionId")).equals(sessionId);
                }
            }));
        } else {
            sessionList = new ArrayList<>();
        }
        Map<String, String> recordSession = new LinkedMap();
        recordSession.put("sessionId", sessionId);
        recordSession.put("openTime", CalendarUtil.getCurrentByString());
        sessionList.add(recordSession);

        ShareInfo.newInstance(context).put("myNearMessageList" + CommonApplication.getAppImp().getUserId(), new Gson().toJson(sessionList));
    }

    /**
     * Opens a one-to-one chat with the identity in bridgeDataEntity. It shows a loading dialog and
     * asks the message center gateway of loginTokenInfo whether the session exists. Returned
     * session data is stored and opened. In every other case it builds a temporary record keyed
     * "tmp_" plus the identity id: a null answer, an invalid answer, null data, or an exception.
     * Without an enterprise id the chat opens at once; otherwise it opens after switchEnterprise
     * succeeds.
     */
    public static void checkMessageChat(final Context context, final String loginTokenInfo, final BridgeDataEntity bridgeDataEntity) {
        Map<String, String> header = CommonApplication.getAppImp().getHeader();
        header.put("Authorization", StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoValue(loginTokenInfo, "token")));
        Map<String, String> params = new LinkedMap();
        params.put("friendId", bridgeDataEntity.getIdentityId());
        UIHelper.showDialogForLoading(context, "", false);
        ImRecordRequestApi.checkMessageChat(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoValue(loginTokenInfo, "messageCenterGatewayUrl"));
            }
        }, header, params, new RequestListener<BaseResponse<Map<String, String>, String>>() {
            @Override
            public void requestCallBack(final BaseResponse<Map<String, String>, String> response) {
                // The loading dialog is hidden first, on every answer, before any branch can open
                // a screen.
                UIHelper.hideDialogForLoading();
                if (response != null) {
                    if (response.isVaild()) {
                        try {
                            Map<String, String> data = response.getData();
                            if (data != null) {
                                // The map is converted through a JSON round trip so that Gson
                                // fills ImRecord by field name. keyId is set to userSessionId, as
                                // getSessionDetail does, so later lookups by key find this row.
                                ImRecord imRecord = new Gson().fromJson(new Gson().toJson(data), ImRecord.class);
                                if (imRecord != null) {
                                    imRecord.setLoginUserId(CommonApplication.getAppImp().getUserId());
                                    imRecord.setLoginIdentityId(StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoValue(loginTokenInfo, "identityId")));
                                    imRecord.setKeyId(imRecord.getUserSessionId());
                                    LocalRecordService.getInstance(CommonApplication.getAppImp().getApplication(), ImRecord.class).insert(imRecord);
                                    // ChatActivity takes its userSessionId from the raw answer
                                    // map. This intent carries no loginTokenInfo extra, unlike the
                                    // fallback paths below.
                                    String userSessionId = data.get("userSessionId");
                                    Intent intent = StartActivityTools.getActivityIntent(context, "ChatActivity");
                                    ExtraDataUtil.getInstance().put("ChatActivity", "userSessionId", userSessionId);
                                    ExtraDataUtil.getInstance().put("ChatActivity", "identityId", bridgeDataEntity.getIdentityId());
                                    ExtraDataUtil.getInstance().put("ChatActivity", "businessType", "normal");
                                    context.startActivity(intent);
                                }
                            } else {
                                ImRecord imRecord;
                                Intent intent;
                                // Fallback without an enterprise id: the record is keyed "tmp_"
                                // plus the identity id, so identity "I9" gives "tmp_I9". An
                                // existing temporary record is reused. The session name is the
                                // user name, or the real name when that is blank. The session type
                                // is "1", the time is now, and the enterprise fields are left
                                // empty.
                                if(StringUtils.isBlank(bridgeDataEntity.getEnterpriseId())) {
                                    String sessionName = StringUtils.isBlank(bridgeDataEntity.getUserName()) ? bridgeDataEntity.getRealName() : bridgeDataEntity.getUserName();
                                    imRecord = LocalRecordService.getInstance(CommonApplication.getAppImp().getApplication(), ImRecord.class).getRecordByKeyId("tmp_" +
                                            bridgeDataEntity.getIdentityId());
                                    if(imRecord == null){
                                        imRecord = new ImRecord();
                                    }
                                    imRecord.setUserSessionId("tmp_" + bridgeDataEntity.getIdentityId());
                                    imRecord.setLoginUserId(CommonApplication.getAppImp().getUserId());
                                    imRecord.setLoginIdentityId(StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoValue(loginTokenInfo, "identityId")));
                                    imRecord.setKeyId(imRecord.getUserSessionId());
                                    imRecord.setSessionName(sessionName);
                                    imRecord.setSessionType("1");
                                    imRecord.setLastestMessageTime(CalendarUtil.getCurrentByString());
                                    imRecord.setMessageGatewayUrl(StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoValue(loginTokenInfo, "messageGatewayUrl")));
                                    imRecord.setTargetUserId(bridgeDataEntity.getUserId());
                                    imRecord.setCreateEnterpriseId("");
                                    imRecord.setCreateEnterpriseName("");
                                    LocalRecordService.getInstance(CommonApplication.getAppImp().getApplication(), ImRecord.class).insert(imRecord);

                                    intent = StartActivityTools.getActivityIntent(context, "ChatActivity");
                                    ExtraDataUtil.getInstance().put("ChatActivity", "userSessionId", imRecord.getUserSessionId());
                                    ExtraDataUtil.getInstance().put("ChatActivity", "identityId", bridgeDataEntity.getIdentityId());
                                    ExtraDataUtil.getInstance().put("ChatActivity", "businessType", "normal");
                                    intent.putExtra("loginTokenInfo", loginTokenInfo);
                                    context.startActivity(intent);
                                }else{
                                    // After a switch, the record takes its identity id and message
                                    // gateway from the loginTokenInfo passed in, and its
                                    // enterprise id and name from bridgeDataEntity. ChatActivity
                                    // receives the switched token info. A blank switch result
                                    // opens nothing.
                                    UserInfoUtils.switchEnterprise(bridgeDataEntity.getEnterpriseId(), new UserInfoUtilsListener() {
                                        @Override
                                        public void infoUtilsListener(Object obj) {
                                            String switchedTokenInfo = StringUtils.nullToString(obj);
                                            if (!StringUtils.isBlank(switchedTokenInfo)) {
                                                String sessionName = StringUtils.isBlank(bridgeDataEntity.getUserName()) ? bridgeDataEntity.getRealName() : bridgeDataEntity.getUserName();
                                                ImRecord imRecord = LocalRecordService.getInstance(CommonApplication.getAppImp().getApplication(), ImRecord.class).getRecordByKeyId("tmp_" +
                                                        bridgeDataEntity.getIdentityId());
                                                if(imRecord == null){
                                                    imRecord = new ImRecord();
                                                }
                                                imRecord.setUserSessionId("tmp_" + bridgeDataEntity.getIdentityId());
                                                imRecord.setLoginUserId(CommonApplication.getAppImp().getUserId());
                                                imRecord.setLoginIdentityId(StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoValue(loginTokenInfo, "identityId")));
                                                imRecord.setKeyId(imRecord.getUserSessionId());
                                                imRecord.setSessionName(sessionName);
                                                imRecord.setSessionType("1");
                                                imRecord.setLastestMessageTime(CalendarUtil.getCurrentByString());
                                                imRecord.setMessageGatewayUrl(StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoValue(loginTokenInfo, "messageGatewayUrl")));
                                                imRecord.setTargetUserId(bridgeDataEntity.getUserId());
                                                imRecord.setCreateEnterpriseId(bridgeDataEntity.getEnterpriseId());
                                                imRecord.setCreateEnterpriseName(bridgeDataEntity.getEnterpriseName());
                                                LocalRecordService.getInstance(CommonApplication.getAppImp().getApplication(), ImRecord.class).insert(imRecord);

                                                Intent intent = StartActivityTools.getActivityIntent(context, "ChatActivity");
                                                ExtraDataUtil.getInstance().put("ChatActivity", "userSessionId", imRecord.getUserSessionId());
                                                ExtraDataUtil.getInstance().put("ChatActivity", "identityId", bridgeDataEntity.getIdentityId());
                                                ExtraDataUtil.getInstance().put("ChatActivity", "businessType", "normal");
                                                intent.putExtra("loginTokenInfo", switchedTokenInfo);
                                                context.startActivity(intent);
                                            }
                                        }
                                    });
                                }
                            }
                        } catch (Exception e) {
                            // Any exception in the branch above leads to the same temporary-record
                            // fallback as a missing answer. The fallback itself is not guarded, so
                            // a failure inside it propagates out of the callback.
                            ImRecord imRecord;
                            Intent intent;
                            if(StringUtils.isBlank(bridgeDataEntity.getEnterpriseId())) {
                                String sessionName = StringUtils.isBlank(bridgeDataEntity.getUserName()) ? bridgeDataEntity.getRealName() : bridgeDataEntity.getUserName();
                                imRecord = LocalRecordService.getInstance(CommonApplication.getAppImp().getApplication(), ImRecord.class).getRecordByKeyId("tmp_" +
                                        bridgeDataEntity.getIdentityId());
                                if(imRecord == null){
                                    imRecord = new ImRecord();
                                }
                                imRecord.setUserSessionId("tmp_" + bridgeDataEntity.getIdentityId());
                                imRecord.setLoginUserId(CommonApplication.getAppImp().getUserId());
                                imRecord.setLoginIdentityId(StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoValue(loginTokenInfo, "identityId")));
                                imRecord.setKeyId(imRecord.getUserSessionId());
                                imRecord.setSessionName(sessionName);
                                imRecord.setSessionType("1");
                                imRecord.setLastestMessageTime(CalendarUtil.getCurrentByString());
                                imRecord.setMessageGatewayUrl(StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoValue(loginTokenInfo, "messageGatewayUrl")));
                                imRecord.setTargetUserId(bridgeDataEntity.getUserId());
                                imRecord.setCreateEnterpriseId("");
                                imRecord.setCreateEnterpriseName("");
                                LocalRecordService.getInstance(CommonApplication.getAppImp().getApplication(), ImRecord.class).insert(imRecord);

                                intent = StartActivityTools.getActivityIntent(context, "ChatActivity");
                                ExtraDataUtil.getInstance().put("ChatActivity", "userSessionId", imRecord.getUserSessionId());
                                ExtraDataUtil.getInstance().put("ChatActivity", "identityId", bridgeDataEntity.getIdentityId());
                                ExtraDataUtil.getInstance().put("ChatActivity", "businessType", "normal");
                                intent.putExtra("loginTokenInfo", loginTokenInfo);
                                context.startActivity(intent);
                            }else{
                                UserInfoUtils.switchEnterprise(bridgeDataEntity.getEnterpriseId(), new UserInfoUtilsListener() {
                                    @Override
                                    public void infoUtilsListener(Object obj) {
                                        String switchedTokenInfo = StringUtils.nullToString(obj);
                                        if (!StringUtils.isBlank(switchedTokenInfo)) {
                                            String sessionName = StringUtils.isBlank(bridgeDataEntity.getUserName()) ? bridgeDataEntity.getRealName() : bridgeDataEntity.getUserName();
                                            ImRecord imRecord = LocalRecordService.getInstance(CommonApplication.getAppImp().getApplication(), ImRecord.class).getRecordByKeyId("tmp_" +
                                                    bridgeDataEntity.getIdentityId());
                                            if(imRecord == null){
                                                imRecord = new ImRecord();
                                            }
                                            imRecord.setUserSessionId("tmp_" + bridgeDataEntity.getIdentityId());
                                            imRecord.setLoginUserId(CommonApplication.getAppImp().getUserId());
                                            imRecord.setLoginIdentityId(StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoValue(loginTokenInfo, "identityId")));
                                            imRecord.setKeyId(imRecord.getUserSessionId());
                                            imRecord.setSessionName(sessionName);
                                            imRecord.setSessionType("1");
                                            imRecord.setLastestMessageTime(CalendarUtil.getCurrentByString());
                                            imRecord.setMessageGatewayUrl(StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoValue(loginTokenInfo, "messageGatewayUrl")));
                                            imRecord.setTargetUserId(bridgeDataEntity.getUserId());
                                            imRecord.setCreateEnterpriseId(bridgeDataEntity.getEnterpriseId());
                                            imRecord.setCreateEnterpriseName(bridgeDataEntity.getEnterpriseName());
                                            LocalRecordService.getInstance(CommonApplication.getAppImp().getApplication(), ImRecord.class).insert(imRecord);

                                            Intent intent = StartActivityTools.getActivityIntent(context, "ChatActivity");
                                            ExtraDataUtil.getInstance().put("ChatActivity", "userSessionId", imRecord.getUserSessionId());
                                            ExtraDataUtil.getInstance().put("ChatActivity", "identityId", bridgeDataEntity.getIdentityId());
                                            ExtraDataUtil.getInstance().put("ChatActivity", "businessType", "normal");
                                            intent.putExtra("loginTokenInfo", switchedTokenInfo);
                                            context.startActivity(intent);
                                        }
                                    }
                                });
                            }
                        }
                    } else {
                        // An answer marked invalid takes the same temporary-record fallback as
                        // null data.
                        ImRecord imRecord;
                        Intent intent;
                        if(StringUtils.isBlank(bridgeDataEntity.getEnterpriseId())) {
                            String sessionName = StringUtils.isBlank(bridgeDataEntity.getUserName()) ? bridgeDataEntity.getRealName() : bridgeDataEntity.getUserName();
                            imRecord = LocalRecordService.getInstance(CommonApplication.getAppImp().getApplication(), ImRecord.class).getRecordByKeyId("tmp_" + bridgeDataEntity.getIdentityId());
                            if (imRecord == null) {
                                imRecord = new ImRecord();
                            }
                            imRecord.setUserSessionId("tmp_" + bridgeDataEntity.getIdentityId());
                            imRecord.setLoginUserId(CommonApplication.getAppImp().getUserId());
                            imRecord.setLoginIdentityId(StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoValue(loginTokenInfo, "identityId")));
                            imRecord.setKeyId(imRecord.getUserSessionId());
                            imRecord.setSessionName(sessionName);
                            imRecord.setSessionType("1");
                            imRecord.setLastestMessageTime(CalendarUtil.getCurrentByString());
                            imRecord.setMessageGatewayUrl(StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoValue(loginTokenInfo, "messageGatewayUrl")));
                            imRecord.setTargetUserId(bridgeDataEntity.getUserId());
                            imRecord.setCreateEnterpriseId("");
                            imRecord.setCreateEnterpriseName("");
                            LocalRecordService.getInstance(CommonApplication.getAppImp().getApplication(), ImRecord.class).insert(imRecord);

                            intent = StartActivityTools.getActivityIntent(context, "ChatActivity");
                            ExtraDataUtil.getInstance().put("ChatActivity", "userSessionId", imRecord.getUserSessionId());
                            ExtraDataUtil.getInstance().put("ChatActivity", "identityId", bridgeDataEntity.getIdentityId());
                            ExtraDataUtil.getInstance().put("ChatActivity", "businessType", "normal");
                            intent.putExtra("loginTokenInfo", loginTokenInfo);
                            context.startActivity(intent);
                        }else{
                            UserInfoUtils.switchEnterprise(bridgeDataEntity.getEnterpriseId(), new UserInfoUtilsListener() {
                                @Override
                                public void infoUtilsListener(Object obj) {
                                    String switchedTokenInfo = StringUtils.nullToString(obj);
                                    if (!StringUtils.isBlank(switchedTokenInfo)) {
                                        String sessionName = StringUtils.isBlank(bridgeDataEntity.getUserName()) ? bridgeDataEntity.getRealName() : bridgeDataEntity.getUserName();
                                        ImRecord imRecord = LocalRecordService.getInstance(CommonApplication.getAppImp().getApplication(), ImRecord.class).getRecordByKeyId("tmp_" +
                                                bridgeDataEntity.getIdentityId());
                                        if(imRecord == null){
                                            imRecord = new ImRecord();
                                        }
                                        imRecord.setUserSessionId("tmp_" + bridgeDataEntity.getIdentityId());
                                        imRecord.setLoginUserId(CommonApplication.getAppImp().getUserId());
                                        imRecord.setLoginIdentityId(StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoValue(loginTokenInfo, "identityId")));
                                        imRecord.setKeyId(imRecord.getUserSessionId());
                                        imRecord.setSessionName(sessionName);
                                        imRecord.setSessionType("1");
                                        imRecord.setLastestMessageTime(CalendarUtil.getCurrentByString());
                                        imRecord.setMessageGatewayUrl(StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoValue(loginTokenInfo, "messageGatewayUrl")));
                                        imRecord.setTargetUserId(bridgeDataEntity.getUserId());
                                        imRecord.setCreateEnterpriseId(bridgeDataEntity.getEnterpriseId());
                                        imRecord.setCreateEnterpriseName(bridgeDataEntity.getEnterpriseName());
                                        LocalRecordService.getInstance(CommonApplication.getAppImp().getApplication(), ImRecord.class).insert(imRecord);

                                        Intent intent = StartActivityTools.getActivityIntent(context, "ChatActivity");
                                        ExtraDataUtil.getInstance().put("ChatActivity", "userSessionId", imRecord.getUserSessionId());
                                        ExtraDataUtil.getInstance().put("ChatActivity", "identityId", bridgeDataEntity.getIdentityId());
                                        ExtraDataUtil.getInstance().put("ChatActivity", "businessType", "normal");
                                        intent.putExtra("loginTokenInfo", switchedTokenInfo);
                                        context.startActivity(intent);
                                    }
                                }
                            });
                        }
                    }
                } else {
                    // A missing answer takes the same temporary-record fallback; this is the
                    // fourth copy of that block.
                    ImRecord imRecord;
                    Intent intent;
                    if(StringUtils.isBlank(bridgeDataEntity.getEnterpriseId())) {
                        String sessionName = StringUtils.isBlank(bridgeDataEntity.getUserName()) ? bridgeDataEntity.getRealName() : bridgeDataEntity.getUserName();
                        imRecord = LocalRecordService.getInstance(CommonApplication.getAppImp().getApplication(), ImRecord.class).getRecordByKeyId("tmp_" +
                                bridgeDataEntity.getIdentityId());
                        if(imRecord == null){
                            imRecord = new ImRecord();
                        }
                        imRecord.setUserSessionId("tmp_" + bridgeDataEntity.getIdentityId());
                        imRecord.setLoginUserId(CommonApplication.getAppImp().getUserId());
                        imRecord.setLoginIdentityId(StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoValue(loginTokenInfo, "identityId")));
                        imRecord.setKeyId(imRecord.getUserSessionId());
                        imRecord.setSessionName(sessionName);
                        imRecord.setSessionType("1");
                        imRecord.setLastestMessageTime(CalendarUtil.getCurrentByString());
                        imRecord.setMessageGatewayUrl(StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoValue(loginTokenInfo, "messageGatewayUrl")));
                        imRecord.setTargetUserId(bridgeDataEntity.getUserId());
                        imRecord.setCreateEnterpriseId("");
                        imRecord.setCreateEnterpriseName("");
                        LocalRecordService.getInstance(CommonApplication.getAppImp().getApplication(), ImRecord.class).insert(imRecord);

                        intent = StartActivityTools.getActivityIntent(context, "ChatActivity");
                        ExtraDataUtil.getInstance().put("ChatActivity", "userSessionId", imRecord.getUserSessionId());
                        ExtraDataUtil.getInstance().put("ChatActivity", "identityId", bridgeDataEntity.getIdentityId());
                        ExtraDataUtil.getInstance().put("ChatActivity", "businessType", "normal");
                        intent.putExtra("loginTokenInfo", loginTokenInfo);
                        context.startActivity(intent);
                    }else{
                        UserInfoUtils.switchEnterprise(bridgeDataEntity.getEnterpriseId(), new UserInfoUtilsListener() {
                            @Override
                            public void infoUtilsListener(Object obj) {
                                String switchedTokenInfo = StringUtils.nullToString(obj);
                                if (!StringUtils.isBlank(switchedTokenInfo)) {
                                    String sessionName = StringUtils.isBlank(bridgeDataEntity.getUserName()) ? bridgeDataEntity.getRealName() : bridgeDataEntity.getUserName();
                                    ImRecord imRecord = LocalRecordService.getInstance(CommonApplication.getAppImp().getApplication(), ImRecord.class).getRecordByKeyId("tmp_" +
                                            bridgeDataEntity.getIdentityId());
                                    if(imRecord == null){
                                        imRecord = new ImRecord();
                                    }
                                    imRecord.setUserSessionId("tmp_" + bridgeDataEntity.getIdentityId());
                                    imRecord.setLoginUserId(CommonApplication.getAppImp().getUserId());
                                    imRecord.setLoginIdentityId(StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoValue(loginTokenInfo, "identityId")));
                                    imRecord.setKeyId(imRecord.getUserSessionId());
                                    imRecord.setSessionName(sessionName);
                                    imRecord.setSessionType("1");
                                    imRecord.setLastestMessageTime(CalendarUtil.getCurrentByString());
                                    imRecord.setMessageGatewayUrl(StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoValue(loginTokenInfo, "messageGatewayUrl")));
                                    imRecord.setTargetUserId(bridgeDataEntity.getUserId());
                                    imRecord.setCreateEnterpriseId(bridgeDataEntity.getEnterpriseId());
                                    imRecord.setCreateEnterpriseName(bridgeDataEntity.getEnterpriseName());
                                    LocalRecordService.getInstance(CommonApplication.getAppImp().getApplication(), ImRecord.class).insert(imRecord);

                                    Intent intent = StartActivityTools.getActivityIntent(context, "ChatActivity");
                                    ExtraDataUtil.getInstance().put("ChatActivity", "userSessionId", imRecord.getUserSessionId());
                                    ExtraDataUtil.getInstance().put("ChatActivity", "identityId", bridgeDataEntity.getIdentityId());
                                    ExtraDataUtil.getInstance().put("ChatActivity", "businessType", "normal");
                                    intent.putExtra("loginTokenInfo", switchedTokenInfo);
                                    context.startActivity(intent);
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Opens the bundled task-creation H5 page. params is passed as appendParam with appendParams
     * set to true, and aClass is passed as a plain string extra. Nothing opens when the local URL
     * is blank. The cast to Serializable requires a serializable map, such as a HashMap or a
     * LinkedMap.
     */
    public static void createTask(final Context context, Map<String, Object> params,
                                  String aClass, String tokenInfo) {
        String baseUrl = H5ViewUtils.getH5LocalUrl("pitayaMobile", "index.html#/task/taskCreate");
        if (!StringUtils.isBlank(baseUrl)) {
            Intent intent = StartActivityTools.getActivityIntent(context, "MyWebViewActivity");
            intent.putExtra("url", baseUrl);
            intent.putExtra("loginTokenInfo", tokenInfo);
            intent.putExtra("showNativeActionbar", "0");
            intent.putExtra("tokenFlag", "1");
            intent.putExtra("aClass", aClass);
            intent.putExtra("appendParam", (Serializable) params);
            intent.putExtra("appendParams", true);
            context.startActivity(intent);
        }
    }

    /**
     * Checks the task with checkTaskValid before opening it. The detail page opens only when the
     * answer is valid and its data is non-empty with a delFlag other than "1". Every other outcome
     * shows the same task-deleted toast, including a network error.
     */
    public static void openTaskDetail(Context context, String taskId, String tokenInfo) {
        checkTaskValid(context, taskId, tokenInfo, new UserInfoUtilsListener() {
            @Override
            public void infoUtilsListener(Object object) {
                BaseResponse result = (BaseResponse) object;
                if (result != null) {
                    if (result.isVaild()) {
                        Map<String, Object> resultEntity = (Map<String, Object>) result.getData();
                        if (resultEntity != null && !resultEntity.isEmpty()) {
                            // delFlag is compared with the string "1", so only a string value
                            // matches; a number parsed from JSON does not.
                            if ("1".equals(resultEntity.get("delFlag"))) {
                                ToastUtil.showToast(context, "此任务已经被删除，无法打开！");
                            } else {
                                String url = H5ViewUtils.getH5LocalUrl(
                                        "pitayaMobile",
                                        "index.html#/task/taskDetail" + "?taskId="
                                                + taskId);
                                if (!StringUtils.isBlank(url)) {
                                    Intent intent = StartActivityTools.getActivityIntent(context,
                                            "MyWebViewActivity");
                                    intent.putExtra("url", url);
                                    intent.putExtra("showNativeActionbar", "0");
                                    intent.putExtra("tokenFlag", "1");
                                    intent.putExtra("aClass", context.getClass());
                                    intent.putExtra("loginTokenInfo", tokenInfo);
                                    context.startActivity(intent);
                                }
                            }
                        } else {
                            ToastUtil.showToast(context, "此任务已经被删除，无法打开！");
                        }
                    } else {
                        ToastUtil.showToast(context, "此任务已经被删除，无法打开！");
                    }
                } else {
                    ToastUtil.showToast(context, "此任务已经被删除，无法打开！");
                }
            }
        });
    }

    /**
     * Sends a GET for the task's brief details to the business gateway of tokenInfo, with that
     * login's token. The listener receives the whole BaseResponse on success, and null from
     * onError, without a null check of its own. The context argument is not used.
     */
    public static void checkTaskValid(Context context, String taskId, String tokenInfo,
                                      final UserInfoUtilsListener listener) {
        Map<String, String> header = CommonApplication.getAppImp().getHeader();
        LinkedMap linkedMap = new LinkedMap();
        linkedMap.put("taskId", taskId);
        header.put("Authorization", StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoValue(tokenInfo, "token")));
        Request<BaseResponse> request = new Request<>();
        request.loadDataByPathQueryGet(CommonApplication.getAppImp().getLoginTokenInfoBusinessUrl(tokenInfo) + "/task/auth/task/queryTaskBriefDetails", BaseResponse.class, linkedMap, header, null, new Request.OnNetWorkListener<BaseResponse<Map<String, Object>, String>>() {
            @Override
            public void onSuccess(BaseResponse<Map<String, Object>, String> response) {
                listener.infoUtilsListener(response);
            }

            @Override
            public void onError() {
                listener.infoUtilsListener(null);
            }
        });
    }

    public static void readFile(Context context, String filePath) {
        HashMap<String, String> map = new HashMap<>();
        map.put("style", "1");
        map.put("local", "true");
        // The served X5 SDK has no file reader: the file opens in an app of the phone.
        context.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(filePath)), "*/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }

    /**
     * Only WIFI_STATE_ENABLED counts as on; enabling, disabling, disabled and unknown states all
     * return false. The service is taken from the application context, so no caller context is
     * needed.
     */
    public static boolean isOpenWifi() {
        boolean isOpenWifi = false;
        WifiManager wifiManager = (WifiManager) CommonApplication.getAppImp().getApplication().getSystemService(Context.WIFI_SERVICE);
        int wifiState = wifiManager.getWifiState();//可用
        if (wifiState == WifiManager.WIFI_STATE_ENABLED) {
            isOpenWifi = true;
        }
        return isOpenWifi;
    }

    /**
     * Asks the server to clear a session's unread count. The gateway is the message gateway of the
     * current user row, read without a null check, so that row must exist. On a valid answer the
     * listener receives the userSession id it was given. Null or invalid answers end silently, and
     * openRecord passes a null listener.
     */
    public static void clearRecordUnReadCount(final String userSession, final UserInfoUtilsListener userInfoUtilsListener) {
        //请求服务器清空未读消息
        Map<String, String> params = CommonApplication.getAppImp().getHeader();
        //提交数据
        Map mapParams = new LinkedMap();
        mapParams.put("userSessionId", userSession);
        ImRecordRequestApi.clearRecordUnReadCount(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return DbUserService.getInstance(CommonApplication.getAppImp().getApplication(), DbUser.class).getUser(CommonApplication.getAppImp().getUserId()).getMessageGatewayUrl();
            }
        }, params, mapParams, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse response) {
                if (response == null) {
                    return;
                }
                if (!response.isVaild()) {
                    return;
                }
                if (userInfoUtilsListener != null) {
                    userInfoUtilsListener.infoUtilsListener(userSession);
                }
            }
        });
    }

    /**
     * Switches to a shared enterprise. It writes only the token preference, then updates the user
     * row with its current identity, caches the answer under share_token_info, and updates the
     * identity row and the company row (without a user id). It reports the DbUser with no data
     * sync. A null or invalid answer reports null, and a valid answer's data is used without a
     * null check.
     */
    public static void switchUserShareEnterprise(String enterpriseId, final UserInfoUtilsListener userInfoUtilsListener) {
        Map<String, String> params = CommonApplication.getAppImp().getHeader();
        Map mapParams = new LinkedMap();
        mapParams.put("enterpriseId", enterpriseId);
        RegisterRequestApi.switchUserShareEnterprise(params, mapParams, new RequestListener<BaseResponse<Map<String, Object>, String>>() {

            @Override
            public void requestCallBack(BaseResponse<Map<String, Object>, String> response) {
                if (response == null) {
                    if (userInfoUtilsListener != null) {
                        userInfoUtilsListener.infoUtilsListener(null);
                    }
                    return;
                }
                if (!response.isVaild()) {
                    if (userInfoUtilsListener != null) {
                        userInfoUtilsListener.infoUtilsListener(null);
                    }
                    return;
                }

                Map<String, Object> data = response.getData();
                //更新token
                ShareInfo.newInstance(CommonApplication.getAppImp().getApplication()).put("token", StringUtils.nullToString(data.get("token")));

                //更新user
                final DbUser user = DbUserService.getInstance(CommonApplication.getAppImp().getApplication(), DbUser.class).getUser(CommonApplication.getAppImp().getUserId());
                user.setUserId(StringUtils.nullToString(data.get("userId")));
                user.setUserName(StringUtils.nullToString(data.get("loginName")));
                user.setUserAvator(StringUtils.nullToString(data.get("userPhoto")));
                user.setHasPasswordFlag(Boolean.parseBoolean(StringUtils.nullToString(data.get("hasPasswordFlag"))));
                user.setUserRealName(StringUtils.nullToString(data.get("realName")));
                user.setUserMobile(StringUtils.nullToString(data.get("mobile")));
                user.setAccountId(StringUtils.nullToString(data.get("imAccountId")));
                user.setEmail(StringUtils.nullToString(data.get("email")));
                user.setCurrentActivityIdentityId(StringUtils.nullToString(data.get("identityId")));
                DbUserService.getInstance(CommonApplication.getAppImp().getApplication(), DbUser.class).insertUser(user);
                UserViewModel.getInstance().getUserLiveData().postValue(user);
                //写入缓存
                ShareInfo.newInstance(CommonApplication.getAppImp().getApplication()).put("share_token_info", new Gson().toJson(data));

                //更新身份
                DbIdentityEntity dbIdentity = DbIdentityService.getInstance(CommonApplication.getAppImp().getApplication(), DbIdentityEntity.class).getIdentity(StringUtils.nullToString(data.get("identityId")));
                if (dbIdentity == null) {
                    dbIdentity = new DbIdentityEntity();
                }
                dbIdentity.setLogData(new Gson().toJson(data));
                dbIdentity.setIdentityId(StringUtils.nullToString(data.get("identityId")));
                dbIdentity.setUserToken(StringUtils.nullToString(data.get("token")));
                dbIdentity.setEnterpriseId(StringUtils.nullToString(data.get("enterpriseId")));
                dbIdentity.setUserId(StringUtils.nullToString(data.get("userId")));
                dbIdentity.setPersonalCenter(Boolean.parseBoolean(StringUtils.nullToString(data.get("personalCenter"))));
                dbIdentity.setUserType(StringUtils.nullToString(data.get("userType")));
                DbIdentityService.getInstance(CommonApplication.getAppImp().getApplication(), DbIdentityEntity.class).insert(dbIdentity);

                //更新公司
                CompanyEntity company = DbCompanyService.getInstance(CommonApplication.getAppImp().getApplication(), CompanyEntity.class).getCompany(StringUtils.nullToString(data.get("enterpriseId")) + StringUtils.nullToString(data.get("userId")));
                if (company == null) {
                    company = new CompanyEntity();
                }
                company.setKeyId(StringUtils.nullToString(data.get("enterpriseId")) + StringUtils.nullToString(data.get("userId")));
                company.setEnterpriseId(StringUtils.nullToString(data.get("enterpriseId")));
                company.setEnterpriseName(StringUtils.nullToString(data.get("enterpriseName")));
                company.setMessageGatewayUrl(StringUtils.nullToString(data.get("messageGatewayUrl")));
                company.setMessageCenterGatewayUrl(StringUtils.nullToString(data.get("messageCenterGatewayUrl")));
                company.setBusinessGatewayUrl(StringUtils.nullToString(data.get("businessGatewayUrl")));
                company.setType("1");
                DbCompanyService.getInstance(CommonApplication.getAppImp().getApplication(), CompanyEntity.class).insert(company);
                if (userInfoUtilsListener != null) {
                    userInfoUtilsListener.infoUtilsListener(user);
                }
            }
        });
    }

    /**
     * Fetches one session from the message center gateway of loginTokenInfo. On a valid answer
     * with data, it tags the record with the login user and identity, sets keyId to userSessionId,
     * stores it in the local record table and reports it. Every other outcome reports null. A null
     * listener is allowed.
     */
    public static void getSessionDetail(final String userSessionId, final String loginTokenInfo, final UserInfoUtilsListener userInfoUtilsListener) {
        Map<String, String> header = CommonApplication.getAppImp().getHeader();
        Map<String, String> argsMap = new LinkedMap();
        argsMap.put("userSessionId", userSessionId);
        ImRecordRequestApi.getSessionDetail(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return CommonApplication.getAppImp().getLoginTokenInfoMessageCenterGatewayUrl(loginTokenInfo);
            }
        }, header, argsMap, new RequestListener<RecordInfoResponse>() {
            @Override
            public void requestCallBack(RecordInfoResponse response) {
                ImRecord imRecord = null;
                if (response != null&&response.isVaild()&&response.getData() != null) {
                    imRecord = response.getData();
                    imRecord.setLoginUserId(CommonApplication.getAppImp().getUserId());
                    imRecord.setLoginIdentityId(CommonApplication.getAppImp().getLoginTokenInfoIdentityId(loginTokenInfo));
                    imRecord.setKeyId(imRecord.getUserSessionId());
                    LocalRecordService.getInstance(CommonApplication.getAppImp().getApplication(), ImRecord.class).insert(imRecord);
                }
                if(userInfoUtilsListener!=null){
                    userInfoUtilsListener.infoUtilsListener(imRecord);
                }
            }
        });
    }

    /**
     * Fetches one message by hid from the message gateway of loginTokenInfo and reports it, or
     * null when the answer is missing or invalid. Nothing is stored locally, and a null listener
     * is allowed.
     */
    public static void getMessageDetail(final String hid, final String loginTokenInfo, final UserInfoUtilsListener userInfoUtilsListener) {
        Map<String, String> header = CommonApplication.getAppImp().getHeader();
        Map<String, String> argsMap = new LinkedMap();
        argsMap.put("hid", hid);
        ImChatRequestApi.getMessageDetail(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return CommonApplication.getAppImp().getLoginTokenInfoMessageGatewayUrl(loginTokenInfo);
            }
        }, header, argsMap, new RequestListener<ImMessageResponse>() {
            @Override
            public void requestCallBack(ImMessageResponse response) {
                ImChatMessageEntity imRecordMessage = null;
                if (response != null&&response.isVaild()) {
                    imRecordMessage = response.getData();
                }
                if(userInfoUtilsListener!=null){
                    userInfoUtilsListener.infoUtilsListener(imRecordMessage);
                }
            }
        });
    }

    /**
     * Reads the exp claim from the second dot-separated segment, decoded as URL-safe Base64 JSON,
     * and returns false when fewer than 24 whole hours remain. Only JSONException is caught, so
     * undecodable JSON counts as valid, while a token without a dot or with bad Base64 throws to
     * the caller. A payload without exp returns true.
     */
    public static boolean checkTokenValidate(String token) {
        try {
            String exp = token.split("\\.")[1];
            byte[] decode = Base64.decode(exp, Base64.URL_SAFE);
            String s = new String(decode);
            JSONObject jsonObject = new JSONObject(s);
            long now = System.currentTimeMillis() / 1000;
            if (jsonObject.has("exp")) {
                // Integer division truncates. With exp minus now at 90000 s, the diff is 25 and
                // the result is true; at 86399 s the diff is 23 and the result is false. An
                // expired token, such as -100 s, gives 0 and is rejected as well.
                long diff = (jsonObject.getLong("exp") - now) / 60 / 60;
                if (diff < 24) {
                    return false;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Loads the current user row before sending the validation request and passes that same object
     * to saveUserInfo. A valid, non-empty answer therefore updates the row as it was loaded at
     * call time. Null, invalid or empty answers change nothing.
     */
    public static void checkToken() {
        final DbUser user = DbUserService.getInstance(CommonApplication.getAppImp().getApplication(), DbUser.class).getUser(CommonApplication.getAppImp().getUserId());
        RegisterRequestApi.checkValidateToken(CommonApplication.getAppImp().getHeader(), new RequestListener<BaseResponse<Map<String,Object>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, Object>, String> response) {
                    if (response != null && response.isVaild()) {
                        Map<String, Object> resultEntity = response.getData();
                        if (resultEntity != null && !resultEntity.isEmpty()) {
                            saveUserInfo(resultEntity,user);
                        }
                    }
                }
        });
    }

    /**
     * Stores a login answer in the same way as the enterprise switch, but without a listener or a
     * data sync. Unlike the switch methods, the identity type key uses the answer's user id rather
     * than getUserId. user must be non-null, because its setters run without a check.
     */
    public static void saveUserInfo(Map<String, Object> resultEntity,DbUser user ) {
        ShareInfo.newInstance(CommonApplication.getAppImp().getApplication()).put("userId", StringUtils.nullToString(resultEntity.get("userId")));
        ShareInfo.newInstance(CommonApplication.getAppImp().getApplication()).put("token", StringUtils.nullToString(resultEntity.get("token")));
        ShareInfo.newInstance(CommonApplication.getAppImp().getApplication()).put("identityType_" + StringUtils.nullToString(resultEntity.get("userId")), "1");
        ShareInfo.newInstance(CommonApplication.getAppImp().getApplication()).put("currentIdentityId_" + StringUtils.nullToString(resultEntity.get("userId")), StringUtils.nullToString(resultEntity.get("identityId")));
        user.setUserId(StringUtils.nullToString(resultEntity.get("userId")));
        user.setUserName(StringUtils.nullToString(resultEntity.get("loginName")));
        user.setUserAvator(StringUtils.nullToString(resultEntity.get("userPhoto")));
        user.setHasPasswordFlag(Boolean.parseBoolean(StringUtils.nullToString(resultEntity.get("hasPasswordFlag"))));
        user.setUserRealName(StringUtils.nullToString(resultEntity.get("realName")));
        user.setUserMobile(StringUtils.nullToString(resultEntity.get("mobile")));
        user.setAccountId(StringUtils.nullToString(resultEntity.get("imAccountId")));
        user.setEmail(StringUtils.nullToString(resultEntity.get("email")));
        DbUserService.getInstance(CommonApplication.getAppImp().getApplication(), DbUser.class).insertUser(user);
        UserViewModel.getInstance().getUserLiveData().postValue(user);
        ShareInfo.newInstance(CommonApplication.getAppImp().getApplication()).put("login_token_info", new Gson().toJson(resultEntity));
        DbIdentityEntity identityEntity = DbIdentityService.getInstance(CommonApplication.getAppImp().getApplication(), DbIdentityEntity.class).getIdentity(StringUtils.nullToString(resultEntity.get("identityId")));
        if (identityEntity == null) {
            identityEntity = new DbIdentityEntity();
        }
        identityEntity.setLogData(new Gson().toJson(resultEntity));
        identityEntity.setIdentityId(StringUtils.nullToString(resultEntity.get("identityId")));
        identityEntity.setUserToken(StringUtils.nullToString(resultEntity.get("token")));
        identityEntity.setEnterpriseId(StringUtils.nullToString(resultEntity.get("enterpriseId")));
        identityEntity.setUserId(StringUtils.nullToString(resultEntity.get("userId")));
        identityEntity.setPersonalCenter(Boolean.parseBoolean(StringUtils.nullToString(resultEntity.get("personalCenter"))));
        identityEntity.setUserType(StringUtils.nullToString(resultEntity.get("userType")));
        DbIdentityService.getInstance(CommonApplication.getAppImp().getApplication(), DbIdentityEntity.class).insert(identityEntity);
        CompanyEntity companyEntity = DbCompanyService.getInstance(CommonApplication.getAppImp().getApplication(), CompanyEntity.class).getCompany(StringUtils.nullToString(resultEntity.get("enterpriseId")) + StringUtils.nullToString(resultEntity.get("userId")));
        if (companyEntity == null) {
            companyEntity = new CompanyEntity();
        }
        companyEntity.setKeyId(StringUtils.nullToString(resultEntity.get("enterpriseId")) + StringUtils.nullToString(resultEntity.get("userId")));
        companyEntity.setEnterpriseId(StringUtils.nullToString(resultEntity.get("enterpriseId")));
        companyEntity.setEnterpriseName(StringUtils.nullToString(resultEntity.get("enterpriseName")));
        companyEntity.setMessageGatewayUrl(StringUtils.nullToString(resultEntity.get("messageGatewayUrl")));
        companyEntity.setMessageCenterGatewayUrl(StringUtils.nullToString(resultEntity.get("messageCenterGatewayUrl")));
        companyEntity.setBusinessGatewayUrl(StringUtils.nullToString(resultEntity.get("businessGatewayUrl")));
        companyEntity.setType("1");
        companyEntity.setUserId(StringUtils.nullToString(resultEntity.get("userId")));
        DbCompanyService.getInstance(CommonApplication.getAppImp().getApplication(), CompanyEntity.class).insert(companyEntity);
    }

    /**
     * Sends a GET for the enterprise group-chat config to the business gateway of tokenInfo, with
     * no query parameters. The listener receives the raw BaseResponse on success and null on
     * error, without a null check. hid is not sent.
     */
    public static void getEnterpriseConfig(String tokenInfo, String hid, final UserInfoUtilsListener listener) {
        Map<String, String> header = CommonApplication.getAppImp().getHeader();
        header.put("Authorization", StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoValue(tokenInfo, "token")));
        Request<BaseResponse> request = new Request<>();
        request.loadDataByPathQueryGet(CommonApplication.getAppImp().getLoginTokenInfoBusinessUrl(tokenInfo) + "/basic/auth/enterprise/config/getEnterpriseGroupChatConfig", BaseResponse.class, null, header, null, new Request.OnNetWorkListener<BaseResponse<Map<String, Object>, String>>() {
            @Override
            public void onSuccess(BaseResponse<Map<String, Object>, String> response) {
                listener.infoUtilsListener(response);
            }

            @Override
            public void onError() {
                listener.infoUtilsListener(null);
            }
        });
    }

    /**
     * Handles data an external launch passes in. A non-blank ld is routed through
     * wxOpenAppBusiness. A session id is then taken from usid or, when that is blank, from the
     * bundle, which also replaces hid. The session and then the message are fetched with the
     * default token info. A recent call message that is not already current posts a start-call
     * event; every other case opens the session with openRecord. A missing session ends without
     * opening anything.
     */
    public static void processExtraData(final Context context, String ld, String usid, String hid, Bundle bundle) {
        if (!StringUtils.isBlank(ld)) {
            wxOpenAppBusiness(context, ld);
        }
        // The bundle is consulted only when usid is blank. In that case hid is also taken from the
        // bundle, even if a non-blank hid was passed in.
        if (StringUtils.isBlank(usid) && bundle != null) {
            usid = bundle.getString("usid");
            hid = bundle.getString("hid");
        }
        if (!StringUtils.isBlank(usid)) {
            String finalHid1 = hid;
            String finalUsid1 = usid;
            getSessionDetail(usid, "", new UserInfoUtilsListener() {
                @Override
                public void infoUtilsListener(Object object) {
                    ImRecord record = (ImRecord) object;
                    if (record != null) {
                        getMessageDetail(finalHid1, "", new UserInfoUtilsListener() {
                            @Override
                            public void infoUtilsListener(Object object) {
                                ImChatMessageEntity messageEntity = (ImChatMessageEntity) object;
                                if (messageEntity != null) {
                                    messageEntity.setRecordId(record.getSessionId());
                                    messageEntity.setUserSessionId(finalUsid1);
                                    // a call message counts as still ringing for 40 seconds after it was sent
                                    boolean isRanged = false;
                                    Date current = new Date();
                                    Date sendTimeDate = CalendarUtil.stringToDateTime(messageEntity.getSendTime());
                                    if (sendTimeDate != null) {
                                        // Date.setSeconds rolls past 59 into the next minute. For
                                        // example, a send time of 10:00:50 plus 40 gives 10:01:30,
                                        // so at 10:01:10 the call still counts as ringing. A send
                                        // time that CalendarUtil cannot parse leaves isRanged
                                        // false, and the session opens instead.
                                        sendTimeDate.setSeconds(sendTimeDate.getSeconds() + 40);
                                        isRanged = current.before(sendTimeDate);
                                    }
                                    // A type "8" (voice) and a type "7" (video) message are both
                                    // checked against the current call, which startAudio stores
                                    // under the voice call key for either. Both post the same
                                    // event name.
                                    if ("8".equals(messageEntity.getMessageContentType())) {
                                        // While ringing, the event is posted only when the
                                        // current-call key differs. When the key matches, nothing
                                        // happens: no event is posted and no session is opened.
                                        if (isRanged) {
                                            String key = CommonApplication.getAppImp().getUserId() + messageEntity.getMessageId();
                                            String string = ExtraDataUtil.getInstance().get("JitMeetVoiceCallActivity", "currentCall");
                                            if (!key.equals(string)) {
                                                EventBus.getDefault().post(new EventBusObject("start_audio_call_jit", messageEntity));
                                            }
                                        } else {
                                            openRecord(context, record, null);
                                        }
                                    } else if ("7".equals(messageEntity.getMessageContentType())) {
                                        if (isRanged) {
                                            String key = CommonApplication.getAppImp().getUserId() + messageEntity.getMessageId();
                                            String string = ExtraDataUtil.getInstance().get("JitMeetVoiceCallActivity", "currentCall");
                                            if (!key.equals(string)) {
                                                EventBus.getDefault().post(new EventBusObject("start_audio_call_jit", messageEntity));
                                            }
                                        } else {
                                            openRecord(context, record, null);
                                        }
                                    } else {
                                        openRecord(context, record, null);
                                    }
                                } else {
                                    openRecord(context, record, null);
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * 转场
     * @param context
     */
    public static void wxOpenAppBusiness(final Context context,String jsonData) {
        // Routes a launch payload. Without linkArgs, it fetches the stored share by id and opens
        // it by shareType: "1", "4" and "5" open a local H5 route, "2" opens a task and "7" opens
        // a company card. Types 4, 5 and 7 pass tokenFlag "1", while type 1 does not. With
        // linkArgs, the payload is parsed as a MyBusinessEntity and handed to getComponentInfo
        // with the default token info. Malformed JSON is caught and ignored.
        Map<String, String> header = CommonApplication.getAppImp().getHeader();
        try {
            JSONObject jsonObject = new JSONObject(jsonData);

            if (StringUtils.isBlank(StringUtils.nullToString(jsonObject.optString("linkArgs")))) {
                Map<String, String> params = new LinkedMap();
                params.put("id",jsonObject.optString("id"));

                RegisterRequestApi.getShareData(header, params,
                        new RequestListener<BaseResponse<Map<String, String>, String>>() {
                            @Override
                            public void requestCallBack(
                                    BaseResponse<Map<String, String>, String> response) {
                                if (response != null && response.isVaild()) {
                                    Map<String, String> backData = response.getData();
                                    if (backData != null && !backData.isEmpty()) {

                                        String _sharedata = backData.get("shareData");
                                        // shareData is itself a JSON string, parsed into a raw
                                        // map. Its lk value is used as the H5 asset key, and its
                                        // lu value is URL-decoded and appended after
                                        // "index.html#".
                                        Map<String, String> shareMap = new Gson().fromJson(_sharedata,Map.class);
                                        if ("1".equals(backData.get("shareType"))) {

                                            Intent intent = StartActivityTools
                                                    .getActivityIntent(context, "MyWebViewActivity");
                                            intent.putExtra("showNativeActionbar","0");
                                            intent.putExtra("disable","1");
                                            String url = H5ViewUtils.getH5LocalUrl(shareMap.get("lk"),
                                                    "index.html#"+Uri.decode(shareMap.get("lu")));
                                            if (!StringUtils.isBlank(url)) {
                                                intent.putExtra("url", url);
                                                context.startActivity(intent);
                                            }
                                        } else if("2".equals(backData.get("shareType"))){ // 任务
                                            // Task shares go through openTaskDetail with the
                                            // default token info, so a deleted task shows its
                                            // toast rather than opening.
                                            openTaskDetail(context,shareMap.get("id"),"");

                                        }else if("4".equals(backData.get("shareType"))){

                                            Intent intent = StartActivityTools
                                                    .getActivityIntent(context, "MyWebViewActivity");
                                            intent.putExtra("showNativeActionbar","0");
                                            intent.putExtra("disable","1");
                                            intent.putExtra("tokenFlag","1");
                                            String url = H5ViewUtils.getH5LocalUrl(shareMap.get("lk"),"index.html#"+Uri.decode(shareMap.get("lu")));
                                            if (!StringUtils.isBlank(url)) {
                                                intent.putExtra("url", url);
                                                context.startActivity(intent);
                                            }
                                        } else if("7".equals(backData.get("shareType"))){ // 企业卡片
                                            String url = H5ViewUtils.getH5LocalUrl("pitayaStyle","index.html#/companyCard/"+shareMap.get("enterpriseId"));
                                            if (!StringUtils.isBlank(url)) {
                                                Intent apply = StartActivityTools.getActivityIntent(context, "MyWebViewActivity");
                                                apply.putExtra("url", url);
                                                apply.putExtra("showNativeActionbar","0");
                                                apply.putExtra("tokenFlag","1");
                                                context.startActivity(apply);
                                            }

                                        }else if("5".equals(backData.get("shareType"))){

                                                Intent intent = StartActivityTools
                                                        .getActivityIntent(context, "MyWebViewActivity");
                                                intent.putExtra("showNativeActionbar","0");
                                                intent.putExtra("disable","1");
                                                intent.putExtra("tokenFlag","1");
                                                String url = H5ViewUtils.getH5LocalUrl(shareMap.get("lk"),"index.html#"+Uri.decode(shareMap.get("lu")));
                                                if (!StringUtils.isBlank(url)) {
                                                    intent.putExtra("url", url);
                                                    context.startActivity(intent);
                                                }
                                        }
                                    }
                                }
                            }
                        });
            }else {
                String object = jsonObject.optString("linkArgs");
                MyBusinessEntity myBusinessEntity = new Gson().fromJson(object,MyBusinessEntity.class);
                if (myBusinessEntity!=null){
                    getComponentInfo(context,myBusinessEntity,"");
                }
            }
        }catch (JSONException e){
            e.printStackTrace();
        }

    }

    public static boolean isTestAccount() {
        // Compares the mobile of the default login token info with a fixed list of three numbers.
        // A missing mobile becomes a string through nullToString and matches none of them.
        return Arrays.asList("10000000001", "10000000002", "10000000003")
                .contains(StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoValue("", "mobile")));
    }

    /**
     * 通过企业ID获取企业的业务网关地址
     */
    public static void getEnterpriseBusinessUrl(String enterpriseId, UserInfoUtilsListener userInfoUtilsListener) {
        // Looks up an enterprise's business gateway with the default login token. The listener
        // receives the URL string from a valid answer, otherwise null, and is called without a
        // null check.
        Map<String, String> maps = CommonApplication.getAppImp().getHeader();
        maps.put("Authorization", StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoValue("", "token")));
        Map<String, String> postParams = new LinkedMap();
        postParams.put("enterpriseId", enterpriseId);
        RegisterRequestApi.getEnterpriseGatewayUrlByEnterpriseId(maps, postParams, new RequestListener<BaseResponse<String, String>>() {
            @Override
            public void requestCallBack(BaseResponse<String, String> baseResponse) {
                if (baseResponse != null) {
                    if (baseResponse.isVaild()) {
                        userInfoUtilsListener.infoUtilsListener(baseResponse.getData());
                    } else {
                        userInfoUtilsListener.infoUtilsListener(null);
                    }
                } else {
                    userInfoUtilsListener.infoUtilsListener(null);
                }
            }
        });
    }

    /**
     * 获取企业消息网关地址
     */
    public static void getEnterpriseMessageUrl(String enterpriseId, UserInfoUtilsListener userInfoUtilsListener) {
        // Same lookup shape as getEnterpriseBusinessUrl, for the message gateway. It keeps the
        // header as getHeader returns it, with no Authorization override. The listener receives
        // the URL or null.
        Map<String, String> maps = CommonApplication.getAppImp().getHeader();
        Map<String, String> postParams = new LinkedMap();
        postParams.put("enterpriseId", enterpriseId);
        RegisterRequestApi.getEnterpriseMessageGatewayUrlByEnterpriseId(maps, postParams, new RequestListener<BaseResponse<String, String>>() {
            @Override
            public void requestCallBack(BaseResponse<String, String> baseResponse) {
                if (baseResponse != null) {
                    if (baseResponse.isVaild()) {
                        userInfoUtilsListener.infoUtilsListener(baseResponse.getData());
                    } else {
                        userInfoUtilsListener.infoUtilsListener(null);
                    }
                } else {
                    userInfoUtilsListener.infoUtilsListener(null);
                }
            }
        });
    }

    /**
     * 获取域的信息
     */
    public static void getDomainInfo(String domainId, String tokenType, UserInfoUtilsListener userInfoUtilsListener) {
        // The Authorization header comes from the token of the tokenType login info. The listener
        // always receives a value: "" when the answer is missing or invalid or has no data,
        // otherwise whatever domainGatewayUrl holds, which is null when that key is absent.
        Map<String, String> headers = CommonApplication.getAppImp().getHeader();
        headers.put("Authorization", CommonApplication.getAppImp().getLoginTokenInfoToken(tokenType));
        Map<String, String> postParams = new LinkedMap();
        postParams.put("domainId", domainId);
        RegisterRequestApi.getBusinessDomainInfo(headers, postParams, new RequestListener<BaseResponse<Map<String, String>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, String>, String> baseResponse) {
                String businessUrl = "";
                if (baseResponse != null && baseResponse.isVaild()) {
                    Map<String, String> data = baseResponse.getData();
                    if (data != null) {
                        businessUrl = data.get("domainGatewayUrl");
                    }
                }
                userInfoUtilsListener.infoUtilsListener(businessUrl);
            }
        });
    }

    /**
     * Opens the H5 page that turns a message into a work target. businessId, dataSource and
     * businessArgs are wrapped as one JSON object, URL-encoded into a single params query value,
     * and the page is opened with the default login token info. For example, id "h1" and source
     * "im" give ?params= followed by the encoded
     * {"businessId":"h1","dataSource":"im","businessArgs":{...}}. Nothing opens when the local URL
     * is blank.
     */
    public static void convertContentToTarget(Context context,String msgHistryId,String dataSource,Map<String, ?> content) {
        Map<String, Object> params = new LinkedMap();
        params.put("businessId", msgHistryId);
        params.put("dataSource", dataSource);
        params.put("businessArgs", content);
        //转换成json字符串
        String jsonStr = new Gson().toJson(params);
        String url = H5ViewUtils.getH5LocalUrl("pitayaMobile", "index.html#/workmanager/workTarget/targetAdd/message");
        if (!StringUtils.isBlank(url)) {
            Intent intentMyMainActivity = StartActivityTools.getActivityIntent(context, "MyWebViewActivity");
            intentMyMainActivity.putExtra("loginTokenInfo", CommonApplication.getAppImp().getLoginTokenInfo(""));
            intentMyMainActivity.putExtra("url", url + "?params=" + Uri.encode(jsonStr));
            intentMyMainActivity.putExtra("showNativeActionbar", "0");
            intentMyMainActivity.putExtra("tokenFlag", "1");
            intentMyMainActivity.putExtra("msgHistoryId", msgHistryId);
            context.startActivity(intentMyMainActivity);
        }
    }

    /**
     * Same encoding as convertContentToTarget, sent to the message-relation route instead of the
     * target route.
     */
    public static void convertContentToBusiness(Context context,String msgHistryId,String dataSource,Map<String, ?> content) {
        Map<String, Object> params = new LinkedMap();
        params.put("businessId", msgHistryId);
        params.put("dataSource", dataSource);
        params.put("businessArgs", content);
        //转换成json字符串
        String jsonStr = new Gson().toJson(params);
        String urlMsgrelation = H5ViewUtils.getH5LocalUrl("pitayaMobile", "index.html#/workmanager/workrecueillir/msgrelation");
        if (!StringUtils.isBlank(urlMsgrelation)) {
            Intent intentMyMainActivity = StartActivityTools.getActivityIntent(context, "MyWebViewActivity");
            intentMyMainActivity.putExtra("loginTokenInfo", CommonApplication.getAppImp().getLoginTokenInfo(""));
            intentMyMainActivity.putExtra("url", urlMsgrelation + "?params=" + Uri.encode(jsonStr));
            intentMyMainActivity.putExtra("showNativeActionbar", "0");
            intentMyMainActivity.putExtra("tokenFlag", "1");
            intentMyMainActivity.putExtra("msgHistoryId", msgHistryId);
            context.startActivity(intentMyMainActivity);
        }
    }

    /**
     * @param hexColor
     * @param shader   |tint
     * @return
     */
    public static String getTintColorByPrimaryColor(String hexColor,
                                                    int percent, String shader) {
        // percent is counted in tenths and rounded to two decimals, so 3 becomes 0.30 and 10
        // becomes 1.00. A percent of 0 returns hexColor exactly as it was given. Between 0 and 10,
        // tint moves each channel toward 255 and shade scales it toward 0.
        double pencent = new BigDecimal(percent).divide(new BigDecimal(10), 2, BigDecimal.ROUND_HALF_UP).doubleValue();
        // The hex text is parsed as a long and narrowed to an int. An eight-digit colour with
        // alpha still works, because Color.red, green and blue read only the low three bytes. The
        // output never contains alpha.
        int primaryColorValue = (int) Long.parseLong(hexColor.replace("#", ""), 16);
        int red = Color.red(primaryColorValue);
        int green = Color.green(primaryColorValue);
        int blue = Color.blue(primaryColorValue);

        int tintRed;
        int tintGreen;
        int tintBlue;
        if (pencent == 0) {
            return hexColor;
        } else {
            // For "#336699" (51, 102, 153) at 0.30, tint gives 51 + round(204 × 0.3) = 112, then
            // 148 and 184, which is "#7094b8". Shade gives round(51 × 0.7) = 36, then 71 and 107,
            // which is "#24476b". Any shader other than "tint" shades.
            if ("tint".equals(shader)) {
                tintRed = (int) (red + Math
                        .round((255 - red) * pencent));
                tintGreen = (int) (green + Math
                        .round((255 - green) * pencent));
                tintBlue = (int) (blue + Math
                        .round((255 - blue) * pencent));

            } else {
                tintRed = (int) Math.round(red
                        * (1 - pencent));
                tintGreen = (int) Math.round(green
                        * (1 - pencent));
                tintBlue = (int) Math.round(blue
                        * (1 - pencent));
            }
            // Each channel is written as two lowercase hex digits. 0 becomes "00" and values below
            // 16 get a leading "0", so 9 becomes "09" and the result always has six digits after
            // "#".
            StringBuilder tintShadeColor = new StringBuilder();
            tintShadeColor.append("#");
            if (tintRed == 0) {
                tintShadeColor.append("00");
            } else {
                if (tintRed < 16) {
                    tintShadeColor.append("0");
                }
                tintShadeColor.append(""
                        + Integer.toHexString(tintRed));
            }
            if (tintGreen == 0) {
                tintShadeColor.append("00");
            } else {
                if (tintGreen < 16) {
                    tintShadeColor.append("0");
                }
                tintShadeColor.append(""
                        + Integer.toHexString(tintGreen));
            }
            if (tintBlue == 0) {
                tintShadeColor.append("00");
            } else {
                if (tintBlue < 16) {
                    tintShadeColor.append("0");
                }
                tintShadeColor.append(""
                        + Integer.toHexString(tintBlue));
            }
            LogUtils.paintE(true,"tintShadeColor="+tintShadeColor.toString(),UserInfoUtils.class);
            return tintShadeColor.toString();
        }
    }

    /**
     * Opens a user detail H5 page from the mobile asset. A blank localUrl defaults to
     * "/userdetail". Non-empty params are appended as "/" plus the params joined by "/", so
     * ["u1","i2"] adds "/u1/i2". appendParams are then applied through
     * StringUtils.urlWithParameters.
     */
    public static void openUserDetail(final Context context, String localUrl, String[] params,
                                      HashMap<String, Object> appendParams) {
        if (StringUtils.isBlank(localUrl)) {
            localUrl = "/userdetail";
        }
        String baseUrl = H5ViewUtils.getH5AssetUrl("mobile", localUrl);
        if (params != null
                &&
                params.length > 0) {
            baseUrl +=
                    ("/" + StringUtils.join(
                            params,
                            "/"));
        }
        baseUrl=StringUtils.urlWithParameters(baseUrl,appendParams);
        Intent intent = StartActivityTools.getActivityIntent(context, "MyWebViewActivity");
        intent.putExtra("showNativeActionbar", "0");
        intent.putExtra("showBackFlag", "0");
        intent.putExtra("tokenFlag", "1");
        intent.putExtra("url", baseUrl);
        context.startActivity(intent);
    }

    /**
     * 获取当前手机的位置信息
     */
    public static Address getMobileAddress(Context context) {
        // Returns the first geocoded address for the last known GPS fix, or null. The Criteria
        // built here is not passed to the LocationManager, and only the GPS provider is read.
        Criteria criteria = new Criteria();
        // 高精度
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        // 高功耗
        criteria.setPowerRequirement(Criteria.POWER_HIGH);
        // 不要求海拔
        criteria.setAltitudeRequired(false);
        // 不要求方向
        criteria.setBearingRequired(false);
        // 不允许付费
        criteria.setCostAllowed(false);
        LocationManager lManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        Location location = null;

        // The fix is read outside the try, so a SecurityException from missing location permission
        // reaches the caller. A null fix fails inside the try and yields null, as do a geocoder
        // failure and an empty address list.
        location = lManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        Geocoder ge = new Geocoder(context, Locale.getDefault());
        try {
            // 解析地址
            List<Address> addressList = ge.getFromLocation(
                    location.getLatitude(), location.getLongitude(), 1);
            // The address fields below are read only for logging, and the method returns the
            // Address object itself.
            Address address = addressList.get(0);
            String address1 = addressList.get(0).getAddressLine(0);// 移动终端具体地理位置（省市区街道）
            String city = addressList.get(0).getLocality();// 城市
            String state = addressList.get(0).getAdminArea();// 州（省）
            String country = addressList.get(0).getCountryName();// 国家（地区）
            String postalCode = addressList.get(0).getPostalCode();// 邮政区码
            String knownName = addressList.get(0).getFeatureName();// 已知名
            String adminArea = addressList.get(0).getAdminArea();// 国家下一级的区域
            String subAdminArea = addressList.get(0).getSubAdminArea();
            String locality = addressList.get(0).getLocality();// 城市所在的分区域
            String subLocality = addressList.get(0).getSubLocality();// 城市的分区域的下级分区域
            String thoroughfare = addressList.get(0).getThoroughfare();// 街道，收费路段
            String subThoroughfare = addressList.get(0).getSubThoroughfare();// 路，顺次
            String premises = addressList.get(0).getPremises();// 门牌号，分顺次
            String url = addressList.get(0).getUrl();
            LogUtils.paintE(true,"address=" + address1,UserInfoUtils.class);
            LogUtils.paintE(true,"city=" + city,UserInfoUtils.class);
            LogUtils.paintE(true,"state=" + state,UserInfoUtils.class);
            LogUtils.paintE(true,"country=" + country,UserInfoUtils.class);
            LogUtils.paintE(true,"postalCode=" + postalCode,UserInfoUtils.class);
            LogUtils.paintE(true,"knownName=" + knownName,UserInfoUtils.class);
            LogUtils.paintE(true,"adminArea=" + adminArea,UserInfoUtils.class);
            LogUtils.paintE(true,"subAdminArea=" + subAdminArea,UserInfoUtils.class);
            LogUtils.paintE(true,"locality=" + locality,UserInfoUtils.class);
            LogUtils.paintE(true,"subLocality=" + subLocality,UserInfoUtils.class);
            LogUtils.paintE(true,"thoroughfare=" + thoroughfare,UserInfoUtils.class);
            LogUtils.paintE(true,"subThoroughfare=" + subThoroughfare,UserInfoUtils.class);
            LogUtils.paintE(true,"premises=" + premises,UserInfoUtils.class);
            LogUtils.paintE(true,"url=" + url,UserInfoUtils.class);

            LogUtils.paintE(true, "Latitude=" + location.getLatitude(), UserInfoUtils.class);
            LogUtils.paintE(true, "Longitude=" + address.getLongitude(), UserInfoUtils.class);
            LogUtils.paintE(true, "Accuracy=" + location.getAccuracy(), UserInfoUtils.class);
            return address;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 将传入的纬度经度转换为百度地图的坐标
     */
    public static LatLng convertToBaiduLatLng(Context context, double latitude, double longitude) {
        // Converts the given latitude and longitude to Baidu map coordinates with
        // CoordinateConverter, using the GPS source type. It returns a new LatLng, and the context
        // argument is not used.
        CoordinateConverter converter = new CoordinateConverter();
        // The passed coordinates are WGS-84 and need converting, whichever provider gave them.
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(new LatLng(latitude, longitude));
        LatLng desLatLng = converter.convert();
        return desLatLng;
    }

    public static void getFileList(String tokenInfo, String fileIds, RequestListener requestListener) {
        Map<String, String> header = CommonApplication.getAppImp().getHeader();
        // Authorization comes from the token of tokenInfo, and the request goes to that login's
        // business gateway. The caller's listener receives the raw answer, with no handling in
        // between.
        header.put("Authorization", CommonApplication.getAppImp().getLoginTokenInfoToken(tokenInfo));
        LinkedMap params = new LinkedMap();
        params.put("fileIds", fileIds);
        CommonRequestApi.getFileList(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return CommonApplication.getAppImp().getLoginTokenInfoBusinessUrl(tokenInfo);
            }
        }, header, params, requestListener);
    }


    /**
     * Returns the short class name of the top activity in the first running task. On recent
     * Android versions getRunningTasks reports only the caller's own tasks. get(0) throws when the
     * list is empty.
     */
    public static String getShowingActivity(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningTaskInfo currentRunningTask = am.getRunningTasks(1).get(0);
        String currentActivityName = currentRunningTask.topActivity.getShortClassName(); //类名
        return currentActivityName;
    }
}
