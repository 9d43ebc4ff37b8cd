/*
 * Gives the older com.squareup.okhttp Dns interface the same time-limited lookup by going through
 * OKHttp3Dns and copying the address list into an array.
 */
package com.sf.network.http.fallback;

import com.squareup.okhttp.internal.Dns;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

/**
 * okhttp 自定义dns
 *
 */
public class OkHttpDns implements Dns {

    private static final OkHttpDns instance = new OkHttpDns();

    @Override
    public InetAddress[] getAllByName(String host) throws UnknownHostException {
        List<InetAddress> lookup = OKHttp3Dns.getInstance().lookup(host);
        InetAddress[] inetAddress = null;
        // The addresses are copied in order, so two resolved addresses give an array of length
        // two; a failed lookup propagates as UnknownHostException.
        if (lookup != null && lookup.size() > 0){
            int length = lookup.size();
            inetAddress = new InetAddress[length];

            for (int i = 0; i < length; i++){
                inetAddress[i] = lookup.get(i);
            }
        }
        return inetAddress;
    }

    public static OkHttpDns getInstance() {
        return instance;
    }
}
