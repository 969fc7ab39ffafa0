package com.cytalin.unificationmanagement.library.customview.treeview.entity;

import java.util.ArrayList;
import java.util.List;

/** A tree node: its children and whether they are shown. */
public class Node {
    private final List<Node> children = new ArrayList<>();
    private boolean expand;

    public List<Node> getChildren() {
        return children;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
