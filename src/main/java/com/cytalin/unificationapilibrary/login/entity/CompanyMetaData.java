package com.cytalin.unificationapilibrary.login.entity;

import java.util.List;

/**
 * The user's companies (enterprises) and business centers (personal workspaces).
 */
public class CompanyMetaData {
    private List<CompanyEntity> enterprises;
    private List<CompanyEntity> businessCenters;

    public List<CompanyEntity> getEnterprises() {
        return enterprises;
    }

    public List<CompanyEntity> getBusinessCenters() {
        return businessCenters;
    }
}
