package com.cytalin.unificationmanagement.library.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Minimal GridViewForScrollView: a plain GridView so layouts and bindings can name it; the owner's full widget
 * replaces this file.
 */
public class GridViewForScrollView extends android.widget.GridView {
    public GridViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
