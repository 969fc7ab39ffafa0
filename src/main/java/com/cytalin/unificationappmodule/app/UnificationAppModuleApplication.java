/*
 * Registers itself as the module's application hook on onCreate, keeps that instance in a static
 * field, turns LogUtils debug output on and builds three image-loader display options shared by
 * avatar, app-icon and business-home images. It also supplies request headers made from the
 * current app key, a fixed device type and the stored login token. getAppImp() and the three
 * option fields stay null until onCreate has run, so every use must come after it.
 */
package com.cytalin.unificationappmodule.app;

import com.cytalin.instantmessage.base.utils.LogUtils;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationappmodule.R;
import com.cytalin.unificationroot.app.ApplicationImp;
import com.cytalin.unificationroot.app.BaseApplication;
import com.cytalin.unificationroot.app.BaseIApplicationImp;
import com.cytalin.unificationroot.app.IApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

@ApplicationImp
public class UnificationAppModuleApplication extends BaseIApplicationImp {
    private static UnificationAppModuleApplication appImp;

    public static DisplayImageOptions userLogoDisplayImgOption;
    public static DisplayImageOptions appLogoDisplayImgOption;
    public static DisplayImageOptions appHomeDisplayImgOption;


    @Override
    public void onCreate(IApplication iApplication, BaseApplication baseApplication) {
        super.onCreate(iApplication, baseApplication);
        // Set before initDisplayImgOption and before any getHeader call, since getHeader reads the
        // token through getAppImp().
        appImp = this;
        LogUtils.DEBUG = true;
        initDisplayImgOption();
    }


    public static UnificationAppModuleApplication getAppImp() {
        return appImp;
    }

    /**
     * Each option starts from the base class's getBuilder() and shows the same default drawable
     * both when loading fails and when the URI is empty.
     */
    private void initDisplayImgOption() {
        userLogoDisplayImgOption = getBuilder()
                .showImageOnFail(R.drawable.user_default_avator)
                .showImageForEmptyUri(R.drawable.user_default_avator)
                .build();

        appLogoDisplayImgOption = getBuilder()
                .showImageOnFail(R.drawable.app_icon_default)
                .showImageForEmptyUri(R.drawable.app_icon_default)
                .build();

        appHomeDisplayImgOption = getBuilder()
                .showImageOnFail(R.drawable.business_icon_default)
                .showImageForEmptyUri(R.drawable.business_icon_default)
                .build();
    }

    @Override
    public Map<String, String> getHeader() {
        return getHeader("1");
    }

    public Map<String, String> getHeader(String token){
        Map<String, String> header;
        // LinkedMap keeps insertion order, so the headers iterate as App-Key, Device-Type,
        // Authorization.
        header = new LinkedMap();
        header.put("App-Key", getCurrentAppKey());
        header.put("Device-Type", "3");
        header.put("Authorization", StringUtils.nullToString(getAppImp().getLoginTokenInfoValue("", "token")));
        return header;
    }

    @Override
    public void callBackAppStatus(boolean isActivity) {
        super.callBackAppStatus(isActivity);
    }
}
