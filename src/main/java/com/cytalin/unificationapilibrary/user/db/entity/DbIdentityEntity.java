package com.cytalin.unificationapilibrary.user.db.entity;

import java.io.Serializable;

/**
 * DbIdentityEntity: minimal version with the members the IM bindings and their users need; the owner's full class replaces it.
 */
public class DbIdentityEntity implements Serializable {
    private String enterpriseId;
    private String identityId;

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getIdentityId() {
        return identityId;
    }

    public void setIdentityId(String identityId) {
        this.identityId = identityId;
    }
}
