package com.cytalin.instantmessage.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves pictures to the phone's picture folder.
 */
public class MImageLoader {
    private final Context context;

    public MImageLoader(Context context) {
        this.context = context;
    }

    /** Writes bitmap as a PNG into the pictures folder; returns the file, or null on failure. */
    public File saveBitmap(Bitmap bitmap) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File file = new File(dir, System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file;
        } catch (IOException | RuntimeException e) {
            LogUtils.paintE(true, "saveBitmap: " + e.getMessage(), this);
            return null;
        }
    }
}
