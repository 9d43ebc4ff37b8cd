package com.cymemex.module.work.buildingwork;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.zenlenix.base.MvpActivity;
import com.zenlenix.widget.DrawableTextView;
import com.cymemex.R;
import com.cymemex.adapter.MapInfoWindowAdapter;
import com.cymemex.adapter.RecycleViewCellgateAttrRetryAdapter;
import com.cymemex.model.DataListBean;
import com.cymemex.util.TaskWorkRouterInterceptor;
import com.cymemex.util.Utils;
import com.huanggang.slidedrawerhelper.SlideDrawerHelper;
import com.huanggang.slidedrawerhelper.SlideDrawerListener;
import com.garrotra.nonview.router.anno.RouteInterceptors;
import com.garrotra.nonview.router.anno.RouterRule;
import java.util.ArrayList;
import java.util.List;

@RouterRule("BuildingUnitAttrRetryWork")
@RouteInterceptors(TaskWorkRouterInterceptor.class)
public class BuildingUnitAttrRetryWorkActivity extends MvpActivity<BuildingWorkPresenter> implements AMap.OnCameraChangeListener, AMap.OnMapTouchListener, AMap.OnMarkerClickListener
        , MapInfoWindowAdapter.OnActionCallBack, BuildingWorkContract.View {

    @BindView(R.id.tv_has_building)
    DrawableTextView tvHasBuilding;

    @BindView(R.id.tv_no_building_name)
    DrawableTextView tvNoBuildingName;

    @BindView(R.id.iv_click_pull_dowm)
    ImageView ivClickPullDowm;

    @BindView(R.id.iv_click_pull_up)
    ImageView ivClickPullUp;

    @BindView(R.id.ll_slide_parent)
    RelativeLayout llSlideParent;

    @BindView(R.id.rbtn_marker_cellgate)
    Button rbtnMarkerCellgate;

    @BindView(R.id.rbtn_save)
    Button rbtnSave;

    @BindView(R.id.tv_remark)
    EditText tvRemark;

    @BindView(R.id.view_divider_list)
    View viewDividerList;

    MapView mapView;

    private SlideDrawerHelper slideDrawerHelper;
    private boolean coordinateChanged = false;
    private boolean isEditingBuilding = false;
    private DataListBean buildingBean = null;

    private List<DataListBean> buildingList = new ArrayList<>();

    private List<DataListBean> cellgateList = new ArrayList<>();
    private List<DataListBean> noBuildingList = new ArrayList<>();

    private RecycleViewCellgateAttrRetryAdapter cellgateAdapter2;


    private boolean isRetryMode = false;

    /**
     * Builds the drawer on llSlideParent with three height thresholds: 90 dp, half of the screen
     * height less 54 dp (18 + 36), and the screen height less 68 dp (32 + 36). For example, with a
     * 1920 px screen and 3 px per dp, they come to 270, (1920 - 162) / 2 = 879 and 1920 - 204 =
     * 1716 px.
     */
    private void initSlideDrawer(final SlideDrawerHelper.SlideParentHeight slideParentHeight) {
        slideDrawerHelper = new SlideDrawerHelper.Builder(llSlideParent, llSlideParent)
                .initHeightState(slideParentHeight)
                .removeMediumHeightState(true)
                .slideThreshold(Utils.dip2px(BuildingUnitAttrRetryWorkActivity.this, 90), (getScreenHeigth() - Utils.dip2px(BuildingUnitAttrRetryWorkActivity.this, (float) (18 + 36))) / 2, getScreenHeigth() - Utils.dip2px(BuildingUnitAttrRetryWorkActivity.this, (float) (32 + 36)))
                .animDuration(300).build();
        slideDrawerHelper.setSlideDrawerListener(new SlideDrawerListener() {
            @Override
            public void init(SlideDrawerHelper.SlideParentHeight slideParentHeight) {
            }

            @Override
            public void onDragUpdate(int currentHeight, int dy) {
                // At or above the medium height the expanded controls are shown, and below it they
                // are hidden. This branch repeats the max-height branch of onSlideEnd, so a change
                // to one should be made in both.
                if (currentHeight >= slideDrawerHelper.getMediumHeight()) {//由低到高划动中，超过中间高度
                    ivClickPullDowm.setVisibility(View.VISIBLE);
                    ivClickPullUp.setVisibility(View.GONE);

                    if(isRetryMode){
                        // A pending building edit reloads the list from buildingList once and then
                        // clears the flag, so later drag updates do not reset the adapter on every
                        // frame.
                        if(isEditingBuilding){
                            cellgateList.clear();
                            cellgateList.addAll(buildingList);
                            // cellgateAdapter2 must be set before the drawer is dragged in retry
                            // mode, or this call fails.
                            cellgateAdapter2.setData(cellgateList);
                            isEditingBuilding = false;
                        }
                        rbtnSave.setVisibility(View.VISIBLE);
                    }else {
                        // The list follows the selected tab. When neither tab is selected, the
                        // current list is left as it is.
                        if (tvHasBuilding.isSelected()) {
                            refreshDisplayList(buildingList);
                        } else if (tvNoBuildingName.isSelected()) {
                            refreshDisplayList(noBuildingList);
                        }


                        // The marker button appears only while the save button is also hidden, so
                        // the two are never shown together from here.
                        if (rbtnSave.getVisibility() == View.GONE && rbtnMarkerCellgate.getVisibility() == View.GONE) {
                            rbtnMarkerCellgate.setVisibility(View.VISIBLE);
                        }
                        if (tvRemark.getVisibility() == View.GONE) {
                            tvRemark.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    ivClickPullDowm.setVisibility(View.GONE);
                    ivClickPullUp.setVisibility(View.VISIBLE);

                    if (rbtnSave.getVisibility() == View.VISIBLE) {
                        rbtnSave.setVisibility(View.GONE);
                    }
                    if (rbtnMarkerCellgate.getVisibility() == View.VISIBLE) {
                        rbtnMarkerCellgate.setVisibility(View.GONE);
                    }
                    if (tvRemark.getVisibility() == View.VISIBLE) {
                        tvRemark.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onSlideUpdate(int maxHeight, float fraction, ValueAnimator animator) {

            }

            @Override
            public void onSlideEnd(int currentHeight, float fraction, Animator animator) {
                // Only an exact stop at the max or min height changes state. A stop at any other
                // height leaves the controls and the flags unchanged.
                if (currentHeight == slideDrawerHelper.getMaxHeight()) {//停在最大高度
                    if (null != viewDividerList
                            && viewDividerList.getVisibility() == View.GONE) {
                        viewDividerList.setVisibility(View.VISIBLE);
                    }
                    ivClickPullDowm.setVisibility(View.VISIBLE);
                    ivClickPullUp.setVisibility(View.GONE);

                    // coordinateChanged is updated only when a slide ends, never during a drag. It
                    // is false when the drawer is fully open and true when it is fully closed.
                    coordinateChanged = false;

                    if(isRetryMode){
                        if(isEditingBuilding){
                            cellgateList.clear();
                            cellgateList.addAll(buildingList);
                            cellgateAdapter2.setData(cellgateList);
                            isEditingBuilding = false;
                        }
                        rbtnSave.setVisibility(View.VISIBLE);
                    }else {
                        if (tvHasBuilding.isSelected()) {
                            refreshDisplayList(buildingList);
                        } else if (tvNoBuildingName.isSelected()) {
                            refreshDisplayList(noBuildingList);
                        }


                        if (rbtnSave.getVisibility() == View.GONE && rbtnMarkerCellgate.getVisibility() == View.GONE) {
                            rbtnMarkerCellgate.setVisibility(View.VISIBLE);
                        }
                        if (tvRemark.getVisibility() == View.GONE) {
                            tvRemark.setVisibility(View.VISIBLE);
                        }
                    }
                }

                // Not an else branch, so if the max and min heights were equal, both blocks would
                // run and the min-height state would win.
                if (currentHeight == slideDrawerHelper.getMinHeight()) {//停在最小高度
                    if (null != viewDividerList
                            && viewDividerList.getVisibility() == View.VISIBLE) {
                        viewDividerList.setVisibility(View.GONE);
                    }
                    ivClickPullDowm.setVisibility(View.GONE);
                    ivClickPullUp.setVisibility(View.VISIBLE);

                    coordinateChanged = true;

                    if (rbtnSave.getVisibility() == View.VISIBLE) {
                        rbtnSave.setVisibility(View.GONE);
                    }
                    if (rbtnMarkerCellgate.getVisibility() == View.VISIBLE) {
                        rbtnMarkerCellgate.setVisibility(View.GONE);
                    }

                    if (tvRemark.getVisibility() == View.VISIBLE) {
                        tvRemark.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onSlideStart(int maxHeight, float fraction, Animator animator) {

            }

            @Override
            public Animator slideAttachAnim(int maxHeight, float fraction, long animDuration) {
                return null;
            }
        });
    }

}
