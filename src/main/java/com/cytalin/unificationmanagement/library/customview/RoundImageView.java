/*
 * Clips the image to the largest circle centred in the view before ImageView draws it, and offers
 * a static setter that looks up a drawable by its resource name.
 */
package com.cytalin.unificationmanagement.library.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView drawn inside a circle (avatars). */
public class RoundImageView extends ImageView {
    private final Path clip = new Path();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        // The radius is half the shorter side, so a 100x60 view gets a circle of radius 30 centred
        // at (50, 30).
        float r = Math.min(getWidth(), getHeight()) / 2f;
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, r, Path.Direction.CW);
        // Save and restore keep the clip from reaching later drawing on the same canvas.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }

    /** Data-binding setter: shows the app's drawable of that name, if it has one. */
    public static void setImageResourceLocal(ImageView view, String name) {
        if (name == null || name.isEmpty()) {
            return;
        }
        Context c = view.getContext();
        // getIdentifier returns 0 when no drawable has that name, so the view then keeps its
        // current image.
        int id = c.getResources().getIdentifier(name, "drawable", c.getPackageName());
        if (id != 0) {
            view.setImageResource(id);
        }
    }
}
