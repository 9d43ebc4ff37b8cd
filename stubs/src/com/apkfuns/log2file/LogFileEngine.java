/*
 * Stand-in for the LogUtils library (com.apkfuns.logutils / log2file), which no Maven registry
 * serves: the engine that writes a formatted log line to the day's log file.
 */
package com.apkfuns.log2file;

import java.io.File;

public interface LogFileEngine {

    /** Appends one log entry to logFile. */
    void writeToFile(File logFile, String logContent);
}
