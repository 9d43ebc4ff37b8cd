/*
 * Turns one HTTP request into listener callbacks, with an optional response cache kept in
 * app-private files named by a hash of the URL. The engine reaches the inner taskListener through
 * HttpTaskManager: onTaskStart may deliver cached text first, and onReceivedData buffers the body
 * bytes. After that, either onTaskSuccess decodes the buffer as UTF-8 or onTaskFailure maps the
 * engine error to an integer code. Results pass through notifySuccess, notifyCacheSuccess and
 * notifyFailed, which post to callbackHandler (the main thread unless replaced) and drop the
 * callback if the task was cancelled. mErrorCode carries failures recorded during streaming into
 * the success path, where any value other than -1 turns the result into a failure.
 */
package com.sf.network.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.sf.network.http.cache.ResponseCache;
import com.sf.network.http.engine.AbstractHttpTask;
import com.sf.network.http.engine.AbstractHttpTaskEngine;
import com.sf.network.http.engine.EngineError;
import com.sf.network.http.engine.HttpNet;
import com.sf.network.http.fallback.FallbackManager;
import com.sf.network.http.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class HttpRequestTask extends AbstractHttpTask {

    /**
     * One main-thread Handler, shared by every task as the default callbackHandler.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private String errorRetCode = "";

    private String errorRetMsg = "";

    // 请求监听
    protected HttpRequestListener mHttpRequestListener;

    // 是否将返回信息写入到缓存文件
    private boolean writeCache;

    // 如果请求失败是否读取cache
    private boolean readCacheIfFailed;

    // 是否读取cache
    private boolean readCacheEnabled;

    // 是否只加载cache 不发起请求
    private boolean onlyLoadCache;

    // 默认的cache文件
    private String defaultCacheFile;

    private Builder builder;

    /**
     * Collects body chunks across onReceivedData calls; it is created lazily and set back to null
     * by closeStreams after onTaskSuccess.
     */
    private ByteArrayOutputStream responseStream;

    /**
     * When null, callbacks run synchronously on the thread the engine reports on. A listener
     * exception then comes back as TaskException code 7 instead of being thrown on the handler
     * thread.
     */
    private Handler callbackHandler;

    // 任务监听
    private HttpTaskListener taskListener = new HttpTaskListener() {

        @Override
        public void onTaskStart(AbstractHttpTask task) {
            // With onlyLoadCache the cache is read with notifyOnCancel true, because cancel()
            // follows at once and the posted cache callback would otherwise see isCancel() and be
            // dropped.
            if (readCacheEnabled || onlyLoadCache) {
                String cacheKey = Utils.hashKey(getUrl());
                readCache(cacheKey, onlyLoadCache);
            }
            // Cancelling right after the cache read keeps the network result from being delivered,
            // so only cached or default asset text reaches the listener.
            if (onlyLoadCache) {
                cancel();
            }
        }

        @Override
        public void onTaskFailure(AbstractHttpTask task, EngineError errorCode, String msg) {
            String description = "";
            // Code mapping: a malformed URL gives 1 and an unknown error gives 0. A server or
            // unreadable response uses the HTTP status, for example 500, with the buffered body as
            // the message. Any other engine error gives 3 with a network error message.
            int code = 3;
            if (errorCode == EngineError.ERROR_MALFORMEDURL) {
                code = 1;
                description = "url error-" + msg;
            } else if (errorCode == EngineError.ERROR_UNKNOWN) {
                code = 0;
                description = "unknow error-" + msg;
            } else if (errorCode == EngineError.ERROR_SERVER || errorCode == EngineError.ERROR_UNKNOWN_RESPONSE) {
                code = task.getHttpCode();
                // The error body exists only if onReceivedData buffered something; an empty or
                // absent buffer leaves the description empty.
                if (responseStream != null) {
                    int size = responseStream.size();
                    try {
                        if (size > 0) {
                            description = new String(responseStream.toByteArray(), "UTF-8");
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                description = "network error-" + msg;
            }
            mErrorCode = code;

            if (DEBUG) {
                Log.d("HTTP_AbstractHttpTask", "onTaskFailure mErrorCode:" + mErrorCode);
            }

            // A failure can still hand cached text to an HttpRequestCacheListener, but with
            // notifyOnCancel false, so a cancelled task gets nothing; notifyFailed is still called
            // afterwards.
            if (readCacheIfFailed) {
                String key = Utils.hashKey(getUrl());
                readCache(key, false);
            }

            notifyFailed(mErrorCode, description);
        }

        @Override
        public void onTaskSuccess(AbstractHttpTask task) {
            try {
                // A code set earlier, such as 6 from a failed buffer write, turns the completed
                // download into a failure with that code.
                if (mErrorCode != -1) {
                    throw new TaskException(mErrorCode, "error before convert");
                }

                String result = "";
                try {
                    // With no buffered data the result is an empty string, not a failure.
                    if (responseStream != null) {
                        result = new String(responseStream.toByteArray(), "UTF-8");
                    }
                } catch (Exception e) {
                    throw new TaskException(2, e.getMessage(), e);
                }

                if (DEBUG) {
                    Log.d("HTTP_AbstractHttpTask", "onTaskSuccess result:" + result);
                }

                notifySuccess(result);

            } catch (Exception e) {
                e.printStackTrace();

                // A TaskException keeps its own code (2 for decoding, 7 for a listener error on
                // the direct path); any other exception becomes 8.
                mErrorCode = toErrorCode(e);

                // 当出现异常，清除 URL 对应服务器返回的缓存
                clearRespCache();

                notifyFailed(mErrorCode, "");
            } finally {
                // Runs on both outcomes, so the buffer is released and the next onReceivedData
                // allocates a new one.
                closeStreams();
            }
        }

        @Override
        public void onReceivedData(AbstractHttpTask task, byte[] data, int size) {
            try {
                if (responseStream == null) {
                    // The initial capacity is 8 KiB, and ByteArrayOutputStream grows past it as
                    // needed.
                    responseStream = new ByteArrayOutputStream(8 * 1024);
                }
                responseStream.write(data, 0, size);
            } catch (Exception e) {
                e.printStackTrace();
                // Recorded here rather than reported; onTaskSuccess later sees mErrorCode and
                // fails the task with code 6.
                mErrorCode = 6;
            }
        }
    };

    protected void closeStreams() {
        try {
            if (responseStream != null) {
                responseStream.close();
                responseStream = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected HttpRequestTask(Builder builder) {
        super(builder.context);
        // taskListener is already assigned at this point, because instance field initializers run
        // right after the super constructor call.
        super.setListener(taskListener);
        callbackHandler = mainHandler;
        this.builder = builder;
        setTaskId(this.builder.taskId);
        this.mHttpRequestListener = this.builder.listener;
        this.writeCache = this.builder.writeCache;
        this.readCacheIfFailed = this.builder.readCacheIfFailed;
        this.readCacheEnabled = this.builder.readCache;
        this.onlyLoadCache = this.builder.onlyLoadCache;
        this.defaultCacheFile = this.builder.defaultCacheFile;
        setConnectionTimeOut(this.builder.connectTimeOut);
        setReadTimeOut(this.builder.readTimeOut);
        setWriteTimeOut(this.builder.writeTimeOut);
        isIgnoreFallback = this.builder.ignoreFallback;
        // Added at construction, before onSetup applies the builder's headers.
        addAcceptEncodingHeader();
    }

    public void setHandler(Handler handler) {
        callbackHandler = handler;
    }

    @Override
    protected void onSetup() {
        // Copies the builder into the request. The body is set only for POST, so content given
        // with any other method is ignored.
        if (builder == null) {
            return;
        }
        setMethod(builder.method);
        addHeaders(builder.headers);
        addFormParams(builder.formParams);
        setUrl(builder.url);
        if (getMethod() == HttpNet.HttpMethod.METHOD_POST) {
            if (builder.content != null) {
                setContent(builder.content);
            }
        }
    }

    private void addAcceptEncodingHeader() {
        addHeader("Accept-Encoding", "gzip");
    }

    public Builder getBuilder() {
        return this.builder;
    }

    public boolean isWriteCache() {
        return this.writeCache;
    }

    public boolean isReadCache() {
        return this.readCacheEnabled;
    }

    public boolean isReadCacheIfFailed() {
        return this.readCacheIfFailed;
    }

    public String getErrorRetCode() {
        return this.errorRetCode;
    }

    public String getErrorRetMsg() {
        return this.errorRetMsg;
    }

    public static class Builder {

        private Context context;

        /**
         * Empty defaults keep onSetup from passing null maps when the caller never sets headers or
         * form params.
         */
        private Map<String, String> headers = Collections.emptyMap();

        private Map<String, Object> formParams = Collections.emptyMap();

        private String url;

        private HttpNet.HttpMethod method;

        private byte[] content;

        private HttpRequestListener listener;

        private int taskId;

        private boolean writeCache;

        private boolean readCacheIfFailed;

        private boolean onlyLoadCache;

        private boolean readCache;

        /**
         * Left at 0 unless set, and handed to setConnectionTimeOut unchanged.
         */
        private int connectTimeOut;

        private int readTimeOut;

        private int writeTimeOut;

        private String defaultCacheFile;

        private boolean ignoreFallback;

        public Builder builderContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder builderUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder builderListener(HttpRequestListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder builderTaskId(int taskId) {
            this.taskId = taskId;
            return this;
        }

        public HttpRequestListener getBuilderListener() {
            return listener;
        }

        public Builder builderHeaders(HashMap<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public Builder builderFormParams(HashMap<String, Object> formParams) {
            this.formParams = formParams;
            return this;
        }

        public Builder builderIsWriteCache(boolean writeCache) {
            this.writeCache = writeCache;
            return this;
        }

        public Builder builderIsReadCacheIfFailed(boolean readCacheIfFailed) {
            this.readCacheIfFailed = readCacheIfFailed;
            return this;
        }

        public Builder builderOnlyLoadCache(boolean onlyLoadCache) {
            this.onlyLoadCache = onlyLoadCache;
            return this;
        }

        public Builder builderIsReadCache(boolean readCache) {
            this.readCache = readCache;
            return this;
        }

        public Builder builderDefaultCacheFile(String file) {
            this.defaultCacheFile = file;
            return this;
        }

        public Builder builderMethod(HttpNet.HttpMethod method) {
            this.method = method;
            return this;
        }

        public Builder builderContent(byte[] content) {
            this.content = content;
            return this;
        }

        public Builder builderConnectTimeOut(int connectTimeOut) {
            this.connectTimeOut = connectTimeOut;
            return this;
        }

        public Builder builderReadTimeOut(int readTimeOut) {
            this.readTimeOut = readTimeOut;
            return this;
        }

        public Builder builderWriteTimeOut(int writeTimeOut) {
            this.writeTimeOut = writeTimeOut;
            return this;
        }

        public HttpRequestTask build() {
            return new HttpRequestTask(this);
        }

        public Builder buildIgnoreFallback(boolean ignoreFallback) {
            this.ignoreFallback = ignoreFallback;
            return this;
        }
    }

    /**
     * Resets FallbackManager retry state on every success, even when no listener will be called.
     * The cache file is written only when onSuccess returns true and writeCache is set, so the
     * listener decides whether a response is kept.
     */
    private void notifySuccess(final String result) throws TaskException {

        if (DEBUG) {
            Log.d("HTTP_AbstractHttpTask", getClass().getSimpleName() + " success");
        }

        // 重置fallback重试数据
        FallbackManager.getInstance().reset();

        if (mHttpRequestListener == null || isCancel()) {

            if (DEBUG) {
                Log.d("HTTP_AbstractHttpTask", getClass().getSimpleName() + " mListener is null || isCancel()");
            }

            return;
        }

        if (callbackHandler != null) {
            // The listener and cancel state are checked again inside the runnable, because the
            // task can be cancelled between posting and running.
            callbackHandler.post(new Runnable() {
                public void run() {
                    if (mHttpRequestListener == null || isCancel()) {
                        return;
                    }
                    try {
                        if (mHttpRequestListener.onSuccess(getTaskId(), result) && writeCache) {
                            writeCacheFile(result);
                        }
                    } catch (Exception e) {
                        invalidateCache();
                        throw new IllegalStateException("onSuccess run exception", e);
                    }
                }
            });
        } else {
            if (mHttpRequestListener == null || isCancel()) {
                return;
            }
            try {
                if (mHttpRequestListener.onSuccess(getTaskId(), result) && writeCache) {
                    writeCacheFile(result);
                }
            } catch (Exception e) {
                invalidateCache();
                // Thrown back into onTaskSuccess, which turns it into a failure callback with code
                // 7.
                throw new TaskException(7, e.getMessage(), e);
            }
        }

    }

    private void notifyCacheSuccess(final boolean notifyOnCancel, final String cacheText) throws Exception {
        if (DEBUG) {
            Log.d("HTTP_AbstractHttpTask", getClass().getSimpleName() + " successCache");
        }
        // Only listeners that implement HttpRequestCacheListener get cached text; other listeners
        // are skipped without error.
        if (!(mHttpRequestListener != null && mHttpRequestListener instanceof HttpRequestCacheListener) ||
                (isCancel() && !notifyOnCancel)) {
            return;
        }

        if (callbackHandler != null) {
            callbackHandler.post(new Runnable() {
                public void run() {
                    if (!(mHttpRequestListener != null && mHttpRequestListener instanceof HttpRequestCacheListener) ||
                            (isCancel() && !notifyOnCancel)) {
                        return;
                    }
                    try {
                        ((HttpRequestCacheListener) mHttpRequestListener).onCacheSuccess(getTaskId(), cacheText);
                    } catch (Exception e) {
                        invalidateCache();
                        throw new IllegalStateException("onCacheSuccess run exception", e);
                    }
                }
            });
        } else {
            if (!(mHttpRequestListener != null && mHttpRequestListener instanceof HttpRequestCacheListener) ||
                    (isCancel() && !notifyOnCancel)) {
                return;
            }
            try {
                ((HttpRequestCacheListener) mHttpRequestListener).onCacheSuccess(getTaskId(), cacheText);
            } catch (Exception e) {
                invalidateCache();
                throw new TaskException(7, e.getMessage(), e);
            }
        }

    }

    /**
     * Drops the callback if no listener is set or the task was cancelled, checked both before
     * posting and again when the runnable runs.
     */
    private void notifyFailed(final int errorCode, final String message) {

        if (DEBUG) {
            Log.d("HTTP_AbstractHttpTask", getClass().getSimpleName() + " failed" + ": httpCode=" + getHttpCode() +
                    " errorCode=" + getErrorCode());
        }

        if (mHttpRequestListener == null || isCancel()) {
            return;
        }

        if (callbackHandler != null) {
            callbackHandler.post(new Runnable() {
                public void run() {
                    if (mHttpRequestListener == null || isCancel()) {
                        return;
                    } else {
                        mHttpRequestListener.onFailed(getTaskId(), errorCode, message);
                    }
                }
            });
        } else {
            if (mHttpRequestListener == null || isCancel()) {
                return;
            } else {
                mHttpRequestListener.onFailed(getTaskId(), errorCode, message);
            }
        }
    }

    /**
     * The file name is Utils.hashKey of the URL, the same key that onTaskStart and onTaskFailure
     * use to read it back.
     */
    private void writeCacheFile(String content) {
        String fileName = Utils.hashKey(getUrl());
        Utils.writeStringToFile(getContext(), fileName, content);
    }

    private void deleteCacheFile() {
        // Only tasks that read or write the file cache touch it; a missing file or a delete error
        // is ignored.
        if (writeCache || readCacheEnabled) {
            try {
                getContext().deleteFile(Utils.hashKey(getUrl()));
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Removes this URL's entry from ResponseCache when a default cache exists; this is separate
     * from the file cache.
     */
    public void clearRespCache() {
        String urlStr = getUrl();
        ResponseCache cache = ResponseCache.defaultCache();
        if (cache != null) {
            cache.removeCache(urlStr);
        }
    }

    private void invalidateCache() {
        if (AbstractHttpTaskEngine.IS_DEBUG) {
            Log.i("HTTP_AbstractHttpTask", "cache invalid, clear cache");
        }

        deleteCacheFile();
        clearRespCache();
    }

    /**
     * Reads the hashed-URL file first and falls back to the defaultCacheFile asset only when that
     * file is absent. Null or empty text means no callback. A listener error is printed here and
     * does not fail the request, although invalidateCache has already run.
     */
    protected void readCache(String key, boolean notifyOnCancel) {
        String cacheText = null;
        if (Utils.isFileExist(getContext(), key)) {
            cacheText = Utils.readStringFromFile(getContext(), key);
        } else if (!TextUtils.isEmpty(defaultCacheFile)) {
            cacheText = Utils.readStringFromAsset(getContext(), defaultCacheFile);
        }

        if (TextUtils.isEmpty(cacheText)) {
            return;
        }
        if (DEBUG) {
            Log.d("HTTP_AbstractHttpTask", getClass().getSimpleName() + " readCache:" + cacheText);
        }
        try {
            notifyCacheSuccess(notifyOnCancel, cacheText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int toErrorCode(Exception ex) {
        if (ex instanceof TaskException) {
            return ((TaskException) ex).errorCode;
        } else {
            return 8;
        }
    }

}
