package com.cytalin.commonunification.ui.customtab.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Minimal MyTabLayout: a plain FrameLayout so layouts and bindings can name it; the owner's full widget
 * replaces this file.
 */
public class MyTabLayout extends android.widget.FrameLayout {
    public MyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
