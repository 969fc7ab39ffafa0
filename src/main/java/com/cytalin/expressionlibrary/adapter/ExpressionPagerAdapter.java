/*
 * Serves a fixed list of prebuilt views to a ViewPager. Each page's key object is its own view,
 * added to the container when the page is instantiated and removed when it is destroyed.
 */
package com.cytalin.expressionlibrary.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/** The pages of the expression panel, one view each. */
public class ExpressionPagerAdapter extends PagerAdapter {
    /**
     * The caller's list itself is kept, and getCount reads its current size, so changing it needs
     * notifyDataSetChanged.
     */
    private final List<View> views;

    public ExpressionPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This holds because instantiateItem returns the view itself as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
