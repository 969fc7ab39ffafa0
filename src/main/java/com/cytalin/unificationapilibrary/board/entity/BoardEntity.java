/*
 * Holds a work board as read-only data: its id, its name, the deskId that matches a desk's id, and
 * memberType. It is Serializable.
 */
package com.cytalin.unificationapilibrary.board.entity;

import java.io.Serializable;

/** A work board and the desk it sits on. */
public class BoardEntity implements Serializable {
    private String boardId;
    private String boardName;
    private String deskId;
    private String memberType;

    public String getBoardId() {
        return boardId;
    }

    public String getBoardName() {
        return boardName;
    }

    public String getDeskId() {
        return deskId;
    }

    public String getMemberType() {
        return memberType;
    }
}
