package com.cytalin.unificationapilibrary.register;

import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.network.Request;
import com.cytalin.unificationapilibrary.login.response.CompanyMetaResponse;
import com.cytalin.unificationapilibrary.login.response.CompanyResponse;
import com.cytalin.unificationapilibrary.register.config.RegisterHttpConfig;
import com.cytalin.unificationapilibrary.register.response.CheckH5VersionResponse;
import com.cytalin.unificationapilibrary.register.response.NavigationResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The registry server's calls: app version and settings, login, token, enterprises, identities.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class RegisterRequestApi {

    private static void get(String path, Class type, Map<String, String> headers, Map<String, String> params, RequestListener listener) {
        new Request().loadDataByPathQueryGet(RegisterHttpConfig.REGISTER_BASE_IP + path, type, null, headers, params, RequestListener.of(listener));
    }

    private static void post(String url, Map<String, String> headers, Map params, RequestListener listener) {
        new Request().loadDataJsonByPost(url, null, new JSONObject(params), BaseResponse.class, headers, RequestListener.of(listener));
    }

    public static void checkAppVersion(Map<String, String> headers, Map params, RequestListener<BaseResponse<Map<String, Object>, String>> listener) {
        get(RegisterHttpConfig.REGISTER_CHECK_APP_VERSION, BaseResponse.class, headers, params, listener);
    }

    /** A business domain (params' domainId); a valid answer holds its domainGatewayUrl. */
    public static void getBusinessDomainInfo(Map<String, String> headers, Map<String, String> params, RequestListener<BaseResponse<Map<String, String>, String>> listener) {
        get(RegisterHttpConfig.REGISTER_BUSINESS_DOMAIN_INFO, BaseResponse.class, headers, params, listener);
    }

    public static void getAppConfigJson(Map<String, String> headers, Map<String, String> params, RequestListener<BaseResponse<String, String>> listener) {
        get(RegisterHttpConfig.REGISTER_APP_CONFIG_JSON, BaseResponse.class, headers, params, listener);
    }

    public static void getWXConfig(Map<String, String> headers, Map<String, String> params, RequestListener<BaseResponse<Map<String, String>, String>> listener) {
        get(RegisterHttpConfig.REGISTER_WX_CONFIG, BaseResponse.class, headers, params, listener);
    }

    public static void checkH5version(Map<String, String> headers, Map<String, String> params, RequestListener<CheckH5VersionResponse> listener) {
        get(RegisterHttpConfig.REGISTER_H5_VERSION, CheckH5VersionResponse.class, headers, params, listener);
    }

    /** The token in the headers' Authorization; a valid answer is the login info. */
    public static void checkValidateToken(Map<String, String> headers, RequestListener<BaseResponse<Map<String, Object>, String>> listener) {
        get(RegisterHttpConfig.REGISTER_CHECK_TOKEN, BaseResponse.class, headers, null, listener);
    }

    /** Checks the signed-in user's password (params: password). */
    public static void checkCurrentPassword(Map<String, String> headers, Map<String, String> params, RequestListener<BaseResponse<String, String>> listener) {
        post(RegisterHttpConfig.REGISTER_BASE_IP + RegisterHttpConfig.REGISTER_CHECK_CURRENT_PASSWORD, headers, params, listener);
    }

    /** Binds a new mobile to the signed-in user (params: mobile). */
    public static void updateUserMobile(Map<String, String> headers, Map<String, String> params, RequestListener<BaseResponse<String, String>> listener) {
        post(RegisterHttpConfig.REGISTER_BASE_IP + RegisterHttpConfig.REGISTER_UPDATE_USER_MOBILE, headers, params, listener);
    }

    public static void getUserEnterpriseList(Map<String, String> headers, RequestListener<CompanyResponse> listener) {
        get(RegisterHttpConfig.REGISTER_USER_ENTERPRISE_LIST, CompanyResponse.class, headers, null, listener);
    }

    public static void getEnterpriseMessageGatewayUrlByEnterpriseId(Map<String, String> headers, Map<String, String> params, RequestListener<BaseResponse<String, String>> listener) {
        get(RegisterHttpConfig.REGISTER_ENTERPRISE_MESSAGE_GATEWAY_URL, BaseResponse.class, headers, params, listener);
    }

    public static void getEnterpriseMessageCenterGatewayUrlByEnterpriseId(Map<String, String> headers, Map<String, String> params, RequestListener<BaseResponse<String, String>> listener) {
        get(RegisterHttpConfig.REGISTER_ENTERPRISE_MESSAGE_CENTER_GATEWAY_URL, BaseResponse.class, headers, params, listener);
    }

    public static void GetShareCenterMeta(Map<String, String> headers, RequestListener<BaseResponse<Map<String, String>, String>> listener) {
        get(RegisterHttpConfig.REGISTER_SHARE_CENTER_META, BaseResponse.class, headers, null, listener);
    }

    public static void GetPersonalCenterMeta(Map<String, String> headers, RequestListener<BaseResponse<Map<String, String>, String>> listener) {
        get(RegisterHttpConfig.REGISTER_PERSONAL_CENTER_META, BaseResponse.class, headers, null, listener);
    }

    public static void confirmOneLogin(Map<String, String> headers, JSONObject jsonObject, RequestListener<BaseResponse<Map<String, Object>, String>> listener) {
        new Request().loadDataJsonByPost(RegisterHttpConfig.REGISTER_BASE_IP + RegisterHttpConfig.REGISTER_CONFIRM_ONE_LOGIN, null, jsonObject, BaseResponse.class, headers, RequestListener.of(listener));
    }

    /** Login by mobile and password (params); a valid answer is the login info. */
    public static void login(Map<String, String> headers, Map<String, String> params, RequestListener<BaseResponse<Map<String, Object>, String>> listener) {
        post(RegisterHttpConfig.REGISTER_BASE_IP + RegisterHttpConfig.REGISTER_LOGIN, headers, params, listener);
    }

    /** Sends a login code by SMS to the mobile (params: mobile). */
    public static void sendLoginCode(Map<String, String> headers, Map<String, String> params, RequestListener<BaseResponse<String, String>> listener) {
        post(RegisterHttpConfig.REGISTER_BASE_IP + RegisterHttpConfig.REGISTER_SEND_LOGIN_CODE, headers, params, listener);
    }

    /** Login by mobile and the code sent to it (params: mobile, code); a valid answer is the login info. */
    public static void codeLogin(Map<String, String> headers, Map<String, String> params, RequestListener<BaseResponse<Map<String, Object>, String>> listener) {
        post(RegisterHttpConfig.REGISTER_BASE_IP + RegisterHttpConfig.REGISTER_CODE_LOGIN, headers, params, listener);
    }

    /** Login with a WeChat code (params: integrateId, code); a valid answer is the login info. */
    public static void wxLogin(Map<String, String> headers, Map<String, String> params, RequestListener<BaseResponse<Map<String, Object>, String>> listener) {
        post(RegisterHttpConfig.REGISTER_BASE_IP + RegisterHttpConfig.REGISTER_WX_LOGIN, headers, params, listener);
    }

    public static void switchUserEnterprise(Map<String, String> headers, Map<String, Object> params, RequestListener<BaseResponse<Map<String, Object>, String>> listener) {
        post(RegisterHttpConfig.REGISTER_SWITCH_USER_ENTERPRISE, headers, params, listener);
    }

    public static void switchEnterprise(Map<String, String> headers, Map<String, Object> params, RequestListener<BaseResponse<Map<String, Object>, String>> listener) {
        post(RegisterHttpConfig.REGISTER_BASE_IP + RegisterHttpConfig.REGISTER_SWITCH_ENTERPRISE, headers, params, listener);
    }

    /** Works in a shared enterprise (params: enterpriseId); a valid answer is its login info. */
    public static void switchUserShareEnterprise(Map<String, String> headers, Map params, RequestListener<BaseResponse<Map<String, Object>, String>> listener) {
        post(RegisterHttpConfig.REGISTER_BASE_IP + RegisterHttpConfig.REGISTER_SWITCH_USER_SHARE_ENTERPRISE, headers, params, listener);
    }

    /** A stored share (params: id): its shareType and shareData. */
    public static void getShareData(Map<String, String> headers, Map<String, String> params, RequestListener<BaseResponse<Map<String, String>, String>> listener) {
        get(RegisterHttpConfig.REGISTER_SHARE_DATA, BaseResponse.class, headers, params, listener);
    }

    public static void switchUserIdentity(Map<String, String> headers, Map<String, Object> params, RequestListener<BaseResponse<Map<String, Object>, String>> listener) {
        post(RegisterHttpConfig.REGISTER_BASE_IP + RegisterHttpConfig.REGISTER_SWITCH_USER_IDENTITY, headers, params, listener);
    }

    public static void getSwitchIdentityInfo(Map<String, String> headers, Map<String, Object> params, RequestListener<BaseResponse<Map<String, Object>, String>> listener) {
        post(RegisterHttpConfig.REGISTER_BASE_IP + RegisterHttpConfig.REGISTER_SWITCH_IDENTITY_INFO, headers, params, listener);
    }

    /** The address a stored file (an H5 package, an app build) is downloaded from. */
    public static String downloadUrl(String fileId) {
        return RegisterHttpConfig.REGISTER_BASE_IP + RegisterHttpConfig.REGISTER_DOWNLOAD + fileId;
    }

    /** The home screen's bottom tabs for the company of the token, from its business server. */
    public static void initAppNavigationList(Map<String, String> headers, ConfigServer configServer, Map<String, String> params, RequestListener<NavigationResponse> listener) {
        new Request().loadDataByPathQueryGet(configServer.getServerUrl() + RegisterHttpConfig.REGISTER_APP_NAVIGATION_LIST, NavigationResponse.class, null, headers, params, RequestListener.of(listener));
    }

    /** The user's identities in the company params' "enterpriseId" names. */
    public static void getUserIdentityListByEnterprise(Map<String, String> headers, Map<String, String> params, RequestListener<CompanyResponse> listener) {
        get(RegisterHttpConfig.REGISTER_USER_IDENTITY_LIST_BY_ENTERPRISE, CompanyResponse.class, headers, params, listener);
    }

    /** The user's companies and business centers. */
    public static void getUserPersonalEnterpriseList(Map<String, String> headers, RequestListener<CompanyMetaResponse> listener) {
        get(RegisterHttpConfig.REGISTER_USER_PERSONAL_ENTERPRISE_LIST, CompanyMetaResponse.class, headers, null, listener);
    }

    /** The companies of the user's share center. */
    public static void getUserShareEnterpriseList(Map<String, String> headers, RequestListener<CompanyResponse> listener) {
        get(RegisterHttpConfig.REGISTER_USER_SHARE_ENTERPRISE_LIST, CompanyResponse.class, headers, null, listener);
    }

    public static void switchUserIdentityForGuest(Map<String, String> headers, Map<String, Object> params, RequestListener<BaseResponse<Map<String, Object>, String>> listener) {
        post(RegisterHttpConfig.REGISTER_BASE_IP + RegisterHttpConfig.REGISTER_SWITCH_USER_IDENTITY_FOR_GUEST, headers, params, listener);
    }

    /** The share texts and addresses for the share type in headers (appKey, shareType, ...). */
    public static void getShareConfigData(Map<String, String> params, Map<String, String> headers, RequestListener<BaseResponse<Map<String, String>, String>> listener) {
        get(RegisterHttpConfig.REGISTER_SHARE_CONFIG, BaseResponse.class, headers, params, listener);
    }

    /** Stores a share; the answer's data is its id. */
    public static void saveShareData(Map<String, String> headers, JSONObject jsonObject, RequestListener<BaseResponse<String, String>> listener) {
        new Request().loadDataJsonByPost(RegisterHttpConfig.REGISTER_BASE_IP + RegisterHttpConfig.REGISTER_SAVE_SHARE_DATA, null, jsonObject, BaseResponse.class, headers, RequestListener.of(listener));
    }

    /** The signed-in user's requests to join enterprises. */
    public static void getApplyEnterpriseList(Map<String, String> headers, RequestListener<BaseResponse<List<Map<String, Object>>, String>> listener) {
        get(RegisterHttpConfig.REGISTER_APPLY_ENTERPRISE_LIST, BaseResponse.class, headers, null, listener);
    }

    /** The address of a user's avatar picture. */
    /** The entries of the dictionary params' dictType names. */
    public static void getDictListByType(Map<String, String> headers, Map<String, String> params, RequestListener<com.cytalin.unificationapilibrary.commonapi.response.DictResponse> listener) {
        get("/registry/auth/dict/list", com.cytalin.unificationapilibrary.commonapi.response.DictResponse.class, headers, params, listener);
    }

    public static String getUserAvatorUrl(String avator) {
        return RegisterHttpConfig.REGISTER_BASE_IP + RegisterHttpConfig.REGISTER_USER_AVATOR + avator;
    }
    /** The enterprise settings for a kind of user (params' userType), from the server configServer names. */
    public static void getEnterpriseConfig(ConfigServer configServer, Map<String, String> headers, Map<String, String> params, RequestListener<BaseResponse<Map<String, String>, String>> listener) {
        new Request().loadDataByPathQueryGet(configServer.getServerUrl() + REGISTER_ENTERPRISE_CONFIG, BaseResponse.class, null, headers, params, RequestListener.of(listener));
    }

    /** The user's personal business enterprise, if any. */
    public static void queryPersonalBusinessCompany(Map<String, String> headers, RequestListener<BaseResponse<Map<String, String>, String>> listener) {
        get(REGISTER_PERSONAL_BUSINESS_COMPANY, BaseResponse.class, headers, null, listener);
    }

    public static final String REGISTER_ENTERPRISE_CONFIG = "/registry/unauth/enterprise/config";
    public static final String REGISTER_PERSONAL_BUSINESS_COMPANY = "/registry/auth/registry/personalBusinessCompany";

    public static final String REGISTER_APPLY_INFO = "/registry/auth/enterprise/apply/info";
    public static final String REGISTER_APPLY_CANCEL = "/registry/auth/enterprise/apply/cancel";
    public static final String REGISTER_ENTERPRISE_GATEWAY = "/registry/auth/enterprise/businessGateway";
    public static final String REGISTER_ENTERPRISE_LOGO = "/registry/unauth/enterprise/logo/";
    public static final String REGISTER_QUERY_AUDIT_SESSION = "/basic/auth/registry/auditSession";

    /** A request to join an enterprise (params' applyId). */
    public static void getRegistryApplyInfo(Map<String, String> headers, Map params, RequestListener<BaseResponse<Map<String, String>, String>> listener) {
        get(REGISTER_APPLY_INFO, BaseResponse.class, headers, params, listener);
    }

    /** Withdraws a request to join an enterprise (params' applyId). */
    public static void setApplyCancel(Map<String, String> headers, Map<String, String> params, RequestListener<BaseResponse> listener) {
        post(RegisterHttpConfig.REGISTER_BASE_IP + REGISTER_APPLY_CANCEL, headers, params, listener);
    }

    /** The business gateway address of an enterprise (params' enterpriseId). */
    public static void getEnterpriseGatewayUrlByEnterpriseId(Map<String, String> headers, Map params, RequestListener<BaseResponse<String, String>> listener) {
        get(REGISTER_ENTERPRISE_GATEWAY, BaseResponse.class, headers, params, listener);
    }

    public static String getEnterpriseLogoUrl(String enterpriseId) {
        return RegisterHttpConfig.REGISTER_BASE_IP + REGISTER_ENTERPRISE_LOGO + enterpriseId;
    }

    /** The audit session of a join request (params), on the enterprise's business gateway. */
    public static void queryAuditSession(ConfigServer configServer, Map<String, String> headers, Map params, RequestListener<BaseResponse<Map<String, String>, String>> listener) {
        new Request().loadDataByPathQueryGet(configServer.getServerUrl() + REGISTER_QUERY_AUDIT_SESSION, BaseResponse.class, null, headers, params, RequestListener.of((RequestListener) listener));
    }

    public static final String REGISTER_USER_BUSINESS_DATA = "/registry/auth/identity/businessUnit";

    /** The business unit (businessId, instantRoute) of an identity (params' identityId), on configServer. */
    public static void getUserBusinessData(ConfigServer configServer, Map<String, String> headers, Map params, RequestListener<BaseResponse<Map<String, String>, String>> listener) {
        new Request().loadDataByPathQueryGet(configServer.getServerUrl() + REGISTER_USER_BUSINESS_DATA, BaseResponse.class, null, headers, params, RequestListener.of((RequestListener) listener));
    }

    public static final String REGISTER_APPLY_AGREE = "/basic/auth/registry/apply/agree";
    public static final String REGISTER_APPLY_REFUSE = "/basic/auth/registry/apply/refuse";

    /** Approves a join request (body: applyId, auditResult, organUserId), on the enterprise's business gateway. */
    public static void setApplyAgreen(ConfigServer configServer, Map<String, String> headers, JSONObject body, RequestListener<BaseResponse> listener) {
        new Request().loadDataJsonByPost(configServer.getServerUrl() + REGISTER_APPLY_AGREE, null, body, BaseResponse.class, headers, RequestListener.of(listener));
    }

    /** Refuses a join request (body: applyId, auditResult), on the enterprise's business gateway. */
    public static void setApplyCancel(ConfigServer configServer, Map<String, String> headers, JSONObject body, RequestListener<BaseResponse> listener) {
        new Request().loadDataJsonByPost(configServer.getServerUrl() + REGISTER_APPLY_REFUSE, null, body, BaseResponse.class, headers, RequestListener.of(listener));
    }

    public static final String REGISTER_INVITE_LIST = "/basic/auth/enterprise/invite/list";

    /** The user's pending invitations to join companies, from the business gateway (configServer). */
    @SuppressWarnings("unchecked")
    public static void getInviteList(ConfigServer configServer, Map<String, String> headers, RequestListener<BaseResponse<List<Map<String, String>>, String>> listener) {
        new Request<BaseResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + REGISTER_INVITE_LIST, BaseResponse.class, null, headers, null, RequestListener.of((RequestListener) listener));
    }

    public static final String REGISTER_CERTIFICATE_INFO = "/registry/auth/enterprise/certificateInfo";
    public static final String REGISTER_IDENTITY_TEMPLATE = "/registry/auth/registry/identityTemplate";

    /** A company's certification (params' enterpriseId; data: certificationStatus). */
    public static void getCertificateInfo(Map<String, String> headers, Map<String, String> params, RequestListener<BaseResponse<Map<String, String>, String>> listener) {
        get(REGISTER_CERTIFICATE_INFO, BaseResponse.class, headers, params, listener);
    }

    /** The template name of the signed-in user's current company (data: the name). */
    public static void getIdentityInfo(Map<String, String> headers, RequestListener<BaseResponse<String, String>> listener) {
        get(REGISTER_IDENTITY_TEMPLATE, BaseResponse.class, headers, null, listener);
    }
}
