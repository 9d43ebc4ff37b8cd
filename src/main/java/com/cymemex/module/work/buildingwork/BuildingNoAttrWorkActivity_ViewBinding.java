/*
 * Binds the activity's view fields to views found by resource id, and routes clicks on many of
 * them to the activity's single onViewClicked(View) handler. The constructor resolves every id
 * under one root view and casts each view to the field's declared type, so a missing id or a wrong
 * widget class fails at bind time rather than later as a null. Clickable views are also kept in
 * this binding's own fields, so unbind() can still detach each listener after it has cleared the
 * activity's fields. Binding happens once, in the constructor, and unbind() may run only once
 * after that.
 */
package com.cymemex.module.work.buildingwork;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

import com.amap.api.maps.MapView;
import com.zenlenix.widget.DrawableTextView;
import com.cymemex.R;

public class BuildingNoAttrWorkActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set by the constructor and cleared by unbind(), whose null check on
   * it rejects a second unbind() call.
   */
  private BuildingNoAttrWorkActivity target;

  /**
   * Each View field below holds one clickable view from the constructor, apart from the activity's
   * own field, so unbind() can remove its listener after the activity's field has already been set
   * to null.
   */
  private View ivOperateView;

  private View tvNameBuildingView;

  private View tvHasBuildingView;

  private View tvStepOneView;

  private View tvStepTwoView;

  private View tvNoBuildingNameView;

  private View rbtnMarkerCellgateView;

  private View rbtnSaveView;

  private View ivAddCellgateMoreView;

  private View ivLocationMapView;

  private View ivDeleteAddtaskView;

  private View tvChangeBuildingCoordinateView;

  private View ivChangeStatelliteMapView;

  private View ivErrorsTaskView;

  private View tvEnsureLocationView;

  private View ivSwitchGuideView;

  private View ivClickPullUpView;

  private View ivClickPullDowmView;

  private View tvStepThireView;

  /**
   * Searches from the window's decor view, so ids are looked up across the whole window; the
   * activity's content view must already be set, or the first required lookup throws.
   */
  @UiThread
  public BuildingNoAttrWorkActivity_ViewBinding(BuildingNoAttrWorkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Statements run in order, and any required view that is absent or of the wrong class throws
   * IllegalStateException, leaving the fields after it unassigned.
   */
  @UiThread
  public BuildingNoAttrWorkActivity_ViewBinding(final BuildingNoAttrWorkActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view, carrying the found view from findRequiredView through
    // castView, into this binding's field and onto setOnClickListener.
    View view;
    // findRequiredViewAsType looks up and casts in one call; the quoted description is used only
    // in the exception message when the id is missing or the type does not match.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // For a clickable view the untyped lookup comes first, so the same View object can be cast
    // into the activity field, kept here and given the listener; the description names both the
    // field and the handler for the error message.
    view = Utils.findRequiredView(source, R.id.iv_operate, "field 'ivOperate' and method 'onViewClicked'");
    target.ivOperate = Utils.castView(view, R.id.iv_operate, "field 'ivOperate'", ImageView.class);
    ivOperateView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread re-enables
    // clicks, and that gate is shared by every such listener, so a fast double tap on this or any
    // other bound view reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every clickable view calls this same method with the clicked view as its argument, so
        // onViewClicked must tell the cases apart itself, for example by the view's id.
        target.onViewClicked(clickedView);
      }
    });
    target.llSlideParent = Utils.findRequiredViewAsType(source, R.id.ll_slide_parent, "field 'llSlideParent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_name_building, "field 'tvNameBuilding' and method 'onViewClicked'");
    target.tvNameBuilding = Utils.castView(view, R.id.tv_name_building, "field 'tvNameBuilding'", TextView.class);
    tvNameBuildingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvAddressBuilding = Utils.findRequiredViewAsType(source, R.id.tv_address_building, "field 'tvAddressBuilding'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_has_building, "field 'tvHasBuilding' and method 'onViewClicked'");
    // Cast to DrawableTextView, so the layout must declare that widget class, or a subclass of it,
    // for this id; a plain TextView there fails the cast.
    target.tvHasBuilding = Utils.castView(view, R.id.tv_has_building, "field 'tvHasBuilding'", DrawableTextView.class);
    tvHasBuildingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_step_one, "field 'tvStepOne' and method 'onViewClicked'");
    target.tvStepOne = Utils.castView(view, R.id.tv_step_one, "field 'tvStepOne'", DrawableTextView.class);
    tvStepOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // rltyStepOne is filled from R.id.llty_step_one, so renaming either the field or the id means
    // checking the other; the view must be a RelativeLayout.
    target.rltyStepOne = Utils.findRequiredViewAsType(source, R.id.llty_step_one, "field 'rltyStepOne'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_step_two, "field 'tvStepTwo' and method 'onViewClicked'");
    target.tvStepTwo = Utils.castView(view, R.id.tv_step_two, "field 'tvStepTwo'", DrawableTextView.class);
    tvStepTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvStepTwoGuide = Utils.findRequiredViewAsType(source, R.id.tv_step_two_guide, "field 'tvStepTwoGuide'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_no_building_name, "field 'tvNoBuildingName' and method 'onViewClicked'");
    target.tvNoBuildingName = Utils.castView(view, R.id.tv_no_building_name, "field 'tvNoBuildingName'", DrawableTextView.class);
    tvNoBuildingNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbtn_marker_cellgate, "field 'rbtnMarkerCellgate' and method 'onViewClicked'");
    target.rbtnMarkerCellgate = Utils.castView(view, R.id.rbtn_marker_cellgate, "field 'rbtnMarkerCellgate'", Button.class);
    rbtnMarkerCellgateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbtn_save, "field 'rbtnSave' and method 'onViewClicked'");
    target.rbtnSave = Utils.castView(view, R.id.rbtn_save, "field 'rbtnSave'", Button.class);
    rbtnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_cellgate_more, "field 'ivAddCellgateMore' and method 'onViewClicked'");
    target.ivAddCellgateMore = Utils.castView(view, R.id.iv_add_cellgate_more, "field 'ivAddCellgateMore'", ImageView.class);
    ivAddCellgateMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rltyClick = Utils.findRequiredViewAsType(source, R.id.rlty_click, "field 'rltyClick'", RelativeLayout.class);
    // Bound with no cast, so the divider can be any kind of View and the field exposes only View
    // methods.
    target.viewDividerList = Utils.findRequiredView(source, R.id.view_divider_list, "field 'viewDividerList'");
    target.rltyShowDetailList = Utils.findRequiredViewAsType(source, R.id.rlty_show_detail_list, "field 'rltyShowDetailList'", RelativeLayout.class);
    target.viewDividerBuilding = Utils.findRequiredView(source, R.id.view_divider_building, "field 'viewDividerBuilding'");
    target.rltyShowPrompt = Utils.findRequiredViewAsType(source, R.id.rlty_show_prompt, "field 'rltyShowPrompt'", RelativeLayout.class);
    target.llAddBuilding = Utils.findRequiredViewAsType(source, R.id.ll_add_building, "field 'llAddBuilding'", LinearLayout.class);
    target.llAddCellgate = Utils.findRequiredViewAsType(source, R.id.ll_add_cellgate, "field 'llAddCellgate'", LinearLayout.class);
    // The AMap MapView is only looked up and type-checked here; the binding makes no other calls
    // on it.
    target.mapBuildingwork = Utils.findRequiredViewAsType(source, R.id.map_buildingwork, "field 'mapBuildingwork'", MapView.class);
    target.ivAddCellgate = Utils.findRequiredViewAsType(source, R.id.iv_add_cellgate, "field 'ivAddCellgate'", ImageView.class);
    target.ivAddBuilding = Utils.findRequiredViewAsType(source, R.id.iv_add_building, "field 'ivAddBuilding'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_location_map, "field 'ivLocationMap' and method 'onViewClicked'");
    target.ivLocationMap = Utils.castView(view, R.id.iv_location_map, "field 'ivLocationMap'", ImageView.class);
    ivLocationMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_addtask, "field 'ivDeleteAddtask' and method 'onViewClicked'");
    target.ivDeleteAddtask = Utils.castView(view, R.id.iv_delete_addtask, "field 'ivDeleteAddtask'", ImageView.class);
    ivDeleteAddtaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Like the other dividers, it is bound untyped and has no listener, so unbind() touches it
    // only through the activity field.
    target.viewDividerBuildingTwo = Utils.findRequiredView(source, R.id.view_divider_building_two, "field 'viewDividerBuildingTwo'");
    view = Utils.findRequiredView(source, R.id.tv_change_building_coordinate, "field 'tvChangeBuildingCoordinate' and method 'onViewClicked'");
    target.tvChangeBuildingCoordinate = Utils.castView(view, R.id.tv_change_building_coordinate, "field 'tvChangeBuildingCoordinate'", TextView.class);
    tvChangeBuildingCoordinateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Both lists are only found and typed as RecyclerView here; the binding sets no adapter or
    // layout manager on them.
    target.rlvAddCellgate = Utils.findRequiredViewAsType(source, R.id.rlv_add_cellgate, "field 'rlvAddCellgate'", RecyclerView.class);
    target.rlvAddBuilding = Utils.findRequiredViewAsType(source, R.id.rlv_add_building, "field 'rlvAddBuilding'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_change_statellite_map, "field 'ivChangeStatelliteMap' and method 'onViewClicked'");
    target.ivChangeStatelliteMap = Utils.castView(view, R.id.iv_change_statellite_map, "field 'ivChangeStatelliteMap'", ImageView.class);
    ivChangeStatelliteMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_errors_task, "field 'ivErrorsTask' and method 'onViewClicked'");
    target.ivErrorsTask = Utils.castView(view, R.id.iv_errors_task, "field 'ivErrorsTask'", ImageView.class);
    ivErrorsTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The location and GPS display views get no listener, so unbind() clears them only through the
    // activity's fields.
    target.tvLocationDetail = Utils.findRequiredViewAsType(source, R.id.tv_location_detail, "field 'tvLocationDetail'", TextView.class);
    target.tvAccuracyDetail = Utils.findRequiredViewAsType(source, R.id.tv_accuracy_detail, "field 'tvAccuracyDetail'", TextView.class);
    target.ivGpsStatus = Utils.findRequiredViewAsType(source, R.id.iv_gps_status, "field 'ivGpsStatus'", ImageView.class);
    target.tvGpsLog = Utils.findRequiredViewAsType(source, R.id.tv_gps_log, "field 'tvGpsLog'", TextView.class);
    target.rltyShowLocationData = Utils.findRequiredViewAsType(source, R.id.rlty_show_location_data, "field 'rltyShowLocationData'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_ensure_location, "field 'tvEnsureLocation' and method 'onViewClicked'");
    target.tvEnsureLocation = Utils.castView(view, R.id.tv_ensure_location, "field 'tvEnsureLocation'", TextView.class);
    tvEnsureLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTilte1 = Utils.findRequiredViewAsType(source, R.id.tv_tilte_1, "field 'tvTilte1'", TextView.class);
    target.tvTilte2 = Utils.findRequiredViewAsType(source, R.id.tv_tilte_2, "field 'tvTilte2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_switch_guide, "field 'ivSwitchGuide' and method 'onViewClicked'");
    target.ivSwitchGuide = Utils.castView(view, R.id.iv_switch_guide, "field 'ivSwitchGuide'", ImageView.class);
    ivSwitchGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivSwitchGuideTilte = Utils.findRequiredViewAsType(source, R.id.iv_switch_guide_tilte, "field 'ivSwitchGuideTilte'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_click_pull_up, "field 'ivClickPullUp' and method 'onViewClicked'");
    target.ivClickPullUp = Utils.castView(view, R.id.iv_click_pull_up, "field 'ivClickPullUp'", ImageView.class);
    ivClickPullUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_click_pull_dowm, "field 'ivClickPullDowm' and method 'onViewClicked'");
    target.ivClickPullDowm = Utils.castView(view, R.id.iv_click_pull_dowm, "field 'ivClickPullDowm'", ImageView.class);
    ivClickPullDowmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvGpsStatus = Utils.findRequiredViewAsType(source, R.id.tv_gps_status, "field 'tvGpsStatus'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.tvNotPassReason = Utils.findRequiredViewAsType(source, R.id.tv_not_pass_reason, "field 'tvNotPassReason'", TextView.class);
    // tvStepThire, like tvStepOne and tvStepTwo, is a clickable DrawableTextView and goes through
    // the same debounced handler.
    view = Utils.findRequiredView(source, R.id.tv_step_thire, "field 'tvStepThire' and method 'onViewClicked'");
    target.tvStepThire = Utils.castView(view, R.id.tv_step_thire, "field 'tvStepThire'", DrawableTextView.class);
    tvStepThireView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rlvAddDoorNum = Utils.findRequiredViewAsType(source, R.id.rlv_add_door_num, "field 'rlvAddDoorNum'", RecyclerView.class);
    // The cast target is EditText, so the layout must provide an editable view for tv_remark.
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling this.target before any other work means a second
    // unbind() call finds null and throws instead of clearing twice.
    BuildingNoAttrWorkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every activity field keeps the activity from reaching views of the released
    // hierarchy; any later use of these fields in the activity gets a NullPointerException.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivOperate = null;
    target.llSlideParent = null;
    target.tvNameBuilding = null;
    target.tvAddressBuilding = null;
    target.tvHasBuilding = null;
    target.tvStepOne = null;
    target.rltyStepOne = null;
    target.tvStepTwo = null;
    target.tvStepTwoGuide = null;
    target.tvNoBuildingName = null;
    target.rbtnMarkerCellgate = null;
    target.rbtnSave = null;
    target.ivAddCellgateMore = null;
    target.rltyClick = null;
    target.viewDividerList = null;
    target.rltyShowDetailList = null;
    target.viewDividerBuilding = null;
    target.rltyShowPrompt = null;
    target.llAddBuilding = null;
    target.llAddCellgate = null;
    target.mapBuildingwork = null;
    target.ivAddCellgate = null;
    target.ivAddBuilding = null;
    target.ivLocationMap = null;
    target.ivDeleteAddtask = null;
    target.viewDividerBuildingTwo = null;
    target.tvChangeBuildingCoordinate = null;
    target.rlvAddCellgate = null;
    target.rlvAddBuilding = null;
    target.ivChangeStatelliteMap = null;
    target.ivErrorsTask = null;
    target.tvLocationDetail = null;
    target.tvAccuracyDetail = null;
    target.ivGpsStatus = null;
    target.tvGpsLog = null;
    target.rltyShowLocationData = null;
    target.tvEnsureLocation = null;
    target.tvTilte1 = null;
    target.tvTilte2 = null;
    target.ivSwitchGuide = null;
    target.ivSwitchGuideTilte = null;
    target.ivClickPullUp = null;
    target.ivClickPullDowm = null;
    target.tvGpsStatus = null;
    target.rlTop = null;
    target.tvNotPassReason = null;
    target.tvStepThire = null;
    target.rlvAddDoorNum = null;
    target.tvRemark = null;

    // Listeners are detached through this binding's own references because the activity's fields
    // were cleared above; each anonymous listener holds the activity, so leaving it set would keep
    // the activity reachable for as long as the view is.
    ivOperateView.setOnClickListener(null);
    ivOperateView = null;
    tvNameBuildingView.setOnClickListener(null);
    tvNameBuildingView = null;
    tvHasBuildingView.setOnClickListener(null);
    tvHasBuildingView = null;
    tvStepOneView.setOnClickListener(null);
    tvStepOneView = null;
    tvStepTwoView.setOnClickListener(null);
    tvStepTwoView = null;
    tvNoBuildingNameView.setOnClickListener(null);
    tvNoBuildingNameView = null;
    rbtnMarkerCellgateView.setOnClickListener(null);
    rbtnMarkerCellgateView = null;
    rbtnSaveView.setOnClickListener(null);
    rbtnSaveView = null;
    ivAddCellgateMoreView.setOnClickListener(null);
    ivAddCellgateMoreView = null;
    ivLocationMapView.setOnClickListener(null);
    ivLocationMapView = null;
    ivDeleteAddtaskView.setOnClickListener(null);
    ivDeleteAddtaskView = null;
    tvChangeBuildingCoordinateView.setOnClickListener(null);
    tvChangeBuildingCoordinateView = null;
    ivChangeStatelliteMapView.setOnClickListener(null);
    ivChangeStatelliteMapView = null;
    ivErrorsTaskView.setOnClickListener(null);
    ivErrorsTaskView = null;
    tvEnsureLocationView.setOnClickListener(null);
    tvEnsureLocationView = null;
    ivSwitchGuideView.setOnClickListener(null);
    ivSwitchGuideView = null;
    ivClickPullUpView.setOnClickListener(null);
    ivClickPullUpView = null;
    ivClickPullDowmView.setOnClickListener(null);
    ivClickPullDowmView = null;
    // Any clickable binding added later needs its own field, a listener removal and a null
    // assignment here, or its listener stays attached after unbind().
    tvStepThireView.setOnClickListener(null);
    tvStepThireView = null;
  }
}
