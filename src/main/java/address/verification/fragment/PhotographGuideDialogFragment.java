/*
 * Builds an alert dialog that shows the photograph guide layout in the address photo dialog theme,
 * with a single negative button labelled okay.
 */
package address.verification.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.sf.lbs.company.photographer.R;

public class PhotographGuideDialogFragment extends DialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity(),
                R.style.AddressPhotoAlertDialogTheme);
        dialogBuilder.setView(R.layout.layout_lbs_dialog_photograph_guide);

        // The listener is empty because an AlertDialog closes itself after any button click, so
        // this button only dismisses the guide.
        dialogBuilder.setNegativeButton(R.string.okay, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        return dialogBuilder.create();
    }
}
