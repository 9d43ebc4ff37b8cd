/*
 * A static logger that writes messages to logcat under the tag "mylog". When file logging is on,
 * it also appends timestamped lines to one text file in external storage. Every w/e/d/i/v overload
 * passes its message to printLog, which picks the Log call from the message type and logLevel and
 * then may call writeToFile. delFile removes that file when it was last modified earlier than
 * saveDays days before now. All state is static and shared by every caller.
 */
package com.sylerel.address.util;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MyLog {
    /**
     * When false, printLog does nothing at all, including file writes.
     */
    public static Boolean MYLOG_SWITCH = true; // 日志总开关
    /**
     * Off by default, so writeToFile is not reached unless this is changed.
     */
    private static Boolean fileLogSwitch = false; // 日志写入文件开关

    /**
     * V < D < I < W < E
     */
    private static char logLevel = 'v'; // 日志等级：vdiwe
    public static String MYLOG_PATH_SDCARD_DIR = Environment
            .getExternalStorageDirectory().toString(); // 日志文件在sdcard中的路径
    private static int saveDays = 0;// 保存的日志天数
    public static String MYLOGFILEName = "address.txt"; // 本类输出的日志文件名称
    private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd");

    // 警告日志
    public static void w(Object object) {
        // The Object overloads call toString, so a null argument throws NullPointerException.
        printLog(object.toString(), 'w');

    }

    // 错误日志
    public static void e(Object object) {
        printLog(object.toString(), 'e');
    }

    // debug日志
    public static void d(Object object) {
        printLog(object.toString(), 'd');
    }

    // information日志
    public static void i(Object object) {
        printLog(object.toString(), 'i');
    }

    // 细节日志
    public static void v(Object object) {
        printLog(object.toString(), 'v');
    }

    public static void w(String str) {
        printLog(str, 'w');
    }

    public static void e(String str) {
        printLog(str, 'e');
    }

    public static void d(String str) {
        printLog(str, 'd');
    }

    public static void i(String str) {
        printLog(str, 'i');
    }

    public static void v(String str) {
        printLog(str, 'v');
    }

    private static void printLog(String str, char logType) {

        if (MYLOG_SWITCH) {
            // A type passes only when logLevel equals the listed letters; otherwise it falls to
            // the final else. For example, with logLevel 'w', an 'e' message is logged through
            // Log.v.
            if ('e' == logType
                    && ('e' == logLevel || 'v' == logLevel)) {
                Log.e("mylog", str);
            } else if ('w' == logType && ('w' == logLevel || 'v' == logLevel)) {
                Log.w("mylog", str);
            } else if ('d' == logType && ('d' == logLevel || 'v' == logLevel)) {
                Log.d("mylog", str);
            } else if ('i' == logType && ('d' == logLevel || 'v' == logLevel)) {
                Log.i("mylog", str);
            } else {
                Log.v("mylog", str);
            }

            if (fileLogSwitch) {
                // The raw type letter becomes the tag column of the file line.
                writeToFile(String.valueOf(logType), str);
            }
        }
    }

    private static void writeToFile(String tag, String text) {
        Date nowtime = new Date();
        String needWriteFiel = dateFormat.format(nowtime);
        // Line layout: date and time, four spaces, the type letter, "    mylog    ", then the
        // text.
        String needWriteMessage = dateTimeFormat.format(nowtime) + "    "
                + tag + "    mylog    " + text;
        File dirFile = new File(MYLOG_PATH_SDCARD_DIR, MYLOGFILEName);

        try {
            Runtime.getRuntime()
                    .exec("chmod 777 " + dirFile.getAbsolutePath()).waitFor();
            // Append mode true adds to the end of the file instead of truncating it.
            FileWriter filerWriter = new FileWriter(dirFile, true);
            BufferedWriter bufWriter = new BufferedWriter(filerWriter);
            bufWriter.write(needWriteMessage);
            bufWriter.newLine();
            bufWriter.close();
            filerWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    /**
     * With saveDays at 0, the cutoff is the current moment, so an existing file last modified
     * before now is deleted.
     */
    public static void delFile() {
        File dirFile = new File(MYLOG_PATH_SDCARD_DIR, MYLOGFILEName);
        if (dirFile.exists()
                && dirFile.lastModified() < getExpiredDate().getTime()) {
            dirFile.delete();
        }
    }

    private static Date getExpiredDate() {
        Date dateNow = new Date();
        Calendar calendarNow = Calendar.getInstance();
        calendarNow.setTime(dateNow);
        // Calendar is lenient by default, so subtracting past day 1 rolls into the previous month.
        // For example, 2 March minus 5 days becomes 25 February in a non-leap year.
        calendarNow.set(Calendar.DATE, (calendarNow.get(Calendar.DATE) - saveDays));
        Date dateOld = calendarNow.getTime();
        return dateOld;
    }

}
