/*
 * Builds one shared, pre-configured BridgeWebView held in a static field, so callers get the same
 * instance across screens. instanceView must run first; it tears down any previous instance,
 * creates a fresh one and applies scroll, scale, background, JavaScript, storage, cache and image
 * settings. getWebView then hands out that instance, and initClient is the hook called at the end
 * of setup.
 */
package com.cytalin.commonunification.utils;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.cytalin.commonunification.R;
import com.tencent.smtt.sdk.WebSettings;

/**
 * 描述:腾讯浏览器Webview控件工具类
 */
public class WebHelper {
    // 定义TAG标签
    private static final String TAG = WebHelper.class.getSimpleName();
    // BridgeWebView控件
    private static BridgeWebView mWebView;

    /**
     * Each call replaces the shared view, so references obtained earlier from getWebView point at
     * a destroyed view afterwards.
     */
    public static void instanceView(Context context) {
        if (mWebView != null) {
            // The old view is detached from its parent before destroy so no layout keeps showing
            // or measuring a destroyed WebView.
            if (mWebView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            }
            mWebView.destroy();
        }
        // Built on the application context, so the long-lived static field does not hold the
        // caller's context.
        mWebView = new BridgeWebView(context.getApplicationContext());
        mWebView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        WebSettings settings = mWebView.getSettings();

        //设置滚动条显示
        mWebView.setHorizontalScrollBarEnabled(true);//水平显示
        mWebView.setVerticalScrollBarEnabled(true); //垂直显示

        // 设置初始大小
        mWebView.setInitialScale(1);

        mWebView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        mWebView.setBackgroundResource(R.color.white);

        // 不需要显示webview内置的缩放按钮
        settings.setBuiltInZoomControls(false);
        settings.setJavaScriptEnabled(true);// 允许JavaScript执行
        // 支持缩放
        settings.setSupportZoom(true);
        settings.setAllowFileAccess(true);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // 开启 DOM storage API 功能
        settings.setDomStorageEnabled(true);
        // 开启 database storage API 功能
        settings.setDatabaseEnabled(true);

        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccessFromFileURLs(false);
        // Network images are blocked and not auto-loaded, so pages render text first until these
        // flags are changed elsewhere.
        settings.setBlockNetworkImage(true);
        settings.setLoadsImagesAutomatically(false);
        // 关闭绘制缓存
        mWebView.setDrawingCacheEnabled(false);

        initClient();
    }

    /**
     * Returns null until instanceView has run at least once.
     */
    public static BridgeWebView getWebView() {
        return mWebView;
    }

    private static void initClient() {

    }

}
