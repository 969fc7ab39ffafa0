/* Stand-in for com.meetsl.scardview.SCardView (shadow card view library): a FrameLayout whose card edge is drawn in its shadow colour. */
package com.meetsl.scardview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SCardView extends FrameLayout {
    public SCardView(Context context) {
        super(context);
    }

    public SCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * endColor is ignored and a solid edge is drawn, whereas the library draws a shadow fading
     * from startColor to endColor.
     */
    public void setCardShadowColor(int startColor, int endColor) {
        GradientDrawable edge = new GradientDrawable();
        edge.setCornerRadius(8 * getResources().getDisplayMetrics().density);
        edge.setStroke(Math.round(2 * getResources().getDisplayMetrics().density), startColor);
        setBackground(edge);
    }
}
