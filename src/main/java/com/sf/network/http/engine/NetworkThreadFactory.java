/*
 * Creates threads for a pool, naming each one from a prefix built once per factory plus a counter
 * kept per factory.
 */
package com.sf.network.http.engine;

import android.text.TextUtils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NetworkThreadFactory implements ThreadFactory {
    /**
     * Static, so it counts factories across the process: the third factory built with "net" names
     * its threads "net-3-thread-1", "net-3-thread-2", and so on.
     */
    private static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);
    private final ThreadGroup group;
    private final AtomicInteger threadNumber = new AtomicInteger(1);
    private final String namePrefix;
    
    NetworkThreadFactory(String threadName) {
        SecurityManager s = System.getSecurityManager();
        group = (s != null) ? s.getThreadGroup() : Thread.currentThread()
                .getThreadGroup();
        StringBuilder builder = new StringBuilder();
        // A null or empty name falls back to "pool", as in "pool-1-thread-1".
        if (TextUtils.isEmpty(threadName)) {
            builder.append("pool");
        } else {
            builder.append(threadName);
        }
        builder.append("-");
        builder.append(POOL_NUMBER.getAndIncrement());
        builder.append("-thread-");
        namePrefix = builder.toString();
    }

    @Override
    public Thread newThread(Runnable r) {
        // A stack size of 0 leaves the size to the platform; the daemon flag and priority
        // inherited from the creating thread are then reset to non-daemon and 5, the normal
        // priority.
        Thread t = new Thread(group, r, namePrefix
                + threadNumber.getAndIncrement(), 0);
        if (t.isDaemon()) {
            t.setDaemon(false);
        }
        if (t.getPriority() != 5) {
            t.setPriority(5);
        }
        return t;
    }
}
