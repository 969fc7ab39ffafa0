/*
 * Carries one check-in of a member's time axis; the check-in fields are public, while listItemType
 * is private and set through its accessor.
 */
package com.cytalin.unificationapilibrary.attendance.entity;

/** One check-in on a member's time axis. */
public class StatisticsAttendInfoEntity {
    public String dakaDate;
    public String dakaTime;
    public String dakaType;
    public String status;
    public String address;
    /**
     * Stays 0 until setListItemType is called.
     */
    private int listItemType;

    public int getListItemType() {
        return listItemType;
    }

    public void setListItemType(int listItemType) {
        this.listItemType = listItemType;
    }
}
