/*
 * Wraps the platform's default X509 trust manager built from the given keystore and passes every
 * check to it. The only addition is in checkServerTrusted, where a chain of exactly one
 * certificate is first checked against its validity dates.
 */
package com.sf.caslogin.network;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Trusts what the platform's trust manager for keystore trusts; a server certificate sent
 * alone (a chain of one) must also be valid today.
 */
public class EasyX509TrustManager implements X509TrustManager {
    private final X509TrustManager standardTrustManager;

    public EasyX509TrustManager(KeyStore keystore) throws NoSuchAlgorithmException, KeyStoreException {
        // The factory uses the platform's default algorithm. A null keystore makes it use the
        // system's default trust store.
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(keystore);
        X509TrustManager found = null;
        // The first X509TrustManager found is kept and any others are ignored.
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                found = (X509TrustManager) manager;
                break;
            }
        }
        if (found == null) {
            throw new NoSuchAlgorithmException("no X509TrustManager");
        }
        standardTrustManager = found;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        standardTrustManager.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        if (chain != null && chain.length == 1) {
            // checkValidity throws CertificateExpiredException or CertificateNotYetValidException,
            // so a single certificate outside its dates fails before the delegate is consulted.
            chain[0].checkValidity();
            standardTrustManager.checkServerTrusted(chain, authType);
        } else {
            // Null chains and chains longer than one go to the delegate unchanged, and the
            // delegate decides how to treat them.
            standardTrustManager.checkServerTrusted(chain, authType);
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return standardTrustManager.getAcceptedIssuers();
    }
}
