package com.cytalin.unificationmanagement.library.customview.customtab.view;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * View helpers.
 */
public class ViewUtils {

    /** Tints the image's drawable with color. */
    public static void changeImgColor(ImageView imageView, int color) {
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }
}
