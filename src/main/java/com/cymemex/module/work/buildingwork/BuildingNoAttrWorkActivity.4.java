package com.cymemex.module.work.buildingwork;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.zenlenix.base.MvpActivity;
import com.zenlenix.widget.DrawableTextView;
import com.cymemex.R;
import com.cymemex.adapter.MapNoAttrInfoWindowAdapter;
import com.cymemex.model.DataListBean;
import com.cymemex.model.SavedTask;
import com.cymemex.util.MapAnimateUtils;
import com.cymemex.util.PolygonUtils;
import com.cymemex.util.TaskWorkRouterInterceptor;
import com.cymemex.util.Utils;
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

@RouteInterceptors(TaskWorkRouterInterceptor.class)
@RouterRule("BuildingNoAttrWork")
public class BuildingNoAttrWorkActivity extends MvpActivity<BuildingWorkPresenter> implements AMap.OnCameraChangeListener, AMap.OnMapTouchListener,
        AMap.OnMarkerClickListener,
        MapNoAttrInfoWindowAdapter.OnActionCallBack, BuildingWorkContract.View {
    @BindView(R.id.tv_step_one)
    DrawableTextView tvStepOne;
    @BindView(R.id.rlv_add_building)
    RecyclerView rlvAddBuilding;
    @BindView(R.id.tv_change_building_coordinate)
    TextView tvChangeBuildingCoordinate;
    @BindView(R.id.tv_no_building_name)
    DrawableTextView tvNoBuildingName;
    @BindView(R.id.tv_has_building)
    DrawableTextView tvHasBuilding;
    @BindView(R.id.iv_switch_guide)
    ImageView ivSwitchGuide;
    @BindView(R.id.iv_switch_guide_tilte)
    ImageView ivSwitchGuideTilte;
    @BindView(R.id.ll_add_building)
    LinearLayout llAddBuilding;
    @BindView(R.id.ll_add_cellgate)
    LinearLayout llAddCellgate;
    @BindView(R.id.rlty_show_prompt)
    RelativeLayout rltyShowPrompt;
    @BindView(R.id.iv_change_statellite_map)
    ImageView ivChangeStatelliteMap;
    @BindView(R.id.iv_add_cellgate_more)
    ImageView ivAddCellgateMore;
    @BindView(R.id.iv_location_map)
    ImageView ivLocationMap;
    @BindView(R.id.iv_add_cellgate)
    ImageView ivAddCellgate;
    MapView mapView;

    private AMap aMap;
    private MapNoAttrInfoWindowAdapter infoWindowAdapter;

    private LatLng centerLatLng;
    private LatLng cameraLatLng;
    private float mapZoom;
    private boolean mapMoved;
    private Marker selectedMarker;
    private boolean hasAddedBuilding;
    private boolean hasCameraFinished;//是否刚初始化完地图

    private SavedTask savedTask;

    int stepIndex = 3;
    private boolean isDrawerCollapsed = false;

    private DataListBean buildingBean = null;

    private List<DataListBean> hasBuildingList = new ArrayList<>();
    private List<DataListBean> noNameBuildingList = new ArrayList<>();
    private List<Marker> markerList = new ArrayList<>();
    private int selectedPos = -1;//楼栋 -1表示未选中
    private List<String> polygonList = new ArrayList<>();
    private List<LatLng> latLngList = new ArrayList<>();
    private boolean cameraIdle = false;
    private boolean buildingTipShown = false;
    private boolean cameraInitialized = false;
    private boolean aoiRangeError = false;
    private int editingPos = -1;

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Marker clicks are ignored while a cell gate is being placed. Returning true in every
        // branch marks the click as handled, so the map's default marker handling never runs.
        if (llAddCellgate.getVisibility() == View.VISIBLE) {
            return true;
        } else {
            Object object = marker.getObject();
            if (object != null && object instanceof DataListBean) {
                DataListBean bean = (DataListBean) object;
                if (marker.equals(selectedMarker)) {
                    if (!selectedMarker.isInfoWindowShown()) {
                        selectedMarker.showInfoWindow();
                    }
                    return true;
                } else if (llAddBuilding.getVisibility() == View.VISIBLE) {
                    llAddBuilding.setVisibility(View.GONE);
                    rltyShowPrompt.setVisibility(View.GONE);
                    addCellgateMarker(R.drawable.map_building_undo_popup, centerLatLng, -1);
                }

                selectBuilding(-1, false);

                if (selectedPos != -1) selectedPos = -1;
                if (editingPos != -1) {
                    editingPos = -1;
                }

                // The clicked marker's plain marker is swapped for one carrying the info window,
                // under the same pos.
                int pos = bean.getPos();
                removeCellgateMarker(pos, false);
                addInfoWindowMarker(R.drawable.map_building_cellgate_selected, marker.getPosition(), pos);
                return true;
            }
        }

        return true;

    }

    /**
     * The text is set even when the views are hidden, so it is correct once they are shown again.
     */
    private void showStepPrompt(boolean hasBuilding) {
        if (hasBuilding) {
            tvStepOne.setVisibility(View.VISIBLE);
            rlvAddBuilding.setVisibility(View.VISIBLE);
            tvStepOne.setText("拍楼栋名（必拍）");
            tvChangeBuildingCoordinate.setVisibility(View.VISIBLE);

        } else {
            tvStepOne.setVisibility(View.GONE);
            rlvAddBuilding.setVisibility(View.GONE);
            tvStepOne.setText("拍摄无楼栋号的证据（必拍）");
            tvChangeBuildingCoordinate.setVisibility(View.GONE);
            tvNoBuildingName.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        if (cameraIdle) {
            cameraIdle = false;
        }
        // Clearing this on each move lets the building tip be marked again at the next settle
        // inside a polygon.
        if (llAddBuilding.getVisibility() == View.VISIBLE && savedTask.getIsNew() == 1) {
            buildingTipShown = false;
        }

        // mapMoved is only set after the first settled camera position and when the zoom differs
        // from the last settled zoom. A zoom change while adding a building or cell gate then
        // makes onCameraChangeFinish snap back to centerLatLng and clear the flag.
        if (cameraInitialized && (llAddBuilding.getVisibility() == View.VISIBLE || llAddCellgate.getVisibility() == View.VISIBLE) && aMap.getCameraPosition().zoom != mapZoom) {
            mapMoved = true;
        }

        // The tag on ivAddCellgate works as a "move tip shown" flag and must already hold a
        // Boolean, or this cast fails. It is set true once per gesture here and reset to false in
        // onCameraChangeFinish, so the image is swapped once per drag rather than on every frame.
        if (llAddCellgate.getVisibility() == View.VISIBLE && !(boolean) ivAddCellgate.getTag()) {
            ivAddCellgate.setTag(true);
            if (savedTask.getIsNew() == 1) {
                ivAddCellgate.setImageResource(R.drawable.map_add_building_cellgate_move_tips_selected);
            } else {
                ivAddCellgate.setImageResource(R.drawable.map_building_cellgate_move_tips_selected);
            }
        }
        // hasAddedBuilding marks that the hint icons have slid out, so they move once per gesture,
        // not on every camera frame. hasCameraFinished stays false until the first settle, so the
        // initial camera setup does not animate them.
        if (!hasAddedBuilding && hasCameraFinished) {
            hasAddedBuilding = true;
            MapAnimateUtils.animateHintMapIcon(ivChangeStatelliteMap, 0, Utils.dip2px(this, 50), null);
            MapAnimateUtils.animateHintMapIcon(ivLocationMap, 0, -Utils.dip2px(this, 50), null);
            MapAnimateUtils.animateHintMapIcon(ivAddCellgateMore, 0, Utils.dip2px(this, 75), null);
            if (ivSwitchGuideTilte.getVisibility() == View.VISIBLE) {
                MapAnimateUtils.animateHintMapIcon(ivSwitchGuide, 0, Utils.getScreenWidth(this), null);
                MapAnimateUtils.animateHintMapIcon(ivSwitchGuideTilte, 0, Utils.getScreenWidth(this), null);
            } else {
                MapAnimateUtils.animateHintMapIcon(ivSwitchGuide, 0, Utils.dip2px(this, 44), null);
            }
        }

    }

    @Override
    public void onCameraChangeFinish(final CameraPosition cameraPosition) {

        cameraLatLng = cameraPosition.target;
        mapZoom = cameraPosition.zoom;
        if (!cameraInitialized) {
            cameraInitialized = true;
        }

        if (llAddCellgate.getVisibility() == View.VISIBLE && (boolean) ivAddCellgate.getTag()) {
            ivAddCellgate.setTag(false);
            ivAddCellgate.setImageResource(R.drawable.map_building_cellgate_tips_selected);
        }

        boolean flag = false;
        if (!mapMoved) {
            if (savedTask.getIsNew() == 1) {
                // For a new task, the first settled camera target becomes the point to snap back
                // to.
                if (centerLatLng == null) {
                    centerLatLng = this.cameraLatLng;
                }
                // Returns with the camera marked idle at once, skipping the polygon check, the
                // icon restore and the 500 ms timer.
                if (aoiRangeError) {
                    cameraIdle = true;
                    return;
                }
                // The target passes if it lies in or on any one AOI polygon. If it lies in none,
                // the camera returns to centerLatLng.
                for (int polygonPos = 0; polygonPos < polygonList.size(); polygonPos++) {
                    String polygon = polygonList.get(polygonPos);
                    List<LatLng> polygonLatLngList = PolygonUtils.polygonConvert(polygon);
                    if (PolygonUtils.isPointInOrOnRing(cameraLatLng, polygonLatLngList)) {
                        flag = true;
                        break;
                    }
                }
                if (!flag) {
                    // The message is only shown while the drawer is collapsed. The snap back
                    // happens either way.
                    if (llAddBuilding.getVisibility() == View.VISIBLE && isDrawerCollapsed) {
                        showMsg("不能在多边形区域外新增楼栋");
                    } else if (llAddCellgate.getVisibility() == View.VISIBLE && isDrawerCollapsed) {
                        showMsg("不能在多边形区域外新增单元门");
                    }
                    animateCameraTo(centerLatLng);
                    //表示在多边形区域外
                } else if (savedTask.getIsNew() == 1 && llAddBuilding.getVisibility() == View.VISIBLE && !buildingTipShown) {
                    buildingTipShown = true;
                }
            } else {
                if (latLngList.size() == 0)
                    latLngList.addAll(latLngList);
                if (llAddBuilding.getVisibility() == View.VISIBLE) {
                    if (!PolygonUtils.isPointInOrOnRing(cameraLatLng, latLngList)) {
                        if (isDrawerCollapsed) {
                            showMsg("楼栋不能挪动到楼栋区域外");
                        }
                        animateCameraTo(centerLatLng);
                    }
                } else if (llAddCellgate.getVisibility() == View.VISIBLE) {
                    // A cell gate may sit slightly outside the building ring. It is only rejected
                    // when it is also more than 3 away by getShortDis.
                    if (!PolygonUtils.isPointInOrOnRing(cameraLatLng, latLngList) && mPresenter.getShortDis(cameraLatLng, latLngList) > 3) {
                        if (isDrawerCollapsed) {
                            showMsg("不能在楼栋区域外新增单元门");
                        }

                        // With a building selected, the camera goes back to that building's dot
                        // instead of centerLatLng. The bean is looked up by pos in whichever list
                        // tab is selected.
                        if (selectedPos != -1) {
                            DataListBean dataListBean = null;
                            if (tvHasBuilding.isSelected()) {
                                for (DataListBean aBean : hasBuildingList) {
                                    if (aBean.getPos() == selectedPos) {
                                        dataListBean = aBean;
                                        break;
                                    }
                                }
                            } else if (tvNoBuildingName.isSelected()) {
                                for (DataListBean aBean : noNameBuildingList) {
                                    if (aBean.getPos() == selectedPos) {
                                        dataListBean = aBean;
                                        break;
                                    }
                                }
                            }
                            animateCameraToEncrypted(dataListBean.getDotEncryptLat(), dataListBean.getDotEncryptLng());
                        } else {
                            animateCameraTo(centerLatLng);
                        }
                    }
                }
            }
        } else {
            animateCameraTo(centerLatLng);
            mapMoved = false;
        }

        // This slides the icons back by the same offsets used in onCameraChange. The first settle
        // only sets hasCameraFinished, because no slide-out happened before it.
        if (hasCameraFinished) {
            hasAddedBuilding = false;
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
            hasCameraFinished = true;
        }
        // cameraIdle turns true only 500 ms after the camera settles, while onCameraChange clears
        // it at once, so a new gesture within that window keeps it false.
        Observable.timer(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(@NonNull Long aLong) throws Exception {
                cameraIdle = true;
            }
        });
    }

}
