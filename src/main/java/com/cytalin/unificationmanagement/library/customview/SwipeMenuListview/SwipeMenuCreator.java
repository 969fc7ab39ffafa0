package com.cytalin.unificationmanagement.library.customview.SwipeMenuListview;

/** Fills the swipe menu of a row (called once per row view type). */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);

    /** Adjusts the shared menu for the row at position before it is shown (e.g. a button title). */
    default void getView(int position, SwipeMenu menu) {
    }
}
