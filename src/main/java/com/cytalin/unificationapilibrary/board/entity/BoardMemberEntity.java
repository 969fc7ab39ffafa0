/*
 * Holds one board member as read-only data: every field is private and has only a getter, so its
 * values stay as they were when the object was built.
 */
package com.cytalin.unificationapilibrary.board.entity;

import java.io.Serializable;

/** A member of a board: who, and as what ("1" manager, "2" member). */
public class BoardMemberEntity implements Serializable {
    private String boardId;
    private String identityId;
    private String userId;
    private String userName;
    private String userPhoto;
    /**
     * Kept as a String, so compare it with "1" or "2" using equals rather than as a number.
     */
    private String memberType;

    public String getBoardId() {
        return boardId;
    }

    public String getIdentityId() {
        return identityId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public String getMemberType() {
        return memberType;
    }
}
