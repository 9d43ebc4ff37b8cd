/*
 * Shows a one-button dialog explaining a permission. initContent stores the title, the message and
 * the OK listener, and onCreateDialog builds an AlertDialog from them. initContent must be called
 * before the dialog is shown, because the values live only in instance fields.
 */
package com.cymemex.module.work.road;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;

/**
 * 权限说明弹窗
 */
public class PermissionRationaleDialog extends DialogFragment {
    private String title;
    private String message;
    private DialogInterface.OnClickListener positiveListener;

    public void initContent(String title, String message, DialogInterface.OnClickListener positiveListener) {
        this.title = title;
        this.message = message;
        this.positiveListener = positiveListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // No negative button is added. Dismissing with back or an outside touch does not call
        // positiveListener.
        return new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, positiveListener)
                .create();
    }
}
