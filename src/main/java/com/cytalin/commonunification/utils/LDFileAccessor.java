package com.cytalin.commonunification.utils;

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
}
