package com.cytalin.unificationmanagement.library.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Minimal LeftTxtRightIconView: a plain LinearLayout so layouts and bindings can name it; the owner's full widget
 * replaces this file.
 */
public class LeftTxtRightIconView extends android.widget.LinearLayout {
    public LeftTxtRightIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
