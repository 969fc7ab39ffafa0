/*
 * Gives the approval form from ApprovalBaseActivity its title, 销假申请, and nothing more.
 */
package com.cytalin.unificationattendancemodule.ui.attendapply.activity;

/** 销假申请. */
public class ApprovalXiaojiaActivity extends ApprovalBaseActivity {
    @Override
    protected String getFormTitle() {
        return "销假申请";
    }
}
