/*
 * Holds the JSON keys for the ticket-granting and service tickets, and four process-wide URL
 * settings kept in static fields with plain setters and getters.
 */
package com.sf.caslogin.constants;

/**
 * cas配置常量.
 */
public class CasConst {
    /**
     * Key under which the service ticket is read from the ticket response.
     */
    public static final String ST = "ST";
    /**
     * Key under which the ticket-granting cookie is read from the login response.
     */
    public static final String TGC = "TGC";
    /**
     * Each URL starts as an empty string and stays that way until its setter runs; the setters do
     * not validate the value.
     */
    private static String casLoginUrl = "";
    private static String casServerUrlPrefix = "";
    private static String casLogoutUrl = "";
    private static String sysUrl = "";

    public static void setCasLoginUrl(String casLoginUrl) {
        CasConst.casLoginUrl = casLoginUrl;
    }

    public static String getCasLoginUrl() {
        return casLoginUrl;
    }

    public static void setCasLogoutUrl(String casLogoutUrl) {
        CasConst.casLogoutUrl = casLogoutUrl;
    }

    public static String getCasLogoutUrl() {
        return casLogoutUrl;
    }

    public static void setSysUrl(String sysUrl) {
        CasConst.sysUrl = sysUrl;
    }

    public static String getSysUrl() {
        return sysUrl;
    }

    public static String getCasServerUrlPrefix() {
        return casServerUrlPrefix;
    }

    public static void setCasServerUrlPrefix(String casServerUrlPrefix) {
        CasConst.casServerUrlPrefix = casServerUrlPrefix;
    }
}
