package com.sylerel.address.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date patterns and conversions for task times.
 */
public class TimeUtil {

    public static final String dateFormatYMDHMS = "yyyy-MM-dd HH:mm:ss";
    public static final String dateFormatMDHM = "MM-dd HH:mm";
    public static final String dateFormatYMD = "yyyy-MM-dd";

    /**
     * Formats a time given in seconds.
     */
    public static String formatData(String pattern, long timeSeconds) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeSeconds * 1000));
    }

    /**
     * Parses a date text with the given pattern into its time in milliseconds, as text.
     */
    public static String dateToStamp(String date, String pattern) throws ParseException {
        return String.valueOf(new SimpleDateFormat(pattern, Locale.getDefault()).parse(date).getTime());
    }
}
