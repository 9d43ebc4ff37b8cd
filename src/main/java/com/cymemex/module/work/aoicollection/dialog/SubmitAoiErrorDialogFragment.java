/*
 * Bottom dialog in which the user confirms which of three collection steps are missing before a
 * submit. For each step, the arguments decide whether its row starts marked (step not done) and
 * whether the row is shown at all. The user can toggle the name and ichnography rows. The confirm
 * button reports all three steps as booleans through OnSumitErrorCallBack and then closes the
 * dialog; with no callback set, it only closes.
 */
package com.cymemex.module.work.aoicollection.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cymemex.R;

public class SubmitAoiErrorDialogFragment extends DialogFragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_one)
    TextView tvTitleOne;
    @BindView(R.id.tv_no_name)
    TextView tvNoName;
    @BindView(R.id.tv_no_ichnography)
    TextView tvNoIchnography;
    @BindView(R.id.tv_no_room_num)
    TextView tvNoRoomNum;
    @BindView(R.id.btn_sure)
    Button btnSure;
    Unbinder unbinder;
    /**
     * Argument keys: the first three say whether each step is done, the NEED_WORK three whether
     * each step's row is shown; a missing key reads as false.
     */
    public static final String INTENT_KEY_STEP_ONE = "INTENT_KEY_STEP_ONE";
    public static final String INTENT_KEY_STEP_TWO = "INTENT_KEY_STEP_TWO";
    public static final String INTENT_KEY_STEP_THIRE = "INTENT_KEY_STEP_THIRE";
    public static final String INTENT_KEY_STEP_ONE_NEDD_WORK = "INTENT_KEY_STEP_ONE_NEDD_WORK";
    public static final String INTENT_KEY_STEP_TWO_NEED_WORK = "INTENT_KEY_STEP_TWO_NEED_WORK";
    public static final String INTENT_KEY_STEP_THIRE_NEED_WORK = "INTENT_KEY_STEP_THIRE_NEED_WORK";
    OnSumitErrorCallBack errorCallBack;
   /**
    * Rows hidden in onViewCreated; with more than one hidden, the secondary title is made
    * invisible.
    */
   int hiddenCount = 0;

    @OnClick({R.id.tv_no_name, R.id.tv_no_ichnography, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Name and ichnography rows flip their marked state on each click; the room-number row
            // has no click handler, so it keeps the state set from the arguments.
            case R.id.tv_no_name:
                tvNoName.setSelected(!tvNoName.isSelected());
                break;
            case R.id.tv_no_ichnography:
                tvNoIchnography.setSelected(!tvNoIchnography.isSelected());
                break;
            case R.id.btn_sure:
                if (errorCallBack != null) {
                    // The flags are the inverse of the marks: selected gives false.
                    errorCallBack.onSubmitError(
                            !tvNoName.isSelected()
                            , !tvNoIchnography.isSelected()
                            , !tvNoRoomNum.isSelected());
                }
                // dismissAllowingStateLoss closes the dialog even after the host's state has been
                // saved, where a plain dismiss would throw.
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    public interface OnSumitErrorCallBack {
        /**
         * 提交错误
         *
         * @param hasstepOne   成功或者失败
         * @param hasStepTwo   成功或者失败
         * @param hasStepThere 成功或者失败
         */
        void onSubmitError(boolean hasstepOne, boolean hasStepTwo, boolean hasStepThere);
    }

    public void setOnSumitErrorCallBack(OnSumitErrorCallBack errorCallBack) {
        this.errorCallBack = errorCallBack;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title plus the BottomDialog theme; onStart then sizes the window and pins it to the
        // bottom edge.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_aoi_submit_error, null);
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments must be set before the dialog is shown, since they are read without a null
        // check. Example: STEP_TWO false with STEP_TWO_NEED_WORK true leaves the ichnography row
        // visible and marked, so unless the user taps it, the callback gets false for step two.
        boolean hasstepOne = getArguments().getBoolean(INTENT_KEY_STEP_ONE,false);
        boolean hasStepTwo = getArguments().getBoolean(INTENT_KEY_STEP_TWO,false);
        boolean hasStepThere = getArguments().getBoolean(INTENT_KEY_STEP_THIRE,false);
        boolean hasUpLoadOne = getArguments().getBoolean(INTENT_KEY_STEP_ONE_NEDD_WORK,false);
        boolean hasUpLoadTwo = getArguments().getBoolean(INTENT_KEY_STEP_TWO_NEED_WORK,false);
        boolean hasUpLoadThere = getArguments().getBoolean(INTENT_KEY_STEP_THIRE_NEED_WORK,false);
        if (!hasstepOne) {
            tvNoName.setSelected(true);
        }
        if (!hasStepTwo) {
            tvNoIchnography.setSelected(true);
        }
        if (!hasStepThere) {
            tvNoRoomNum.setSelected(true);
        }
        if (!hasUpLoadOne) {
            tvNoName.setVisibility(View.GONE);
            hiddenCount++;
        }
        if (!hasUpLoadTwo) {
            tvNoIchnography.setVisibility(View.GONE);
            hiddenCount++;
        }
        if (!hasUpLoadThere) {
            tvNoRoomNum.setVisibility(View.GONE);
            hiddenCount++;
        }
        // INVISIBLE rather than GONE keeps the title's space in the layout; with one row or none
        // hidden, the title stays shown.
        if (hiddenCount > 1) {
            tvTitleOne.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        //设置背景半透明
        params.dimAmount = 0.5f;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;//填充父布局
        // getHeight returns MATCH_PARENT, which is -1, so this test fails and the window wraps its
        // content unless a subclass returns a positive pixel height.
        if (getHeight() > 0) {
            params.height = getHeight();
        } else {
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;//包裹内容
        }
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A second unbind on the same binding throws, so this relies on one onDestroyView per
        // onCreateView.
        unbinder.unbind();
    }

    /**
     * 获取高度
     */
    public int getHeight() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }



}
