/*
 * Owns two shared executors: a fixed-size pool with a bounded queue for store work, and a
 * single-thread scheduler for delayed query work. The one instance is built by init or, if that
 * has not run, by getInstance with default sizes. After that, init returns the existing instance
 * and ignores its arguments, so init must run before any getInstance call for its sizes to apply.
 */
package com.sf.gather.inner.disposor;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class Disposor {

    private final ExecutorService eventExecutor;
    private final ScheduledExecutorService queryExecutor;

    private static Disposor instance;

    private Disposor(int eventThreadSize, int queueSize) {
        queryExecutor = Executors.newSingleThreadScheduledExecutor(new GatherThreadFactory("disposor-query"));
        // Core and max size are equal, so eventThreadSize threads serve the queue. When the queue
        // already holds queueSize tasks, a new task evicts the oldest queued one instead of being
        // rejected.
        eventExecutor = new ThreadPoolExecutor(eventThreadSize, eventThreadSize, 0L,
                TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(queueSize),
                new GatherThreadFactory("disposor-store"), new ThreadPoolExecutor.DiscardOldestPolicy());
    }

    public static synchronized Disposor init(int eventThreadSize, int queueSize) {
        if (null == instance) {
            instance = new Disposor(eventThreadSize, queueSize);
        }
        return instance;
    }

    public static synchronized Disposor getInstance() {
        if (null == instance) {
            //默认最大5个活动线程 队列设置为10000 ，超过队列数的任务使用DiscardOldestPolicy策略丢弃
            instance = new Disposor(5, 10000);
        }
        return instance;
    }

    /**
     * 事件数据处理线程
     */
    public void eventThread(Runnable runnable) {
        eventExecutor.execute(runnable);
    }

    /**
     * 查询数据处理线程，延迟单位为秒
     */
    public <T> ScheduledFuture<T> queryThread(long delay, Callable<T> callable) {
        return queryExecutor.schedule(callable, delay, TimeUnit.SECONDS);
    }

}
