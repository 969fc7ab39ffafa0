/*
 * Holds an attendance group's id and name as plain public fields.
 */
package com.cytalin.unificationapilibrary.attendance.entity;

/** An attendance group. */
public class AttendanceGroupEntity {
    public String attendgroupId;
    public String attendgroupName;
}
