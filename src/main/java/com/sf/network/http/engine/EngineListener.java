/*
 * Callback contract that an http engine uses to report one task's run. Every method receives both
 * the engine and the task, so a single listener object can serve several engines or tasks and
 * still tell their events apart.
 */
package com.sf.network.http.engine;

/**
 * Events of an engine run, in order: setup, start, connection states, response, upload, download,
 * error or cancel, finished.
 */
public interface EngineListener {
    void onTaskSetup(AbstractHttpTaskEngine engine, AbstractHttpTask task);

    void onTaskStart(AbstractHttpTaskEngine engine, AbstractHttpTask task);

    void onConnectResponse(AbstractHttpTaskEngine engine, AbstractHttpTask task, int responseCode);

    void onUploadComplete(AbstractHttpTaskEngine engine, AbstractHttpTask task);

    void onUploadData(AbstractHttpTaskEngine engine, AbstractHttpTask task, long total, long current);

    void onDownloadStart(AbstractHttpTaskEngine engine, AbstractHttpTask task, boolean keepAlive);

    void onDownloadData(AbstractHttpTaskEngine engine, AbstractHttpTask task, byte[] data, int size, boolean completed);

    void onDownloadComplete(AbstractHttpTaskEngine engine, AbstractHttpTask task, boolean downComplete);

    /**
     * state is one of the three HttpNet.NetState values: connecting, connected or disconnect.
     */
    void onConnectionStateChanged(AbstractHttpTaskEngine engine, AbstractHttpTask task, HttpNet.NetState state);

    void onError(AbstractHttpTaskEngine engine, AbstractHttpTask task, EngineError engineError, Throwable throwable);

    void onCancel(AbstractHttpTaskEngine engine, AbstractHttpTask task);

    void onTaskFinished(AbstractHttpTaskEngine engine, AbstractHttpTask task);
}
