/*
 * Serializable holder of a group as the detail call returns it. Creator, user type, a raw data
 * string and a validity flag have setters. The group settings and member list have getters only,
 * so only reflection can fill them, as JSON deserialisers do. Any field the source lacks stays
 * null.
 */
package com.cytalin.unificationapilibrary.im.group.entity;

import java.io.Serializable;

/**
 * ImGroupInfoEntity: a message/record data class; its fields are those its callers read and write.
 */
public class ImGroupInfoEntity implements Serializable {
    private String createBy;
    private String data;
    private String userType;
    /**
     * A primitive, so it reads false when never set, unlike the String fields, which start null.
     */
    private boolean vaild;

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public boolean isVaild() {
        return vaild;
    }

    public void setVaild(boolean vaild) {
        this.vaild = vaild;
    }

    /** The group's settings: name, style, the user's nickname, announcement, "1"/"0" flags. */
    private String groupName;
    private String groupStyleId;
    private String nickName;
    private String groupAnnouncement;
    private String autoAuditFlag;
    private String addUserFlag;
    /**
     * Each element is one member; the list is null when the source gives none.
     */
    private java.util.List<ImGroupMemEntity> userList;

    public String getGroupName() {
        return groupName;
    }

    public String getGroupStyleId() {
        return groupStyleId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getGroupAnnouncement() {
        return groupAnnouncement;
    }

    public String getAutoAuditFlag() {
        return autoAuditFlag;
    }

    public String getAddUserFlag() {
        return addUserFlag;
    }

    public java.util.List<ImGroupMemEntity> getUserList() {
        return userList;
    }
}
