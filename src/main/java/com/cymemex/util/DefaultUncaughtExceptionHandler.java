/*
 * Process-wide crash handler held as one eagerly created instance. init stores the context and the
 * previous default handler, then installs this one for all threads. On an uncaught exception it
 * shows a toast from a helper thread and gathers the app version and Build fields into a shared
 * map. It writes these with the stack trace to a timestamped log under external storage, then
 * kills the process after two seconds. The previous handler is used only when the throwable is
 * null and such a handler exists.
 */
package com.cymemex.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.apkfuns.logutils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class DefaultUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
    public static final String TAG = "CrashHandler";
    // CrashHandler实例
    private static DefaultUncaughtExceptionHandler instance = new DefaultUncaughtExceptionHandler();
    // 程序的Context对象
    private Context context;
    // 系统默认的UncaughtException处理类
    private Thread.UncaughtExceptionHandler defaultHandler;
    // 用来存储设备信息和异常信息
    private Map<String, String> deviceInfo = new HashMap<>();
    // 用于格式化日期,作为日志文件名的一部分
    private DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");

    /**
     * 保证只有一个CrashHandler实例
     */
    private DefaultUncaughtExceptionHandler() {
    }

    /**
     * 获取CrashHandler实例 ,单例模式
     */
    public static DefaultUncaughtExceptionHandler getInstance() {
        return instance;
    }

    /**
     * 初始化
     */
    public void init(Context context) {
        this.context = context;
        // init must run before any crash, because handleException uses context; calling it a
        // second time would store this same instance as the previous handler.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 当UncaughtException发生时会转入该函数来处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (!handleException(ex) && defaultHandler != null) {
            // 如果用户没有处理则让系统默认的异常处理器来处理
            defaultHandler.uncaughtException(thread, ex);
        } else {
            try {
                // The two-second pause gives the toast thread time to show its message before the
                // process is killed; System.exit runs only if killProcess has not already ended
                // the process.
                Thread.sleep(2000);
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(1);
            } catch (Exception e) {
                LogUtils.e(e);
                Log.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * 自定义错误处理,收集错误信息并保存日志文件.
     *
     * @return true:如果处理了该异常信息;否则返回false.
     */
    private boolean handleException(Throwable ex) {
        // A null throwable is the only case reported as unhandled; every other throwable returns
        // true, even if logging fails.
        if (ex == null) {
            return false;
        }
        new Thread() {
            @Override
            public void run() {
                // Toast needs a thread with a Looper, so the helper thread prepares one and loops
                // to keep the message shown; the loop is never quit.
                Looper.prepare();
                Toast.makeText(context, "抱歉,程序出现异常,将结束当前操作!", Toast.LENGTH_LONG).show();
                Looper.loop();
            }
        }.start();
        // 收集设备参数信息
        collectDeviceInfo(context);
        // 保存日志文件
        saveCrashLog(ex);
        return true;
    }

    /**
     * 收集设备参数信息
     */
    public void collectDeviceInfo(Context ctx) {
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                // A missing versionName is recorded as the text "null".
                String versionName = pi.versionName == null ? "null"
                        : pi.versionName;
                String versionCode = pi.versionCode + "";
                deviceInfo.put("versionName", versionName);
                deviceInfo.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e(e);
            Log.e(TAG, "An error occured when collect package info!", e);
        }
        // Build's declared fields are static, hence get(null). A field whose value is null throws
        // on toString and is skipped by the per-field catch, so the remaining fields are still
        // collected.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                deviceInfo.put(field.getName(), field.get(null).toString());
            } catch (Exception e) {
                LogUtils.e(e);
                Log.e(TAG, "An error occured when collect crash info", e);
            }
        }
    }


    /**
     * 保存错误信息到文件中
     */
    private void saveCrashLog(Throwable ex) {
        // Entries come out in HashMap order, one key=value per line, followed by the stack trace.
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key + "=" + value + "\n");
        }
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        // printStackTrace already includes the "Caused by" chain, so each cause appears again here
        // as its own full trace.
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String result = writer.toString();
        sb.append(result);

        try {
            String time = dateFormat.format(new Date());
            // The log goes to <external storage>/<package name>/crash/crash-<yyyyMMddHHmmss>.log,
            // and missing folders are created first.
            File path = new File(Environment.getExternalStorageDirectory(), context.getPackageName() + File.separator + "crash" + File.separator + "crash-" + time + ".log");
            if (!path.getParentFile().exists()) {
                path.getParentFile().mkdirs();
            }

            FileOutputStream fos = new FileOutputStream(path);
            try {
                // getBytes uses the platform default charset.
                fos.write(sb.toString().getBytes());
            } finally {
                fos.close();
            }

            LogUtils.e(sb.toString());
        } catch (Exception e) {
            LogUtils.e(e);
            Log.e(TAG, "An error occured while writing crash logfile!", e);
        }
    }
}
