/*
 * Describes one HTTP request and carries its state while an engine runs it: URL, method, headers,
 * a body as bytes or an HttpEntity, form parameters, timeouts, priority, cache TTL, and results
 * such as the HTTP code, remote IP, byte count and timings. Callers fill it through the setters,
 * and subclasses supply onSetup and may rewrite URLs in onPreProcessUrl. Code in the engine
 * package moves the status on from PENDING and records cache hits through package-private setters.
 * Cancelling, whether directly or through release(), swaps the listener for a no-op one and raises
 * the cancelled flag.
 */
package com.sf.network.http.engine;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.sf.network.http.HttpTaskListener;
import com.sf.releaser.IReleaser;
import com.sf.releaser.Releasable;

import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.HttpEntity;

public abstract class AbstractHttpTask implements Releasable {
	protected static final String TAG = "HTTP_AbstractHttpTask";
	/**
	 * Copied from the engine's static IS_DEBUG when this class is initialised, so later changes to
	 * IS_DEBUG do not reach it.
	 */
	protected static final boolean DEBUG = AbstractHttpTaskEngine.IS_DEBUG;
	
	public static final int PRIORITY_DEFAULT = 0;
	public static final int PRIORITY_HIGH = 1;
	
	public static enum Status {
		PENDING, RUNNING, FINISHED
	}

    protected final Context mContext;

    /** 远端ip */
    private String remoteIp = "";

    //表单参数, value可以是任意类型
    private HashMap<String, Object> formParams;

    private String url;

	private Map<String, String> mHeaders;
	
	private HttpNet.HttpMethod method = HttpNet.HttpMethod.METHOD_GET;
	
	private byte[] content;

    private HttpEntity httpEntity;

    /**
     * Volatile so a cancel on one thread is seen by threads reading the listener; it is never
     * null, since it starts as DEFAULT_LISTENER, cancel resets it to that, and setListener ignores
     * null.
     */
    private volatile HttpTaskListener listener;

    private static final Map<String, String> EMPTY_HEADERS = Collections.emptyMap();

    private boolean hitResponseCache;

    private long startTime;
    private long endTime;

    //是否忽略降级
    protected boolean isIgnoreFallback;
    /** bytes */
    private long dataLength;
    /** 错误码 */
    protected int mErrorCode = -1;
    /** 可以用于标记是哪类用途的network task */
    protected int mTaskId = 0;


    private int readTimeOut = AbstractHttpTaskEngine.DEFAULT_HTTP_READ_TIME_OUT;
    private int writeTimeOut = AbstractHttpTaskEngine.DEFAULT_HTTP_WRITE_TIME_OUT;
    private int connectTimeOut = AbstractHttpTaskEngine.DEFAULT_HTTP_CONNECT_TIME_OUT;

    private HttpURLConnection connection;

    private volatile boolean cancelled;

    private volatile Status status = Status.PENDING;

	
	private int httpCode = 0;

    public AbstractHttpTask(Context context) {
        // Headers start as the shared immutable empty map; addHeader swaps in a private HashMap on
        // the first write, because putting into Collections.emptyMap throws
        // UnsupportedOperationException.
        mHeaders = EMPTY_HEADERS;
        mContext = context.getApplicationContext();
        listener = DEFAULT_LISTENER;

        // A context that implements IReleaser is handed this task through watch; calling release()
        // on the task cancels it.
        if (context instanceof IReleaser) {
            ((IReleaser)context).watch(this);
        }
    }

    /**
     * No-op listener used until setListener supplies a real one, and again after cancel, so
     * callbacks can be invoked without null checks.
     */
    private static final HttpTaskListener DEFAULT_LISTENER = new HttpTaskListener() {
        /**
         * task start
         */
        @Override
        public void onTaskStart(AbstractHttpTask task) {

        }

        /**
         * receive response
         *
         * @param buffer
         */
        @Override
        public void onReceivedData(AbstractHttpTask task, byte[] buffer, int length) {

        }

        /**
         * task success finished
         */
        @Override
        public void onTaskSuccess(AbstractHttpTask task) {

        }

        /**
         * task failure finished
         *
         * @param error
         */
        @Override
        public void onTaskFailure(AbstractHttpTask task, final EngineError error, String errorMsg) {
        }

    };
    public boolean getIgnoreFallback() {
        return isIgnoreFallback;
    }
    public String getRemoteIp() {
        return remoteIp;
    }
    public void setRemoteIp(String remoteIp) {
        this.remoteIp = remoteIp;
    }




    public long getDataLength() {
        return dataLength;
    }

    public void increaseDataLength(int length) {
        this.dataLength += length;
    }

    public int getContentLength() {
        // Returns -1 until both a connection is set and a nonzero HTTP code is recorded; after
        // that it returns the connection's Content-Length value.
        if (connection == null  || httpCode == 0) {
            return -1;
        }
        try {
            return connection.getContentLength();
        }catch (NullPointerException e){
            e.printStackTrace();
            return -1;
        }

    }
    public int getErrorCode() {
        return mErrorCode;
    }
    public Context getContext() {
        return mContext;
    }

    public void setHttpCode(int httpCode) {
        this.httpCode = httpCode;
    }
    public int getHttpCode() {
        return httpCode;
    }

    public void setUrl(String url) {
        // The URL passes through onPreProcessUrl first, so a subclass override can rewrite it, and
        // the rewritten value is what gets stored.
        this.url = onPreProcessUrl(url);
        if (DEBUG) {
            Log.d(TAG, this.url);
        }
    }
    public String getUrl() {
        return this.url;
    }

    public void addHeader(String field, String value) {
        // Identity comparison detects the shared empty map that is still in place before the first
        // header is added.
        if (mHeaders == EMPTY_HEADERS) {
            mHeaders = new HashMap<String, String>(); // lazy initializer
        }
        if (DEBUG) {
            Log.d(TAG, "addHeader filed:" + field + " value:" + value);
        }
        mHeaders.put(field, value);
    }
    public void addHeaders(Map<String,String> headers) {
        if (headers != null && headers.size() > 0) {
            for (Entry<String, String> entry : headers.entrySet()) {
                // Entries with a null key or a null value are skipped, and a null or empty map
                // adds nothing.
                if(entry.getKey() != null && entry.getValue() != null)
                    addHeader(entry.getKey(), entry.getValue());
            }
        }
    }

    public Map<String,String> getHeaders() {
        return mHeaders;
    }

	public void setMethod(HttpNet.HttpMethod method) {
		this.method = method;
	}
	public HttpNet.HttpMethod getMethod() {
		return this.method;
	}

	public void setContent(byte[] content) {
        this.content = content;
	}

    public void setHttpEntity(HttpEntity httpEntity){
        this.httpEntity = httpEntity;
    }

    public HttpEntity getHttpEntity(){
        return this.httpEntity;
    }

	public byte[] getContent() {
		return this.content;
	}
	
	public void setConnectionTimeOut(int connectTimeOut) {
        // Zero is ignored so the engine default stays in place; any other value, negative ones
        // included, replaces it, e.g. setConnectionTimeOut(0) keeps 20.
        if (connectTimeOut != 0)
            this.connectTimeOut = connectTimeOut;
    }

    public int getConnectionTimeOut() {
        return connectTimeOut;
    }

    public void setReadTimeOut(int readTimeOut) {
        if (readTimeOut != 0)
            this.readTimeOut = readTimeOut;
    }

    public int getReadTimeOut() {
        return readTimeOut;
    }

    public void setWriteTimeOut(int writeTimeOut) {
        if (writeTimeOut != 0)
            this.writeTimeOut = writeTimeOut;
    }

    public int getWriteTimeOut() {
        return writeTimeOut;
    }

    public void setConnection(HttpURLConnection connection){
        this.connection = connection;
    }

    public HttpURLConnection getConnection(){
        return this.connection;
    }

    protected abstract void onSetup();

    /**
     * Resets the listener before raising the flag, under the task's lock, so callbacks fetched
     * through getListener afterwards reach the no-op listener.
     */
    public synchronized void cancel() {
        listener = DEFAULT_LISTENER;
        cancelled = true;
    }

    public boolean isCancel(){
        return cancelled;
    }

    /**
     * Package-private, so only engine-package code changes the status.
     */
    void setStatus(Status status) {
        this.status = status;
    }

    public final Status getStatus() {
        return status;
    }

    /**
     * Null is ignored, which keeps the current listener.
     */
    protected void setListener(HttpTaskListener listener) {
        if(listener != null){
            this.listener = listener;
        }
    }

    public HttpTaskListener getListener(){
        return this.listener;
    }

    public void setTaskId(int taskId) {
        mTaskId = taskId;
    }
    public int getTaskId() {
        return mTaskId;
    }

    private long cacheTtl = 0;

    private int priority = PRIORITY_DEFAULT;

    public void setCacheTtl(long cacheTtl) {
        this.cacheTtl = cacheTtl;
    }

    public long getCacheTtl() {
        return this.cacheTtl;
    }

    /**
     * Caching is on only for a positive TTL: the default 0 or any negative value turns it off,
     * while 60 turns it on.
     */
    public boolean isResponseCacheEnabled() {
        return cacheTtl > 0;
    }

    public boolean isHitResponseCache(){
        return this.hitResponseCache;
    }

    void setHitResponseCache(boolean hitResponseCache){
        this.hitResponseCache= hitResponseCache;
    }

    protected String onPreProcessUrl(String url){
        return url;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return this.priority;
    }

    public boolean isGzipPostContent() {
        // With no headers set, the lookup hits the empty map and returns null, giving false; a
        // value such as "gzip, deflate" gives true because a substring match is used.
        final String enc = getHeaders().get("Content-Encoding");
        return enc != null && enc.contains("gzip");
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void addFormParam(String field, Object value) {
        // The form map is created on first use, so getFormParams returns null until a parameter
        // has been added.
        if (formParams == null) {
            formParams =new HashMap<>();
        }
        if (DEBUG) {
            Log.d(TAG, "addFormParam filed:" + field + " value:" + value);
        }
        formParams.put(field, value);
    }
    public void addFormParams(Map<String,Object> formParams) {
        if (formParams != null && formParams.size() > 0) {
            for (Entry<String, Object> entry : formParams.entrySet()) {
                // Skips entries whose key is null or empty or whose value is null; the key is cast
                // to CharSequence for TextUtils.isEmpty.
                if(!TextUtils.isEmpty((CharSequence) (entry.getKey()))  && entry.getValue() != null)
                    addFormParam(entry.getKey(), entry.getValue());
            }
        }
    }
    public HashMap<String,Object> getFormParams() {
        return formParams;
    }


    @Override
    public void release() {
        cancel();
    }




}
