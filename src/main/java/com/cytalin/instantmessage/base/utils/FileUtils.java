package com.cytalin.instantmessage.base.utils;

import java.io.File;

/**
 * File helpers.
 */
public class FileUtils {

    /** Deletes a file, or a folder's content and, when deleteThisPath is set, the folder itself. */
    public static void deleteFolderFile(String filePath, boolean deleteThisPath) {
        if (StringUtils.isBlank(filePath)) {
            return;
        }
        File file = new File(filePath);
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFolderFile(child.getAbsolutePath(), true);
            }
        }
        if (deleteThisPath || !file.isDirectory()) {
            file.delete();
        }
    }
}
