/*
 * Adapts a list of Member items into rows of card_detail_row_item, with each member's user name as
 * the row title and its user type name as the description, reusing recycled rows when the list
 * offers them.
 */
package com.cytalin.modulebridgelibrary.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.commonunification.utils.BridgeDataEntity;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.modulebridgelibrary.R;
import com.cytalin.unificationapilibrary.card.entity.Member;

/** The people of a card (or business) who have no chat with the user yet: name and kind. */
public class CardMemberListAdapter extends MyBaseAdapter<Member> {
    private final BridgeDataEntity bridgeData;

    public CardMemberListAdapter(Context context, BridgeDataEntity bridgeData) {
        super(context);
        this.bridgeData = bridgeData;
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        // Only an empty slot gets a new row; it is inflated against parent without attaching, so
        // the list can lay it out and add it itself.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.card_detail_row_item, parent, false);
        }
        Member item = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_row_title)).setText(item.getUserName());
        ((TextView) convertView.findViewById(R.id.tv_row_desc)).setText(item.getUserTypeName());
        return convertView;
    }
}
