/*
 * Builds a GradientDrawable from four styled attributes and sets it as the layout's background at
 * construction. The setters then change that same drawable's fill or stroke. The static shape()
 * builder is package-visible so other layouts can reuse it.
 */
package com.cytalin.unificationmanagement.library.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.cytalin.unificationmanagement.library.R;

/**
 * A LinearLayout drawn on a rounded shape: attrs shapeSolidColor, shapeRadius, shapeStrokeColor,
 * shapeStrokeWidth (res/values/customview_attrs.xml).
 */
public class ShapeLinearLayout extends LinearLayout {
    public ShapeLinearLayout(Context context) {
        this(context, null);
    }

    public ShapeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both setters cast getBackground() to GradientDrawable, so putting a different drawable
        // type in as background makes them throw ClassCastException.
        setBackground(shape(context, attrs));
    }

    /** Fills the shape with a colour. */
    public void setAttrFillColor(int color) {
        ((GradientDrawable) getBackground()).setColor(color);
    }

    /** Outlines the shape (1dp) in a colour. */
    public void setAttrStrokeColor(int color) {
        ((GradientDrawable) getBackground()).setStroke((int) Math.ceil(getResources().getDisplayMetrics().density), color);
    }

    static GradientDrawable shape(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShapeLayout);
        GradientDrawable d = new GradientDrawable();
        d.setColor(a.getColor(R.styleable.ShapeLayout_shapeSolidColor, Color.TRANSPARENT));
        // Missing attributes fall back to a transparent fill, square corners and a zero-width
        // stroke, so a layout with no shape attrs draws nothing visible.
        d.setCornerRadius(a.getDimension(R.styleable.ShapeLayout_shapeRadius, 0));
        d.setStroke(a.getDimensionPixelSize(R.styleable.ShapeLayout_shapeStrokeWidth, 0),
                a.getColor(R.styleable.ShapeLayout_shapeStrokeColor, Color.TRANSPARENT));
        // Recycled once every value is read, as TypedArray requires.
        a.recycle();
        return d;
    }
}
