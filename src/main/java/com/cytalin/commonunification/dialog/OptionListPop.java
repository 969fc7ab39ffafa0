/*
 * Fills a pop-up's LinearLayout with one TextView per FunctionItem, built in code with the item's
 * icon on the left, and closes the pop-up handing the tapped item back through closeAndReturn.
 * Items are added once, in the constructor, in list order.
 */
package com.cytalin.commonunification.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.commonunification.R;
import com.cytalin.unificationmanagement.library.customview.BasePopWindow;
import com.cytalin.unificationmanagement.library.customview.FunctionItem;

import java.util.List;

/** A drop-down list of options (icon and title); the chosen FunctionItem goes to the callback. */
public class OptionListPop extends BasePopWindow {
    private final List<FunctionItem> functionItems;
    private final int itemBackground;

    public OptionListPop(Context context, List<FunctionItem> functionItems, int itemBackground) {
        super(context, R.layout.option_list_pop_layout);
        this.functionItems = functionItems;
        this.itemBackground = itemBackground;
        // Runs after both fields are set because fillItems reads functionItems and itemBackground;
        // initView is left empty, so rows are not built there.
        fillItems(getContentView());
    }

    public OptionListPop(Context context, List<FunctionItem> functionItems) {
        // Defaults each row's background to plain white.
        this(context, functionItems, android.R.color.white);
    }

    @Override
    public void initView(View view) {
    }

    private void fillItems(View view) {
        LinearLayout list = view.findViewById(R.id.linear_option_list);
        for (final FunctionItem item : functionItems) {
            TextView tv = new TextView(mContext);
            tv.setText(item.getTitle());
            tv.setGravity(Gravity.CENTER_VERTICAL);
            // These padding values are raw pixels, not dp.
            tv.setPadding(32, 24, 32, 24);
            // Icon on the left only; an icon of 0 shows no drawable.
            tv.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), 0, 0, 0);
            tv.setCompoundDrawablePadding(16);
            tv.setBackgroundResource(itemBackground);
            tv.setOnClickListener(v -> closeAndReturn(item));
            list.addView(tv);
        }
    }

    @Override
    public void setLayoutParam() {
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
    }
}
