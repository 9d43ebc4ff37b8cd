/*
 * Stand-in for the LogUtils library (com.apkfuns.logutils), which no Maven registry serves:
 * static log calls that print through android.util.Log and, when configured, also go to a file
 * through the configured engine.
 */
package com.apkfuns.logutils;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class LogUtils {
    private static final LogConfig logConfig = new LogConfig();
    private static final Log2FileConfig log2FileConfig = new Log2FileConfig();

    private LogUtils() {
    }

    public static LogConfig getLogConfig() {
        return logConfig;
    }

    public static Log2FileConfig getLog2FileConfig() {
        return log2FileConfig;
    }

    public static void v(Object msg) {
        log(Log.VERBOSE, null, msg);
    }

    public static void d(Object msg) {
        log(Log.DEBUG, null, msg);
    }

    public static void d(String format, Object... args) {
        log(Log.DEBUG, format, args);
    }

    public static void i(String format, Object... args) {
        log(Log.INFO, format, args);
    }

    public static void e(Object msg) {
        log(Log.ERROR, null, msg);
    }

    public static void e(String format, Object... args) {
        log(Log.ERROR, format, args);
    }

    private static void log(int priority, String format, Object... args) {
        String text;
        if (format == null) {
            Object msg = args.length > 0 ? args[0] : null;
            text = msg instanceof Throwable ? Log.getStackTraceString((Throwable) msg) : String.valueOf(msg);
        } else if (format.contains("%")) {
            try {
                text = String.format(format, args);
            } catch (RuntimeException badFormat) {
                text = join(format, args);
            }
        } else {
            text = join(format, args);
        }
        if (logConfig.allowLog) {
            // Objects become text here only through String.valueOf, printed under the one tag
            // LogUtils, whereas the real library also formats collections, maps, JSON and beans
            // and shows the calling method and line.
            Log.println(priority, LogConfig.TAG, text);
        }
        if (log2FileConfig.enable && log2FileConfig.engine != null && log2FileConfig.path != null) {
            String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date())
                    + " " + "VDIWE".charAt(Math.max(0, Math.min(4, priority - Log.VERBOSE))) + "/" + LogConfig.TAG + ": " + text + "\n";
            log2FileConfig.engine.writeToFile(log2FileConfig.currentFile(), line);
        }
    }

    private static String join(String first, Object... rest) {
        StringBuilder sb = new StringBuilder(first);
        for (Object o : rest) {
            sb.append(' ').append(o instanceof Throwable ? Log.getStackTraceString((Throwable) o) : String.valueOf(o));
        }
        return sb.toString();
    }
}
