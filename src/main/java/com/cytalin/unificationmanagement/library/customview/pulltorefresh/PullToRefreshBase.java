/*
 * Stacks a hidden header label, the subclass's wrapped view and a hidden footer label in a
 * vertical layout. Once the wrapped view reports it is at its start or end and the mode allows
 * that direction, a vertical drag of more than 10 px is intercepted and the matching label shows
 * while the finger moves. Releasing beyond the threshold sets refreshing, which blocks further
 * pulls, and calls the listener. onRefreshComplete clears the flag and hides both labels.
 */
package com.cytalin.unificationmanagement.library.customview.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Wraps a scrolling view T: pulling down at its top (Mode PULL_FROM_START or BOTH) or up at its
 * end (BOTH) and letting go past a threshold starts a refresh and tells the listener; the screen
 * ends it with onRefreshComplete().
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    public enum Mode {
        /**
         * DISABLED turns pulling off; PULL_FROM_END enables only the footer side.
         */
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean showsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean showsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * When set, this listener takes priority over OnRefreshListener and tells the two directions
     * apart.
     */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final TextView header;
    private final TextView footer;
    private final int threshold;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;
    private boolean refreshing;
    /** Set once the header, view and footer are in; children added later belong to the view. */
    protected boolean built;
    private float downY;
    private int pull; // +1 pulling down at the start, -1 pulling up at the end

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // A release must pass 48 dp; at density 2 that is 96 px.
        threshold = (int) (48 * context.getResources().getDisplayMetrics().density);
        header = label(context, "下拉刷新");
        footer = label(context, "上拉加载更多");
        // The subclass builds the view inside this constructor, before its own field initializers
        // have run, so createRefreshableView must not depend on them.
        refreshableView = createRefreshableView(context, attrs);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Height 0 with weight 1 lets the wrapped view fill whatever the visible labels leave.
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        built = true;
    }

    private static TextView label(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, 24, 0, 24);
        tv.setText(text);
        tv.setVisibility(GONE);
        return tv;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the view shows its first row / top. */
    protected abstract boolean isReadyForPullStart();

    /** True when the view shows its last row / bottom. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void onRefreshComplete() {
        refreshing = false;
        header.setVisibility(GONE);
        footer.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While refreshing or disabled, no gesture is taken, so the wrapped view scrolls normally.
        if (refreshing || mode == Mode.DISABLED) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            // pull is reset on each new touch so the previous gesture's direction cannot carry
            // over.
            pull = 0;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            // Once pull is set it stays for the whole gesture, so later moves keep returning true
            // even if the finger turns back.
            if (dy > 10 && mode.showsStart() && isReadyForPullStart()) {
                pull = 1;
            } else if (dy < -10 && mode.showsEnd() && isReadyForPullEnd()) {
                pull = -1;
            }
        }
        return pull != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (pull == 0) {
            return super.onTouchEvent(ev);
        }
        // dy is measured from the down point recorded during interception.
        float dy = ev.getY() - downY;
        // past compares the drag with the threshold in the pull's direction. With a threshold of
        // 96, pulling down 120 px is past, and pulling up needs dy below -96.
        boolean past = pull > 0 ? dy > threshold : -dy > threshold;
        TextView label = pull > 0 ? header : footer;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                label.setVisibility(VISIBLE);
                label.setText(past ? "松开刷新" : pull > 0 ? "下拉刷新" : "上拉加载更多");
                break;
            case MotionEvent.ACTION_UP:
                if (past) {
                    label.setText("正在加载...");
                    // The label stays visible until onRefreshComplete hides it.
                    refreshing = true;
                    notifyRefresh(pull > 0);
                } else {
                    label.setVisibility(GONE);
                }
                pull = 0;
                break;
            case MotionEvent.ACTION_CANCEL:
                label.setVisibility(GONE);
                pull = 0;
                break;
            default:
                break;
        }
        return true;
    }

    private void notifyRefresh(boolean fromStart) {
        // Only one listener is called: OnRefreshListener2 when set, otherwise OnRefreshListener
        // with no direction.
        if (onRefreshListener2 != null) {
            if (fromStart) {
                onRefreshListener2.onPullDownToRefresh(this);
            } else {
                onRefreshListener2.onPullUpToRefresh(this);
            }
        } else if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }
}
