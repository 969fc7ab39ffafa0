/*
 * Puts a SwipeMenuListView inside the pull-to-refresh frame of PullToRefreshBase. The base asks
 * whether a pull may begin at either end, and ListEnds answers that from the list's position.
 * Adapter and item-click calls go straight through to the inner list.
 */
package com.cytalin.unificationmanagement.library.customview.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.cytalin.unificationmanagement.library.customview.SwipeMenuListview.SwipeMenuListView;

/** Pull-to-refresh around a SwipeMenuListView. */
public class PullToRefreshListMenuView extends PullToRefreshBase<SwipeMenuListView> {
    public PullToRefreshListMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected SwipeMenuListView createRefreshableView(Context context, AttributeSet attrs) {
        // Only the context reaches the new list, so attributes from the layout stay with this
        // frame and not with the inner list.
        return new SwipeMenuListView(context);
    }

    public void setAdapter(android.widget.ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(android.widget.AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    @Override
    protected boolean isReadyForPullStart() {
        return ListEnds.atStart(getRefreshableView());
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return ListEnds.atEnd(getRefreshableView());
    }
}
