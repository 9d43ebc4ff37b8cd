package com.sf.network.http.engine;

/**
 * Ends an engine run; engineError tells the stage that failed.
 */
public class EngineException extends Exception {
    public final EngineError engineError;

    public EngineException(EngineError engineError, String message) {
        super(message);
        this.engineError = engineError;
    }

    public EngineException(EngineError engineError, String message, Throwable cause) {
        super(message, cause);
        this.engineError = engineError;
    }
}
