/*
 * Connects ModifyBuildingNameDialogFragment's four view fields and its two button clicks to an
 * inflated view tree, and releases them in unbind. The fragment creates it through
 * ButterKnife.bind in onCreateView and calls unbind in onDestroyView.
 */
package com.cymemex.module.work.buildingwork.dialog;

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

public class ModifyBuildingNameDialogFragment_ViewBinding implements Unbinder {
  private ModifyBuildingNameDialogFragment target;

  private View btnCancelView;

  private View btnSureView;

  @UiThread
  public ModifyBuildingNameDialogFragment_ViewBinding(final ModifyBuildingNameDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", RoundButton.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both buttons call the same onViewClicked with the clicked view, and that method switches
        // on the view's id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", TextView.class);
    btnSureView = view;
    // Debounced like the cancel button, so a quick second tap does not run confirm twice.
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
    ModifyBuildingNameDialogFragment target = this.target;
    // target is cleared on the first call, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCancel = null;
    target.btnSure = null;
    target.tvTitle = null;
    target.etModifyBuildingname = null;

    // Clearing both listeners removes their references to the fragment.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
