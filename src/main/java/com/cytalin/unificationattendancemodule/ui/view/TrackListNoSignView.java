package com.cytalin.unificationattendancemodule.ui.view;

import android.content.Context;

import com.cytalin.unificationapilibrary.attendance.entity.TrackByTeamDataEntity;

/** The members who have not signed on the date, by name. */
public class TrackListNoSignView extends TrackListNewSignView {
    public TrackListNoSignView(Context context) {
        super(context);
    }

    @Override
    protected String row(TrackByTeamDataEntity.SigninList item) {
        return item.memberName;
    }

    @Override
    protected void onItem(TrackByTeamDataEntity.SigninList item) {
    }
}
