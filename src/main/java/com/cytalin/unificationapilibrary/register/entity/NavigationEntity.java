/*
 * Plain holder of one navigation entry, filled from the navigation list response and saved by
 * DbNavigactionService, which uses id as the key and userId as its second save argument. Every
 * field is a String with a plain getter and setter. Nothing is checked or derived, so a null id or
 * userId reaches the store as it is.
 */
package com.cytalin.unificationapilibrary.register.entity;

/**
 * One bottom-bar entry of the home screen, as the navigation call answers it for the user's company;
 * stored per user and identity under id (userId + identityId + route name).
 */
public class NavigationEntity {
    /**
     * The key under which DbNavigactionService.insert saves the entry, so entries with the same id
     * share one key.
     */
    private String id;
    /**
     * Passed as the second argument of save by DbNavigactionService.insert.
     */
    private String userId;
    /**
     * Kept alongside userId but not passed to the store, because insert reads only id and userId.
     */
    private String identityId;
    private String applicationRouteName;
    private String marketApplicationName;
    private String entryFlag;
    private String applicationEntryUrl;
    private String applicationH5LocalKey;
    private String applicationH5LocalUrl;
    private String applicationOpenType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getIdentityId() {
        return identityId;
    }

    public void setIdentityId(String identityId) {
        this.identityId = identityId;
    }

    public String getApplicationRouteName() {
        return applicationRouteName;
    }

    public void setApplicationRouteName(String applicationRouteName) {
        this.applicationRouteName = applicationRouteName;
    }

    public String getMarketApplicationName() {
        return marketApplicationName;
    }

    public void setMarketApplicationName(String marketApplicationName) {
        this.marketApplicationName = marketApplicationName;
    }

    public String getEntryFlag() {
        return entryFlag;
    }

    public void setEntryFlag(String entryFlag) {
        this.entryFlag = entryFlag;
    }

    public String getApplicationEntryUrl() {
        return applicationEntryUrl;
    }

    public void setApplicationEntryUrl(String applicationEntryUrl) {
        this.applicationEntryUrl = applicationEntryUrl;
    }

    public String getApplicationH5LocalKey() {
        return applicationH5LocalKey;
    }

    public void setApplicationH5LocalKey(String applicationH5LocalKey) {
        this.applicationH5LocalKey = applicationH5LocalKey;
    }

    public String getApplicationH5LocalUrl() {
        return applicationH5LocalUrl;
    }

    public void setApplicationH5LocalUrl(String applicationH5LocalUrl) {
        this.applicationH5LocalUrl = applicationH5LocalUrl;
    }

    public String getApplicationOpenType() {
        return applicationOpenType;
    }

    public void setApplicationOpenType(String applicationOpenType) {
        this.applicationOpenType = applicationOpenType;
    }
}
