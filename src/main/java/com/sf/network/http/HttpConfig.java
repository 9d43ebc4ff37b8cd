/*
 * Collects the HTTP library settings through Builder and validates them once, in the HttpConfig
 * constructor, before HttpTaskManager.init copies them into engine-wide defaults. The constructor
 * first rejects any timeout outside 1..1000, then copies the flags and timeouts, and last builds a
 * FallbackInitConfig only when the domains URL, the embedded domain list and the nearest URL were
 * all supplied. Each check throws RuntimeException, so build() either returns a finished config or
 * fails. A missing fallback input leaves fallbackInitConfig null, and fallback setup is then
 * skipped.
 */
package com.sf.network.http;

import com.sf.network.http.engine.AbstractHttpTaskEngine;
import com.sf.network.http.fallback.FallbackInitConfig;
import com.sf.network.http.fallback.FallbackUtil;

import java.util.ArrayList;

public final class HttpConfig {

    public boolean isDebug;

    public boolean isIgnoreCert;

    /**
     * Engine selector passed on to HttpTaskManager.init, where 1 and 2 pick the two OkHttp engines
     * and any other value, including the Builder default 0, becomes 1.
     */
    public int engineType;

    /**
     * Stays null unless all three fallback inputs were set; HttpTaskManager.init skips
     * FallbackManager setup when it is null.
     */
    public FallbackInitConfig fallbackInitConfig;

    public int defaultConnectTimeOut;

    public int defaultReadTimeOut;

    public int defaultWriteTimeOut;

    public HttpConfig(Builder builder) {
        isDebug = builder.debug;
        isIgnoreCert = builder.ignoreCert;
        engineType = builder.engineType;
        // Validation runs before any timeout is stored, so an invalid value aborts construction
        // and no partly filled config is returned.
        checkTimeOuts(builder);
        defaultConnectTimeOut = builder.defaultConnectTimeOut;
        defaultReadTimeOut = builder.defaultReadTimeOut;
        defaultWriteTimeOut = builder.defaultWriteTimeOut;
        initFallback(builder);
    }

    private void initFallback(Builder builder) {
        ArrayList<String> embeddedDomains = builder.embeddedDomains;
        String domainsUrl = builder.domainsUrl;
        String nearestUrl = builder.nearestUrl;
        // The three inputs are needed together; if any one is null, fallback is left unset without
        // an error.
        if (embeddedDomains != null && domainsUrl != null && nearestUrl != null) {
            checkHosts(embeddedDomains);
            fallbackInitConfig = new FallbackInitConfig.Builder()
                    .buidHostsUrl(domainsUrl)
                    .buildDefaultHosts(embeddedDomains)
                    .buildNearestAccessUrl(nearestUrl)
                    .build();
        }
    }

    private void checkHosts(ArrayList<String> hosts) {
        if (hosts == null) {
            return;
        }
        // Stops at the first host that FallbackUtil rejects, so one bad entry fails the whole
        // build.
        for (String host: hosts) {
            if (!FallbackUtil.isAvailableUrl(host)) {
                throw new RuntimeException(host + " is invalid! example:https://www.courier.example:80/");
            }
        }
    }

    /**
     * Each timeout must lie in 1..1000 inclusive: 0 or -5 fails, 1000 passes and 1001 fails.
     * Connect is checked first, so when several values are bad only the connect message is
     * reported.
     */
    private void checkTimeOuts(Builder builder) {
        if (builder.defaultConnectTimeOut <= 0 || builder.defaultConnectTimeOut > 1000) {
            throw new RuntimeException("default connect time out is invalid!");
        }
        if (builder.defaultReadTimeOut <= 0 || builder.defaultReadTimeOut > 1000) {
            throw new RuntimeException("default read time out is invalid!");
        }
        if (builder.defaultWriteTimeOut <= 0 || builder.defaultWriteTimeOut > 1000) {
            throw new RuntimeException("default write time out is invalid!");
        }
    }

    /**
     * Timeout defaults are read from the engine's static fields when the Builder is created.
     * HttpTaskManager.init overwrites those statics, so a Builder made after an earlier init
     * starts from that config's timeouts.
     */
    public static class Builder {

        // 是否启动Debug模式
        private boolean debug = false;

        // 是否忽略TLS验证
        private boolean ignoreCert;

        // fallback应急域名表请求地址
        private String domainsUrl;

        // fallback嵌入域名表
        private ArrayList<String> embeddedDomains;

        /**
         * Passed to FallbackInitConfig as the nearest-access URL; it is needed along with the
         * other two fallback inputs.
         */
        private String nearestUrl;

        // 默认连接超时时间
        private int defaultConnectTimeOut = AbstractHttpTaskEngine.DEFAULT_HTTP_CONNECT_TIME_OUT;

        // 默认读取超时时间
        private int defaultReadTimeOut = AbstractHttpTaskEngine.DEFAULT_HTTP_READ_TIME_OUT;

        // 默认写入超时时间
        private int defaultWriteTimeOut = AbstractHttpTaskEngine.DEFAULT_HTTP_WRITE_TIME_OUT;

        // okhttp引擎类型
        private int engineType;

        public Builder builderDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        /**
         * Validation happens here, through the HttpConfig constructor, so build() throws
         * RuntimeException on a bad timeout or an invalid embedded host.
         */
        public HttpConfig build() {
            return new HttpConfig(this);
        }

        public Builder builderGetDomainsUrl(String url) {
            this.domainsUrl = url;
            return this;
        }

        public Builder builderEmbeddedDomains(ArrayList<String> domains) {
            this.embeddedDomains = domains;
            return this;
        }

        public Builder builderIgnoreCert(boolean ignore) {
            this.ignoreCert = ignore;
            return this;
        }

        public Builder builderDefaultConnectTimeOut(int timeOut) {
            this.defaultConnectTimeOut = timeOut;
            return this;
        }

        public Builder builderDefaultReadTimeOut(int timeOut) {
            this.defaultReadTimeOut = timeOut;
            return this;
        }

        public Builder builderDefaultWriteTimeOut(int timeOut) {
            this.defaultWriteTimeOut = timeOut;
            return this;
        }

        public Builder builderEngineType(int type) {
            this.engineType = type;
            return this;
        }

        public Builder builderNearestUrl(String url) {
            this.nearestUrl = url;
            return this;
        }
    }
}
