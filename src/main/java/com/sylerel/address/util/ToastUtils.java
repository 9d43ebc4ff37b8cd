/*
 * Shows a short toast, ignoring calls that have nothing to show or nowhere to show it.
 */
package com.sylerel.address.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts for the address module's screens.
 */
public class ToastUtils {

    public static void showToast(Context context, String text) {
        // A null context, or null or empty text, shows nothing and does not throw.
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        // The application context keeps the toast from holding on to an Activity passed in.
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
