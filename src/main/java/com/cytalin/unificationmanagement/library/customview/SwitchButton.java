package com.cytalin.unificationmanagement.library.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.cytalin.unificationmanagement.library.R;

/**
 * An on/off switch: iv_switch_open shows when on, iv_switch_close when off. The screen's click
 * listener reads isSwitchOpen() and sets the new state with setSwitchStatus().
 */
public class SwitchButton extends FrameLayout {
    private boolean open;

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.unification_uilibrary_module_switch_button, this, true);
        setSwitchStatus(false);
    }

    public boolean isSwitchOpen() {
        return open;
    }

    public void setSwitchStatus(boolean open) {
        this.open = open;
        findViewById(R.id.iv_switch_open).setVisibility(open ? View.VISIBLE : View.GONE);
        findViewById(R.id.iv_switch_close).setVisibility(open ? View.GONE : View.VISIBLE);
    }
}
