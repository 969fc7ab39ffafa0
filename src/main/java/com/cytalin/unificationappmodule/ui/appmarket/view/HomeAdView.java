/*
 * Loads the company's ads for a login and lists each ad as a tappable text row, stacked
 * vertically. getHomeAdData sends the request with the login's token and enterprise id, then
 * rebuilds the rows in the callback. A tap hands the ad's link to AppHomeBannerView.openLink,
 * which opens it in the web screen and ignores blank links.
 */
package com.cytalin.unificationappmodule.ui.appmarket.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.LinearLayout;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.commonapi.CommonRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationappmodule.app.UnificationAppModuleApplication;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

/** The company's ad places on the native home; a tap opens the ad's link. */
public class HomeAdView extends LinearLayout {

    public HomeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Vertical, so each ad row sits under the one before it.
        setOrientation(VERTICAL);
    }

    public void getHomeAdData(final String loginTokenInfo) {
        Map<String, String> header = UnificationAppModuleApplication.getAppImp().getHeader();
        header.put("Authorization", StringUtils.nullToString(UnificationAppModuleApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo)));
        Map<String, String> params = new LinkedMap();
        params.put("enterpriseId", StringUtils.nullToString(UnificationAppModuleApplication.getAppImp().getLoginTokenInfoEnterpriseId(loginTokenInfo)));
        CommonRequestApi.getHomeAdList(() -> StringUtils.nullToString(UnificationAppModuleApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo)),
                header, params, new RequestListener<BaseResponse<List<Map<String, String>>, String>>() {
                    @Override
                    public void requestCallBack(BaseResponse<List<Map<String, String>>, String> data) {
                        // Rows are cleared before the result is checked, so a failed request also
                        // removes any ads from an earlier load.
                        removeAllViews();
                        if (data != null && data.isVaild() && data.getData() != null) {
                            for (final Map<String, String> ad : data.getData()) {
                                TextView adView = new TextView(getContext());
                                adView.setText(ad.get("adTitle"));
                                // These padding values are raw pixels, not density-independent
                                // units.
                                adView.setPadding(24, 24, 24, 24);
                                adView.setOnClickListener(v -> AppHomeBannerView.openLink(getContext(), ad.get("adLink"), loginTokenInfo));
                                addView(adView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            }
                        }
                        // The view shows only when at least one row was built; a failure and an
                        // empty list both leave it hidden.
                        setVisibility(getChildCount() > 0 ? VISIBLE : GONE);
                    }
                });
    }
}
