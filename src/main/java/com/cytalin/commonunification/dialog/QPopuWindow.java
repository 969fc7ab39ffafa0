/*
 * Builds a long-press menu in code: the caller gets an instance, fills its builder with the anchor
 * view and row position, the options, a screen point and a listener, then calls show. show lays
 * the options out as white text on a dark gray horizontal row and places the window's top-left
 * corner at (x, y) in the anchor's window.
 */
package com.cytalin.commonunification.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cytalin.unificationmanagement.library.customview.FunctionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The long-press menu of a list row: a row of options shown at the pressed point; a tap hands
 * the option to the listener and closes the menu.
 */
public class QPopuWindow extends PopupWindow {
    private final Context context;
    /**
     * One builder per window; as an inner class its show can set this window's content and size.
     */
    public final Builder builder = new Builder();

    /**
     * Private, so instances come only from getInstance.
     */
    private QPopuWindow(Context context) {
        super(context);
        this.context = context;
    }

    public static QPopuWindow getInstance(Context context) {
        return new QPopuWindow(context);
    }

    public interface OnPopuListItemClickListener {
        /**
         * position is the row given to bindView; index is the option's place in the menu list.
         */
        void onPopuListItemClick(View anchor, int position, int index, FunctionItem item);
    }

    public class Builder {
        private View anchor;
        private int position;
        /**
         * Starts empty, so show with no items displays an empty row.
         */
        private List<FunctionItem> items = new ArrayList<>();
        private int x;
        private int y;
        private OnPopuListItemClickListener listener;

        public Builder bindView(View anchor, int position) {
            this.anchor = anchor;
            this.position = position;
            return this;
        }

        public Builder setPopupItemList(List<FunctionItem> items) {
            this.items = items;
            return this;
        }

        public Builder setPointers(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        public Builder setOnPopuListItemClickListener(OnPopuListItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * bindView must come first: showAtLocation needs the anchor to find its window.
         */
        public QPopuWindow show() {
            LinearLayout row = new LinearLayout(context);
            row.setBackgroundColor(Color.DKGRAY);
            for (int i = 0; i < items.size(); i++) {
                final int index = i;
                final FunctionItem item = items.get(i);
                TextView option = new TextView(context);
                option.setText(item.getTitle());
                option.setTextColor(Color.WHITE);
                option.setPadding(20, 16, 20, 16);
                option.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The menu closes before the listener runs, and with no listener a tap
                        // only closes it.
                        dismiss();
                        if (listener != null) {
                            listener.onPopuListItemClick(anchor, position, index, item);
                        }
                    }
                });
                row.addView(option);
            }
            setContentView(row);
            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setFocusable(true);
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            showAtLocation(anchor, Gravity.TOP | Gravity.START, x, y);
            return QPopuWindow.this;
        }
    }
}
