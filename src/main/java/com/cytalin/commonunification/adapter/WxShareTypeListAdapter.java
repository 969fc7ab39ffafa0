/*
 * Binds share-target maps to rows: each row shows the map's shareTypeName text and an icon found
 * by name among this module's drawables.
 */
package com.cytalin.commonunification.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.commonunification.R;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.ResourceUtil;

import java.util.Map;

/**
 * Share targets of WXshareDialog: each item holds "shareTypeName" and "shareTypeIcon" (a drawable
 * name).
 */
public class WxShareTypeListAdapter extends MyBaseAdapter<Map<String, String>> {

    public WxShareTypeListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.wx_share_type_item, parent, false);
        }
        // The icon value is a drawable resource name, resolved by ResourceUtil against R.drawable
        // rather than stored as an id, so each item can be plain strings.
        Map<String, String> item = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_share_type_name)).setText(item.get("shareTypeName"));
        ((ImageView) convertView.findViewById(R.id.iv_share_type_icon)).setImageResource(ResourceUtil.getResourceIdByName(R.drawable.class, item.get("shareTypeIcon")));
        return convertView;
    }
}
