/*
 * Gives the approval form from ApprovalBaseActivity its title, 外出申请, and nothing more.
 */
package com.cytalin.unificationattendancemodule.ui.attendapply.activity;

/** 外出申请. */
public class ApprovalOutActivity extends ApprovalBaseActivity {
    @Override
    protected String getFormTitle() {
        return "外出申请";
    }
}
