package com.sf.network.http;

/**
 * A failure of HttpRequestTask with the error code reported to its listener.
 */
public class TaskException extends Exception {
    public final int errorCode;

    public TaskException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public TaskException(int errorCode, String message, Exception cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
