package com.cytalin.unificationmanagement.library.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Minimal SwitchButton: a plain View so layouts and bindings can name it; the owner's full widget
 * replaces this file.
 */
public class SwitchButton extends android.view.View {
    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
