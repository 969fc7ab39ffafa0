/*
 * Gives the approval form from ApprovalBaseActivity its title, 请假申请, and nothing more.
 */
package com.cytalin.unificationattendancemodule.ui.attendapply.activity;

/** 请假申请. */
public class ApprovalLeave_Activity extends ApprovalBaseActivity {
    @Override
    protected String getFormTitle() {
        return "请假申请";
    }
}
