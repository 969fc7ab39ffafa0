/*
 * Lays out a label read from the titleText attribute with a down arrow to its right, in the
 * horizontal default orientation. setTextData and getTextString replace and read the label.
 */
package com.cytalin.unificationmanagement.library.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.unificationmanagement.library.R;

/** A drop-down chooser: text (attr titleText) with a down arrow after it. */
public class LeftTxtRightIconView extends LinearLayout {
    private final TextView textView;

    public LeftTxtRightIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        textView = new TextView(context);
        // The attribute is read from the TitleView styleable, so this view shares that attribute
        // set.
        android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleView);
        textView.setText(a.getString(R.styleable.TitleView_titleText));
        // The TypedArray must be recycled once the value is read.
        a.recycle();
        ImageView icon = new ImageView(context);
        icon.setImageResource(android.R.drawable.arrow_down_float);
        addView(textView);
        addView(icon);
    }

    public void setTextData(String text) {
        textView.setText(text);
    }

    public String getTextString() {
        return textView.getText().toString();
    }
}
