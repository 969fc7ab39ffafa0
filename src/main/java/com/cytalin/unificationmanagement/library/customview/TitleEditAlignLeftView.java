/*
 * Builds a horizontal row in code: a title label read from the titleText attribute, then an
 * EditText that fills the remaining width. getText returns what was typed.
 */
package com.cytalin.unificationmanagement.library.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.unificationmanagement.library.R;

/** A form row: title on the left (attr titleText) and an input field after it. */
public class TitleEditAlignLeftView extends LinearLayout {
    private final EditText editText;

    public TitleEditAlignLeftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(context);
        android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleView);
        title.setText(a.getString(R.styleable.TitleView_titleText));
        a.recycle();
        editText = new EditText(context);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Width 0 with weight 1 makes the field take whatever space the title leaves.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    /**
     * Returns an empty string, not null, when nothing is typed.
     */
    public String getText() {
        return editText.getText().toString();
    }
}
