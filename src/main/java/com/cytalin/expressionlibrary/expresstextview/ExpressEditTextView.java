package com.cytalin.expressionlibrary.expresstextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The message input: an edit box that shows the expression codes of its text ("/微笑/") as their
 * pictures; getText() still holds the codes.
 */
public class ExpressEditTextView extends EditText {
    public ExpressEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Replaces the text, drawing its expression codes as pictures. */
    public void setSpanText(String text) {
        setText(ExpressSpans.of(getContext(), text, getTextSize()));
    }
}
