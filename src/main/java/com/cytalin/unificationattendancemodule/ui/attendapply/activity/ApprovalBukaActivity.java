/*
 * Gives the approval form from ApprovalBaseActivity its title, 补卡申请, and nothing more.
 */
package com.cytalin.unificationattendancemodule.ui.attendapply.activity;

/** 补卡申请. */
public class ApprovalBukaActivity extends ApprovalBaseActivity {
    @Override
    protected String getFormTitle() {
        return "补卡申请";
    }
}
