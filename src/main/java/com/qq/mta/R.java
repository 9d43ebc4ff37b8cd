package com.qq.mta;

/**
 * Wrapper class for resources used by MTA SDK
 */
public final class R {

    private R() {
        // hide constructor
    }

    public static final class string {
        private string() {
            // hide constructor
        }
        public static final int app_name = 2131624034;
    }
}
