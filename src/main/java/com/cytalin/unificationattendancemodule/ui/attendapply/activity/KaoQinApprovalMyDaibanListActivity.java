package com.cytalin.unificationattendancemodule.ui.attendapply.activity;

/** 待我审批: the applications of list type "daiban". */
public class KaoQinApprovalMyDaibanListActivity extends KaoQinApprovalListActivity {
    @Override
    protected String getListType() {
        return "daiban";
    }

    @Override
    protected String getListTitle() {
        return "待我审批";
    }
}
