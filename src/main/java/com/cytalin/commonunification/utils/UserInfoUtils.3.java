package com.cytalin.commonunification.utils;

import com.google.gson.Gson;
import com.cytalin.commonunification.app.CommonApplication;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.utils.ShareInfo;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.login.db.dbservice.DbCompanyService;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbIdentityService;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbIdentityEntity;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationapilibrary.user.livedata.UserViewModel;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import org.apache.commons.collections.map.LinkedMap;

public final class UserInfoUtils {

    /**
     * Callback used by the asynchronous methods; the value passed depends on the method and may be
     * null or "".
     */
    public interface UserInfoUtilsListener {
        void infoUtilsListener(Object data);
    }

    /**
     * 通过企业ID获取企业的业务网关地址
     */
    public static void getEnterpriseBusinessUrl(String enterpriseId, UserInfoUtilsListener userInfoUtilsListener) {
        Map<String, String> maps = CommonApplication.getAppImp().getHeader();
        // The token is wrapped in nullToString before going into the Authorization header.
        maps.put("Authorization", StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoValue("", "token")));
        // LinkedMap keeps insertion order for the posted parameters.
        Map<String, String> postParams = new LinkedMap();
        postParams.put("enterpriseId", enterpriseId);
        RegisterRequestApi.getEnterpriseGatewayUrlByEnterpriseId(maps, postParams, new RequestListener<BaseResponse<String, String>>() {
            @Override
            public void requestCallBack(BaseResponse<String, String> baseResponse) {
                if (baseResponse != null) {
                    if (baseResponse.isVaild()) {
                        // The listener gets the gateway URL only for a valid response; null and
                        // invalid responses both give null.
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
     * 获取企业消息网关地址
     */
    public static void getEnterpriseMessageUrl(String enterpriseId, UserInfoUtilsListener userInfoUtilsListener) {
        // Unlike getEnterpriseBusinessUrl, no Authorization entry is added to these headers.
        Map<String, String> maps = CommonApplication.getAppImp().getHeader();
        Map<String, String> postParams = new LinkedMap();
        postParams.put("enterpriseId", enterpriseId);
        RegisterRequestApi.getEnterpriseMessageGatewayUrlByEnterpriseId(maps, postParams, new RequestListener<BaseResponse<String, String>>() {
            @Override
            public void requestCallBack(BaseResponse<String, String> baseResponse) {
                if (baseResponse != null) {
                    if (baseResponse.isVaild()) {
                        // Valid responses pass the data through; every other case gives the
                        // listener null.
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
     * 获取域的信息
     */
    public static void getDomainInfo(String domainId, String tokenType, UserInfoUtilsListener userInfoUtilsListener) {
        Map<String, String> headers = CommonApplication.getAppImp().getHeader();
        // The token is picked by tokenType and put in as returned, without nullToString.
        headers.put("Authorization", CommonApplication.getAppImp().getLoginTokenInfoToken(tokenType));
        Map<String, String> postParams = new LinkedMap();
        postParams.put("domainId", domainId);
        RegisterRequestApi.getBusinessDomainInfo(headers, postParams, new RequestListener<BaseResponse<Map<String, String>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, String>, String> baseResponse) {
                // Starts as an empty string, so a failed or invalid response reaches the listener
                // as "" rather than null.
                String businessUrl = "";
                if (baseResponse != null && baseResponse.isVaild()) {
                    Map<String, String> data = baseResponse.getData();
                    if (data != null) {
                        // Can still be null if the data map has no "domainGatewayUrl" entry.
                        businessUrl = data.get("domainGatewayUrl");
                    }
                }
                userInfoUtilsListener.infoUtilsListener(businessUrl);
            }
        });
    }

}
