/*
 * Provides TLS sockets for an Apache HttpClient https scheme. The SSLContext is built lazily on
 * the first socket request and then reused. The base version installs an EasyX509TrustManager, and
 * subclasses swap the trust logic by overriding createEasySSLContext. connectSocket binds an
 * optional local address, connects with the connection timeout from HttpParams, and then applies
 * the read timeout. equals and hashCode compare by class, so instances of the exact class are
 * interchangeable for the scheme registry.
 */
package com.sf.caslogin.network;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.conn.scheme.SocketFactory;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * @ClassName: EasySSLSocketFactory
 */
public class EasySSLSocketFactory implements LayeredSocketFactory, SocketFactory {

    /**
     * Null until the first socket is requested; after that it serves every socket this factory
     * creates.
     */
    private SSLContext sslContext = null;

    protected SSLContext createEasySSLContext() throws IOException {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered, and a null SecureRandom
            // selects the default source.
            context.init(null,
                    new TrustManager[] { new EasyX509TrustManager(null) }, null);
            return context;
        } catch (Exception e) {
            // Any setup failure becomes an IOException carrying only the original message; the
            // cause is dropped.
            throw new IOException(e.getMessage());
        }
    }

    private SSLContext getSslContext() throws IOException {
        if (sslContext == null)
            sslContext = createEasySSLContext();
        return sslContext;
    }

    @Override
    public Socket connectSocket(Socket sock, String host, int port,
                                InetAddress localAddress, int localPort, HttpParams params)
            throws IOException {
        int connTimeout = HttpConnectionParams.getConnectionTimeout(params);
        int soTimeout = HttpConnectionParams.getSoTimeout(params);

        InetSocketAddress remoteAddress = new InetSocketAddress(host, port);
        // Reuses a socket supplied by the connection manager, otherwise creates an unconnected one
        // from the TLS context; either way it is cast to SSLSocket.
        SSLSocket sslSocket = (SSLSocket) ((sock != null) ? sock : createSocket());

        if ((localAddress != null) || (localPort > 0)) {
            // A negative local port is turned into 0 so the system picks one: localAddress set
            // with localPort -1 binds to that address on a free port.
            int port2Bind = localPort < 0 ? 0 : localPort;
            sslSocket.bind(new InetSocketAddress(localAddress, port2Bind));
        }

        // A connection timeout of 0 means Socket.connect waits without limit.
        sslSocket.connect(remoteAddress, connTimeout);
        sslSocket.setSoTimeout(soTimeout);
        return sslSocket;
    }



    @Override
    public Socket createSocket() throws IOException {
        return getSslContext().getSocketFactory().createSocket();
    }

    @Override
    public boolean isSecure(Socket socket) throws IllegalArgumentException {
        // Reports every socket as secure, whatever socket is passed.
        return true;
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port,
                               boolean autoClose) throws IOException {
        // Layers TLS over an already connected socket, such as a tunnel, and closes it with the
        // SSL socket when autoClose is true.
        return getSslContext().getSocketFactory().createSocket(socket, host, port, autoClose);
    }


    @Override
    public boolean equals(Object obj) {
        // True only when obj's runtime class is exactly EasySSLSocketFactory.
        return ((obj != null) && obj.getClass().equals(
                EasySSLSocketFactory.class));
    }

    @Override
    public int hashCode() {
        // Returns the same hash for every instance, consistent with equals.
        return EasySSLSocketFactory.class.hashCode();
    }

}
