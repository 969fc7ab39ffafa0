/*
 * Renders each application as a single line of text in the dictionary-select cell, with the tick
 * removed.
 */
package com.cytalin.unificationattendancemodule.ui.attendapply.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.unificationapilibrary.attendance.entity.ApprovalEntity;
import com.cytalin.unificationattendancemodule.R;

/** Applications, one row each: kind, applicant, times and status. */
public class KaoQinApprovalListAdapter extends MyBaseAdapter<ApprovalEntity> {
    public KaoQinApprovalListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.common_dict_select_item, parent, false);
            // Hiding the tick once, when the cell is inflated, is enough: nothing here shows it
            // again, so recycled cells keep it hidden.
            convertView.findViewById(R.id.iv_dict_selected).setVisibility(View.GONE);
        }
        ApprovalEntity a = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_dict_name)).setText(a.applyUserName + " " + a.definitionName + " "
                + a.startTime + "~" + a.endTime + " " + a.approvalStatusName);
        return convertView;
    }
}
