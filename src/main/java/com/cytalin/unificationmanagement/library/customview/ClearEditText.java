/*
 * Shows a clear mark at the right of the field only while it has focus and text, and hides it
 * otherwise. Focus and text changes both call updateClearIcon, and a tap in the right padding
 * empties the field. setRel_keyboard also clears focus, and so the mark, when a
 * KeyboardListenRelativeLayout reports the keyboard hidden.
 */
package com.cytalin.unificationmanagement.library.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An EditText with a clear mark at its right end while it has text and focus; tapping the mark
 * empties the field. Given the keyboard layout, the field loses focus when the keyboard goes.
 */
public class ClearEditText extends EditText {
    private final Drawable clearDrawable;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel, null);
        // The mark scales with the font; for example, a 40 px text size gives a 48 px square.
        int size = (int) (getTextSize() * 1.2f);
        clearDrawable.setBounds(0, 0, size, size);
        setOnFocusChangeListener((v, hasFocus) -> updateClearIcon());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Text set from XML during super() came before the watcher existed, so this call brings
        // the mark in line with the starting state.
        updateClearIcon();
    }

    private void updateClearIcon() {
        Drawable[] d = getCompoundDrawables();
        // The left, top and bottom drawables are kept, and only the right slot is swapped.
        setCompoundDrawables(d[0], d[1], hasFocus() && length() > 0 ? clearDrawable : null, d[3]);
    }

    public void setRel_keyboard(KeyboardListenRelativeLayout rel_keyboard) {
        // This replaces any earlier listener on that layout, because it holds a single listener.
        rel_keyboard.setOnKeyboardStateChangedListener((height, state) -> {
            if (state == KeyboardListenRelativeLayout.KEYBOARD_STATE_HIDE) {
                clearFocus();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The test runs only while the mark is showing, on finger-up inside the right padding
        // area. setText("") then fires onTextChanged, which removes the mark again.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
