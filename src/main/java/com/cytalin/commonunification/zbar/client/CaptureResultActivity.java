/*
 * Displays the codeStr extra as plain text under a title bar whose back icon closes the screen.
 */
package com.cytalin.commonunification.zbar.client;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cytalin.commonunification.R;
import com.cytalin.commonunification.activity.CommonActivity;

/** Shows the text of a scanned code the app has no action for (extra codeStr). */
public class CaptureResultActivity extends CommonActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so its views already exist while the base
        // activity's onCreate runs.
        setContentView(R.layout.capture_result);
        super.onCreate(savedInstanceState);
        setActionBarTitle("扫描结果", R.id.title);
        setActionbarIcon(R.drawable.back, R.id.left_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_code_result)).setText(getIntent().getStringExtra("codeStr"));
    }
}
