/* Stand-in for com.william.gradient.GradientTextView (gradient text view library): a TextView whose text is painted with a left-to-right gradient of its text colour. */
package com.william.gradient;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

public class GradientTextView extends TextView {
    public GradientTextView(Context context) {
        super(context);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int c = getCurrentTextColor();
        getPaint().setShader(new LinearGradient(0, 0, w, 0, c, Color.argb(96, Color.red(c), Color.green(c), Color.blue(c)), Shader.TileMode.CLAMP));
    }
}
