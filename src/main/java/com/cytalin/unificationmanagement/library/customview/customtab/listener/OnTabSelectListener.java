/*
 * Tab callbacks: only onTabSelect must be implemented, and the reselect and long-click callbacks
 * default to doing nothing.
 */
package com.cytalin.unificationmanagement.library.customview.customtab.listener;

import android.view.View;

public interface OnTabSelectListener {
    void onTabSelect(View view, int position);

    default void onTabReselect(View view, int position) {
    }

    default void onTabLongClick(View view, int position) {
    }
}
