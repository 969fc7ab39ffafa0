package com.cytalin.expressionlibrary.expresstextview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Minimal ExpressTextView: a plain TextView so layouts and bindings can name it; the owner's full widget
 * replaces this file.
 */
public class ExpressTextView extends android.widget.TextView {
    public ExpressTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
