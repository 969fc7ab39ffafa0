package com.cytalin.unificationmanagement.library.customview;

import android.content.Context;
import android.util.AttributeSet;

/** A LinearLayout whose children can be made not to receive touches (then the layout takes them). */
public class ChildClickableLinearLayout extends android.widget.LinearLayout {
    public ChildClickableLinearLayout(Context context) {
        super(context);
    }

    public ChildClickableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean childClickable = true;

    public void setChildClickable(boolean clickable) {
        childClickable = clickable;
    }

    @Override
    public boolean onInterceptTouchEvent(android.view.MotionEvent ev) {
        return !childClickable || super.onInterceptTouchEvent(ev);
    }
}
