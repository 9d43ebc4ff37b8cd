package com.sf.network.http;

import com.sf.network.http.engine.AbstractHttpTask;
import com.sf.network.http.engine.EngineError;

/**
 * Engine events of one task, as HttpTaskManager hands them on.
 */
public interface HttpTaskListener {
    void onTaskStart(AbstractHttpTask task);

    void onReceivedData(AbstractHttpTask task, byte[] buffer, int length);

    void onTaskSuccess(AbstractHttpTask task);

    void onTaskFailure(AbstractHttpTask task, EngineError error, String errorMsg);
}
