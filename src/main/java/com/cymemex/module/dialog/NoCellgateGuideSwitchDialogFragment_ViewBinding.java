/*
 * Connects the fragment to its layout: the constructor finds the close icon and the four switches
 * in the source view, assigns them to the fragment's fields, and routes close-icon clicks through
 * a DebouncingOnClickListener to onViewClicked. unbind reverses this by nulling those fields and
 * removing the click listener, and a second call throws IllegalStateException.
 */
package com.cymemex.module.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymemex.R;
import com.yangfan.widget.SwitchButton;

public class NoCellgateGuideSwitchDialogFragment_ViewBinding implements Unbinder {
  private NoCellgateGuideSwitchDialogFragment target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View clickableView;

  @UiThread
  public NoCellgateGuideSwitchDialogFragment_ViewBinding(final NoCellgateGuideSwitchDialogFragment target,
      View source) {
    this.target = target;

    // The required-view lookups throw when the id is absent from source, and the string names the
    // field in that error.
    View view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    clickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sbAll = Utils.findRequiredViewAsType(source, R.id.sb_all, "field 'sbAll'", SwitchButton.class);
    target.sbBuildingTaskIntroduct = Utils.findRequiredViewAsType(source, R.id.sb_building_task_introduct, "field 'sbBuildingTaskIntroduct'", SwitchButton.class);
    target.sbTakeBuildingPhoto = Utils.findRequiredViewAsType(source, R.id.sb_take_building_photo, "field 'sbTakeBuildingPhoto'", SwitchButton.class);
    target.sbAddNewbuilding = Utils.findRequiredViewAsType(source, R.id.sb_add_newbuilding, "field 'sbAddNewbuilding'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoCellgateGuideSwitchDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the null check above makes any later unbind call fail.
    this.target = null;

    target.ivClose = null;
    target.sbAll = null;
    target.sbBuildingTaskIntroduct = null;
    target.sbTakeBuildingPhoto = null;
    target.sbAddNewbuilding = null;

    clickableView.setOnClickListener(null);
    clickableView = null;
  }
}
