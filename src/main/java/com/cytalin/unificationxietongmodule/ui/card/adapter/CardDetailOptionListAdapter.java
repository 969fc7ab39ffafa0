/*
 * Shows each FunctionItem as a centered TextView in a RecyclerView, its title as text and its icon
 * drawn above the text.
 */
package com.cytalin.unificationxietongmodule.ui.card.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytalin.instantmessage.base.base.BaseRecyclerViewAdapter;
import com.cytalin.unificationmanagement.library.customview.FunctionItem;

/** The action buttons of a card, in a row: each its icon over its name. */
public class CardDetailOptionListAdapter extends BaseRecyclerViewAdapter<FunctionItem> {

    public CardDetailOptionListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView button = new TextView(mContext);
        button.setGravity(Gravity.CENTER);
        // Padding values are pixels: 24 left and right, 12 top and bottom.
        button.setPadding(24, 12, 24, 12);
        return new RecyclerView.ViewHolder(button) { };
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        TextView button = (TextView) holder.itemView;
        button.setText(getItem(position).getTitle());
        // getIcon is used as a drawable resource id; 0 for the other three sides means no drawable
        // there.
        button.setCompoundDrawablesWithIntrinsicBounds(0, getItem(position).getIcon(), 0, 0);
    }
}
