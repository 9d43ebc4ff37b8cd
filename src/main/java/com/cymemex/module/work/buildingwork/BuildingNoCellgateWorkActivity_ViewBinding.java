/*
 * Binds views from an inflated layout to the fields of a BuildingNoCellgateWorkActivity with
 * Butter Knife, and sends clicks on fifteen of them to the activity's single onViewClicked method.
 * The constructor looks up each view by id, checks its type, stores it in the activity and, for
 * clickable views, also keeps it here and attaches a debounced listener. unbind() undoes this. It
 * nulls the activity's fields and detaches each listener through the views kept here. An instance
 * is meant to be unbound at most once; a second call throws.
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

public class BuildingNoCellgateWorkActivity_ViewBinding implements Unbinder {
	/**
	 * Set in the constructor and cleared first in unbind(), so a null value marks a binding that
	 * has already been released.
	 */
	private BuildingNoCellgateWorkActivity target;

	// Views holding click listeners, cleared again in unbind()
	private View viewTvEnsureLocation;
	private View viewIvLocationMap;
	private View viewIvChangeStatelliteMap;
	private View viewIvSwitchGuide;
	private View viewIvOperate;
	private View viewIvClickPullUp;
	private View viewIvClickPullDowm;
	private View viewTvNameBuilding;
	private View viewIvDeleteAddtask;
	private View viewTvHasBuilding;
	private View viewTvNoBuildingName;
	private View viewIvErrorsTask;
	private View viewTvStepOne;
	private View viewTvChangeBuildingCoordinate;
	private View viewRbtnSave;

	@UiThread
	public BuildingNoCellgateWorkActivity_ViewBinding(BuildingNoCellgateWorkActivity target) {
		// Searches from the window's decor view, so the activity's content view must already be
		// set; otherwise each required lookup fails.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public BuildingNoCellgateWorkActivity_ViewBinding(final BuildingNoCellgateWorkActivity target, View source) {
		this.target = target;

		// Reused for every clickable view. Each is found once, then stored both in the activity
		// field and in a private field of this class, then given its listener.
		View view;
		target.mapBuildingwork = Utils.findRequiredViewAsType(source, R.id.map_buildingwork, "field 'mapBuildingwork'", MapView.class);
		target.tvLocationDetail = Utils.findRequiredViewAsType(source, R.id.tv_location_detail, "field 'tvLocationDetail'", TextView.class);
		target.tvAccuracyDetail = Utils.findRequiredViewAsType(source, R.id.tv_accuracy_detail, "field 'tvAccuracyDetail'", TextView.class);
		target.ivGpsStatus = Utils.findRequiredViewAsType(source, R.id.iv_gps_status, "field 'ivGpsStatus'", ImageView.class);
		target.tvGpsLog = Utils.findRequiredViewAsType(source, R.id.tv_gps_log, "field 'tvGpsLog'", TextView.class);
		target.rltyShowLocationData = Utils.findRequiredViewAsType(source, R.id.rlty_show_location_data, "field 'rltyShowLocationData'", RelativeLayout.class);
		target.tvTilte1 = Utils.findRequiredViewAsType(source, R.id.tv_tilte_1, "field 'tvTilte1'", TextView.class);
		view = Utils.findRequiredView(source, R.id.tv_ensure_location, "field 'tvEnsureLocation' and method 'onViewClicked'");
		// castView checks that the found view is a TextView and throws if it is not, so a layout
		// change that swaps the widget type surfaces here rather than as a later
		// ClassCastException.
		target.tvEnsureLocation = Utils.castView(view, R.id.tv_ensure_location, "field 'tvEnsureLocation'", TextView.class);
		viewTvEnsureLocation = view;
		// Butter Knife's debouncing listener ignores a click that arrives while an earlier click
		// on any debounced view is still being handled. It accepts clicks again once the main
		// thread has posted its re-enable step.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				// All fifteen listeners call the same method with the clicked view, so the
				// activity must tell the sources apart, for example by the view's id.
				target.onViewClicked(clickedView);
			}
		});
		target.rltyShowPrompt = Utils.findRequiredViewAsType(source, R.id.rlty_show_prompt, "field 'rltyShowPrompt'", RelativeLayout.class);
		target.ivAddBuilding = Utils.findRequiredViewAsType(source, R.id.iv_add_building, "field 'ivAddBuilding'", ImageView.class);
		target.llAddBuilding = Utils.findRequiredViewAsType(source, R.id.ll_add_building, "field 'llAddBuilding'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.iv_location_map, "field 'ivLocationMap' and method 'onViewClicked'");
		target.ivLocationMap = Utils.castView(view, R.id.iv_location_map, "field 'ivLocationMap'", ImageView.class);
		viewIvLocationMap = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_change_statellite_map, "field 'ivChangeStatelliteMap' and method 'onViewClicked'");
		target.ivChangeStatelliteMap = Utils.castView(view, R.id.iv_change_statellite_map, "field 'ivChangeStatelliteMap'", ImageView.class);
		viewIvChangeStatelliteMap = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_switch_guide, "field 'ivSwitchGuide' and method 'onViewClicked'");
		target.ivSwitchGuide = Utils.castView(view, R.id.iv_switch_guide, "field 'ivSwitchGuide'", ImageView.class);
		viewIvSwitchGuide = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		target.ivSwitchGuideTilte = Utils.findRequiredViewAsType(source, R.id.iv_switch_guide_tilte, "field 'ivSwitchGuideTilte'", ImageView.class);
		target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		view = Utils.findRequiredView(source, R.id.iv_operate, "field 'ivOperate' and method 'onViewClicked'");
		target.ivOperate = Utils.castView(view, R.id.iv_operate, "field 'ivOperate'", ImageView.class);
		viewIvOperate = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		// Typed as a plain View, so no cast check is needed.
		target.viewDividerList = Utils.findRequiredView(source, R.id.view_divider_list, "field 'viewDividerList'");
		view = Utils.findRequiredView(source, R.id.iv_click_pull_up, "field 'ivClickPullUp' and method 'onViewClicked'");
		target.ivClickPullUp = Utils.castView(view, R.id.iv_click_pull_up, "field 'ivClickPullUp'", ImageView.class);
		viewIvClickPullUp = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
		view = Utils.findRequiredView(source, R.id.iv_click_pull_dowm, "field 'ivClickPullDowm' and method 'onViewClicked'");
		target.ivClickPullDowm = Utils.castView(view, R.id.iv_click_pull_dowm, "field 'ivClickPullDowm'", ImageView.class);
		viewIvClickPullDowm = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_name_building, "field 'tvNameBuilding' and method 'onViewClicked'");
		target.tvNameBuilding = Utils.castView(view, R.id.tv_name_building, "field 'tvNameBuilding'", TextView.class);
		viewTvNameBuilding = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		target.tvAddressBuilding = Utils.findRequiredViewAsType(source, R.id.tv_address_building, "field 'tvAddressBuilding'", TextView.class);
		view = Utils.findRequiredView(source, R.id.iv_delete_addtask, "field 'ivDeleteAddtask' and method 'onViewClicked'");
		target.ivDeleteAddtask = Utils.castView(view, R.id.iv_delete_addtask, "field 'ivDeleteAddtask'", ImageView.class);
		viewIvDeleteAddtask = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		target.rltyShowDetailList = Utils.findRequiredViewAsType(source, R.id.rlty_show_detail_list, "field 'rltyShowDetailList'", RelativeLayout.class);
		target.viewDividerBuilding = Utils.findRequiredView(source, R.id.view_divider_building, "field 'viewDividerBuilding'");
		target.rltyClick = Utils.findRequiredViewAsType(source, R.id.rlty_click, "field 'rltyClick'", RelativeLayout.class);
		view = Utils.findRequiredView(source, R.id.tv_has_building, "field 'tvHasBuilding' and method 'onViewClicked'");
		// Same binding steps as the other clickable views, but the field is a DrawableTextView, so
		// the layout element must be that class or a subclass.
		target.tvHasBuilding = Utils.castView(view, R.id.tv_has_building, "field 'tvHasBuilding'", DrawableTextView.class);
		viewTvHasBuilding = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_no_building_name, "field 'tvNoBuildingName' and method 'onViewClicked'");
		target.tvNoBuildingName = Utils.castView(view, R.id.tv_no_building_name, "field 'tvNoBuildingName'", DrawableTextView.class);
		viewTvNoBuildingName = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_errors_task, "field 'ivErrorsTask' and method 'onViewClicked'");
		target.ivErrorsTask = Utils.castView(view, R.id.iv_errors_task, "field 'ivErrorsTask'", ImageView.class);
		viewIvErrorsTask = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		target.viewDividerBuildingTwo = Utils.findRequiredView(source, R.id.view_divider_building_two, "field 'viewDividerBuildingTwo'");
		view = Utils.findRequiredView(source, R.id.tv_step_one, "field 'tvStepOne' and method 'onViewClicked'");
		target.tvStepOne = Utils.castView(view, R.id.tv_step_one, "field 'tvStepOne'", DrawableTextView.class);
		viewTvStepOne = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		target.rlvAddBuilding = Utils.findRequiredViewAsType(source, R.id.rlv_add_building, "field 'rlvAddBuilding'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.tv_change_building_coordinate, "field 'tvChangeBuildingCoordinate' and method 'onViewClicked'");
		target.tvChangeBuildingCoordinate = Utils.castView(view, R.id.tv_change_building_coordinate, "field 'tvChangeBuildingCoordinate'", TextView.class);
		viewTvChangeBuildingCoordinate = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		target.lltyStepOne = Utils.findRequiredViewAsType(source, R.id.llty_step_one, "field 'lltyStepOne'", RelativeLayout.class);
		view = Utils.findRequiredView(source, R.id.rbtn_save, "field 'rbtnSave' and method 'onViewClicked'");
		target.rbtnSave = Utils.castView(view, R.id.rbtn_save, "field 'rbtnSave'", Button.class);
		viewRbtnSave = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		// The remaining lookups bind views without listeners.
		target.llSlideParent = Utils.findRequiredViewAsType(source, R.id.ll_slide_parent, "field 'llSlideParent'", RelativeLayout.class);
		target.tvGpsStatus = Utils.findRequiredViewAsType(source, R.id.tv_gps_status, "field 'tvGpsStatus'", TextView.class);
		// Bound as an EditText.
		target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", EditText.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		// Reads the target into a local and clears the field before any other work, so a second
		// call hits the null check even if this one fails partway.
		BuildingNoCellgateWorkActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Clearing these fields stops the activity from holding view references after unbinding.
		// Any later access by the activity sees null rather than a stale view.
		target.mapBuildingwork = null;
		target.tvLocationDetail = null;
		target.tvAccuracyDetail = null;
		target.ivGpsStatus = null;
		target.tvGpsLog = null;
		target.rltyShowLocationData = null;
		target.tvTilte1 = null;
		target.tvEnsureLocation = null;
		target.rltyShowPrompt = null;
		target.ivAddBuilding = null;
		target.llAddBuilding = null;
		target.ivLocationMap = null;
		target.ivChangeStatelliteMap = null;
		target.ivSwitchGuide = null;
		target.ivSwitchGuideTilte = null;
		target.ivBack = null;
		target.tvTitle = null;
		target.ivOperate = null;
		target.viewDividerList = null;
		target.ivClickPullUp = null;
		target.rlTop = null;
		target.ivClickPullDowm = null;
		target.tvNameBuilding = null;
		target.tvAddressBuilding = null;
		target.ivDeleteAddtask = null;
		target.rltyShowDetailList = null;
		target.viewDividerBuilding = null;
		target.rltyClick = null;
		target.tvHasBuilding = null;
		target.tvNoBuildingName = null;
		target.ivErrorsTask = null;
		target.viewDividerBuildingTwo = null;
		target.tvStepOne = null;
		target.rlvAddBuilding = null;
		target.tvChangeBuildingCoordinate = null;
		target.lltyStepOne = null;
		target.rbtnSave = null;
		target.llSlideParent = null;
		target.tvGpsStatus = null;
		target.tvRemark = null;

		// The activity's fields are already null at this point, so the listeners are removed
		// through the views saved here. Removing them also drops the anonymous listeners' captured
		// reference to the activity.
		viewTvEnsureLocation.setOnClickListener(null);
		viewTvEnsureLocation = null;
		viewIvLocationMap.setOnClickListener(null);
		viewIvLocationMap = null;
		viewIvChangeStatelliteMap.setOnClickListener(null);
		viewIvChangeStatelliteMap = null;
		viewIvSwitchGuide.setOnClickListener(null);
		viewIvSwitchGuide = null;
		viewIvOperate.setOnClickListener(null);
		viewIvOperate = null;
		viewIvClickPullUp.setOnClickListener(null);
		viewIvClickPullUp = null;
		viewIvClickPullDowm.setOnClickListener(null);
		viewIvClickPullDowm = null;
		viewTvNameBuilding.setOnClickListener(null);
		viewTvNameBuilding = null;
		viewIvDeleteAddtask.setOnClickListener(null);
		viewIvDeleteAddtask = null;
		viewTvHasBuilding.setOnClickListener(null);
		viewTvHasBuilding = null;
		viewTvNoBuildingName.setOnClickListener(null);
		viewTvNoBuildingName = null;
		viewIvErrorsTask.setOnClickListener(null);
		viewIvErrorsTask = null;
		viewTvStepOne.setOnClickListener(null);
		viewTvStepOne = null;
		viewTvChangeBuildingCoordinate.setOnClickListener(null);
		viewTvChangeBuildingCoordinate = null;
		viewRbtnSave.setOnClickListener(null);
		viewRbtnSave = null;
	}
}
