package com.cytalin.unificationapilibrary.attendance.entity;

import java.util.List;

/** The members in one state on one day. */
public class DayInfoDataEntity {
    private List<MemStatisticEntity> memberList;

    public List<MemStatisticEntity> getMemberList() {
        return memberList;
    }
}
