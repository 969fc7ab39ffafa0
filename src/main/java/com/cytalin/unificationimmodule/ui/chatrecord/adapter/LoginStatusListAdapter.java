/*
 * Shows a list of label-and-value rows, one per map in the adapter's data, each map carrying a
 * "key" and a "value" entry.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.unificationimmodule.R;

import java.util.Map;

/** Rows of "key: value" (maps with "key" and "value"), as in a login notice or a business's details. */
@SuppressWarnings("rawtypes")
public class LoginStatusListAdapter extends MyBaseAdapter {
    public LoginStatusListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        // A view is inflated only when there is none to reuse, so a recycled row is refilled with
        // new text in place.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.chat_key_value_item, parent, false);
        }
        // Each item must be a Map; a null "value" shows as an empty string rather than the text
        // "null".
        Map item = (Map) getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_key)).setText(String.valueOf(item.get("key")));
        ((TextView) convertView.findViewById(R.id.tv_value)).setText(item.get("value") == null ? "" : String.valueOf(item.get("value")));
        return convertView;
    }
}
