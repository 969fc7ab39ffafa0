/*
 * Wraps a MyScrollView in the PullToRefreshBase frame and decides from its scroll offset whether a
 * pull may start at either end. While built is set, children declared in the layout file are
 * placed inside the scroll view.
 */
package com.cytalin.unificationmanagement.library.customview.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class PullToRefreshScrollView extends PullToRefreshBase<MyScrollView> {
    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected MyScrollView createRefreshableView(Context context, AttributeSet attrs) {
        return new MyScrollView(context, null);
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        MyScrollView v = getRefreshableView();
        // With no child a pull from the end is allowed. Otherwise the visible bottom must reach
        // the first child's height: scrollY 300 plus height 500 gives 800, which meets a child of
        // height 800.
        return v.getChildCount() == 0 || v.getScrollY() + v.getHeight() >= v.getChildAt(0).getHeight();
    }

    /** Children from the layout file go into the scroll view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (built) {
            getRefreshableView().addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }
}
