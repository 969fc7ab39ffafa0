package com.cytalin.commonunification.utils;

import android.os.StrictMode;
import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Uris for local files handed to other apps.
 */
public class LDFileAccessor {
    public static Uri getUriForFile(Context context, String path) {
        return Uri.fromFile(new File(path));
    }

    /** Lets file:// addresses be handed to other apps (the strict-mode file check off). */
    public static void initFileAccess() {
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
    }

    /** A new file for a camera picture, named by the current time, in the app's pictures folder. */
    public static java.io.File getCurrentTimeFilePath() {
        java.io.File folder = new java.io.File(com.liulishuo.filedownloader.util.FileDownloadUtils.getDefaultSaveRootPath(), "picture");
        folder.mkdirs();
        return new java.io.File(folder, System.currentTimeMillis() + ".jpg");
    }
}
