package com.cytalin.commonunification.ui.customtab.listener;

import android.view.View;

/** Hears a tab strip: a tab selected, long-pressed or tapped again. */
public interface OnTabSelectListener {
    void onTabSelect(View view, int position);

    void onTabLongClick(View view, int position);

    void onTabReselect(View view, int position);
}
