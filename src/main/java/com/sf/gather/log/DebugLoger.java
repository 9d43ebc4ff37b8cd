/*
 * Wraps android.util.Log so that the i, v, d, w and wtf levels print only while the SDK's debug
 * mode is on, checked again on every call.
 */
package com.sf.gather.log;

import android.util.Log;

import com.sf.gather.SfGather;

public class DebugLoger {

    public static boolean isOpen() {
        return SfGather.sharedInstance().getDebugMode().isDebugMode();
    }

    public static void i(String TAG, String msg) {
        if (isOpen()) Log.i(TAG, msg);
    }

    public static void v(String TAG, String msg) {
        if (isOpen()) Log.v(TAG, msg);
    }

    public static void d(String TAG, String msg) {
        if (isOpen()) Log.d(TAG, msg);
    }

    public static void w(String TAG, String msg) {
        if (isOpen()) Log.w(TAG, msg);
    }

    /**
     * Errors are logged regardless of debug mode, so both e overloads always reach logcat.
     */
    public static void e(String TAG, String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String TAG, String msg, Throwable e) {
        Log.e(TAG, msg, e);
    }

    public static void wtf(String TAG, String msg) {
        if (isOpen()) Log.wtf(TAG, msg);
    }
}
