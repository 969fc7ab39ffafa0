/*
 * Clips the drawn image to a circle or a rounded rectangle, chosen by type. The clip path is
 * rebuilt on each draw from the current size.
 */
package com.cytalin.unificationmanagement.library.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView drawn as a circle (type 0) or a rounded rectangle (type 1, corner radius in dp). */
public class UserDefinedCircleImageView extends ImageView {
    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_ROUND = 1;
    private int type = TYPE_CIRCLE;
    private int borderRadius = 10;
    private final Path clip = new Path();

    public UserDefinedCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(int type) {
        this.type = type;
        // invalidate makes the next draw use the new shape.
        invalidate();
    }

    public void setBorderRadius(int borderRadiusDp) {
        this.borderRadius = borderRadiusDp;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        // Any type other than TYPE_ROUND, including unknown values, draws the circle.
        if (type == TYPE_ROUND) {
            // The radius is stored in dp and turned into pixels here; the default 10 at density 3
            // gives 30 px corners.
            float r = borderRadius * getResources().getDisplayMetrics().density;
            clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), r, r, Path.Direction.CW);
        } else {
            clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        }
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
