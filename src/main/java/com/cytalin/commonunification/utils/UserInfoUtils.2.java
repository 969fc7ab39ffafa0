package com.cytalin.commonunification.utils;

import com.google.gson.Gson;
import com.cytalin.commonunification.app.CommonApplication;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.ShareInfo;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.app.ApiApplication;
import com.cytalin.unificationapilibrary.commonapi.CommonRequestApi;
import com.cytalin.unificationapilibrary.im.contact.ImContactRequestApi;
import com.cytalin.unificationapilibrary.im.contact.entity.ImUserInfoEntity;
import com.cytalin.unificationapilibrary.im.contact.response.ImUserInfoResponse;
import com.cytalin.unificationapilibrary.im.record.ImRecordRequestApi;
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
import java.util.Map;
import org.apache.commons.collections.map.LinkedMap;

/**
 * @Description: 用户信息
 */
public final class UserInfoUtils {

    /**
     * Switches the signed-in user to another enterprise and stores the returned token, user,
     * identity and company locally. The listener gets null when the response is null or invalid,
     * and the DbUser on success.
     */
    public static void switchUserEnterprise(String enterpriseId, final UserInfoUtilsListener userInfoUtilsListener) {
        Map<String, String> params = CommonApplication.getAppImp().getHeader();
        // LinkedMap keeps the request parameters in insertion order.
        Map mapParams = new LinkedMap();
        mapParams.put("enterpriseId", enterpriseId);
        // The switch endpoint is rebuilt from the current REGISTER_BASE_IP before every request,
        // so a changed base address is used. This overwrites the static field for every later
        // reader.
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
                // The user row loaded by the current app user id is overwritten with the
                // response's userId and profile fields, then stored through insertUser.
                user.setUserId(StringUtils.nullToString(data.get("userId")));
                user.setUserName(StringUtils.nullToString(data.get("loginName")));
                user.setUserAvator(StringUtils.nullToString(data.get("userPhoto")));
                // Boolean.parseBoolean returns true only for "true" in any letter case. A missing
                // or other value gives false.
                user.setHasPasswordFlag(Boolean.parseBoolean(StringUtils.nullToString(data.get("hasPasswordFlag"))));
                user.setUserRealName(StringUtils.nullToString(data.get("realName")));
                user.setUserMobile(StringUtils.nullToString(data.get("mobile")));
                user.setAccountId(StringUtils.nullToString(data.get("imAccountId")));
                user.setEmail(StringUtils.nullToString(data.get("email")));
                DbUserService.getInstance(CommonApplication.getAppImp().getApplication(), DbUser.class).insertUser(user);
                // postValue hands the user to the main thread asynchronously, so observers may see
                // it after the database writes below have finished.
                UserViewModel.getInstance().getUserLiveData().postValue(user);
                //写入缓存
                ShareInfo.newInstance(CommonApplication.getAppImp().getApplication()).put("login_token_info", new Gson().toJson(data));

                //更新身份
                DbIdentityEntity dbIdentity = DbIdentityService.getInstance(CommonApplication.getAppImp().getApplication(), DbIdentityEntity.class).getIdentity(StringUtils.nullToString(data.get("identityId")));
                // The identity is found by the response's identityId. If none is stored, a new one
                // is created, and insert then stores either case.
                if (dbIdentity == null) {
                    dbIdentity = new DbIdentityEntity();
                }
                // The whole response map is kept as JSON in the identity's log data, so fields
                // this method does not map are still stored.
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
                // The company row key is enterpriseId followed directly by userId, with no
                // separator. For example, enterpriseId "E1" and userId "U7" give the key "E1U7".
                // The lookup here and setKeyId below must build the key the same way.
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

                Map<String, String> header = CommonApplication.getAppImp().getHeader();
                // The data sync runs only for a non-blank identity id other than "0000000001". For
                // any other id the listener gets the user at once, without a sync request.
                if (StringUtils.isBlank(dbIdentity.getIdentityId()) == false
                        && "0000000001".equals(dbIdentity.getIdentityId()) == false) {
                    //同步数据
                    CommonRequestApi.dataSync(new ConfigServer() {
                        @Override
                        public String getServerUrl() {
                            // The URL is read from the captured user object when the sync request
                            // asks for it, not from the company row written above.
                            return user.getBusinessGatewayUrl();
                        }
                    }, header, new RequestListener<BaseResponse>() {

                        @Override
                        public void requestCallBack(BaseResponse response) {
                            // The listener is called only when the sync response is non-null and
                            // valid. On a null or invalid sync response the caller is never
                            // notified, even though the switch has already been stored.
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
     * Switches into a shared enterprise. Unlike switchUserEnterprise, this stores only the token
     * in ShareInfo, records the identity as the user's current activity identity, and caches the
     * response under "share_token_info". No data sync runs here.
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
                // Only the share and guest switches set the current activity identity on the user.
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
                // The listener gets the DbUser once all three records are written. No sync step
                // follows.
                if (userInfoUtilsListener != null) {
                    userInfoUtilsListener.infoUtilsListener(user);
                }
            }
        });
    }



    /**
     * Asks the message gateway to clear the unread count for one session. The listener is called
     * only on a valid response and receives the same session id that was passed in.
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
                // The gateway URL is looked up from the stored current user each time the request
                // asks for it, so it follows the latest switch.
                return DbUserService.getInstance(CommonApplication.getAppImp().getApplication(), DbUser.class).getUser(CommonApplication.getAppImp().getUserId()).getMessageGatewayUrl();
            }
        }, params, mapParams, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse response) {
                // Null and invalid responses return quietly, and the caller is not notified.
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
     * Looks in the local database first and asks the registry server only when no user is stored.
     * The listener is called without a null check, so it must not be null. On a local hit it is
     * called synchronously, before this method returns.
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
                            // The row is read again because the request runs in a callback and a
                            // row may have been stored since the first lookup.
                            DbUser user = DbUserService.getInstance(CommonApplication.getAppImp().getApplication(), DbUser.class).getUser(userId);
                            if (user == null) {
                                user = new DbUser();
                            }
                            // Only the profile fields returned by the registry are set. Other
                            // stored fields, such as gateway URLs, keep their values.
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
                // The user is always re-read from the database, so a failed request still reports
                // any stored row. The listener gets null if nothing is stored.
                DbUser user = DbUserService.getInstance(CommonApplication.getAppImp().getApplication(), DbUser.class).getUser(userId);
                userInfoUtilsListener.infoUtilsListener(user);
            }
        });
    }


    /**
     * Always asks the registry server, with no local-first lookup, and stores both the
     * identity-to-user link and the user's profile. The listener must not be null.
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
                            // The identity is tied to the userId the server returns, and the user
                            // row below is found through that id.
                            dbIdentity.setUserId(entity.getUserId());
                            DbIdentityService.getInstance(CommonApplication.getAppImp().getApplication(), DbIdentityEntity.class).insert(dbIdentity);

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

                // The result is re-read through the stored identity, so a failed request still
                // reports any earlier mapping. The listener gets null when no identity row exists.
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
     * The payload type depends on the caller: a DbUser from the enterprise and share-enterprise
     * switches and the user lookups, the response data as a JSON string from the guest switch, the
     * session id from clearRecordUnReadCount, and null when a switch request fails.
     */
    public interface UserInfoUtilsListener {
        void infoUtilsListener(Object object);
    }

}
