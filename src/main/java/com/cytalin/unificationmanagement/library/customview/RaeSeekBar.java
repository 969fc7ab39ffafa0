package com.cytalin.unificationmanagement.library.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/** Font-size picker: each step of the bar is one text size; step 1 is the standard size. */
public class RaeSeekBar extends SeekBar {
    private static final float[] SIZES = {14f, 16f, 18f, 20f, 22f};

    public RaeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(SIZES.length - 1);
    }

    /** Text size in sp for the given step. */
    public float getRawTextSize(int progress) {
        return SIZES[Math.max(0, Math.min(progress, SIZES.length - 1))];
    }
}
