/*
 * Connects CellgateAdditiveAttributeDialogFragment to its layout. The constructor finds each
 * required view by id, stores it in the matching fragment field, and attaches a debouncing click
 * listener to btnSure, the close icon and seven DrawableTextView options, all sent to the
 * fragment's single onViewClicked. The text inputs, labels, containers and divider are only
 * stored, with no listener. unbind reverses this once: it nulls every field it set on the
 * fragment, then removes the nine listeners through its own saved references. Lookups run in a
 * fixed order, and the first missing or mistyped view throws, which stops the constructor.
 */
package com.cymemex.module.work.buildingwork.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlenix.widget.DrawableTextView;
import com.cymemex.R;

public class CellgateAdditiveAttributeDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. Null means this binding was already released.
   */
  private CellgateAdditiveAttributeDialogFragment target;

  /**
   * One saved reference per clickable view, nine in all, so their listeners can still be removed
   * after the fragment's fields are nulled.
   */
  private View sureView;
  private View closeView;
  private View hasDoorView;
  private View noDoorView;
  private View passengerLiftView;
  private View noLiftView;
  private View cargoLiftView;
  private View canEnterView;
  private View notEnterView;

  /**
   * There are no optional lookups, so the view passed in must contain every id listed here. A
   * layout lacking any one of them, for example llty_lift_total, fails while binding.
   */
  @UiThread
  public CellgateAdditiveAttributeDialogFragment_ViewBinding(
      final CellgateAdditiveAttributeDialogFragment target, View source) {
    this.target = target;

    // etFloorHeight, tvFloorHeight and lltyFloorHeight are stored only, with no click handling.
    target.etFloorHeight = Utils.findRequiredViewAsType(source, R.id.et_floor_height, "field 'etFloorHeight'", EditText.class);
    target.tvFloorHeight = Utils.findRequiredViewAsType(source, R.id.tv_floor_height, "field 'tvFloorHeight'", TextView.class);
    target.lltyFloorHeight = Utils.findRequiredViewAsType(source, R.id.llty_floor_height, "field 'lltyFloorHeight'", LinearLayout.class);
    View view;
    // btnSure is found first and then cast, so an error message names both the field and
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'"
    );
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    sureView = view;
    // Clicks on btnSure go to the same onViewClicked as every other clickable view, and the
    // fragment tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etRemarkInfo = Utils.findRequiredViewAsType(source, R.id.et_remark_info, "field 'etRemarkInfo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'"
    );
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etCellgateName = Utils.findRequiredViewAsType(source, R.id.et_cellgate_name, "field 'etCellgateName'", EditText.class);
    // dtvHasDoor and dtvNoDoor are cast to DrawableTextView, so the cast throws if the layout
    // declares another view class for either id.
    view = Utils.findRequiredView(source, R.id.dtv_has_door, "field 'dtvHasDoor' and method 'onViewClicked'"
    );
    target.dtvHasDoor = Utils.castView(view, R.id.dtv_has_door, "field 'dtvHasDoor'", DrawableTextView.class);
    hasDoorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.dtv_no_door, "field 'dtvNoDoor' and method 'onViewClicked'"
    );
    target.dtvNoDoor = Utils.castView(view, R.id.dtv_no_door, "field 'dtvNoDoor'", DrawableTextView.class);
    noDoorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.lltyLadderRatio = Utils.findRequiredViewAsType(source, R.id.llty_ladder_ratio, "field 'lltyLadderRatio'", LinearLayout.class);
    target.tvHelpTextTitle = Utils.findRequiredViewAsType(source, R.id.tv_help_text_title, "field 'tvHelpTextTitle'", TextView.class);
    // dtvPassengerLift, dtvNoLift and, further down, dtvCargoLift all share the onViewClicked
    // path.
    view = Utils.findRequiredView(source, R.id.dtv_passenger_lift, "field 'dtvPassengerLift' and method 'onViewClicked'"
    );
    target.dtvPassengerLift = Utils.castView(view, R.id.dtv_passenger_lift, "field 'dtvPassengerLift'", DrawableTextView.class);
    passengerLiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.dtv_no_lift, "field 'dtvNoLift' and method 'onViewClicked'"
    );
    target.dtvNoLift = Utils.castView(view, R.id.dtv_no_lift, "field 'dtvNoLift'", DrawableTextView.class);
    noLiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The lookups from here to tvTitle, and the four containers and labels after it, only fill
    // fields and attach nothing.
    target.etLift = Utils.findRequiredViewAsType(source, R.id.et_lift, "field 'etLift'", EditText.class);
    target.etHousehole = Utils.findRequiredViewAsType(source, R.id.et_househole, "field 'etHousehole'", EditText.class);
    // viewDivider is kept as a plain View, so no cast is applied.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.tvCellgateNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_cellgate_name_title, "field 'tvCellgateNameTitle'", TextView.class);
    target.tvDoorTitle = Utils.findRequiredViewAsType(source, R.id.tv_door_title, "field 'tvDoorTitle'", TextView.class);
    target.tvLiftTitle = Utils.findRequiredViewAsType(source, R.id.tv_lift_title, "field 'tvLiftTitle'", TextView.class);
    target.tvTitleFloorHeight = Utils.findRequiredViewAsType(source, R.id.tv_title_floor_height, "field 'tvTitleFloorHeight'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvTotalDoor = Utils.findRequiredViewAsType(source, R.id.tv_total_door, "field 'tvTotalDoor'", TextView.class);
    target.tvHousehole = Utils.findRequiredViewAsType(source, R.id.tv_househole, "field 'tvHousehole'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lltyEntranceGuard = Utils.findRequiredViewAsType(source, R.id.llty_entrance_guard, "field 'lltyEntranceGuard'", LinearLayout.class);
    target.tvLiftTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_lift_title1, "field 'tvLiftTitle1'", TextView.class);
    target.tvLiftTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_lift_title2, "field 'tvLiftTitle2'", TextView.class);
    target.lltyLiftNum = Utils.findRequiredViewAsType(source, R.id.llty_lift_num, "field 'lltyLiftNum'", LinearLayout.class);
    // dtvCargoLift is bound after all the label and container lookups above, so its listener is
    // attached only if every one of those required views was found.
    view = Utils.findRequiredView(source, R.id.dtv_cargo_lift, "field 'dtvCargoLift' and method 'onViewClicked'"
    );
    target.dtvCargoLift = Utils.castView(view, R.id.dtv_cargo_lift, "field 'dtvCargoLift'", DrawableTextView.class);
    cargoLiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // dtvCanEnter and dtvNotEnter are the last two of the nine clickable views.
    view = Utils.findRequiredView(source, R.id.dtv_can_enter, "field 'dtvCanEnter' and method 'onViewClicked'"
    );
    target.dtvCanEnter = Utils.castView(view, R.id.dtv_can_enter, "field 'dtvCanEnter'", DrawableTextView.class);
    canEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.dtv_not_enter, "field 'dtvNotEnter' and method 'onViewClicked'"
    );
    target.dtvNotEnter = Utils.castView(view, R.id.dtv_not_enter, "field 'dtvNotEnter'", DrawableTextView.class);
    notEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These are the last two lookups, and the last two fields nulled in unbind.
    target.lltyLiftEnter = Utils.findRequiredViewAsType(source, R.id.llty_lift_enter, "field 'lltyLiftEnter'", LinearLayout.class);
    target.lltyLiftTotal = Utils.findRequiredViewAsType(source, R.id.llty_lift_total, "field 'lltyLiftTotal'", LinearLayout.class);
  }

  /**
   * Runs at most once: a repeat call throws IllegalStateException because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    CellgateAdditiveAttributeDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all 33 view fields set in the constructor, in the same order they were assigned.
    target.etFloorHeight = null;
    target.tvFloorHeight = null;
    target.lltyFloorHeight = null;
    target.btnSure = null;
    target.etRemarkInfo = null;
    target.ivClose = null;
    target.etCellgateName = null;
    target.dtvHasDoor = null;
    target.dtvNoDoor = null;
    target.lltyLadderRatio = null;
    target.tvHelpTextTitle = null;
    target.dtvPassengerLift = null;
    target.dtvNoLift = null;
    target.etLift = null;
    target.etHousehole = null;
    target.viewDivider = null;
    target.tvCellgateNameTitle = null;
    target.tvDoorTitle = null;
    target.tvLiftTitle = null;
    target.tvTitleFloorHeight = null;
    target.tvTotal = null;
    target.tvTotalDoor = null;
    target.tvHousehole = null;
    target.tvTitle = null;
    target.lltyEntranceGuard = null;
    target.tvLiftTitle1 = null;
    target.tvLiftTitle2 = null;
    target.lltyLiftNum = null;
    target.dtvCargoLift = null;
    target.dtvCanEnter = null;
    target.dtvNotEnter = null;
    target.lltyLiftEnter = null;
    target.lltyLiftTotal = null;

    // Listeners are removed through the saved references, because the fragment's fields are
    // already null at this point. Each view is detached and then dropped.
    sureView.setOnClickListener(null);
    sureView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    hasDoorView.setOnClickListener(null);
    hasDoorView = null;
    noDoorView.setOnClickListener(null);
    noDoorView = null;
    passengerLiftView.setOnClickListener(null);
    passengerLiftView = null;
    noLiftView.setOnClickListener(null);
    noLiftView = null;
    cargoLiftView.setOnClickListener(null);
    cargoLiftView = null;
    canEnterView.setOnClickListener(null);
    canEnterView = null;
    notEnterView.setOnClickListener(null);
    notEnterView = null;
  }
}
