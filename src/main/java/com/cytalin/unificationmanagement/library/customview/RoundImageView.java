package com.cytalin.unificationmanagement.library.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Minimal RoundImageView: a plain ImageView so layouts and bindings can name it; the owner's full widget
 * replaces this file.
 */
public class RoundImageView extends android.widget.ImageView {
    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
