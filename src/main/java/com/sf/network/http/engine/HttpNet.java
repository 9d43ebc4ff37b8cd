package com.sf.network.http.engine;

/**
 * Request methods and connection states of the http engines.
 */
public final class HttpNet {
    private HttpNet() {
    }

    public enum HttpMethod {
        METHOD_GET, METHOD_POST
    }

    public enum NetState {
        STATE_CONNECTING, STATE_CONNECTED, STATE_DISCONNECT
    }
}
