/*
 * Connects the views of BuildingWorkActivity's layout to the activity's fields and sends taps on
 * 19 of them to the activity's single onViewClicked(View) method. The constructor works through
 * the layout one id at a time. It finds each view under the given root, casts it to the field's
 * declared type and stores it on the activity. For each clickable view it also adds a debouncing
 * listener and keeps its own reference to that view. unbind() reverses this: it nulls every
 * activity field and removes each stored listener. It may run only once per binding. The
 * constructor must run after the layout is in place, because every lookup is required.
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

public class BuildingWorkActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the binding is live; unbind() uses a null here as its signal that bindings were
   * already cleared, so it must stay the first thing set and the first thing cleared.
   */
  private BuildingWorkActivity target;

  /**
   * This and the other private View fields down to tvStepThireView are kept only so unbind() can
   * remove the click listeners; the activity's own fields are cleared separately and cannot be
   * relied on for that.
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

  /**
   * Unlike the other clickable views, tv_step_thire has no matching field on the activity, so this
   * reference is the binding's only handle for removing its listener later.
   */
  private View tvStepThireView;

  /**
   * Uses the window's decor view as the root, so each id is searched across the whole window; the
   * activity's content view must already be set, or the first required lookup fails.
   */
  @UiThread
  public BuildingWorkActivity_ViewBinding(BuildingWorkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuildingWorkActivity_ViewBinding(final BuildingWorkActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view; target is final so the anonymous listeners
    // can capture it.
    View view;
    // Views that need only a field use the combined find-and-cast call; the quoted description
    // names the field in the error raised when the id is absent or of the wrong type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Clickable views split lookup and cast so the raw View can be kept for unbind(); the
    // description mentions both the field and the method so a failure points at either.
    view = Utils.findRequiredView(source, R.id.iv_operate, "field 'ivOperate' and method 'onViewClicked'");
    target.ivOperate = Utils.castView(view, R.id.iv_operate, "field 'ivOperate'", ImageView.class);
    ivOperateView = view;
    // Every clickable view gets a listener like this one, and all of them call the same
    // onViewClicked(v), so the activity has to tell the sources apart by v's id. The debouncing
    // base class drops a repeat tap that arrives before the previous one is released.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llSlideParent = Utils.findRequiredViewAsType(source, R.id.ll_slide_parent, "field 'llSlideParent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_name_building, "field 'tvNameBuilding' and method 'onViewClicked'");
    target.tvNameBuilding = Utils.castView(view, R.id.tv_name_building, "field 'tvNameBuilding'", TextView.class);
    tvNameBuildingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAddressBuilding = Utils.findRequiredViewAsType(source, R.id.tv_address_building, "field 'tvAddressBuilding'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_has_building, "field 'tvHasBuilding' and method 'onViewClicked'");
    // Casts to DrawableTextView, so the layout must declare that class (or a subclass) at this id;
    // a plain TextView there would fail the cast.
    target.tvHasBuilding = Utils.castView(view, R.id.tv_has_building, "field 'tvHasBuilding'", DrawableTextView.class);
    tvHasBuildingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_step_one, "field 'tvStepOne' and method 'onViewClicked'");
    target.tvStepOne = Utils.castView(view, R.id.tv_step_one, "field 'tvStepOne'", DrawableTextView.class);
    tvStepOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The cast type, not the field name or id prefix, decides what the layout must hold: here the
    // element at llty_step_one has to be a RelativeLayout.
    target.rltyStepOne = Utils.findRequiredViewAsType(source, R.id.llty_step_one, "field 'rltyStepOne'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_step_two, "field 'tvStepTwo' and method 'onViewClicked'");
    target.tvStepTwo = Utils.castView(view, R.id.tv_step_two, "field 'tvStepTwo'", DrawableTextView.class);
    tvStepTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvStepTwoGuide = Utils.findRequiredViewAsType(source, R.id.tv_step_two_guide, "field 'tvStepTwoGuide'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_no_building_name, "field 'tvNoBuildingName' and method 'onViewClicked'");
    target.tvNoBuildingName = Utils.castView(view, R.id.tv_no_building_name, "field 'tvNoBuildingName'", DrawableTextView.class);
    tvNoBuildingNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbtn_marker_cellgate, "field 'rbtnMarkerCellgate' and method 'onViewClicked'");
    target.rbtnMarkerCellgate = Utils.castView(view, R.id.rbtn_marker_cellgate, "field 'rbtnMarkerCellgate'", Button.class);
    rbtnMarkerCellgateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbtn_save, "field 'rbtnSave' and method 'onViewClicked'");
    target.rbtnSave = Utils.castView(view, R.id.rbtn_save, "field 'rbtnSave'", Button.class);
    rbtnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_cellgate_more, "field 'ivAddCellgateMore' and method 'onViewClicked'");
    target.ivAddCellgateMore = Utils.castView(view, R.id.iv_add_cellgate_more, "field 'ivAddCellgateMore'", ImageView.class);
    ivAddCellgateMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rltyClick = Utils.findRequiredViewAsType(source, R.id.rlty_click, "field 'rltyClick'", RelativeLayout.class);
    // Bound without a type, so the field is a plain View and any element at this id is accepted.
    target.viewDividerList = Utils.findRequiredView(source, R.id.view_divider_list, "field 'viewDividerList'");
    target.rltyShowDetailList = Utils.findRequiredViewAsType(source, R.id.rlty_show_detail_list, "field 'rltyShowDetailList'", RelativeLayout.class);
    target.viewDividerBuilding = Utils.findRequiredView(source, R.id.view_divider_building, "field 'viewDividerBuilding'");
    target.rltyShowPrompt = Utils.findRequiredViewAsType(source, R.id.rlty_show_prompt, "field 'rltyShowPrompt'", RelativeLayout.class);
    target.llAddBuilding = Utils.findRequiredViewAsType(source, R.id.ll_add_building, "field 'llAddBuilding'", LinearLayout.class);
    target.llAddCellgate = Utils.findRequiredViewAsType(source, R.id.ll_add_cellgate, "field 'llAddCellgate'", LinearLayout.class);
    // Only the reference is stored; nothing in the binding creates, resumes or destroys the map
    // view.
    target.mapBuildingwork = Utils.findRequiredViewAsType(source, R.id.map_buildingwork, "field 'mapBuildingwork'", MapView.class);
    target.ivAddCellgate = Utils.findRequiredViewAsType(source, R.id.iv_add_cellgate, "field 'ivAddCellgate'", ImageView.class);
    target.ivAddBuilding = Utils.findRequiredViewAsType(source, R.id.iv_add_building, "field 'ivAddBuilding'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_location_map, "field 'ivLocationMap' and method 'onViewClicked'");
    target.ivLocationMap = Utils.castView(view, R.id.iv_location_map, "field 'ivLocationMap'", ImageView.class);
    ivLocationMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_addtask, "field 'ivDeleteAddtask' and method 'onViewClicked'");
    target.ivDeleteAddtask = Utils.castView(view, R.id.iv_delete_addtask, "field 'ivDeleteAddtask'", ImageView.class);
    ivDeleteAddtaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewDividerBuildingTwo = Utils.findRequiredView(source, R.id.view_divider_building_two, "field 'viewDividerBuildingTwo'");
    view = Utils.findRequiredView(source, R.id.tv_change_building_coordinate, "field 'tvChangeBuildingCoordinate' and method 'onViewClicked'");
    target.tvChangeBuildingCoordinate = Utils.castView(view, R.id.tv_change_building_coordinate, "field 'tvChangeBuildingCoordinate'", TextView.class);
    tvChangeBuildingCoordinateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both lists are bound only as RecyclerView references; adapters and layout managers are not
    // set here.
    target.rlvAddCellgate = Utils.findRequiredViewAsType(source, R.id.rlv_add_cellgate, "field 'rlvAddCellgate'", RecyclerView.class);
    target.rlvAddBuilding = Utils.findRequiredViewAsType(source, R.id.rlv_add_building, "field 'rlvAddBuilding'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_change_statellite_map, "field 'ivChangeStatelliteMap' and method 'onViewClicked'");
    target.ivChangeStatelliteMap = Utils.castView(view, R.id.iv_change_statellite_map, "field 'ivChangeStatelliteMap'", ImageView.class);
    ivChangeStatelliteMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_errors_task, "field 'ivErrorsTask' and method 'onViewClicked'");
    target.ivErrorsTask = Utils.castView(view, R.id.iv_errors_task, "field 'ivErrorsTask'", ImageView.class);
    ivErrorsTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTilte1 = Utils.findRequiredViewAsType(source, R.id.tv_tilte_1, "field 'tvTilte1'", TextView.class);
    target.tvTilte2 = Utils.findRequiredViewAsType(source, R.id.tv_tilte_2, "field 'tvTilte2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_switch_guide, "field 'ivSwitchGuide' and method 'onViewClicked'");
    target.ivSwitchGuide = Utils.castView(view, R.id.iv_switch_guide, "field 'ivSwitchGuide'", ImageView.class);
    ivSwitchGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivSwitchGuideTilte = Utils.findRequiredViewAsType(source, R.id.iv_switch_guide_tilte, "field 'ivSwitchGuideTilte'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_click_pull_up, "field 'ivClickPullUp' and method 'onViewClicked'");
    target.ivClickPullUp = Utils.castView(view, R.id.iv_click_pull_up, "field 'ivClickPullUp'", ImageView.class);
    ivClickPullUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_click_pull_dowm, "field 'ivClickPullDowm' and method 'onViewClicked'");
    target.ivClickPullDowm = Utils.castView(view, R.id.iv_click_pull_dowm, "field 'ivClickPullDowm'", ImageView.class);
    ivClickPullDowmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvGpsStatus = Utils.findRequiredViewAsType(source, R.id.tv_gps_status, "field 'tvGpsStatus'", TextView.class);
    // Despite its prefix, this field is cast to EditText, so the layout element must be editable
    // text.
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", EditText.class);
    // The description names only the method because no activity field receives this view; it is
    // still a required lookup, and the constructor fails if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_step_thire, "method 'onViewClicked'");
    tvStepThireView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Subclasses that override unbind() must call this implementation, or the fields and listeners
   * below stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    BuildingWorkActivity target = this.target;
    // A second call, or a call after clearing, throws rather than silently doing nothing; the
    // local copy lets the method keep working after the field is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the binding's reference first means any repeat call fails fast at the guard above,
    // even if one of the steps below throws.
    this.target = null;

    // After this block the activity holds none of these views; activity code that reads them after
    // unbind() sees null.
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
    target.tvRemark = null;

    // Each anonymous listener captures the activity, so removing it cuts the view's reference back
    // to the activity. Nulling the stored view afterwards leaves the binding holding no views.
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
    // tvStepThire has no activity field to clear, so detaching the listener here is all unbind()
    // does for it.
    tvStepThireView.setOnClickListener(null);
    tvStepThireView = null;
  }
}
