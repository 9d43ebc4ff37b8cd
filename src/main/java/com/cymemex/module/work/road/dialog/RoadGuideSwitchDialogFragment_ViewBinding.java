/*
 * Binds the fragment's annotated view fields to views found in the inflated layout and routes
 * clicks on the close icon to onViewClicked. An instance is what ButterKnife.bind returns to the
 * fragment. unbind undoes all of it once, nulling the fields and removing the click listener.
 */
package com.cymemex.module.work.road.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymemex.R;
import com.yangfan.widget.SwitchButton;

public class RoadGuideSwitchDialogFragment_ViewBinding implements Unbinder {
  /**
   * Nulled in unbind, which marks this binding as already cleared.
   */
  private RoadGuideSwitchDialogFragment target;

  /**
   * Kept only so unbind can remove the click listener from the close icon.
   */
  private View ivCloseView;

  @UiThread
  public RoadGuideSwitchDialogFragment_ViewBinding(final RoadGuideSwitchDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id; the description string names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // Filters rapid repeated clicks before they reach the fragment's onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Each lookup fails with an error if the id is missing or the view is not a SwitchButton.
    target.sbAll = Utils.findRequiredViewAsType(source, R.id.sb_all, "field 'sbAll'", SwitchButton.class);
    target.sbRoadTaskIntroduct = Utils.findRequiredViewAsType(source, R.id.sb_road_task_introduct, "field 'sbRoadTaskIntroduct'", SwitchButton.class);
    target.sbUsePhoneRack = Utils.findRequiredViewAsType(source, R.id.sb_use_phone_rack, "field 'sbUsePhoneRack'", SwitchButton.class);
    target.sbTakeFeaturePhoto = Utils.findRequiredViewAsType(source, R.id.sb_take_feature_photo, "field 'sbTakeFeaturePhoto'", SwitchButton.class);
    target.sbEditFeaturePhoto = Utils.findRequiredViewAsType(source, R.id.sb_edit_feature_photo, "field 'sbEditFeaturePhoto'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoadGuideSwitchDialogFragment target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.sbAll = null;
    target.sbRoadTaskIntroduct = null;
    target.sbUsePhoneRack = null;
    target.sbTakeFeaturePhoto = null;
    target.sbEditFeaturePhoto = null;

    // Removing the listener drops the anonymous class's hold on the fragment.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
