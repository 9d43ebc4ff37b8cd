package com.sf.network.http.fallback;

/**
 * Result of the nearest access host request.
 */
public interface NearestAccessListener {
    void onSuccess(String nearestAccessHost);

    void onFail(String msg, int errorCode);
}
