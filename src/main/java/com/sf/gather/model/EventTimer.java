/*
 * Measures elapsed wall-clock time from construction, reported in the chosen TimeUnit,
 * milliseconds by default.
 */
package com.sf.gather.model;

import java.util.concurrent.TimeUnit;

public class EventTimer {

    private long startTime;
    private TimeUnit unit;

    public EventTimer() {
        this(TimeUnit.MILLISECONDS);
    }

    public EventTimer(TimeUnit unit) {
        this.unit = unit;
        this.startTime = System.currentTimeMillis();
    }

    public long duration() {
        // Conversion truncates, so 1999 ms read in SECONDS gives 1.
        return unit.convert(System.currentTimeMillis() - startTime, TimeUnit.MILLISECONDS);
    }
}
