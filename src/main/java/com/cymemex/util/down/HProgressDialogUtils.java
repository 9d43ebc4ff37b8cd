package com.cymemex.util.down;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one horizontal progress dialog of a download: shown once, then fed the bytes loaded.
 */
public class HProgressDialogUtils {
    private static ProgressDialog dialog;
    private static long max = 1;

    /** Shows the dialog (once; a second call while it shows does nothing). */
    public static void showHorizontalProgressDialog(Context context, String title, boolean isShowSize) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle(title);
        dialog.setMax(100);
        if (isShowSize) {
            dialog.setProgressNumberFormat("%1d%%");
        } else {
            dialog.setProgressNumberFormat(null);
        }
        dialog.show();
    }

    /** The size of the whole download, in bytes. */
    public static void setMax(long total) {
        max = total > 0 ? total : 1;
    }

    public static void onLoading(long total, long current) {
        if (dialog == null) {
            return;
        }
        if (total > 0) {
            max = total;
        }
        dialog.setProgress((int) Math.min(100, current * 100 / max));
    }

    public static void cancel() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
