/*
 * Holds the helpers the card dialogs share. row appends a tappable TextView to a list in call
 * order; server and header point a request at the business server and token that a loginTokenInfo
 * names; then turns a BaseResponse into either the success callback or a toast.
 */
package com.cytalin.unificationxietongmodule.ui.card.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationxietongmodule.app.XietongApplication;

import java.util.Map;

/** A text row of the card dialogs' option lists, and the business server and headers they call. */
class CardOptionRows {
    static TextView row(Context context, LinearLayout list, String text, View.OnClickListener click) {
        TextView row = new TextView(context);
        row.setText(text);
        // setPadding takes pixels, so the row spacing does not scale with screen density, while
        // setTextSize(16) is in sp.
        row.setPadding(32, 28, 32, 28);
        row.setTextSize(16);
        row.setOnClickListener(click);
        list.addView(row);
        return row;
    }

    static ConfigServer server(final String loginTokenInfo) {
        return new ConfigServer() {
            @Override
            public String getServerUrl() {
                // The URL is looked up each time the API asks for it, not when this ConfigServer
                // is created.
                return XietongApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo);
            }
        };
    }

    static Map<String, String> header(String loginTokenInfo) {
        Map<String, String> header = XietongApplication.getAppImp().getHeader();
        // Replaces any Authorization the app header already holds with the token of this
        // loginTokenInfo.
        header.put("Authorization", XietongApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));
        return header;
    }

    /** Runs done after a valid answer; otherwise shows the answer's message. */
    static RequestListener<BaseResponse> then(final Context context, final Runnable done) {
        return response -> {
            if (response != null && response.isVaild()) {
                done.run();
            } else {
                ToastUtil.showToast(context, response == null ? "操作失败" : response.getMessage());
            }
        };
    }
}
