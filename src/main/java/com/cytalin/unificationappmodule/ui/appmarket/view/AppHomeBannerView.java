/*
 * Loads the company's banners for a given login and shows them one at a time as full-width images.
 * getBannerData requests the list, rebuilds one ImageView per banner and restarts at the first
 * one. showCurrent then hides every child but the current one and, while rotation is on, posts
 * itself on the main-thread handler to move on every 4 seconds. Rotation starts off, so nothing
 * moves until setStop(false) is called, and setStop(true) cancels the pending step. A tap goes
 * through openLink, which HomeAdView also uses.
 */
package com.cytalin.unificationappmodule.ui.appmarket.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.commonapi.CommonRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationappmodule.app.UnificationAppModuleApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

/** The company's banners on the native home; they turn every few seconds until stopped, a tap opens the link. */
public class AppHomeBannerView extends LinearLayout {
    /**
     * Main-looper handler, so rotation steps touch views on the UI thread. Its queue holds at most
     * one pending step because showCurrent clears it before posting.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Starts true, so banners stay still until a caller turns rotation on.
     */
    private boolean stop = true;
    /**
     * Index of the visible child. It is reset to 0 on every load and wrapped by the child count.
     */
    private int current;

    public AppHomeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Passing the flag through showCurrent makes it take effect at once: true drops the queued
     * step, and false queues one if there are two or more banners.
     */
    public void setStop(boolean stop) {
        this.stop = stop;
        showCurrent();
    }

    public void getBannerData(final String loginTokenInfo) {
        Map<String, String> header = UnificationAppModuleApplication.getAppImp().getHeader();
        header.put("Authorization", StringUtils.nullToString(UnificationAppModuleApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo)));
        Map<String, String> params = new LinkedMap();
        params.put("enterpriseId", StringUtils.nullToString(UnificationAppModuleApplication.getAppImp().getLoginTokenInfoEnterpriseId(loginTokenInfo)));
        CommonRequestApi.getHomeBannerList(() -> StringUtils.nullToString(UnificationAppModuleApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo)),
                header, params, new RequestListener<BaseResponse<List<Map<String, String>>, String>>() {
                    @Override
                    public void requestCallBack(BaseResponse<List<Map<String, String>>, String> data) {
                        // Old banners are removed before the response is checked, so a failed load
                        // leaves the view empty and hidden rather than showing stale images.
                        removeAllViews();
                        if (data == null || !data.isVaild() || data.getData() == null) {
                            setVisibility(GONE);
                            return;
                        }
                        for (final Map<String, String> banner : data.getData()) {
                            ImageView imageView = new ImageView(getContext());
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            imageView.setContentDescription(banner.get("bannerTitle"));
                            ImageLoader.getInstance().displayImage(banner.get("bannerImage"), imageView, UnificationAppModuleApplication.appHomeDisplayImgOption);
                            imageView.setOnClickListener(v -> openLink(getContext(), banner.get("bannerLink"), loginTokenInfo));
                            addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        }
                        // An empty list hides the view the same way a failure does.
                        setVisibility(getChildCount() > 0 ? VISIBLE : GONE);
                        current = 0;
                        showCurrent();
                    }
                });
    }

    /** Shows one banner at a time and moves on every 4 seconds while not stopped. */
    private void showCurrent() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == current ? VISIBLE : GONE);
        }
        handler.removeCallbacksAndMessages(null);
        // With one banner or none there is nothing to rotate to, so no step is posted. Example:
        // with 3 banners and current at 2, the step gives (2 + 1) % 3 = 0 and wraps to the first.
        if (!stop && getChildCount() > 1) {
            handler.postDelayed(() -> {
                current = (current + 1) % getChildCount();
                showCurrent();
            }, 4000);
        }
    }

    /** Opens a banner's or an ad's link in the H5 screen. */
    static void openLink(Context context, String link, String loginTokenInfo) {
        // A banner with no link is still shown but does nothing when tapped.
        if (StringUtils.isBlank(link)) {
            return;
        }
        Intent intent = StartActivityTools.getActivityIntent(context, "MyWebViewActivity");
        intent.putExtra("loginTokenInfo", loginTokenInfo);
        intent.putExtra("showNativeActionbar", "1");
        intent.putExtra("url", link);
        context.startActivity(intent);
    }
}
