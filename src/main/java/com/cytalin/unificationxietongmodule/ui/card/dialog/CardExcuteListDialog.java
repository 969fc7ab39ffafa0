/*
 * A bottom dialog with one row per FunctionItem, in the list's order and titled by each item's
 * title; tapping a row closes the dialog and returns that FunctionItem object itself.
 */
package com.cytalin.unificationxietongmodule.ui.card.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.cytalin.unificationapilibrary.card.entity.CardInfo;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.cytalin.unificationmanagement.library.customview.FunctionItem;
import com.cytalin.unificationxietongmodule.R;

import java.util.List;

/** The card's further actions (behind "更多"); the one tapped is returned. */
public class CardExcuteListDialog extends BaseDialog {
    private final List<FunctionItem> functionItems;

    public CardExcuteListDialog(Context context, List<FunctionItem> functionItems, CardInfo cardInfo) {
        super(context, R.layout.card_option_list_dialog, R.style.unification_uilibrary_module_gray_bg_style, Gravity.BOTTOM, true, true);
        this.functionItems = functionItems;
    }

    @Override
    public void initView(View view) {
        LinearLayout list = view.findViewById(R.id.linear_card_option_list);
        // Each lambda captures its own item, so every row returns the item it was built from.
        for (final FunctionItem item : functionItems) {
            CardOptionRows.row(mContext, list, item.getTitle(), v -> tipCloseAndReturn(item));
        }
    }
}
