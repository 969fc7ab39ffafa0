package com.cytalin.commonunification.utils;

import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;

/**
 * Passes an item click on only when the previous one lies at least interval ms back; a click
 * inside the interval goes to onRepeat instead (may be null).
 */
public class OnItemClickProxy implements AdapterView.OnItemClickListener {
    private final long interval;
    private final AdapterView.OnItemClickListener origin;
    private final AdapterView.OnItemClickListener onRepeat;
    private long lastClick;

    public OnItemClickProxy(long interval, AdapterView.OnItemClickListener origin, AdapterView.OnItemClickListener onRepeat) {
        this.interval = interval;
        this.origin = origin;
        this.onRepeat = onRepeat;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        long now = SystemClock.uptimeMillis();
        if (lastClick == 0 || now - lastClick >= interval) {
            lastClick = now;
            origin.onItemClick(parent, view, position, id);
        } else if (onRepeat != null) {
            onRepeat.onItemClick(parent, view, position, id);
        }
    }
}
