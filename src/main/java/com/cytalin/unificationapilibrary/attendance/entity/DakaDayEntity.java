package com.cytalin.unificationapilibrary.attendance.entity;

import java.util.List;

/** One member's check-in day: the group's rules (times, place, range) and the day's check-ins and field signs. */
public class DakaDayEntity {
    public String memberName;
    public String attendgroupName;
    public String workTime;
    public String offWorkTime;
    public String address;
    public String locationLat;
    public String locationLon;
    public String range;
    public List<DakaRecord> records;
    public List<DakaRecord> signs;

    /** One check-in or field sign. */
    public static class DakaRecord {
        public String dakaDate;
        public String dakaTime;
        public String dakaType;
        public String status;
        public String address;
        public String remark;
    }
}
