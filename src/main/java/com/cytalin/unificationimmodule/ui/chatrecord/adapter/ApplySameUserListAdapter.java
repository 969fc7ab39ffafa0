/*
 * Lists candidate users for a join request in card_detail_row_item rows, with the user name above
 * the mobile number. Each row is a map, and its "selected" value marks the chosen one.
 * getSelectedMap and convertToView both test that value against the string "1", so the selected
 * row in the list and the one returned agree.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.unificationimmodule.R;

import java.util.Map;

/** The people who may be the applicant of a join request (userName, mobile); the row whose "selected" is "1" is the picked one. */
public class ApplySameUserListAdapter extends MyBaseAdapter<Map<String, Object>> {
    private final String applyType;

    public ApplySameUserListAdapter(Context context, String applyType) {
        super(context);
        this.applyType = applyType;
    }

    /** The picked row, or null. */
    public Map<String, Object> getSelectedMap() {
        // Returns the first match when several rows are marked; a value of the Integer 1 rather
        // than the string "1" does not match.
        for (Map<String, Object> row : list) {
            if ("1".equals(row.get("selected"))) {
                return row;
            }
        }
        return null;
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.card_detail_row_item, parent, false);
        }
        Map<String, Object> row = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_row_title)).setText(String.valueOf(row.get("userName")));
        ((TextView) convertView.findViewById(R.id.tv_row_desc)).setText(row.get("mobile") == null ? "" : String.valueOf(row.get("mobile")));
        // Sets the selected state on each bind, which also clears it on recycled rows.
        convertView.setSelected("1".equals(row.get("selected")));
        return convertView;
    }
}
