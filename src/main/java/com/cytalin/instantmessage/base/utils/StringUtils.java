package com.cytalin.instantmessage.base.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

/**
 * String helpers used across the app.
 */
public class StringUtils {
    private static final Pattern URL = Pattern.compile("^(https?|file)://[^\\s]+$", Pattern.CASE_INSENSITIVE);

    /** null gives "", anything else its toString. */
    public static String nullToString(Object o) {
        return o == null ? "" : o.toString();
    }

    /** True for null, "" and text of only blanks. */
    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /** s with every target replaced by replacement; null stays null. */
    public static String replace(String target, String replacement, String s) {
        return s == null ? null : s.replace(target, replacement);
    }

    /** An http, https or file address with no blanks. */
    public static boolean isValidUrl(String url) {
        return url != null && URL.matcher(url).matches();
    }

    /** The MD5 digest of s as lower-case hex. */
    public static String getMD5(String s) {
        return encryption(s);
    }

    /** The MD5 digest of s as lower-case hex. */
    public static String encryption(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A random text of the given length (32 when it is below 1, as for a new message's local id), of letters and digits. */
    public static String getRandomString(int length) {
        length = length < 1 ? 32 : length;
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        StringBuilder sb = new StringBuilder();
        java.util.Random random = new java.util.Random();
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    /** A random 32-letter text (a request's state). */
    public static String getRandomStr() {
        return getRandomString(32);
    }

    /** Text from the server with its HTML entities for <, >, &, quotes and blanks turned back into the characters. */
    public static String replaceSomeString2(String value) {
        if (value == null) {
            return "";
        }
        return value.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&#39;", "'").replace("&nbsp;", " ").replace("&amp;", "&");
    }

    /** How many characters s holds (a character outside the BMP counts once); 0 for null. */
    public static int strSize(String s) {
        return s == null ? 0 : s.codePointCount(0, s.length());
    }

    /** The parts joined with separator between them, as in ["a", "b"] and "/" giving "a/b". */
    public static String join(Object[] parts, String separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            sb.append(i > 0 ? separator : "").append(nullToString(parts[i]));
        }
        return sb.toString();
    }

    /** url with params added as an encoded query ("?" or, when url has one, "&"); url as it is for no params. */
    public static String urlWithParameters(String url, java.util.Map<String, ?> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        String separator = url.contains("?") ? "&" : "?";
        for (java.util.Map.Entry<String, ?> e : params.entrySet()) {
            sb.append(separator).append(java.net.URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8)).append('=')
                    .append(java.net.URLEncoder.encode(nullToString(e.getValue()), StandardCharsets.UTF_8));
            separator = "&";
        }
        return sb.toString();
    }

    /** Compares dot-separated versions part by part, numbers by value: "1.9" is before "1.10". */
    public static int compareVersion(String v1, String v2) {
        String[] a = v1.split("\\.");
        String[] b = v2.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            String x = i < a.length ? a[i].trim() : "0";
            String y = i < b.length ? b[i].trim() : "0";
            int c;
            try {
                c = Long.compare(Long.parseLong(x), Long.parseLong(y));
            } catch (NumberFormatException e) {
                c = x.compareTo(y);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }
}
