package com.cytalin.unificationmanagement.library.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Minimal NetStatusView: a plain FrameLayout so layouts and bindings can name it; the owner's full widget
 * replaces this file.
 */
public class NetStatusView extends android.widget.FrameLayout {
    public NetStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
