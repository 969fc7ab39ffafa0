package com.cytalin.unificationapilibrary.im.contact.entity;

import java.io.Serializable;

/**
 * ImFriendEntity: minimal version with the members the IM bindings and their users need; the owner's full class replaces it.
 */
public class ImFriendEntity implements Serializable {
    private String enterpriseId;

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    private String friendIdentityId;

    public String getFriendIdentityId() {
        return friendIdentityId;
    }

    public void setFriendIdentityId(String friendIdentityId) {
        this.friendIdentityId = friendIdentityId;
    }

    private String sortLetters;

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
