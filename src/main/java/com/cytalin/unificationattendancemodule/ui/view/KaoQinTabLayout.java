/*
 * Builds one equal-width TextView per title and tracks the selected index in current. A tap first
 * records the new selection through clickTab, which recolours every child, then tells the
 * listener. Whether the tapped index already matched current decides between reselect and select.
 * clickTab can also be called directly to set the selection without any callback.
 */
package com.cytalin.unificationattendancemodule.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.commonunification.ui.customtab.listener.OnTabSelectListener;
import com.cytalin.instantmessage.base.base.CustomTabEntity;

import java.util.List;

/** A row of tab titles; one is selected (bold, coloured) and taps report to the listener. */
public class KaoQinTabLayout extends LinearLayout {
    private OnTabSelectListener listener;
    /**
     * Stays -1 until clickTab first runs, so no tab is selected and the first tap is a select,
     * never a reselect.
     */
    private int current = -1;

    public KaoQinTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(List<CustomTabEntity> titles) {
        removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i).getTabTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 24, 0, 24);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Must be read before clickTab overwrites current; e.g. with current 2,
                    // tapping tab 2 gives again = true and onTabReselect.
                    boolean again = position == current;
                    clickTab(v, position);
                    if (listener != null) {
                        if (again) {
                            listener.onTabReselect(v, position);
                        } else {
                            listener.onTabSelect(v, position);
                        }
                    }
                }
            });
            // Width 0 with weight 1 splits the row evenly among the tabs.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /** Shows the tab at position as the selected one (view: the tab tapped, or null). */
    public void clickTab(View view, int position) {
        current = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setTextColor(i == position ? 0xFF1E88E5 : 0xFF333333);
            tab.setSelected(i == position);
        }
    }

    public int getCurrentTab() {
        return current;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }
}
