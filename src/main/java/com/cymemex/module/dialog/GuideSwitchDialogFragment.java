/*
 * Shows a centred dialog of nine switches that turn guide switches on or off, and stores each
 * switch's state in Hawk under fixed string keys. onCreate reads the type argument. onCreateView
 * then loads every switch, and a boolean field that mirrors it, from Hawk before any listener is
 * attached, and onCheckedChanged writes each later change back to Hawk. The mirror fields let the
 * handler decide whether the all switch should follow a single switch without reading storage
 * again. The all switch writes every key at once and detaches the other listeners while it moves
 * them, and each single switch detaches the all switch's listener while moving it. The type
 * argument decides whether two of the switches also drive a second set of NOCELLGATE keys.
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
import android.widget.TextView;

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
public class  GuideSwitchDialogFragment extends DialogFragment implements CompoundButton.OnCheckedChangeListener{

    /**
     * Holds the ButterKnife binding made in onCreateView and released in onDestroyView, so it is
     * still null before the view has been created.
     */
    Unbinder unbinder;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.sb_building_task_introduct)
    SwitchButton sbBuildingTaskIntroduct;
    @BindView(R.id.sb_add_newbuilding)
    SwitchButton sbAddNewbuilding;
    @BindView(R.id.sb_tab_cellgate_position)
    SwitchButton sbTabCellgatePosition;
    @BindView(R.id.sb_fillin_cellgate_attr)
    SwitchButton sbFillinCellgateAttr;
    @BindView(R.id.sb_add_newcellgate)
    SwitchButton sbAddNewcellgate;
    @BindView(R.id.sb_take_cellgate_photo)
    SwitchButton sbTakeCellgatePhoto;
    @BindView(R.id.sb_take_cellgate_video)
    SwitchButton sbTakeCellgateVideo;
    /**
     * Master switch. Turning it on or off rewrites every other switch and its key. The single
     * switches move it only under the rules in onCheckedChanged, and always with its listener
     * detached.
     */
    @BindView(R.id.sb_all)
    SwitchButton sbAll;
    @BindView(R.id.sb_take_building_photo)
    SwitchButton sbTakeBuildingPhoto;
    @BindView(R.id.view_divider1)
    View viewDivider1;
    @BindView(R.id.view_divider2)
    View viewDivider2;
    @BindView(R.id.view_divider3)
    View viewDivider3;
    @BindView(R.id.view_divider4)
    View viewDivider4;
    @BindView(R.id.view_divider5)
    View viewDivider5;
    @BindView(R.id.view_divider6)
    View viewDivider6;
    @BindView(R.id.view_divider7)
    View viewDivider7;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_building_task_introduct)
    TextView tvBuildingTaskIntroduct;
    @BindView(R.id.tv_take_building_photo)
    TextView tvTakeBuildingPhoto;
    @BindView(R.id.tv_add_newbuilding)
    TextView tvAddNewbuilding;
    @BindView(R.id.tv_tab_cellgate_position)
    TextView tvTabCellgatePosition;
    @BindView(R.id.tv_take_cellgate_photo)
    TextView tvTakeCellgatePhoto;
    @BindView(R.id.tv_take_cellgate_video)
    TextView tvTakeCellgateVideo;
    @BindView(R.id.tv_fillin_cellgate_attr)
    TextView tvFillinCellgateAttr;
    @BindView(R.id.tv_add_newcellgate)
    TextView tvAddNewcellgate;
    @BindView(R.id.view_divider8)
    View viewDivider8;

    //是否开启了 任务介绍 开关
    private boolean buildingTaskIntroductChecked;

    //是否开启了 拍摄楼栋全景 开关
    private boolean takeBuildingPhotoChecked;

    //是否开启了 点击添加新楼栋 开关
    private boolean addNewBuildingChecked;

    //是否开启了 点击添加新小区 开关
    private boolean addNewCellgateChecked;

    //是否开启了 小区tab定位 开关
    private boolean tabCellgatePositionChecked;

    //是否开启了 拍摄小区视频 开关
    private boolean takeCellgateVideoChecked;

    //是否开启了 拍摄小区照片 开关
    private boolean takeCellgatePhotoChecked;

    //是否开启了 填写楼栋小区属性 开关
    private boolean fillinCellgateAttrChecked;

    //是否开启了 全部开关
    private boolean allItemsChecked;

    //为0时任务介绍和拍摄楼栋全景开关同时对应无小区的开关
    private int type;

    /**
     * Applies the no-title style with the BottomDialog theme and copies the type argument that
     * newInstance stored. If there is no arguments bundle, type keeps its default of 0, so the
     * dialog follows the type 0 rules.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
        Bundle bundle = getArguments();
        if (null != bundle) {
            type = (int) bundle.get("type");
        }

    }

    /**
     * Inflates the layout, binds the views, then sets each switch and its mirror field from Hawk.
     * A key counts as on only when it exists and holds true, so a missing key reads as off.
     * Listeners are attached last, so these setup calls never reach onCheckedChanged and never
     * write back to storage.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Requests a window with no title bar, in addition to the STYLE_NO_TITLE style chosen in
        // onCreate.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Inflates with a null parent, so the root's XML layout params are not resolved against a
        // container. The window size is fixed in onStart instead.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_switch_guide, null);
        unbinder = ButterKnife.bind(this, view);

        // For type 0, the task introduction and building photo switches show as on only when both
        // the regular key and its NOCELLGATE twin are true. For example, regular true with the
        // NOCELLGATE key missing shows off.
        if (type == 0) {

            if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_TASK_INTRODUCT") && Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_TASK_INTRODUCT", false)
                    && Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_NOCELLGATE_TASK_INTRODUCT") && Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_NOCELLGATE_TASK_INTRODUCT", false)) {
                sbBuildingTaskIntroduct.setChecked(true);
                buildingTaskIntroductChecked = true;
            } else {
                sbBuildingTaskIntroduct.setChecked(false);
                buildingTaskIntroductChecked = false;
            }

            if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_BUILDING_PHOTO") && Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_BUILDING_PHOTO", false)
                    && Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_NOCELLGATE_TAKE_BUILDING_PHOTO") && Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_NOCELLGATE_TAKE_BUILDING_PHOTO", false)) {
                sbTakeBuildingPhoto.setChecked(true);
                takeBuildingPhotoChecked = true;
            } else {
                sbTakeBuildingPhoto.setChecked(false);
                takeBuildingPhotoChecked = false;
            }
        } else if (type == 1) {
            // Type 1 reads only the regular keys and ignores the NOCELLGATE ones. Any other type
            // skips both branches, so these two fields stay false and the all switch therefore
            // starts off.
            if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_TASK_INTRODUCT") && Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_TASK_INTRODUCT", false)) {
                sbBuildingTaskIntroduct.setChecked(true);
                buildingTaskIntroductChecked = true;
            } else {
                sbBuildingTaskIntroduct.setChecked(false);
                buildingTaskIntroductChecked = false;
            }

            if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_BUILDING_PHOTO") && Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_BUILDING_PHOTO", false)) {
                sbTakeBuildingPhoto.setChecked(true);
                takeBuildingPhotoChecked = true;
            } else {
                sbTakeBuildingPhoto.setChecked(false);
                takeBuildingPhotoChecked = false;
            }
        }

        // The remaining six switches use one key each, read the same way for every type. Each key
        // string must match the one written in onCheckedChanged character for character, or the
        // switch will always load as off.
        if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAB_CELLGATE_POSITON") && Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAB_CELLGATE_POSITON", false)) {
            sbTabCellgatePosition.setChecked(true);
            tabCellgatePositionChecked = true;
        } else {
            sbTabCellgatePosition.setChecked(false);
            tabCellgatePositionChecked = false;
        }

        if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_CELLGATE_PHOTO") && Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_CELLGATE_PHOTO", false)) {
            sbTakeCellgatePhoto.setChecked(true);
            takeCellgatePhotoChecked = true;
        } else {
            sbTakeCellgatePhoto.setChecked(false);
            takeCellgatePhotoChecked = false;
        }

        if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_CELLGATE_VIDEO") && Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_CELLGATE_VIDEO", false)) {
            sbTakeCellgateVideo.setChecked(true);
            takeCellgateVideoChecked = true;
        } else {
            sbTakeCellgateVideo.setChecked(false);
            takeCellgateVideoChecked = false;
        }

        if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_FILLIN_CELLGATE_ATTR") && Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_FILLIN_CELLGATE_ATTR", false)) {
            sbFillinCellgateAttr.setChecked(true);
            fillinCellgateAttrChecked = true;
        } else {
            sbFillinCellgateAttr.setChecked(false);
            fillinCellgateAttrChecked = false;
        }

        if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_CELLGATE") && Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_CELLGATE", false)) {
            sbAddNewcellgate.setChecked(true);
            addNewCellgateChecked = true;
        } else {
            sbAddNewcellgate.setChecked(false);
            addNewCellgateChecked = false;
        }

        if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_BUILDING") && Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_BUILDING", false)) {
            sbAddNewbuilding.setChecked(true);
            addNewBuildingChecked = true;
        } else {
            sbAddNewbuilding.setChecked(false);
            addNewBuildingChecked = false;
        }
        // The all switch starts on only when all eight flags are true. A single false flag, such
        // as tabCellgatePositionChecked, leaves it off even if the other seven are on.
        if (buildingTaskIntroductChecked && takeBuildingPhotoChecked && addNewBuildingChecked && tabCellgatePositionChecked
                && takeCellgatePhotoChecked && takeCellgateVideoChecked && fillinCellgateAttrChecked && addNewCellgateChecked) {
            allItemsChecked = true;
            sbAll.setChecked(true);
        } else {
            allItemsChecked = false;
            sbAll.setChecked(false);
        }
        // From here on, any change made by the user, or by code while a listener is attached, runs
        // onCheckedChanged and writes to Hawk.
        sbAll.setOnCheckedChangeListener(this);
        sbBuildingTaskIntroduct.setOnCheckedChangeListener(this);
        sbTakeBuildingPhoto.setOnCheckedChangeListener(this);
        sbTabCellgatePosition.setOnCheckedChangeListener(this);
        sbTakeCellgatePhoto.setOnCheckedChangeListener(this);
        sbTakeCellgateVideo.setOnCheckedChangeListener(this);
        sbFillinCellgateAttr.setOnCheckedChangeListener(this);
        sbAddNewcellgate.setOnCheckedChangeListener(this);
        sbAddNewbuilding.setOnCheckedChangeListener(this);

        return view;

    }

    /**
     * Runs each time the dialog starts, once the dialog window exists, and applies the edited
     * attributes with setAttributes. The width is converted from dp to pixels by Utils.dip2px. The
     * height comes from getHeight when that is positive, otherwise it is WRAP_CONTENT. Because
     * getHeight here returns -1, the window wraps its content unless a subclass overrides
     * getHeight.
     */
    @Override
    public void onStart() {
        super.onStart();
        // 设置宽度为266dp, 居中显示
        final Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.5f;  //dimAmount在0.0f和1.0f之间，0.0f完全不暗，1.0f全暗
        lp.width = Utils.dip2px(getActivity(), 266f);
        // WRAP_CONTENT is a negative constant, so a positive getHeight is the only way to get a
        // fixed pixel height here.
        if (getHeight() > 0) {
            lp.height = getHeight();
        } else {
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    /**
     * Releases the ButterKnife bindings after the view is torn down, so the bound fields stop
     * pointing at views that no longer exist.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Handles the close icon. When PreventShake.check returns true for the view id, the click is
     * ignored; otherwise the dialog is dismissed. Nothing needs saving on close, because each
     * switch change has already been written to Hawk as it happened.
     */
    @OnClick({R.id.iv_close})
    public void onViewClicked(View view) {
        if (PreventShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    /**
     * Writes each switch change to Hawk and keeps the mirror fields and the all switch in step. A
     * single switch turned on checks the all switch only if the other seven flags are already
     * true. A single switch turned off unchecks the all switch only if it was on. The all switch's
     * listener is removed around its setChecked, so its own case never runs as a side effect.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.sb_building_task_introduct:
                //任务介绍 开关  type为0时同时设置无小区的任务介绍
                if (sbBuildingTaskIntroduct.isChecked()) {
                    // Type 1 writes only the regular key. For any other type, neither key is
                    // written, yet the mirror field below still changes.
                    if (type == 0) {
                        Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_TASK_INTRODUCT", true);
                        Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_NOCELLGATE_TASK_INTRODUCT", true);
                    } else if (type == 1) {
                        Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_TASK_INTRODUCT", true);
                    }
                    buildingTaskIntroductChecked = true;
                    // Example: with the other seven flags all true, switching this on makes all
                    // eight true, so sbAll is checked silently. If any other flag is false, sbAll
                    // stays off.
                    if (takeBuildingPhotoChecked && addNewBuildingChecked && tabCellgatePositionChecked
                            && takeCellgatePhotoChecked && takeCellgateVideoChecked && fillinCellgateAttrChecked && addNewCellgateChecked) {
                        allItemsChecked = true;
                        // Without detaching, setChecked would run the sb_all case, which rewrites
                        // every key and every switch.
                        sbAll.setOnCheckedChangeListener(null);
                        sbAll.setChecked(true);
                        sbAll.setOnCheckedChangeListener(this);
                    }
                } else {
                    if (type == 0) {
                        Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_TASK_INTRODUCT", false);
                        Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_NOCELLGATE_TASK_INTRODUCT", false);
                    } else if (type == 1) {
                        Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_TASK_INTRODUCT", false);
                    }
                    buildingTaskIntroductChecked = false;
                    // Example: all eight are on and the user turns this one off. The key becomes
                    // false, allItemsChecked drops to false and sbAll unchecks silently, while the
                    // other seven switches and their keys stay on. If sbAll's listener ran here,
                    // it would turn all of them off instead.
                    if (allItemsChecked) {
                        allItemsChecked = false;
                        sbAll.setOnCheckedChangeListener(null);
                        sbAll.setChecked(false);
                        sbAll.setOnCheckedChangeListener(this);
                    }
                }
                break;
            // Same pattern as the task introduction case, applied to the building photo key and
            // its NOCELLGATE twin under the same type rule.
            case R.id.sb_take_building_photo:
                //拍摄楼栋全景 开关  type为0时同时设置无小区的拍摄楼栋全景
                if (sbTakeBuildingPhoto.isChecked()) {
                    if (type == 0) {
                        Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_BUILDING_PHOTO", true);
                        Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_NOCELLGATE_TAKE_BUILDING_PHOTO", true);
                    } else if (type == 1) {
                        Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_BUILDING_PHOTO", true);
                    }
                    takeBuildingPhotoChecked = true;
                    if (buildingTaskIntroductChecked && addNewBuildingChecked && tabCellgatePositionChecked
                            && takeCellgatePhotoChecked && takeCellgateVideoChecked && fillinCellgateAttrChecked && addNewCellgateChecked) {
                        allItemsChecked = true;
                        sbAll.setOnCheckedChangeListener(null);
                        sbAll.setChecked(true);
                        sbAll.setOnCheckedChangeListener(this);
                    }
                } else {
                    if (type == 0) {
                        Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_BUILDING_PHOTO", false);
                        Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_NOCELLGATE_TAKE_BUILDING_PHOTO", false);
                    } else if (type == 1) {
                        Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_BUILDING_PHOTO", false);
                    }
                    takeBuildingPhotoChecked = false;
                    if (allItemsChecked) {
                        allItemsChecked = false;
                        sbAll.setOnCheckedChangeListener(null);
                        sbAll.setChecked(false);
                        sbAll.setOnCheckedChangeListener(this);
                    }
                }
                break;
            // From here on, each switch uses a single key regardless of type. Each all-on
            // condition lists the other seven flags and leaves out the switch's own flag, which
            // was set to true just above.
            case R.id.sb_tab_cellgate_position:
                //小区tab定位 开关
                if (sbTabCellgatePosition.isChecked()) {
                    Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAB_CELLGATE_POSITON", true);
                    tabCellgatePositionChecked = true;
                    if (buildingTaskIntroductChecked && takeBuildingPhotoChecked && addNewBuildingChecked
                            && takeCellgatePhotoChecked && takeCellgateVideoChecked && fillinCellgateAttrChecked && addNewCellgateChecked) {
                        allItemsChecked = true;
                        sbAll.setOnCheckedChangeListener(null);
                        sbAll.setChecked(true);
                        sbAll.setOnCheckedChangeListener(this);
                    }
                } else {
                    Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAB_CELLGATE_POSITON", false);
                    tabCellgatePositionChecked = false;
                    if (allItemsChecked) {
                        allItemsChecked = false;
                        sbAll.setOnCheckedChangeListener(null);
                        sbAll.setChecked(false);
                        sbAll.setOnCheckedChangeListener(this);
                    }
                }
                break;
            // Same on/off pattern as above. The all-on check omits takeCellgatePhotoChecked
            // because it was just set.
            case R.id.sb_take_cellgate_photo:
                //拍摄小区照片 开关
                if (sbTakeCellgatePhoto.isChecked()) {
                    Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_CELLGATE_PHOTO", true);
                    takeCellgatePhotoChecked = true;
                    if (buildingTaskIntroductChecked && takeBuildingPhotoChecked && addNewBuildingChecked && tabCellgatePositionChecked
                            && takeCellgateVideoChecked && fillinCellgateAttrChecked && addNewCellgateChecked) {
                        allItemsChecked = true;
                        sbAll.setOnCheckedChangeListener(null);
                        sbAll.setChecked(true);
                        sbAll.setOnCheckedChangeListener(this);
                    }
                } else {
                    Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_CELLGATE_PHOTO", false);
                    takeCellgatePhotoChecked = false;
                    if (allItemsChecked) {
                        allItemsChecked = false;
                        sbAll.setOnCheckedChangeListener(null);
                        sbAll.setChecked(false);
                        sbAll.setOnCheckedChangeListener(this);
                    }
                }
                break;
            // Same pattern for the cellgate video key. The all-on check omits
            // takeCellgateVideoChecked.
            case R.id.sb_take_cellgate_video:
                //拍摄小区视频 开关
                if (sbTakeCellgateVideo.isChecked()) {
                    Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_CELLGATE_VIDEO", true);
                    takeCellgateVideoChecked = true;
                    if (buildingTaskIntroductChecked && takeBuildingPhotoChecked && addNewBuildingChecked && tabCellgatePositionChecked
                            && takeCellgatePhotoChecked && fillinCellgateAttrChecked && addNewCellgateChecked) {
                        allItemsChecked = true;
                        sbAll.setOnCheckedChangeListener(null);
                        sbAll.setChecked(true);
                        sbAll.setOnCheckedChangeListener(this);
                    }
                } else {
                    Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_CELLGATE_VIDEO", false);
                    takeCellgateVideoChecked = false;
                    if (allItemsChecked) {
                        allItemsChecked = false;
                        sbAll.setOnCheckedChangeListener(null);
                        sbAll.setChecked(false);
                        sbAll.setOnCheckedChangeListener(this);
                    }
                }
                break;
            // Same pattern for the attribute key. The all-on check omits
            // fillinCellgateAttrChecked.
            case R.id.sb_fillin_cellgate_attr:
                //填写楼栋小区属性 开关
                if (sbFillinCellgateAttr.isChecked()) {
                    Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_FILLIN_CELLGATE_ATTR", true);
                    fillinCellgateAttrChecked = true;
                    if (buildingTaskIntroductChecked && takeBuildingPhotoChecked && addNewBuildingChecked
                            && tabCellgatePositionChecked && takeCellgatePhotoChecked && takeCellgateVideoChecked && addNewCellgateChecked) {
                        allItemsChecked = true;
                        sbAll.setOnCheckedChangeListener(null);
                        sbAll.setChecked(true);
                        sbAll.setOnCheckedChangeListener(this);
                    }
                } else {
                    Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_FILLIN_CELLGATE_ATTR", false);
                    fillinCellgateAttrChecked = false;
                    if (allItemsChecked) {
                        allItemsChecked = false;
                        sbAll.setOnCheckedChangeListener(null);
                        sbAll.setChecked(false);
                        sbAll.setOnCheckedChangeListener(this);
                    }
                }
                break;
            // Same pattern for the new cellgate key. The all-on check omits addNewCellgateChecked.
            case R.id.sb_add_newcellgate:
                //添加新小区 开关
                if (sbAddNewcellgate.isChecked()) {
                    Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_CELLGATE", true);
                    addNewCellgateChecked = true;
                    if (buildingTaskIntroductChecked && takeBuildingPhotoChecked && addNewBuildingChecked && tabCellgatePositionChecked
                            && takeCellgatePhotoChecked && takeCellgateVideoChecked && fillinCellgateAttrChecked) {
                        allItemsChecked = true;
                        sbAll.setOnCheckedChangeListener(null);
                        sbAll.setChecked(true);
                        sbAll.setOnCheckedChangeListener(this);
                    }
                } else {
                    Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_CELLGATE", false);
                    addNewCellgateChecked = false;
                    if (allItemsChecked) {
                        allItemsChecked = false;
                        sbAll.setOnCheckedChangeListener(null);
                        sbAll.setChecked(false);
                        sbAll.setOnCheckedChangeListener(this);
                    }
                }
                break;
            // Adding another switch means adding its flag to every case's all-on condition, to the
            // check in onCreateView, and to both branches of sb_all. Otherwise the all switch can
            // be on while that switch is off.
            case R.id.sb_add_newbuilding:
                //添加新楼栋 开关
                if (sbAddNewbuilding.isChecked()) {
                    Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_BUILDING", true);
                    addNewBuildingChecked = true;
                    if (buildingTaskIntroductChecked && takeBuildingPhotoChecked && tabCellgatePositionChecked
                            && takeCellgatePhotoChecked && takeCellgateVideoChecked && fillinCellgateAttrChecked && addNewCellgateChecked) {
                        allItemsChecked = true;
                        sbAll.setOnCheckedChangeListener(null);
                        sbAll.setChecked(true);
                        sbAll.setOnCheckedChangeListener(this);
                    }
                } else {
                    Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_BUILDING", false);
                    addNewBuildingChecked = false;
                    if (allItemsChecked) {
                        allItemsChecked = false;
                        sbAll.setOnCheckedChangeListener(null);
                        sbAll.setChecked(false);
                        sbAll.setOnCheckedChangeListener(this);
                    }
                }
                break;
            // Turning the master on writes every key as true, including SAVE_BUILDING_DATA, which
            // no single switch in this class reads or writes. Turning it off writes all of the
            // same keys as false.
            case R.id.sb_all:
                //全部开关
                if (sbAll.isChecked()) {

                    // The NOCELLGATE twins are written only for type 0, matching how onCreateView
                    // reads them.
                    if (type == 0) {
                        Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_TASK_INTRODUCT", true);
                        Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_BUILDING_PHOTO", true);
                        Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_NOCELLGATE_TASK_INTRODUCT", true);
                        Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_NOCELLGATE_TAKE_BUILDING_PHOTO", true);
                    } else if (type == 1) {
                        Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_TASK_INTRODUCT", true);
                        Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_BUILDING_PHOTO", true);
                    }

                    Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAB_CELLGATE_POSITON", true);
                    Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_CELLGATE_PHOTO", true);
                    Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_CELLGATE_VIDEO", true);
                    Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_FILLIN_CELLGATE_ATTR", true);
                    Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_CELLGATE", true);
                    Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_BUILDING", true);

                    Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_SAVE_BUILDING_DATA", true);

                    // All eight listeners come off before the setChecked calls. Otherwise each
                    // switch would run its own case and write its key and sbAll again while this
                    // case is still running.
                    sbBuildingTaskIntroduct.setOnCheckedChangeListener(null);
                    sbTakeBuildingPhoto.setOnCheckedChangeListener(null);
                    sbTabCellgatePosition.setOnCheckedChangeListener(null);
                    sbTakeCellgatePhoto.setOnCheckedChangeListener(null);
                    sbTakeCellgateVideo.setOnCheckedChangeListener(null);
                    sbFillinCellgateAttr.setOnCheckedChangeListener(null);
                    sbAddNewcellgate.setOnCheckedChangeListener(null);
                    sbAddNewbuilding.setOnCheckedChangeListener(null);

                    // After these calls, every single switch is on, whatever it was before.
                    sbBuildingTaskIntroduct.setChecked(true);
                    sbTakeBuildingPhoto.setChecked(true);
                    sbTabCellgatePosition.setChecked(true);
                    sbTakeCellgatePhoto.setChecked(true);
                    sbTakeCellgateVideo.setChecked(true);
                    sbFillinCellgateAttr.setChecked(true);
                    sbAddNewcellgate.setChecked(true);
                    sbAddNewbuilding.setChecked(true);

                    sbBuildingTaskIntroduct.setOnCheckedChangeListener(this);
                    sbTakeBuildingPhoto.setOnCheckedChangeListener(this);
                    sbTabCellgatePosition.setOnCheckedChangeListener(this);
                    sbTakeCellgatePhoto.setOnCheckedChangeListener(this);
                    sbTakeCellgateVideo.setOnCheckedChangeListener(this);
                    sbFillinCellgateAttr.setOnCheckedChangeListener(this);
                    sbAddNewcellgate.setOnCheckedChangeListener(this);
                    sbAddNewbuilding.setOnCheckedChangeListener(this);

                    // The mirror fields are set directly here because the detached listeners did
                    // not run the per-switch cases that would normally set them.
                    allItemsChecked = true;

                    buildingTaskIntroductChecked = true;
                    takeBuildingPhotoChecked = true;

                    tabCellgatePositionChecked = true;
                    takeCellgatePhotoChecked = true;
                    takeCellgateVideoChecked = true;
                    fillinCellgateAttrChecked = true;

                    addNewCellgateChecked = true;
                    addNewBuildingChecked = true;

                } else {

                    // Mirror of the on branch: the same keys under the same type rule, all written
                    // as false.
                    if (type == 0) {
                        Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_TASK_INTRODUCT", false);
                        Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_BUILDING_PHOTO", false);
                        Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_NOCELLGATE_TASK_INTRODUCT", false);
                        Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_NOCELLGATE_TAKE_BUILDING_PHOTO", false);
                    } else if (type == 1) {
                        Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_TASK_INTRODUCT", false);
                        Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_BUILDING_PHOTO", false);
                    }
                    Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAB_CELLGATE_POSITON", false);
                    Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_CELLGATE_PHOTO", false);
                    Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_CELLGATE_VIDEO", false);
                    Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_FILLIN_CELLGATE_ATTR", false);
                    Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_CELLGATE", false);
                    Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_BUILDING", false);

                    Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_SAVE_BUILDING_DATA", false);

                    // The same detach, set and reattach order as in the on branch, for the same
                    // reason.
                    sbBuildingTaskIntroduct.setOnCheckedChangeListener(null);
                    sbTakeBuildingPhoto.setOnCheckedChangeListener(null);
                    sbTabCellgatePosition.setOnCheckedChangeListener(null);
                    sbTakeCellgatePhoto.setOnCheckedChangeListener(null);
                    sbTakeCellgateVideo.setOnCheckedChangeListener(null);
                    sbFillinCellgateAttr.setOnCheckedChangeListener(null);
                    sbAddNewcellgate.setOnCheckedChangeListener(null);
                    sbAddNewbuilding.setOnCheckedChangeListener(null);

                    sbBuildingTaskIntroduct.setChecked(false);
                    sbTakeBuildingPhoto.setChecked(false);
                    sbTabCellgatePosition.setChecked(false);
                    sbTakeCellgatePhoto.setChecked(false);
                    sbTakeCellgateVideo.setChecked(false);
                    sbFillinCellgateAttr.setChecked(false);
                    sbAddNewcellgate.setChecked(false);
                    sbAddNewbuilding.setChecked(false);

                    sbBuildingTaskIntroduct.setOnCheckedChangeListener(this);
                    sbTakeBuildingPhoto.setOnCheckedChangeListener(this);
                    sbTabCellgatePosition.setOnCheckedChangeListener(this);
                    sbTakeCellgatePhoto.setOnCheckedChangeListener(this);
                    sbTakeCellgateVideo.setOnCheckedChangeListener(this);
                    sbFillinCellgateAttr.setOnCheckedChangeListener(this);
                    sbAddNewcellgate.setOnCheckedChangeListener(this);
                    sbAddNewbuilding.setOnCheckedChangeListener(this);

                    // Every flag ends false, matching the switches. A single switch turned on
                    // afterwards cannot check sbAll until all eight are on again.
                    allItemsChecked = false;

                    buildingTaskIntroductChecked = false;
                    takeBuildingPhotoChecked = false;

                    tabCellgatePositionChecked = false;
                    takeCellgatePhotoChecked = false;
                    takeCellgateVideoChecked = false;
                    fillinCellgateAttrChecked = false;
                    addNewCellgateChecked = false;
                    addNewBuildingChecked = false;
                }
                break;
        }
    }

    /**
     * Factory that stores type in the arguments bundle under "type", the key onCreate reads.
     * Fragment arguments are kept when the system recreates the fragment, so the type survives
     * that recreation.
     */
    public static GuideSwitchDialogFragment newInstance(int type) {
        GuideSwitchDialogFragment guideSwitchDialogFragment = new GuideSwitchDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        guideSwitchDialogFragment.setArguments(bundle);
        return guideSwitchDialogFragment;
    }

    /**
     * dialog 实际展示高度
     */
    public int getHeight() {
        // Zero or below means no fixed height, so onStart falls back to WRAP_CONTENT. An override
        // that returns a positive pixel count fixes the window height.
        return -1;
    }

}
