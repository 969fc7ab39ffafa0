package com.cytalin.unificationmanagement.library.customview.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Minimal PullToRefreshListView: a plain ListView so layouts and bindings can name it; the owner's full widget
 * replaces this file.
 */
public class PullToRefreshListView extends android.widget.ListView {
    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
