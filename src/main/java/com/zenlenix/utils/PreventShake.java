package com.zenlenix.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * Drops a repeated tap: a second tap on the same view within the interval is reported as a shake.
 */
public class PreventShake {

    private static final long INTERVAL_MS = 500;
    private static int lastViewId;
    private static long lastClickTime;

    public static boolean check(View view) {
        return check(view.getId());
    }

    /** True when this tap repeats the last one on the same view too soon and should be ignored. */
    public static synchronized boolean check(int viewId) {
        long now = SystemClock.elapsedRealtime();
        boolean shake = viewId == lastViewId && now - lastClickTime < INTERVAL_MS;
        lastViewId = viewId;
        lastClickTime = now;
        return shake;
    }
}
