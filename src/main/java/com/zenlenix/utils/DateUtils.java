/*
 * Static helpers that move between the current clock, epoch timestamps and formatted text, using
 * SimpleDateFormat and Calendar in the device's default time zone. Formatters are created per
 * call, so nothing is shared between calls apart from the WEEK table and the WEEKDAYS constant.
 * Units differ per method: some take or return milliseconds, others seconds, and the seconds-based
 * formatters multiply by 1000 first. Parse failures are caught and turned into a fallback such as
 * 0, null, false or an empty string instead of an exception.
 */
package com.zenlenix.utils;

import com.apkfuns.logutils.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {

    /**
     * Formats the current instant as wall-clock text in the Etc/Greenwich zone, then parses that
     * text back with a default-zone formatter and returns epoch seconds. The result is shifted by
     * the local offset: on a UTC+8 device it is 8 × 3600 = 28800 seconds smaller than the true
     * epoch seconds, and equal to it on a UTC device.
     */
    public static long getGMTime1() {
        SimpleDateFormat sdfZero = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdfZero.setTimeZone(TimeZone.getTimeZone("Etc/Greenwich"));
        String str = sdfZero.format(new Date());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = simpleDateFormat.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime()/1000;
    }

    public static long getGMTime2() {
        // Epoch seconds from the system clock; the value is narrowed to int before being widened
        // back to the long return type.
        return (int)(System.currentTimeMillis()/1000);
    }
    public static String getCurrentTime() {
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String[] times = simpleDateFormat.format(date).split("\\s");
        if (times.length > 1) return times[1];
        return null;
    }

    /*
	 *yyyy年MM月dd日HH时mm分ss秒
     */
    public static String current() {
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1. Fields are not zero-padded, so 9:05:03
        // renders as 9时5分3秒.
        return cal.get(Calendar.YEAR) + "年" + (cal.get(Calendar.MONTH) + 1)
                + "月" + cal.get(Calendar.DATE) + "日"
                + cal.get(Calendar.HOUR_OF_DAY) + "时" + cal.get(Calendar.MINUTE)
                + "分" + cal.get(Calendar.SECOND) + "秒";
    }

    /**
     * 获得昨天
     */
    public static String getYesterdayDate() {
        Calendar ca = Calendar.getInstance();//得到一个Calendar的实例
        ca.add(Calendar.DAY_OF_MONTH, -1);
        // Compact yyyyMMdd form, unlike getTomorrowDate which uses yyyy-MM-dd. Adding -1 to
        // DAY_OF_MONTH lets Calendar roll back across month and year boundaries.
        String yesterday = new SimpleDateFormat("yyyyMMdd").format(ca.getTime());
        return yesterday;
    }

    /**
     * 获得今天
     */
    public static String getTodayDate() {
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        return today;
    }

    /**
     * 获得明天
     */
    public static String getTomorrowDate() {
        Calendar ca = Calendar.getInstance();//得到一个Calendar的实例
        ca.add(Calendar.DAY_OF_MONTH, +1);
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd").format(ca.getTime());
        return tomorrow;
    }

    /**
     * 时间戳转日期 精确到秒
     */
    public static String timeStampToStr(long timeStamp) {
        // Takes milliseconds, unlike timeStampToStr1 and timeStampToTime, which take seconds and
        // multiply by 1000.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String date = simpleDateFormat.format(timeStamp);
        return date;
    }

    /**
     * 时间戳转日期 精确到分
     */
    public static String timeStampToStr1(long timeStamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String date = simpleDateFormat.format(timeStamp*1000);
        return date;
    }

    /**
     * 时间戳转时间 精确到分
     */
    public static String timeStampToTime(long timeStamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        String date = simpleDateFormat.format(timeStamp*1000);
        return date;
    }

    /**
     * 将字符串转为时间戳 精确到秒
     */
    public static long getStringToDate(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Epoch zero is the fallback, so unparseable input yields 0 milliseconds after the error
        // is logged.
        Date date = new Date(0);
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            LogUtils.e(e);
            e.printStackTrace();
        }
        return date.getTime();
    }

    /**
     * 将字符串转为时间戳 精确到天
     */
    public static long getString2Date(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(0);
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Seconds, not milliseconds, for local midnight of the given day.
        return date.getTime()/1000;
    }

    /**
     * 返回指定时间与当前时间的差值（毫秒），已过去或解析失败时返回0
     */
    public static long judgeCurrTime(String time) {
        // Only a positive remaining interval is returned; a time in the past, the current
        // millisecond, or any exception while parsing (the catch covers all Exception types) gives
        // 0.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        try {
            long d = sdf.parse(time).getTime() - System.currentTimeMillis();//之间差
            LogUtils.e("judgeCurrTime:" + d);
            if (d > 0)
                return d;
            else {
                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * long 型判断
     */
    public static boolean judgeCurrTime(long time) {
        long d = time- System.currentTimeMillis();//之间差
        if (d > 0) return true;
        else {
            return false;
        }
    }

    /**
     * pattern2 晚于 pattern1 时返回 true
     */
    public static boolean judgeTime2Time(String pattern1, String pattern2) {
        // Both strings are parsed to minute precision and compared in seconds; equal times or a
        // parse failure in either string give false.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date1 = new Date();
        Date date2 = new Date();
        try {
            date1 = sdf.parse(pattern1);
            date2 = sdf.parse(pattern2);
            long timestamp1 = date1.getTime() / 1000;
            long timestamp2 = date2.getTime() / 1000;
            long d = timestamp2 - timestamp1;
            if (d > 0)
                return true;
            else
                return false;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 将毫秒时间戳格式化为 yyyy-MM-dd
     */
    public static String formatDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(time);
    }

    /**
     * 返回秒级时间戳的 HH:mm:ss 部分
     */
    public static String getTime(long time) {
        // Takes epoch seconds; the formatted string is split at its space to keep only the
        // HH:mm:ss part.
        String[] times = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").
                format(time*1000).split("\\s");
        if (times.length > 1) return times[1];
        return null;
    }


    /**
     * 时间戳距今的分钟数
     */
    public static String timeStampToFormat(long timeStamp) {
        // Elapsed whole minutes since a seconds timestamp, truncated toward zero: 150 seconds ago
        // gives "2", and a timestamp in the future gives "0" or a negative count.
        long timeCalc = System.currentTimeMillis() / 1000 - timeStamp;
        String str = null;
        //返回分钟
        str = "" + timeCalc / 60;
        return str;
    }

    /**
     * 时间戳时间差 单位秒
     */
    public static int nowCurrentTime(long timeStamp) {
        // Seconds remaining until the timestamp, negative once it has passed, cast to int.
        return (int) (timeStamp - System.currentTimeMillis() / 1000);
    }

    /**
     * 返回当前时间的小时或分钟
     */
    public static String nowCurrentPoint(boolean onlyHour) {
        // Splitting HH:mm at the colon puts the zero-padded hour at index 0 and the minute at
        // index 1.
        String[] times = new SimpleDateFormat("HH:mm").
                format(System.currentTimeMillis()).split(":");

        if (onlyHour) {
            if (times.length > 1) return times[0];
        } else {
            if (times.length > 1) return times[1];
        }
        return null;
    }

    /**
     * 返回与当前时间相差的分钟数
     */
    public static String StandardFormatStr(String fmtStr) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String str = null;
        try {
            long time = sdf.parse(fmtStr).getTime();
            // Both sides are reduced to whole seconds before subtracting; the result stays null if
            // the string cannot be parsed.
            long timeCalc = System.currentTimeMillis() / 1000 - time / 1000;
            //返回分钟
            str = "" + timeCalc / 60;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Reformats a yyyy-MM-dd HH:mm:ss string to yyyy-MM-dd by parsing to milliseconds and passing
     * them through formatDate; an empty string signals a parse failure.
     */
    public static String changeDateStr(String format){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            long time = sdf.parse(format).getTime();
            return formatDate(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 转化时间成指定文本格式
     *
     * @param time 单位 秒
     */
    public static String convertTimeToFormat(long time) {
        // Buckets the age of a seconds timestamp into relative text, treating a month as 30 days
        // and a year as 12 such months (360 days). For example 90000 seconds ago falls in the day
        // range and gives 1天前, while 59 seconds gives 刚刚. A future timestamp makes the difference
        // negative, misses every range and also falls through to 刚刚.
        long between = (System.currentTimeMillis() / 1000 - time);//之间差秒数
        if (between < 60 && between >= 0) {//0-59秒
            return "刚刚";
        } else if (between >= 1 * 60 && between < 1 * 60 * 60) {//1-59分以内
            long item = (between / 60);
            return item + "分钟前";
        } else if (between >= 1 * 60 * 60 && between < 1 * 60 * 60 * 24) {//1-23小时以内
            long item = (between / 60 / 60);
            return item + "小时前";
        } else if (between >= 1 * 60 * 60 * 24 && between < 1 * 60 * 60 * 24 * 30) {//1-29天以内
            long item = (between / 60 / 60 / 24);
            return item + "天前";
        } else if (between >= 1 * 60 * 60 * 24 * 30 && between < 1 * 60 * 60 * 24 * 30 * 12) {//1-11个月内
            long item = (between / 60 / 60 / 24 / 30);
            return item + "个月前";
        } else if (between >= 1 * 60 * 60 * 24 * 30 * 12) {//大于1年
            long item = (between / 60 / 60 / 24 / 30 / 12);
            return item + "年前";
        } else {
            return "刚刚";
        }
    }

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, since Calendar numbers Sunday as 1 through
     * Saturday as 7.
     */
    public static String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * 返回日期对应的星期
     */
    public static String DateToWeek(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int dim = cal.get(Calendar.DAY_OF_WEEK);
        if (dim >= 1 && dim <= 7) {
            return WEEK[dim - 1];
        }
        return null;
    }

    /**
     * 将字符串转为时间戳
     */
    public static long getStringToDate(String time, String format) {
        // Same epoch-zero fallback as the one-argument overload, but the caller supplies the
        // pattern; the result is in milliseconds.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date date = new Date(0);
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }
    public static final int WEEKDAYS = 7;

}
