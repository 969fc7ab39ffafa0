/*
 * Replaces the height spec with a large AT_MOST bound when it measures, so the list measures all
 * its rows instead of fitting its parent.
 */
package com.cytalin.unificationmanagement.library.customview.SwipeMenuListview;

import android.content.Context;
import android.util.AttributeSet;

/** A SwipeMenuListView that shows all rows when placed inside a ScrollView. */
public class SwipeMenuListViewForScrollView extends SwipeMenuListView {
    public SwipeMenuListViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
