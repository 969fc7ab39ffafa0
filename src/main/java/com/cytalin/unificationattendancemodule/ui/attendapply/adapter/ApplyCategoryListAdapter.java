/*
 * Lists the application kinds and lets one be ticked, keyed by definitionId rather than by
 * position. A tap stores that cell's definitionId and redraws; the selected hook then places the
 * tick, and getSelectedDict maps the stored id back to a kind.
 */
package com.cytalin.unificationattendancemodule.ui.attendapply.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cytalin.unificationapilibrary.attendance.entity.AttendApplyType;

/** The kinds of application to filter by; tapping a cell selects it (one at a time). */
public class ApplyCategoryListAdapter extends AttendApplyTypeListAdapter {
    /**
     * definitionId of the ticked kind, matched with equals; null means none is ticked, and a kind
     * whose id is null can never be ticked.
     */
    private String selectedId;

    public ApplyCategoryListAdapter(Context context) {
        // Passes no login, so the inherited loginTokenInfo is null.
        super(context, null);
    }

    public void setSelectedDict(String definitionId) {
        selectedId = definitionId;
        // Redraws every cell so the old tick goes and the new one appears.
        notifyDataSetChanged();
    }

    /** The selected kind, or null. */
    public AttendApplyType getSelectedDict() {
        // Returns the first kind with that id, or null when none matches, for example before any
        // tap.
        for (AttendApplyType item : list) {
            if (item.getDefinitionId() != null && item.getDefinitionId().equals(selectedId)) {
                return item;
            }
        }
        return null;
    }

    @Override
    protected boolean selected(AttendApplyType item) {
        return item.getDefinitionId() != null && item.getDefinitionId().equals(selectedId);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        final AttendApplyType item = getItem(position);
        View view = super.convertToView(position, convertView, parent);
        // Set on every bind because a recycled cell still carries the listener of the kind it
        // showed before.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedDict(item.getDefinitionId());
            }
        });
        return view;
    }
}
