package com.zenlenix.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The app's loading dialog: a spinner with a short text, not cancelled by touching outside.
 */
public class CustomProgressDialog extends ProgressDialog {

    public CustomProgressDialog(Context context, int theme) {
        super(context, theme);
        setMessage("加载中...");
        setProgressStyle(STYLE_SPINNER);
        setCanceledOnTouchOutside(false);
    }
}
