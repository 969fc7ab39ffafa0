package com.cytalin.unificationmanagement.library.customview.SwipeMenuListview;

/** Fills the swipe menu of a row (called once per row view type). */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
