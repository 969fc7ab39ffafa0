/*
 * Fetches a business record with ErpRequestApi.queryBusinessInfo and replaces the view's children
 * with one "key: value" row for each field in the answer. Subclasses call loadBusiness either with
 * a token they are given or with loginTokenInfo(), which reads it from the hosting Activity's
 * intent.
 */
package com.cytalin.unificationxietongmodule.ui.card.view;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.unificationapilibrary.erp.ErpRequestApi;
import com.cytalin.unificationxietongmodule.app.XietongApplication;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

/** Base of the native application forms on a card: loads the business's fields and lists them. */
public class ApplyFormView extends LinearLayout {

    public ApplyFormView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    protected void loadBusiness(String businessId, final String loginTokenInfo) {
        Map<String, String> header = XietongApplication.getAppImp().getHeader();
        header.put("Authorization", XietongApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));
        Map<String, String> params = new LinkedMap();
        params.put("businessId", businessId);
        ErpRequestApi.queryBusinessInfo(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return XietongApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo);
            }
        }, header, params, response -> {
            // Clearing before the check means a repeated load replaces the old rows, and a failed
            // or empty answer leaves the form blank. For example, data {"reason": "ill"} gives the
            // single row "reason: ill", and rows follow the map's iteration order.
            removeAllViews();
            if (response != null && response.isVaild() && response.getData() != null) {
                for (Map.Entry<String, Object> field : response.getData().entrySet()) {
                    TextView row = new TextView(getContext());
                    row.setText(field.getKey() + ": " + field.getValue());
                    addView(row);
                }
            }
        });
    }

    protected String loginTokenInfo() {
        // The view's context must be an Activity, and the result is null when the intent has no
        // "loginTokenInfo" extra.
        return ((Activity) getContext()).getIntent().getStringExtra("loginTokenInfo");
    }
}
