/*
 * Flattens a tree of Node roots into the rows a ListView shows. Each notifyDataSetChanged rebuilds
 * the visible list depth-first from mRoots and takes a node's children only when that node is
 * expanded. The click listener set on the given ListView flips a tapped node's flag and then
 * rebuilds. Subclasses build each row in getConvertView.
 */
package com.cytalin.unificationmanagement.library.customview.treeview.viewadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.cytalin.unificationmanagement.library.customview.treeview.entity.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a tree in a ListView: the visible nodes are the roots and the children of expanded nodes;
 * a tap on a node with children opens or closes it.
 */
public abstract class TreeListViewAdapter extends BaseAdapter {
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<Node> mRoots = new ArrayList<>();
    /**
     * Only notifyDataSetChanged fills this list, so getCount stays 0 until that call is made after
     * mRoots is set.
     */
    private final List<Node> visible = new ArrayList<>();

    public TreeListViewAdapter(ListView mTree, Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        mTree.setOnItemClickListener((parent, view, position, id) -> {
            Node node = visible.get(position);
            // A tap on a leaf changes nothing, so the list is rebuilt only when rows can appear or
            // disappear.
            if (!node.getChildren().isEmpty()) {
                node.setExpand(!node.isExpand());
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public void notifyDataSetChanged() {
        visible.clear();
        addVisible(mRoots);
        super.notifyDataSetChanged();
    }

    /**
     * Visits each parent before its children. Roots A (expanded, with children B and C) and D give
     * the rows A, B, C, D.
     */
    private void addVisible(List<Node> nodes) {
        for (Node node : nodes) {
            visible.add(node);
            if (node.isExpand()) {
                addVisible(node.getChildren());
            }
        }
    }

    public abstract View getConvertView(Node node, int position, View convertView, ViewGroup parent);

    @Override
    public int getCount() {
        return visible.size();
    }

    @Override
    public Object getItem(int position) {
        return visible.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getConvertView(visible.get(position), position, convertView, parent);
    }
}
