/*
 * Shows a centered dialog that cannot be cancelled and asks the user to turn on GPS. Its button
 * calls OnActionCallBack.openGps when a callback is set, then closes. It extends the framework
 * android.app.DialogFragment rather than the support class.
 */
package com.cymemex.module.task.taskmap.dialog;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cymemex.R;
import com.cymemex.util.Utils;

/**
 * 提示打开 GPS 的弹窗
 */
public class GpsDialogFragment extends DialogFragment {

    /**
     * Optional; when it is null, the button only closes the dialog.
     */
    OnActionCallBack actionCallBack;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setOnActionCallBack(OnActionCallBack actionCallBack) {
        this.actionCallBack = actionCallBack;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Removes the title bar before the layout is inflated.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_gps_map, null);
        TextView btn_sure = (TextView) view.findViewById(R.id.btn_sure);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionCallBack != null) {
                    actionCallBack.openGps();
                }
                // Closes even after the state has been saved, so a tap during a transition does
                // not throw.
                dismissAllowingStateLoss();
            }
        });
        return view;
    }

    /**
     * Sizes the window: a transparent background so the layout's own shape shows, 286 dp wide,
     * content height, half dim. It then blocks back and outside taps, leaving the button as the
     * only way to close.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (getDialog() != null) {
            Window window = getDialog().getWindow();

            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.dimAmount = 0.5f;
            layoutParams.width = Utils.dip2px(getActivity(), 286);
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
        }

    }


    /**
     * Receives the button tap; what opening GPS involves is left to the implementer.
     */
    public interface OnActionCallBack {
        void openGps();//去打开GPS
    }
}
