/*
 * Hashing, hex and URL-encoding helpers, plus TLS trust setup from a certificate stream. sha1Hash
 * and salty_md5 both render their digests through bytesToHex, so every hash comes out as lowercase
 * hex. getSSLSocketFactory builds its trust store with getKeyStore, which also closes the stream
 * it is given. Failures are logged under "Tag.SfGather" and become a null, an empty string or the
 * unchanged input instead of an exception.
 */
package com.sf.gather.utils;

import android.text.TextUtils;

import com.sf.gather.SfGather;
import com.sf.gather.log.DebugLoger;
import com.sf.network.http.utils.IoUtils;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Collection;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * 加解密工具
 */

public class SecurityUtils {

    /**
     * Returns the 40-character lowercase hex SHA-1 of the UTF-8 bytes. It returns null if anything
     * throws, including a null toHash, because the NullPointerException lands in the catch.
     */
    public static String sha1Hash(String toHash) {
        String hash = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte[] bytes = toHash.getBytes("UTF-8");
            digest.update(bytes, 0, bytes.length);
            bytes = digest.digest();


            hash = bytesToHex(bytes);
        } catch (Exception e) {
            DebugLoger.e("Tag.SfGather", "", e);
        }
        return hash;
    }

    private static final char[] hexDigits = "0123456789ABCDEF".toCharArray();

    public static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            // The 0xFF mask first turns a signed byte into 0..255. Without it, -85 (0xAB) would
            // shift to a huge int and index past the table. With the mask, v is 171, which gives
            // 'A' then 'B', lowercased to "ab".
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexDigits[v >>> 4];
            hexChars[j * 2 + 1] = hexDigits[v & 0x0F];
        }
        return new String(hexChars).toLowerCase();
    }

    /**
     * Form-encodes with UTF-8, so "a b/c" becomes "a+b%2Fc". Null or empty input is returned as
     * is.
     */
    public static String encodeUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            try {
                url = URLEncoder.encode(url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                DebugLoger.e("Tag.SfGather", "", e);
            }
        }
        return url;
    }

    /**
     * Reverses encodeUrl, and null or empty input is returned as is. A malformed percent escape
     * raises IllegalArgumentException, which propagates to the caller.
     */
    public static String decodeUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            try {
                url = URLDecoder.decode(url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                DebugLoger.e("Tag.SfGather", "", e);
            }
        }
        return url;
    }


    public static SSLSocketFactory getSSLSocketFactory(InputStream certificate) {
        try {
            KeyStore keyStore = getKeyStore(certificate);
            // Create an SSLContext that uses our TrustManager
            SSLContext context = SSLContext.getInstance("TLS");
            String algorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(algorithm);
            tmf.init(keyStore);

            // No key managers are passed, so the context presents no client certificate of its
            // own.
            context.init(null, tmf.getTrustManagers(), new SecureRandom());
            return context.getSocketFactory();
        } catch (Exception e) {
            DebugLoger.e("Tag.SfGather", "", e);
            return null;
        }
    }


    /**
     * Puts every X.509 certificate in the stream into an empty in-memory store, under the aliases
     * "0", "1" and so on. The stream is closed whether loading succeeds or not, and null is
     * returned on any failure.
     */
    public static KeyStore getKeyStore(InputStream certificate) {
        KeyStore keyStore = null;
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");

            keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null);

            Collection<? extends Certificate> cers = cf.generateCertificates(certificate);
            int i = 0;
            for (Certificate ce : cers) {
                keyStore.setCertificateEntry(Integer.toString(i++), ce);
            }
        } catch (Exception e) {
            DebugLoger.e("Tag.SfGather", "", e);
            return null;
        } finally {
            IoUtils.close(certificate);
        }
        return keyStore;
    }

    /**
     * Two-round MD5. digest() resets the instance, so the second round hashes only deviceId + the
     * first round's hex + tag, and with tag 42 that input ends in 32 hex characters then "42". The
     * second round uses the platform default charset, and "" is returned on failure.
     */
    public static String salty_md5(long tag) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] buf = SfGather.sharedInstance().getSecretCode().getBytes("UTF-8");
            md5.update(buf);
            String once_result = bytesToHex(md5.digest());
            md5.update((SfGather.sharedInstance().getDeviceId() + once_result + tag).getBytes());
            return bytesToHex(md5.digest());
        } catch (Exception e) {
            DebugLoger.e("Tag.SfGather", "", e);
        }
        return "";
    }
}
