/*
 * Replaces only the SSLContext setup of EasySSLSocketFactory; socket creation and connection are
 * inherited. Its trust manager logs each chain and auth type, then passes server checks to the
 * platform default X509 trust manager. A chain that the default manager rejects fails the
 * handshake. Client checks are logged but run no verification.
 */
package com.sf.caslogin.network;

import android.util.Log;

import java.io.IOException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class EasySSLSocketFactoryForNewCasLogin extends EasySSLSocketFactory {

    /**
     * Set in the constructor, but the log calls below use the literal tag rather than this field.
     */
    public final String TAG;

    public EasySSLSocketFactoryForNewCasLogin() {
        TAG = "caseLog";
    }

    @Override
    protected SSLContext createEasySSLContext() throws IOException {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trusted certificates.
            tmf.init((KeyStore) null);
            // Takes the first manager the factory returns and assumes it is an X509TrustManager;
            // any other type throws ClassCastException, which surfaces as the IOException below.
            final X509TrustManager defaultTrustManager = (X509TrustManager) tmf.getTrustManagers()[0];
            context.init(null,
                    new TrustManager[]{new X509TrustManager() {
                        @Override
                        public void checkClientTrusted(X509Certificate[] chain,
                                                       String authType) throws CertificateException {
                            // Calling toString on an array logs its type and identity hash, not
                            // the certificate contents.
                            Log.d("caseLog", chain.toString());
                            Log.d("caseLog", authType);
                        }

                        @Override
                        public void checkServerTrusted(X509Certificate[] chain,
                                                       String authType) throws CertificateException {
                            Log.d("caseLog", chain.toString());
                            Log.d("caseLog", authType);
                            // A CertificateException from the default manager propagates and
                            // aborts the handshake.
                            defaultTrustManager.checkServerTrusted(chain, authType);
                        }

                        @Override
                        public X509Certificate[] getAcceptedIssuers() {
                            // Returns an empty issuer list, so no accepted certificate authorities
                            // are advertised.
                            return new X509Certificate[0];
                        }
                    }}, null);
            return context;
        } catch (Exception e) {
            throw new IOException(e.getMessage());
        }
    }

}
