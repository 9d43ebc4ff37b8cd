/*
 * Shows a full-screen guide image with no dimming, chosen by an integer type that newInstance
 * stores and onCreate reads back, and closes it on tap. Type 2 takes two taps, because the first
 * tap swaps in a second image. The other types close on the first tap, and only type 4 notifies
 * the registered callback before closing.
 */
package com.cymemex.module.work.buildingwork.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.cymemex.R;

/**
 * 引导悬浮弹窗
 */

public class BuildingGuideDialogFragment extends DialogFragment {

    private ImageView guideImage;
    /**
     * Read from the "type" argument; values 1 to 4 select an image, and any other value leaves
     * whatever image the layout itself supplies.
     */
    private int guideType;
    OnActionCallBack actionCallBack;
    /**
     * Records that the first tap has happened; only type 2 ever reaches the second-tap branch,
     * since every other type dismisses on its first tap.
     */
    private boolean clicked = false;
    /**
     * Receives onDismiss only when a type-4 guide is closed by a tap, not when the dialog closes
     * any other way.
     */
    public interface OnActionCallBack {
        void onDismiss();
    }

    public void setOnActionCallBack(OnActionCallBack actionCallBack) {
        this.actionCallBack = actionCallBack;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments come from newInstance; without them guideType stays 0 and no image is chosen
        // here.
        Bundle bundle = getArguments();
        if (bundle != null) {
            guideType = bundle.getInt("type");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View  view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog_guide,null);
        guideImage=view.findViewById(R.id.iv_show_guide);
        if (guideType == 1) {
            guideImage.setImageResource(R.drawable.building_change_coordinate);
        } else if(guideType == 2){
            guideImage.setImageResource(R.drawable.building_cellgate_one);
        } else if(guideType == 3){
            guideImage.setImageResource(R.drawable.map_guide_two);
        } else if(guideType == 4){
            guideImage.setImageResource(R.drawable.error_wrong_range);
        }
        guideImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example with type 2: the first tap shows the second cell-gate image and sets
                // clicked, and the second tap lands in the else branch and dismisses.
                if(!clicked) {
                    if(guideType == 2) {
                        guideImage.setImageResource(R.drawable.building_cellgate_two);
                    } else {
                        if(guideType == 4) {
                            // The callback fires before dismiss, while the fragment is still
                            // showing.
                            if(actionCallBack != null) {
                                actionCallBack.onDismiss();
                            }
                        }
                        dismiss();
                    }
                    clicked = true;
                }else {
                    dismiss();
                }
            }
        });

        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // A transparent background and zero dim let the screen behind show through around the
        // image.
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.dimAmount = 0.0f;
        // Shifts the window 100 pixels from its gravity position.
        windowParams.y = 100;
        window.setAttributes(windowParams);
        Dialog dialog = getDialog();
        if (dialog != null) {
            ///修改dialog大小
            final DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(
                    displayMetrics);
            // Sizes the window to the full width and height in pixels of the activity's default
            // display.
            dialog.getWindow().setLayout(
                    displayMetrics.widthPixels * 1,
                    displayMetrics.heightPixels * 1);
        }
    }

    /**
     * Factory used instead of the constructor, so the type lives in the arguments bundle that
     * onCreate reads.
     */
    public static BuildingGuideDialogFragment newInstance(final int type) {
        final BuildingGuideDialogFragment dialogFragment = new BuildingGuideDialogFragment();
        final Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the caller's callback so the destroyed fragment no longer references it.
        if (actionCallBack != null) {
            actionCallBack = null;
        }
    }


}
