package com.cytalin.unificationattendancemodule.ui.attendapply.activity;

/** 我已审批: the applications of list type "done". */
public class KaoQinApprovalMyDoneListActivity extends KaoQinApprovalListActivity {
    @Override
    protected String getListType() {
        return "done";
    }

    @Override
    protected String getListTitle() {
        return "我已审批";
    }
}
