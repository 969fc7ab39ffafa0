package com.cytalin.unificationmain.app;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationroot.app.ApplicationImp;
import com.cytalin.unificationroot.app.BaseApplication;
import com.cytalin.unificationroot.app.BaseIApplicationImp;
import com.cytalin.unificationroot.app.IApplication;

import com.tencent.smtt.sdk.QbSdk;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

/**
 * The module's application hook: started by BaseApplication, it gives the module the app and the
 * request headers.
 */
@ApplicationImp
public class UnificationManagementAppImp extends BaseIApplicationImp {
    private static UnificationManagementAppImp appImp;

    public static UnificationManagementAppImp getAppImp() {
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

    /** The request headers for a device type. */
    public Map<String, String> getHeader(String deviceType) {
        return getHeader();
    }

    /** Starts the X5 web core (the app's web pages and media); callback hears when it is ready. */
    public void loadMp3Library(QbSdk.PreInitCallback callback) {
        QbSdk.initX5Environment(getApplication(), callback);
    }

    /** The file path of a content uri (a shared file), or the uri's own path. */
    public String getRealPathFromURI(Uri uri) {
        try (Cursor cursor = getApplication().getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            return uri.getPath();
        }
        return uri.getPath();
    }
}
