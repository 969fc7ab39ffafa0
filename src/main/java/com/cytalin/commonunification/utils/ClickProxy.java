package com.cytalin.commonunification.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that lets through one click per interval; a click too soon after the last goes
 * to onRepeat when given.
 */
public class ClickProxy implements View.OnClickListener {
    private final long interval;
    private final View.OnClickListener origin;
    private final View.OnClickListener onRepeat;
    private long lastClick;

    public ClickProxy(long interval, View.OnClickListener origin, View.OnClickListener onRepeat) {
        this.interval = interval;
        this.origin = origin;
        this.onRepeat = onRepeat;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        if (lastClick == 0 || now - lastClick >= interval) {
            lastClick = now;
            origin.onClick(v);
        } else if (onRepeat != null) {
            onRepeat.onClick(v);
        }
    }
}
