/*
 * In onCreate, stores the instance the app framework creates in a static field so the module's
 * screens and dialogs can reach it. It also builds the headers for the module's server calls.
 */
package com.cytalin.unification.usermanagement.app;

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
public class UnificationUserManagementApp extends BaseIApplicationImp {
    private static UnificationUserManagementApp appImp;

    /**
     * Returns null until onCreate has run.
     */
    public static UnificationUserManagementApp getAppImp() {
        return appImp;
    }

    @Override
    public void onCreate(IApplication iApplication, BaseApplication baseApplication) {
        super.onCreate(iApplication, baseApplication);
        appImp = this;

    }

    @Override
    public Map<String, String> getHeader() {
        // Builds a new ordered map on each call, so the token is read again every time.
        Map<String, String> header = new LinkedMap();
        header.put("App-Key", getCurrentAppKey());
        header.put("Device-Type", "3");
        header.put("Authorization", StringUtils.nullToString(getLoginTokenInfoValue("", "token")));
        return header;
    }
}
