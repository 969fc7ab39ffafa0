package com.cytalin.unificationattendancemodule.ui.attendapply.adapter;

import android.content.Context;

import com.cytalin.commonunification.adapter.CommonDictSelectListAdapter;
import com.cytalin.unificationapilibrary.commonapi.entity.DictEntity;

/** The approval statuses to filter by; tapping a cell selects it (one at a time). */
public class ApplyStatusListAdapter extends CommonDictSelectListAdapter {
    public ApplyStatusListAdapter(Context context) {
        super(context);
    }

    public void addData(DictEntity item) {
        list.add(item);
        notifyDataSetChanged();
    }

    public DictEntity getSelectedDict() {
        return getSelectedCategory();
    }
}
