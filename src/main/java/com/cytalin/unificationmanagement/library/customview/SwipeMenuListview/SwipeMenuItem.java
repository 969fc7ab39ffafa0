/*
 * Holds the look of one swipe-menu button. The list view reads the package-visible fields directly
 * when it builds each button.
 */
package com.cytalin.unificationmanagement.library.customview.SwipeMenuListview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** One button of a swipe menu. */
public class SwipeMenuItem {
    final Context context;
    String title;
    int titleColor;
    /**
     * The title is 15 sp when setTitleSize is never called.
     */
    int titleSize = 15;
    /**
     * A drawable resource id; 0 means no icon is shown.
     */
    int icon;
    int width;
    Drawable background;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    /** In sp. */
    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    /** In px. */
    public void setWidth(int width) {
        this.width = width;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }
}
