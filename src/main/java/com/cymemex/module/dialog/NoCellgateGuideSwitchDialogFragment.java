/*
 * Lets the user switch three guide options on or off, each kept as a boolean under its own Hawk
 * key, plus a master switch that is on only while all three are on. onCreateView reads the keys,
 * sets the switches and the four cached flags, and only then registers this fragment as the
 * checked-change listener. onCheckedChanged writes each change back to Hawk and keeps the master
 * switch and the flags in step. onStart sizes and centers the dialog window, and the close icon
 * dismisses it.
 */
package com.cymemex.module.dialog;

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
 * 引导开关设置弹窗
 */
public class NoCellgateGuideSwitchDialogFragment extends DialogFragment implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.sb_all)
    SwitchButton sbAll;
    @BindView(R.id.sb_building_task_introduct)
    SwitchButton sbBuildingTaskIntroduct;
    @BindView(R.id.sb_take_building_photo)
    SwitchButton sbTakeBuildingPhoto;
    @BindView(R.id.sb_add_newbuilding)
    SwitchButton sbAddNewbuilding;
    Unbinder unbinder;
    /* 判断checkboxall是否为checked值flag */
    private boolean allChecked;

    /**
     * These three flags and allChecked cache the stored switch states; onCheckedChanged reads them
     * to decide whether the master switch must follow, so each must change together with its Hawk
     * write.
     */
    private boolean taskIntroductChecked;

    private boolean takeBuildingPhotoChecked;

    private boolean addNewBuildingChecked;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate because DialogFragment applies the style when it builds the dialog,
        // which happens after onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE,R.style.BottomDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // requestFeature has to run before the dialog's content is set, and DialogFragment sets it
        // only after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Inflated with a null parent, so the root view's layout params do not come from a
        // container.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_switch_guide_nocellgate, null);
        unbinder = ButterKnife.bind(this, contentView);
        // A switch starts on only when its key exists and holds true; a missing key and a stored
        // false both leave it off.
        if(Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_NOCELLGATE_TASK_INTRODUCT")&&
                Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_NOCELLGATE_TASK_INTRODUCT",false)){
            sbBuildingTaskIntroduct.setChecked(true);
            taskIntroductChecked = true;
        }else{
            sbBuildingTaskIntroduct.setChecked(false);
            taskIntroductChecked = false;
        }
        if(Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_NOCELLGATE_TAKE_BUILDING_PHOTO")&&
                Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_NOCELLGATE_TAKE_BUILDING_PHOTO",false)){
            sbTakeBuildingPhoto.setChecked(true);
            takeBuildingPhotoChecked = true;
        }else{
            sbTakeBuildingPhoto.setChecked(false);
            takeBuildingPhotoChecked = false;
        }
        if(Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_BUILDING")&&
                Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_BUILDING",false)){
            sbAddNewbuilding.setChecked(true);
            addNewBuildingChecked = true;
        }else{
            sbAddNewbuilding.setChecked(false);
            addNewBuildingChecked = false;
        }

        // The master switch starts on only if all three are on; for example, stored true, true,
        // false leaves it off.
        if(taskIntroductChecked && takeBuildingPhotoChecked && addNewBuildingChecked){
            sbAll.setChecked(true);
            allChecked = true;
        }else{
            sbAll.setChecked(false);
            allChecked = false;
        }
        // Listeners are attached only after every setChecked call above, so restoring the saved
        // state writes nothing back to Hawk and runs none of the sync logic.
        sbAll.setOnCheckedChangeListener(this);
        sbBuildingTaskIntroduct.setOnCheckedChangeListener(this);
        sbTakeBuildingPhoto.setOnCheckedChangeListener(this);
        sbAddNewbuilding.setOnCheckedChangeListener(this);
        return contentView;
    }
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Dims what lies behind the dialog to half and fixes its width from
        // Utils.dip2px(getActivity(), 266).
        params.dimAmount = 0.5f;
        params.width = Utils.dip2px(getActivity(), 266);
        // Because getHeight returns -1 here, the height is WRAP_CONTENT; only a positive value
        // gives a fixed pixel height.
        if (getHeight() > 0) {
            params.height = getHeight();
        } else
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }
    /**
     * Window height hook; any value of zero or less means wrap content.
     */
    public int getHeight() {
        return -1;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView; a second unbind on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Dispatches on the view id, and each branch reads that switch's own isChecked rather than
        // the isChecked argument.
        switch(buttonView.getId()){
            case R.id.sb_all:
                // Turning the master switch on or off writes that same value to all three keys.
                if(sbAll.isChecked()){
                    Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_NOCELLGATE_TASK_INTRODUCT",true);
                    Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_NOCELLGATE_TAKE_BUILDING_PHOTO",true);
                    Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_BUILDING", true);
                    // The child listeners are removed while the children are set from code, so any
                    // callback from setChecked cannot re-enter this method and rerun the
                    // single-switch branches.
                    sbBuildingTaskIntroduct.setOnCheckedChangeListener(null);
                    sbTakeBuildingPhoto.setOnCheckedChangeListener(null);
                    sbAddNewbuilding.setOnCheckedChangeListener(null);
                    sbBuildingTaskIntroduct.setChecked(true);
                    sbTakeBuildingPhoto.setChecked(true);
                    sbAddNewbuilding.setChecked(true);
                    sbBuildingTaskIntroduct.setOnCheckedChangeListener(this);
                    sbTakeBuildingPhoto.setOnCheckedChangeListener(this);
                    sbAddNewbuilding.setOnCheckedChangeListener(this);

                    // The flags are set only after all three switches, so they match the keys just
                    // written.
                    allChecked = true;
                    taskIntroductChecked = true;
                    takeBuildingPhotoChecked = true;
                    addNewBuildingChecked = true;
                }else{
                    Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_NOCELLGATE_TASK_INTRODUCT",false);
                    Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_NOCELLGATE_TAKE_BUILDING_PHOTO",false);
                    Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_BUILDING", false);
                    sbBuildingTaskIntroduct.setOnCheckedChangeListener(null);
                    sbTakeBuildingPhoto.setOnCheckedChangeListener(null);
                    sbAddNewbuilding.setOnCheckedChangeListener(null);
                    sbBuildingTaskIntroduct.setChecked(false);
                    sbTakeBuildingPhoto.setChecked(false);
                    sbAddNewbuilding.setChecked(false);
                    sbBuildingTaskIntroduct.setOnCheckedChangeListener(this);
                    sbTakeBuildingPhoto.setOnCheckedChangeListener(this);
                    sbAddNewbuilding.setOnCheckedChangeListener(this);

                    allChecked = false;
                    taskIntroductChecked = false;
                    takeBuildingPhotoChecked = false;
                    addNewBuildingChecked = false;
                }
                break;
            case R.id.sb_building_task_introduct:
                if(sbBuildingTaskIntroduct.isChecked()){
                    Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_NOCELLGATE_TASK_INTRODUCT",true);
                    taskIntroductChecked = true;
                    // The master turns on only when this switch was the last of the three to come
                    // on; with photo and add-new already on, turning this on checks sbAll.
                    if(takeBuildingPhotoChecked && addNewBuildingChecked){
                        allChecked = true;
                        // The master listener is removed first; otherwise checking sbAll would run
                        // the sb_all branch, which rewrites all three keys.
                        sbAll.setOnCheckedChangeListener(null);
                        sbAll.setChecked(true);
                        sbAll.setOnCheckedChangeListener(this);
                    }
                }else{
                    Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_NOCELLGATE_TASK_INTRODUCT",false);
                    taskIntroductChecked = false;
                    // Turning one switch off clears the master but leaves the other two keys
                    // alone; with all three on, turning this off stores false for this key only,
                    // and the detached master listener keeps the sb_all branch from clearing the
                    // rest.
                    if(allChecked){
                        allChecked = false;
                        sbAll.setOnCheckedChangeListener(null);
                        sbAll.setChecked(false);
                        sbAll.setOnCheckedChangeListener(this);
                    }
                }
                break;
            // Same pattern as the branch above for the photo key; the master follows when task
            // introduction and add-new are both on.
            case R.id.sb_take_building_photo:
                if(sbTakeBuildingPhoto.isChecked()){
                    Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_NOCELLGATE_TAKE_BUILDING_PHOTO",true);
                    takeBuildingPhotoChecked = true;
                    if(taskIntroductChecked  && addNewBuildingChecked){
                        allChecked = true;
                        sbAll.setOnCheckedChangeListener(null);
                        sbAll.setChecked(true);
                        sbAll.setOnCheckedChangeListener(this);
                    }
                }else{
                    Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_NOCELLGATE_TAKE_BUILDING_PHOTO",false);
                    takeBuildingPhotoChecked = false;
                    if(allChecked){
                        allChecked = false;
                        sbAll.setOnCheckedChangeListener(null);
                        sbAll.setChecked(false);
                        sbAll.setOnCheckedChangeListener(this);
                    }
                }
                break;
            // Same pattern again for the add-new key; the master follows when task introduction
            // and photo are both on.
            case R.id.sb_add_newbuilding:
                if(sbAddNewbuilding.isChecked()){
                    Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_BUILDING",true);
                    addNewBuildingChecked = true;
                    if(taskIntroductChecked && takeBuildingPhotoChecked){
                        allChecked = true;
                        sbAll.setOnCheckedChangeListener(null);
                        sbAll.setChecked(true);
                        sbAll.setOnCheckedChangeListener(this);
                    }
                }else{
                    Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_BUILDING",false);
                    addNewBuildingChecked = false;
                    if(allChecked){
                        allChecked = false;
                        sbAll.setOnCheckedChangeListener(null);
                        sbAll.setChecked(false);
                        sbAll.setOnCheckedChangeListener(this);
                    }
                }
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked(View view) {
        // Returns without acting when PreventShake.check reports true for this view id.
        if (PreventShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_close:
                // Closing the dialog leads to onDestroyView, which unbinds the views.
                dismiss();
                break;
        }
    }
}
