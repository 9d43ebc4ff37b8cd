/*
 * Collects extra attributes of one unit gate in a bottom-sheet dialog: the unit name, the access
 * control choice, the elevator type, entry and count, the floor count, the household count and a
 * remark. A factory method stores the DataListBean and its list position in the arguments, and
 * onCreate reads them back. onCreateView loads limits from cached basic data, hides the sections
 * the bean or the needwork list does not ask for, attaches input checks, and restores earlier
 * answers from the bean's JSON extend attribute into the attribute beans held as fields. Clicks on
 * the option views change their selected states. Confirming checks the elevator-to-household
 * ratio, may ask the user to confirm, then writes JSON back into the bean and passes it to the
 * callback with the position.
 */
package com.cymemex.module.work.buildingwork.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zenlenix.utils.CommonUtil;
import com.zenlenix.widget.DrawableTextView;
import com.cymemex.R;
import com.cymemex.model.BaseInfo;
import com.cymemex.model.CellgateAttributeBean;
import com.cymemex.model.DataListBean;
import com.cymemex.util.Utils;
import com.cymemex.widget.AlertDialogFragment;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;

public class CellgateAdditiveAttributeDialogFragment extends DialogFragment {

    /**
     * Static, so the value that newInstance2 sets applies to every instance created after it; when
     * it is 1, onCreate also reads the needwork list from the arguments.
     */
    private static int needWorkMode = 0;

    @BindView(R.id.view_divider)
    View viewDivider;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.tv_help_text_title)
    TextView tvHelpTextTitle;
    @BindView(R.id.tv_cellgate_name_title)
    TextView tvCellgateNameTitle;
    @BindView(R.id.et_cellgate_name)
    EditText etCellgateName;
    @BindView(R.id.llty_entrance_guard)
    LinearLayout lltyEntranceGuard;
    @BindView(R.id.tv_door_title)
    TextView tvDoorTitle;
    @BindView(R.id.dtv_no_door)
    DrawableTextView dtvNoDoor;
    @BindView(R.id.dtv_has_door)
    DrawableTextView dtvHasDoor;
    @BindView(R.id.llty_lift_num)
    LinearLayout lltyLiftNum;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.et_lift)
    EditText etLift;
    @BindView(R.id.tv_lift_title)
    TextView tvLiftTitle;
    @BindView(R.id.dtv_no_lift)
    DrawableTextView dtvNoLift;
    @BindView(R.id.dtv_passenger_lift)
    DrawableTextView dtvPassengerLift;
    @BindView(R.id.dtv_cargo_lift)
    DrawableTextView dtvCargoLift;
    @BindView(R.id.llty_lift_enter)
    LinearLayout lltyLiftEnter;
    @BindView(R.id.dtv_not_enter)
    DrawableTextView dtvNotEnter;
    @BindView(R.id.dtv_can_enter)
    DrawableTextView dtvCanEnter;
    @BindView(R.id.llty_lift_total)
    LinearLayout lltyLiftTotal;
    @BindView(R.id.llty_floor_height)
    LinearLayout lltyFloorHeight;
    @BindView(R.id.tv_title_floor_height)
    TextView tvTitleFloorHeight;
    @BindView(R.id.et_floor_height)
    EditText etFloorHeight;
    @BindView(R.id.llty_ladder_ratio)
    LinearLayout lltyLadderRatio;
    @BindView(R.id.tv_lift_title1)
    TextView tvLiftTitle1;
    @BindView(R.id.tv_lift_title2)
    TextView tvLiftTitle2;
    @BindView(R.id.et_remark_info)
    EditText etRemarkInfo;
    @BindView(R.id.tv_floor_height)
    TextView tvFloorHeight;
    @BindView(R.id.et_househole)
    EditText etHousehole;
    @BindView(R.id.tv_househole)
    TextView tvHousehole;
    @BindView(R.id.tv_total_door)
    TextView tvTotalDoor;


    /**
     * Root object that is serialized into the bean's extend attribute on submit; the three
     * sub-bean fields below refer to its children, so writes through them show up in the JSON
     * unless the parent slot has been set to null.
     */
    private CellgateAttributeBean attributeBean;
    private CellgateAttributeBean.LadderRatioBean ladderRatioBean; // 梯户比
    private CellgateAttributeBean.UnitGateBean unitGateBean; // 单元门
    private CellgateAttributeBean.DoorSystemBean doorSystemBean; // 门禁系统

    /**
     * Read from the arguments in onCreate and mutated in place by submitAttributes; position is
     * passed back to the callback unchanged.
     */
    private DataListBean dataBean;
    private int position; // 下标
    /**
     * Set in onCreateView from the retry flags or the fourth needwork entry; it decides whether a
     * stored household count is restored and whether an empty ladder-ratio section may be dropped.
     */
    private boolean doorNumsEnabled; // 户数是否可填写
    /**
     * Limits read from BaseInfo in onCreateView; they stay -1 until then.
     */
    private int doorNumsMax = -1; // 户数梯户比判断最大值
    private int floorNumsMax = -1; // 楼层梯户比判断最大值
    private int elevatorNumsMax = -1; // 电梯数梯户比判断最大值
    /**
     * Parsed from a "min-max" string; if the range is missing, both stay -1 and any positive ratio
     * falls outside it, so confirmSubmit always shows the warning.
     */
    private float minFloorDoorRate = -1; // 梯户比最小值
    private float maxFloorDoorRate = -1; // 梯户比最大值

    /**
     * When one of these flags is false, the next afterTextChanged on that field skips validation
     * and sets the flag back to true, so a value restored by code is not rejected.
     */
    private boolean liftCheckEnabled = true; // 是否校验电梯数
    private boolean householeCheckEnabled = true; // 是否校验户数
    private boolean floorCheckEnabled = true; // 是否校验楼层
    OnSumitCallBack submitCallBack;
    /**
     * Read by position: index 0 is the access control section, 1 the elevator sections, 2 the
     * floor section and 3 the household section; a 0 hides the section in onCreateView.
     */
    private ArrayList<Integer> needWorkList = new ArrayList<>();
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    @OnClick({R.id.iv_close, R.id.dtv_no_door, R.id.dtv_has_door, R.id.btn_sure, R.id.dtv_no_lift,
            R.id.dtv_passenger_lift, R.id.dtv_cargo_lift, R.id.dtv_not_enter, R.id.dtv_can_enter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close: // 关闭
                // The close icon reports a dismissal without submitting, the same as the back key
                // handler in onCreateView.
                if (submitCallBack != null) {
                    submitCallBack.onDismiss();
                }

                // Allowing state loss avoids the exception a plain dismiss throws after the
                // activity has saved its state.
                dismissAllowingStateLoss();
                break;
            case R.id.btn_sure: // 确认提交
                confirmSubmit();
                break;
            case R.id.dtv_no_door: // 门禁系统-无
                // The two access control views work as a radio pair: a click on the one already
                // selected returns without change, and any other click selects it and clears the
                // other.
                if (dtvNoDoor.isSelected()) {
                    return;
                } else {
                    dtvNoDoor.setSelected(true);
                    dtvHasDoor.setSelected(false);
                }
                break;
            case R.id.dtv_has_door: // 门禁系统-有
                if (dtvHasDoor.isSelected()) {
                    return;
                } else {
                    dtvNoDoor.setSelected(false);
                    dtvHasDoor.setSelected(true);
                }
                break;
            case R.id.dtv_no_lift: // 电梯类型-无
                // Choosing "no lift" goes through updateLiftState(false), which also clears both
                // entry choices and hides the entry and count rows.
                if (dtvNoLift.isSelected()) {
                    return;
                } else {
                    updateLiftState(false);
                }
                break;
            case R.id.dtv_passenger_lift: // 电梯类型-客运
                // Passenger and cargo are independent toggles. Selecting either one clears "no
                // lift" and shows the entry and count rows. The rows are hidden only when both
                // toggles are off, and clearing both does not select "no lift" again.
                if (dtvPassengerLift.isSelected()) { // 已选中-变更为未选中
                    dtvPassengerLift.setSelected(false);
                    if (!dtvCargoLift.isSelected()) { // 货梯为已选状态则不隐藏电梯信息区域
                        lltyLiftEnter.setVisibility(View.GONE);
                        lltyLiftTotal.setVisibility(View.GONE);
                    }
                } else { // 未选中-改为已选中以及客梯显示
                    dtvNoLift.setSelected(false);
                    dtvPassengerLift.setSelected(true);
                    lltyLiftEnter.setVisibility(View.VISIBLE);
                    lltyLiftTotal.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.dtv_cargo_lift: // 电梯类型-货梯
                if (dtvCargoLift.isSelected()) { // 已选中-变更为未选中
                    dtvCargoLift.setSelected(false);
                    if (!dtvPassengerLift.isSelected()) { // 客梯为已选状态则不隐藏电梯信息区域
                        lltyLiftEnter.setVisibility(View.GONE);
                        lltyLiftTotal.setVisibility(View.GONE);
                    }
                } else { // 未选中-改为已选中以及货梯显示
                    dtvNoLift.setSelected(false);
                    dtvCargoLift.setSelected(true);
                    lltyLiftEnter.setVisibility(View.VISIBLE);
                    lltyLiftTotal.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.dtv_not_enter: // 电梯入户-否
                // The entry pair works as a radio pair like the access control options.
                if (dtvNotEnter.isSelected()) {
                    return;
                } else {
                    dtvCanEnter.setSelected(false);
                    dtvNotEnter.setSelected(true);
                }
                break;
            case R.id.dtv_can_enter: // 电梯入户-是
                if (dtvCanEnter.isSelected()) {
                    return;
                } else {
                    dtvCanEnter.setSelected(true);
                    dtvNotEnter.setSelected(false);
                }
                break;
        }
    }

    /**
     * With false, "no lift" is selected and every type and entry choice is cleared; with true,
     * both lift types are selected and the rows are shown, but the entry choice is left unchanged.
     */
    private void updateLiftState(boolean hasLift) {
        if (hasLift) {
            dtvNoLift.setSelected(false);
            dtvPassengerLift.setSelected(true);
            dtvCargoLift.setSelected(true);
            lltyLiftEnter.setVisibility(View.VISIBLE);
            lltyLiftTotal.setVisibility(View.VISIBLE);
        } else {
            dtvNoLift.setSelected(true);
            dtvPassengerLift.setSelected(false);
            dtvCargoLift.setSelected(false);
            dtvCanEnter.setSelected(false);
            dtvNotEnter.setSelected(false);
            lltyLiftEnter.setVisibility(View.GONE);
            lltyLiftTotal.setVisibility(View.GONE);
        }
    }

    /**
     * 提交前验证-判断梯户比是否为正常范围内-判断选项可提交
     */
    private void confirmSubmit() {
        // 判断户数与电梯数是否填写，需判断下梯户比，否的话直接提交即可
        if (TextUtils.isEmpty(etHousehole.getText()) || TextUtils.isEmpty(etLift.getText())) {
            // 提交属性选项
            if (submitCallBack != null) {
                // With either field empty, no ratio can be computed, so the values are submitted
                // without a check; the bean is updated only when a callback is set, but the dialog
                // closes either way.
                submitAttributes();
            }
            dismissAllowingStateLoss();
            return;
        }

        // 如电梯数与户数均填写，判断梯户比
        float result = Integer.parseInt(etLift.getText().toString()) * 1.0f
                / Integer.parseInt(etHousehole.getText().toString());

        // Example: 2 lifts and 8 households give 0.25; with a range string of "0.1-0.5", min is
        // 0.1 and max is 0.5, so the values are submitted at once. 1 lift and 20 households give
        // 0.05 and open the warning instead.
        if (result >= minFloorDoorRate && result <= maxFloorDoorRate) { // 满梯户比正常
            // 提交属性选项
            if (submitCallBack != null) {
                submitAttributes();
            }
            dismissAllowingStateLoss();

        } else { // 梯户比不正常，弹出确认框进行确认
            // This dialog stays open while the warning is shown, and it closes only if the user
            // confirms there.
            showRatioWarning();
        }

    }

    /**
     * 显示否通过判断-梯户比存在异常-提示框
     */
    private void showRatioWarning() {
        // The alert's confirm action runs the same submit-and-close step as an in-range ratio;
        // cancel does nothing, so the user can correct the numbers.
        AlertDialogFragment alertDialogFragment = new AlertDialogFragment();
        alertDialogFragment.setActionListener(new AlertDialogFragment.ActionListener() {
            @Override
            public void onConfirm() {
                // 提交属性选项
                if (submitCallBack != null) {
                    submitAttributes();
                }
                dismissAllowingStateLoss();
            }

            @Override
            public void onCancel() {
            }
        });

        Bundle bundle = new Bundle();
        bundle.putString("INTENT_KEY_ALERT_CONTENT", "请确定填写的电梯数、户数是否与真实情况一致。");
        bundle.putString("INTENT_KEY_ALERT_LEFT_BUTTON", "否");
        bundle.putString("INTENT_KEY_ALERT_RIGHT_BUTTON", "是");

        alertDialogFragment.setArguments(bundle);
        try {
            // The alert is shown only while the activity is not finishing; any exception from show
            // is printed and the dialog stays as it is.
            if (!getActivity().isFinishing()) {
                alertDialogFragment.show(getFragmentManager());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * (确认后)提交属性选项
     */
    private void submitAttributes() {
        // Gets one 0/1 flag per section, in the order access control, elevator, floor and
        // households. Example: "has door" selected, "no lift" selected, floor 18 and households
        // empty give [1,1,1,0].
        ArrayList<Integer> hasCollcted = new ArrayList<>();

        // 单元门信息
        if (!TextUtils.isEmpty(etCellgateName.getText())) {
            // An empty name removes the whole unit gate section from the JSON by clearing the
            // parent slot; the unitGateBean field itself is left as it was.
            unitGateBean.setUnitName(etCellgateName.getText().toString());
        } else {
            attributeBean.setUnitGateBean(null);
        }
        // 门禁系统
        if (dtvNoDoor.isSelected()) {
            // The "no door" selection is stored as "2" and the "has door" selection as "6", the
            // same values onCreateView checks when it restores the choice.
            doorSystemBean.setDoorSystem("2");
            hasCollcted.add(1);
        } else if (dtvHasDoor.isSelected()) {
            doorSystemBean.setDoorSystem("6");
            hasCollcted.add(1);
        } else {
            attributeBean.setDoorSystemBean(null);
            hasCollcted.add(0);
        }

        // 梯户比备注信息
        if (!TextUtils.isEmpty(etRemarkInfo.getText().toString())) {
            // The remark is always written, as an empty string when the field is blank, so an
            // earlier remark cannot survive a cleared field.
            ladderRatioBean.setLadderRatioRemark(etRemarkInfo.getText().toString());
        } else {
            ladderRatioBean.setLadderRatioRemark("");
        }

        // 梯户比信息
        ladderRatioBean.setElevatorNums(-1);
        ladderRatioBean.setElevatorType(null);
        ladderRatioBean.setElevatorEnter(null);

        if (dtvNoLift.isSelected()) { // 无电梯，电梯数为0&无电梯人口信息
            // "No lift" is recorded as type "0" with a count of 0, and the entry stays null.
            ladderRatioBean.setElevatorType("0");
            ladderRatioBean.setElevatorNums(0);
        } else {
            // The three type conditions below exclude each other, so liftChanged ends at 0 or 1:
            // passenger only gives "1", cargo only "2", and both "3".
            int liftChanged = 0;
            if (dtvPassengerLift.isSelected() && !dtvCargoLift.isSelected()) { // 客梯
                ladderRatioBean.setElevatorType("1");
                liftChanged = liftChanged + 1;
            }

            if (!dtvPassengerLift.isSelected() && dtvCargoLift.isSelected()) { // 货梯
                ladderRatioBean.setElevatorType("2");
                liftChanged = liftChanged + 1;
            }

            if (dtvPassengerLift.isSelected() && dtvCargoLift.isSelected()) { // 货梯与客梯同为选中状态
                ladderRatioBean.setElevatorType("3");
                liftChanged = liftChanged + 1;
            }

            if (liftChanged > 0) { // 填写过电梯信息
                // The entry choice and the lift count are recorded only when a lift type was
                // chosen; an empty count field leaves the count at -1.
                if (dtvCanEnter.isSelected()) {
                    ladderRatioBean.setElevatorEnter("1");
                }
                if (dtvNotEnter.isSelected()) {
                    ladderRatioBean.setElevatorEnter("0");
                }

                if (!TextUtils.isEmpty(etLift.getText().toString())) {
                    ladderRatioBean.setElevatorNums(Integer.parseInt(etLift.getText().toString()));
                }
            }
        }

        // The elevator flag is 0 only when the count, the entry and the type are all still unset.
        if (ladderRatioBean.getElevatorNums() == -1 && TextUtils.isEmpty(ladderRatioBean.getElevatorEnter()) && TextUtils.isEmpty
                (ladderRatioBean.getElevatorType())) {
            hasCollcted.add(0);
        } else {
            hasCollcted.add(1);
        }

        // Empty floor and household fields are stored as -1, the same value onCreateView treats as
        // absent.
        if (TextUtils.isEmpty(etFloorHeight.getText())) {
            ladderRatioBean.setFloorNums(-1);
            hasCollcted.add(0);
        } else {
            ladderRatioBean.setFloorNums(Integer.parseInt(etFloorHeight.getText().toString()));
            hasCollcted.add(1);
        }

        if (TextUtils.isEmpty(etHousehole.getText())) {
            ladderRatioBean.setDoorNums(-1);
            hasCollcted.add(0);
        } else {
            ladderRatioBean.setDoorNums(Integer.parseInt(etHousehole.getText().toString()));
            hasCollcted.add(1);
        }

        if (ladderRatioBean.getDoorNums() == -1 && ladderRatioBean.getElevatorNums() == -1 && TextUtils.isEmpty(ladderRatioBean
                .getElevatorEnter()) && TextUtils.isEmpty(ladderRatioBean.getElevatorType()) && ladderRatioBean.getFloorNums() == -
                1 && doorNumsEnabled && ladderRatioBean.getDoorNums() == -1 && TextUtils.isEmpty(ladderRatioBean.getLadderRatioRemark
                ())) {
            // The ladder-ratio section is dropped only when every field is at its unset value and
            // doorNumsEnabled is true; otherwise it is kept, with -1 for the counts that were not
            // filled in.
            attributeBean.setLadderRatioBean(null);
        }

        // This section is always left out of the submitted JSON.
        attributeBean.setUngetinBean(null);

        String extendAttrInfo = "";
        // JSON is produced only if at least one section remains; Gson omits null fields by
        // default.
        if (attributeBean.getUnitGateBean() != null || attributeBean.getDoorSystemBean() != null || attributeBean
                .getLadderRatioBean() != null || attributeBean.getUngetinBean() != null) {
            extendAttrInfo = new Gson().toJson(attributeBean);
        }

        // A serialized root with no content, "{}", is stored as an empty string, the same as no
        // attributes.
        if (!TextUtils.isEmpty(extendAttrInfo) && extendAttrInfo.equals("{}")) {
            extendAttrInfo = "";
        }

        // The flags are stored as a JSON array string, such as "[1,1,1,0]".
        dataBean.setHasCollcted(new Gson().toJson(hasCollcted));
        dataBean.setExtendAttrInfo(extendAttrInfo);

        if (submitCallBack != null) {
            // The callback gets the same DataListBean instance, now modified, together with its
            // original position.
            submitCallBack.onSubmit(dataBean, position);
        }
    }

    public void setOnSumitCallBack(OnSumitCallBack callBack) {
        submitCallBack = callBack;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar, and the BottomDialog style is applied to the dialog window.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);

        Bundle arguments = getArguments();
        if (arguments != null) {
            dataBean = arguments.getParcelable("bean");
            position = arguments.getInt("position");

            // The needwork list is read only in mode 1; in other cases the field keeps its empty
            // list.
            if (needWorkMode == 1) {
                needWorkList = arguments.getIntegerArrayList("needwork");
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // 去掉标题
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // Inflated without a parent, so the root layout parameters are not applied; the window
        // size is set in onStart instead.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_cellgate_additive_sttribute, null);

        unbinder = ButterKnife.bind(this, view);

        // dialog返回监听
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The back key calls onDismiss and closes the dialog; returning true consumes the
                // key, so the default cancel does not also run.
                if (keyCode == KeyEvent.KEYCODE_BACK) {   //监听返回键
                    if (submitCallBack != null) {
                        submitCallBack.onDismiss();
                    }

                    dismissAllowingStateLoss();
                    return true;
                } else {
                    return false;
                }
            }
        });

        // Basic data comes from the Hawk cache first; if it is missing, the bundled asset JSON is
        // parsed and cached for later calls.
        BaseInfo baseInfo = Hawk.get("HAWK_KEY_BASIC_DATA");
        if (baseInfo == null) {
            String jsonData = CommonUtil.getFromAssets(getActivity(), "basic_data.json");
            Gson gson = new Gson();
            baseInfo = gson.fromJson(jsonData, BaseInfo.class);

            if (baseInfo != null) {
                Hawk.put("HAWK_KEY_BASIC_DATA", baseInfo);
            }
        }
        doorNumsMax = baseInfo.getDoorNumsMax();
        floorNumsMax = baseInfo.getNonEdificeFloorMax();
        elevatorNumsMax = baseInfo.getElevatorNumsMax();

        String floorDoorRateRange = baseInfo.getFloorDoorRateRange();
        // Example: "0.1-0.5" splits into "0.1" and "0.5"; only the first two parts are used, and a
        // string without "-" leaves both bounds at -1.
        if (!TextUtils.isEmpty(floorDoorRateRange) && floorDoorRateRange.contains("-")) {
            String[] split = floorDoorRateRange.split("-");
            minFloorDoorRate = Float.parseFloat(split[0]);
            maxFloorDoorRate = Float.parseFloat(split[1]);
        }

        // 重采需求处理
        if (dataBean.getNeedRetryWork() == 1) {
            etCellgateName.setEnabled(false);
            if (!TextUtils.isEmpty(dataBean.getUnitName())) {
                etCellgateName.setText(dataBean.getUnitName());
            } else {
                etCellgateName.setText("未填写");
            }

            if (dataBean.getDoorSystem() != 1) {
                lltyEntranceGuard.setVisibility(View.GONE);
            } // 门禁系统

            if (dataBean.getElevatorNums() != 1) {
                lltyLiftNum.setVisibility(View.GONE);
                lltyLiftEnter.setVisibility(View.GONE);
                lltyLiftTotal.setVisibility(View.GONE);
            } // 主要电梯信息

            if (dataBean.getFloorNums() != 1) {
                lltyFloorHeight.setVisibility(View.GONE);
            } // 楼层

            if (dataBean.getDoorNums() != 1) {
                doorNumsEnabled = false;
                lltyLadderRatio.setVisibility(View.GONE);
            } else {
                doorNumsEnabled = true;
            }
        } else {
            // Otherwise the needwork list decides visibility; only household entry depends on a 1,
            // and any other value hides that section.
            if (needWorkList.get(0) == 0) {
                lltyEntranceGuard.setVisibility(View.GONE);
            } // 门禁系统

            if (needWorkList.get(1) == 0) {
                lltyLiftNum.setVisibility(View.GONE);
                lltyLiftEnter.setVisibility(View.GONE);
                lltyLiftTotal.setVisibility(View.GONE);
            } // 主要电梯信息

            if (needWorkList.get(2) == 0) {
                lltyFloorHeight.setVisibility(View.GONE);
            } // 楼层

            if (needWorkList.get(3) == 1) {
                doorNumsEnabled = true;
            } else {
                doorNumsEnabled = false;
                lltyLadderRatio.setVisibility(View.GONE);
            }
        }


        // 禁止输入特殊字符
        Utils.setEditTextInhibitInputSpeChat(etCellgateName);
        etCellgateName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Past 40 characters, the character before the cursor (the one just typed) is
                // deleted. Changing the Editable here calls the watcher again, so a longer paste
                // is cut back one character per call until 40 remain.
                if (s.toString().length() > 40) {
                    Toast.makeText(getActivity(), "最多只能输入40个字符", Toast.LENGTH_SHORT).show();
                    s.delete(etCellgateName.getSelectionStart() - 1, etCellgateName.getSelectionEnd());
                }
            }
        });

        etLift.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A value of zero or less is cleared with a message. A value above elevatorNumsMax
                // only warns and is kept.
                if (liftCheckEnabled) {
                    String liftStr = s.toString();
                    if (!TextUtils.isEmpty(liftStr) && Integer.parseInt(liftStr) <= 0) {
                        Toast.makeText(getActivity(), "电梯数必须大于0", Toast.LENGTH_SHORT).show();
                        etLift.setText("");
                    }

                    if (!TextUtils.isEmpty(liftStr) && Integer.parseInt(liftStr) > elevatorNumsMax) {
                        Toast.makeText(getActivity(), "请确认电梯数输入是否正确", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    liftCheckEnabled = true;
                }
            }
        });

        etHousehole.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The same rules apply to households, with doorNumsMax as the upper bound for the
                // warning.
                if (householeCheckEnabled) {
                    String householeStr = s.toString();
                    if (!TextUtils.isEmpty(householeStr)) {
                        if (Integer.parseInt(householeStr) <= 0) {
                            Toast.makeText(getActivity(), "户数必须大于0", Toast.LENGTH_SHORT).show();
                            etHousehole.setText("");
                        }

                        if (Integer.parseInt(householeStr) > doorNumsMax) {
                            Toast.makeText(getActivity(), "请确认户数输入是否正确", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    householeCheckEnabled = true;
                }
            }
        });

        etFloorHeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (floorCheckEnabled) {
                    String floorHeightStr = s.toString();
                    if (!TextUtils.isEmpty(floorHeightStr) && Integer.parseInt(floorHeightStr) <= 0) {
                        Toast.makeText(getActivity(), "层高必须大于0层", Toast.LENGTH_SHORT).show();
                        etFloorHeight.setText("");
                    }

                    // The upper-bound warning for floors is skipped when the bean's AOI type is 1.
                    if (!TextUtils.isEmpty(floorHeightStr) && dataBean.getAoiType() != 1 && Integer.parseInt(floorHeightStr) > floorNumsMax) {
                        Toast.makeText(getActivity(), "请确认层高输入是否正确", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    floorCheckEnabled = true;
                }
            }
        });

        Utils.setEditTextInhibitInputSpeChat(etRemarkInfo);
        etRemarkInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trims the remark to 50 characters the same way as the name, but only when the
                // cursor is past the start, so the delete range never starts below zero.
                if (s.toString().length() > 50) {
                    Toast.makeText(getActivity(), "最多只能输入50个字符", Toast.LENGTH_SHORT).show();
                    if (etRemarkInfo.getSelectionStart() > 0) {
                        s.delete(etRemarkInfo.getSelectionStart() - 1, etRemarkInfo.getSelectionEnd());
                    }
                }
            }
        });

        if (dataBean != null) {
            String feedbackInfo = dataBean.getExtendAttrInfo();

            if (!TextUtils.isEmpty(feedbackInfo)) {
                Gson gson = new Gson();
                // Saved answers are parsed back into the root bean, and the sub-bean fields are
                // pointed at its sections.
                attributeBean = gson.fromJson(feedbackInfo, CellgateAttributeBean.class);

                ladderRatioBean = attributeBean.getLadderRatioBean();
                unitGateBean = attributeBean.getUnitGateBean();
                doorSystemBean = attributeBean.getDoorSystemBean();
            } else {
                attributeBean = new CellgateAttributeBean();
            }

            // 初始化赋值-判断对应区域是否存在，不存在则新建后添加
            if (ladderRatioBean == null) {
                ladderRatioBean = new CellgateAttributeBean.LadderRatioBean();
                ladderRatioBean.setElevatorNums(-1);
                ladderRatioBean.setDoorNums(-1);
                ladderRatioBean.setFloorNums(-1);
                ladderRatioBean.setElevatorEnter("");
                ladderRatioBean.setElevatorType("");
                attributeBean.setLadderRatioBean(ladderRatioBean);
            }

            if (unitGateBean == null) {
                unitGateBean = new CellgateAttributeBean.UnitGateBean();
                attributeBean.setUnitGateBean(unitGateBean);
            }

            if (doorSystemBean == null) {
                doorSystemBean = new CellgateAttributeBean.DoorSystemBean();
                attributeBean.setDoorSystemBean(doorSystemBean);
            }

            // 单元门信息
            if (!TextUtils.isEmpty(unitGateBean.getUnitName())) {
                etCellgateName.setText(unitGateBean.getUnitName());
            }

            // 门禁系统
            String doorSystem = doorSystemBean.getDoorSystem();
            // "6" is checked before "2", so a stored value containing both restores the "has door"
            // choice.
            if (!TextUtils.isEmpty(doorSystem)) {
                if (doorSystem.contains("6")) {
                    dtvHasDoor.setSelected(true);
                    dtvNoDoor.setSelected(false);
                } else if (doorSystem.contains("2")) {
                    dtvHasDoor.setSelected(false);
                    dtvNoDoor.setSelected(true);
                }
            }

            // 梯户比备注信息
            if (!TextUtils.isEmpty(ladderRatioBean.getLadderRatioRemark())) {
                etRemarkInfo.setText(ladderRatioBean.getLadderRatioRemark());
            }

            // 梯户比信息
            if (doorNumsEnabled) {
                // A household count is restored only when household entry is enabled and the
                // stored count is above zero.
                if (ladderRatioBean.getDoorNums() > 0) {
                    etHousehole.setText(ladderRatioBean.getDoorNums() + "");
                    householeCheckEnabled = false; // 有户数
                } else {
                    householeCheckEnabled = true; // 无户数
                }
            }

            // The entry and count rows are shown when a positive count is stored, when a type is
            // stored and the entry is not "0", or when any entry is stored.
            if ((ladderRatioBean.getElevatorNums() > 0) || (!TextUtils.isEmpty(ladderRatioBean.getElevatorType()) && !"0".equals
                    (ladderRatioBean.getElevatorEnter())) || !TextUtils.isEmpty(ladderRatioBean.getElevatorEnter())) { // 电梯入户基数等信息显示
                lltyLiftTotal.setVisibility(View.VISIBLE);
                lltyLiftEnter.setVisibility(View.VISIBLE);
            }

            // A count of 0 means "no lift" and sets the matching selection; -1 leaves the lift
            // options unchanged.
            if (ladderRatioBean.getElevatorNums() > -1) {
                if (ladderRatioBean.getElevatorNums() > 0) {
                    lltyLiftTotal.setVisibility(View.VISIBLE);
                    lltyLiftEnter.setVisibility(View.VISIBLE);

                    etLift.setText(ladderRatioBean.getElevatorNums() + "");
                    liftCheckEnabled = false; // 有电梯数
                } else if (ladderRatioBean.getElevatorNums() == 0) {
                    updateLiftState(false);
                    liftCheckEnabled = true; // 无电梯数
                }
            }

            if (ladderRatioBean.getFloorNums() > 0) {
                // The flag is cleared before setText, so the watcher call that setText triggers
                // skips validation of the restored value and turns checking back on.
                floorCheckEnabled = false; // 有层高数据录入
                etFloorHeight.setText(ladderRatioBean.getFloorNums() + "");
            } else {
                floorCheckEnabled = true; // 无层高信息录入
            }

            // Restores the entry choice: "0" selects "not enter" and "1" selects "can enter".
            if (!TextUtils.isEmpty(ladderRatioBean.getElevatorEnter())) {
                if ("0".equals(ladderRatioBean.getElevatorEnter())) {
                    dtvNotEnter.setSelected(true);
                }

                if ("1".equals(ladderRatioBean.getElevatorEnter())) {
                    dtvCanEnter.setSelected(true);
                }
            }

            // Restores the type choice using the same "0" to "3" mapping that submitAttributes
            // writes, with "3" selecting both lift types.
            if (!TextUtils.isEmpty(ladderRatioBean.getElevatorType())) {
                if ("0".equals(ladderRatioBean.getElevatorType())) {
                    dtvNoLift.setSelected(true);
                }

                if ("1".equals(ladderRatioBean.getElevatorType())) {
                    dtvPassengerLift.setSelected(true);
                }

                if ("2".equals(ladderRatioBean.getElevatorType())) {
                    dtvCargoLift.setSelected(true);
                }

                if ("3".equals(ladderRatioBean.getElevatorType())) {
                    dtvPassengerLift.setSelected(true);
                    dtvCargoLift.setSelected(true);
                }
            }
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 设置Dialog高度
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 弹出的时候背景半透明
        lp.dimAmount = 0.5f;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        int height = getHeight();
        // getHeight returns -1 here, so the window wraps its content; an override that returns a
        // positive value gives a fixed height.
        if (height > 0) {
            lp.height = height;
        } else {
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    /**
     * 对话框内容区域高度
     */
    public int getHeight() {
        return -1;
    }

    /**
     * onSubmit receives the updated bean and its position; onDismiss is called when the user
     * closes the dialog by the close icon or the back key without submitting.
     */
    public interface OnSumitCallBack {
        void onSubmit(DataListBean bean, int position);

        void onDismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unbinds view 释放资源
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the callback reference so this fragment stops holding it after it is destroyed.
        if (submitCallBack != null) {
            submitCallBack = null;
        }
    }

    public static CellgateAdditiveAttributeDialogFragment newInstance2(ArrayList<Integer> needWorkList, DataListBean bean, int position) {
        // Turns on needwork mode for the whole class before building the fragment, so that
        // onCreate reads the list stored under "needwork".
        needWorkMode = 1;
        CellgateAdditiveAttributeDialogFragment fragment = new CellgateAdditiveAttributeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("bean", bean);
        bundle.putInt("position", position);
        bundle.putIntegerArrayList("needwork", needWorkList);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stores only the bean and position and leaves needWorkMode as it is.
     */
    public static CellgateAdditiveAttributeDialogFragment newInstance(DataListBean bean, int position) {
        CellgateAdditiveAttributeDialogFragment fragment = new CellgateAdditiveAttributeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("bean", bean);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);

        return fragment;
    }
}
