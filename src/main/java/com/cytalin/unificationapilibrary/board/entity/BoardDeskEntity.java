package com.cytalin.unificationapilibrary.board.entity;

import java.io.Serializable;
import java.util.List;

/** A desk of the user and the boards on it. */
public class BoardDeskEntity implements Serializable {
    private String deskId;
    private String deskName;
    private List<BoardEntity> boardList;

    public String getDeskId() {
        return deskId;
    }

    public String getDeskName() {
        return deskName;
    }

    public List<BoardEntity> getBoardList() {
        return boardList;
    }
}
