/*
 * Runs HTTP tasks over connections opened by one shared OkHttpClient, either on one of two thread
 * pools or on the caller's thread, and reports each stage to the inherited mListener. A task must
 * be PENDING to start and is marked RUNNING. executeHttpTask then takes it through setup, an
 * optional response-cache read, opening and configuring the connection, headers, connect, upload,
 * response code and body download, with cancel checks between the steps. A 200 or 206 GET body can
 * be copied into the response cache while it streams. Failures inside executeHttpTask are mapped
 * to onCancel or onError, some network failures switch the fallback domain, and the task then ends
 * FINISHED with onTaskFinished.
 */
package com.sf.network.http.engine;

import android.util.Log;

import com.sf.network.http.cache.ResponseCache;
import com.sf.network.http.fallback.FallbackManager;
import com.sf.network.http.utils.CommonConfig;
import com.sf.network.http.utils.Utils;
import com.squareup.okhttp.OkHttpClient;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.apache.http.HttpEntity;

/*
 * 基于OkHttp的引擎
 */
public final class OkHttpEngine extends AbstractHttpTaskEngine {

    private static final String TAG = "HTTP_OkHttpEngine";
    /**
     * Set once when the class loads and gates every verbose Log call below.
     */
    private static final boolean debugEnabled = IS_DEBUG;

    /**
     * Normal-priority tasks: at most four run at once, and later ones wait in the pool's queue.
     */
    private ExecutorService defaultThreadPool = null;
    /**
     * Priority-1 tasks: a cached pool starts a new thread whenever none is idle, so these tasks
     * never queue behind others.
     */
    private ExecutorService highPriorityThreadPool = null;
    /**
     * One client serves all tasks, so any TLS settings put on it apply to every later connection
     * from this engine.
     */
    private OkHttpClient client;

    public OkHttpEngine() {

        defaultThreadPool = Executors.newFixedThreadPool(4,
                new NetworkThreadFactory("NetworkPool"));
        highPriorityThreadPool = Executors.newCachedThreadPool(new NetworkThreadFactory("NetworkPool-HP"));
        client = new OkHttpClient();
    }

    /**
     * Relies on openConnection having stored the connection on the task, and must run before
     * connect, because HttpURLConnection rejects request properties once it is connected.
     * addRequestProperty adds a value rather than replacing one, so a task header with the same
     * name as one set in configureConnection ends up with two values.
     */
    private void applyHeaders(AbstractHttpTask task) {
        for(Map.Entry<String, String> header : task.getHeaders().entrySet()) {
            String k = header.getKey();
            String v = header.getValue();
            task.getConnection().addRequestProperty(k, v);
        }
    }

    /**
     * Returns the default cache only when caching is globally enabled, the request is GET and the
     * task allows caching, otherwise null. readResponseBody calls this only for 200 and 206
     * responses.
     */
    public ResponseCache needWriteCache(AbstractHttpTask task) {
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

    /**
     * Uses the same three conditions as needWriteCache. Returns true only after the whole entry
     * has gone to the listener. False means a miss, a disabled cache, or a read that failed before
     * any data went out, and the caller then uses the network.
     */
    public boolean readFromResponseCache(AbstractHttpTask task) {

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
        // A null reader counts as a miss. The counter is changed under the cache's lock because
        // tasks on several pool threads share it.
        ResponseCache.CacheReader reader = cache.beginReadCache(task.getUrl(), task.getCacheTtl());
        if (reader == null) {
            synchronized (cache) {
                cache.missCount++;
            }
            return false;
        } else {
            if (mListener != null) {
                // The true flag marks the data as coming from the cache; the network path calls
                // the same callback with false.
                mListener.onDownloadStart(this, task, true);
            }
        }

        boolean delivered = false;
        try {
            // One 16 KiB buffer is reused for every chunk, so a listener that keeps the bytes must
            // copy them before returning. The loop stops at the first read that returns zero or
            // less.
            byte[] bytes = new byte[16 * 1024];
            int len;
            while((len = reader.read(bytes)) > 0) {

                if (mListener != null) {
                    // Without a listener, delivered stays false, so a failed read then always
                    // falls back to the network.
                    delivered = true;
                    mListener.onDownloadData(this, task, bytes, len, true);
                }
            }

            // A hit is counted only once the whole entry has been read.
            synchronized (cache) {
                cache.hitCount++;
            }
            task.setHitResponseCache(true);
            return true;
        } catch (Throwable e) {
            cache.removeCache(task.getUrl());
            e.printStackTrace();
            if (delivered) {
                throw new RuntimeException("cached data delivery interrupted", e);
            }
        } finally {
            // Runs on every exit, including the successful return.
            cache.endReadCache(reader);
        }

        return false;
    }

    /**
     * Streams the body to the listener and, when a cache was chosen, into a cache entry too. Codes
     * below 400 read the normal stream and other codes read the error stream. If that stream is
     * null, nothing is read and no entry is opened.
     */
    private void readResponseBody(AbstractHttpTask task, int responseCode) throws EngineException {
        InputStream in = null;
        ResponseCache.CacheWriter writer = null;
        ResponseCache cache = (responseCode == HttpURLConnection.HTTP_OK
                || responseCode == HttpURLConnection.HTTP_PARTIAL) ? needWriteCache(task) : null;

        try {

            HttpURLConnection httpConnection = task.getConnection();

            if (debugEnabled) {
                Log.d(TAG, "HttpURLConnection responseCode:" + responseCode +
                        " getContentLength:" + httpConnection.getContentLength() +
                        " getContentEncoding:" + httpConnection.getContentEncoding() +
                        " getResponseMessage:" + httpConnection.getResponseMessage());
            }

            if (responseCode < 400) {
                in = httpConnection.getInputStream();
            } else {
                in = httpConnection.getErrorStream();
            }
            if (in != null) {
                // This check comes before any cache writer is opened, so a task cancelled by now
                // leaves no entry behind.
                checkNotCancelled(task, "Pre-Download");
                byte[] bytes = new byte[16 * 1024];
                int len;

                String contentEncodingHeader = httpConnection.getHeaderField("Content-Encoding");
                // Decoding is set up before the writer opens, so the listener and the cache both
                // receive decompressed bytes. Because in now points at the wrapper, the close in
                // finally also closes the raw stream.
                if (contentEncodingHeader != null && contentEncodingHeader.contains("gzip")) {
                    GZIPInputStream gzipInputStream = new GZIPInputStream(in);
                    in = gzipInputStream;
                }

                if (cache != null) {
                    writer = cache.beginWriteCache(task.getUrl(), task.getCacheTtl());
                }

                while((len = in.read(bytes)) != -1) {
                    // Each chunk is counted before the cancel check, so a cancelled task's data
                    // length includes the last chunk, which was read but never passed on.
                    task.increaseDataLength(len);
                    checkNotCancelled(task, "Downloading");
                    if (mListener != null) {
                        mListener.onDownloadData(this, task, bytes, len, false);
                    }

                    if (writer != null) {
                        writer.write(bytes, 0, len);
                    }
                }

                // commit is reached only after the whole stream was read. A cancel EngineException
                // skips both this and the removal below, and leaves the unfinished writer to
                // endWriteCache.
                if (writer != null) {
                    writer.commit();
                }
            }
        } catch (IOException e) {
            if (debugEnabled) {
                Log.w(TAG, "download IOException", e);
            }

            // Only IOExceptions drop the partial entry; they are wrapped as ERROR_DOWNLOAD.
            if (cache != null) {
                cache.removeCache(task.getUrl());
            }
            throw new EngineException(EngineError.ERROR_DOWNLOAD, "dld_ioe:" + e.getMessage(), e);
        } finally {
            // The writer can still be null here, for example when the failure came before
            // beginWriteCache.
            if (cache != null) {
                cache.endWriteCache(writer);
            }
            if (in != null) {
                Utils.closeQuietly(in);
            }
        }
    }

    /**
     * Sends the body from the HttpEntity when present, otherwise from the content bytes, and
     * writes nothing when both are null. With gzip the bytes pass through GZIPOutputStream, whose
     * finish() writes the gzip trailer. configureConnection sets no Content-Length in that case,
     * because the compressed size is not known beforehand.
     */
    private void writeRequestBody(AbstractHttpTask task, boolean gzip) throws EngineException {
        long contentLength = computeBodyLength(task);

        DataOutputStream out = null;
        GZIPOutputStream gzipStream = null;
        try {
            HttpURLConnection httpConnection = task.getConnection();

            if (gzip) {
                out = new DataOutputStream(httpConnection.getOutputStream());
                gzipStream = new GZIPOutputStream(out);

                if (task.getHttpEntity() != null) {
                    task.getHttpEntity().writeTo(gzipStream);
                    gzipStream.flush();
                    gzipStream.finish();
                } else if (task.getContent() != null) {
                    gzipStream.write(task.getContent());
                    gzipStream.flush();
                    gzipStream.finish();
                }
            } else {
                out = new DataOutputStream(httpConnection.getOutputStream());
                if (task.getHttpEntity() != null) {
                    task.getHttpEntity().writeTo(out);
                    out.flush();
                } else if (task.getContent() != null) {
                    out.write(task.getContent());
                    out.flush();
                }
            }

            // Progress is reported once, after the whole body is written, using the uncompressed
            // length even with gzip; for example, a 10000-byte body gives onUploadData(10000,
            // 10000).
            checkNotCancelled(task, "Post-Upload");
            if (mListener != null) {
                mListener.onUploadData(this, task, contentLength, contentLength);
            }
        } catch (IOException e) {
            if (debugEnabled) {
                Log.w(TAG, "upload IOException", e);
            }
            throw new EngineException(EngineError.ERROR_UPLOAD, "upload err:" + e.getMessage(), e);
        } finally {
            // Close failures are only logged, so they cannot replace an exception already thrown
            // from the try block.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    if (debugEnabled) {
                        Log.w(TAG, "upload IOException", e);
                    }
                }
            }

            if (gzipStream != null) {
                try {
                    gzipStream.close();
                } catch (IOException e) {
                    if (debugEnabled) {
                        Log.w(TAG, "upload IOException", e);
                    }
                }
            }
        }
    }

    /**
     * An entity takes precedence over the content array. Its length passes through unchanged,
     * including the negative value HttpEntity uses for an unknown length. A task with no body
     * gives 0.
     */
    private long computeBodyLength(AbstractHttpTask task) {
        HttpEntity httpEntity = task.getHttpEntity();
        if (httpEntity != null) {
            return httpEntity.getContentLength();
        } else if (task.getContent() != null) {
            return task.getContent().length;
        }

        return 0;
    }

    /**
     * Fails with ERROR_CANCEL when the engine's mIsRunning flag is off or the task is cancelled;
     * stage only names the step in the message. executeHttpTask turns this into onCancel rather
     * than onError.
     */
    private void checkNotCancelled(AbstractHttpTask task, String stage) throws EngineException {
        if (!mIsRunning || task.isCancel()) {
            throw new EngineException(EngineError.ERROR_CANCEL, "cancel execute after: " + stage);
        }
    }

    /**
     * The task prepares itself first, then the listener is told; both happen on the worker thread
     * before any cache read.
     */
    private void setupTask(AbstractHttpTask task) {
        task.onSetup();
        if (mListener != null) {
            mListener.onTaskSetup(this, task);
        }
    }

    /**
     * On a hit the download completes with the cache flag set, and executeHttpTask returns without
     * opening a connection.
     */
    private boolean tryReadFromCache(AbstractHttpTask task) {
        if (readFromResponseCache(task)) {
            if (mListener != null) {
                mListener.onDownloadComplete(this, task, true);
            }
            return true;
        }
        return false;
    }

    /**
     * A bad URL is wrapped as ERROR_MALFORMEDURL. The connection is stored on the task because
     * applyHeaders and the upload and download steps fetch it from there.
     */
    private HttpURLConnection openConnection(AbstractHttpTask task) throws EngineException{
        URL connectUrl;
        try {
            connectUrl = new URL(task.getUrl());
        } catch (MalformedURLException e) {
            throw new EngineException(EngineError.ERROR_MALFORMEDURL, "url err:" + e.getMessage(), e);
        }

        // On debug builds the TLS settings are put on the shared client again each time an https
        // URL is opened.
        if (IS_DEBUG && connectUrl.getProtocol().equals("https")) {
            disableCertificateChecks();
        }

        HttpURLConnection connection = client.open(connectUrl);
        task.setConnection(connection);

        return connection;
    }

    // Debug builds only: checks the server certificate and host name with the platform's defaults
    private void disableCertificateChecks() {
        SSLContext sc = null;
        try {
            // If the platform lacks this protocol or init fails, the method returns and the client
            // keeps its current settings.
            sc = SSLContext.getInstance("SSL");
            // Null trust managers make the context use the platform's default trusted certificates.
            sc.init(null, null, new java.security.SecureRandom());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return;
        } catch (KeyManagementException e) {
            e.printStackTrace();
            return;
        }

        com.squareup.okhttp.internal.tls.SSLSocketFactory okurl = new com.squareup.okhttp.internal.tls.SSLSocketFactory();
        okurl.setSSLSocketFactory(sc.getSocketFactory());

        client.setSslSocketFactory(okurl);
        // The platform's default host name verifier replaces whatever the client had before.
        client.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
    }

    /**
     * Timeouts come from the task in seconds and are converted to milliseconds, so 15 becomes
     * 15000; 0 means no timeout in HttpURLConnection. Only POST gets further setup, and any other
     * method keeps HttpURLConnection's GET default.
     */
    private void configureConnection(HttpURLConnection connection, AbstractHttpTask task) throws ProtocolException {
        int connectionTimeout = task.getConnectionTimeOut();
        int readTimeOut = task.getReadTimeOut();

        connection.setConnectTimeout(connectionTimeout * 1000);  // 设置连接超时时间
        connection.setReadTimeout(readTimeOut * 1000);   //设置读取超时时间


        if (task.getMethod() == HttpNet.HttpMethod.METHOD_POST) {
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.setRequestMethod("POST");
            if (!task.isGzipPostContent()) {
                // A gzip body's length is known only after compression, so only plain bodies
                // announce Content-Length, using the same value as upload progress.
                connection.setRequestProperty("Content-Length", String.valueOf(computeBodyLength(task)));
            }
        }
    }

    /**
     * Any IOException from connect(), such as an unknown host or a timeout, becomes ERROR_CONNECT,
     * which is the wrapped error that makes executeHttpTask switch the fallback domain.
     * STATE_CONNECTED is reported only when connect() returns.
     */
    private void connectConnection(HttpURLConnection connection, AbstractHttpTask task) throws EngineException {
        if (mListener != null) {
            mListener.onConnectionStateChanged(this, task, HttpNet.NetState.STATE_CONNECTING);
        }

        try {
            connection.connect();
        } catch (IOException e) {
            throw new EngineException(EngineError.ERROR_CONNECT, "cnt_ioe:" + e.getMessage(), e);
        }

        if (mListener != null) {
            mListener.onConnectionStateChanged(this, task, HttpNet.NetState.STATE_CONNECTED);
        }
    }

    /**
     * Only POST tasks upload. onUploadComplete follows the single onUploadData call made in
     * writeRequestBody.
     */
    private void performUpload(AbstractHttpTask task) throws EngineException {
        if (task.getMethod() == HttpNet.HttpMethod.METHOD_POST) {
            writeRequestBody(task, task.isGzipPostContent());
            if (mListener != null) {
                mListener.onUploadComplete(this, task);
            }
        }
    }

    /**
     * getResponseCode() waits for the status line and returns -1 for a reply that is not valid
     * HTTP; -1 then falls to the unknown-code branch of checkResponseCode. The code is stored on
     * the task before the listener is told.
     */
    private int fetchResponseCode(HttpURLConnection connection, AbstractHttpTask task) throws EngineException {
        int responseCode = 0;
        try {
            responseCode = connection.getResponseCode();
        } catch (IOException e) {
            e.printStackTrace();
            throw new EngineException(EngineError.ERROR_RESPONSE, "rsp_ioe:" + e.getMessage(), e);
        }
        task.setHttpCode(responseCode);

        if (debugEnabled) {
            Log.d(TAG, "responseCode:" + responseCode);
        }

        if (mListener != null) {
            mListener.onConnectResponse(this, task, responseCode);
        }

        return responseCode;
    }

    /**
     * The seven 2xx codes listed count as success, and their body is framed by onDownloadStart and
     * onDownloadComplete. Any other code still has its body read and passed to onDownloadData,
     * then fails. The listed 401, 404 and 5xx codes fail as ERROR_SERVER, and the rest, such as
     * 304, 400 or 403, fail as ERROR_UNKNOWN_RESPONSE.
     */
    private void checkResponseCode(int responseCode, AbstractHttpTask task) throws EngineException {
        switch (responseCode) {
            case HttpURLConnection.HTTP_OK:
            case HttpURLConnection.HTTP_CREATED:
            case HttpURLConnection.HTTP_ACCEPTED:
            case HttpURLConnection.HTTP_NOT_AUTHORITATIVE:
            case HttpURLConnection.HTTP_NO_CONTENT:
            case HttpURLConnection.HTTP_RESET:
            case HttpURLConnection.HTTP_PARTIAL:
                if (mListener != null) {
                    mListener.onDownloadStart(this, task, false);
                }
                readResponseBody(task, responseCode);
                if (mListener != null) {
                    mListener.onDownloadComplete(this, task, false);
                }
                break;

            case HttpURLConnection.HTTP_UNAUTHORIZED:
            case HttpURLConnection.HTTP_NOT_FOUND:
            case HttpURLConnection.HTTP_INTERNAL_ERROR:
            case HttpURLConnection.HTTP_NOT_IMPLEMENTED:
            case HttpURLConnection.HTTP_BAD_GATEWAY:
            case HttpURLConnection.HTTP_UNAVAILABLE:
            case HttpURLConnection.HTTP_GATEWAY_TIMEOUT:
                readResponseBody(task, responseCode);
                throw new EngineException(EngineError.ERROR_SERVER, "svr err:" + responseCode);

            default:
                readResponseBody(task, responseCode);
                throw new EngineException(EngineError.ERROR_UNKNOWN_RESPONSE, "unknown code:" + responseCode);
        }
    }

    /**
     * Static, so it holds no implicit reference to an engine; the engine is passed in explicitly.
     */
    protected static class TaskRunnable implements Runnable {

        private final OkHttpEngine engine;
        private final AbstractHttpTask task;

        public TaskRunnable(OkHttpEngine engine, AbstractHttpTask task){
            this.engine = engine;
            this.task = task;
        }

        @Override
        public void run() {
            if (engine != null && task != null) {
                // The returned status is dropped, so callers learn the outcome only through the
                // listener and the task's state.
                engine.executeHttpTask(task);
            }
        }
    }

    // Returns 1 on success or cache hit, 2 on error, 3 on cancel
    private int executeHttpTask(AbstractHttpTask task) {
        HttpURLConnection connection = null;
        int status = -1;

        try {

            if (mListener != null) {
                mListener.onTaskStart(this, task);
            }

            // A cancel takes effect at the next of these checks, or at the checks inside
            // readResponseBody and writeRequestBody; the stage name tells where it stopped.
            checkNotCancelled(task, "TaskStarted");
            setupTask(task);
            checkNotCancelled(task, "TaskSetup");
            // On a hit, the finally block still marks the task FINISHED and calls onTaskFinished,
            // while connection stays null, so no disconnect is reported.
            if (tryReadFromCache(task)) {
                return 1;
            }
            connection = openConnection(task);
            configureConnection(connection, task);
            applyHeaders(task);

            checkNotCancelled(task, "ConnectionSetup");
            connectConnection(connection, task);
            checkNotCancelled(task, "Connected");
            performUpload(task);
            checkNotCancelled(task, "Uploaded");
            int responseCode = fetchResponseCode(connection, task);
            checkNotCancelled(task, "Responded");
            checkResponseCode(responseCode, task);
            status = 1;
        } catch (EngineException e) {
            // A cancel is reported through onCancel only, never through onError.
            if (e.engineError == EngineError.ERROR_CANCEL) {
                if (mListener != null) {
                    mListener.onCancel(this, task);
                }
                status = 3;
            } else {
                status = 2;
                if (debugEnabled) {
                    Log.w(TAG, "executeHttpTask EngineException", e);
                }
                if (mListener != null) {
                    mListener.onError(this, task, e.engineError, e);
                }

                // Of the wrapped errors, only ERROR_CONNECT switches the fallback domain, and only
                // when the task does not opt out.
                if (e.engineError == EngineError.ERROR_CONNECT) {
                    if (!task.getIgnoreFallback()) {
                        FallbackManager.getInstance().switchDomain();
                    }
                }
            }
        } catch (Throwable e) {
            status = 2;
            if (debugEnabled) {
                Log.w(TAG, "executeHttpTask Exception", e);
            }
            if (mListener != null) {
                mListener.onError(this, task, EngineError.ERROR_UNKNOWN, e);
            }

            // Unwrapped exceptions of these three types also switch the domain; the same failures
            // raised inside connect() arrive wrapped as ERROR_CONNECT above.
            if (e instanceof UnknownHostException || e instanceof SocketTimeoutException
                    || e instanceof ConnectException) {
                if (!task.getIgnoreFallback()) {
                    FallbackManager.getInstance().switchDomain();
                }
            }
        } finally {
            // Disconnect failures are ignored so they cannot change the result. STATE_DISCONNECT
            // is reported only if a connection was opened.
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Throwable e) {
                    // ignored
                }
                if (mListener != null) {
                    mListener.onConnectionStateChanged(this, task, HttpNet.NetState.STATE_DISCONNECT);
                }
            }

            // FINISHED is set on every outcome, so performHttpTask and runHttpTask reject this
            // task afterwards.
            task.setStatus(AbstractHttpTask.Status.FINISHED);
            if (mListener != null) {
                mListener.onTaskFinished(this, task);
            }
        }

        return status;
    }

    @Override
    public void performHttpTask(final AbstractHttpTask task, long delay) {
        // A positive delay, in milliseconds as Handler.postDelayed takes it, waits on the UI
        // thread and then calls the undelayed overload. The cancel and status checks therefore run
        // when the delay ends: a task cancelled meanwhile is skipped, and a state error is thrown
        // on the UI thread.
        if (delay > 0) {
            Utils.getUiHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    performHttpTask(task);
                }
            }, delay);
        } else {
            performHttpTask(task);
        }
    }

    @Override
    public String getName() {
        return "OkHttp";
    }

    @Override
    public void performHttpTask(AbstractHttpTask task) {

        // A null or cancelled task is ignored without any listener call.
        if (task == null) {
            return;
        }

        if (task.isCancel()) {
            return;
        }

        AbstractHttpTask.Status status = task.getStatus();
        // RUNNING and FINISHED throw, so a task runs at most once; PENDING and any unlisted status
        // may start.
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
        // RUNNING is set before queuing, so a second call made while the task still waits in a
        // queue already throws.
        task.setStatus(AbstractHttpTask.Status.RUNNING);
        TaskRunnable runnable = new TaskRunnable(this, task);

        // Any priority other than 1, such as 0 or 2, shares the four default threads; with six
        // such tasks submitted at once, two wait until a thread frees.
        if (task.getPriority() == 1) {
            if (debugEnabled) {
                Log.d(TAG, "execute task in mHighPriorityThreadPool, task=" + task.getClass());
            }
            highPriorityThreadPool.execute(runnable);
        } else {
            if (debugEnabled) {
                Log.d(TAG, "execute task in mDefaultThreadPool, task=" + task.getClass());
            }
            defaultThreadPool.execute(runnable);
        }
    }

    @Override
    public String getDisplayName() {
        // Same text as getName.
        return "OkHttp";
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public void runHttpTask(AbstractHttpTask task) {

        // Same checks as performHttpTask, but the task runs on the calling thread, which blocks
        // until the task is finished.
        if (task == null) {
            return;
        }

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
        TaskRunnable runnable = new TaskRunnable(this, task);
        // Runs directly rather than through a pool, so every listener callback happens on this
        // thread before the method returns.
        runnable.run();
    }
}
