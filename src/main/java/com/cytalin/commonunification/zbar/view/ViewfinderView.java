/*
 * On each redraw, fills four translucent rectangles around a centred square two thirds of the
 * shorter side, then outlines that square in blue. drawViewfinder only requests that redraw.
 */
package com.cytalin.commonunification.zbar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Over the camera preview: dims all but a centred square where the code should go, and frames it. */
public class ViewfinderView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void drawViewfinder() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth(), height = getHeight();
        // Example: a 1080 x 1920 view gives side 720, left 180 and top 600. The four fills cover
        // the areas above, left of, right of and below the square without overlap.
        int side = Math.min(width, height) * 2 / 3;
        int left = (width - side) / 2, top = (height - side) / 2;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x60000000);
        canvas.drawRect(0, 0, width, top, paint);
        canvas.drawRect(0, top, left, top + side, paint);
        canvas.drawRect(left + side, top, width, top + side, paint);
        canvas.drawRect(0, top + side, width, height, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(0xFF1E88E5);
        canvas.drawRect(left, top, left + side, top + side, paint);
    }
}
