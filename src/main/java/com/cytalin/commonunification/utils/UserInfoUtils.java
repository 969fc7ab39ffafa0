package com.cytalin.commonunification.utils;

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

/**
 * Static helpers that switch the signed-in user's enterprise or identity through the register API.
 * Each one stores the server's answer in shared preferences, the user, identity and company tables
 * and the user LiveData, then reports back through a UserInfoUtilsListener.
 */
public final class UserInfoUtils {

    private UserInfoUtils() {

    }

    private static MediaPlayer mMediaPlayer;
    private static ImChatMessageEntity curMessage;

    /**
     * What result holds depends on the method: a DbUser, the response data as a JSON string, or
     * null when the request did not succeed.
     */
    public interface UserInfoUtilsListener {
        public void infoUtilsListener(Object result);
    }

    /**
     * Switches to the enterprise in companyEntity, whose business gateway must be set, because the
     * request URL is built from it. On success the listener gets the updated DbUser, after the
     * data sync when one runs. It gets null on a null or invalid response.
     */
    public static void switchUserEnterpriseByBasic(CompanyEntity companyEntity, final UserInfoUtilsListener userInfoUtilsListener) {
        Map<String, String> header = CommonApplication.getAppImp().getHeader();
        Map<String, Object> paramters = new LinkedMap();
        paramters.put("enterpriseId", companyEntity.getEnterpriseId());

        // Overwrites the shared static endpoint before the request goes out. Since the field is
        // static, every later use sees this company's gateway until something assigns it again.
        RegisterHttpConfig.REGISTER_SWITCH_USER_ENTERPRISE = companyEntity.getBusinessGatewayUrl() + "/basic/auth/registry/switchUserEnterprise";
        RegisterRequestApi
                .switchUserEnterprise(header, paramters, new RequestListener<BaseResponse<Map<String, Object>, String>>() {
                    @Override
                    public void requestCallBack(BaseResponse<Map<String, Object>, String> result) {
                        if (result != null) {
                            if (result.isVaild()) {
                                Map<String, Object> data = result.getData();
                                ShareInfo.newInstance(CommonApplication.getAppImp().getApplication())
                                        .put("token", StringUtils.nullToString(data.get("token")));
                                ShareInfo.newInstance(CommonApplication.getAppImp().getApplication())
                                        .put("userId", StringUtils.nullToString(data.get("userId")));
                                // The key suffix comes from getUserId(), not from data, and is
                                // read after the userId put above. Keep this put after that one so
                                // the suffix is read at the same point.
                                ShareInfo.newInstance(CommonApplication.getAppImp().getApplication())
                                        .put("identityType_" + CommonApplication.getAppImp().getUserId(), "1");

                                // The key suffix is the new userId from the response. With userId
                                // "u7" the key is "currentIdentityId_u7".
                                ShareInfo.newInstance(CommonApplication.getAppImp().getApplication())
                                        .put("currentIdentityId_" + StringUtils.nullToString(data.get("userId")), StringUtils.nullToString(data.get("identityId")));

                                // The row is looked up by the app's current user id, then
                                // rewritten with the response's userId. If the two differ,
                                // insertUser receives a record whose id has already changed.
                                DbUser dbUser = DbUserService.getInstance(CommonApplication.getAppImp().getApplication(), DbUser.class).getUser(CommonApplication.getAppImp().getUserId());
                                dbUser.setUserId(StringUtils.nullToString(data.get("userId")));
                                dbUser.setUserName(StringUtils.nullToString(data.get("loginName")));
                                dbUser.setUserAvator(StringUtils.nullToString(data.get("userPhoto")));
                                // parseBoolean is true only for the text "true", ignoring case.
                                // Any other value, or a missing key, yields false.
                                dbUser.setHasPasswordFlag(Boolean.parseBoolean(StringUtils.nullToString(data.get("hasPasswordFlag"))));
                                dbUser.setUserRealName(StringUtils.nullToString(data.get("realName")));
                                dbUser.setUserMobile(StringUtils.nullToString(data.get("mobile")));
                                dbUser.setAccountId(StringUtils.nullToString(data.get("imAccountId")));
                                dbUser.setEmail(StringUtils.nullToString(data.get("email")));
                                DbUserService.getInstance(CommonApplication.getAppImp().getApplication(), DbUser.class)
                                        .insertUser(dbUser);
                                // postValue hands the value to the main thread later. If several
                                // posts happen before it runs, observers see only the last one.
                                UserViewModel.getInstance().getUserLiveData().postValue(dbUser);
                                // Keeps the whole response as JSON under a single key, alongside
                                // the individual fields stored above.
                                ShareInfo.newInstance(CommonApplication.getAppImp().getApplication())
                                        .put("login_token_info", new Gson().toJson(data));
                                DbIdentityEntity entity = DbIdentityService
                                        .getInstance(CommonApplication.getAppImp().getApplication(), DbIdentityEntity.class)
                                        .getIdentity(StringUtils.nullToString(data.get("identityId")));
                                // An existing row for this identity is reused, so any field not
                                // set below keeps its stored value.
                                if (entity == null) {
                                    entity = new DbIdentityEntity();
                                }
                                // Keeps the raw response as JSON on the identity row, next to the
                                // individual fields.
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
                                // userId. For example, "e1" and "u7" give the key "e1u7". The same
                                // concatenation must be used in setKeyId below, or the next lookup
                                // misses this row.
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
                                // Every company row written by this class gets type "1", whatever
                                // the response holds.
                                companyEntity.setType("1");
                                companyEntity.setUserId(StringUtils.nullToString(data.get("userId")));
                                DbCompanyService
                                        .getInstance(CommonApplication.getAppImp().getApplication(),
                                                CompanyEntity.class)
                                        .insert(companyEntity);
                                // Read again after all the stores above, rather than reusing the
                                // header built before the request.
                                Map<String, String> header = CommonApplication.getAppImp().getHeader();
                                // A data sync runs only for a non-blank identity id other than
                                // "0000000001". Any other id reports the user at once.
                                if (!StringUtils.isBlank(entity.getIdentityId()) && !"0000000001".equals(
                                        entity.getIdentityId())) {
                                    CommonRequestApi.dataSync(new ConfigServer() {
                                        @Override
                                        public String getServerUrl() {
                                            // Read from dbUser each time the sync asks for its
                                            // URL, not captured when the ConfigServer is created.
                                            return dbUser.getBusinessGatewayUrl();
                                        }
                                    }, header, new RequestListener<BaseResponse>() {
                                        @Override
                                        public void requestCallBack(BaseResponse result) {
                                            // When the sync response is null or invalid, the
                                            // listener is not called at all.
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
                                // A response that is not valid is reported as null, and nothing is
                                // stored.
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
     * Loads the data for identityId and records it as the user's current, non-permanent identity.
     * Unlike the other methods, it stores no token and no login_token_info. It writes
     * "tmpIdentityId_" and identity type "3" instead of "currentIdentityId_" and "1".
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
                                // There is no else branch here. A null result, an invalid result
                                // or empty data all end without calling the listener.
                                if (result != null) {
                                    if (result.isVaild()) {
                                        Map<String, Object> data = result.getData();
                                        // Empty or missing data stops here, before anything is
                                        // stored.
                                        if (data == null || data.isEmpty()) {
                                            return;
                                        }
                                        ShareInfo.newInstance(CommonApplication.getAppImp().getApplication())
                                                .put("userId", StringUtils.nullToString(data.get("userId")));
                                        // The suffix comes from getUserId(), read after the userId
                                        // put above. Keep that order.
                                        ShareInfo.newInstance(CommonApplication.getAppImp().getApplication())
                                                .put("identityType_" + CommonApplication.getAppImp().getUserId(), "3");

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
                                        // Only this method and switchEnterprise record the active
                                        // identity on the user row.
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
                                        // Same enterpriseId plus userId key as used for the
                                        // lookup. Keep both expressions identical.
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
                                            // The listener gets the response data serialized to
                                            // JSON, not the DbUser.
                                            userInfoUtilsListener.infoUtilsListener(new Gson().toJson(data));
                                        }
                                    }
                                }
                            }
                        });
    }

    /**
     * Switches enterprise by id without touching the stored token or identity type. On success the
     * listener gets the response data as JSON. It gets null for a null or invalid response. Empty
     * data returns without any callback.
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
                                // Valid but empty data returns here, so the listener is not called
                                // in this case.
                                if (data == null || data.isEmpty()) {
                                    return;
                                }
                                // Only userId is written to shared preferences. The token and
                                // identity keys set by the other switch methods are left as they
                                // are.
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
                                // The company row is looked up and keyed by enterpriseId followed
                                // by userId, the same as in the other methods.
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
                                    // The listener gets the JSON text of data, the same form that
                                    // getSwitchIdentityInfo returns.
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
     * Switches to identityId and stores the new token, mirroring switchUserEnterpriseByBasic.
     * userInfoUtilsListener must not be null, because every branch below calls it without a check.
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
                                // A valid response is expected to carry data. Every later line
                                // dereferences it without a check.
                                Map<String, Object> data = result.getData();
                                ShareInfo.newInstance(CommonApplication.getAppImp().getApplication())
                                        .put("token", StringUtils.nullToString(data.get("token")));
                                ShareInfo.newInstance(CommonApplication.getAppImp().getApplication())
                                        .put("userId", StringUtils.nullToString(data.get("userId")));
                                // The suffix comes from getUserId(), read after the userId put
                                // above, and the type is "1", as in switchUserEnterpriseByBasic.
                                ShareInfo.newInstance(CommonApplication.getAppImp().getApplication())
                                        .put("identityType_" + CommonApplication.getAppImp().getUserId(), "1");

                                ShareInfo.newInstance(CommonApplication.getAppImp().getApplication())
                                        .put("currentIdentityId_" + StringUtils.nullToString(data.get("userId")), StringUtils.nullToString(data.get("identityId")));

                                // Looked up by the current app user id before the response's
                                // userId is written onto the row.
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

                                // The full response is stored as JSON, the same key the enterprise
                                // switch writes.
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
                                // Missing company rows are created fresh. Existing ones keep any
                                // fields not set below.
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
                                // Read again here after the new token and user id have been
                                // stored.
                                Map<String, String> header = CommonApplication.getAppImp().getHeader();
                                // The sync is skipped for a blank identity id or "0000000001". In
                                // that case the user is reported directly.
                                if (!StringUtils.isBlank(entity.getIdentityId()) && !"0000000001".equals(
                                        entity.getIdentityId())) {
                                    CommonRequestApi.dataSync(new ConfigServer() {
                                        @Override
                                        public String getServerUrl() {
                                            // Uses the user row's business gateway, read when the
                                            // sync asks for it.
                                            return dbUser.getBusinessGatewayUrl();
                                        }
                                    }, header, new RequestListener<BaseResponse>() {
                                        @Override
                                        public void requestCallBack(BaseResponse result) {
                                            // A failed sync leaves the listener uncalled.
                                            if (result != null && result.isVaild()) {
                                                userInfoUtilsListener.infoUtilsListener(dbUser);
                                            }
                                        }
                                    });
                                } else {
                                    userInfoUtilsListener.infoUtilsListener(dbUser);
                                }
                            } else {
                                // An invalid response is reported as null, and nothing is stored.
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
        // Blocks the calling thread until requestCallBack runs, so the callback has to be
        // delivered on a thread other than the caller's. Returns null when the response is null or
        // not valid.
        CountDownLatch countDownLatch = new CountDownLatch(1);
        // A one-element array lets the anonymous callback write the result, since captured locals
        // must be effectively final.
        final String[] returnUrl = new String[1];
        Map<String, String> maps = CommonApplication.getAppImp().getHeader();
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
                // Counted down on every response, valid or not, so await always returns once the
                // callback fires.
                countDownLatch.countDown();
            }
        });
        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // After an interruption this is whatever the callback had written so far, possibly null.
        return returnUrl[0];
    }

    /**
     * 同步获取企业消息中心网关地址
     */
    public static String getCompanyMessageCenterGatewayUrl(CompanyEntity companyEntity) {
        // Same blocking contract as getCompanyMessageGatewayUrl, but the request carries only the
        // getHeader() map, with no Authorization entry added here.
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
                // Reached for null and invalid responses too, leaving returnUrl[0] null.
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
        // The listener is always called with null, whether or not anything was stored, so it only
        // signals that the response was handled.
        RegisterRequestApi.GetShareCenterMeta(CommonApplication.getAppImp().getHeader(), new RequestListener<BaseResponse<Map<String, String>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, String>, String> infoResponse) {
                if (infoResponse != null && infoResponse.isVaild()) {
                    Map<String, String> map = infoResponse.getData();
                    // A null or empty map stores nothing; the listener below still fires.
                    if (map != null && !map.isEmpty()) {
                        //存储token + 用户信息
                        ShareInfo.newInstance(CommonApplication.getAppImp().getApplication())
                                .put("token", StringUtils.nullToString(map.get("token")));
                        // The row is read under the current getUserId() and then has its userId
                        // replaced by the value from the map, so the two may differ after this
                        // call.
                        DbUser dbUser = DbUserService.getInstance(CommonApplication.getAppImp().getApplication(), DbUser.class)
                                .getUser(CommonApplication.getAppImp().getUserId());
                        dbUser.setUserId(StringUtils.nullToString(map.get("userId")));
                        dbUser.setUserName(StringUtils.nullToString(map.get("loginName")));
                        dbUser.setUserAvator(StringUtils.nullToString(map.get("userPhoto")));
                        // Boolean.parseBoolean gives true only for "true" in any letter case, so a
                        // missing or other value stores false.
                        dbUser.setHasPasswordFlag(Boolean.parseBoolean(StringUtils.nullToString(map.get("hasPasswordFlag"))));
                        dbUser.setUserRealName(StringUtils.nullToString(map.get("realName")));
                        dbUser.setUserMobile(StringUtils.nullToString(map.get("mobile")));
                        dbUser.setAccountId(StringUtils.nullToString(map.get("imAccountId")));
                        dbUser.setEmail(StringUtils.nullToString(map.get("email")));
                        dbUser.setCurrentActivityIdentityId(StringUtils.nullToString(map.get("identityId")));
                        DbUserService.getInstance(CommonApplication.getAppImp().getApplication(), DbUser.class).insertUser(dbUser);
                        // postValue hands the user to LiveData observers on the main thread and
                        // may be called from any thread.
                        UserViewModel.getInstance().getUserLiveData().postValue(dbUser);
                        // The whole response map is kept as JSON under "share_token_info",
                        // alongside the token stored above.
                        ShareInfo.newInstance(CommonApplication.getAppImp().getApplication())
                                .put("share_token_info", new Gson().toJson(map));

                        //存储identity
                        DbIdentityEntity dbIdentityEntity = DbIdentityService.getInstance(CommonApplication.getAppImp().getApplication(), DbIdentityEntity.class).getIdentity(StringUtils.nullToString(map.get("identityId")));
                        // Reuses an existing identity row for this identityId so insert writes
                        // over it; otherwise a new one is filled.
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
                        // The key has to match the one used in the lookup above, or the existing
                        // row would not be the one updated.
                        companyEntity.setKeyId(StringUtils.nullToString(map.get("enterpriseId")) + StringUtils.nullToString(map.get("userId")));
                        companyEntity.setEnterpriseId(StringUtils.nullToString(map.get("enterpriseId")));
                        companyEntity.setEnterpriseName(StringUtils.nullToString(map.get("enterpriseName")));
                        companyEntity.setMessageGatewayUrl(StringUtils.nullToString(map.get("messageGatewayUrl")));
                        companyEntity.setMessageCenterGatewayUrl(StringUtils.nullToString(map.get("messageCenterGatewayUrl")));
                        companyEntity.setBusinessGatewayUrl(StringUtils.nullToString(map.get("businessGatewayUrl")));
                        // Rows written from the share center metadata are marked with type "1".
                        companyEntity.setType("1");
                        DbCompanyService.getInstance(CommonApplication.getAppImp().getApplication(), CompanyEntity.class).insert(companyEntity);
                    }
                }
                // Runs after all three writes, or at once when nothing was stored.
                userInfoUtilsListener.infoUtilsListener(null);
            }
        });
    }

    /**
     * 获取个人中心元数据
     */
    public static void getPersonalCenterMeta(UserInfoUtilsListener userInfoUtilsListener) {
        // Written before the request is sent, so this entry is set even when the request fails or
        // returns no data.
        ShareInfo.newInstance(CommonApplication.getAppImp().getApplication())
                .put("identityType_" + CommonApplication.getAppImp().getUserId(), "1");
        // Uses getHeader("2") rather than the default header map used by getShareCenterMeta.
        RegisterRequestApi.GetPersonalCenterMeta(CommonApplication.getAppImp().getHeader("2"), new RequestListener<BaseResponse<Map<String, String>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, String>, String> infoResponse) {
                // Mirrors getShareCenterMeta, except the map is kept under
                // "personal_center_token_info" and the company row also gets userId.
                if (infoResponse != null && infoResponse.isVaild()) {
                    Map<String, String> map = infoResponse.getData();
                    if (map != null && !map.isEmpty()) {
                        //存储token + 用户信息
                        ShareInfo.newInstance(CommonApplication.getAppImp().getApplication())
                                .put("token", StringUtils.nullToString(map.get("token")));
                        // Looked up by the current getUserId() before userId is replaced from the
                        // map.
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
                        // Only this path records userId on the company row.
                        companyEntity.setUserId(StringUtils.nullToString(map.get("userId")));
                        DbCompanyService.getInstance(CommonApplication.getAppImp().getApplication(), CompanyEntity.class).insert(companyEntity);
                    }
                }
                // Always called with null, once per response, as a completion signal.
                userInfoUtilsListener.infoUtilsListener(null);
            }
        });
    }

    /**
     * 获取设备唯一标识ID
     */
    public static String getDeviceId(Context context) {
        // ANDROID_ID may be null. It is passed through nullToString before encryption, and the
        // encrypted value is returned.
        String email = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        email = StringUtils.nullToString(email);
        email = StringUtils.encryption(email);
        return email;
    }

    public static String getThemeValue(String key){
        // The saved theme takes precedence; the default_theme property is used only when nothing
        // is saved.
        String theme=ShareInfo.newInstance(CommonApplication.getAppImp().getApplication()).getString("theme");

        if (StringUtils.isBlank(theme)) {
            theme =  CommonApplication.getAppImp().getValueByKeyFromProperties(
                    "default_theme");
        }

        // The theme name is itself a property key whose value names a JSON file in assets, and the
        // colour is read from that file by key.
        String jsonData = CommonApplication.getAppImp().getValueByKeyFromProperties(
                theme);
        String json = PropertiesUtil.readJsonFromAssets(CommonApplication.getAppImp().getApplication(),
                jsonData);

        String color = StringUtils.nullToString(CommonApplication.getAppImp().parseJson(json, key, String.class));

        LogUtils.paintE(true,"color="+color,UserInfoUtils.class);
        return color;
    }

    /**
     * Null until startJitsi has been called; afterwards it holds the most recent message.
     */
    public static ImChatMessageEntity getCurMessage() {
        return curMessage;
    }

    public static void startJitsi(Context context, ImChatMessageEntity message) {
        // The message is stored before the address check, so getCurMessage returns it even if the
        // check throws.
        curMessage = message;

        try {
            // 校验会议服务器地址
            new URL("https://meet.example:18443");
        } catch (MalformedURLException e) {
            e.printStackTrace();
            // A malformed constant address stops the call with an unchecked exception instead of
            // starting audio.
            throw new RuntimeException("Invalid server URL!");
        }
        startAudio(context, message);
    }

    private static void startAudio(Context context, ImChatMessageEntity message) {
        // The busy status and the current-call key (user id followed by message id) are set before
        // the token request returns and stay set whatever the response.
        ExtraDataUtil.getInstance().put("JitMeetVoiceCallActivity", "currentCall", CommonApplication.getAppImp().getUserId() + message.getMessageId());

        ExtraDataUtil.getInstance().put("call_status", "busy");
        Map<String, String> heads = CommonApplication.getAppImp().getHeader();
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
        Map<String, String> heads = CommonApplication.getAppImp().getHeader();

        Map<String, String> params = new LinkedMap();
        params.put("sessionId", sessionId);
        Map<String, String> map = new LinkedMap();
        map.put("status", messageType);
        // messageContent is sent as a JSON string nested inside the body, e.g.
        // {"sessionId":"s1","messageContent":"{\"status\":\"x\"}"}. LinkedMap keeps this key
        // order.
        params.put("messageContent", new Gson().toJson(map));

        JSONObject jsonObject = new JSONObject(params);
        ImChatRequestApi.pushStatusMsg(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return CommonApplication.getAppImp().getLoginTokenInfoMessageGatewayUrl("");
            }

        }, heads, jsonObject, new RequestListener<BaseResponse>() {
            // The response is ignored; a failed push is not retried or reported.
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

    public static void playSound(Context context) {
        // This is a toggle: a call while the sound plays stops and releases it, and the next call
        // starts a new looping player.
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
     * Can be called at any time; with no player it does nothing.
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
     * Switches into a guest identity. Null data is handled here, unlike the other switch methods.
     */
    public static void switchUserIdentityForGuest(String identityId, final UserInfoUtilsListener userInfoUtilsListener) {
        Map<String, String> params = CommonApplication.getAppImp().getHeader();
        Map mapParams = new LinkedMap();
        // The identity id is sent under the "enterpriseId" key, the same key the enterprise
        // switches use.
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
                // A null or empty data map returns without calling the listener, so the caller is
                // not told about this case. The other two switch methods go straight on to read
                // the data.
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
                    // Unlike the other switch methods, the listener gets the raw response data as
                    // a JSON string, not the DbUser.
                    userInfoUtilsListener.infoUtilsListener(new Gson().toJson(data));
                }
            }
        });
    }

    /**
     * The preview endpoint is unauthenticated, so no Authorization header is added.
     */
    public static void readFileInWeb(final Context context, String serverUrl, String fileId) {
        Map<String, String> header = CommonApplication.getAppImp().getHeader();
        LinkedMap linkedMap = new LinkedMap();
        linkedMap.put("fileId", fileId);
        Request<BaseResponse> request = new Request<>();
        request.loadDataByPathQueryGet(serverUrl + "/storage/unauth/getFilePreviewUrl", BaseResponse.class, linkedMap, header, null, new Request.OnNetWorkListener<BaseResponse<String, String>>() {
            @Override
            public void onSuccess(BaseResponse<String, String> response) {
                // An invalid response or a network error does nothing, and no message is shown.
                if (response != null && response.isVaild()) {
                    Intent intent1 = StartActivityTools.getActivityIntent(context, "MyWebViewActivity");
                    intent1.putExtra("url", response.getData());
                    intent1.putExtra("showNativeActionbar", "1");
                    intent1.putExtra("tokenFlag", "1");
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
}
