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

    /** Now, as "yyyy-MM-dd HH:mm:ss". */
    public static String getCurrentByString() {
        return formatDateToString(new Date(), "yyyy-MM-dd HH:mm:ss");
    }


    /** "yyyy-MM-dd HH:mm:ss" (or "yyyy-MM-dd HH:mm") read as a date; null when it does not parse. */
    public static Date stringToDateTime(String value) {
        Date date = stringToDate1(value, "yyyy-MM-dd HH:mm:ss");
        return date != null ? date : stringToDate1(value, "yyyy-MM-dd HH:mm");
    }

    /** value read with pattern; null when it does not parse. */
    public static Date stringToDate1(String value, String pattern) {
        try {
            return value == null ? null : new SimpleDateFormat(pattern, Locale.CHINA).parse(value);
        } catch (java.text.ParseException e) {
            return null;
        }
    }

    /** Now, written with pattern. */
    public static String getCurrentDate(String pattern) {
        return formatDateToString(new Date(), pattern);
    }

    /** Two times at most a minute apart (shown under one time stamp in a chat). */
    public static boolean isCloseEnough(long one, long other) {
        return Math.abs(one - other) < 60 * 1000L;
    }

    /** A chat time stamp: "HH:mm" today, "昨天 HH:mm" yesterday, "MM-dd HH:mm" this year, else "yyyy-MM-dd HH:mm". */
    public static String getTimestampString(Date date) {
        java.util.Calendar now = java.util.Calendar.getInstance();
        java.util.Calendar then = java.util.Calendar.getInstance();
        then.setTime(date);
        if (now.get(java.util.Calendar.YEAR) != then.get(java.util.Calendar.YEAR)) {
            return formatDateToString(date, "yyyy-MM-dd HH:mm");
        }
        int days = now.get(java.util.Calendar.DAY_OF_YEAR) - then.get(java.util.Calendar.DAY_OF_YEAR);
        if (days == 0) {
            return formatDateToString(date, "HH:mm");
        }
        return days == 1 ? "昨天 " + formatDateToString(date, "HH:mm") : formatDateToString(date, "MM-dd HH:mm");
    }
}
