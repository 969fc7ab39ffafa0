package com.cytalin.unificationattendancemodule.ui.util;

import android.content.Context;

import com.cytalin.unificationapilibrary.user.db.dbservice.DbJsonService;

import java.util.UUID;

/** The patrol track's points (巡逻轨迹), one row each, in the app's database. */
public class XunluoTraceDbService<T> extends DbJsonService<T> {

    public XunluoTraceDbService(Context context, Class<T> type) {
        super(context, "xunluo_trace", type);
    }

    public void insert(T point) {
        save(UUID.randomUUID().toString(), null, point);
    }
}
