/*
 * Infers the soft keyboard from this layout's height changes. A shrink is reported as SHOW and a
 * growth as HIDE, each with the size of the change. Any height change counts, whatever caused it.
 */
package com.cytalin.unificationmanagement.library.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Reports the soft keyboard from the layout's height change: {@link #KEYBOARD_STATE_SHOW} (-3)
 * when it shrinks, {@link #KEYBOARD_STATE_HIDE} (-2) when it grows back.
 */
public class KeyboardListenRelativeLayout extends RelativeLayout {
    public static final int KEYBOARD_STATE_SHOW = -3;
    public static final int KEYBOARD_STATE_HIDE = -2;
    private IOnKeyboardStateChangedListener listener;

    public KeyboardListenRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnKeyboardStateChangedListener(IOnKeyboardStateChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // oldh 0 is the first layout, which has no earlier height to compare, and an unchanged
        // height has nothing to report.
        if (listener == null || oldh == 0 || oldh == h) {
            return;
        }
        // For example, a height going from 1800 to 1100 reports 700 with SHOW, and going back
        // reports 700 with HIDE.
        listener.onKeyboardStateChanged(Math.abs(oldh - h), h < oldh ? KEYBOARD_STATE_SHOW : KEYBOARD_STATE_HIDE);
    }

    public interface IOnKeyboardStateChangedListener {
        void onKeyboardStateChanged(int height, int state);
    }
}
