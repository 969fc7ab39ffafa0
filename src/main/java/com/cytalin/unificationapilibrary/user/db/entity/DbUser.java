/*
 * Bean for a user, stored as JSON by DbUserService and shared through UserViewModel. The getters
 * for company, identity, user type, token, gateways and the personal-centre flag fall back to the
 * application's login token info when the field is null or empty. A partly filled row therefore
 * still answers from the current login. Gson reads and writes the fields themselves, so those
 * fallback values are never stored with the row. getCurrentCompany likewise builds a company from
 * the login info when none was set.
 */
package com.cytalin.unificationapilibrary.user.db.entity;

/**
 * A logged-in user as stored on the device (filled from the login answers).
 */
public class DbUser {
    /**
     * Key of the user's row in db_user; storing a user with the same id replaces that row.
     */
    private String userId;
    private String userName;
    private String userAvator;
    private boolean hasPasswordFlag;
    private String userRealName;
    private String userMobile;
    private String accountId;
    private String email;
    private String currentActivityIdentityId;
    private String personalToken;
    private String personalBusinessGatewayUrl;
    private String userIdentityType;
    /**
     * Raw value as written to JSON; read it through getEnterpriseId, which applies the login-info
     * fallback.
     */
    private String enterpriseId;
    private String tmpIdentityId;
    private String currentIdentityId;
    private String guestIdentityId;
    private String personalIdentityId;
    private String userType;
    private String firstLoginFlag;
    private String currentPostPath;
    private String businessGatewayUrl;
    private String messageCenterGatewayUrl;
    /**
     * Like the other fallback fields, the raw value is what gets serialized; only getToken
     * consults the login info.
     */
    private String token;
    /**
     * isPersonalCenter ORs this with the login info, so false here cannot hide a true stored
     * there.
     */
    private boolean personalCenter;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvator() {
        return userAvator;
    }

    public void setUserAvator(String userAvator) {
        this.userAvator = userAvator;
    }

    public boolean getHasPasswordFlag() {
        return hasPasswordFlag;
    }

    public void setHasPasswordFlag(boolean hasPasswordFlag) {
        this.hasPasswordFlag = hasPasswordFlag;
    }

    public String getUserRealName() {
        return userRealName;
    }

    public void setUserRealName(String userRealName) {
        this.userRealName = userRealName;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCurrentActivityIdentityId() {
        return currentActivityIdentityId;
    }

    public void setCurrentActivityIdentityId(String currentActivityIdentityId) {
        this.currentActivityIdentityId = currentActivityIdentityId;
    }

    public String getPersonalToken() {
        return personalToken;
    }

    public void setPersonalToken(String personalToken) {
        this.personalToken = personalToken;
    }

    public String getPersonalBusinessGatewayUrl() {
        return personalBusinessGatewayUrl;
    }

    public void setPersonalBusinessGatewayUrl(String personalBusinessGatewayUrl) {
        this.personalBusinessGatewayUrl = personalBusinessGatewayUrl;
    }

    public String getUserIdentityType() {
        return userIdentityType;
    }

    public void setUserIdentityType(String userIdentityType) {
        this.userIdentityType = userIdentityType;
    }

    /**
     * Example: field "" with login info enterpriseId "e1" gives "e1"; field "e2" gives "e2"
     * whatever the login info holds.
     */
    public String getEnterpriseId() {
        return orLoginInfo(enterpriseId, "enterpriseId");
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getTmpIdentityId() {
        return tmpIdentityId;
    }

    public void setTmpIdentityId(String tmpIdentityId) {
        this.tmpIdentityId = tmpIdentityId;
    }

    /**
     * Looks up the login info under "identityId", not "currentIdentityId"; getMyCurrentIdentity
     * returns the same value.
     */
    public String getCurrentIdentityId() {
        return orLoginInfo(currentIdentityId, "identityId");
    }

    public void setCurrentIdentityId(String currentIdentityId) {
        this.currentIdentityId = currentIdentityId;
    }

    public String getGuestIdentityId() {
        return guestIdentityId;
    }

    public void setGuestIdentityId(String guestIdentityId) {
        this.guestIdentityId = guestIdentityId;
    }

    public String getPersonalIdentityId() {
        return personalIdentityId;
    }

    public void setPersonalIdentityId(String personalIdentityId) {
        this.personalIdentityId = personalIdentityId;
    }

    public String getUserType() {
        return orLoginInfo(userType, "userType");
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getFirstLoginFlag() {
        return firstLoginFlag;
    }

    public void setFirstLoginFlag(String firstLoginFlag) {
        this.firstLoginFlag = firstLoginFlag;
    }

    public String getCurrentPostPath() {
        return currentPostPath;
    }

    public void setCurrentPostPath(String currentPostPath) {
        this.currentPostPath = currentPostPath;
    }

    public String getBusinessGatewayUrl() {
        return orLoginInfo(businessGatewayUrl, "businessGatewayUrl");
    }

    public void setBusinessGatewayUrl(String businessGatewayUrl) {
        this.businessGatewayUrl = businessGatewayUrl;
    }

    public String getMessageCenterGatewayUrl() {
        return orLoginInfo(messageCenterGatewayUrl, "messageCenterGatewayUrl");
    }

    public void setMessageCenterGatewayUrl(String messageCenterGatewayUrl) {
        this.messageCenterGatewayUrl = messageCenterGatewayUrl;
    }

    /**
     * Primitive long, so it is 0 until set or when the JSON lacks it.
     */
    private long msgTotalCount;

    public long getMsgTotalCount() {
        return msgTotalCount;
    }

    public void setMsgTotalCount(long msgTotalCount) {
        this.msgTotalCount = msgTotalCount;
    }

    private String userSex;

    public String getUserSex() {
        return userSex;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    private String idCard;

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    private String signature;

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    private String thirdLoginType;

    public String getThirdLoginType() {
        return thirdLoginType;
    }

    public void setThirdLoginType(String thirdLoginType) {
        this.thirdLoginType = thirdLoginType;
    }

    /**
     * Setting null or "" does not clear what this returns while the login info holds a "token"
     * entry.
     */
    public String getToken() {
        return orLoginInfo(token, "token");
    }



    private String messageGatewayUrl;

    /**
     * Boolean.parseBoolean is true only for "true" in any case; a missing or other entry counts as
     * false.
     */
    public boolean isPersonalCenter() { return personalCenter || Boolean.parseBoolean(loginInfo("personalCenter")); }
    public String getMessageGatewayUrl() { return orLoginInfo(messageGatewayUrl, "messageGatewayUrl"); }

    public void setToken(String token) {
        this.token = token;
    }


    public void setPersonalCenter(boolean personalCenter) {
        this.personalCenter = personalCenter;
    }





    public void setMessageGatewayUrl(String messageGatewayUrl) {
        this.messageGatewayUrl = messageGatewayUrl;
    }

    /** The identity the user works in now. */
    public String getMyCurrentIdentity() {
        // Same result as getCurrentIdentityId, login-info fallback included.
        return getCurrentIdentityId();
    }

    /** value, or what the stored login info holds under key when value is empty. */
    private static String orLoginInfo(String value, String key) {
        // The application is asked only when value is null or ""; a stored non-empty value is
        // returned without any lookup.
        return value != null && !value.isEmpty() ? value : loginInfo(key);
    }

    /** What the stored login info (the company and identity the user works in now) holds under key, when this row holds none. */
    private static String loginInfo(String key) {
        com.cytalin.unificationapilibrary.app.ApiApplication app = com.cytalin.unificationapilibrary.app.ApiApplication.getAppImp();
        // Before the application instance exists this gives null, so every fallback getter then
        // returns null for an unset or empty field, even one holding "".
        return app == null ? null : app.getLoginTokenInfoValue("", key);
    }

    /** The company the user works in now (work board title). */
    private com.cytalin.unificationapilibrary.login.entity.CompanyEntity currentCompany;

    public com.cytalin.unificationapilibrary.login.entity.CompanyEntity getCurrentCompany() {
        // Builds a new CompanyEntity on each call and does not store it, so changes to the
        // returned object are lost and the next call builds another.
        if (currentCompany == null && loginInfo("enterpriseId") != null) {
            com.cytalin.unificationapilibrary.login.entity.CompanyEntity company = new com.cytalin.unificationapilibrary.login.entity.CompanyEntity();
            // loginInfo is queried again here and for the name, so each value is read from the
            // application separately.
            company.setEnterpriseId(loginInfo("enterpriseId"));
            company.setEnterpriseName(loginInfo("enterpriseName"));
            return company;
        }
        return currentCompany;
    }

    /**
     * Once a non-null company is set, getCurrentCompany stops consulting the login info.
     */
    public void setCurrentCompany(com.cytalin.unificationapilibrary.login.entity.CompanyEntity currentCompany) {
        this.currentCompany = currentCompany;
    }
}
