package com.cytalin.unificationmanagement.library.customview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

/** A divider line added from code. */
public class LineStyleView extends View {
    public LineStyleView(Context context) {
        super(context);
    }

    /** Margin-left in px, height in px, colour as "#rrggbb". */
    public void setLine(int marginLeft, int height, String color) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        params.leftMargin = marginLeft;
        setLayoutParams(params);
        setBackgroundColor(Color.parseColor(color));
    }
}
