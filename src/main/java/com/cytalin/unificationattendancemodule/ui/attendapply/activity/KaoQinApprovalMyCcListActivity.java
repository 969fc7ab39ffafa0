package com.cytalin.unificationattendancemodule.ui.attendapply.activity;

/** 抄送我的: the applications of list type "cc". */
public class KaoQinApprovalMyCcListActivity extends KaoQinApprovalListActivity {
    @Override
    protected String getListType() {
        return "cc";
    }

    @Override
    protected String getListTitle() {
        return "抄送我的";
    }
}
