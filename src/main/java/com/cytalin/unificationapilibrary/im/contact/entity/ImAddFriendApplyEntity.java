/*
 * Carries one friend request: its id, the id of the user who sent it, and photo references for the
 * sender and the target user. Being Serializable, it can be passed whole through Java
 * serialization. Every field is a string that stays null until its setter fills it, and no setter
 * checks its input.
 */
package com.cytalin.unificationapilibrary.im.contact.entity;

import java.io.Serializable;

/**
 * ImAddFriendApplyEntity: minimal version with the members the IM bindings and their users need; the owner's full class replaces it.
 */
public class ImAddFriendApplyEntity implements Serializable {
    private String applyUserId;

    public String getApplyUserId() {
        return applyUserId;
    }

    public void setApplyUserId(String applyUserId) {
        this.applyUserId = applyUserId;
    }

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String applyUserPhoto;

    public String getApplyUserPhoto() {
        return applyUserPhoto;
    }

    public void setApplyUserPhoto(String applyUserPhoto) {
        this.applyUserPhoto = applyUserPhoto;
    }

    private String targetUserPhoto;

    public String getTargetUserPhoto() {
        return targetUserPhoto;
    }

    public void setTargetUserPhoto(String targetUserPhoto) {
        this.targetUserPhoto = targetUserPhoto;
    }
}
