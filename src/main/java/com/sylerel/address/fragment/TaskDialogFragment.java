/*
 * Shows a centered, dimmed two-button confirmation dialog four fifths of the screen wide. Each
 * button notifies the registered ActionListener, if there is one, and then dismisses the dialog.
 * The listener is supplied from outside through setActionListener and dropped in onDestroy.
 */
package com.sylerel.address.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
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

public class TaskDialogFragment extends DialogFragment {
    private TextView cancelView;
    private TextView confirmView;
    private ActionListener actionListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View groupView = inflater.inflate(R.layout.dialog_submit_layout, null);
        builder.setView(groupView);
        builder.create();
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().getWindow().setDimAmount(0.6f);
        cancelView = (TextView) groupView.findViewById(R.id.tv_not_ok);
        confirmView = (TextView) groupView.findViewById(R.id.tv_ok);
        setupListener();
        return groupView;
    }

    private void setupListener() {
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null){
                    actionListener.onCancel();
                }
                // Allowing state loss avoids an exception when the tap lands after the host
                // activity has saved its state.
                dismissAllowingStateLoss();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null){
                    actionListener.onConfirm();
                }
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            //设置dialog宽为屏幕宽度的4/5
            WindowManager wm = getActivity().getWindowManager();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;
            // Integer arithmetic: a 1080-pixel-wide screen gives 1080 * 4 / 5 = 864 pixels.
            dialog.getWindow().setLayout(width * 4 / 5, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the listener releases the host once the fragment is destroyed.
        if (actionListener != null){
            actionListener = null;
        }
    }

    /**
     * Callbacks for the two buttons; each runs before the dialog dismisses itself.
     */
    public interface ActionListener{
        void onConfirm();
        void onCancel();
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }
}
