package com.cytalin.commonunification.utils.wxutil;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The app's WeChat connection (WeChat open SDK).
 */
public class WXApiUtils {
    private static WXApiUtils instance;
    private final Context context;
    private IWXAPI wxapi;

    private WXApiUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized WXApiUtils getInstance(Context context) {
        if (instance == null) {
            instance = new WXApiUtils(context);
        }
        return instance;
    }

    /** The WeChat connection, null before registWXApi. */
    public IWXAPI getWXapi() {
        return wxapi;
    }

    /** Registers the app with WeChat under the app id from the server's settings. */
    public void registWXApi(String appId) {
        wxapi = WXAPIFactory.createWXAPI(context, appId, true);
        wxapi.registerApp(appId);
    }
}
