package com.cytalin.unificationmanagement.library.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Minimal ListViewForScrollView: a plain ListView so layouts and bindings can name it; the owner's full widget
 * replaces this file.
 */
public class ListViewForScrollView extends android.widget.ListView {
    public ListViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
