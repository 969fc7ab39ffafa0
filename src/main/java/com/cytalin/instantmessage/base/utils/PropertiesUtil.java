package com.cytalin.instantmessage.base.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Reads the settings files in assets.
 */
public class PropertiesUtil {

    /** The value of key in the properties file at path in assets, or null. */
    public static String readData(Context context, String key, String path) {
        Properties properties = new Properties();
        try (InputStream in = context.getAssets().open(path)) {
            properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            return null;
        }
        return properties.getProperty(key);
    }

    /** The whole text of a JSON file in assets, or "" when it can't be read. */
    public static String readJsonFromAssets(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        }
    }
}
