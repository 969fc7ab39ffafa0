package com.cytalin.commonunification.utils;

import com.cytalin.commonunification.app.CommonApplication;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;
import com.cytalin.instantmessage.base.utils.StringUtils;

/**
 * Addresses of the H5 pages.
 */
public class H5ViewUtils {

    /** The H5 server named by the settings key (h5_url_base, ...) followed by path. */
    public static String getH5AssetUrl(String key, String path) {
        return StringUtils.nullToString(CommonApplication.getAppImp().getValueByKeyFromProperties(key)) + path;
    }

    /**
     * The page path of the H5 package key that InitActivity unpacked into localhtml/key, as a file
     * address; "" when that package is not on the phone.
     */
    public static String getH5LocalUrl(String key, String path) {
        File dir = new File(FileDownloadUtils.getDefaultSaveRootPath() + "/localhtml/" + key);
        if (StringUtils.isBlank(key) || !dir.isDirectory()) {
            return "";
        }
        return "file://" + dir.getAbsolutePath() + "/" + StringUtils.nullToString(path);
    }
}
