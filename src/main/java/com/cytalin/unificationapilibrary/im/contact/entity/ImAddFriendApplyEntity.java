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
}
