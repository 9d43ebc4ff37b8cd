package com.cymemex.module.work.buildingwork;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.zenlenix.base.MvpActivity;
import com.cymemex.R;
import com.cymemex.adapter.MapInfoWindowAdapter;
import com.cymemex.model.DataListBean;
import com.cymemex.model.SavedTask;
import com.cymemex.util.MapAnimateUtils;
import com.cymemex.util.PolygonUtils;
import com.cymemex.util.TaskWorkRouterInterceptor;
import com.cymemex.util.Utils;
import com.huanggang.slidedrawerhelper.SlideDrawerHelper;
import com.garrotra.nonview.router.anno.RouteInterceptors;
import com.garrotra.nonview.router.anno.RouterRule;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Opened through the "BuildingUnitAttrRetryWork" router rule, with TaskWorkRouterInterceptor
 * applied first; map camera moves drive placement of new buildings and unit gates.
 */
@RouteInterceptors(TaskWorkRouterInterceptor.class)
@RouterRule("BuildingUnitAttrRetryWork")
public class BuildingUnitAttrRetryWorkActivity extends MvpActivity<BuildingWorkPresenter> implements AMap.OnCameraChangeListener, AMap.OnMapTouchListener,
        AMap.OnMarkerClickListener, MapInfoWindowAdapter.OnActionCallBack, BuildingWorkContract.View {
    @BindView(R.id.iv_switch_map_text)
    ImageView ivSwitchMapText;
    @BindView(R.id.iv_change_statellite_map)
    ImageView ivChangeStatelliteMap;
    @BindView(R.id.iv_location_map)
    ImageView ivLocationMap;
    @BindView(R.id.iv_switch_guide_tilte)
    ImageView ivSwitchGuideTilte;
    @BindView(R.id.iv_switch_guide)
    ImageView ivSwitchGuide;
    @BindView(R.id.iv_add_cellgate_more)
    ImageView ivAddCellgateMore;
    @BindView(R.id.ll_add_building)
    LinearLayout llAddBuilding;
    @BindView(R.id.ll_add_cellgate)
    LinearLayout llAddCellgate;
    @BindView(R.id.rlty_show_prompt)
    RelativeLayout rltyShowPrompt;
    int maxRetryCount = 3;
    @BindView(R.id.iv_add_cellgate)
    ImageView ivAddCellgate;

    private SavedTask savedTask;
    MapView mapView;
    private boolean isEditing;
    /**
     * Position the camera snaps back to when a move leaves the allowed area; centerLatLng2 holds
     * the latest camera target.
     */
    private LatLng centerLatLng;
    private LatLng centerLatLng2;
    private float lastZoom;
    private int currentState;
    private Marker selectedMarker;
    private SlideDrawerHelper slideDrawerHelper;
    private boolean guideAnimating;
    private boolean coordinateChanged = false;
    private DataListBean buildingBean = null;
    private DataListBean noBuildingBean = null;
    /**
     * -1 means no item selected; the same sentinel is used for newCellgateIndex.
     */
    private int selectedPos = -1;
    private int newCellgateIndex = -1;
    private List<String> polygonStrings = new ArrayList<>();
    private List<LatLng> polygonPoints = new ArrayList<>();
    private boolean cameraChanging = false;
    private boolean buildingAddPending = false;
    private boolean cameraInitialized = false;
    private boolean aoiOutOfRange = false;
    private boolean cameraMoved;

    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        // Record the latest target and zoom before any checks, so that a snap-back still leaves
        // these fields current.
        centerLatLng2 = position.target;
        lastZoom = position.zoom;

        if (!cameraInitialized) {
            cameraInitialized = true;
        }

        // The tag must hold a Boolean while the unit gate panel is visible; a null or non-Boolean
        // tag fails on this cast.
        if (llAddCellgate.getVisibility() == View.VISIBLE && (boolean) ivAddCellgate.getTag()) {
            ivAddCellgate.setTag(false);
            ivAddCellgate.setImageResource(R.drawable.map_building_cellgate_tips_selected);
        }
        if (!isEditing) {
            if (savedTask.getIsNew() == 1) {
                // For new tasks the first finished camera position becomes the snap-back anchor.
                if (centerLatLng == null) {
                    centerLatLng = centerLatLng2;
                }

                // Returns before the area check, the hint icon animation and the delayed
                // cameraChanging reset.
                if (aoiOutOfRange) {
                    cameraChanging = true;
                    return;
                }

                int flag = -1;
                // Being inside or on the edge of any one polygon is enough; with no polygons the
                // target always counts as outside and the camera returns to centerLatLng.
                for (int i = 0; i < polygonStrings.size(); i++) {
                    if (PolygonUtils.isPointInOrOnRing(centerLatLng2, PolygonUtils.polygonConvert(polygonStrings.get(i)))) {
                        flag = 1;
                        break;
                    }
                }

                if (flag == -1) {//判断是否在允许作业区域内
                    if (llAddBuilding.getVisibility() == View.VISIBLE && coordinateChanged) {
                        showMsg("不能在多边形区域外新增楼栋");
                    } else if (llAddCellgate.getVisibility() == View.VISIBLE && coordinateChanged) {
                        showMsg("不能在多边形区域外新增单元门");
                    }
                    animateCameraTo(centerLatLng);
                } else {
                    if (savedTask.getIsNew() == 1) {
                        if (llAddBuilding.getVisibility() == View.VISIBLE) {
                            if (!buildingAddPending) {
                                buildingAddPending = true;
                            }
                        }
                    }
                }
            } else {
                if (polygonPoints.size() == 0) {
                    polygonPoints.addAll(polygonPoints);
                }

                if (llAddBuilding.getVisibility() == View.VISIBLE) {
                    // A building being moved must stay inside polygonPoints, with no tolerance.
                    if (!PolygonUtils.isPointInOrOnRing(centerLatLng2, polygonPoints)) {
                        if (coordinateChanged) {
                            showMsg("楼栋不能挪动到楼栋区域外");
                        }
                        animateCameraTo(centerLatLng);
                    }
                } else if (llAddCellgate.getVisibility() == View.VISIBLE) {
                    if (!PolygonUtils.isPointInOrOnRing(centerLatLng2, polygonPoints)) {
                        // A unit gate may sit outside the building outline only while getShortDis
                        // reports 3 or less.
                        if (mPresenter.getShortDis(centerLatLng2, polygonPoints) > 3) {
                            if (coordinateChanged) {
                                showMsg("不能在楼栋区域外新增单元门");
                            }
                            if (selectedPos != -1) {
                                DataListBean item = findByPos(selectedPos);
                                // An unknown position returns early, which also skips the hint
                                // animation and the timer below.
                                if (item == null) return;
                                moveCameraToEncrypted(item.getDotEncryptLat(), item.getDotEncryptLng());
                            } else {
                                animateCameraTo(centerLatLng);
                            }
                        }
                    }
                }
            }
        } else {
            // A finished move while editing is undone once, and the flag is cleared so the next
            // move is checked normally.
            animateCameraTo(centerLatLng);
            isEditing = false;
        }

        // The first callback only sets the flag, so hint icons animate only on later camera moves.
        if (cameraMoved) {
            guideAnimating = false;
            MapAnimateUtils.animateHintMapIcon(ivSwitchMapText, Utils.dip2px(this, 50), 0, null);
            MapAnimateUtils.animateHintMapIcon(ivChangeStatelliteMap, Utils.dip2px(this, 50), 0, null);
            MapAnimateUtils.animateHintMapIcon(ivLocationMap, -Utils.dip2px(this, 50), 0, null);
            MapAnimateUtils.animateHintMapIcon(ivAddCellgateMore, Utils.dip2px(this, 75), 0, null);
            if (ivSwitchGuideTilte.getVisibility() == View.VISIBLE) {
                MapAnimateUtils.animateHintMapIcon(ivSwitchGuide, Utils.getScreenWidth(this), 0, null);
                MapAnimateUtils.animateHintMapIcon(ivSwitchGuideTilte, Utils.getScreenWidth(this), 0, null);
            } else {
                MapAnimateUtils.animateHintMapIcon(ivSwitchGuide, Utils.dip2px(this, 44), 0, null);
            }
        } else {
            cameraMoved = true;
        }
        // cameraChanging is set on the main thread 500 ms after each finished move.
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long aLong) throws Exception {
                        cameraChanging = true;
                    }
                });
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Marker clicks are ignored while a unit gate is being placed.
        if (llAddCellgate.getVisibility() == View.VISIBLE) {
            return true;
        }

        // 显示建筑物或单元门信息窗
        DataListBean bean;
        Object object = marker.getObject();
        if (object != null) {
            if (object instanceof DataListBean) {
                bean = (DataListBean) object;

                // Clicking the selected marker again only reopens its info window.
                if (marker.equals(selectedMarker)) {
                    if (!selectedMarker.isInfoWindowShown()) {
                        selectedMarker.showInfoWindow();
                    }
                } else {
                    // Switching to another marker cancels a pending building add and leaves an
                    // undo marker at the anchor position.
                    if (llAddBuilding.getVisibility() == View.VISIBLE) {
                        llAddBuilding.setVisibility(View.GONE);
                        rltyShowPrompt.setVisibility(View.GONE);
                        addCellgateMarker(R.drawable.map_building_undo_popup, centerLatLng, -1);
                    }

                    // Clear the old selection before the clicked item's marker is swapped in at
                    // its position.
                    switchSelectedMarker(-1, false);

                    if (selectedPos != -1) {
                        selectedPos = -1;
                    }

                    if (newCellgateIndex != -1) {
                        newCellgateIndex = -1;
                    }

                    int position = bean.getPos();
                    removeCellgateMarker(position, false);
                    showBuildingMarker(R.drawable.map_building_cellgate_selected, marker.getPosition(), position);
                }
            }
            return true;
        }


        // Returning true marks every click as handled, so the map's default marker handling never
        // runs.
        return true;
    }
}
