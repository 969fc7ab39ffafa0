/*
 * Lays out every row at full height so an enclosing ScrollView does the scrolling.
 */
package com.cytalin.unificationmanagement.library.customview;

import android.content.Context;
import android.util.AttributeSet;

/** A ListView that shows all rows when placed inside a ScrollView. */
public class ListViewForScrollView extends android.widget.ListView {
    public ListViewForScrollView(Context context) {
        super(context);
    }

    public ListViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold. With AT_MOST, the
        // list measures all its rows instead of only the visible ones.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
