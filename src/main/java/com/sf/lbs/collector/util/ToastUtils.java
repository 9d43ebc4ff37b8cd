/*
 * Shows short toasts anchored at the bottom of the screen, raised by the bottom_toast_margin
 * dimension, and long toasts at the system's default position.
 */
package com.sf.lbs.collector.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.sf.lbs.company.photographer.R;

public class ToastUtils {

    public static final void showShortToast(final Context context, final String text) {
        showBottomShortToast(context, text);
    }

    /**
     * Toasts must be created on a thread with a Looper, normally the main thread. The context must
     * be able to load the margin dimension.
     */
    public static final void showBottomShortToast(final Context context, final String text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.BOTTOM, 0, context.getResources().getDimensionPixelSize(R.dimen.bottom_toast_margin));
        toast.show();
    }

    public static void showLongToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
