/*
 * Lets swiping be turned off, after which pages change only when code sets them.
 */
package com.cytalin.unificationmanagement.library.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.cytalin.unificationmanagement.library.customview.viewpager.ViewPagerNoLimit;

/** A pager whose swiping can be switched off (setNoScroll(true)); pages change only from code then. */
public class NoScrollViewPagerNoLimit extends ViewPagerNoLimit {
    private boolean noScroll;

    public NoScrollViewPagerNoLimit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The && short-circuits, so while noScroll is set the pager's own drag handling never sees
        // the event and returning false lets touches reach the pages.
        return !noScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !noScroll && super.onInterceptTouchEvent(ev);
    }
}
