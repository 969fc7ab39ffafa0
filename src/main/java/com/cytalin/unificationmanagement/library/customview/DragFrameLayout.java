/*
 * Makes the last child draggable inside the frame and reports a near-stationary tap on it as a
 * click. On ACTION_DOWN, onInterceptTouchEvent hit-tests the last child and, on a hit, takes the
 * gesture. onTouchEvent then moves that child with the finger, clamped to the frame, and on
 * ACTION_UP decides between click and drag. dragView, the down point and the last point are state
 * shared between the two methods.
 */
package com.cytalin.unificationmanagement.library.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose last child (the floating button) can be dragged around; a touch that does
 * not move counts as a click and is reported to the DragImageClickListener.
 */
public class DragFrameLayout extends FrameLayout {
    private DragImageClickListener listener;
    private float downX, downY, lastX, lastY;
    private View dragView;

    public DragFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragImageListener(DragImageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && getChildCount() > 0) {
            View last = getChildAt(getChildCount() - 1);
            // getX/getY include any translation from earlier drags, so the hit test uses the
            // child's current on-screen place, not its layout place.
            boolean hit = ev.getX() >= last.getX() && ev.getX() <= last.getX() + last.getWidth()
                    && ev.getY() >= last.getY() && ev.getY() <= last.getY() + last.getHeight();
            dragView = hit ? last : null;
            downX = lastX = ev.getRawX();
            downY = lastY = ev.getRawY();
        }
        // Returning true on the down event takes the whole gesture from the children, so the rest
        // of it comes to onTouchEvent here. With no hit, the children get touches as usual.
        return dragView != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragView == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Each move adds the raw-coordinate delta since the last event and clamps to [0,
                // parentWidth - childWidth]. For example, a width of 1080 with a 120 px child at x
                // 1000 moved +50 gives min(960, 1050) = 960.
                dragView.setX(Math.max(0, Math.min(getWidth() - dragView.getWidth(), dragView.getX() + ev.getRawX() - lastX)));
                dragView.setY(Math.max(0, Math.min(getHeight() - dragView.getHeight(), dragView.getY() + ev.getRawY() - lastY)));
                lastX = ev.getRawX();
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // The distance is measured from the down point, not the last move, so a drag that
                // returns within 10 px on both axes still counts as a click.
                if (Math.abs(ev.getRawX() - downX) < 10 && Math.abs(ev.getRawY() - downY) < 10 && listener != null) {
                    listener.onClick();
                }
                dragView = null;
                break;
            default:
                break;
        }
        return true;
    }

    public interface DragImageClickListener {
        void onClick();
    }
}
