package com.cymemex.util;

import com.apkfuns.log2file.LogFileEngine;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * Appends each log entry to the day's log file (its folder is made when missing).
 */
public class LogUtilFileEngine implements LogFileEngine {

    @Override
    public synchronized void writeToFile(File logFile, String logContent) {
        File dir = logFile.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return;
        }
        try {
            Writer writer = new FileWriter(logFile, true);
            try {
                writer.write(logContent);
            } finally {
                writer.close();
            }
        } catch (IOException e) {
            // a log that cannot be written is dropped
        }
    }
}
