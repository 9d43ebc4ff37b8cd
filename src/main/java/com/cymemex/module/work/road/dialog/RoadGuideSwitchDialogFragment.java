/*
 * Shows a centered dialog with one master switch and four guide switches, each of the four stored
 * as a boolean key in Hawk storage. onCreateView reads the four stored values, sets each switch
 * and its cached boolean field, and turns the master on only when all four are on. It attaches
 * this fragment as the listener only after that setup. onCheckedChanged then writes every user
 * change back to Hawk and keeps the master and the four switches in step. The close icon dismisses
 * the dialog.
 */
package com.cymemex.module.work.road.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zenlenix.utils.PreventShake;
import com.cymemex.R;
import com.cymemex.util.Utils;
import com.orhanobut.hawk.Hawk;
import com.yangfan.widget.SwitchButton;

/**
 * Acts as the shared change listener for all five switches, dispatching on the view id.
 */
public class RoadGuideSwitchDialogFragment extends DialogFragment implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.sb_all)
    SwitchButton sbAll;
    @BindView(R.id.sb_road_task_introduct)
    SwitchButton sbRoadTaskIntroduct;
    @BindView(R.id.sb_use_phone_rack)
    SwitchButton sbUsePhoneRack;
    @BindView(R.id.sb_take_feature_photo)
    SwitchButton sbTakeFeaturePhoto;
    @BindView(R.id.sb_edit_feature_photo)
    SwitchButton sbEditFeaturePhoto;

    /**
     * Cached checked states for the five switches. onCheckedChanged reads these flags, not the
     * other switches, to decide whether the master must flip, so every branch must keep them equal
     * to the switches and to Hawk.
     */
    private boolean allChecked;
    private boolean roadTaskIntroductChecked;
    private boolean usePhoneRackChecked;
    private boolean takeFeaturePhotoChecked;
    private boolean editFeaturePhotoChecked;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStyle only takes effect before the dialog is created, which is why it runs in
        // onCreate rather than onCreateView.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // 无标题
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // Inflated with a null parent, so the root's own size does not decide the dialog size;
        // onStart sets the window size instead.
        final View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_switch_road_guide, null);
        // Fills the @BindView fields; it must run before any switch field below is touched, or
        // they are still null.
        unbinder = ButterKnife.bind(this, rootView);

        // A guide counts as on only when its key exists and holds true; a missing key falls to the
        // else branch and the switch starts off.
        if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_ROAD_TASK_INTRODUCT")
                && Hawk.get("HAWK_KEY_GUIDE_SWITCH_ROAD_TASK_INTRODUCT", false)) {
            sbRoadTaskIntroduct.setChecked(true);
            roadTaskIntroductChecked = true;
        } else {
            sbRoadTaskIntroduct.setChecked(false);
            roadTaskIntroductChecked = false;
        }
        if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_ROAD_USE_PHOTO_RACK")
                && Hawk.get("HAWK_KEY_GUIDE_SWITCH_ROAD_USE_PHOTO_RACK", false)) {
            sbUsePhoneRack.setChecked(true);
            usePhoneRackChecked = true;
        } else {
            sbUsePhoneRack.setChecked(false);
            usePhoneRackChecked = false;
        }
        if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_ROAD_TAKE_FEATURE_PHOTO")
                && Hawk.get("HAWK_KEY_GUIDE_SWITCH_ROAD_TAKE_FEATURE_PHOTO", false)) {
            sbTakeFeaturePhoto.setChecked(true);
            takeFeaturePhotoChecked = true;
        } else {
            sbTakeFeaturePhoto.setChecked(false);
            takeFeaturePhotoChecked = false;
        }
        if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_ROAD_EDIT_FEATURE_PHOTO")
                && Hawk.get("HAWK_KEY_GUIDE_SWITCH_ROAD_EDIT_FEATURE_PHOTO", false)) {
            sbEditFeaturePhoto.setChecked(true);
            editFeaturePhotoChecked = true;
        } else {
            sbEditFeaturePhoto.setChecked(false);
            editFeaturePhotoChecked = false;
        }
        // Master starts on only when all four are on; for example three stored true and one key
        // missing gives a master that is off.
        if (roadTaskIntroductChecked && usePhoneRackChecked && takeFeaturePhotoChecked && editFeaturePhotoChecked) {
            allChecked = true;
            sbAll.setChecked(true);
        } else {
            allChecked = false;
            sbAll.setChecked(false);
        }

        // Listeners are attached only now, so the setChecked calls above fire no callbacks and
        // write nothing back to Hawk.
        sbAll.setOnCheckedChangeListener(this);
        sbRoadTaskIntroduct.setOnCheckedChangeListener(this);
        sbUsePhoneRack.setOnCheckedChangeListener(this);
        sbTakeFeaturePhoto.setOnCheckedChangeListener(this);
        sbEditFeaturePhoto.setOnCheckedChangeListener(this);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Dims the activity behind the dialog to half.
        params.dimAmount = 0.5f;
        // Fixed width of 266 dp, converted to pixels for the current screen density.
        params.width = Utils.dip2px(getActivity(), 266.0f);
        // getHeight here returns MATCH_PARENT, which is negative, so this test fails and the
        // height becomes WRAP_CONTENT. A subclass returning a positive pixel value gets that exact
        // height.
        if (getHeight() > 0) {
            params.height = getHeight();
        } else {
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clears the bound view fields and the close icon's click listener once the view is gone.
        unbinder.unbind();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.sb_all:
                // Master turned on: stores all four keys as true, then checks each guide switch
                // with its listener detached. Without the detach, each switch's callback would run
                // and redo the master check four times.
                if (sbAll.isChecked()) {
                    Hawk.put("HAWK_KEY_GUIDE_SWITCH_ROAD_TASK_INTRODUCT", true);
                    Hawk.put("HAWK_KEY_GUIDE_SWITCH_ROAD_USE_PHOTO_RACK", true);
                    Hawk.put("HAWK_KEY_GUIDE_SWITCH_ROAD_TAKE_FEATURE_PHOTO", true);
                    Hawk.put("HAWK_KEY_GUIDE_SWITCH_ROAD_EDIT_FEATURE_PHOTO", true);
                    sbRoadTaskIntroduct.setOnCheckedChangeListener(null);
                    sbUsePhoneRack.setOnCheckedChangeListener(null);
                    sbTakeFeaturePhoto.setOnCheckedChangeListener(null);
                    sbEditFeaturePhoto.setOnCheckedChangeListener(null);
                    sbRoadTaskIntroduct.setChecked(true);
                    sbUsePhoneRack.setChecked(true);
                    sbTakeFeaturePhoto.setChecked(true);
                    sbEditFeaturePhoto.setChecked(true);
                    sbRoadTaskIntroduct.setOnCheckedChangeListener(this);
                    sbUsePhoneRack.setOnCheckedChangeListener(this);
                    sbTakeFeaturePhoto.setOnCheckedChangeListener(this);
                    sbEditFeaturePhoto.setOnCheckedChangeListener(this);
                    // Cached flags are set last to match what was just stored and shown.
                    allChecked = true;
                    roadTaskIntroductChecked = true;
                    usePhoneRackChecked = true;
                    takeFeaturePhotoChecked = true;
                    editFeaturePhotoChecked = true;
                } else {
                    Hawk.put("HAWK_KEY_GUIDE_SWITCH_ROAD_TASK_INTRODUCT", false);
                    Hawk.put("HAWK_KEY_GUIDE_SWITCH_ROAD_USE_PHOTO_RACK", false);
                    Hawk.put("HAWK_KEY_GUIDE_SWITCH_ROAD_TAKE_FEATURE_PHOTO", false);
                    Hawk.put("HAWK_KEY_GUIDE_SWITCH_ROAD_EDIT_FEATURE_PHOTO", false);

                    sbRoadTaskIntroduct.setOnCheckedChangeListener(null);
                    sbUsePhoneRack.setOnCheckedChangeListener(null);
                    sbTakeFeaturePhoto.setOnCheckedChangeListener(null);
                    sbEditFeaturePhoto.setOnCheckedChangeListener(null);
                    sbRoadTaskIntroduct.setChecked(false);
                    sbUsePhoneRack.setChecked(false);
                    sbTakeFeaturePhoto.setChecked(false);
                    sbEditFeaturePhoto.setChecked(false);
                    sbRoadTaskIntroduct.setOnCheckedChangeListener(this);
                    sbUsePhoneRack.setOnCheckedChangeListener(this);
                    sbTakeFeaturePhoto.setOnCheckedChangeListener(this);
                    sbEditFeaturePhoto.setOnCheckedChangeListener(this);
                    allChecked = false;
                    roadTaskIntroductChecked = false;
                    usePhoneRackChecked = false;
                    takeFeaturePhotoChecked = false;
                    editFeaturePhotoChecked = false;
                }
                break;
            case R.id.sb_road_task_introduct:
                // A guide switch turned on stores true. If the other three cached flags are
                // already true, it checks the master with the master's listener detached.
                // Otherwise the master branch would run and rewrite all four keys. Example: rack,
                // take and edit on, then intro on gives the master on.
                if (sbRoadTaskIntroduct.isChecked()) {
                    Hawk.put("HAWK_KEY_GUIDE_SWITCH_ROAD_TASK_INTRODUCT", true);
                    roadTaskIntroductChecked = true;
                    if (usePhoneRackChecked && takeFeaturePhotoChecked && editFeaturePhotoChecked) {
                        allChecked = true;
                        sbAll.setOnCheckedChangeListener(null);
                        sbAll.setChecked(true);
                        sbAll.setOnCheckedChangeListener(this);
                    }
                } else {
                    // A guide switch turned off stores false. If the master was on, it unchecks
                    // the master silently, so the master branch does not clear the other three
                    // switches too.
                    Hawk.put("HAWK_KEY_GUIDE_SWITCH_ROAD_TASK_INTRODUCT", false);
                    roadTaskIntroductChecked = false;
                    if (allChecked) {
                        allChecked = false;
                        sbAll.setOnCheckedChangeListener(null);
                        sbAll.setChecked(false);
                        sbAll.setOnCheckedChangeListener(this);
                    }
                }
                break;
            case R.id.sb_use_phone_rack:
                // Same rule as the intro switch, for the phone-rack key; the master turns on only
                // if intro, take and edit are already on.
                if (sbUsePhoneRack.isChecked()) {
                    Hawk.put("HAWK_KEY_GUIDE_SWITCH_ROAD_USE_PHOTO_RACK", true);
                    usePhoneRackChecked = true;
                    if (roadTaskIntroductChecked && takeFeaturePhotoChecked && editFeaturePhotoChecked) {
                        allChecked = true;
                        sbAll.setOnCheckedChangeListener(null);
                        sbAll.setChecked(true);
                        sbAll.setOnCheckedChangeListener(this);
                    }
                } else {
                    Hawk.put("HAWK_KEY_GUIDE_SWITCH_ROAD_USE_PHOTO_RACK", false);
                    usePhoneRackChecked = false;
                    if (allChecked) {
                        allChecked = false;
                        sbAll.setOnCheckedChangeListener(null);
                        sbAll.setChecked(false);
                        sbAll.setOnCheckedChangeListener(this);
                    }
                }
                break;
            // Same rule for the take-photo key, checked against intro, rack and edit.
            case R.id.sb_take_feature_photo:
                if (sbTakeFeaturePhoto.isChecked()) {
                    Hawk.put("HAWK_KEY_GUIDE_SWITCH_ROAD_TAKE_FEATURE_PHOTO", true);
                    takeFeaturePhotoChecked = true;
                    if (roadTaskIntroductChecked && usePhoneRackChecked && editFeaturePhotoChecked) {
                        allChecked = true;
                        sbAll.setOnCheckedChangeListener(null);
                        sbAll.setChecked(true);
                        sbAll.setOnCheckedChangeListener(this);
                    }
                } else {
                    Hawk.put("HAWK_KEY_GUIDE_SWITCH_ROAD_TAKE_FEATURE_PHOTO", false);
                    takeFeaturePhotoChecked = false;
                    if (allChecked) {
                        allChecked = false;
                        sbAll.setOnCheckedChangeListener(null);
                        sbAll.setChecked(false);
                        sbAll.setOnCheckedChangeListener(this);
                    }
                }
                break;
            // Same rule for the edit-photo key, checked against intro, rack and take.
            case R.id.sb_edit_feature_photo:
                if (sbEditFeaturePhoto.isChecked()) {
                    Hawk.put("HAWK_KEY_GUIDE_SWITCH_ROAD_EDIT_FEATURE_PHOTO", true);
                    editFeaturePhotoChecked = true;
                    if (roadTaskIntroductChecked && usePhoneRackChecked && takeFeaturePhotoChecked) {
                        allChecked = true;
                        sbAll.setOnCheckedChangeListener(null);
                        sbAll.setChecked(true);
                        sbAll.setOnCheckedChangeListener(this);
                    }
                } else {
                    Hawk.put("HAWK_KEY_GUIDE_SWITCH_ROAD_EDIT_FEATURE_PHOTO", false);
                    editFeaturePhotoChecked = false;
                    if (allChecked) {
                        allChecked = false;
                        sbAll.setOnCheckedChangeListener(null);
                        sbAll.setChecked(false);
                        sbAll.setOnCheckedChangeListener(this);
                    }
                }
                break;
        }
    }

    /**
     * Wired to the close icon through the generated binding class, which already filters rapid
     * repeat clicks.
     */
    @OnClick(R.id.iv_close)
    public void onViewClicked(View view) {
        // When PreventShake.check returns true for this id, the click is dropped and the dialog
        // stays open.
        if (PreventShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_close:
                // Dismisses even if the host has already saved its state, where a plain dismiss
                // would throw.
                dismissAllowingStateLoss();
                break;
        }
    }

    /**
     * dialog高度
     */
    public int getHeight() {
        // Returning MATCH_PARENT (a negative constant) makes onStart use wrap-content height.
        // Override with a positive pixel count to fix the height.
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

}
