/*
 * Tells the user that location services are off. One button tries to open the system location
 * settings, and a cancel button just closes the dialog. The built dialog is kept in a field so
 * that onResume can recolor its buttons. AlertDialog.getButton returns buttons only once the
 * dialog is shown, and DialogFragment shows it in onStart, before onResume.
 */
package address.verification.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;

import com.sf.lbs.collector.util.ActivityUtils;
import com.sf.lbs.company.photographer.R;

import timber.log.Timber;

/**
 * 定义位置服务关闭提示对话框
 */

public class LocationDisableDialogFragment extends DialogFragment {
    private AlertDialog dialog;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.lbs_location_disable_dialog_title);
        builder.setMessage(R.string.lbs_location_disable_dialog_message)
                .setPositiveButton(R.string.lbs_dialog_go_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        FragmentActivity activity = getActivity();
                        // The activity may be null if the fragment has been detached by the time
                        // of the click. A false result means no settings screen could be opened,
                        // and that is only logged.
                        if (activity != null && !ActivityUtils.openLocationSetting(activity)) {
                            Timber.e("No location setting activity found");
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    // The listener does nothing. AlertDialog still dismisses the dialog when the
                    // button is pressed.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        dialog = builder.create();
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        Resources resource = getResources();
        // The cancel and settings buttons are recolored on every resume, and this relies on dialog
        // having been set in onCreateDialog.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(resource.getColor(R.color.lbs_address_correct_button_color));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(resource.getColor(R.color.assistantPrimaryColor));

    }
}
