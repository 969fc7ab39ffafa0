/*
 * Gives the approval form from ApprovalBaseActivity its title, 出差申请, and nothing more.
 */
package com.cytalin.unificationattendancemodule.ui.attendapply.activity;

/** 出差申请. */
public class ApprovalBussinessTripActivity extends ApprovalBaseActivity {
    @Override
    protected String getFormTitle() {
        return "出差申请";
    }
}
