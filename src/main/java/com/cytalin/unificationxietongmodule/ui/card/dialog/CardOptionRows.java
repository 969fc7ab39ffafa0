package com.cytalin.unificationxietongmodule.ui.card.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A text row of the card dialogs' option lists. */
class CardOptionRows {
    static TextView row(Context context, LinearLayout list, String text, View.OnClickListener click) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setPadding(32, 28, 32, 28);
        row.setTextSize(16);
        row.setOnClickListener(click);
        list.addView(row);
        return row;
    }
}
