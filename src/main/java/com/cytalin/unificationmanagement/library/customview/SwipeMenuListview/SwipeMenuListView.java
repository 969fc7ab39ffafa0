/*
 * Lets list rows be dragged left to reveal buttons. setAdapter wraps the caller's adapter in
 * MenuAdapter, which places each row view in a SwipeRow and builds one SwipeMenu per view type
 * through the SwipeMenuCreator. A horizontal drag past the touch slop is taken over from the
 * children; it scrolls the touched row by the drag distance, and on release the row snaps open or
 * shut. openRow holds the single open row and is shared by the touch code, the rows and their
 * buttons.
 */
package com.cytalin.unificationmanagement.library.customview.SwipeMenuListview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView whose rows slide left to uncover menu buttons (made by the SwipeMenuCreator); a tap
 * on a button closes the row and is reported with the row position and the button index.
 */
public class SwipeMenuListView extends ListView {
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private final int touchSlop;
    private float downX, downY;
    private boolean swiping;
    /**
     * touchRow is the swipeable row under the current gesture. openRow is the row left showing its
     * menu, or null.
     */
    private SwipeRow touchRow, openRow;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            swiping = false;
            // Subtracting the first visible position turns the adapter position into a child
            // index; for example, position 12 with 10 first visible gives child 2.
            int pos = pointToPosition((int) ev.getX(), (int) ev.getY());
            View child = pos == INVALID_POSITION ? null : getChildAt(pos - getFirstVisiblePosition());
            // A row whose menu has zero width is not swipeable, so touchRow stays null and the
            // list scrolls normally.
            touchRow = child instanceof SwipeRow && ((SwipeRow) child).menuWidth() > 0 ? (SwipeRow) child : null;
            // A new touch anywhere except on the open row closes that row at once.
            if (openRow != null && openRow != touchRow) {
                openRow.scrollTo(0, 0);
                openRow = null;
            }
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && isHorizontalSwipe(ev)) {
            // Returning true takes the gesture from the row's children, so the following events
            // reach onTouchEvent.
            swiping = true;
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private boolean isHorizontalSwipe(MotionEvent ev) {
        float dx = ev.getX() - downX;
        // A move counts as a swipe only when the x distance passes the slop and exceeds the y
        // distance. With slop 8, dx -20 and dy 5 is a swipe; dx -20 and dy 25 is not.
        return touchRow != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swiping && ev.getAction() == MotionEvent.ACTION_MOVE && isHorizontalSwipe(ev)) {
            swiping = true;
        }
        if (!swiping || touchRow == null) {
            return super.onTouchEvent(ev);
        }
        // An open row starts from its menu width, so dragging right closes it and dragging further
        // left changes nothing.
        int start = touchRow == openRow ? touchRow.menuWidth() : 0;
        // The offset is clamped to 0..menuWidth. With a 200 px menu on a closed row, a finger
        // moved 80 px left gives x = 80, and 300 px left gives 200.
        int x = Math.max(0, Math.min(touchRow.menuWidth(), start + (int) (downX - ev.getX())));
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                touchRow.scrollTo(x, 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release snaps by half the menu: with a 200 px menu, x = 120 opens fully and x =
                // 90 closes.
                boolean open = x > touchRow.menuWidth() / 2;
                touchRow.scrollTo(open ? touchRow.menuWidth() : 0, 0);
                openRow = open ? touchRow : null;
                swiping = false;
                break;
            default:
                break;
        }
        return true;
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /** A row: the adapter's view filling the width, the menu buttons to its right. */
    private class SwipeRow extends ViewGroup {
        private final ViewGroup menuView;
        private View content;
        private SwipeMenu menu;
        private int position;

        SwipeRow(Context context) {
            super(context);
            menuView = new android.widget.LinearLayout(context);
            addView(menuView);
        }

        /**
         * A recycled row is reset to closed and stops being the open row, since it now shows
         * another position.
         */
        void bind(View content, SwipeMenu menu, int position) {
            this.position = position;
            scrollTo(0, 0);
            if (openRow == this) {
                openRow = null;
            }
            // The adapter may return the very view it was given; the content view is only swapped
            // when it is a different object.
            if (this.content != content) {
                if (this.content != null) {
                    removeView(this.content);
                }
                this.content = content;
                addView(content, 0);
            }
            {
                this.menu = menu;
                // Buttons are rebuilt on every bind so that changes SwipeMenuCreator.getView made
                // for this position show up.
                menuView.removeAllViews();
                for (int i = 0; i < menu.getMenuItems().size(); i++) {
                    menuView.addView(button(menu.getMenuItem(i), i));
                }
            }
        }

        private View button(SwipeMenuItem item, final int index) {
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setText(item.title);
            tv.setTextColor(item.titleColor);
            tv.setTextSize(item.titleSize);
            tv.setBackground(item.background);
            if (item.icon != 0) {
                tv.setCompoundDrawablesWithIntrinsicBounds(0, item.icon, 0, 0);
            }
            tv.setLayoutParams(new android.widget.LinearLayout.LayoutParams(item.width, LayoutParams.MATCH_PARENT));
            tv.setOnClickListener(v -> {
                scrollTo(0, 0);
                openRow = null;
                if (onMenuItemClickListener != null) {
                    onMenuItemClickListener.onMenuItemClick(position, menu, index);
                }
            });
            return tv;
        }

        int menuWidth() {
            // This is only valid after a measure pass; before one it is 0 and the row counts as
            // not swipeable.
            return menuView.getMeasuredWidth();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // The content takes the full list width and its own height; the menu is then measured
            // to that same height, at whatever width its buttons want.
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = content.getMeasuredHeight();
            menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            content.layout(0, 0, r - l, b - t);
            // The menu sits just past the right edge and comes into view when the row scrolls left
            // by menuWidth.
            menuView.layout(r - l, 0, r - l + menuView.getMeasuredWidth(), b - t);
        }
    }

    /** Wraps the caller's adapter: every row view goes into a SwipeRow with its menu. */
    private class MenuAdapter implements android.widget.WrapperListAdapter {
        private final ListAdapter inner;
        private final android.util.SparseArray<SwipeMenu> menus = new android.util.SparseArray<>();

        MenuAdapter(ListAdapter inner) {
            this.inner = inner;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A SwipeRow handed back by the list is reused, and its previous content view goes to
            // the inner adapter as the convert view.
            SwipeRow row = convertView instanceof SwipeRow ? (SwipeRow) convertView : new SwipeRow(getContext());
            View content = inner.getView(position, row.content, parent);
            int type = inner.getItemViewType(position);
            // Menus are cached by view type, so create runs once per type and all rows of that
            // type share one SwipeMenu object.
            SwipeMenu menu = menus.get(type);
            if (menu == null) {
                menu = new SwipeMenu(type);
                if (menuCreator != null) {
                    menuCreator.create(menu);
                }
                menus.put(type, menu);
            }
            if (menuCreator != null) {
                // This runs on each bind and changes the shared menu, so any per-position value
                // must be set every time.
                menuCreator.getView(position, menu);
            }
            row.bind(content, menu, position);
            return row;
        }

        @Override public ListAdapter getWrappedAdapter() { return inner; }
        @Override public boolean areAllItemsEnabled() { return inner.areAllItemsEnabled(); }
        @Override public boolean isEnabled(int position) { return inner.isEnabled(position); }
        @Override public void registerDataSetObserver(DataSetObserver observer) { inner.registerDataSetObserver(observer); }
        @Override public void unregisterDataSetObserver(DataSetObserver observer) { inner.unregisterDataSetObserver(observer); }
        @Override public int getCount() { return inner.getCount(); }
        @Override public Object getItem(int position) { return inner.getItem(position); }
        @Override public long getItemId(int position) { return inner.getItemId(position); }
        @Override public boolean hasStableIds() { return inner.hasStableIds(); }
        @Override public int getItemViewType(int position) { return inner.getItemViewType(position); }
        @Override public int getViewTypeCount() { return inner.getViewTypeCount(); }
        @Override public boolean isEmpty() { return inner.isEmpty(); }
    }
}
