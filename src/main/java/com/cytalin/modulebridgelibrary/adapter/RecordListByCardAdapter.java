/*
 * Adapts a list of ImRecord items into card_detail_row_item rows, the layout CardMemberListAdapter
 * also uses. Each row shows the session name as its title and the latest content as its
 * description.
 */
package com.cytalin.modulebridgelibrary.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.modulebridgelibrary.R;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecord;

/** The chat sessions of a card: the session, and its last message. */
public class RecordListByCardAdapter extends MyBaseAdapter<ImRecord> {

    public RecordListByCardAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        // A recycled row is refilled as it is; both text views are overwritten on every call, so
        // no old values remain.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.card_detail_row_item, parent, false);
        }
        ImRecord item = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_row_title)).setText(item.getSessionName());
        ((TextView) convertView.findViewById(R.id.tv_row_desc)).setText(item.getLastestContent());
        return convertView;
    }
}
