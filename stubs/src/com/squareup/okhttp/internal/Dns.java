// Stand-in for OkHttp 1.x's com.squareup.okhttp.internal.Dns: the host name resolver interface.
package com.squareup.okhttp.internal;

import java.net.InetAddress;
import java.net.UnknownHostException;

public interface Dns {
    InetAddress[] getAllByName(String host) throws UnknownHostException;
}
