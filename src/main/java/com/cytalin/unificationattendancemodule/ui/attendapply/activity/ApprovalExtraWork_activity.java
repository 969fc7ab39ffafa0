/*
 * Gives the approval form from ApprovalBaseActivity its title, 加班申请, and nothing more.
 */
package com.cytalin.unificationattendancemodule.ui.attendapply.activity;

/** 加班申请. */
public class ApprovalExtraWork_activity extends ApprovalBaseActivity {
    @Override
    protected String getFormTitle() {
        return "加班申请";
    }
}
