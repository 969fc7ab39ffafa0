/*
 * Keeps the rows in one internal list that subclasses reach through getItem and getList, and every
 * add or clear is followed by a full notifyDataSetChanged. Subclasses create the holders and fill
 * them in bindView. onBindViewHolder then sets click and long-click listeners on the row's root
 * view, which report to the listener when one is set.
 */
package com.cytalin.instantmessage.base.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the project's RecyclerView adapters: holds the rows and reports taps on a row's view to
 * the OnItemClickLitener.
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context mContext;
    protected LayoutInflater mInflater;
    /**
     * getList hands out this same list, so changing it directly skips the change notification.
     */
    private final List<T> list = new ArrayList<>();
    private OnItemClickLitener onItemClickLitener;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public BaseRecyclerViewAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to size-1.
     */
    public T getItem(int position) {
        return list.get(position);
    }

    public List<T> getList() {
        return list;
    }

    /**
     * A null list throws NullPointerException in addAll. Every add, even of a single row,
     * refreshes all rows.
     */
    public void addData(List<T> data) {
        list.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(T data) {
        list.add(data);
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /** Fills the row at position; the base class wires its taps. */
    public abstract void bindView(RecyclerView.ViewHolder holder, int position);

    /**
     * Listeners are set again on each bind, replacing the previous ones on a reused view.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        bindView(holder, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickLitener != null) {
                    // The position is read at tap time, not captured at bind time, so it follows
                    // rows that have moved since. It can be RecyclerView.NO_POSITION (-1) while
                    // the row is being removed.
                    onItemClickLitener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemClickLitener != null) {
                    onItemClickLitener.onItemLongClick(v, holder.getAdapterPosition());
                }
                // Returns true even without a listener, so the long press is consumed and does not
                // also fire a click.
                return true;
            }
        });
    }
}
