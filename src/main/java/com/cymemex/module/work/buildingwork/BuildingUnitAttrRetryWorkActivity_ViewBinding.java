/*
 * Binds the views of BuildingUnitAttrRetryWorkActivity's layout to its fields and routes their
 * clicks, and unbind undoes both. The constructor looks up 52 ids under a root view and assigns
 * each result into a field of the activity. 21 of those views also get a debounced click listener.
 * Every one of those listeners calls the same target.onViewClicked(View), so the activity must
 * tell the clicks apart by the view it receives. The uncast View of each clickable element is kept
 * in a private field so unbind can detach its listener.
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

/**
 * Construct this once after the layout is inflated and call unbind once when the views are no
 * longer used. The target field doubles as the bound/cleared flag.
 */
public class BuildingUnitAttrRetryWorkActivity_ViewBinding implements Unbinder {
	/**
	 * Non-null while bound. unbind sets it to null, and that null is what makes a repeated unbind
	 * throw.
	 */
	private BuildingUnitAttrRetryWorkActivity target;

	/**
	 * Uses the window's decor view as the search root, so every id is looked up across the whole
	 * window. The content view must already be set when this runs, or the required lookups fail.
	 */
	@UiThread
	public BuildingUnitAttrRetryWorkActivity_ViewBinding(BuildingUnitAttrRetryWorkActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	/**
	 * Every lookup below is required. If source has no view with the id, or the view is not of the
	 * requested class, the ButterKnife helper throws with the quoted field description in its
	 * message. Binding then stops at the first bad id, and the fields after it stay unset.
	 */
	@UiThread
	public BuildingUnitAttrRetryWorkActivity_ViewBinding(BuildingUnitAttrRetryWorkActivity target, View source) {
		this.target = target;

		target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		// Holds the untyped view of a clickable element between the lookup, the cast into the
		// activity's field and the listener registration. It is reused for each such element.
		View view;
		// Looking the view up as a plain View first, then casting it, keeps the uncast reference
		// that is stored just below for unbind to clear.
		view = Utils.findRequiredView(source, R.id.iv_operate, "field 'ivOperate' and method 'onViewClicked'");
		target.ivOperate = Utils.castView(view, R.id.iv_operate, "field 'ivOperate'", ImageView.class);
		operateIconView = view;
		// The debouncing listener drops a click that arrives before the re-enable posted by the
		// previous debounced click has run, which shields onViewClicked from double taps.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// target here is the constructor parameter captured by the listener, not the
				// field. The listener therefore keeps calling the activity, and keeps it
				// reachable, until unbind removes it.
				target.onViewClicked(p0);
			}
		});
		// Plain lookups like this one only set the activity's field; they add no listener and keep
		// no extra reference.
		target.llSlideParent = Utils.findRequiredViewAsType(source, R.id.ll_slide_parent, "field 'llSlideParent'", RelativeLayout.class);
		view = Utils.findRequiredView(source, R.id.tv_name_building, "field 'tvNameBuilding' and method 'onViewClicked'");
		target.tvNameBuilding = Utils.castView(view, R.id.tv_name_building, "field 'tvNameBuilding'", TextView.class);
		nameBuildingView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_not_pass_reason, "field 'tvNotPassReason' and method 'onViewClicked'");
		target.tvNotPassReason = Utils.castView(view, R.id.tv_not_pass_reason, "field 'tvNotPassReason'", TextView.class);
		notPassReasonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.tvAddressBuilding = Utils.findRequiredViewAsType(source, R.id.tv_address_building, "field 'tvAddressBuilding'", TextView.class);
		view = Utils.findRequiredView(source, R.id.tv_has_building, "field 'tvHasBuilding' and method 'onViewClicked'");
		// The cast check fails for any view at this id that is not a DrawableTextView, even though
		// the field name suggests an ordinary text view.
		target.tvHasBuilding = Utils.castView(view, R.id.tv_has_building, "field 'tvHasBuilding'", DrawableTextView.class);
		hasBuildingView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_step_one, "field 'tvStepOne' and method 'onViewClicked'");
		target.tvStepOne = Utils.castView(view, R.id.tv_step_one, "field 'tvStepOne'", DrawableTextView.class);
		stepOneView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// The field name and the id differ in prefix. The lookup goes by R.id.llty_step_one, and
		// the element found there must be a RelativeLayout.
		target.rltyStepOne = Utils.findRequiredViewAsType(source, R.id.llty_step_one, "field 'rltyStepOne'", RelativeLayout.class);
		view = Utils.findRequiredView(source, R.id.tv_step_two, "field 'tvStepTwo' and method 'onViewClicked'");
		target.tvStepTwo = Utils.castView(view, R.id.tv_step_two, "field 'tvStepTwo'", DrawableTextView.class);
		stepTwoView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.tvStepTwoGuide = Utils.findRequiredViewAsType(source, R.id.tv_step_two_guide, "field 'tvStepTwoGuide'", TextView.class);
		view = Utils.findRequiredView(source, R.id.tv_no_building_name, "field 'tvNoBuildingName' and method 'onViewClicked'");
		target.tvNoBuildingName = Utils.castView(view, R.id.tv_no_building_name, "field 'tvNoBuildingName'", DrawableTextView.class);
		noBuildingNameView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.rbtn_marker_cellgate, "field 'rbtnMarkerCellgate' and method 'onViewClicked'");
		target.rbtnMarkerCellgate = Utils.castView(view, R.id.rbtn_marker_cellgate, "field 'rbtnMarkerCellgate'", Button.class);
		markerCellgateView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.rbtn_save, "field 'rbtnSave' and method 'onViewClicked'");
		target.rbtnSave = Utils.castView(view, R.id.rbtn_save, "field 'rbtnSave'", Button.class);
		saveView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_add_cellgate_more, "field 'ivAddCellgateMore' and method 'onViewClicked'");
		target.ivAddCellgateMore = Utils.castView(view, R.id.iv_add_cellgate_more, "field 'ivAddCellgateMore'", ImageView.class);
		addCellgateMoreView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.rltyClick = Utils.findRequiredViewAsType(source, R.id.rlty_click, "field 'rltyClick'", RelativeLayout.class);
		// Untyped lookup: the field receives the View as found, with no class check.
		target.viewDividerList = Utils.findRequiredView(source, R.id.view_divider_list, "field 'viewDividerList'");
		target.rltyShowDetailList = Utils.findRequiredViewAsType(source, R.id.rlty_show_detail_list, "field 'rltyShowDetailList'", RelativeLayout.class);
		target.viewDividerBuilding = Utils.findRequiredView(source, R.id.view_divider_building, "field 'viewDividerBuilding'");
		target.rltyShowPrompt = Utils.findRequiredViewAsType(source, R.id.rlty_show_prompt, "field 'rltyShowPrompt'", RelativeLayout.class);
		target.llAddBuilding = Utils.findRequiredViewAsType(source, R.id.ll_add_building, "field 'llAddBuilding'", LinearLayout.class);
		target.llAddCellgate = Utils.findRequiredViewAsType(source, R.id.ll_add_cellgate, "field 'llAddCellgate'", LinearLayout.class);
		// Only the reference is stored. Nothing in this class forwards lifecycle calls to the
		// MapView.
		target.mapBuildingwork = Utils.findRequiredViewAsType(source, R.id.map_buildingwork, "field 'mapBuildingwork'", MapView.class);
		target.ivAddCellgate = Utils.findRequiredViewAsType(source, R.id.iv_add_cellgate, "field 'ivAddCellgate'", ImageView.class);
		target.ivAddBuilding = Utils.findRequiredViewAsType(source, R.id.iv_add_building, "field 'ivAddBuilding'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.iv_location_map, "field 'ivLocationMap' and method 'onViewClicked'");
		target.ivLocationMap = Utils.castView(view, R.id.iv_location_map, "field 'ivLocationMap'", ImageView.class);
		locationMapView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_delete_addtask, "field 'ivDeleteAddtask' and method 'onViewClicked'");
		target.ivDeleteAddtask = Utils.castView(view, R.id.iv_delete_addtask, "field 'ivDeleteAddtask'", ImageView.class);
		deleteAddtaskView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.viewDividerBuildingTwo = Utils.findRequiredView(source, R.id.view_divider_building_two, "field 'viewDividerBuildingTwo'");
		view = Utils.findRequiredView(source, R.id.tv_change_building_coordinate, "field 'tvChangeBuildingCoordinate' and method 'onViewClicked'");
		target.tvChangeBuildingCoordinate = Utils.castView(view, R.id.tv_change_building_coordinate, "field 'tvChangeBuildingCoordinate'", TextView.class);
		changeCoordinateView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// The three lists are only located here. No adapter or layout manager is set on them in
		// this class.
		target.rlvAddCellgate = Utils.findRequiredViewAsType(source, R.id.rlv_add_cellgate, "field 'rlvAddCellgate'", RecyclerView.class);
		target.rlvAddBuilding = Utils.findRequiredViewAsType(source, R.id.rlv_add_building, "field 'rlvAddBuilding'", RecyclerView.class);
		target.rlvAddDoorNum = Utils.findRequiredViewAsType(source, R.id.rlv_add_door_num, "field 'rlvAddDoorNum'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.iv_change_statellite_map, "field 'ivChangeStatelliteMap' and method 'onViewClicked'");
		target.ivChangeStatelliteMap = Utils.castView(view, R.id.iv_change_statellite_map, "field 'ivChangeStatelliteMap'", ImageView.class);
		statelliteMapView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_errors_task, "field 'ivErrorsTask' and method 'onViewClicked'");
		target.ivErrorsTask = Utils.castView(view, R.id.iv_errors_task, "field 'ivErrorsTask'", ImageView.class);
		errorsTaskView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// These location, accuracy and GPS views are found and stored only; this class writes no
		// text or state into them.
		target.tvLocationDetail = Utils.findRequiredViewAsType(source, R.id.tv_location_detail, "field 'tvLocationDetail'", TextView.class);
		target.tvAccuracyDetail = Utils.findRequiredViewAsType(source, R.id.tv_accuracy_detail, "field 'tvAccuracyDetail'", TextView.class);
		target.ivGpsStatus = Utils.findRequiredViewAsType(source, R.id.iv_gps_status, "field 'ivGpsStatus'", ImageView.class);
		target.tvGpsLog = Utils.findRequiredViewAsType(source, R.id.tv_gps_log, "field 'tvGpsLog'", TextView.class);
		target.rltyShowLocationData = Utils.findRequiredViewAsType(source, R.id.rlty_show_location_data, "field 'rltyShowLocationData'", RelativeLayout.class);
		view = Utils.findRequiredView(source, R.id.tv_ensure_location, "field 'tvEnsureLocation' and method 'onViewClicked'");
		target.tvEnsureLocation = Utils.castView(view, R.id.tv_ensure_location, "field 'tvEnsureLocation'", TextView.class);
		ensureLocationView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.tvTilte1 = Utils.findRequiredViewAsType(source, R.id.tv_tilte_1, "field 'tvTilte1'", TextView.class);
		target.tvTilte2 = Utils.findRequiredViewAsType(source, R.id.tv_tilte_2, "field 'tvTilte2'", TextView.class);
		view = Utils.findRequiredView(source, R.id.iv_switch_guide, "field 'ivSwitchGuide' and method 'onViewClicked'");
		target.ivSwitchGuide = Utils.castView(view, R.id.iv_switch_guide, "field 'ivSwitchGuide'", ImageView.class);
		switchGuideView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.ivSwitchGuideTilte = Utils.findRequiredViewAsType(source, R.id.iv_switch_guide_tilte, "field 'ivSwitchGuideTilte'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.iv_click_pull_up, "field 'ivClickPullUp' and method 'onViewClicked'");
		target.ivClickPullUp = Utils.castView(view, R.id.iv_click_pull_up, "field 'ivClickPullUp'", ImageView.class);
		pullUpView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_switch_map_text, "field 'ivSwitchMapText' and method 'onViewClicked'");
		target.ivSwitchMapText = Utils.castView(view, R.id.iv_switch_map_text, "field 'ivSwitchMapText'", ImageView.class);
		switchMapTextView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_click_pull_dowm, "field 'ivClickPullDowm' and method 'onViewClicked'");
		target.ivClickPullDowm = Utils.castView(view, R.id.iv_click_pull_dowm, "field 'ivClickPullDowm'", ImageView.class);
		pullDownView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.tvGpsStatus = Utils.findRequiredViewAsType(source, R.id.tv_gps_status, "field 'tvGpsStatus'", TextView.class);
		target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
		// Despite its tv prefix, this field is cast to EditText, so the layout element must be an
		// EditText or a subclass of it.
		target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", EditText.class);
		// This is the last clickable element bound. Its uncast view goes into stepThreeView, which
		// unbind also clears last.
		view = Utils.findRequiredView(source, R.id.tv_step_thire, "field 'tvStepThire' and method 'onViewClicked'");
		target.tvStepThire = Utils.castView(view, R.id.tv_step_thire, "field 'tvStepThire'", DrawableTextView.class);
		stepThreeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	/**
	 * Releases both kinds of references: the activity's view fields and the listeners on the 21
	 * kept views. CallSuper means a subclass overriding this must still call it.
	 */
	@Override
	@CallSuper
	public void unbind() {
		BuildingUnitAttrRetryWorkActivity target = this.target;
		// Example: a second unbind call finds target already null and throws IllegalStateException
		// instead of clearing again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The field is cleared before the loop so the binding itself stops referring to the
		// activity. The local copy serves the rest of the method.
		this.target = null;

		// Nulling every bound field drops the activity's references to its views, so the view
		// hierarchy is not held through the activity after unbind.
		target.ivBack = null;
		target.tvTitle = null;
		target.ivOperate = null;
		target.llSlideParent = null;
		target.tvNameBuilding = null;
		target.tvNotPassReason = null;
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
		target.rlvAddDoorNum = null;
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
		target.ivSwitchMapText = null;
		target.ivClickPullDowm = null;
		target.tvGpsStatus = null;
		target.rlTop = null;
		target.tvRemark = null;
		target.tvStepThire = null;

		// Removing each listener matters because it captured the activity. A view that outlives
		// the binding would otherwise still call onViewClicked and keep the activity reachable.
		// Each kept field is set in the constructor, so after a successful construction none of
		// these calls sees null.
		operateIconView.setOnClickListener(null);
		operateIconView = null;
		nameBuildingView.setOnClickListener(null);
		nameBuildingView = null;
		notPassReasonView.setOnClickListener(null);
		notPassReasonView = null;
		hasBuildingView.setOnClickListener(null);
		hasBuildingView = null;
		stepOneView.setOnClickListener(null);
		stepOneView = null;
		stepTwoView.setOnClickListener(null);
		stepTwoView = null;
		noBuildingNameView.setOnClickListener(null);
		noBuildingNameView = null;
		markerCellgateView.setOnClickListener(null);
		markerCellgateView = null;
		saveView.setOnClickListener(null);
		saveView = null;
		addCellgateMoreView.setOnClickListener(null);
		addCellgateMoreView = null;
		locationMapView.setOnClickListener(null);
		locationMapView = null;
		deleteAddtaskView.setOnClickListener(null);
		deleteAddtaskView = null;
		changeCoordinateView.setOnClickListener(null);
		changeCoordinateView = null;
		statelliteMapView.setOnClickListener(null);
		statelliteMapView = null;
		errorsTaskView.setOnClickListener(null);
		errorsTaskView = null;
		ensureLocationView.setOnClickListener(null);
		ensureLocationView = null;
		switchGuideView.setOnClickListener(null);
		switchGuideView = null;
		pullUpView.setOnClickListener(null);
		pullUpView = null;
		switchMapTextView.setOnClickListener(null);
		switchMapTextView = null;
		pullDownView.setOnClickListener(null);
		pullDownView = null;
		stepThreeView.setOnClickListener(null);
		stepThreeView = null;
	}

	/**
	 * Uncast references to the 21 clickable views, kept only so unbind can clear their listeners.
	 * They point to the same views as the typed fields set on the activity.
	 */
	private View operateIconView;
	private View nameBuildingView;
	private View notPassReasonView;
	private View hasBuildingView;
	private View stepOneView;
	private View stepTwoView;
	private View noBuildingNameView;
	private View markerCellgateView;
	private View saveView;
	private View addCellgateMoreView;
	private View locationMapView;
	private View deleteAddtaskView;
	private View changeCoordinateView;
	private View statelliteMapView;
	private View errorsTaskView;
	private View ensureLocationView;
	private View switchGuideView;
	private View pullUpView;
	private View switchMapTextView;
	private View pullDownView;
	private View stepThreeView;
}
