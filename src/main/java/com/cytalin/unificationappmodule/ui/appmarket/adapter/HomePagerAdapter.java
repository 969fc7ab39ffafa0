package com.cytalin.unificationappmodule.ui.appmarket.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.cytalin.unificationappmodule.ui.appmarket.view.HomeWebView;

import java.util.ArrayList;
import java.util.List;

/** The pages of a home pager, one view per tab; a home template page loads when it is first built. */
public class HomePagerAdapter extends PagerAdapter {
    private final List<View> views = new ArrayList<>();

    public void clear() {
        views.clear();
        notifyDataSetChanged();
    }

    public void addData(List<? extends View> data) {
        views.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        if (view.getParent() == null) {
            container.addView(view);
            if (view instanceof HomeWebView) {
                ((HomeWebView) view).setData();
            }
        }
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // A page still in the list stays in the pager, so it is not built and loaded again.
        if (!views.contains(object)) {
            container.removeView((View) object);
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        int index = views.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }
}
