package com.cytalin.unificationattendancemodule.ui.attendapply.activity;

/** 我发起的: the applications of list type "send". */
public class KaoQinApprovalMySendListActivity extends KaoQinApprovalListActivity {
    @Override
    protected String getListType() {
        return "send";
    }

    @Override
    protected String getListTitle() {
        return "我发起的";
    }
}
