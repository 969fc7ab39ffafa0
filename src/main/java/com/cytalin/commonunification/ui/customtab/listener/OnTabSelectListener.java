package com.cytalin.commonunification.ui.customtab.listener;

import android.view.View;

/** Told when a tab of MyTabLayout is chosen, chosen again or long-pressed. */
public interface OnTabSelectListener {
    void onTabSelect(View view, int position);

    void onTabReselect(View view, int position);

    void onTabLongClick(View view, int position);
}
