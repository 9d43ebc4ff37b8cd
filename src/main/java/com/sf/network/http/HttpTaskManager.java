/*
 * Owns the process-wide HTTP engine and forwards engine events to each task's HttpTaskListener.
 * init must run before any task starts, since it sets the static defaults and is the only place
 * engine is created; getInstance hands out one lazily created manager. The engine reports back
 * through the EngineListener methods: setup triggers onTaskStart, each data chunk onReceivedData,
 * completion onTaskSuccess and errors onTaskFailure, which is how HttpRequestTask gets its
 * callbacks.
 */
package com.sf.network.http;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.sf.network.http.engine.AbstractHttpTask;
import com.sf.network.http.engine.AbstractHttpTaskEngine;
import com.sf.network.http.engine.EngineError;
import com.sf.network.http.engine.EngineListener;
import com.sf.network.http.engine.HttpNet;
import com.sf.network.http.engine.OkHttp3Engine;
import com.sf.network.http.engine.OkHttpEngine;
import com.sf.network.http.fallback.FallbackManager;
import com.sf.network.http.fallback.TimeOutDns;

public class HttpTaskManager implements EngineListener {

    public static final int ENGINE_OKHTTP_2 = 1;

    public static final int ENGINE_OKHTTP_3 = 2;

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * manager.
     */
    private static volatile HttpTaskManager instance;

    private AbstractHttpTaskEngine engine;

    /**
     * 1 selects OkHttp 2 and 2 selects OkHttp 3; createEngine also maps any other value to OkHttp
     * 2.
     */
    private int engineType = ENGINE_OKHTTP_2;

    private HttpTaskManager() {
    }

    private AbstractHttpTaskEngine createEngine() {
        switch (engineType) {
            case ENGINE_OKHTTP_2:
            default:
                return new OkHttpEngine();
            case ENGINE_OKHTTP_3:
                return new OkHttp3Engine();
        }
    }

    public static HttpTaskManager getInstance() {
        if (instance == null) {
            synchronized (HttpTaskManager.class) {
                if (instance == null) {
                    instance = new HttpTaskManager();
                }
            }
        }
        return instance;
    }

    public String getEngineName() {
        if (engine == null) {
            return "NaN";
        } else {
            return engine.getName();
        }
    }

    public String getEngineDisplayName() {
        if (engine == null) {
            return "NaN";
        } else {
            return engine.getDisplayName();
        }
    }

    /**
     * The static timeouts are written before the engine is created, so the new engine and any
     * HttpConfig.Builder made later see these values; TimeOutDns reuses the connect timeout.
     */
    public void init(Context context, HttpConfig httpConfig) {
        AbstractHttpTaskEngine.DEFAULT_HTTP_CONNECT_TIME_OUT = httpConfig.defaultConnectTimeOut;
        AbstractHttpTaskEngine.DEFAULT_HTTP_READ_TIME_OUT = httpConfig.defaultReadTimeOut;
        AbstractHttpTaskEngine.DEFAULT_HTTP_WRITE_TIME_OUT = httpConfig.defaultWriteTimeOut;
        TimeOutDns.getInstance().setTimeOut(httpConfig.defaultConnectTimeOut);

        init(context, httpConfig.isDebug, httpConfig.engineType, httpConfig.isIgnoreCert);

        // Fallback setup runs only when HttpConfig built a FallbackInitConfig, that is, when all
        // three fallback inputs were given.
        if (httpConfig.fallbackInitConfig != null) {
            FallbackManager.getInstance().init(context, httpConfig.fallbackInitConfig);
        }
    }

    public void init(Context context, boolean isDebug, int engineType, boolean isIgnoreCert) {
        AbstractHttpTaskEngine.IS_DEBUG = isDebug;
        AbstractHttpTaskEngine.IS_IGNORE_CERT = isIgnoreCert;
        AbstractHttpTaskEngine.DEBUG_TIME = isDebug;

        // Only 1 and 2 are accepted; 0, 3 or a negative value selects OkHttp 2.
        if (engineType > 0 && engineType < 3) {
            this.engineType = engineType;
        } else {
            this.engineType = ENGINE_OKHTTP_2;
        }
        // Calling init again creates and starts a new engine and replaces the reference, so later
        // tasks go to the new engine.
        engine = createEngine();
        engine.setEngineListener(this);
        engine.startEngine(context);
    }

    /**
     * Throws NullPointerException if init has not run, because engine is assigned only there.
     */
    public void startHttpTask(AbstractHttpTask task) {
        engine.performHttpTask(task, 0L);
    }

    public void startHttpTask(AbstractHttpTask task, long delayMillis) {
        engine.performHttpTask(task, delayMillis);
    }

    public void runHttpTask(AbstractHttpTask task) {
        // Refused on the main thread with IllegalStateException; startHttpTask has no such check.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("You should not run the http task on main thread!");
        }
        engine.runHttpTask(task);
    }

    /**
     * Only flags the task; HttpRequestTask's notify methods then drop callbacks once isCancel() is
     * true.
     */
    public void cancelHttpTask(AbstractHttpTask task) {
        if (task != null) {
            task.cancel();
        }
    }

    @Override
    public void onTaskSetup(AbstractHttpTaskEngine httpTaskEngine, AbstractHttpTask task) {
        // Start and end times are recorded only in debug mode, so the cost logged in
        // onDownloadComplete is meaningful only then.
        if (AbstractHttpTaskEngine.IS_DEBUG) {
            task.setStartTime(System.currentTimeMillis());
            Log.d("HTTP_HttpTaskManager", "task <<" + task.getUrl() + ">> start time:" + task.getStartTime());
        }

        HttpTaskListener taskListener = task.getListener();
        if (taskListener != null) {
            // For HttpRequestTask this is where a cached response may be delivered, and where
            // onlyLoadCache cancels the task.
            taskListener.onTaskStart(task);
        }

    }

    @Override
    public void onTaskStart(AbstractHttpTaskEngine httpTaskEngine, AbstractHttpTask abstractHttpTask) {

    }

    @Override
    public void onConnectResponse(AbstractHttpTaskEngine httpTaskEngine, AbstractHttpTask abstractHttpTask, int responseCode) {

    }

    @Override
    public void onUploadComplete(AbstractHttpTaskEngine httpTaskEngine, AbstractHttpTask abstractHttpTask) {

    }

    @Override
    public void onUploadData(AbstractHttpTaskEngine httpTaskEngine, AbstractHttpTask abstractHttpTask, long total, long current) {

    }

    @Override
    public void onDownloadStart(AbstractHttpTaskEngine httpTaskEngine, AbstractHttpTask abstractHttpTask, boolean keepAlive) {

    }

    @Override
    public void onDownloadData(AbstractHttpTaskEngine httpTaskEngine, AbstractHttpTask task, byte[] data, int size, boolean completed) {
        // Each chunk is passed on as it arrives; HttpRequestTask appends it to its response
        // buffer.
        HttpTaskListener taskListener = task.getListener();
        if (taskListener != null) {
            taskListener.onReceivedData(task, data, size);
        }
    }

    @Override
    public void onDownloadComplete(AbstractHttpTaskEngine httpTaskEngine, AbstractHttpTask task, boolean downComplete) {
        if (AbstractHttpTaskEngine.IS_DEBUG) {
            task.setEndTime(System.currentTimeMillis());
            Log.d("HTTP_HttpTaskManager", "task <<" + task.getUrl() + " >> cost time:" + (task.getEndTime() - task.getStartTime()));
        }

        HttpTaskListener taskListener = task.getListener();
        // Reports success whatever downComplete says; the task's own listener checks its recorded
        // error code to decide the outcome.
        if (taskListener != null) {
            taskListener.onTaskSuccess(task);
        }

    }

    @Override
    public void onConnectionStateChanged(AbstractHttpTaskEngine httpTaskEngine, AbstractHttpTask task, HttpNet.NetState state) {
        HttpNet.NetState connected = HttpNet.NetState.STATE_CONNECTED;
        if (AbstractHttpTaskEngine.IS_DEBUG) {
            Log.d("HTTP_HttpTaskManager", "task <<" + task.getUrl() + ">> onConnectionStateChanged:" + state.ordinal());
        }
    }

    @Override
    public void onError(AbstractHttpTaskEngine httpTaskEngine, AbstractHttpTask task, EngineError engineError, Throwable throwable) {
        if (AbstractHttpTaskEngine.IS_DEBUG) {
            Log.d("HTTP_HttpTaskManager", "task <<" + task.getUrl() + ">> onError errorCode:" + engineError + " httpCode:" + task.getHttpCode());
            Log.d("HTTP_HttpTaskManager", "task <<" + task.getUrl() + ">> " + throwable.getMessage());
            throwable.printStackTrace();
        }

        HttpTaskListener taskListener = task.getListener();
        if (taskListener != null) {
            taskListener.onTaskFailure(task, engineError, throwable.getMessage());
        }

    }

    @Override
    public void onCancel(AbstractHttpTaskEngine httpTaskEngine, AbstractHttpTask abstractHttpTask) {

    }

    @Override
    public void onTaskFinished(AbstractHttpTaskEngine httpTaskEngine, AbstractHttpTask task) {
        if (AbstractHttpTaskEngine.IS_DEBUG) {
            Log.d("HTTP_HttpTaskManager", "task <<" + task.getUrl() + ">> onTaskFinished");
        }
    }

}
