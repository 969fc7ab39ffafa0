/*
 * A horizontal row that setTabData fills with one cell per CustomTabEntity, each cell holding the
 * title as child 0 and a mark as child 1. clickTab stores the chosen index in currentTab,
 * recolours through updateTabs and tells OnTabSelectListener whether the choice is new or
 * repeated. updateTabs reads the entities and the right-view listener to set each title colour and
 * mark visibility. It must run again after anything that changes them.
 */
package com.cytalin.commonunification.ui.customtab.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.commonunification.ui.customtab.listener.OnTabSelectListener;
import com.cytalin.instantmessage.base.base.CustomTabEntity;

import java.util.ArrayList;
import java.util.List;

/** A row of tabs of equal width; the chosen tab shows in the selected colour and is reported. */
public class MyTabLayout extends LinearLayout {
    private final List<CustomTabEntity> tabs = new ArrayList<>();
    private OnTabSelectListener onTabSelectListener;
    /**
     * -1 means nothing is chosen; setTabData sets it back, so new data starts with no tab chosen.
     */
    private int currentTab = -1;
    /**
     * Colour of the chosen title; the other titles take their entity's "tabTitleColor" value or
     * #666666.
     */
    private int textSelectColor = Color.parseColor("#1E88E5");

    public MyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Binding adapters: the indicator and the selected text follow the theme colour. */
    public static void setmIndicatorColor(MyTabLayout view, int color) {
        // Both binding adapters write this same field and recolour at once.
        view.textSelectColor = color;
        view.updateTabs();
    }

    public static void setmTextSelectColor(MyTabLayout view, int color) {
        view.textSelectColor = color;
        view.updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.onTabSelectListener = listener;
    }

    public void setTabData(List<CustomTabEntity> data) {
        tabs.clear();
        tabs.addAll(data);
        removeAllViews();
        currentTab = -1;
        for (int i = 0; i < tabs.size(); i++) {
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            // Padding is in pixels, not dp.
            tv.setPadding(0, 24, 0, 24);
            tv.setText(tabs.get(i).getTabTitle());
            final int position = i;
            tv.setOnClickListener(v -> clickTab(v, position));
            // Returning true consumes the long press, so the tab is not also clicked.
            tv.setOnLongClickListener(v -> {
                if (onTabSelectListener != null) {
                    onTabSelectListener.onTabLongClick(v, position);
                }
                return true;
            });
            LinearLayout tab = new LinearLayout(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.addView(tv);
            // The tab's mark: a delete mark with the delete flag, else a drop-down arrow (shown in
            // updateTabs where the row has a right-view listener).
            CustomTabEntity entity = tabs.get(i);
            TextView mark = new TextView(getContext());
            mark.setText(entity.isShowDelFlag() ? " ×" : " ▾");
            mark.setOnClickListener(v -> {
                // The flag is read from the entity at tap time; without the matching listener the
                // tap does nothing.
                if (entity.isShowDelFlag() && rightDeleteViewClickListener != null) {
                    rightDeleteViewClickListener.rightDeleteClick(v, position);
                } else if (!entity.isShowDelFlag() && rightViewClickListener != null) {
                    rightViewClickListener.rightClick(v, position);
                }
            });
            tab.addView(mark);
            // Width 0 with weight 1 splits the row evenly among the tabs.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        updateTabs();
    }

    /** Selects the tab and tells the listener, as a tap does. */
    public void clickTab(View view, int position) {
        // An out-of-range position is ignored with no callback; with no tabs, every position is
        // out of range.
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        // Compared before currentTab changes: clicking tab 2 while tab 2 is chosen reports
        // onTabReselect, and clicking tab 1 then reports onTabSelect.
        boolean reselect = position == currentTab;
        currentTab = position;
        updateTabs();
        if (onTabSelectListener != null) {
            // With a null view, as when called from code, the listener gets the title TextView of
            // that cell.
            View tab = view != null ? view : ((LinearLayout) getChildAt(position)).getChildAt(0);
            if (reselect) {
                onTabSelectListener.onTabReselect(tab, position);
            } else {
                onTabSelectListener.onTabSelect(tab, position);
            }
        }
    }

    private void updateTabs() {
        // Indexes tabs by child position, so it relies on setTabData having made exactly one child
        // per entity, in order.
        for (int i = 0; i < getChildCount(); i++) {
            Object titleColor = tabs.get(i).getValue("tabTitleColor");
            int normal = Color.parseColor(titleColor != null ? String.valueOf(titleColor) : "#666666");
            LinearLayout tab = (LinearLayout) getChildAt(i);
            ((TextView) tab.getChildAt(0)).setTextColor(i == currentTab ? textSelectColor : normal);
            CustomTabEntity entity = tabs.get(i);
            // The mark shows for a delete flag, or for the drop-down flag only while a right-view
            // listener is set.
            tab.getChildAt(1).setVisibility(entity.isShowDelFlag() || (entity.isShowXialaFlag() && rightViewClickListener != null) ? VISIBLE : GONE);
        }
    }

    private RightViewClickListener rightViewClickListener;
    private RightDeleteViewClickListener rightDeleteViewClickListener;

    public CustomTabEntity getCurrentTabEntity() {
        // Null while no tab is chosen.
        return currentTab < 0 || currentTab >= tabs.size() ? null : tabs.get(currentTab);
    }

    public int getTabCount() {
        return tabs.size();
    }

    public CustomTabEntity getTabEntity(int position) {
        // No bounds check: an index outside the list throws IndexOutOfBoundsException.
        return tabs.get(position);
    }

    /** Told when a tab's drop-down arrow is tapped. */
    public void setRightViewClickListener(RightViewClickListener listener) {
        this.rightViewClickListener = listener;
        // Redraws because arrow visibility depends on this listener; the delete listener does not
        // affect visibility, so its setter does not redraw.
        updateTabs();
    }

    /** Told when a tab's delete mark is tapped. */
    public void setRightDeleteViewClickListener(RightDeleteViewClickListener listener) {
        this.rightDeleteViewClickListener = listener;
    }

    public interface RightViewClickListener {
        void rightClick(View view, int position);
    }

    public interface RightDeleteViewClickListener {
        void rightDeleteClick(View view, int position);
    }
}
