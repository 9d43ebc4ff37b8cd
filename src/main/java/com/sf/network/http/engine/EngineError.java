package com.sf.network.http.engine;

/**
 * Stage at which an engine run failed.
 */
public enum EngineError {
    ERROR_UNKNOWN,
    ERROR_CANCEL,
    ERROR_MALFORMEDURL,
    ERROR_CONNECT,
    ERROR_UPLOAD,
    ERROR_RESPONSE,
    ERROR_SERVER,
    ERROR_UNKNOWN_RESPONSE,
    ERROR_DOWNLOAD
}
