package com.cytalin.unificationmanagement.library.customview.titleleftview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Minimal NewTitleView: a plain LinearLayout so layouts and bindings can name it; the owner's full widget
 * replaces this file.
 */
public class NewTitleView extends android.widget.LinearLayout {
    public NewTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
