/*
 * Wires the views of BeforeCollectionErrorsActivity's layout into that activity's fields, and
 * sends clicks on three of them to its onViewClicked method. The constructor looks up each
 * required view under the given root. ButterKnife's lookup helpers throw if an id is missing or
 * the view has the wrong type. The three clickable views are also held here, so unbind can remove
 * their listeners. unbind clears the activity's view fields and works only once per instance.
 */
package com.cymemex.module.task.taskmap.errors;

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

public class BeforeCollectionErrorsActivity_ViewBinding implements Unbinder {
  private BeforeCollectionErrorsActivity target;

  /**
   * Kept only so unbind can detach this view's click listener; the activity's tvChangeErrors field
   * points at the same view and is cleared separately.
   */
  private View viewChangeErrors;

  private View viewSaveErrors;

  private View viewCancelErrors;

  @UiThread
  public BeforeCollectionErrorsActivity_ViewBinding(BeforeCollectionErrorsActivity target) {
    // The window's decor view is the search root, so the activity must already have its content
    // view set, or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeforeCollectionErrorsActivity_ViewBinding(final BeforeCollectionErrorsActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivOperate = Utils.findRequiredViewAsType(source, R.id.iv_operate, "field 'ivOperate'", ImageView.class);
    target.tvStepThreeTitle = Utils.findRequiredViewAsType(source, R.id.tv_step_three_title, "field 'tvStepThreeTitle'", TextView.class);
    target.rbtnErrorsContent = Utils.findRequiredViewAsType(source, R.id.rbtn_errors_content, "field 'rbtnErrorsContent'", RoundButton.class);
    // Looked up as a plain View so the same reference can serve both the typed field and the click
    // listener; the message names both uses for the error case.
    view = Utils.findRequiredView(source, R.id.tv_change_errors, "field 'tvChangeErrors' and method 'onViewClicked'");
    target.tvChangeErrors = Utils.castView(view, R.id.tv_change_errors, "field 'tvChangeErrors'", TextView.class);
    viewChangeErrors = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks before calling doClick,
    // so a quick double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three clickable views call the same onViewClicked with the clicked view, so the
        // view's id is what tells them apart.
        target.onViewClicked(v);
      }
    });
    target.rltyStepOne = Utils.findRequiredViewAsType(source, R.id.rlty_step_one, "field 'rltyStepOne'", RelativeLayout.class);
    target.viewDividerBuildingTwo = Utils.findRequiredView(source, R.id.view_divider_building_two, "field 'viewDividerBuildingTwo'");
    target.tvStepThree1 = Utils.findRequiredViewAsType(source, R.id.tv_step_three_1, "field 'tvStepThree1'", TextView.class);
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'", EditText.class);
    target.tvStepThree = Utils.findRequiredViewAsType(source, R.id.tv_step_three, "field 'tvStepThree'", TextView.class);
    target.gvNoBuilding = Utils.findRequiredViewAsType(source, R.id.gv_no_building, "field 'gvNoBuilding'", CustomGridView.class);
    target.lltyStepThree = Utils.findRequiredViewAsType(source, R.id.llty_step_three, "field 'lltyStepThree'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rbtn_save_errors, "field 'rbtnSaveErrors' and method 'onViewClicked'");
    target.rbtnSaveErrors = Utils.castView(view, R.id.rbtn_save_errors, "field 'rbtnSaveErrors'", Button.class);
    viewSaveErrors = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbtn_cancel_errors, "field 'rbtnCancelErrors' and method 'onViewClicked'");
    target.rbtnCancelErrors = Utils.castView(view, R.id.rbtn_cancel_errors, "field 'rbtnCancelErrors'", RoundButton.class);
    viewCancelErrors = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lltyErrors = Utils.findRequiredViewAsType(source, R.id.llty_errors, "field 'lltyErrors'", LinearLayout.class);
    target.llSlideParent = Utils.findRequiredViewAsType(source, R.id.ll_slide_parent, "field 'llSlideParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeforeCollectionErrorsActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding stops holding the activity even though the local
    // copy is still used below.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivOperate = null;
    target.tvStepThreeTitle = null;
    target.rbtnErrorsContent = null;
    target.tvChangeErrors = null;
    target.rltyStepOne = null;
    target.viewDividerBuildingTwo = null;
    target.tvStepThree1 = null;
    target.etPsw = null;
    target.tvStepThree = null;
    target.gvNoBuilding = null;
    target.lltyStepThree = null;
    target.rbtnSaveErrors = null;
    target.rbtnCancelErrors = null;
    target.lltyErrors = null;
    target.llSlideParent = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // it reachable after unbind.
    viewChangeErrors.setOnClickListener(null);
    viewChangeErrors = null;
    viewSaveErrors.setOnClickListener(null);
    viewSaveErrors = null;
    viewCancelErrors.setOnClickListener(null);
    viewCancelErrors = null;
  }
}
