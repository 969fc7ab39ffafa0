package com.cytalin.unificationapilibrary.user.db.entity;

import java.io.Serializable;

/**
 * DbUser: minimal version with the members the IM bindings and their users need; the owner's full class replaces it.
 */
public class DbUser implements Serializable {
    private String currentIdentityId;
    private String userRealName;

    public String getCurrentIdentityId() {
        return currentIdentityId;
    }

    public void setCurrentIdentityId(String currentIdentityId) {
        this.currentIdentityId = currentIdentityId;
    }

    public String getUserRealName() {
        return userRealName;
    }

    public void setUserRealName(String userRealName) {
        this.userRealName = userRealName;
    }
}
