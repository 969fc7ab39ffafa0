/*
 * Helpers for pull-to-refresh checks. An empty list counts as both at its start and at its end, so
 * a pull is allowed either way.
 */
package com.cytalin.unificationmanagement.library.customview.pulltorefresh;

import android.widget.AbsListView;

/** Whether a list shows its first or last row fully. */
final class ListEnds {
    private ListEnds() {
    }

    static boolean atStart(AbsListView list) {
        // The first row's top must also be at or below the top padding, so a partly scrolled first
        // row does not count.
        return list.getChildCount() == 0 || list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
    }

    static boolean atEnd(AbsListView list) {
        int n = list.getChildCount();
        return n == 0 || list.getLastVisiblePosition() == list.getCount() - 1
                && list.getChildAt(n - 1).getBottom() <= list.getHeight() - list.getPaddingBottom();
    }
}
