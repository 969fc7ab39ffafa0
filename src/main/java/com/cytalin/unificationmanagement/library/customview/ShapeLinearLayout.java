package com.cytalin.unificationmanagement.library.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Minimal ShapeLinearLayout: a plain LinearLayout so layouts and bindings can name it; the owner's full widget
 * replaces this file.
 */
public class ShapeLinearLayout extends android.widget.LinearLayout {
    public ShapeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
