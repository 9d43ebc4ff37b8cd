/*
 * A centred dialog for editing an entrance-gate record across three groups of options, using the
 * selected state of text views as check marks. newInstance puts the record's JSON in the
 * arguments, onCreate parses it into entranceGate, and onCreateView preselects views from its
 * direction, type and door-system lists. The direction group acts as single choice; the other two
 * are multi-choice, and in each of them option 4 excludes the rest. On confirm the three lists are
 * rebuilt from the selections, saving is refused while any list is empty, and otherwise the record
 * is marked checked and passed to the callback set by setOnSumitCallBack.
 */
package com.cymemex.module.work.road.attr;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zenlenix.widget.DrawableTextView;
import com.cymemex.R;
import com.cymemex.model.RoadExtendInfo;
import com.cymemex.util.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;

public class RoadTagEntranceGuardDialogFragment extends DialogFragment {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rb_one_one)
    DrawableTextView rbOneOne;
    @BindView(R.id.rb_one_two)
    DrawableTextView rbOneTwo;
    @BindView(R.id.rb_one_three)
    DrawableTextView rbOneThree;
    @BindView(R.id.rb_group_one)
    LinearLayout rbGroupOne;
    @BindView(R.id.rb_two_one)
    DrawableTextView rbTwoOne;
    @BindView(R.id.rb_two_two)
    DrawableTextView rbTwoTwo;
    @BindView(R.id.rb_two_three)
    DrawableTextView rbTwoThree;
    @BindView(R.id.rb_two_four)
    DrawableTextView rbTwoFour;
    @BindView(R.id.rb_two_five)
    DrawableTextView rbTwoFive;
    @BindView(R.id.llyt_one_child)
    LinearLayout llytOneChild;
    @BindView(R.id.rb_three_one)
    DrawableTextView rbThreeOne;
    @BindView(R.id.rb_three_two)
    DrawableTextView rbThreeTwo;
    @BindView(R.id.rb_three_three)
    DrawableTextView rbThreeThree;
    @BindView(R.id.rb_three_four)
    DrawableTextView rbThreeFour;
    @BindView(R.id.view_divider)
    View viewDivider;
    @BindView(R.id.btn_sure)
    TextView btnSure;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Receives the edited record on a successful confirm; cleared in onDestroy so the dialog no
     * longer refers to it.
     */
    OnSumitCallBack submitCallBack;
    /**
     * Parsed from the arguments in onCreate; confirm writes the new lists into this same object
     * before passing it on.
     */
    private RoadExtendInfo.EntranceGateBean entranceGate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog is built, so the no-title bottom-dialog
        // style applies.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
        Bundle args = getArguments();
        if (args != null) {
            String extendJsonStr = args.getString("bean");
            // The JSON must match the EntranceGateBean shape; fields it lacks are left at their
            // Gson defaults.
            entranceGate = new Gson().fromJson(extendJsonStr,RoadExtendInfo.EntranceGateBean.class);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Inflated with no parent, so the dialog window sizes itself in onStart rather than from
        // layout params of a container.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_tag_entrance_guard_road, null);
        unbinder = ButterKnife.bind(this, view);
        ArrayList<Integer> direction = new ArrayList<>();
        //通行方向
        for (Integer i : entranceGate.getDirection()) {
            if (i == 1) {
                rbOneOne.setSelected(true);
                rbOneTwo.setSelected(false);
                rbOneThree.setSelected(false);
            } else if (i == 2) {
                rbOneTwo.setSelected(true);
                rbOneThree.setSelected(false);
                rbOneOne.setSelected(false);
            } else if (i == 3) {
                rbOneThree.setSelected(true);
                rbOneOne.setSelected(false);
                rbOneTwo.setSelected(false);
            }
        }

        // Selections here add up, one view per known value, and values outside 1 to 5 are ignored.
        for (Integer i : entranceGate.getType()) {
            if (i == 1) {
                rbTwoOne.setSelected(true);
            }
            if (i == 2) {
                rbTwoTwo.setSelected(true);
            }
            if (i == 3) {
                rbTwoThree.setSelected(true);
            }
            if (i == 4) {
                rbTwoFour.setSelected(true);
            }
            if (i == 5) {
                rbTwoFive.setSelected(true);
            }
        }

        // Door-system values 1 to 4 each select their view; other values are ignored.
        for (Integer i : entranceGate.getDoorSystem()) {
            if (i == 1) {
                rbThreeOne.setSelected(true);
            }
            if (i == 2) {
                rbThreeTwo.setSelected(true);
            }
            if (i == 3) {
                rbThreeThree.setSelected(true);
            }
            if (i == 4) {
                rbThreeFour.setSelected(true);
            }
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Dims the background to half, fixes the width to 366 dp converted to pixels, and uses
        // wrap content height because getHeight returns -1 here.
        lp.dimAmount = 0.5f;
        lp.width = Utils.dip2px(getActivity(), 366f);
        if (getHeight() > 0)
            lp.height = getHeight();
        else
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (submitCallBack != null)
            submitCallBack = null;
    }

    /**
     * The JSON is stored under the "bean" key that onCreate reads back.
     */
    public static RoadTagEntranceGuardDialogFragment newInstance(String extendJson) {
        RoadTagEntranceGuardDialogFragment fragment = new RoadTagEntranceGuardDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("bean", extendJson);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Any value of zero or less makes onStart use wrap content; a subclass can return a positive
     * pixel height instead.
     */
    public int getHeight() {
        return -1;
    }

    @OnClick({R.id.iv_close, R.id.rb_one_two, R.id.rb_one_three, R.id.rb_two_one, R.id.rb_two_two, R.id.rb_two_three,
            R.id.rb_two_four, R.id.rb_two_five, R.id.rb_three_one, R.id.rb_three_two, R.id.rb_three_three, R.id.rb_three_four,
            R.id.btn_sure, R.id.rb_one_one, R.id.rb_group_one})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.btn_sure:
                // The else-if chain adds at most one direction, matching the single-choice
                // behaviour of that group.
                ArrayList<Integer> direction = new ArrayList<>();
                if (rbOneOne.isSelected()) {
                    direction.add(1);
                } else if (rbOneTwo.isSelected()) {
                    direction.add(2);
                } else if (rbOneThree.isSelected()) {
                    direction.add(3);
                }
                // The setters run before the check below, so the record holds the new lists even
                // when the save is refused.
                entranceGate.setDirection(direction);
                ArrayList<Integer> type = new ArrayList<>();
                if (rbTwoOne.isSelected()) {
                    type.add(1);
                }
                if (rbTwoTwo.isSelected()) {
                    type.add(2);
                }
                if (rbTwoThree.isSelected()) {
                    type.add(3);
                }
                if (rbTwoFour.isSelected()) {
                    type.add(4);
                }
                if (rbTwoFive.isSelected()) {
                    type.add(5);
                }
                entranceGate.setType(type);
                ArrayList<Integer> doorSystem = new ArrayList<>();
                if (rbThreeOne.isSelected()) {
                    doorSystem.add(1);
                }
                if (rbThreeTwo.isSelected()) {
                    doorSystem.add(2);
                }
                if (rbThreeThree.isSelected()) {
                    doorSystem.add(3);
                }
                if (rbThreeFour.isSelected()) {
                    doorSystem.add(4);
                }
                entranceGate.setDoorSystem(doorSystem);
                // Names every empty group, joined by the Chinese enumeration comma: with direction
                // and door system both empty it holds "通行方向、门禁情况", and a toast then shows it with
                // a fixed suffix.
                StringBuffer sb = new StringBuffer();
                if(direction.size() == 0){
                    sb.append("通行方向");
                }
                if(type.size() == 0){
                    if(!TextUtils.isEmpty(sb)){
                        sb.append("、通行类型");
                    }else {
                        sb.append("通行类型");
                    }
                }
                if(doorSystem.size() == 0){
                    if(!TextUtils.isEmpty(sb)){
                        sb.append("、门禁情况");
                    }else {
                        sb.append("门禁情况");
                    }
                }
                if(!TextUtils.isEmpty(sb)){
                    Toast.makeText(getActivity(), sb+"未标记不能保存，请补充完整", Toast.LENGTH_SHORT).show();
                    // Returning here keeps the dialog open and does not call the callback.
                    return;
                }
                // The record is marked checked only after all three groups have at least one
                // value.
                entranceGate.setCheck(true);
                if (submitCallBack != null) {
                    submitCallBack.onSubmit(entranceGate);
                }
                dismiss();
                break;
            // Tapping a direction that is already selected does nothing, so the group can never be
            // left with none selected once one is picked.
            case R.id.rb_one_one:
                if(rbOneOne.isSelected()){
                    return;
                }
                rbOneOne.setSelected(true);
                rbOneTwo.setSelected(false);
                rbOneThree.setSelected(false);
                break;
            case R.id.rb_one_two:
                if(rbOneTwo.isSelected()){
                    return;
                }
                rbOneOne.setSelected(false);
                rbOneTwo.setSelected(true);
                rbOneThree.setSelected(false);
                break;
            case R.id.rb_one_three:
                if(rbOneThree.isSelected()){
                    return;
                }
                rbOneOne.setSelected(false);
                rbOneTwo.setSelected(false);
                rbOneThree.setSelected(true);
                break;
            // A toggle: selecting type 1, 2, 3 or 5 clears type 4, and tapping a selected one
            // clears it.
            case R.id.rb_two_one:
                if (rbTwoOne.isSelected()) {
                    rbTwoOne.setSelected(false);
                } else {
                    rbTwoOne.setSelected(true);
                    rbTwoFour.setSelected(false);
                }
                break;
            case R.id.rb_two_two:
                if (rbTwoTwo.isSelected()) {
                    rbTwoTwo.setSelected(false);
                } else {
                    rbTwoTwo.setSelected(true);
                    rbTwoFour.setSelected(false);
                }
                break;
            case R.id.rb_two_three:
                if (rbTwoThree.isSelected()) {
                    rbTwoThree.setSelected(false);
                } else {
                    rbTwoThree.setSelected(true);
                    rbTwoFour.setSelected(false);
                }
                break;
            // Type 4 is exclusive: with types 1 and 3 selected, tapping 4 leaves only 4 selected;
            // tapping it again clears it.
            case R.id.rb_two_four:
                if (rbTwoFour.isSelected()) {
                    rbTwoFour.setSelected(false);
                } else {
                    rbTwoFour.setSelected(true);
                    rbTwoOne.setSelected(false);
                    rbTwoTwo.setSelected(false);
                    rbTwoThree.setSelected(false);
                    rbTwoFive.setSelected(false);
                }
                break;
            case R.id.rb_two_five:
                if (rbTwoFive.isSelected()) {
                    rbTwoFive.setSelected(false);
                } else {
                    rbTwoFive.setSelected(true);
                    rbTwoFour.setSelected(false);
                }
                break;
            // The door-system toggles follow the type group: selecting 1, 2 or 3 clears 4.
            case R.id.rb_three_one:
                if (rbThreeOne.isSelected()) {
                    rbThreeOne.setSelected(false);
                } else {
                    rbThreeOne.setSelected(true);
                    rbThreeFour.setSelected(false);
                }
                break;
            case R.id.rb_three_two:
                if (rbThreeTwo.isSelected()) {
                    rbThreeTwo.setSelected(false);
                } else {
                    rbThreeTwo.setSelected(true);
                    rbThreeFour.setSelected(false);
                }
                break;
            case R.id.rb_three_three:
                if (rbThreeThree.isSelected()) {
                    rbThreeThree.setSelected(false);
                } else {
                    rbThreeThree.setSelected(true);
                    rbThreeFour.setSelected(false);
                }
                break;
            // Door-system 4 is exclusive and clears options 1 to 3 when selected.
            case R.id.rb_three_four:
                if (rbThreeFour.isSelected()) {
                    rbThreeFour.setSelected(false);
                } else {
                    rbThreeFour.setSelected(true);
                    rbThreeOne.setSelected(false);
                    rbThreeTwo.setSelected(false);
                    rbThreeThree.setSelected(false);
                }
                break;
        }
    }

    /**
     * Must be set before the user confirms; otherwise a successful save only dismisses the dialog.
     */
    public void setOnSumitCallBack(OnSumitCallBack onSumitCallBack) {
        this.submitCallBack = onSumitCallBack;
    }

    /**
     * onSubmit receives the same record object parsed in onCreate, with its three lists replaced
     * and its check flag set.
     */
    public interface OnSumitCallBack {
        void onSubmit(RoadExtendInfo.EntranceGateBean bean);
    }
}
