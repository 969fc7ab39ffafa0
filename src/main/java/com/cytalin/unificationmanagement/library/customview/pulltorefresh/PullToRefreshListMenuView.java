package com.cytalin.unificationmanagement.library.customview.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Minimal PullToRefreshListMenuView: a plain ListView so layouts and bindings can name it; the owner's full widget
 * replaces this file.
 */
public class PullToRefreshListMenuView extends android.widget.ListView {
    public PullToRefreshListMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
