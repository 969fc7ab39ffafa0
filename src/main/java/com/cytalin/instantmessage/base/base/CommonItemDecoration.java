package com.cytalin.instantmessage.base.base;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Space around RecyclerView items, in pixels: horizontal and vertical gaps between items, then the
 * left, top, right and bottom margins of the list.
 */
public class CommonItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontal, vertical, left, top, right, bottom;

    public CommonItemDecoration(int horizontal, int vertical, int left, int top, int right, int bottom) {
        this.horizontal = horizontal;
        this.vertical = vertical;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(position == 0 ? left : horizontal / 2, top, right, vertical + bottom);
    }
}
