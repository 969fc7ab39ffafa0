package com.cytalin.unificationapilibrary.im.record.entity;

import com.cytalin.unificationmanagement.library.customview.customtab.listener.CustomTabEntity;

/** A tab of session states: its title and the sessionStatus it lists ("0" open, "1" done). */
public class RecordStatusTab implements CustomTabEntity {
    private String tabTitle;
    private String recordStatus;

    @Override
    public String getTabTitle() {
        return tabTitle;
    }

    public void setTabTitle(String tabTitle) {
        this.tabTitle = tabTitle;
    }

    public String getRecordStatus() {
        return recordStatus;
    }

    public void setRecordStatus(String recordStatus) {
        this.recordStatus = recordStatus;
    }
}
