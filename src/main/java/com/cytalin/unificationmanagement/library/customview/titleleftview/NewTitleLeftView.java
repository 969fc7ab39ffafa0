/*
 * Builds a horizontal row in code. The title TextView sits at its natural width, and a vertical
 * column takes the remaining width, holding the value TextView above a description that stays
 * hidden until it gets text. setSelectType stores the shown label and its kept value together in
 * one SelectType object, which getSelectType returns so callers can read them back.
 */
package com.cytalin.unificationmanagement.library.customview.titleleftview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.unificationmanagement.library.R;

/**
 * A form row: title on the left, the chosen value (label shown, value kept) after it, and an
 * optional description line under the value. Title from the attr titleText.
 */
public class NewTitleLeftView extends LinearLayout {
    protected final TextView tvTitle;
    protected final TextView tvSelect;
    private final TextView tvDiscrption;
    private final SelectType selectType = new SelectType();

    public NewTitleLeftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        tvTitle = new TextView(context);
        tvSelect = new TextView(context);
        tvDiscrption = new TextView(context);
        // Starts hidden so the column has a single line until setDiscrption is given non-empty
        // text.
        tvDiscrption.setVisibility(GONE);
        LinearLayout right = new LinearLayout(context);
        right.setOrientation(VERTICAL);
        right.addView(tvSelect);
        right.addView(tvDiscrption);
        addView(tvTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Width 0 with weight 1 gives the column all the space left after the title.
        addView(right, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        tvSelect.setPadding(24, 0, 0, 0);
        android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleView);
        tvTitle.setText(a.getString(R.styleable.TitleView_titleText));
        a.recycle();
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setDiscrption(String discrption) {
        tvDiscrption.setText(discrption);
        // Null or empty text hides the line again, so the description also gives up its space.
        tvDiscrption.setVisibility(discrption == null || discrption.isEmpty() ? GONE : VISIBLE);
    }

    /** Shows labelName and keeps labelValue, read back with getSelectType(). */
    public void setSelectType(String labelName, String labelValue) {
        selectType.labelName = labelName;
        selectType.labelValue = labelValue;
        tvSelect.setText(labelName);
    }

    /**
     * Returns the same object every time, so a reference held by a caller changes with later
     * setSelectType calls.
     */
    public SelectType getSelectType() {
        return selectType;
    }

    /** Data-binding setter: label shown, value kept. */
    public static void setselectTypeLabel(NewTitleLeftView view, String labelName, String labelValue) {
        view.setSelectType(labelName, labelValue);
    }

    public static class SelectType {
        private String labelName;
        private String labelValue;

        public String getLabelName() {
            return labelName;
        }

        public String getLabelValue() {
            return labelValue;
        }
    }
}
