/*
 * Base for engines that run AbstractHttpTask objects, either at once or after a delay, with
 * settings shared by every task kept as static fields: debug and certificate flags, a timing
 * switch, and the default connect, read and write timeouts that new tasks copy. startEngine stores
 * the application context and sets the running flag; stopEngine clears it, and both write the flag
 * under mLock.
 */
package com.sf.network.http.engine;

import android.content.Context;

public abstract class AbstractHttpTaskEngine {
	protected static final int MAX_THREAD_DEFAULT = 4;
    /**
     * 16 * 1024 = 16384 bytes.
     */
    protected static final int BUFFER_SIZE = 16 * 1024;

    /** 是否是debug模式 */
    public static boolean IS_DEBUG = false;
    /** 是否忽略 https 证书 */
    public static boolean IS_IGNORE_CERT = false;
    /** 是否需要计时 */
    public static boolean DEBUG_TIME = false;

    public static int DEFAULT_HTTP_CONNECT_TIME_OUT = 20;

    public static int DEFAULT_HTTP_READ_TIME_OUT = 10;

    public static int DEFAULT_HTTP_WRITE_TIME_OUT = 10;

	public final static int EXECUTE_TASK_SUCCESS = 0x01;
	public final static int EXECUTE_TASK_ERROR = 0x02;
	public final static int EXECUTE_TASK_CANCEL = 0x03;

	/**
	 * Name of the Java security property that controls how long resolved DNS entries are cached.
	 */
	public static final String KEY_DNS_TTL = "networkaddress.cache.ttl";

	protected volatile boolean mIsRunning = false;

    /**
     * Set by setEngineListener and null until that is called.
     */
    protected EngineListener mListener;

	protected final Object mLock = new Object();


    private Context engineContext;

    public Context getContext(){
        return this.engineContext;
    }

    public void startEngine(Context context) {
        this.engineContext = context.getApplicationContext();
        synchronized (mLock) {
			mIsRunning = true;
		}
	}

	public void stopEngine() {
        synchronized (mLock) {
			mIsRunning = false;
		}
	}
	public abstract String getLogTag();

	public abstract void performHttpTask(AbstractHttpTask task);
	public abstract void runHttpTask(AbstractHttpTask task);

	public abstract void performHttpTask(AbstractHttpTask task, long delayMills);

    public void setEngineListener(EngineListener listener){
        this.mListener = listener;
    }


    public String getDisplayName() {
        return "abs";
    }


    public String getName() {
        return "abs";
    }
}
