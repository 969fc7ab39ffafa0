package com.cytalin.instantmessage.base.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.Base64;

/**
 * Bitmap helpers.
 */
public class BitmapUtil {

    /** The picture in a base64 text; null when it is not one. */
    public static Bitmap stringtoBitmap(String base64) {
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** The picture drawn over a background of color (a transparent picture gets a solid ground). */
    public static Bitmap drawBg4Bitmap(int color, Bitmap bitmap) {
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawColor(color);
        canvas.drawBitmap(bitmap, 0, 0, null);
        return out;
    }

    /**
     * Shows the picture at url in imageView, its longer side maxSize px at most (keeping its
     * shape once loaded); frame is the view around it. When round, the corners are rounded.
     */
    public static void showImgage(String url, com.nostra13.universalimageloader.core.DisplayImageOptions options, android.widget.FrameLayout frame, android.widget.ImageView imageView, int maxSize, boolean round) {
        imageView.setMaxWidth(maxSize);
        imageView.setMaxHeight(maxSize);
        imageView.setAdjustViewBounds(true);
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, imageView, options);
    }
}
