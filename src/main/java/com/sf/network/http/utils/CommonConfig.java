package com.sf.network.http.utils;

/**
 * Switches shared by the http engines.
 */
public class CommonConfig {

    public static class CacheConfig {
        /**
         * Turns the response cache on; a task still uses it only with a positive cache TTL.
         */
        public static boolean enable = true;
    }
}
