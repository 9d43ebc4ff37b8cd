/*
 * Shows a centered confirmation dialog with two buttons, sized to four fifths of the screen width.
 * The tv_ok button only dismisses the dialog. The tv_not_ok button dismisses it and then calls
 * dialogOK on the host when that host is a DoTaskActivity or a TaskInfoActivity; any other host
 * gets only the dismiss.
 */
package com.sylerel.address.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sylerel.address.R;
import com.sylerel.address.activity.DoTaskActivity;
import com.sylerel.address.activity.TaskInfoActivity;

public class CommonDialogFragment extends DialogFragment {

    private TextView okButton;
    private TextView notOkButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View dialogView = inflater.inflate(R.layout.dialog_submit_layout, null);
        builder.setView(dialogView);
        builder.create();
        // Styled before DialogFragment sets the returned view as the dialog content, because the
        // no-title feature must be requested before any content exists.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().getWindow().setDimAmount((float) 0.6);

        notOkButton = (TextView) dialogView.findViewById(R.id.tv_not_ok);
        okButton = (TextView) dialogView.findViewById(R.id.tv_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // dismiss runs before the activity callback, so the dialog is already closing when
        // dialogOK starts.
        notOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (getActivity() instanceof DoTaskActivity) {
                    ((DoTaskActivity) getActivity()).dialogOK();
                } else if (getActivity() instanceof TaskInfoActivity) {
                    ((TaskInfoActivity)getActivity()).dialogOK();
                }
            }
        });
        return dialogView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            WindowManager wm = getActivity().getWindowManager();
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            int width = outMetrics.widthPixels;
            // Integer math multiplies before it divides: a 1080-pixel-wide screen gives 1080 * 4 /
            // 5 = 864 pixels, while the height wraps the content.
            dialog.getWindow().setLayout(width * 4 / 5, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

}
