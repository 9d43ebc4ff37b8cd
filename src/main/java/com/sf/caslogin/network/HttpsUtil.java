/*
 * Builds Apache HttpClient scheme registries that send https traffic on port 443 through a custom
 * TLS socket factory and http traffic on port 80 through the plain factory. It also wraps each
 * registry in a ThreadSafeClientConnManager. The two pairs of methods differ only in the https
 * factory they use: EasySSLSocketFactory or the subclass that defers to the platform trust
 * manager. Each call creates new registry and factory objects, so each connection manager gets its
 * own lazily built SSLContext.
 */
package com.sf.caslogin.network;

import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.HttpParams;

/**
 *
 * 操作HTTPS请求
 */
public class HttpsUtil {
    /**
     * 获取HTTPS 的Schema,校验HTTPS的证书。
     *
     * @return HTTPS的Schema
     */
    public static SchemeRegistry getSfHttpsSchema() {
        SchemeRegistry schemeRegistry = new SchemeRegistry();
        // 443 is the port used when an https URL gives none.
        schemeRegistry.register(new Scheme("https", new EasySSLSocketFactory(), 443));
        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        return schemeRegistry;
    }

    /**
     * 获取HTTPS 的ClientConnectionManager
     *
     * @param params ClientConnectionManager的参数
     * @return ClientConnectionManager
     */
    public static ClientConnectionManager getSfHttpsClientConnectionManager(HttpParams params) {
        // The params configure the manager, which pools connections and can be used from several
        // threads at once.
        ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, getSfHttpsSchema());
        return ccm;
    }

    /*************************** TLS *************************************/

    /**
     * 获取HTTPS 的Schema,校验HTTPS的证书。
     *
     * @return HTTPS的Schema
     */
    public static SchemeRegistry getSfHttpsSchemaForNewCasLogin() {
        SchemeRegistry schemeRegistry = new SchemeRegistry();
        // The only difference from getSfHttpsSchema is this factory, whose server checks go to the
        // platform default trust manager.
        schemeRegistry.register(new Scheme("https", new EasySSLSocketFactoryForNewCasLogin(), 443));
        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        return schemeRegistry;
    }

    /**
     * 获取HTTPS 的ClientConnectionManager
     *
     * @param params ClientConnectionManager的参数
     * @return ClientConnectionManager
     */
    public static ClientConnectionManager getSfHttpsClientConnectionManagerForNewCasLogin(HttpParams params) {
        // Same construction as getSfHttpsClientConnectionManager, but over the registry that uses
        // the platform trust check.
        ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, getSfHttpsSchemaForNewCasLogin());
        return ccm;
    }
}
