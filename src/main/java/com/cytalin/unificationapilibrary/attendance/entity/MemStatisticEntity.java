package com.cytalin.unificationapilibrary.attendance.entity;

/** A member in a statistic: who, the check-in time of the day, or the month's counts. */
public class MemStatisticEntity {
    public String identityId;
    public String memberName;
    public String memberPhoto;
    public String dakaTime;
    public String attendanceDays;
    public String laterCount;
    public String earlyOutCount;
}
