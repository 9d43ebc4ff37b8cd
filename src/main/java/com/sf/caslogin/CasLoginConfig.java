/*
 * Holds the settings for a CAS login as public final fields, filled once from a Builder. Callers
 * chain the Builder setters, each of which stores one value and returns the same Builder, and then
 * call build(). Nothing is checked, so unset strings stay null, isDebug is false and timeOut is
 * 10000.
 */
package com.sf.caslogin;

public class CasLoginConfig {

    public final boolean isDebug;

    public final String casAuthUrl;

    public final String casSystemUrl;

    public final String loginUrl;

    public final String appKey;

    public final String appSecrect;

    public final String deviceId;

    public final int timeOut;

    /**
     * Copies the builder's values as they are at this moment, so later changes to the builder
     * leave this config unchanged.
     */
    public CasLoginConfig(Builder builder) {
        this.casAuthUrl = builder.casAuthUrl;
        this.casSystemUrl = builder.casSystemUrl;
        this.loginUrl = builder.loginUrl;
        this.timeOut = builder.timeOut;
        this.isDebug = builder.isDebug;
        this.appKey = builder.appKey;
        this.appSecrect = builder.appSecret;
        this.deviceId = builder.deviceId;
    }

    public static class Builder {
        private String appKey;

        private String appSecret;

        private String deviceId;

        private String casAuthUrl;

        private String casSystemUrl;

        private String loginUrl;

        /**
         * Stays 10000 unless setTimeOut is called, and any int is accepted, including zero or a
         * negative value.
         */
        private int timeOut = 10000;

        private boolean isDebug;

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setCasAuthUrl(String casAuthUrl) {
            this.casAuthUrl = casAuthUrl;
            return this;
        }

        public Builder setCasSystemUrl(String casSystemUrl) {
            this.casSystemUrl = casSystemUrl;
            return this;
        }

        public Builder setLoginUrl(String loginUrl) {
            this.loginUrl = loginUrl;
            return this;
        }

        public Builder setTimeOut(int timeOut) {
            this.timeOut = timeOut;
            return this;
        }

        public Builder setDebug(boolean isDebug) {
            this.isDebug = isDebug;
            return this;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setAppSecrect(String appSecret) {
            this.appSecret = appSecret;
            return this;
        }

        /**
         * Can be called more than once, and each call makes a separate config from the builder's
         * current values.
         */
        public CasLoginConfig build() {
            return new CasLoginConfig(this);
        }
    }
}
