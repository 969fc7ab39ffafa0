package com.cytalin.instantmessage.base.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting.
 */
public class CalendarUtil {
    /** value ("yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd") written with pattern to; value itself when it does not parse. */
    public static String StringFormat(String value, String to) {
        try {
            return formatDateToString(new SimpleDateFormat(value.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd", Locale.CHINA).parse(value), to);
        } catch (Exception e) {
            return value;
        }
    }

    public static String formatDateToString(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** value read with pattern from and written with pattern to; value itself when it does not parse. */
    public static String StringFormat(String value, String from, String to) {
        try {
            return formatDateToString(new SimpleDateFormat(from, Locale.CHINA).parse(value), to);
        } catch (java.text.ParseException e) {
            return value;
        }
    }

    /** value read as "yyyy-MM-dd HH:mm:ss", or null when it does not parse. */
    public static Date stringToDateTime(String value) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(value);
        } catch (java.text.ParseException | NullPointerException e) {
            return null;
        }
    }

    /** Now, as "yyyy-MM-dd HH:mm:ss". */
    public static String getCurrentByString() {
        return formatDateToString(new Date(), "yyyy-MM-dd HH:mm:ss");
    }

    /** Today in pattern. */
    public static String getCurrentDate(String pattern) {
        return formatDateToString(new Date(), pattern);
    }

    /** A "yyyy-MM-dd" date, or null when it does not parse. */
    public static Date stringToDate(String value) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(value);
        } catch (java.text.ParseException | NullPointerException e) {
            return null;
        }
    }
}
