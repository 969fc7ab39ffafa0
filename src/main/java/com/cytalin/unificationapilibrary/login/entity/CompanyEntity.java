package com.cytalin.unificationapilibrary.login.entity;

import java.io.Serializable;

/**
 * A company (enterprise) of a user with its gateways; keyId is enterpriseId followed by userId.
 */
public class CompanyEntity implements Serializable {
    private String keyId;
    private String enterpriseId;
    private String enterpriseName;
    private String userId;
    private String type;
    private String businessGatewayUrl;
    private String messageGatewayUrl;
    private String messageCenterGatewayUrl;

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    private String businessDomainGateway;
    private String enterpriseCategory;

    public String getBusinessDomainGateway() { return businessDomainGateway; }
    public void setBusinessDomainGateway(String businessDomainGateway) { this.businessDomainGateway = businessDomainGateway; }
    public String getEnterpriseCategory() { return enterpriseCategory; }

    private String enterpriseQuickEditTip;
    private String enterpriseExampleTip;

    public String getEnterpriseQuickEditTip() { return enterpriseQuickEditTip; }
    public String getEnterpriseExampleTip() { return enterpriseExampleTip; }

    public void setEnterpriseCategory(String enterpriseCategory) {
        this.enterpriseCategory = enterpriseCategory;
    }

    private String enterpriseLogo;

    public String getEnterpriseLogo() { return enterpriseLogo; }
    public void setEnterpriseLogo(String enterpriseLogo) { this.enterpriseLogo = enterpriseLogo; }

    /** The user's identity in this company, its post and department (identity lists). */
    private String identityId;
    private String postName;
    private String organName;
    /** Open, unallotted and ongoing task counts (identity pop, task mode). */
    private int taskCount;
    private int taskAlloteCount;
    private int taskdoingCount;

    public String getIdentityId() { return identityId; }
    public void setIdentityId(String identityId) { this.identityId = identityId; }
    public String getPostName() { return postName; }
    public String getOrganName() { return organName; }
    public int getTaskCount() { return taskCount; }
    public void setTaskCount(int taskCount) { this.taskCount = taskCount; }
    public int getTaskAlloteCount() { return taskAlloteCount; }
    public void setTaskAlloteCount(int taskAlloteCount) { this.taskAlloteCount = taskAlloteCount; }
    public int getTaskdoingCount() { return taskdoingCount; }
    public void setTaskdoingCount(int taskdoingCount) { this.taskdoingCount = taskdoingCount; }
}
