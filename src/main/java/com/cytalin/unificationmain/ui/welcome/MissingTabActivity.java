package com.cytalin.unificationmain.ui.welcome;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Hosted in a home tab whose screen is not in this build yet: it names the tab and says so.
 */
public class MissingTabActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra("nativeTitle") + ": " + getString(com.cytalin.unificationmain.R.string.home2_missing_screen));
        setContentView(text);
    }
}
