/*
 * Bounds system DNS resolution with a timeout in seconds by running each lookup on one background
 * thread and waiting on its Future. All callers share this single instance and its one thread, so
 * a slow lookup delays later ones while their timeouts are already running. A timeout, an
 * interruption, a resolver error or an empty result each ends as an UnknownHostException that
 * names the host.
 */
package com.sf.network.http.fallback;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import okhttp3.Dns;

public class TimeOutDns {
    private static final Dns systemDns = Dns.SYSTEM;
    private static final TimeOutDns instance = new TimeOutDns();
    /**
     * Counted in seconds, with a default of 10; a new value applies to lookups started after it is
     * set.
     */
    private long timeOut = 10;

    private final ExecutorService executor = Executors.newFixedThreadPool(1);

    private TimeOutDns() {

    }

    public static TimeOutDns getInstance() {
        return instance;
    }

    public long getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(long timeOut) {
        this.timeOut = timeOut;
    }

    public List<InetAddress> lookup(final String hostname) throws UnknownHostException {
        DnsLookupTask task = new DnsLookupTask();
        task.setHost(hostname);
        Future<List<InetAddress>> future = executor.submit(task);
        List<InetAddress> list = null;
        try {
            // A timeout does not cancel the task, so it keeps the single thread busy until the
            // system resolver returns.
            list = future.get(timeOut, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (TimeoutException e) {
            e.printStackTrace();
        }
        if (list == null || list.size() == 0) {
            // Every failure path above leaves list null, so all of them end here with the same
            // exception.
            throw new UnknownHostException("java.net.UnknownHostException: Unable to resolve host \"" + hostname + "\": No address associated with hostname");
        }
        return list;
    }

    /**
     * A raw Callable; its result is the list from Dns.SYSTEM, which reaches lookup through the
     * typed Future.
     */
    private static final class DnsLookupTask implements Callable {
        private String host;

        @Override
        public Object call() throws Exception {
            return resolve();
        }

        public void setHost(String host) {
            this.host = host;
        }

        public List<InetAddress> resolve() throws Exception {
            return systemDns.lookup(host);
        }
    }
}
