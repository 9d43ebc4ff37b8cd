/*
 * Connects the views of a dialog layout to the fields of GuideSwitchDialogFragment and later
 * releases them, following Butter Knife's Unbinder contract. The constructor looks up each view by
 * resource id under source, checks its type, and assigns it straight to the target's fields. It
 * also gives the close image a debounced click listener that calls the target's onViewClicked.
 * unbind must run once after the views are no longer used: it clears every field and the listener,
 * and a second call throws.
 */
package com.cymemex.module.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymemex.R;
import com.yangfan.widget.SwitchButton;

public class GuideSwitchDialogFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private GuideSwitchDialogFragment target;

  /**
   * Kept only so unbind can detach the click listener from the close view.
   */
  private View clickableView;

  @UiThread
  public GuideSwitchDialogFragment_ViewBinding(final GuideSwitchDialogFragment target, View source) {
    this.target = target;

    // findRequiredView throws with this description when the id is missing from the layout, so a
    // renamed or removed view fails when the binding is built, not later. One lookup serves both
    // the field and the click listener.
    View view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    // castView throws if the view is not an ImageView, naming the field in the message.
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    clickableView = view;
    // The debouncing listener drops a click that arrives before the previous click's reset has
    // run, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each of these lookups also checks the type, so a view id that points to anything other than
    // a SwitchButton fails here.
    target.sbBuildingTaskIntroduct = Utils.findRequiredViewAsType(source, R.id.sb_building_task_introduct, "field 'sbBuildingTaskIntroduct'", SwitchButton.class);
    target.sbAddNewbuilding = Utils.findRequiredViewAsType(source, R.id.sb_add_newbuilding, "field 'sbAddNewbuilding'", SwitchButton.class);
    target.sbTabCellgatePosition = Utils.findRequiredViewAsType(source, R.id.sb_tab_cellgate_position, "field 'sbTabCellgatePosition'", SwitchButton.class);
    target.sbFillinCellgateAttr = Utils.findRequiredViewAsType(source, R.id.sb_fillin_cellgate_attr, "field 'sbFillinCellgateAttr'", SwitchButton.class);
    target.sbAddNewcellgate = Utils.findRequiredViewAsType(source, R.id.sb_add_newcellgate, "field 'sbAddNewcellgate'", SwitchButton.class);
    target.sbTakeCellgatePhoto = Utils.findRequiredViewAsType(source, R.id.sb_take_cellgate_photo, "field 'sbTakeCellgatePhoto'", SwitchButton.class);
    target.sbTakeCellgateVideo = Utils.findRequiredViewAsType(source, R.id.sb_take_cellgate_video, "field 'sbTakeCellgateVideo'", SwitchButton.class);
    target.sbAll = Utils.findRequiredViewAsType(source, R.id.sb_all, "field 'sbAll'", SwitchButton.class);
    target.sbTakeBuildingPhoto = Utils.findRequiredViewAsType(source, R.id.sb_take_building_photo, "field 'sbTakeBuildingPhoto'", SwitchButton.class);
    // The dividers are bound as plain View, so any view type is accepted for them.
    target.viewDivider1 = Utils.findRequiredViewAsType(source, R.id.view_divider1, "field 'viewDivider1'", View.class);
    target.viewDivider2 = Utils.findRequiredViewAsType(source, R.id.view_divider2, "field 'viewDivider2'", View.class);
    target.viewDivider3 = Utils.findRequiredViewAsType(source, R.id.view_divider3, "field 'viewDivider3'", View.class);
    target.viewDivider4 = Utils.findRequiredViewAsType(source, R.id.view_divider4, "field 'viewDivider4'", View.class);
    target.viewDivider5 = Utils.findRequiredViewAsType(source, R.id.view_divider5, "field 'viewDivider5'", View.class);
    target.viewDivider6 = Utils.findRequiredViewAsType(source, R.id.view_divider6, "field 'viewDivider6'", View.class);
    target.viewDivider7 = Utils.findRequiredViewAsType(source, R.id.view_divider7, "field 'viewDivider7'", View.class);
    // The text labels must be TextView or a subclass of it.
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.tvBuildingTaskIntroduct = Utils.findRequiredViewAsType(source, R.id.tv_building_task_introduct, "field 'tvBuildingTaskIntroduct'", TextView.class);
    target.tvTakeBuildingPhoto = Utils.findRequiredViewAsType(source, R.id.tv_take_building_photo, "field 'tvTakeBuildingPhoto'", TextView.class);
    target.tvAddNewbuilding = Utils.findRequiredViewAsType(source, R.id.tv_add_newbuilding, "field 'tvAddNewbuilding'", TextView.class);
    target.tvTabCellgatePosition = Utils.findRequiredViewAsType(source, R.id.tv_tab_cellgate_position, "field 'tvTabCellgatePosition'", TextView.class);
    target.tvTakeCellgatePhoto = Utils.findRequiredViewAsType(source, R.id.tv_take_cellgate_photo, "field 'tvTakeCellgatePhoto'", TextView.class);
    target.tvTakeCellgateVideo = Utils.findRequiredViewAsType(source, R.id.tv_take_cellgate_video, "field 'tvTakeCellgateVideo'", TextView.class);
    target.tvFillinCellgateAttr = Utils.findRequiredViewAsType(source, R.id.tv_fillin_cellgate_attr, "field 'tvFillinCellgateAttr'", TextView.class);
    target.tvAddNewcellgate = Utils.findRequiredViewAsType(source, R.id.tv_add_newcellgate, "field 'tvAddNewcellgate'", TextView.class);
    // Binding order does not matter; each lookup stands alone.
    target.viewDivider8 = Utils.findRequiredViewAsType(source, R.id.view_divider8, "field 'viewDivider8'", View.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied and cleared before anything else, so a second unbind sees null and
    // throws instead of nulling fields twice.
    GuideSwitchDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 27 fields set in the constructor are cleared here, so the fragment keeps no references
    // to views of a destroyed layout.
    target.ivClose = null;
    target.sbBuildingTaskIntroduct = null;
    target.sbAddNewbuilding = null;
    target.sbTabCellgatePosition = null;
    target.sbFillinCellgateAttr = null;
    target.sbAddNewcellgate = null;
    target.sbTakeCellgatePhoto = null;
    target.sbTakeCellgateVideo = null;
    target.sbAll = null;
    target.sbTakeBuildingPhoto = null;
    target.viewDivider1 = null;
    target.viewDivider2 = null;
    target.viewDivider3 = null;
    target.viewDivider4 = null;
    target.viewDivider5 = null;
    target.viewDivider6 = null;
    target.viewDivider7 = null;
    target.tvAll = null;
    target.tvBuildingTaskIntroduct = null;
    target.tvTakeBuildingPhoto = null;
    target.tvAddNewbuilding = null;
    target.tvTabCellgatePosition = null;
    target.tvTakeCellgatePhoto = null;
    target.tvTakeCellgateVideo = null;
    target.tvFillinCellgateAttr = null;
    target.tvAddNewcellgate = null;
    target.viewDivider8 = null;

    // Removing the listener breaks the link from the close view back to the target through the
    // anonymous listener.
    clickableView.setOnClickListener(null);
    clickableView = null;
  }
}
