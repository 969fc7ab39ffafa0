/*
 * Feeds a ViewPager from a list of BaseKaoQinFragment; the position, the count and each tab title
 * come straight from that list.
 */
package com.cytalin.unificationattendancemodule.ui.attendgrowth.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cytalin.unificationattendancemodule.ui.daka.fragment.BaseKaoQinFragment;

import java.util.ArrayList;
import java.util.List;

/** The attendance pages, one fragment each, titled by the fragment's title. */
public class KaoQinViewPageAdapter extends FragmentPagerAdapter {
    /**
     * Starts empty, so getCount is 0 before setFragments is called.
     */
    private List<BaseKaoQinFragment> fragments = new ArrayList<>();

    public KaoQinViewPageAdapter(FragmentManager fm) {
        // Only the page on screen is resumed; the other pages stop at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void setFragments(List<BaseKaoQinFragment> fragments) {
        // Keeps the caller's list object itself, so later changes to that list show up at the next
        // notifyDataSetChanged.
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).getTitle();
    }
}
