/*
 * Lets a RecyclerView grow to the full height of its items inside a scrolling parent by replacing
 * the height spec when it measures.
 */
package com.cytalin.unificationmanagement.library.customview;

import android.content.Context;
import android.util.AttributeSet;

/** A RecyclerView that shows all items when placed inside a ScrollView. */
public class RecycleViewForScrollView extends androidx.recyclerview.widget.RecyclerView {
    public RecycleViewForScrollView(Context context) {
        super(context);
    }

    public RecycleViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The size is shifted right by two because a MeasureSpec keeps its mode in the top two
        // bits.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
