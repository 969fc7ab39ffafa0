package com.cytalin.expressionlibrary.expresstextview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A text view that shows the expression codes of its text ("/微笑/") as their pictures.
 */
public class ExpressTextView extends android.widget.TextView {
    public ExpressTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows text with its expression codes drawn as pictures. */
    public void setSpanText(String text) {
        setText(ExpressSpans.of(getContext(), text, getTextSize()));
    }
}
