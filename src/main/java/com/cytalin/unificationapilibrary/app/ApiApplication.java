package com.cytalin.unificationapilibrary.app;

import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.im.record.config.ImHttpConfig;
import com.cytalin.unificationroot.app.ApplicationImp;
import com.cytalin.unificationroot.app.BaseApplication;
import com.cytalin.unificationroot.app.BaseIApplicationImp;
import com.cytalin.unificationroot.app.IApplication;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

/**
 * The module's application hook: started by BaseApplication, it gives the module the app and the
 * request headers.
 */
@ApplicationImp
public class ApiApplication extends BaseIApplicationImp {
    private static ApiApplication appImp;

    /** The common server's address, from the settings file (common_base_url). */
    public static String COMMON_BASE_URL;

    public static ApiApplication getAppImp() {
        return appImp;
    }

    @Override
    public void onCreate(IApplication iApplication, BaseApplication baseApplication) {
        super.onCreate(iApplication, baseApplication);
        appImp = this;
        COMMON_BASE_URL = StringUtils.nullToString(getValueByKeyFromProperties("common_base_url"));
        ImHttpConfig.initImHttp();

    }

    /** The registry (account) server's address, from the settings file (registry_server_url). */
    public static String getRegistryServerUrl() {
        return StringUtils.nullToString(appImp.getValueByKeyFromProperties("registry_server_url"));
    }

    @Override
    public Map<String, String> getHeader() {
        Map<String, String> header = new LinkedMap();
        header.put("App-Key", getCurrentAppKey());
        header.put("Device-Type", "3");
        header.put("Authorization", StringUtils.nullToString(getLoginTokenInfoValue("", "token")));
        return header;
    }
}
