/*
 * Shows each step map as a card_detail_row_item row, with nodeName as the title and userName as
 * the description.
 */
package com.cytalin.unificationxietongmodule.ui.card.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.unificationxietongmodule.R;
import com.cytalin.unificationapilibrary.card.entity.CardInfo;
import java.util.Map;

/** The steps of a card's scene instance: the node, and who handled it. */
public class ApplyCardInstantTraceListAdapter extends MyBaseAdapter<Map<String, String>> {
    private CardInfo cardInfo;

    public void setCardInfo(CardInfo cardInfo) {
        this.cardInfo = cardInfo;
    }

    public ApplyCardInstantTraceListAdapter(Context context, String loginTokenInfo) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        // Rows are reused when recycled; only their two texts are set again.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.card_detail_row_item, parent, false);
        }
        // A map lacking either key yields null from get, and the TextView then shows no text for
        // it.
        Map<String, String> item = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_row_title)).setText(item.get("nodeName"));
        ((TextView) convertView.findViewById(R.id.tv_row_desc)).setText(item.get("userName"));
        return convertView;
    }
}
