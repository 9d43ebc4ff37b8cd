/*
 * Holds the HTTP settings gathered by a builder: a debug flag, an engine type, whether HTTPS
 * certificates are ignored, a host URL and a list of default domains. Callers chain the Builder
 * setters, each of which returns the same Builder, then call build(), which passes the Builder to
 * the constructor so it can copy the fields across.
 */
package com.sf.network.http.config;

import java.util.List;

public class HttpConfig {
    /**
     * 是否是debug编译
     */
    public boolean isDebug;
    /**
     * 网络引擎类型
     */
    public int engineType;

    /**
     * 是否忽略 https 证书
     */
    public boolean isIgnoreCert;

    /**
     * 请求的domain和 path的合集
     */
    public String hostUrl;

    /**
     * 默认域名列表
     */
    public List<String> defaultDomainList;

    /**
     * A setter that is never called leaves its field at the Java default, so an untouched Builder
     * yields false, 0 and null.
     */
    public HttpConfig(Builder builder) {
        this.isDebug = builder.debug;
        this.engineType = builder.engineType;
        this.isIgnoreCert = builder.ignoreCert;
        this.hostUrl = builder.hostUrl;
        this.defaultDomainList = builder.defaultDomainList;
    }


    public static class Builder {
        private boolean debug;
        private int engineType;
        private boolean ignoreCert;
        private String hostUrl;
        private List<String> defaultDomainList;

        public Builder builderDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder builderEngineType(int engineType) {
            this.engineType = engineType;
            return this;
        }

        public Builder builderIgnoreCert(boolean ignoreCert) {
            this.ignoreCert = ignoreCert;
            return this;
        }

        public Builder builderHostUrl(String hostUrl) {
            this.hostUrl = hostUrl;
            return this;
        }

        /**
         * Stores the list reference as given, without making a copy.
         */
        public Builder builderDefaultDomainList(List<String> list) {
            this.defaultDomainList = list;
            return this;
        }

        public HttpConfig build() {
            return new HttpConfig(this);
        }

    }
}
