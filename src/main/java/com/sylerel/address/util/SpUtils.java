/*
 * Keeps string values between runs in one private SharedPreferences file named by NAME; put writes
 * a value and get reads it back, falling back to the caller's default.
 */
package com.sylerel.address.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small values kept between runs in the module's preferences.
 */
public class SpUtils {

    private static final String NAME = "sylerel_address";

    public static void put(Context context, String key, String value) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a get straight after this call already sees the new value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static Object get(Context context, String key, String defaultValue) {
        // The default comes back when the key was never put; the String is returned typed as
        // Object, so callers cast it.
        return prefs(context).getString(key, defaultValue);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }
}
