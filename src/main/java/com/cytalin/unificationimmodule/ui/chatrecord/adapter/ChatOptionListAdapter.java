/*
 * Fills the chat's option grid with chat_option_grid_item cells, each showing the icon resource
 * and title of one FunctionItem.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationmanagement.library.customview.FunctionItem;

/** The chat's option grid (picture, camera, file, location, calls, ...): an icon over a title. */
public class ChatOptionListAdapter extends MyBaseAdapter<FunctionItem> {
    public ChatOptionListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Cells are inflated once and then reused, and both fields are reset on every bind.
            convertView = mInflater.inflate(R.layout.chat_option_grid_item, parent, false);
        }
        FunctionItem item = getItem(position);
        ((ImageView) convertView.findViewById(R.id.iv_option_icon)).setImageResource(item.getIcon());
        ((TextView) convertView.findViewById(R.id.tv_option_title)).setText(item.getTitle());
        return convertView;
    }
}
