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
}
