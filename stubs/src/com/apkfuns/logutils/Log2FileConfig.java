/*
 * Stand-in for the LogUtils library (com.apkfuns.logutils), which no Maven registry serves:
 * where and through which engine log calls are also written to files.
 */
package com.apkfuns.logutils;

import com.apkfuns.log2file.LogFileEngine;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Log2FileConfig {
    private static final Pattern DATE = Pattern.compile("%d\\{([^}]*)\\}");

    boolean enable;
    String path;
    String nameFormat = "%d{yyyyMMdd}.txt";
    LogFileEngine engine;

    public Log2FileConfig configLog2FileEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    public Log2FileConfig configLog2FilePath(String path) {
        this.path = path;
        return this;
    }

    /** %d{pattern} in the name is replaced by today's date in that pattern. */
    public Log2FileConfig configLog2FileNameFormat(String nameFormat) {
        this.nameFormat = nameFormat;
        return this;
    }

    public Log2FileConfig configLogFileEngine(LogFileEngine engine) {
        this.engine = engine;
        return this;
    }

    File currentFile() {
        Matcher m = DATE.matcher(nameFormat);
        StringBuffer name = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(name, new SimpleDateFormat(m.group(1), Locale.US).format(new Date()));
        }
        m.appendTail(name);
        return new File(path, name.toString());
    }
}
