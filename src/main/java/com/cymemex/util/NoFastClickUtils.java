package com.cymemex.util;

import android.os.SystemClock;

/**
 * Drops taps that come too soon after the previous one.
 */
public class NoFastClickUtils {
    private static final long MIN_INTERVAL_MS = 1000;
    private static long lastClickTime;

    /** True when this tap follows the last accepted one within a second (it is then ignored). */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
