/*
 * Builds one equal-width TextView per tab entity each time setTabData is called, and tracks the
 * selected index in currentTab. A tap or a call to clickTab moves the selection, recolours every
 * label and notifies the listener.
 */
package com.cytalin.unificationmanagement.library.customview.customtab.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.unificationmanagement.library.customview.customtab.listener.CustomTabEntity;
import com.cytalin.unificationmanagement.library.customview.customtab.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/** A row of tabs of equal width; the chosen tab is highlighted and reported. */
public class MyTabLayout extends LinearLayout {
    private final List<CustomTabEntity> tabs = new ArrayList<>();
    private OnTabSelectListener onTabSelectListener;
    private int currentTab;

    public MyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.onTabSelectListener = listener;
    }

    public void setTabData(List<CustomTabEntity> data) {
        tabs.clear();
        // The entries are copied into the layout's own list, so later changes to the caller's list
        // do not alter the tabs.
        tabs.addAll(data);
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, 24, 0, 24);
            tv.setText(tabs.get(i).getTabTitle());
            final int position = i;
            tv.setOnClickListener(v -> clickTab(v, position));
            // Width 0 with weight 1 gives every tab the same share of the row.
            addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // Keeps the old selection when it still exists and otherwise clamps to the last tab. With
        // tab 4 selected, 3 new tabs give 2, and no tabs gives 0.
        currentTab = Math.min(currentTab, Math.max(0, tabs.size() - 1));
        updateTabs();
    }

    /** Selects the tab and tells the listener, as a tap does. */
    public void clickTab(View view, int position) {
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        currentTab = position;
        updateTabs();
        if (onTabSelectListener != null) {
            // A null view is replaced by the tab's own label view.
            onTabSelectListener.onTabSelect(view != null ? view : getChildAt(position), position);
        }
    }

    public CustomTabEntity getCurrentTabEntity() {
        return tabs.isEmpty() ? null : tabs.get(currentTab);
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == currentTab ? Color.parseColor("#1E88E5") : Color.parseColor("#666666"));
        }
    }
}
