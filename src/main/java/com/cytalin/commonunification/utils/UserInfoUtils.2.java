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
     * The payload type depends on the caller: a DbUser from the enterprise and share-enterprise
     * switches and the user lookups, the response data as a JSON string from the guest switch, the
     * session id from clearRecordUnReadCount, and null when a switch request fails.
     */
    public interface UserInfoUtilsListener {
        void infoUtilsListener(Object object);
    }

}
