package com.cytalin.unificationapilibrary.attendance.entity;

import java.util.List;

/** A member's attendance over a day or month: the group and the check-ins in time order. */
public class StatisticsAttendInfoDataEntity {
    private AttendanceGroupEntity attendgroup;
    private List<StatisticsAttendInfoEntity> timeAxisList;

    public AttendanceGroupEntity getAttendgroup() {
        return attendgroup;
    }

    public List<StatisticsAttendInfoEntity> getTimeAxisList() {
        return timeAxisList;
    }
}
