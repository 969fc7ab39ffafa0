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
}
