package com.cytalin.unificationmanagement.library.customview;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

/**
 * An image clipped to a circle (type 0) or to a rectangle with round corners (type 1).
 */
public class UserDefinedCircleImageView extends ImageView {
    private int type;
    private int borderRadius;

    public UserDefinedCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipToOutline(true);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int radius = type == 1 ? (int) (borderRadius * getResources().getDisplayMetrics().density) : Math.min(view.getWidth(), view.getHeight()) / 2;
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
    }

    public void setType(int type) {
        this.type = type;
        invalidateOutline();
    }

    public void setBorderRadius(int borderRadius) {
        this.borderRadius = borderRadius;
        invalidateOutline();
    }
}
