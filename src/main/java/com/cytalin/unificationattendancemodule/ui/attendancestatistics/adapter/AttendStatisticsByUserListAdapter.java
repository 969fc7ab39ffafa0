/*
 * Renders each check-in record as one text row in the shared dictionary-item layout: an on- or
 * off-duty label, then the time, state and address separated by spaces.
 */
package com.cytalin.unificationattendancemodule.ui.attendancestatistics.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.unificationapilibrary.attendance.entity.StatisticsAttendInfoEntity;
import com.cytalin.unificationattendancemodule.R;

/** A member's check-ins on the time axis: on/off duty, time, state, place. */
public class AttendStatisticsByUserListAdapter extends MyBaseAdapter<StatisticsAttendInfoEntity> {
    public AttendStatisticsByUserListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is given. The selection mark is hidden once at that
        // point, and recycled rows keep it hidden.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.common_dict_select_item, parent, false);
            convertView.findViewById(R.id.iv_dict_selected).setVisibility(View.GONE);
        }
        // A dakaType of "1" selects the on-duty label and any other value, null included, selects
        // the off-duty one; calling equals on the constant means a null type needs no check.
        StatisticsAttendInfoEntity e = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_dict_name)).setText(("1".equals(e.dakaType) ? "上班 " : "下班 ") + e.dakaTime + " " + e.status + " " + e.address);
        return convertView;
    }
}
