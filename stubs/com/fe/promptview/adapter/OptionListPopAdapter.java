/*
 * Stand-in for com.fe.promptview.adapter.OptionListPopAdapter (promptview library, served by no
 * registry): the option chips of OptionPopDialog, one title per FunctionItem.
 */
package com.fe.promptview.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytalin.instantmessage.base.base.BaseRecyclerViewAdapter;
import com.cytalin.unificationmanagement.library.customview.FunctionItem;

public class OptionListPopAdapter extends BaseRecyclerViewAdapter<FunctionItem> {

    public OptionListPopAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(mContext);
        view.setPadding(24, 12, 24, 12);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(getItem(position).getTitle());
    }
}
