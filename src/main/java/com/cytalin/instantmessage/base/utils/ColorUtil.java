package com.cytalin.instantmessage.base.utils;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.graphics.Color;

/**
 * Colour helpers.
 */
public class ColorUtil {

    /** "#RRGGBB" or "#AARRGGBB" as a colour int; a blank or bad text gives black. */
    public static int convertToColorInt(String color) {
        try {
            return Color.parseColor(color.trim());
        } catch (RuntimeException e) {
            return Color.BLACK;
        }
    }

    public static int getColorById(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }
}
