/*
 * Stand-in for Tencent Bugly crash reporting (com.tencent.bugly.crashreport): a crash service is
 * not rebuilt; reports are logged on this device and uploaded nowhere.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {
    private static final String TAG = "CrashReport";
    private static String userId;

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        Log.i(TAG, "init " + appId + (isDebug ? " (debug)" : ""));
    }

    public static void postCatchedException(Throwable thr) {
        Log.w(TAG, "caught exception of user " + userId, thr);
    }

    public static void setUserId(String id) {
        userId = id;
    }

}
