/*
 * Shows a confirm/cancel alert whose title and message are string resource ids stored in the
 * fragment arguments. Both buttons go to the single listener that showConfirmDialog sets. The ids
 * survive recreation because they are arguments. The listener lives only in a field, which is why
 * onCreate checks for it.
 */
package address.verification.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

import com.sf.lbs.company.photographer.R;

public class ConfirmDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {
    private DialogInterface.OnClickListener listener;

    /**
     * 显示对话框
     */
    public static void showConfirmDialog(FragmentManager manager, @StringRes int title, @StringRes int message, DialogInterface.OnClickListener listener) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("title", title);
        bundle.putInt("message", message);
        fragment.setArguments(bundle);
        fragment.setDialogOnClickListener(listener);
        // show commits a fragment transaction, and that can throw, for example after the host has
        // saved its state. The exception is only printed, so the dialog is then simply not shown.
        try {
            fragment.show(manager, "ConfirmDialogFragment");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog recreated by the system has lost the listener held only in the field, so it is
        // closed rather than shown with a confirm button that does nothing.
        if (savedInstanceState != null && listener == null) {
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Both ids must be valid string resources, because builder.setTitle and builder.setMessage
        // resolve them.
        int title = getArguments().getInt("title");
        int message = getArguments().getInt("message");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AddressPhotoAlertDialogTheme);
        builder.setTitle(title);
        builder.setMessage(message);
        // Both buttons use this fragment as their handler and forward the click to the listener.
        builder.setPositiveButton(R.string.address_photo_editor_confirm, this);
        builder.setNegativeButton(R.string.address_photo_editor_cancel, this);
        return builder.create();
    }

    /**
     * 设置监听器
     */
    public void setDialogOnClickListener(DialogInterface.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (listener != null) {
            // which is DialogInterface.BUTTON_POSITIVE for confirm and BUTTON_NEGATIVE for cancel,
            // so one listener can tell the two buttons apart.
            listener.onClick(dialog, which);
        }
    }
}
