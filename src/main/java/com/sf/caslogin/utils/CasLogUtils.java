/*
 * Writes debug and error lines under one tag for the CAS login code.
 */
package com.sf.caslogin.utils;

import android.util.Log;

/**
 * Log output of the CAS login.
 */
public class CasLogUtils {
    private static final String TAG = "CasLogin";

    public static void d(String msg) {
        // String.valueOf turns a null message into "null", so Log is never given null.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
