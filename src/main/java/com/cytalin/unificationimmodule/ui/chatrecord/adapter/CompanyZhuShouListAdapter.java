/*
 * Lists the entries of an enterprise assistant message, one JSONObject per chat_key_value_item
 * row. The key column shows the item's title, falling back to its name, and the value column shows
 * the item's value.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.unificationimmodule.R;

import org.json.JSONObject;

/** The entries of an enterprise assistant's message (JSON items with a title and an h5Url). */
public class CompanyZhuShouListAdapter extends MyBaseAdapter<JSONObject> {
    private final String registryMessageType;

    public CompanyZhuShouListAdapter(Context context, String registryMessageType) {
        super(context);
        this.registryMessageType = registryMessageType;
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.chat_key_value_item, parent, false);
        }
        JSONObject item = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_key)).setText(item.optString("title", item.optString("name")));
        ((TextView) convertView.findViewById(R.id.tv_value)).setText(item.optString("value"));
        return convertView;
    }
}
