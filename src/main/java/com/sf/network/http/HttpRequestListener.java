package com.sf.network.http;

/**
 * Result of an HttpRequestTask. onSuccess returns whether the response may be written to the cache
 * file.
 */
public interface HttpRequestListener {
    boolean onSuccess(int taskId, String result);

    void onFailed(int taskId, int errorCode, String errorMsg);
}
