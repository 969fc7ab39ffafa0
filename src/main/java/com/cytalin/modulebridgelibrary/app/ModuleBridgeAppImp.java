package com.cytalin.modulebridgelibrary.app;

import com.cytalin.instantmessage.base.utils.StringUtils;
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
public class ModuleBridgeAppImp extends BaseIApplicationImp {
    private static ModuleBridgeAppImp appImp;

    public static ModuleBridgeAppImp getAppImp() {
        return appImp;
    }

    @Override
    public void onCreate(IApplication iApplication, BaseApplication baseApplication) {
        super.onCreate(iApplication, baseApplication);
        appImp = this;

    }

    @Override
    public Map<String, String> getHeader() {
        Map<String, String> header = new LinkedMap();
        header.put("App-Key", getCurrentAppKey());
        header.put("Device-Type", "3");
        header.put("Authorization", StringUtils.nullToString(getLoginTokenInfoValue("", "token")));
        return header;
    }

    /** The given share login info, or the one stored by the last switch into a shared enterprise when it is blank. */
    public String getShareTokenInfo(String shareTokenInfo) {
        if (!StringUtils.isBlank(shareTokenInfo)) {
            return shareTokenInfo;
        }
        return com.cytalin.instantmessage.base.utils.ShareInfo.newInstance(getApplication()).getString("share_token_info");
    }
}
