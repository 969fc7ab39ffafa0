package com.cytalin.instantmessage.base.utils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;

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

    /** Bytes held by a file, or by all files under a folder (0 when it is missing). */
    public static long getFolderSize(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.isFile() ? file.length() : 0;
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    /** A size for people: "512B", "1.5KB", "2.0MB", "1.2GB". */
    public static String convertFileSize(long size) {
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.1fKB", size / 1024f);
        } else if (size < 1024 * 1024 * 1024) {
            return String.format(Locale.US, "%.1fMB", size / 1024f / 1024f);
        }
        return String.format(Locale.US, "%.1fGB", size / 1024f / 1024f / 1024f);
    }

    /** The extension of fileName in lower case without the dot ("" when it has none). */
    public static String getFileSuffixName(String fileName) {
        if (fileName == null || fileName.lastIndexOf('.') < 0) {
            return "";
        }
        return fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase(Locale.US);
    }

    /** The kind of file: "1" a picture, "2" a document that can be previewed, "3" anything else. */
    public static String getFileSuffix(String fileName) {
        String suffix = getFileSuffixName(fileName);
        if (Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp").contains(suffix)) {
            return "1";
        } else if (Arrays.asList("doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt").contains(suffix)) {
            return "2";
        }
        return "3";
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

    /** Makes the folders above the file path (or of a path ending in "/"); true when they exist. */
    public static boolean makeFolders(String filePath) {
        if (filePath == null || filePath.isEmpty()) {
            return false;
        }
        java.io.File folder = filePath.endsWith("/") ? new java.io.File(filePath) : new java.io.File(filePath).getParentFile();
        return folder == null || folder.isDirectory() || folder.mkdirs();
    }
}
