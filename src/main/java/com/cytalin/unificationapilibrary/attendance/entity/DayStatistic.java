package com.cytalin.unificationapilibrary.attendance.entity;

/** A day's head counts of an attendance group, by state. */
public class DayStatistic {
    public String totalCount;
    public String attendanceCount;
    public String attendanceOutCount;
    public String laterCount;
    public String earlyOutCount;
    public String leaveCount;
    public String kuangCount;
    public String outCount;
    public String signCount;
    public String tripCount;
    public String queCount;
}
