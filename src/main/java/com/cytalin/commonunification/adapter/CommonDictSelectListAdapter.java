/*
 * Keeps DictEntity rows plus one selected value string; rows whose value equals it show the check
 * icon. Tapping a row stores that row's value and redraws the list, and getSelectedCategory scans
 * for the first match. Selection is by value, so entries sharing a value are all marked.
 */
package com.cytalin.commonunification.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.commonunification.R;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.unificationapilibrary.commonapi.entity.DictEntity;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Dictionary rows with one selected entry (marked); tapping a row selects it.
 */
public class CommonDictSelectListAdapter extends MyBaseAdapter<DictEntity> {
    /**
     * While null no row matches, because rows with a null value are skipped and a non-null value
     * never equals null.
     */
    private String selectedValue;

    public CommonDictSelectListAdapter(Context context) {
        super(context);
    }

    public void addData(Collection<DictEntity> data) {
        addData(new ArrayList<>(data));
    }

    /** Marks the entry whose value is dictValue. */
    public void setSelectedDict(String dictValue) {
        selectedValue = dictValue;
        notifyDataSetChanged();
    }

    /** The selected entry, or null when none is. */
    public DictEntity getSelectedCategory() {
        for (int i = 0; i < getCount(); i++) {
            DictEntity dict = getItem(i);
            if (dict.getValue() != null && dict.getValue().equals(selectedValue)) {
                return dict;
            }
        }
        return null;
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.common_dict_select_item, parent, false);
        }
        final DictEntity dict = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_dict_name)).setText(dict.getLabel());
        // INVISIBLE rather than GONE keeps the icon's space in the row.
        convertView.findViewById(R.id.iv_dict_selected).setVisibility(dict.getValue() != null && dict.getValue().equals(selectedValue) ? View.VISIBLE : View.INVISIBLE);
        // The listener is set again on every bind, so a recycled row selects the entry now at its
        // position, not the one it first showed.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedDict(dict.getValue());
            }
        });
        return convertView;
    }
}
