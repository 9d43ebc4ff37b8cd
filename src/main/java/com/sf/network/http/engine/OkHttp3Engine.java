/*
 * Runs HTTP tasks through a shared OkHttp client and reports each stage to the engine listener.
 * performHttpTask checks the task status and hands a TaskRunnable to one of two thread pools,
 * while runHttpTask runs it on the calling thread; both end in executeHttpTask. That method checks
 * for cancellation between stages and replays a cached GET response when one is available.
 * Otherwise it builds and executes the request, then streams the body to the listener and, for 200
 * and 206, into the response cache. The client is rebuilt in place when a task's timeouts differ
 * from the last ones applied, and connection failures ask FallbackManager to switch domain.
 */
package com.sf.network.http.engine;

import android.text.TextUtils;
import android.util.Log;

import com.sf.network.http.cache.ResponseCache;
import com.sf.network.http.fallback.FallbackManager;
import com.sf.network.http.fallback.OKHttp3Dns;
import com.sf.network.http.multipart.HttpTaskFilePart;
import com.sf.network.http.utils.CommonConfig;
import com.sf.network.http.utils.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * HTTP executor class using OkHttp.
 */
public class OkHttp3Engine extends AbstractHttpTaskEngine {

    /**
     * Fixed when the class loads, so changing IS_DEBUG later does not change logging here.
     */
    private static final boolean debugEnabled = IS_DEBUG;

    private static final String LOG_TAG = "HTTP_OkHttp3Engine";

    private ExecutorService defaultThreadPool = null;
    private ExecutorService highPriorityThreadPool = null;

    /**
     * Timeouts in seconds last applied to httpClient; applyTaskTimeouts compares each task's
     * values against these to decide whether the client must be rebuilt.
     */
    private int connectTimeOut = DEFAULT_HTTP_CONNECT_TIME_OUT;
    private int readTimeOut = DEFAULT_HTTP_READ_TIME_OUT;
    private int writeTimeOut = DEFAULT_HTTP_WRITE_TIME_OUT;

    /**
     * Replaced rather than mutated when timeouts or TLS settings change; it is rebuilt and read
     * for newCall only inside synchronized(this) in executeHttpTask, so concurrent pool threads
     * apply their settings and create their calls one at a time.
     */
    private OkHttpClient httpClient;

    public OkHttp3Engine() {
        // Normal tasks share four fixed threads, so a fifth concurrent task waits in the
        // executor's queue; the cached pool for priority tasks creates threads as needed instead
        // of queuing.
        defaultThreadPool = Executors.newFixedThreadPool(4, new NetworkThreadFactory("NetworkPool"));
        highPriorityThreadPool = Executors.newCachedThreadPool(new NetworkThreadFactory("NetworkPool-HP"));

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Every call resolves host names through OKHttp3Dns; clients rebuilt later with newBuilder
        // keep this resolver and the timeouts set below.
        builder.dns(OKHttp3Dns.getInstance());
        builder.writeTimeout(writeTimeOut, TimeUnit.SECONDS)
                .readTimeout(readTimeOut, TimeUnit.SECONDS)
                .connectTimeout(connectTimeOut, TimeUnit.SECONDS);

        httpClient = builder.build();
    }

    /**
     * Main task execution method.
     * 1.notify event to listener: onTaskStart
     * 2.setup the task, try to serve it from the response cache
     * 3.build the request and connect to HTTP server, wait for server response.
     * 4.notify event to listener: onConnectResponse
     * 5.handle response code, download data
     * 6.on connection errors, switch to the fallback domain
     * 7.notify event to listener: onTaskFinished
     *
     * @param httpTask
     * @return completed status
     */
    public int executeHttpTask(AbstractHttpTask httpTask) {
        // Declared outside the try so the finally block can close it; it stays null on a cache hit
        // or when execute fails, and then no disconnect event is sent.
        Response response = null;

        // Returns 1 for success or a cache hit, 2 for any error and 3 for cancellation; on each of
        // these exits the finally block marks the task FINISHED and sends onTaskFinished last.
        try {
            if (mListener != null) {
                mListener.onTaskStart(this, httpTask);
            }

            // Each checkpoint throws EngineException with ERROR_CANCEL, which leads to onCancel
            // and a return of 3 instead of onError.
            checkNotCancelled(httpTask, "TaskStarted");

            setupTask(httpTask);

            checkNotCancelled(httpTask, "TaskSetup");

            // try read cache
            if (tryReadFromCache(httpTask)) {
                // A cache hit skips the network, but the finally block still runs, so the task
                // becomes FINISHED and the listener hears onTaskFinished.
                return 1;
            }

            //build a request
            final Request request;
            final Call call;
            // Building the request may rebuild httpClient for timeouts or TLS, so that and newCall
            // share the engine lock; execute runs outside it so tasks do not wait on each other's
            // network I/O.
            synchronized (this) {
                request = buildRequest(httpTask);

                checkNotCancelled(httpTask, "ConnectionSetup");

                if (debugEnabled) Log.d(getLogTag(), "request:" + request.toString());

                //send it and get response
                call = httpClient.newCall(request);
            }
            // Blocks the current thread until the response headers arrive; DNS, connect and
            // timeout failures surface here as exceptions handled by the Throwable branch.
            response = call.execute();

            checkNotCancelled(httpTask, "Connected|Uploaded|Responded");
            if (debugEnabled) Log.d(getLogTag(), "response:" + response.toString());

            final int responseCode = response.code();
            // Recorded before the status is handled, so the task keeps its code even when
            // handleResponseCode throws for an error status.
            httpTask.setHttpCode(responseCode);
            if (mListener != null) {
                mListener.onConnectResponse(this, httpTask, responseCode);
            }

            // Throws EngineException for any status outside 200 to 206, sending the task to the
            // error branch and a return of 2.
            handleResponseCode(responseCode, response, httpTask);

            return 1;

        } catch (EngineException e) {
            e.printStackTrace();
            if (e.engineError == EngineError.ERROR_CANCEL) {
                if (mListener != null) {
                    mListener.onCancel(this, httpTask);
                }
                //User canceled
                return 3;
            }

            if (debugEnabled) Log.w(getLogTag(), "executeHttpTask EngineException", e);
            if (mListener != null) {
                mListener.onError(this, httpTask, e.engineError, e);
            }

            // Only an ERROR_CONNECT error on a task that allows fallback switches the domain; the
            // task returns 2 either way.
            if (e.engineError == EngineError.ERROR_CONNECT && !httpTask.getIgnoreFallback()) {
                FallbackManager.getInstance().switchDomain();
                return 2;
            } else {
                return 2;
            }

        } catch(final Throwable t) {
            if (debugEnabled) Log.w(getLogTag(), "executeHttpTask Exception", t);

            if (mListener != null) {
                mListener.onError(this, httpTask, EngineError.ERROR_UNKNOWN, t);
            }

            // These exceptions arrive unwrapped from call.execute; a socket timeout while reading
            // the body is instead wrapped as ERROR_DOWNLOAD by readResponseBody, lands in the
            // EngineException branch and does not switch the domain.
            if (t instanceof UnknownHostException
                || t instanceof SocketTimeoutException
                || t instanceof ConnectException) {
                // connection problem: try the fallback domain
                if (!httpTask.getIgnoreFallback()) {
                    FallbackManager.getInstance().switchDomain();
                }
            }
            return 2;
        } finally {
            // Closing releases the connection; the DISCONNECT state is reported only when a
            // response was actually obtained.
            if (response != null) {
                response.close();
                if (mListener != null) {
                    mListener.onConnectionStateChanged(this, httpTask, HttpNet.NetState.STATE_DISCONNECT);
                }
            }

            // Set on every exit, including cancellation and errors, which is what makes a later
            // performHttpTask or runHttpTask on the same task throw IllegalStateException.
            httpTask.setStatus(AbstractHttpTask.Status.FINISHED);

            if (mListener != null) {
                mListener.onTaskFinished(this, httpTask);
            }
        }
    }

    /**
     * build a ready-to-go request object.
     *
     * @param httpTask
     * @return A Request instance
     * @throws EngineException
     */
    private Request buildRequest(AbstractHttpTask httpTask)
        throws EngineException {

        URL url;

        try {
            // Parsing first means a bad URL fails with ERROR_MALFORMEDURL before the client is
            // touched.
            url = new URL(httpTask.getUrl());
        } catch (MalformedURLException e) {
            throw new EngineException(EngineError.ERROR_MALFORMEDURL, "url err:" + e.getMessage(), e);
        }

        // Only https URLs with IS_IGNORE_CERT reinstall the TLS settings, and this repeats on
        // every such request, building a new client each time.
        if (IS_IGNORE_CERT && url.getProtocol().equals("https")) {
            disableCertificateVerification();
        }

        // Runs after the TLS step; both start from httpClient.newBuilder(), so each rebuild keeps
        // what the other installed.
        applyTaskTimeouts(httpTask);

        Request.Builder builder = new Request.Builder();

        ///////////////////////////////////////
        builder.url(url);
        // Task headers are applied before the body is chosen, so the multipart branch's header
        // call replaces any Content-Type the task supplied.
        Map<String, String> headers = httpTask.getHeaders();
        for (Map.Entry<String, String> e : headers.entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        ///////////////////////////////////////

        if (httpTask.getMethod() == HttpNet.HttpMethod.METHOD_POST) {
            RequestBody body;

            HashMap<String, Object> formParams = httpTask.getFormParams();
            // A non-empty form map takes precedence over getContent, which is then not sent. For
            // example, {"name": "a", "file": part} yields one text part and one file part, and a
            // file part whose isAble() is false is left out.
            if (formParams != null && formParams.size() > 0) {
                MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
                multipartBuilder.setType(MultipartBody.FORM);
                for (String key : formParams.keySet()) {
                    final Object anyValue = formParams.get(key);

                    if (anyValue instanceof HttpTaskFilePart) {
                        HttpTaskFilePart filePart = (HttpTaskFilePart)anyValue;
                        if(!filePart.isAble()) {
                            continue;
                        }
                        multipartBuilder.addFormDataPart(key, filePart.getParamValue(), filePart.createRequestBody());
                    } else {
                        // Non-file values are sent as their toString text, so an Integer 5 becomes
                        // the field value "5".
                        multipartBuilder.addFormDataPart(key, anyValue.toString());
                    }
                }
                body = multipartBuilder.build();
                builder.header("Content-Type","multipart/form-data");
                builder.post(body);
            } else {
                // Without a Content-Type on the task the raw content is sent as UTF-8 JSON; a task
                // header such as "text/plain" is used as given.
                String contentType = null;
                if (headers != null) {
                    contentType = httpTask.getHeaders().get("Content-Type");
                }

                final String value =  TextUtils.isEmpty(contentType) ?
                    "application/json; charset=utf-8" : contentType;
                final MediaType media_type = MediaType.parse(value);
                body = RequestBody.create(media_type, httpTask.getContent());
                builder.post(body);
            }
        }

        return builder.build();
    }

    private void applyTaskTimeouts(final AbstractHttpTask httpTask) {
        final int connectTimeOut = httpTask.getConnectionTimeOut();
        final int readTimeOut = httpTask.getReadTimeOut();
        final int writeTimeOut = httpTask.getWriteTimeOut();

        // Rebuilds only if any of the three differs. Example: with the engine at 10/20/20 and a
        // task asking for 10/20/30, all three are stored and a new client is built; a following
        // task asking for 10/20/30 reuses it. The change persists, so a later task wanting
        // 10/20/20 triggers another rebuild.
        if(connectTimeOut == this.connectTimeOut
            && readTimeOut == this.readTimeOut
            && writeTimeOut == this.writeTimeOut) {
            return;
        }

        OkHttpClient.Builder builder = httpClient.newBuilder();

        this.connectTimeOut = connectTimeOut;
        builder.connectTimeout(connectTimeOut, TimeUnit.SECONDS);

        this.readTimeOut = readTimeOut;
        builder.readTimeout(readTimeOut, TimeUnit.SECONDS);

        this.writeTimeOut = writeTimeOut;
        builder.writeTimeout(writeTimeOut, TimeUnit.SECONDS);

        httpClient = builder.build();
    }

    /**
     * Used for HTTPS requests when IS_IGNORE_CERT is set; installs the platform's default trust manager.
     */
    private void disableCertificateVerification() {
        // Look up the platform's default trust manager for certificate chains
        X509TrustManager trustManager = null;
        SSLContext sslContext = null;
        try {
            // Initialising with a null KeyStore makes the factory use the platform's default
            // trusted certificates; the first X509TrustManager it returns is the one installed.
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) tm;
                    break;
                }
            }
            if (trustManager == null) {
                // With no X509 manager available the client is left unchanged.
                return;
            }
            sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[] { trustManager }, new SecureRandom());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return;
        } catch (KeyStoreException e) {
            e.printStackTrace();
            return;
        } catch (KeyManagementException e) {
            e.printStackTrace();
            return;
        }

        // Create an ssl socket factory with the default trust manager
        final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

        // The rebuilt client replaces httpClient for all later tasks, including plain http ones.
        OkHttpClient.Builder builder = httpClient.newBuilder();
        builder.sslSocketFactory(sslSocketFactory, trustManager);
        httpClient = builder.build();
    }

    // ======================================================================
    // Inner implementation
    // ======================================================================

    private void setupTask(AbstractHttpTask task) {
        // Runs on the executing thread before the cache lookup, so any change onSetup makes to the
        // task is seen by both the cache key and buildRequest.
        task.onSetup();

        if (mListener != null) {
            mListener.onTaskSetup(this, task);
        }
    }

    private void checkNotCancelled(AbstractHttpTask task, String onStage) throws EngineException {
        // Also throws once the engine has stopped (mIsRunning false), so stopping the engine
        // cancels each task at its next checkpoint, with onStage naming the last stage passed.
        if (!mIsRunning || task.isCancel()) {
            throw new EngineException(EngineError.ERROR_CANCEL, "cancel execute after: " + onStage);
        }
    }

    /**
     * read cache
     * @param task
     * @return true | false
     */
    private boolean tryReadFromCache(AbstractHttpTask task) {
        // onDownloadComplete with the cache flag set is sent only after the whole entry was
        // replayed; a miss leaves the listener untouched.
        if (readFromResponseCache(task)) {
            if (mListener != null) {
                mListener.onDownloadComplete(this, task, true);
            }
            return true;
        }
        return false;
    }

    /**
     * read cache response data
     * @param task
     * @return true /false
     */
    public boolean readFromResponseCache(AbstractHttpTask task) {
        // All four conditions must hold: global cache switch, per-task flag, GET only, and an
        // existing default cache.
        if (!CommonConfig.CacheConfig.enable) {
            return false;
        }

        if (!task.isResponseCacheEnabled()) {
            return false;
        }

        if (task.getMethod() != HttpNet.HttpMethod.METHOD_GET) {
            return false;
        }

        ResponseCache cache = ResponseCache.defaultCache();
        if (cache == null) {
            return false;
        }

        // The lookup is keyed by URL alone and takes the task's TTL; a null reader counts as a
        // miss.
        ResponseCache.CacheReader cr = cache.beginReadCache(task.getUrl(), task.getCacheTtl());
        if (cr == null) {
            // no hit cache, add miss count.
            synchronized (cache) {
                // The counters are guarded by the cache object's monitor because tasks on
                // different pool threads update them at the same time.
                cache.missCount++;
            }
            return false;
        }

        if (mListener != null) {
            mListener.onDownloadStart(this, task, true);
        }

        boolean delivered = false;
        try {
            // Replays in 16 KB chunks until a read returns zero or less; an entry of 40,000 bytes
            // arrives as 16384, 16384 and 7232 bytes.
            final byte[] buffer = new byte[16384];
            int bytesRead;
            while (true) {
                bytesRead = cr.read(buffer);
                if (bytesRead <= 0) break;

                mListener.onDownloadData(this, task, buffer, bytesRead, true);
                delivered = true;
            }

            // hit cache, add hit count.
            synchronized (cache) {
                cache.hitCount++;
            }
            task.setHitResponseCache(true);
            return true;
        } catch (Throwable e) {
            // Any failure while replaying drops the entry. Before any data reached the listener it
            // returns false, so the task falls through to a network request; after, it fails.
            cache.removeCache(task.getUrl());
            e.printStackTrace();
            if (delivered) {
                throw new RuntimeException("cached data delivery interrupted", e);
            }
            return false;
        } finally {
            // Runs on hit and on failure alike; in the failure case it comes after removeCache.
            cache.endReadCache(cr);
        }
    }

    /**
     * The 2xx success codes deliver the body. Error codes also read the whole body, so the listener
     * receives its data before the exception is thrown.
     */
    private void handleResponseCode(
        int responseCode,
        Response response,
        AbstractHttpTask httpTask) throws EngineException {

        switch (responseCode) {
            // Covers every code from 200 to 206; statuses not listed anywhere, such as 304 or 403,
            // fall to the default branch and give ERROR_UNKNOWN_RESPONSE.
            case HttpURLConnection.HTTP_OK: // = 200
            case HttpURLConnection.HTTP_CREATED:
            case HttpURLConnection.HTTP_ACCEPTED:
            case HttpURLConnection.HTTP_NOT_AUTHORITATIVE:
            case HttpURLConnection.HTTP_NO_CONTENT:
            case HttpURLConnection.HTTP_RESET:
            case HttpURLConnection.HTTP_PARTIAL: //206
                if (mListener != null) {
                    mListener.onDownloadStart(this, httpTask, false);
                }

                readResponseBody(httpTask, response);

                if (mListener != null) {
                    mListener.onDownloadComplete(this, httpTask, false);
                }
                break;
            // 401, 404, 500 and 501 to 504 count as server errors; 400 and 403 do not and land in
            // the default branch.
            case HttpURLConnection.HTTP_UNAUTHORIZED:
            case HttpURLConnection.HTTP_NOT_FOUND:
            case HttpURLConnection.HTTP_INTERNAL_ERROR:
            case 501:
            case 502:
            case 503:
            case 504:
                /* consume response body */
                readResponseBody(httpTask, response);
                throw new EngineException(EngineError.ERROR_SERVER, "svr err:" + responseCode);

            default:
                // another failed codes
                /* consume response body */
                readResponseBody(httpTask, response);
                throw new EngineException(EngineError.ERROR_UNKNOWN_RESPONSE, "unknown code:" + responseCode);
        }//end switch
    }

    private void readResponseBody(AbstractHttpTask httpTask, Response response) throws EngineException {
        InputStream is = null;
        ResponseCache.CacheWriter responseDataCache = null;
        // Only 200 and 206 bodies are considered for the cache, so a 204 or an error page is never
        // stored, even for a cacheable GET.
        ResponseCache rc = (response.code() == HttpURLConnection.HTTP_OK
            || response.code() == HttpURLConnection.HTTP_PARTIAL) ? needWriteCache(httpTask) : null; // detect cache need

        try {
            is = response.body().byteStream();

            if (is != null) {
                checkNotCancelled(httpTask, "Pre-Download");

                final byte[] buffer = new byte[16384];
                int bytesRead;

                final String contentEncoding = response.header("Content-Encoding");
                // The decompressing stream is in place before the cache writer starts, so the
                // listener and the cache both get decompressed bytes and a later replay delivers
                // the same data.
                if (contentEncoding != null && contentEncoding.contains("gzip")) {
                    is = new GZIPInputStream(is);
                }

                if (rc != null) {
                    // The writer may be null, in which case the body is still streamed to the
                    // listener but nothing is stored.
                    responseDataCache = rc.beginWriteCache(httpTask.getUrl(), httpTask.getCacheTtl());
                }

                while (true) {
                    bytesRead = is.read(buffer);
                    if (bytesRead == -1) {
                        break; // Download finished
                    } else {
                        // Each chunk is counted, checked for cancellation, handed to the listener
                        // and then written to the cache; a cancellation mid-download throws before
                        // that chunk reaches either, and commit is never reached.
                        httpTask.increaseDataLength(bytesRead);

                        // check cancel
                        checkNotCancelled(httpTask, "Downloading");

                        if (mListener != null) {
                            final boolean isFromCache = false;
                            mListener.onDownloadData(this, httpTask, buffer, bytesRead, isFromCache);
                        }

                        if (responseDataCache != null) {
                            responseDataCache.write(buffer, 0, bytesRead);
                        }
                    }
                }//end while

                if (responseDataCache != null) {
                    // Commits only after the stream ends with -1, so a body cut short is never
                    // committed.
                    responseDataCache.commit();
                }
            }
        } catch (IOException e) {
            if (debugEnabled) Log.w(getLogTag(), "download IOException", e);

            // if download IOException, remove the task cache
            if (rc != null) {
                // A failed read drops any entry for this URL and becomes ERROR_DOWNLOAD, which
                // executeHttpTask reports through onError without a domain switch.
                rc.removeCache(httpTask.getUrl());
            }
            throw new EngineException(EngineError.ERROR_DOWNLOAD, "dld_ioe:" + e.getMessage(), e);
        } finally {
            if (rc != null) {
                // Called whenever a cache was chosen, even when no writer was begun and
                // responseDataCache is still null.
                rc.endWriteCache(responseDataCache);
            }
            if (is != null) {
                //close input stream
                Utils.closeQuietly(is);
            }
        }
    }

    /**
     * 查询是否需要缓存
     *
     * @param task
     * @return
     */
    public ResponseCache needWriteCache(AbstractHttpTask task) {
        // Returns the default cache only when caching is globally on, the task is a GET with
        // response caching enabled, and a default cache exists; null tells readResponseBody not to
        // write.
        if (!CommonConfig.CacheConfig.enable) {
            return null;
        }

        if (task.getMethod() != HttpNet.HttpMethod.METHOD_GET) {
            return null;
        }

        if (!task.isResponseCacheEnabled()) {
            return null;
        }

        ResponseCache cache = ResponseCache.defaultCache();
        if (cache == null) {
            return null;
        }
        return cache;
    }

    // ======================================================================
    // Start Engine
    // ======================================================================

    /**
     * 执行Http任务
     *
     * @param task Http Task
     */
    @Override
    public void performHttpTask(AbstractHttpTask task) {
        // A null task is ignored, and a cancelled one returns without its status changing.
        if (task != null) {

            if (task.isCancel()) {
                return;
            }

            AbstractHttpTask.Status status = task.getStatus();
            // Only RUNNING and FINISHED are rejected; any other non-PENDING status reaches the
            // default branch and is run.
            if (task.getStatus() != AbstractHttpTask.Status.PENDING) {
                switch (status) {
                    case RUNNING:
                        throw new IllegalStateException("Cannot execute task:"
                            + " the task is already running.");
                    case FINISHED:
                        throw new IllegalStateException("Cannot execute task:"
                            + " the task has already been executed "
                            + "(a task can be executed only once)");
                    default:
                        break;
                }
            }

            // Status becomes RUNNING on the caller's thread before queuing, so submitting the same
            // task again while it waits in a pool already throws.
            task.setStatus(AbstractHttpTask.Status.RUNNING);

            TaskRunnable taskRunnable = new TaskRunnable(this, task);

            // Priority 1 selects the cached pool, which does not queue behind the four default
            // threads; any other value uses the fixed pool.
            if (task.getPriority() == 1) {
                if (debugEnabled) {
                    Log.d(LOG_TAG, "execute task in mHighPriorityThreadPool, task=" + task.getClass());
                }
                // execute in HIGH-priority thread
                highPriorityThreadPool.execute(taskRunnable);
            } else {
                if (debugEnabled) {
                    Log.d(LOG_TAG, "execute task in mDefaultThreadPool, task=" + task.getClass());
                }
                // execute in normal thread
                defaultThreadPool.execute(taskRunnable);
            }
        }
    }

    /**
     * 延时触发任务执行
     *
     * @param task
     * @param timeDelay
     */
    @Override
    public void performHttpTask(final AbstractHttpTask task, long timeDelay) {
        // After the delay performHttpTask runs on the handler's thread, so the cancel and status
        // checks apply then, not when scheduling; a delay of 0 or less submits at once.
        if (timeDelay > 0) {
            Utils.getUiHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    performHttpTask(task);
                }
            }, timeDelay);
        } else {
            performHttpTask(task);
        }
    }

    /**
     * 在主线程执行
     *
     * @param task
     */
    @Override
    public void runHttpTask(AbstractHttpTask task) {
        // Same checks as performHttpTask, but executeHttpTask runs on the calling thread, this
        // method returns only after the task has finished, and its result code is dropped.
        if (task != null) {

            if (task.isCancel()) {
                return;
            }

            AbstractHttpTask.Status status = task.getStatus();
            if (task.getStatus() != AbstractHttpTask.Status.PENDING) {
                switch (status) {
                    case RUNNING:
                        throw new IllegalStateException("Cannot execute task:"
                            + " the task is already running.");
                    case FINISHED:
                        throw new IllegalStateException("Cannot execute task:"
                            + " the task has already been executed "
                            + "(a task can be executed only once)");
                    default:
                        break;
                }
            }
            task.setStatus(AbstractHttpTask.Status.RUNNING);
            if (debugEnabled) {
                Log.d(LOG_TAG, "execute task in UI, task=" + task.getClass());
            }

            TaskRunnable taskRunnable = new TaskRunnable(this, task);
            taskRunnable.run();
        }
    }

    @Override
    public String getDisplayName() {
        return "OkHttp3";
    }

    @Override
    public String getLogTag() {
        return LOG_TAG;
    }

    @Override
    public String getName() {
        return "OkHttp3";
    }

    /**
     * Task执行器
     */
    protected static class TaskRunnable implements Runnable {

        /**
         * run() discards the int from executeHttpTask, so the outcome is seen only through the
         * listener callbacks and the task's state.
         */
        private final OkHttp3Engine engine;
        private final AbstractHttpTask task;

        public TaskRunnable(OkHttp3Engine engine, AbstractHttpTask taskObject) {
            this.engine = engine;
            this.task = taskObject;
        }

        @Override
        public void run() {
            // Run the task to completion on the current thread
            if (engine != null && task != null) {
                engine.executeHttpTask(task);
            }
        }

    }
}
