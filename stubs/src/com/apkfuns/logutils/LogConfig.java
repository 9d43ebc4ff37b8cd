/*
 * Stand-in for the LogUtils library (com.apkfuns.logutils), which no Maven registry serves:
 * whether log calls print at all.
 */
package com.apkfuns.logutils;

public class LogConfig {
    static final String TAG = "LogUtils";

    boolean allowLog = true;

    public LogConfig configAllowLog(boolean allowLog) {
        this.allowLog = allowLog;
        return this;
    }
}
