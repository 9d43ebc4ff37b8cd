// Stand-in for OkHttp 1.x's com.squareup.okhttp.internal.Base64: hands on to android.util.Base64.
package com.squareup.okhttp.internal;

public final class Base64 {
    private Base64() {
    }

    public static String encode(byte[] in) {
        return android.util.Base64.encodeToString(in, android.util.Base64.NO_WRAP);
    }

    /**
     * Returns null for input that is not Base64.
     */
    public static byte[] decode(byte[] in) {
        try {
            return android.util.Base64.decode(in, android.util.Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
