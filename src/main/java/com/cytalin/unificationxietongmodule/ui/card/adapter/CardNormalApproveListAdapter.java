/*
 * Shows each approval map as a card_detail_row_item row: the approver's userName as the title and
 * a status text as the description.
 */
package com.cytalin.unificationxietongmodule.ui.card.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.unificationxietongmodule.R;

import java.util.Map;

/** A card's approvers and where each approval stands. */
public class CardNormalApproveListAdapter extends MyBaseAdapter<Map<String, String>> {

    public CardNormalApproveListAdapter(Context context, String loginTokenInfo) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.card_detail_row_item, parent, false);
        }
        Map<String, String> item = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_row_title)).setText(item.get("userName"));
        ((TextView) convertView.findViewById(R.id.tv_row_desc)).setText("1".equals(item.get("approveStatus")) ? "已同意" : "2".equals(item.get("approveStatus")) ? "已驳回" : "待审批");
        return convertView;
    }
}
