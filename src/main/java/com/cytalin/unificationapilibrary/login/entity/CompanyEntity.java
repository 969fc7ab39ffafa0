package com.cytalin.unificationapilibrary.login.entity;

import java.io.Serializable;

/**
 * CompanyEntity: minimal version with the members the IM bindings and their users need; the owner's full class replaces it.
 */
public class CompanyEntity implements Serializable {
    private String enterpriseName;

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }
}
