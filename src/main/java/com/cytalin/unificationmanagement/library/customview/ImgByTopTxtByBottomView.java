package com.cytalin.unificationmanagement.library.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A text line over an image (ranking badge); the text line can be hidden from data binding. */
public class ImgByTopTxtByBottomView extends LinearLayout {
    private final TextView topText;

    public ImgByTopTxtByBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        topText = new TextView(context);
        addView(topText);
        addView(new ImageView(context));
    }

    /** Data-binding setter: visibility (View.GONE = 8) of the top text. */
    public static void hideTopText(ImgByTopTxtByBottomView view, int visibility) {
        view.topText.setVisibility(visibility);
    }
}
