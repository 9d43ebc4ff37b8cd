package com.sf.network.http;

/**
 * An HttpRequestListener that also receives the cached text of the request's URL.
 */
public abstract class HttpRequestCacheListener implements HttpRequestListener {
    public abstract void onCacheSuccess(int taskId, String cacheText);
}
