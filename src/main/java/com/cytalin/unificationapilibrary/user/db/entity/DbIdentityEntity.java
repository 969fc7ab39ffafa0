/*
 * Plain bean for one identity, written to and read from the db_identity data column as JSON by
 * Gson, so each field name is its JSON key. Renaming a field changes that key, and rows written
 * before then decode with the field null. DbIdentityService uses identityId as the row key and
 * userId as the owner and for its keep-or-delete test. It filters lookups on currentLoginUserId
 * and enterpriseId; the other fields are only carried.
 */
package com.cytalin.unificationapilibrary.user.db.entity;

import java.io.Serializable;

/**
 * One identity of a user (a post in an enterprise) with its token and gateways.
 */
public class DbIdentityEntity {
    /**
     * Row key: inserting an entity with an existing identityId overwrites that row, and a null one
     * stores a NULL key that the login-user lookup skips.
     */
    private String identityId;
    /**
     * Written to the owner column; deleteIdentityByCurrentLoginUser keeps a row only when this
     * equals the logged-in user id.
     */
    private String userId;
    /**
     * Compared with equals against the requested company, so a null here is returned only by
     * lookups that pass no company.
     */
    private String enterpriseId;
    private String userToken;
    private String guestToken;
    private String userTmpToken;
    private String userType;
    /**
     * Primitive, so it decodes as false when the JSON lacks it.
     */
    private boolean personalCenter;
    private String postName;
    private String organName;
    private String logData;
    private String businessGatewayUrl;
    private String messageGatewayUrl;
    private String messageCenterGatewayUrl;
    private String publicGatewayUrl;

    public String getIdentityId() {
        return identityId;
    }

    public void setIdentityId(String identityId) {
        this.identityId = identityId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getGuestToken() {
        return guestToken;
    }

    public void setGuestToken(String guestToken) {
        this.guestToken = guestToken;
    }

    public String getUserTmpToken() {
        return userTmpToken;
    }

    public void setUserTmpToken(String userTmpToken) {
        this.userTmpToken = userTmpToken;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public boolean getPersonalCenter() {
        return personalCenter;
    }

    public void setPersonalCenter(boolean personalCenter) {
        this.personalCenter = personalCenter;
    }

    public String getPostName() {
        return postName;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public String getOrganName() {
        return organName;
    }

    public void setOrganName(String organName) {
        this.organName = organName;
    }

    public String getLogData() {
        return logData;
    }

    public void setLogData(String logData) {
        this.logData = logData;
    }

    public String getBusinessGatewayUrl() {
        return businessGatewayUrl;
    }

    public void setBusinessGatewayUrl(String businessGatewayUrl) {
        this.businessGatewayUrl = businessGatewayUrl;
    }

    public String getMessageGatewayUrl() {
        return messageGatewayUrl;
    }

    public void setMessageGatewayUrl(String messageGatewayUrl) {
        this.messageGatewayUrl = messageGatewayUrl;
    }

    public String getMessageCenterGatewayUrl() {
        return messageCenterGatewayUrl;
    }

    public void setMessageCenterGatewayUrl(String messageCenterGatewayUrl) {
        this.messageCenterGatewayUrl = messageCenterGatewayUrl;
    }

    public String getPublicGatewayUrl() {
        return publicGatewayUrl;
    }

    public void setPublicGatewayUrl(String publicGatewayUrl) {
        this.publicGatewayUrl = publicGatewayUrl;
    }

    /**
     * Lookups by logged-in user compare against this value from the decoded JSON, not against the
     * owner column. A row with null here is never returned or deleted by those methods.
     */
    private String currentLoginUserId;

    public String getCurrentLoginUserId() {
        return currentLoginUserId;
    }

    public void setCurrentLoginUserId(String currentLoginUserId) {
        this.currentLoginUserId = currentLoginUserId;
    }
}
