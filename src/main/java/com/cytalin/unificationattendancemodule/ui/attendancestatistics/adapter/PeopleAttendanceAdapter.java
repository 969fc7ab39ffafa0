/*
 * Renders each member as one text row in the shared dictionary-item layout: the name, followed by
 * the check-in time when there is one.
 */
package com.cytalin.unificationattendancemodule.ui.attendancestatistics.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.unificationapilibrary.attendance.entity.MemStatisticEntity;
import com.cytalin.unificationattendancemodule.R;

/** Members, one row each: name and the check-in time of the day. */
public class PeopleAttendanceAdapter extends MyBaseAdapter<MemStatisticEntity> {
    public PeopleAttendanceAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        // Inflates only for a fresh row and hides the selection mark there; recycled rows already
        // have it hidden.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.common_dict_select_item, parent, false);
            convertView.findViewById(R.id.iv_dict_selected).setVisibility(View.GONE);
        }
        // A null dakaTime leaves just the member name; otherwise a space and the time follow the
        // name.
        MemStatisticEntity m = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_dict_name)).setText(m.memberName + (m.dakaTime != null ? " " + m.dakaTime : ""));
        return convertView;
    }
}
