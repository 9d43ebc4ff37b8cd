/*
 * Stand-in for the LogUtils library (com.apkfuns.logutils), which no Maven registry serves:
 * whether log calls print at all.
 */
package com.apkfuns.logutils;

public class LogConfig {
    boolean allowLog = true;
    String tag = "LogUtils";

    public LogConfig configAllowLog(boolean allowLog) {
        this.allowLog = allowLog;
        return this;
    }

    public LogConfig configTagPrefix(String tag) {
        this.tag = tag;
        return this;
    }
}
