/*
 * Rows live in one mutable list; each mutator edits it and then calls notifyDataSetChanged so the
 * attached view redraws. Item ids are the row positions, so an id shifts when rows are inserted or
 * removed before it.
 */
package com.cytalin.instantmessage.base.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/** Base of the list adapters: holds the rows, subclasses build each row in convertToView. */
public abstract class MyBaseAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<T> list = new ArrayList<>();

    public MyBaseAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Returns the live list itself, so changes made through it skip notifyDataSetChanged.
     */
    public List<T> getList() {
        return list;
    }

    /**
     * A null list adds nothing but still notifies.
     */
    public void addData(List<T> data) {
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertToView(position, convertView, parent);
    }

    public abstract View convertToView(int position, View convertView, ViewGroup parent);

    public void addData(T data) {
        list.add(data);
        notifyDataSetChanged();
    }

    /**
     * The index must lie in 0..size, else addAll throws; with 3 rows, index 3 appends.
     */
    public void addData(int index, List<T> data) {
        if (data != null) {
            list.addAll(index, data);
        }
        notifyDataSetChanged();
    }

    public void setData(int index, T data) {
        list.set(index, data);
        notifyDataSetChanged();
    }

    /**
     * Removes only the first row equal to data; an absent row changes nothing but still notifies.
     */
    public void deleteObj(T data) {
        list.remove(data);
        notifyDataSetChanged();
    }

    /**
     * Copies into an ArrayList so the List overload handles it.
     */
    public void addData(java.util.Collection<T> data) {
        addData(new ArrayList<>(data));
    }
}
