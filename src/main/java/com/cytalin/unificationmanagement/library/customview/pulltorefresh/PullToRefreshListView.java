/*
 * Wraps a plain ListView in the PullToRefreshBase frame. ListEnds decides from the list's position
 * whether a pull may start at the top or the bottom, and the adapter and click setters go to the
 * inner list.
 */
package com.cytalin.unificationmanagement.library.customview.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {
    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        // The attrs are not passed on, so layout attributes apply to the frame and not to the
        // ListView.
        return new ListView(context);
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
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
