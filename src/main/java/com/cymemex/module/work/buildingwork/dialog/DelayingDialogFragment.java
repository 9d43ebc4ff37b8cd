/*
 * Shows a full-screen, transparent dialog that the user cannot close, displays a timed guide image
 * and then closes itself. The "type" argument, set by newInastance and read in onCreate, picks the
 * image and the timeline in onCreateView. Type 1 shows one image for 3 seconds. Type 2 shows two
 * images in turn and calls the OnActionCallBack before closing. One Handler runs the delayed
 * steps, and onDestroy clears both its pending work and the callback.
 */
package com.cymemex.module.work.buildingwork.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cymemex.R;
import com.cymemex.util.Utils;

public class DelayingDialogFragment extends DialogFragment {

    /**
     * Every delayed step is posted to this Handler, so onDestroy can cancel all of them in one
     * call.
     */
    private Handler handler = new Handler();

    private ImageView showImage;
    private int type;
    OnActionCallBack actionCallBack;

    public void setOnActionCallBack(OnActionCallBack actionCallBack) {
        this.actionCallBack = actionCallBack;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Stays 0 when there are no arguments; onCreateView then sets no image and posts no
            // timers.
            type = args.getInt("type");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Consuming the back key keeps the user from closing the dialog before its timeline ends.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_cellgate_camera, null);
        showImage = (ImageView) view.findViewById(R.id.iv_show);
        // Sets the image and its position per type. The layout params are cast to
        // RelativeLayout.LayoutParams, so the image must sit in a RelativeLayout in
        // dialog_cellgate_camera.
        if (type == 1) {
            showImage.setImageResource(R.drawable.building_cellgate_camera_continue);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) showImage.getLayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.topMargin = Utils.dip2px(getActivity(), 280);
            showImage.setLayoutParams(params);
        } else if (type == 2) {
            showImage.setImageResource(R.drawable.gif_guide_road_take_feature_one);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) showImage.getLayoutParams();
            params.width = Utils.dip2px(getActivity(), 220);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.topMargin = Utils.dip2px(getActivity(), 80);
            showImage.setLayoutParams(params);
        }

        // Type 1 has a single step that dismisses after 3000 ms. dismissAllowingStateLoss avoids
        // an exception if the state is already saved when the timer fires.
        if (type == 1) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissAllowingStateLoss();
                }
            }, 3000);
        } else if (type == 2) {
            // Type 2 swaps to the second image at 300 dp wide after 3000 ms, then notifies and
            // dismisses after 2000 ms more, so the callback fires 5 seconds after the view is
            // created.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showImage.setImageResource(R.drawable.gif_guide_road_take_feature_two);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) showImage.getLayoutParams();
                    params.width = Utils.dip2px(getActivity(), 300);
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    params.topMargin = Utils.dip2px(getActivity(), 60);
                    showImage.setLayoutParams(params);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The callback is optional; the dialog is dismissed either way.
                            if (actionCallBack != null) {
                                actionCallBack.onResult();
                            }
                            dismissAllowingStateLoss();
                        }
                    }, 2000);
                }
            }, 3000);
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // A transparent background and zero dim leave only the image visible over the screen.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams attributeLayout = window.getAttributes();
        attributeLayout.dimAmount = 0.0f;
        attributeLayout.y = 100;
        window.setAttributes(attributeLayout);

        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Sizes the window to the full display in pixels; multiplying by 1.0 leaves each value
            // unchanged.
            dialog.getWindow().setLayout((int) (dm.widthPixels * 1.0), (int) (dm.heightPixels * 1.0));
        }
        // Together with the back-key listener, this leaves the user no way to close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    /**
     * Stores the type in the arguments bundle so it survives when the system recreates the
     * fragment.
     */
    public static DelayingDialogFragment newInastance(int type) {
        DelayingDialogFragment cellgateCameraDialog = new DelayingDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        cellgateCameraDialog.setArguments(bundle);
        return cellgateCameraDialog;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (actionCallBack != null) {
            actionCallBack = null;
        }
        if (handler != null) {
            // Removing all pending runnables keeps them from touching showImage or getActivity
            // after the fragment is gone.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    public interface OnActionCallBack {
        public void onResult();
    }

}
