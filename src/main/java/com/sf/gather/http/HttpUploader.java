/*
 * Uploads stored collected data and trims storage when it grows past a limit. Registered as the
 * Divertor's storage listener, each stored event counts toward a batch and posts a convert message
 * to a dedicated looper thread: at once when the count exceeds the batch size, otherwise after a
 * 10-second quiet delay. Converting turns events into queries through the RequestBuilder, then
 * tries to schedule an upload, which needs upload mode, a network and idle hours. Uploads run as
 * one task on Disposor's scheduler, guarded by the uploading flag and the scheduledUpload slot.
 * Each run posts queries one by one, sends a count summary and asks for the next run with a delay
 * that grows with errorCount.
 */
package com.sf.gather.http;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sf.gather.SfGather;
import com.sf.gather.inner.Divertor;
import com.sf.gather.inner.disposor.Disposor;
import com.sf.gather.inner.store.entity.QueryEntity;
import com.sf.gather.log.DebugLoger;
import com.sf.gather.utils.NetworkUtils;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 负责采集数据的上传，以及存储超限时的清理操作。
 */
public class HttpUploader implements Divertor.StorageListener {

    /**
     * Strategy, app id, context, batch size, storage limit and debug mode are read from here each
     * time they are needed rather than cached.
     */
    private SfGather sfGather;
    private Divertor divertor;
    private RequestBuilder requestBuilder;
    /**
     * Built once in the constructor, so its timeouts, retry count and HTTPS setting come from the
     * strategy as it was at construction.
     */
    private OkHttpClient httpClient;
    /**
     * Includes the app id, which keeps log lines of separate instances apart.
     */
    private String logTag;

    /**
     * Timeouts come from the strategy and are in seconds. The upload handler is created on
     * uploadThread after start(), and the constructor waits until it is set.
     */
    public HttpUploader(SfGather sfGather, Divertor divertor, RequestBuilder requestBuilder) {
        this.logTag = "Tag.SfGather" + sfGather.getAppId();
        divertor.setStoreListener(this);
        this.sfGather = sfGather;
        this.divertor = divertor;
        this.requestBuilder = requestBuilder;
        Strategy strategy = sfGather.getStrategy();

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(strategy.connectTimeout, TimeUnit.SECONDS);
        builder.readTimeout(strategy.readTimeout, TimeUnit.SECONDS);
        builder.writeTimeout(strategy.writeTimeout, TimeUnit.SECONDS);
        builder.addInterceptor(new RetryInterceptor(strategy.retryCount));
        // Only changes the builder when isHttpsSafe is false; with the default true, OkHttp's own
        // TLS setup is used.
        configureHttps(builder, strategy.isHttpsSafe);
        httpClient = builder.build();
        uploadThread.start();
        try {
            // uploadHandler is assigned on uploadThread, so the constructor blocks here until the
            // latch opens; the receiver below and later store callbacks rely on the handler
            // existing.
            handlerReady.await();
        } catch (InterruptedException e) {
            // On interruption the flag is restored and construction continues, even though
            // uploadHandler may not be set yet.
            Thread.currentThread().interrupt();
        }
        // A network change clears the pending-task slot so postUploadTask is free to post a new
        // run, then reruns the scheduling checks.
        NetworkUtils.registe(sfGather.getContext(), new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                scheduledUpload = null;
                scheduleUploadIfAllowed();
            }
        });
    }

    /**
     * When isHttpsSafe is false, installs a TLS SSLContext whose trust manager forwards every
     * client, server and issuer check to the platform default; OkHttp needs the factory and
     * manager as a pair. Any failure is logged and the builder keeps its defaults.
     */
    private void configureHttps(OkHttpClient.Builder builder, boolean isHttpsSafe) {
        if (!isHttpsSafe) {
            try {
                final SSLContext sslContext = SSLContext.getInstance("TLS");
                final X509TrustManager platformTrustManager = platformTrustManager();
                final X509TrustManager trustManager = new X509TrustManager() {
                    @Override
                    public void checkClientTrusted(X509Certificate[] chain, String authType)
                            throws CertificateException {
                        platformTrustManager.checkClientTrusted(chain, authType);
                    }

                    @Override
                    public void checkServerTrusted(X509Certificate[] chain, String authType)
                            throws CertificateException {
                        platformTrustManager.checkServerTrusted(chain, authType);
                    }

                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        return platformTrustManager.getAcceptedIssuers();
                    }
                };
                sslContext.init(null, new TrustManager[]{trustManager}, null);
                builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
            } catch (Exception e) {
                DebugLoger.e(logTag, "isHttpsSafe", e);
            }
        }
    }

    /**
     * Initialising the factory with a null KeyStore loads the system default trust store; the
     * first X509TrustManager is returned, and the exception when none exists is caught by
     * configureHttps.
     */
    private static X509TrustManager platformTrustManager() throws Exception {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        for (TrustManager tm : factory.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }
        throw new IllegalStateException("no X509TrustManager");
    }

    /**
     * Message codes 1 and 2 both convert events; code 3 reruns the idle-time scheduling check.
     */
    private Handler uploadHandler;
    private final CountDownLatch handlerReady = new CountDownLatch(1);
    /**
     * Raised at the start of every doUpload and reset to 0 once any query gets a response below
     * 500 that is processed without an exception; scheduleNextDo uses it as the backoff exponent.
     */
    private int errorCount = 0;

    /**
     * Events stored since the last immediate conversion; only the immediate path resets it, so the
     * delayed conversion leaves the count running.
     */
    private AtomicInteger pendingEventCount = new AtomicInteger(0);
    /**
     * Looper thread on which all conversions and idle rechecks run one after another.
     */
    private Thread uploadThread = new Thread("HttpUploader-Thread") {
        @Override
        public void run() {
            super.run();
            Looper.prepare();
            uploadHandler = new Handler(Looper.myLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 1:
                        case 2:
                            convertEvents();
                            break;
                        case 3:
                            scheduleUploadIfAllowed();
                            break;
                    }
                }
            };
            // Released only after uploadHandler is assigned and before the loop starts, since
            // Looper.loop never returns.
            handlerReady.countDown();
            Looper.loop();
        }
    };

    @Override
    public void onEventStore() {

        // 累计事件数超过批量大小时立即转换，否则延迟10秒转换
        uploadHandler.removeCallbacksAndMessages(null);
        // Example with a batch size of 50: the 51st store resets the count and converts at once;
        // stores 1 to 50 each restart the 10-second wait, because every pending message, a code-3
        // idle recheck included, was removed just above.
        if (pendingEventCount.addAndGet(1) > sfGather.getUploadBatchSize()) {
            pendingEventCount.set(0);
            uploadHandler.sendEmptyMessage(2);
        } else {
            uploadHandler.sendEmptyMessageDelayed(1, 10 * 1000);
        }
        cleanGarbage();
    }

    /**
     * Runs on uploadThread; after the queries are built, scheduling is attempted straight away.
     */
    private void convertEvents() {
        requestBuilder.doConvert(divertor.getEventDao(), divertor.getQueryDao(), sfGather.getStrategy());
        scheduleUploadIfAllowed();
    }

    /**
     * A stored query needs no conversion, so scheduling is attempted directly.
     */
    @Override
    public void onQueryStore() {

        scheduleUploadIfAllowed();
        cleanGarbage();
    }


    /**
     * When Divertor reports storage above getMaxStorage, both DAOs drop their garbage rows for
     * this app id; which rows count as garbage is up to the DAOs.
     */
    private void cleanGarbage() {
        if (divertor.aboveMemThreshold(sfGather.getMaxStorage())) {
            divertor.getEventDao().clearGarbage(sfGather.getAppId());
            divertor.getQueryDao().clearGarbage(sfGather.getAppId());
        }
    }

    /**
     * 定时上报任务，同一时刻只会有一个在执行。
     */
    private Callable uploadTask = new Callable() {
        @Override
        public Object call() throws Exception {
            // Cleared first so that the scheduleNextDo call at the end of doUpload can post the
            // following run.
            scheduledUpload = null;
            // A run that finds another one already uploading returns without uploading.
            if (uploading.compareAndSet(false, true)) {
                try {
                    doUpload();
                } finally {
                    uploading.set(false);
                }
            }
            return null;
        }
    };
    /**
     * Holds the pending upload task; while it is non-null postUploadTask posts nothing. Cleared
     * when the task starts, when uploading is not allowed, and on network changes.
     */
    private ScheduledFuture scheduledUpload = null;

    /**
     * Three outcomes: inside idle hours a run is posted after nextDoInterval; outside them a
     * code-3 recheck is posted after idleInterval and the slot is left as is; with upload mode off
     * or no network the slot is cleared and nothing is posted until the next store or network
     * change.
     */
    private void scheduleUploadIfAllowed() {
        if (sfGather.getDebugMode().isUploadMode() && NetworkUtils.isNetworkAvailable(sfGather.getContext())) {
            Strategy strategy = sfGather.getStrategy();
            if (strategy.isIdleTime()) {
                postUploadTask(strategy.nextDoInterval);
                return;
            } else {
                DebugLoger.w(logTag, "uploader is not in time");
                uploadHandler.sendEmptyMessageDelayed(3, strategy.idleInterval);
            }
        } else {
            scheduledUpload = null;
            DebugLoger.w(logTag, "禁止上报");
        }
    }

    // 防止上传任务并发执行
    private AtomicBoolean uploading = new AtomicBoolean(false);

    /**
     * Takes queries one at a time from the query DAO. Since onResponse removes a query when the
     * status is below 500 and a 5xx ends the loop, each pass gets a different query.
     */
    private void doUpload() {
        long start = System.currentTimeMillis();
        // Raised before any request, so a run with no network, no queries or only failures leaves
        // it raised and lengthens the next delay.
        errorCount++;

        if (NetworkUtils.isNetworkAvailable(sfGather.getContext())) {
            Strategy strategy = sfGather.getStrategy();

            int eventCount = 0;
            int queryCount = 0;
            int queryIndex = 0;
            StringBuilder no = new StringBuilder();
            StringBuilder ok = new StringBuilder();
            // Post-increment makes the body run for indices 0 to queryCount-1; the default
            // queryCount of 5 allows at most five queries per run.
            while (strategy.queryCount > queryIndex++) {

                QueryEntity queryEntity = divertor.getQueryDao().queryOne(sfGather.getAppId());
                if (queryEntity == null) {
                    DebugLoger.w(logTag, "没有查询到query数据");
                    break;
                } else {
                    Response response = null;
                    try {
                        Request request = requestBuilder.buildRequest(queryEntity, strategy);
                        // A null request ends this run's query loop.
                        if (request == null) {
                            break;
                        }

                        response = httpClient.newCall(request).execute();
                        // Called before the body is read; the statistics below count only statuses
                        // below 500.
                        requestBuilder.onResponse(response, queryEntity, divertor);
                        queryCount++;
                        String body;
                        body = response.body().string();
                        DebugLoger.w(logTag, "upload response code=" + response.code() + "; body=" + body);

                        // The pause runs after every response, including one that is about to end
                        // the loop with a 5xx.
                        Thread.sleep(strategy.queryInterval);
                        if (response.code() >= 500) {
                            // A 5xx keeps the query, leaves it out of the statistics and leaves
                            // errorCount raised.
                            break;
                        }
                        //statistics
                        eventCount += queryEntity.count;
                        // 2xx ids go to ok and other statuses below 500 to no, each followed by a
                        // comma, e.g. "12,15,".
                        if (response.isSuccessful()) {
                            ok.append(queryEntity.id + ",");
                        } else {
                            no.append(queryEntity.id + ",");
                        }
                        errorCount = 0;
                    } catch (Exception e) {
                        // Exceptions, including failures after RetryInterceptor's retries, raise
                        // errorCount again, capped at nextDoInterval used as a count, and end the
                        // run. Example: 1 from the start of the run becomes 2.
                        if (errorCount < sfGather.getStrategy().nextDoInterval) {
                            errorCount++;
                        }
                        DebugLoger.e(logTag, "upload error nextDoInterval=" + sfGather.getStrategy().nextDoInterval, e);
                        break;
                    } finally {
                        // Closing the body releases the connection whether or not it was read.
                        if (response != null && response.body() != null) {
                            response.body().close();
                        }
                    }

                }
            }

            // The summary is sent only when processed queries held at least one event; a failure
            // here is only logged and does not touch errorCount.
            if (eventCount > 0) {
                try {
                    Map<String, String> map = new HashMap<>();
                    map.put("upload_ok_queryIds", ok.toString());
                    map.put("upload_no_queryIds", no.toString());
                    map.put("queryCount", Integer.toString(queryCount));
                    map.put("eventCount", Integer.toString(eventCount));
                    Request request = requestBuilder.buildCountRequest(map, strategy);
                    if (request != null) {
                        // The summary response is closed unread.
                        httpClient.newCall(request).execute().close();
                    }
                } catch (Exception e) {
                    DebugLoger.e(logTag, "统计上报异常", e);
                }

            }
        }

        long cost = System.currentTimeMillis() - start;
        DebugLoger.w(logTag, "doUpload cost(秒)=" + (cost / 1000));
        // Every run ends by asking for the next one, including runs that found no network.
        scheduleNextDo(0);
    }

    /**
     * 安排下一次上传，失败次数越多延迟越长。
     *
     * @param delay 从上传间隔中扣除的时间
     */
    public void scheduleNextDo(long delay) {
        // Example with defaults nextDoInterval 30 and nextDoMaxInterval 900: errorCount 3 gives
        // 30+5*8=70; errorCount 8 gives 30+1280, capped to 900. The cap applies only when
        // errorCount is above 0.
        long delay2 = Math.max(0, sfGather.getStrategy().nextDoInterval - delay);
        if (errorCount > 0) {
            //错误指数递增
            delay2 = Math.min((long) (delay2 + 5 * Math.pow(2, errorCount)), sfGather.getStrategy().nextDoMaxInterval);
        }
        DebugLoger.w(logTag, "scheduleNextDo");
        postUploadTask(delay2);
    }

    /**
     * Synchronized so that checking and setting the slot is one step across threads; a request
     * made while a task is pending is dropped, not moved to the new delay.
     */
    private synchronized void postUploadTask(long delay2) {
        boolean run = (scheduledUpload == null);
        DebugLoger.e(logTag, "下一次：hasErrors=" + errorCount + "; delay=" + delay2 + "; 是否开启下一次flag=" + run);
        if (run) {
            scheduledUpload = Disposor.getInstance().queryThread(delay2, uploadTask);
        }
    }
}
