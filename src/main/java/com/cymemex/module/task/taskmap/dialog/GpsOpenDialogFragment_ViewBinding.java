/*
 * Connects GpsOpenDialogFragment's annotated fields to views in its inflated layout and routes
 * clicks on the cancel and confirm buttons to its onViewClicked. unbind reverses all of this. The
 * constructor runs on the UI thread with the inflated root view, and each binding can be unbound
 * only once.
 */
package com.cymemex.module.task.taskmap.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlenix.widget.RoundButton;
import com.cymemex.R;

public class GpsOpenDialogFragment_ViewBinding implements Unbinder {
  private GpsOpenDialogFragment target;

  private View viewBtnCancel;

  private View viewBtnSure;

  @UiThread
  public GpsOpenDialogFragment_ViewBinding(final GpsOpenDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description names the field and method that
    // needed the view.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", RoundButton.class);
    // The view is kept so unbind can detach its click listener later.
    viewBtnCancel = view;
    // The debouncing listener ignores a click that follows another before the main thread runs its
    // pending reset, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", TextView.class);
    viewBtnSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etModifyBuildingname = Utils.findRequiredViewAsType(source, R.id.et_modify_buildingname, "field 'etModifyBuildingname'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GpsOpenDialogFragment target = this.target;
    // Clearing target first makes a second unbind fail fast instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCancel = null;
    target.btnSure = null;
    target.tvTitle = null;
    target.etModifyBuildingname = null;

    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnSure.setOnClickListener(null);
    viewBtnSure = null;
  }
}
