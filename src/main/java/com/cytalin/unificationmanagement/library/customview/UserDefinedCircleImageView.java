package com.cytalin.unificationmanagement.library.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Minimal UserDefinedCircleImageView: a plain ImageView so layouts and bindings can name it; the owner's full widget
 * replaces this file.
 */
public class UserDefinedCircleImageView extends android.widget.ImageView {
    public UserDefinedCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
