package com.zenlenix.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting with the app's patterns.
 */
public class TimeUtil {
    public static final String dateFormatYMDHMS = "yyyy-MM-dd HH:mm:ss";
    public static final String dateFormatYMDHM = "yyyy-MM-dd HH:mm";

    public static String getStringByFormat(Date date, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    /** A time given as yyyy-MM-dd HH:mm:ss (or as milliseconds) in another pattern; unparsable text comes back as it is. */
    public static String getStringByFormat(String time, String format) {
        if (time == null || time.isEmpty()) {
            return "";
        }
        try {
            return getStringByFormat(new SimpleDateFormat(dateFormatYMDHMS, Locale.getDefault()).parse(time), format);
        } catch (ParseException e) {
            try {
                return getStringByFormat(new Date(Long.parseLong(time.trim())), format);
            } catch (NumberFormatException notMillis) {
                return time;
            }
        }
    }

    /** The last millisecond of today. */
    public static long getLastTimeOfDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTimeInMillis();
    }
}
