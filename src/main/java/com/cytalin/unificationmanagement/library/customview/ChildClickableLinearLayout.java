package com.cytalin.unificationmanagement.library.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Minimal ChildClickableLinearLayout: a plain LinearLayout so layouts and bindings can name it; the owner's full widget
 * replaces this file.
 */
public class ChildClickableLinearLayout extends android.widget.LinearLayout {
    public ChildClickableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
