/*
 * Serializable holder of one friend section, filled and read through plain accessors. friendCount
 * is kept as a string as received, so a caller needing a number must parse it, and a null or
 * non-numeric value fails that parse.
 */
package com.cytalin.unificationapilibrary.im.contact.entity;

import java.io.Serializable;

/**
 * A friend section of the signed-in user: its id, name and how many friends it holds.
 */
public class ImContactGroupEntity implements Serializable {
    private String friendGroupId;
    private String friendGroupName;
    private String friendCount;

    public String getFriendGroupId() {
        return friendGroupId;
    }

    public void setFriendGroupId(String friendGroupId) {
        this.friendGroupId = friendGroupId;
    }

    public String getFriendGroupName() {
        return friendGroupName;
    }

    public void setFriendGroupName(String friendGroupName) {
        this.friendGroupName = friendGroupName;
    }

    public String getFriendCount() {
        return friendCount;
    }

    public void setFriendCount(String friendCount) {
        this.friendCount = friendCount;
    }
}
