package com.cytalin.commonunification.dialog;

import android.content.Context;
import android.content.Intent;

import com.cytalin.instantmessage.base.utils.StartActivityTools;

/**
 * Shows a help page: opens the web screen on url with the caller's login info, without the
 * native action bar.
 */
public class TipWebViewDialog {
    private final Context context;
    private final String url;
    private final String loginTokenInfo;

    public TipWebViewDialog(Context context, String url, String loginTokenInfo) {
        this.context = context;
        this.url = url;
        this.loginTokenInfo = loginTokenInfo;
    }

    public void tipShow() {
        Intent intent = StartActivityTools.getActivityIntent(context, "MyWebViewActivity");
        intent.putExtra("loginTokenInfo", loginTokenInfo);
        intent.putExtra("showNativeActionbar", "0");
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
