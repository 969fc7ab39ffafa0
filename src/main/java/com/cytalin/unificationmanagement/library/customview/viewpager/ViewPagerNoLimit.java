/*
 * Adds no behaviour to ViewPager and offers only the constructor that inflation from a layout
 * uses.
 */
package com.cytalin.unificationmanagement.library.customview.viewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The app's page container (a ViewPager). */
public class ViewPagerNoLimit extends ViewPager {
    public ViewPagerNoLimit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
