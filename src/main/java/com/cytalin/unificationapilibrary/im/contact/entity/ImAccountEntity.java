package com.cytalin.unificationapilibrary.im.contact.entity;

/**
 * The IM account of a user.
 */
public class ImAccountEntity {
    private String accountId;
    private String userId;
    private String imUsername;
    private String imPassword;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getImUsername() {
        return imUsername;
    }

    public void setImUsername(String imUsername) {
        this.imUsername = imUsername;
    }

    public String getImPassword() {
        return imPassword;
    }

    public void setImPassword(String imPassword) {
        this.imPassword = imPassword;
    }

    private String resourceType;

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    private String resourceArgs;

    public String getResourceArgs() {
        return resourceArgs;
    }

    public void setResourceArgs(String resourceArgs) {
        this.resourceArgs = resourceArgs;
    }



    /** How this account gets pushes: "1" the phone maker's channel, "2" JPush, "3" pass-through. */
    private String pushType;

    public String getPushType() {
        return pushType;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }
}
