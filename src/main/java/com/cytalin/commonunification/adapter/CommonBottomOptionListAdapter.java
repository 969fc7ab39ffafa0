/*
 * Binds FunctionItem options to list rows, inflating common_bottom_option_item only when no row
 * can be reused and showing just each item's title.
 */
package com.cytalin.commonunification.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.commonunification.R;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.unificationmanagement.library.customview.FunctionItem;

/**
 * Rows of CommonBottomOptionDialog: one title per option.
 */
public class CommonBottomOptionListAdapter extends MyBaseAdapter<FunctionItem> {

    public CommonBottomOptionListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        // A null convertView means no recycled row is available, so the layout is inflated;
        // otherwise the old row is reused and its text overwritten.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.common_bottom_option_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_option_name)).setText(getItem(position).getTitle());
        return convertView;
    }
}
