/*
 * Connects BuildingPreviewErrorsDialogFragment's six annotated view fields and its close-icon
 * click to views under the given root, and clears them in unbind. Each lookup fails when an id is
 * absent or has another type. unbind may run only once: it nulls the target reference, then every
 * field, then detaches the listener.
 */
package com.cymemex.module.task.tasklist.submitted.errors;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlenix.widget.RoundButton;
import com.cymemex.R;

public class BuildingPreviewErrorsDialogFragment_ViewBinding implements Unbinder {
  private BuildingPreviewErrorsDialogFragment target;

  private View viewIvClose;

  @UiThread
  public BuildingPreviewErrorsDialogFragment_ViewBinding(final BuildingPreviewErrorsDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvStepThreeTitle = Utils.findRequiredViewAsType(source, R.id.tv_step_three_title, "field 'tvStepThreeTitle'", TextView.class);
    target.rbtnErrorsContent = Utils.findRequiredViewAsType(source, R.id.rbtn_errors_content, "field 'rbtnErrorsContent'", RoundButton.class);
    // The close icon is found once and used both as the ivClose field and as the click target, so
    // it is looked up first and then cast.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    // The debouncing listener sends the click on to the fragment's onViewClicked, which dismisses
    // the dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.rltyStepOne = Utils.findRequiredViewAsType(source, R.id.rlty_step_one, "field 'rltyStepOne'", RelativeLayout.class);
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'", EditText.class);
    target.gvNoBuilding = Utils.findRequiredViewAsType(source, R.id.gv_no_building, "field 'gvNoBuilding'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuildingPreviewErrorsDialogFragment target = this.target;
    // A second call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStepThreeTitle = null;
    target.rbtnErrorsContent = null;
    target.ivClose = null;
    target.rltyStepOne = null;
    target.etPsw = null;
    target.gvNoBuilding = null;

    // Detaching the listener leaves the close icon holding no reference to the fragment after
    // unbinding.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
