/*
 * Draws each application kind into the shared dictionary-select cell, with the text taken from
 * label and the tick shown when selected is true. The two hooks are what subclasses change; here
 * each kind shows its definitionName and none is ticked.
 */
package com.cytalin.unificationattendancemodule.ui.attendapply.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.unificationapilibrary.attendance.entity.AttendApplyType;
import com.cytalin.unificationattendancemodule.R;

import java.util.ArrayList;
import java.util.Collection;

/** The kinds of application, one cell each, by name. */
public class AttendApplyTypeListAdapter extends MyBaseAdapter<AttendApplyType> {
    /**
     * Stored for subclasses; this class never reads it.
     */
    protected String loginTokenInfo;

    public AttendApplyTypeListAdapter(Context context, String loginTokenInfo) {
        super(context);
        this.loginTokenInfo = loginTokenInfo;
    }

    public void addData(Collection<AttendApplyType> data) {
        addData(new ArrayList<>(data));
    }

    public void addData(AttendApplyType item) {
        list.add(item);
        notifyDataSetChanged();
    }

    /**
     * Text shown for a kind; a subclass may override it.
     */
    protected String label(AttendApplyType item) {
        return item.getDefinitionName();
    }

    protected boolean selected(AttendApplyType item) {
        // Base rule is no tick, so the icon is hidden in every cell.
        return false;
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        // Inflates only when there is no cell to reuse; a reused cell has both its name and its
        // tick rewritten below.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.common_dict_select_item, parent, false);
        }
        AttendApplyType item = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_dict_name)).setText(label(item));
        // INVISIBLE keeps the icon's space, so the names line up whether a cell is ticked or not.
        convertView.findViewById(R.id.iv_dict_selected).setVisibility(selected(item) ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
