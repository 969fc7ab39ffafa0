package com.cytalin.unificationmanagement.library.customview.customtab.view;

import android.widget.ImageView;

public class ViewUtils {
    /** Tints the image with the colour (the app's theme colour). */
    public static void changeImgColor(ImageView imageView, int color) {
        if (imageView != null) {
            imageView.setColorFilter(color);
        }
    }
}
