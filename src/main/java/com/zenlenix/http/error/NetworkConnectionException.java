package com.zenlenix.http.error;

/**
 * Thrown before a request when the device has no network connection.
 */
public class NetworkConnectionException extends Exception {

    public NetworkConnectionException() {
        super("网络连接不可用");
    }
}
