package com.cytalin.commonunification.utils;

import com.cytalin.commonunification.app.CommonApplication;
import com.cytalin.unificationapilibrary.register.db.dbservice.DbCheckH5VersionService;
import com.cytalin.unificationapilibrary.register.entity.CheckH5VersionEntity;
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
     * The page path of the H5 package key that InitActivity unpacked into localhtml/key (or
     * WelComeActivity into localhtml/key/fileId, the stored version's), as a file address; "" when
     * that package is not on the phone.
     */
    public static String getH5LocalUrl(String key, String path) {
        File dir = new File(FileDownloadUtils.getDefaultSaveRootPath() + "/localhtml/" + key);
        if (StringUtils.isBlank(key) || !dir.isDirectory()) {
            return "";
        }
        CheckH5VersionEntity stored = DbCheckH5VersionService.getInstance(CommonApplication.getAppImp().getApplication(), CheckH5VersionEntity.class).getH5Entity(key);
        if (stored != null && !StringUtils.isBlank(stored.getFileId()) && new File(dir, stored.getFileId()).isDirectory()) {
            dir = new File(dir, stored.getFileId());
        }
        return "file://" + dir.getAbsolutePath() + "/" + StringUtils.nullToString(path);
    }
}
