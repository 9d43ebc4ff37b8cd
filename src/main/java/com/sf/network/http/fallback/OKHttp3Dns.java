/*
 * Adapts TimeOutDns to OkHttp 3's Dns interface, so OkHttp lookups are bounded by its timeout and
 * fail with UnknownHostException when no address is found.
 */
package com.sf.network.http.fallback;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

public class OKHttp3Dns implements Dns {

    private static final OKHttp3Dns instance = new OKHttp3Dns();

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        return TimeOutDns.getInstance().lookup(hostname);
    }


    public static OKHttp3Dns getInstance() {
        return instance;
    }
}
