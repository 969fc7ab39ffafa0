/*
 * Serializable holder of one group member. Its ids link the member to a user, an identity and the
 * member's own group session. It also holds a display nickname and photo, a user type and two
 * boolean flags. All fields are read and written through plain accessors with no checks, and the
 * strings start null.
 */
package com.cytalin.unificationapilibrary.im.group.entity;

import java.io.Serializable;

/**
 * ImGroupMemEntity: a message/record data class; its fields are those its callers read and write.
 */
public class ImGroupMemEntity implements Serializable {
    private String adapter;
    private String data;
    private String identityId;
    private String identityPhoto;
    private String userId;
    private String userNickName;
    /**
     * The per-member session id, which the group admin, nickname and member-removal calls take to
     * pick the member.
     */
    private String userSessionId;
    private String userType;
    /**
     * A primitive, so a member deserialised without this key reads as unselected until a caller
     * sets it.
     */
    private boolean selected;
    private boolean vaild;

    public String getAdapter() {
        return adapter;
    }

    public void setAdapter(String adapter) {
        this.adapter = adapter;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getIdentityId() {
        return identityId;
    }

    public void setIdentityId(String identityId) {
        this.identityId = identityId;
    }

    public String getIdentityPhoto() {
        return identityPhoto;
    }

    public void setIdentityPhoto(String identityPhoto) {
        this.identityPhoto = identityPhoto;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getUserSessionId() {
        return userSessionId;
    }

    public void setUserSessionId(String userSessionId) {
        this.userSessionId = userSessionId;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isVaild() {
        return vaild;
    }

    public void setVaild(boolean vaild) {
        this.vaild = vaild;
    }
}
