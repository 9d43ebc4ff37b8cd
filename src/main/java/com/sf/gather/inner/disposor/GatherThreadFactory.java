/*
 * Creates non-daemon threads named from a prefix and a per-factory counter; for example, prefix
 * disposor-store gives disposor-store-1, then disposor-store-2, and so on.
 */
package com.sf.gather.inner.disposor;

import android.os.Process;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class GatherThreadFactory implements ThreadFactory {

    private String namePrefix;
    private AtomicInteger counter = new AtomicInteger(1);

    public GatherThreadFactory(String namePrefix) {
        this.namePrefix = namePrefix;
    }

    @Override
    public Thread newThread(final Runnable r) {
        Thread thread = new NamedThread(r, namePrefix + "-" + counter.getAndIncrement());
        thread.setDaemon(false);
        return thread;
    }

    private static class NamedThread extends Thread {
        public NamedThread(Runnable runnable, String threadName) {
            super(runnable, threadName);
        }

        @Override
        public void run() {
            // This runs on the new thread itself, so the background priority applies to the worker
            // before its task starts.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            super.run();
        }
    }

}
