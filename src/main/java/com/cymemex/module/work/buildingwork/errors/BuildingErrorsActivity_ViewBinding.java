/*
 * Binds the layout views of a BuildingErrorsActivity into that activity's fields, routes clicks on
 * three of them to its onViewClicked method, and undoes all of this in unbind. The constructors
 * look up each view by id under a root view and cast it. They keep the three clickable views in
 * private fields so that unbind can detach their listeners later. unbind may run only once per
 * binding, and after it the activity's view fields are null.
 */
package com.cymemex.module.work.buildingwork.errors;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlenix.widget.RoundButton;
import com.cymemex.R;
import com.cymemex.widget.CustomGridView;

public class BuildingErrorsActivity_ViewBinding implements Unbinder {
    /**
     * Target activity; unbind sets it to null, which is how a second unbind call is detected.
     */
    private BuildingErrorsActivity activity;
    /**
     * Held only so unbind can clear the click listener set on the change-errors view.
     */
    private View changeErrorsView;
    private View saveErrorsView;
    private View cancelErrorsView;

    @UiThread
    public BuildingErrorsActivity_ViewBinding(BuildingErrorsActivity activity) {
        // Uses the window's decor view as the search root, so every id below must be in the
        // activity's content view or its lookup fails.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public BuildingErrorsActivity_ViewBinding(BuildingErrorsActivity activity, View view) {
        // Each findRequired call throws if the id is absent under view or the view has another
        // type. The quoted string names the field in that error.
        this.activity = activity;
        activity.ivBack = Utils.findRequiredViewAsType(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        activity.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        activity.ivOperate = Utils.findRequiredViewAsType(view, R.id.iv_operate, "field 'ivOperate'", ImageView.class);
        activity.tvStepThreeTitle = Utils.findRequiredViewAsType(view, R.id.tv_step_three_title, "field 'tvStepThreeTitle'", TextView.class);
        activity.rbtnErrorsContent = Utils.findRequiredViewAsType(view, R.id.rbtn_errors_content, "field 'rbtnErrorsContent'", RoundButton.class);
        // Looked up untyped first so the same view can be cast into the field and also given a
        // listener.
        View view2 = Utils.findRequiredView(view, R.id.tv_change_errors, "field 'tvChangeErrors' and method 'onViewClicked'");
        activity.tvChangeErrors = Utils.castView(view2, R.id.tv_change_errors, "field 'tvChangeErrors'", TextView.class);
        changeErrorsView = view2;
        // The debouncing listener drops a click that follows another too closely, so a double tap
        // does not call onViewClicked twice.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Uses the constructor parameter rather than the field, so clearing the field in
                // unbind does not change this call; unbind removes the listener instead.
                activity.onViewClicked(clickedView);
            }
        });
        activity.rltyStepOne = Utils.findRequiredViewAsType(view, R.id.rlty_step_one, "field 'rltyStepOne'", RelativeLayout.class);
        // Stored as a plain View, so no cast is applied.
        activity.viewDividerBuildingTwo = Utils.findRequiredView(view, R.id.view_divider_building_two, "field 'viewDividerBuildingTwo'");
        activity.tvStepThree1 = Utils.findRequiredViewAsType(view, R.id.tv_step_three_1, "field 'tvStepThree1'", TextView.class);
        activity.etPsw = Utils.findRequiredViewAsType(view, R.id.et_psw, "field 'etPsw'", EditText.class);
        activity.tvStepThree = Utils.findRequiredViewAsType(view, R.id.tv_step_three, "field 'tvStepThree'", TextView.class);
        activity.gvNoBuilding = Utils.findRequiredViewAsType(view, R.id.gv_no_building, "field 'gvNoBuilding'", CustomGridView.class);
        activity.lltyStepThree = Utils.findRequiredViewAsType(view, R.id.llty_step_three, "field 'lltyStepThree'", LinearLayout.class);
        View view3 = Utils.findRequiredView(view, R.id.rbtn_save_errors, "field 'rbtnSaveErrors' and method 'onViewClicked'");
        activity.rbtnSaveErrors = Utils.castView(view3, R.id.rbtn_save_errors, "field 'rbtnSaveErrors'", Button.class);
        saveErrorsView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onViewClicked(clickedView);
            }
        });
        View view4 = Utils.findRequiredView(view, R.id.rbtn_cancel_errors, "field 'rbtnCancelErrors' and method 'onViewClicked'");
        activity.rbtnCancelErrors = Utils.castView(view4, R.id.rbtn_cancel_errors, "field 'rbtnCancelErrors'", RoundButton.class);
        cancelErrorsView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onViewClicked(clickedView);
            }
        });
        activity.lltyErrors = Utils.findRequiredViewAsType(view, R.id.llty_errors, "field 'lltyErrors'", LinearLayout.class);
        activity.llSlideParent = Utils.findRequiredViewAsType(view, R.id.ll_slide_parent, "field 'llSlideParent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BuildingErrorsActivity activity = this.activity;
        // A second call finds the field already null and throws instead of clearing twice.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;
            activity.ivBack = null;
            activity.tvTitle = null;
            activity.ivOperate = null;
            activity.tvStepThreeTitle = null;
            activity.rbtnErrorsContent = null;
            activity.tvChangeErrors = null;
            activity.rltyStepOne = null;
            activity.viewDividerBuildingTwo = null;
            activity.tvStepThree1 = null;
            activity.etPsw = null;
            activity.tvStepThree = null;
            activity.gvNoBuilding = null;
            activity.lltyStepThree = null;
            activity.rbtnSaveErrors = null;
            activity.rbtnCancelErrors = null;
            activity.lltyErrors = null;
            activity.llSlideParent = null;
            // Listeners are detached so that these views no longer reach the activity through
            // them.
            changeErrorsView.setOnClickListener(null);
            changeErrorsView = null;
            saveErrorsView.setOnClickListener(null);
            saveErrorsView = null;
            cancelErrorsView.setOnClickListener(null);
            cancelErrorsView = null;
        }
    }
}
