package com.cytalin.unificationapilibrary.attendance.entity;

/** One attendance application: its kind, applicant, times, reason and approval status. */
public class ApprovalEntity {
    public String approvalId;
    public String definitionId;
    public String definitionName;
    public String applyUserName;
    public String startTime;
    public String endTime;
    public String reason;
    public String approvalStatus;
    public String approvalStatusName;
}
