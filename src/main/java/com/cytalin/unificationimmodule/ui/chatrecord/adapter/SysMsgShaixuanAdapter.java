/*
 * Lists applications by name for the system-message filter, reusing the priority-item layout with
 * its colour circle and selection mark hidden.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.unificationapilibrary.application.entity.AppEntity;
import com.cytalin.unificationimmodule.R;

/**
 * The rows of the system-message filter list: each application by its name.
 */
public class SysMsgShaixuanAdapter extends MyBaseAdapter<AppEntity> {
    public SysMsgShaixuanAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The two marks are hidden only when a row is inflated; a recycled row keeps them
            // hidden, because nothing here shows them again.
            convertView = mInflater.inflate(R.layout.system_msg_priority_item, parent, false);
            convertView.findViewById(R.id.view_priority_circle).setVisibility(View.GONE);
            convertView.findViewById(R.id.iv_selected).setVisibility(View.GONE);
        }
        ((TextView) convertView.findViewById(R.id.tv_board_type)).setText(getItem(position).getApplicationName());
        return convertView;
    }
}
