package com.cytalin.unificationmanagement.library.customview.titleleftview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Minimal NewTitleLeftView: a plain LinearLayout so layouts and bindings can name it; the owner's full widget
 * replaces this file.
 */
public class NewTitleLeftView extends android.widget.LinearLayout {
    public NewTitleLeftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
