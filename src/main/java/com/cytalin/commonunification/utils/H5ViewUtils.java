package com.cytalin.commonunification.utils;

import com.cytalin.commonunification.app.CommonApplication;
import com.cytalin.instantmessage.base.utils.StringUtils;

/**
 * Addresses of the H5 pages.
 */
public class H5ViewUtils {

    /** The H5 server named by the settings key (h5_url_base, ...) followed by path. */
    public static String getH5AssetUrl(String key, String path) {
        return StringUtils.nullToString(CommonApplication.getAppImp().getValueByKeyFromProperties(key)) + path;
    }
}
