/*
 * Shows a centered, fixed-width dialog that lets the user pick one of eight error type codes for a
 * WorkTask. newInstance packs the preselected code, the task and the pick mode into the arguments,
 * and onCreate reads them back. onCreateView binds the views and highlights the button matching
 * the current code. Each button click in onViewClicked stores its code, refreshes the highlight,
 * reports the code through the optional OnErrorsActionCallBack, and then either closes the dialog
 * or routes to the building errors screen with that code. Views bound in onCreateView are released
 * in onDestroyView.
 */
package com.cymemex.module.work.buildingwork.dialog;

import android.app.DialogFragment;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cymemex.R;
import com.cymemex.model.WorkTask;
import com.cymemex.util.Utils;
import com.garrotra.nonview.router.Router;
import com.garrotra.nonview.router.extras.RouteBundleExtras;

public class BuildingTaskErrorsDialogFragment extends DialogFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_type_one)
    TextView tvTypeOne;
    @BindView(R.id.tv_type_two)
    TextView tvTypeTwo;
    @BindView(R.id.tv_type_three)
    TextView tvTypeThree;
    @BindView(R.id.tv_type_four)
    TextView tvTypeFour;
    @BindView(R.id.tv_type_five)
    TextView tvTypeFive;
    /**
     * Returned by ButterKnife.bind in onCreateView and unbound in onDestroyView; the binding
     * throws IllegalStateException if it is unbound a second time.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_type_six)
    TextView tvTypeSix;
    @BindView(R.id.tv_type_seven)
    TextView tvTypeSeven;
    @BindView(R.id.tv_type_eight)
    TextView tvTypeEight;
    // selected error type code: buttons one..eight map to 3, 2, 1, 4, 5, 6, 7 and 99
    private int type;
    private int collectType;
    private WorkTask task;
    // true: dismiss after a pick; false: open the building errors page
    private boolean dismissOnPick;
    /**
     * Optional listener set by the host, and null just skips the report. It is a plain field
     * rather than an argument, so a recreated fragment starts with it null until it is set again.
     */
    OnErrorsActionCallBack errorsCallBack;

    public void setOnErrorsActionCallBack(OnErrorsActionCallBack errorsCallBack) {
        this.errorsCallBack = errorsCallBack;
    }

    /**
     * Reads the arguments under the keys newInstance writes. With no arguments, type stays 0, so
     * no button is highlighted, and task stays null. When arguments exist they must hold a task,
     * because its collect type is read right away.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before the dialog is created, for the no-title
        // BottomDialog theme to apply.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
            task = bundle.getParcelable("INTENT_KEY_TASK");
            dismissOnPick = bundle.getBoolean("flag");
            collectType = task.getCollectType();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Requesting a window feature must happen before the window gets its content, which
        // DialogFragment adds only after this method returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Inflated with no parent, so the dialog's size and position come from onStart rather than
        // root layout params.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_errors_building_task, null);
        unbinder =  ButterKnife.bind(this, view);
        // Shows the preselected code: for example, type 4 from newInstance selects only
        // tvTypeFour.
        refreshTypeSelection();
        return view;
    }

    /**
     * Marks at most one button as selected, the one whose code equals type, and clears the rest. A
     * code outside 1 to 7 and 99, such as 0, leaves all eight cleared.
     */
    private void refreshTypeSelection() {
        tvTypeOne.setSelected(type == 3);
        tvTypeTwo.setSelected(type == 2);
        tvTypeThree.setSelected(type == 1);
        tvTypeFour.setSelected(type == 4);
        tvTypeFive.setSelected(type == 5);
        tvTypeSix.setSelected(type == 6);
        tvTypeSeven.setSelected(type == 7);
        tvTypeEight.setSelected(type == 99);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the dialog starts, once the window exists, so these params override the
        // style: half-strength dim, the width Utils.dip2px returns for 252, and centered gravity.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.5f;
        params.width = Utils.dip2px(getActivity(), 252.0f);
        // getHeight returns -1 here, so the height wraps its content. A subclass that overrides
        // getHeight with a positive pixel count gets that fixed height instead.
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
        // Nulls the bound view fields and removes their click listeners, so the fragment keeps no
        // views after its view is destroyed.
        unbinder.unbind();
    }

    /**
     * The keys written here are the ones onCreate reads back. Unlike the callback, these arguments
     * come back with the fragment when it is recreated.
     */
    public static BuildingTaskErrorsDialogFragment newInstance(int type, WorkTask task, boolean dismissOnPick) {
        BuildingTaskErrorsDialogFragment dialog = new BuildingTaskErrorsDialogFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putBoolean("flag", dismissOnPick);
        args.putParcelable("INTENT_KEY_TASK", task);
        dialog.setArguments(args);
        return dialog;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public int getHeight() {
        return -1;
    }

    /**
     * One handler for the close icon and all eight type buttons, told apart by view id. Each type
     * branch runs the same steps: store the code, refresh the highlight, report it if a callback
     * is set, then dismiss when dismissOnPick is true or open the errors route otherwise. The
     * report comes before dismissing, so the listener still gets the code. For example, tapping
     * tv_type_three stores 1, selects only tvTypeThree and passes 1 to errorsTask.
     */
    @OnClick({R.id.iv_close, R.id.tv_type_one,R.id.tv_type_eight,R.id.tv_type_two, R.id.tv_type_three, R.id.tv_type_four, R.id.tv_type_five, R.id.tv_type_six, R.id.tv_type_seven})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // Closing reports no code. The state-loss variant still dismisses after the host
                // has saved its state.
                dismissAllowingStateLoss();
                break;
            case R.id.tv_type_one:
                type = 3;
                refreshTypeSelection();
                if (errorsCallBack != null) {
                    errorsCallBack.errorsTask(type);
                }
                if (dismissOnPick){
                    dismissAllowingStateLoss();
                }else{
                    openBuildingErrors(type);
                }
                break;
            case R.id.tv_type_two:
                type = 2;
                refreshTypeSelection();
                if (errorsCallBack != null) {
                    errorsCallBack.errorsTask(type);
                }
                if (dismissOnPick){
                    dismissAllowingStateLoss();
                }else{
                    openBuildingErrors(type);
                }
                break;
            case R.id.tv_type_three:
                type = 1;
                refreshTypeSelection();
                if (errorsCallBack != null) {
                    errorsCallBack.errorsTask(type);
                }
                if (dismissOnPick){
                    dismissAllowingStateLoss();
                }else{
                    openBuildingErrors(type);
                }
                break;
            case R.id.tv_type_four:
                type = 4;
                refreshTypeSelection();
                if (errorsCallBack != null) {
                    errorsCallBack.errorsTask(type);
                }
                if (dismissOnPick){
                    dismissAllowingStateLoss();
                }else{
                    openBuildingErrors(type);
                }
                break;
            case R.id.tv_type_five:
                type = 5;
                refreshTypeSelection();
                if (errorsCallBack != null) {
                    errorsCallBack.errorsTask(type);
                }
                if (dismissOnPick){
                    dismissAllowingStateLoss();
                }else{
                    openBuildingErrors(type);
                }
                break;
            case R.id.tv_type_six:
                type = 6;
                refreshTypeSelection();
                if (errorsCallBack != null) {
                    errorsCallBack.errorsTask(type);
                }
                if (dismissOnPick){
                    dismissAllowingStateLoss();
                }else{
                    openBuildingErrors(type);
                }
                break;
            case R.id.tv_type_seven:
                type = 7;
                refreshTypeSelection();
                if (errorsCallBack != null) {
                    errorsCallBack.errorsTask(type);
                }
                if (dismissOnPick){
                    dismissAllowingStateLoss();
                }else{
                    openBuildingErrors(type);
                }
                break;
            case R.id.tv_type_eight:
                type = 99;
                refreshTypeSelection();
                if (errorsCallBack != null) {
                    errorsCallBack.errorsTask(type);
                }
                if (dismissOnPick){
                    dismissAllowingStateLoss();
                }else{
                    openBuildingErrors(type);
                }
                break;

        }

    }

    /**
     * Puts the stored task and the given code into a bundle, sets request code 10011 on the
     * extras, and opens the BuildingErrors route from the hosting activity. The dialog itself
     * stays open afterwards.
     */
    private void openBuildingErrors(int type) {
        Bundle bundle = new Bundle();
        RouteBundleExtras extras = new RouteBundleExtras();
        bundle.putParcelable("INTENT_KEY_TASK", task);
        bundle.putInt("INTENT_KEY_BUILDING_ERRORS_TYPE", type);
        extras.setRequestCode(10011);
        // Only the non-dismissing branch of onViewClicked calls this method, so on that path flag
        // is written as false.
        if (!dismissOnPick){
            bundle.putBoolean("flag",false);
        }else{
            bundle.putBoolean("flag",true);
        }
        extras.addExtras(bundle);
        Router.resume(Uri.parse("host://BuildingErrors"), extras).open(getActivity());
    }

    /**
     * Gets the picked code, 1 to 7 or 99, once per tap on a type button, before the dialog
     * dismisses or navigates.
     */
    public interface OnErrorsActionCallBack {
        void errorsTask(int type);
    }
}
