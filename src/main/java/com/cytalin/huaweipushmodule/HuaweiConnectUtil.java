package com.cytalin.huaweipushmodule;

import com.cytalin.unificationroot.app.BaseApplication;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;

/**
 * The Huawei push channel: deletHuaweiToken stops it for this phone (HomeActivity gets the token).
 */
public class HuaweiConnectUtil {

    /** Deletes the app's Huawei push token, on a background thread as the push kit asks. */
    public static void deletHuaweiToken() {
        new Thread(() -> {
            String appId = AGConnectServicesConfig.fromContext(BaseApplication.getInstance()).getString("client/app_id");
            HmsInstanceId.getInstance(BaseApplication.getInstance()).deleteToken(appId, "HCM");
        }).start();
    }
}
