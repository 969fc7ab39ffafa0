/*
 * Holds the registry server's base address and the paths of its calls, which RegisterRequestApi
 * joins into request URLs. The base is read once from ApiApplication.getRegistryServerUrl() when
 * the class loads, and it stays a non-final static field. The get and post helpers read it on each
 * call, so a later assignment reaches them. The enterprise-switch address is different: it is
 * built from the base at class load and passed to post unchanged, so it keeps the base it had then
 * unless that field is assigned itself.
 */
package com.cytalin.unificationapilibrary.register.config;

import com.cytalin.unificationapilibrary.app.ApiApplication;

/**
 * Addresses of the registry (account) server's calls.
 */
public class RegisterHttpConfig {
    /** The registry server, from the settings file. */
    public static String REGISTER_BASE_IP = ApiApplication.getRegistryServerUrl();

    /**
     * Each path starts with a slash and is appended to REGISTER_BASE_IP with no separator, for
     * example REGISTER_BASE_IP + "/registry/unauth/app/version/latest" for the version check. The
     * GET helper adds the base itself, while the POST calls add it in their own argument.
     */
    public static final String REGISTER_CHECK_APP_VERSION = "/registry/unauth/app/version/latest";
    public static final String REGISTER_APP_CONFIG_JSON = "/registry/unauth/app/config";
    public static final String REGISTER_WX_CONFIG = "/registry/unauth/app/integrate/wx";
    public static final String REGISTER_H5_VERSION = "/registry/unauth/app/h5/version";
    public static final String REGISTER_CONFIRM_ONE_LOGIN = "/registry/unauth/registry/confirmOneLogin";
    public static final String REGISTER_LOGIN = "/registry/unauth/registry/login";
    public static final String REGISTER_WX_LOGIN = "/registry/unauth/registry/wxLogin";
    public static final String REGISTER_SEND_LOGIN_CODE = "/registry/unauth/registry/sendLoginCode";
    public static final String REGISTER_CODE_LOGIN = "/registry/unauth/registry/codeLogin";
    public static final String REGISTER_CHECK_TOKEN = "/registry/auth/registry/checkToken";
    public static final String REGISTER_CHECK_CURRENT_PASSWORD = "/registry/auth/user/checkPassword";
    public static final String REGISTER_UPDATE_USER_MOBILE = "/registry/auth/user/updateMobile";
    public static final String REGISTER_USER_ENTERPRISE_LIST = "/registry/auth/registry/userEnterpriseList";
    public static final String REGISTER_ENTERPRISE_MESSAGE_GATEWAY_URL = "/registry/auth/enterprise/messageGatewayUrl";
    public static final String REGISTER_ENTERPRISE_MESSAGE_CENTER_GATEWAY_URL = "/registry/auth/enterprise/messageCenterGatewayUrl";
    public static final String REGISTER_SHARE_CENTER_META = "/registry/auth/registry/shareCenterMeta";
    public static final String REGISTER_PERSONAL_CENTER_META = "/registry/auth/registry/personalCenterMeta";
    public static final String REGISTER_SWITCH_ENTERPRISE = "/registry/auth/registry/switchEnterprise";
    public static final String REGISTER_SWITCH_USER_SHARE_ENTERPRISE = "/registry/auth/registry/switchUserShareEnterprise";
    public static final String REGISTER_SHARE_DATA = "/registry/auth/share/data";
    public static final String REGISTER_SWITCH_USER_IDENTITY = "/registry/auth/registry/switchUserIdentity";
    public static final String REGISTER_SWITCH_IDENTITY_INFO = "/registry/auth/registry/switchIdentityInfo";
    /**
     * Unlike its neighbours, this path is joined onto the business server that
     * initAppNavigationList gets in its ConfigServer, not onto REGISTER_BASE_IP.
     */
    public static final String REGISTER_APP_NAVIGATION_LIST = "/registry/auth/app/navigation/list";
    public static final String REGISTER_USER_IDENTITY_LIST_BY_ENTERPRISE = "/registry/auth/registry/userIdentityListByEnterprise";
    public static final String REGISTER_USER_PERSONAL_ENTERPRISE_LIST = "/registry/auth/registry/userPersonalEnterpriseList";
    public static final String REGISTER_USER_SHARE_ENTERPRISE_LIST = "/registry/auth/registry/userShareEnterpriseList";
    /**
     * Ends in a slash because downloadUrl appends the file id straight after it, so an id abc
     * gives REGISTER_BASE_IP + "/storage/unauth/download/abc".
     */
    public static final String REGISTER_DOWNLOAD = "/storage/unauth/download/";
    public static final String REGISTER_SWITCH_USER_IDENTITY_FOR_GUEST = "/registry/auth/registry/switchUserIdentityForGuest";
    public static final String REGISTER_SHARE_CONFIG = "/registry/auth/share/config";
    public static final String REGISTER_SAVE_SHARE_DATA = "/registry/auth/share/save";
    public static final String REGISTER_APPLY_ENTERPRISE_LIST = "/registry/auth/enterprise/applyList";
    /**
     * Likewise ends in a slash, since getUserAvatorUrl appends the avatar value straight after it.
     */
    public static final String REGISTER_USER_AVATOR = "/storage/unauth/avator/";
    public static final String REGISTER_BUSINESS_DOMAIN_INFO = "/registry/auth/domain/info";

    /** Set by the caller to the full address of the enterprise switch before each call. */
    public static String REGISTER_SWITCH_USER_ENTERPRISE = REGISTER_BASE_IP + "/registry/auth/registry/switchUserEnterprise";
}
