package com.cytalin.instantmessage.base.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting.
 */
public class CalendarUtil {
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
}
