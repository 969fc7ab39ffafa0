/*
 * Describes one card action as the server sends it. Four fields (actionName, actionUrl,
 * mobileUrlType, taskId) have setters, so an action can be built or changed in the app; the rest
 * are read-only.
 */
package com.cytalin.unificationapilibrary.card.entity;

import java.io.Serializable;

/**
 * An action of a card (a button on its detail screen). mobileUrlType "1" is a native action named
 * by actionUrl, "0" an H5 page; buttonId "1005" with linkResourceType "1" runs a business flow.
 */
public class TaskActionEntity implements Serializable {
    private String buttonId;
    private String linkResourceType;
    private String actionArgs;
    /**
     * Compared as text, not a number: for example "1" or "0".
     */
    private String mobileUrlType;
    /**
     * The H5 page address, with a local key and a local address kept alongside it.
     */
    private String actionH5Url;
    private String actionH5LocalKey;
    private String actionH5LocalUrl;
    private String actionName;
    private String actionUrl;
    private String taskId;

    public String getButtonId() {
        return buttonId;
    }

    public String getLinkResourceType() {
        return linkResourceType;
    }

    public String getActionArgs() {
        return actionArgs;
    }

    public String getMobileUrlType() {
        return mobileUrlType;
    }

    public String getActionH5Url() {
        return actionH5Url;
    }

    public String getActionH5LocalKey() {
        return actionH5LocalKey;
    }

    public String getActionH5LocalUrl() {
        return actionH5LocalUrl;
    }

    public String getActionName() {
        return actionName;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    /**
     * Setting this to "1" together with setActionUrl turns the action into a native one, by the
     * rule in the class comment.
     */
    public void setMobileUrlType(String mobileUrlType) {
        this.mobileUrlType = mobileUrlType;
    }

    /**
     * Lets an action carry the id of the card it belongs to.
     */
    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
