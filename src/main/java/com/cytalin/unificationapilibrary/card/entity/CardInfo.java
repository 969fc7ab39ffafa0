/*
 * Carries a card's detail as the card server returns it, with scalar fields as strings and its
 * people, actions, approvals and delegations as lists. Every field except disable has only a
 * getter, so disable is the one value this class lets a caller change after the object exists.
 * Being Serializable, the whole card can be passed on as one object, which also needs each Member
 * and TaskActionEntity in its lists to be Serializable, as they are.
 */
package com.cytalin.unificationapilibrary.card.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/** A card (task) as the detail screen shows it: its fields, people, actions, approvals and delegations. */
public class CardInfo implements Serializable {
    private String taskId;
    private String taskTitle;
    private String taskDesc;
    private String taskStatus;
    private String taskType;
    private String taskTemplate;
    private String startTime;
    private String endTime;
    private String identityId;
    private String createName;
    private String createDate;
    private String modifyFlag;
    private String linkArgsValue;
    private String sceneInstantId;
    private String hasReportRecord;
    private String androidRoute;
    private String taskH5FormUrl;
    private String taskH5LocalKey;
    private String taskH5LocalUrl;
    private String taskDefineShortName;
    private String isDelegation;

    /**
     * Each element is a Member, and the action list below holds TaskActionEntity objects.
     */
    private List<Member> taskUserList;
    private List<TaskActionEntity> taskActionList;
    /**
     * Approvals and delegations have no entity class: each entry is a map of string field names to
     * string values.
     */
    private List<Map<String, String>> approvalList;
    private List<Map<String, String>> delegationList;
    /** "1" when the user is not in the card's company now: the editing actions are refused. */
    private String disable;

    public String getTaskId() {
        return taskId;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public String getTaskDesc() {
        return taskDesc;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public String getTaskType() {
        return taskType;
    }

    public String getTaskTemplate() {
        return taskTemplate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getIdentityId() {
        return identityId;
    }

    public String getCreateName() {
        return createName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getModifyFlag() {
        return modifyFlag;
    }

    public String getLinkArgsValue() {
        return linkArgsValue;
    }

    public String getSceneInstantId() {
        return sceneInstantId;
    }

    public String getHasReportRecord() {
        return hasReportRecord;
    }

    public String getAndroidRoute() {
        return androidRoute;
    }

    public String getTaskH5FormUrl() {
        return taskH5FormUrl;
    }

    public String getTaskH5LocalKey() {
        return taskH5LocalKey;
    }

    public String getTaskH5LocalUrl() {
        return taskH5LocalUrl;
    }

    public String getTaskDefineShortName() {
        return taskDefineShortName;
    }

    public String getIsDelegation() {
        return isDelegation;
    }

    public List<Member> getTaskUserList() {
        // Returns the held list itself rather than a copy, so changes a caller makes to it show up
        // in this CardInfo; the other list getters behave the same way.
        return taskUserList;
    }

    public List<TaskActionEntity> getTaskActionList() {
        return taskActionList;
    }

    public List<Map<String, String>> getApprovalList() {
        return approvalList;
    }

    public List<Map<String, String>> getDelegationList() {
        return delegationList;
    }

    public String getDisable() {
        return disable;
    }

    /**
     * The only setter in the class, so disable can be set after the card has been loaded.
     */
    public void setDisable(String disable) {
        this.disable = disable;
    }
}
