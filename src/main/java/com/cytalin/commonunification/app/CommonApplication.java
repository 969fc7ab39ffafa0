package com.cytalin.commonunification.app;

import com.cytalin.commonunification.R;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationroot.app.ApplicationImp;
import com.cytalin.unificationroot.app.BaseApplication;
import com.cytalin.unificationroot.app.BaseIApplicationImp;
import com.cytalin.unificationroot.app.IApplication;
import com.liulishuo.filedownloader.FileDownloader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

/**
 * The module's application hook: started by BaseApplication, it gives the module the app and the
 * request headers.
 */
@ApplicationImp
public class CommonApplication extends BaseIApplicationImp {
    private static CommonApplication appImp;

    public static DisplayImageOptions userLogoDisplayImgOption;

    public static CommonApplication getAppImp() {
        return appImp;
    }

    @Override
    public void onCreate(IApplication iApplication, BaseApplication baseApplication) {
        super.onCreate(iApplication, baseApplication);
        appImp = this;
        // The file screens and downloads read the downloader's save folder, which needs its setup.
        FileDownloader.setup(baseApplication);
        userLogoDisplayImgOption = getBuilder()
                .showImageOnFail(R.drawable.user_default_avator)
                .showImageForEmptyUri(R.drawable.user_default_avator)
                .build();
    }

    @Override
    public Map<String, String> getHeader() {
        Map<String, String> header = new LinkedMap();
        header.put("App-Key", getCurrentAppKey());
        header.put("Device-Type", "3");
        header.put("Authorization", StringUtils.nullToString(getLoginTokenInfoValue("", "token")));
        return header;
    }

    /** The request headers for a device type. */
    public Map<String, String> getHeader(String deviceType) {
        return getHeader();
    }
}
