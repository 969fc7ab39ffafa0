package com.cytalin.instantmessage.base.utils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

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

    /** The kind of a file by its name's suffix: "1" a picture, "2" a document, "0" anything else. */
    public static String getFileSuffix(String fileName) {
        String suffix = StringUtils.nullToString(fileName);
        suffix = suffix.substring(suffix.lastIndexOf('.') + 1).toLowerCase();
        if (suffix.matches("jpg|jpeg|png|gif|bmp|webp")) {
            return "1";
        }
        return suffix.matches("doc|docx|xls|xlsx|ppt|pptx|pdf|txt") ? "2" : "0";
    }

    /** Writes the stream to filePath (appended when append is set); true when it was written. */
    public static boolean writeFile(String filePath, InputStream in, boolean append) {
        File file = new File(filePath);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file, append)) {
            in.transferTo(out);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean writeFile(String filePath, String content, boolean append) {
        return writeFile(filePath, new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8)), append);
    }
}
