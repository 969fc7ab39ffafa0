package com.cytalin.unificationmanagement.library.customview.titleleftview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

/** A settings row: title on the left, the value on the right end. */
public class NewTitleView extends NewTitleLeftView {
    public NewTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tvSelect.setGravity(Gravity.END);
    }
}
