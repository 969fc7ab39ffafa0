/*
 * Fetches three gateway addresses from the server: an enterprise's business gateway, an
 * enterprise's message gateway, and a domain's gateway. Each lookup takes the headers returned by
 * getHeader, puts the single id into an insertion-ordered parameter map, and starts an
 * asynchronous RegisterRequestApi call. The caller's listener receives the result inside the
 * request callback, not as a return value. The two enterprise lookups pass the data on a valid
 * response and null otherwise. The domain lookup falls back to an empty string instead.
 */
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
     * Single-method callback that receives the looked-up address, or a null or empty fallback,
     * once the request completes.
     */
    public interface UserInfoUtilsListener {
        void infoUtilsListener(Object data);
    }

    /**
     * 通过企业ID获取企业的业务网关地址
     */
    public static void getEnterpriseBusinessUrl(String enterpriseId, UserInfoUtilsListener userInfoUtilsListener) {
        Map<String, String> maps = CommonApplication.getAppImp().getHeader();
        // Authorization is the login token read under the "token" key with an empty first
        // argument, passed through nullToString before it is put into the header map.
        maps.put("Authorization", StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoValue("", "token")));
        Map<String, String> postParams = new LinkedMap();
        postParams.put("enterpriseId", enterpriseId);
        RegisterRequestApi.getEnterpriseGatewayUrlByEnterpriseId(maps, postParams, new RequestListener<BaseResponse<String, String>>() {
            @Override
            public void requestCallBack(BaseResponse<String, String> baseResponse) {
                // A null response and a response failing isVaild both reach the listener as null,
                // so callers must check for null before using the address.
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
        // Unlike the business gateway lookup, no Authorization entry is added here; only the
        // headers from getHeader are sent.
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
        Map<String, String> headers = CommonApplication.getAppImp().getHeader();
        // The token comes from getLoginTokenInfoToken for the caller's tokenType rather than the
        // fixed "token" key, and it is put without nullToString.
        headers.put("Authorization", CommonApplication.getAppImp().getLoginTokenInfoToken(tokenType));
        Map<String, String> postParams = new LinkedMap();
        postParams.put("domainId", domainId);
        RegisterRequestApi.getBusinessDomainInfo(headers, postParams, new RequestListener<BaseResponse<Map<String, String>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, String>, String> baseResponse) {
                // Starting from an empty string means a null response, an invalid response, or a
                // missing data map all reach the listener as "" rather than null.
                String businessUrl = "";
                if (baseResponse != null && baseResponse.isVaild()) {
                    Map<String, String> data = baseResponse.getData();
                    if (data != null) {
                        // If the data map has no "domainGatewayUrl" key, get returns null and
                        // overwrites the empty default, so the listener can still receive null.
                        businessUrl = data.get("domainGatewayUrl");
                    }
                }
                userInfoUtilsListener.infoUtilsListener(businessUrl);
            }
        });
    }

}
