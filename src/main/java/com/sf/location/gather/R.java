package com.sf.location.gather;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 0x7f0e0062;
        public static final int sf_location_gather_url = 0x7f0e0146;

        private string() {
        }
    }
}
