package com.cytalin.instantmessage.base.base;

import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

/**
 * The screens' base: a status bar drawn over the content.
 */
public class BaseActivity extends FragmentActivity {

    /** Lays the content under a transparent status bar. */
    protected void setImmergeState() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /** As above, with the bar view barId coloured colorId behind the status bar. */
    protected void setImmergeState(int barId, int colorId) {
        setImmergeState();
        View bar = findViewById(barId);
        if (bar != null) {
            bar.setBackgroundColor(getResources().getColor(colorId, getTheme()));
        }
    }
}
