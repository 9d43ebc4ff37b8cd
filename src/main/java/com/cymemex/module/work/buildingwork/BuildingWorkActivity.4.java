package com.cymemex.module.work.buildingwork;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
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
import com.cymemex.adapter.MapInfoWindowAdapter;
import com.cymemex.adapter.RecycleViewCellgatePhotoAdapter;
import com.cymemex.adapter.RecycleViewPhotoAdapter;
import com.cymemex.model.DataListBean;
import com.cymemex.model.PhotosBean;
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

/**
 * Map screen for collecting a building and its unit doors (单元门) on AMap. The camera callbacks keep
 * the map target inside the task polygons. The camera target also serves as the position being
 * placed.
 */
@RouteInterceptors(TaskWorkRouterInterceptor.class)
@RouterRule("BuildingWork")
public class BuildingWorkActivity extends MvpActivity<BuildingWorkPresenter> implements AMap.OnCameraChangeListener,
        AMap.OnMapTouchListener, AMap.OnMarkerClickListener, MapInfoWindowAdapter.OnActionCallBack,
        BuildingWorkContract.View {


    @BindView(R.id.tv_tilte_1)
    TextView tvTilte1;
    @BindView(R.id.tv_tilte_2)
    TextView tvTilte2;
    @BindView(R.id.rlty_show_prompt)
    RelativeLayout rltyShowPrompt;
    @BindView(R.id.tv_ensure_location)
    TextView tvEnsureLocation;
    @BindView(R.id.tv_has_building)
    DrawableTextView tvHasBuilding;
    @BindView(R.id.tv_no_building_name)
    DrawableTextView tvNoBuildingName;
    @BindView(R.id.rbtn_marker_cellgate)
    Button rbtnMarkerCellgate;
    @BindView(R.id.rbtn_save)
    Button rbtnSave;
    @BindView(R.id.iv_add_cellgate_more)
    ImageView ivAddCellgateMore;

    @BindView(R.id.tv_step_one)
    DrawableTextView tvStepOne;

    @BindView(R.id.iv_add_cellgate)
    ImageView ivAddCellgate;
    @BindView(R.id.rlv_add_building)
    RecyclerView rlvAddBuilding;
    @BindView(R.id.tv_change_building_coordinate)
    TextView tvChangeBuildingCoordinate;

    @BindView(R.id.ll_add_building)
    LinearLayout llAddBuilding;

    @BindView(R.id.ll_add_cellgate)
    LinearLayout llAddCellgate;
    @BindView(R.id.iv_switch_guide_tilte)
    ImageView ivSwitchGuideTilte;
    @BindView(R.id.iv_switch_guide)
    ImageView ivSwitchGuide;
    MapView mapView;
    @BindView(R.id.iv_location_map)
    ImageView ivLocationMap;
    @BindView(R.id.iv_change_statellite_map)
    ImageView ivChangeStatelliteMap;
    private AMap aMap;


    private SavedTask savedTask;
    private RecycleViewCellgatePhotoAdapter cellgatePhotoAdapter;
    private RecycleViewPhotoAdapter photoAdapter;
    private MapInfoWindowAdapter infoWindowAdapter;
    int defaultCount = 3;
    private boolean isCoordinateEditing = false;
    private DataListBean currentBean = null;
    private List<DataListBean> hasBuildingList = new ArrayList<>();
    private List<DataListBean> cellgateList = new ArrayList<>();
    private List<PhotosBean> photoList = new ArrayList<>();


    private DataListBean addedBean = null;
    private List<DataListBean> noBuildingNameList = new ArrayList<>();
    private List<Marker> markerList = new ArrayList<>();
    /**
     * -1 means no unit door is selected.
     */
    private int selectedPos = -1;
    private List<String> polygonStrings = new ArrayList<>();
    private List<LatLng> polygonPoints = new ArrayList<>();
    private Marker tempMarker;
    private boolean cameraReady = false;
    private boolean isBuildingLocated = false;
    private boolean cameraInitialized = false;
    private boolean cameraMoved;
    private boolean cameraLocked = false;
    private boolean buildingMoved;
    private float mapZoomLevel;
    private LatLng cameraLatLng;
    private LatLng buildingLatLng;
    private Marker selectedMarker;

    private boolean hintAnimating;
    private int currentPos = -1;


    /**
     * @param dataList      任务数据
     * @param workTypeList  任务标识
     * @param updateMapView 是否将数据记录到当前楼栋及单元门列表
     */
    private void updateBuildingView(List<DataListBean> dataList, List<Integer> workTypeList, boolean updateMapView) {
        // Only the photo and unit-door lists are rebuilt here. hasBuildingList and
        // noBuildingNameList are appended to whenever updateMapView is true.
        photoList.clear();
        cellgateList.clear();
        boolean hasCellgate = false;
        for (int i = 0; i < dataList.size(); i++) {
            DataListBean dataListBean = dataList.get(i);
            int taskType = dataListBean.getTaskTypeItem();
            /******************************填充楼栋数据********************************************/
            if ((taskType == 1 && workTypeList.get(0) == 1) || taskType == 5) {
                //楼栋信息填充到相应的模块
                for (int j = 0; j < dataListBean.getPhotos().size(); j++) {
                    PhotosBean photosBean = dataListBean.getPhotos().get(j);
                    photoList.add(photosBean);
                }
                photoAdapter.setData(photoList);
                rlvAddBuilding.scrollToPosition(photoAdapter.getItemCount() - 1);
                if (updateMapView) {
                    //若用户现在面对的是"有楼栋号"界面
                    if (tvHasBuilding.isSelected()) {
                        currentBean = dataListBean;
                    } else if (tvNoBuildingName.isSelected()) {
                        addedBean = dataListBean;
                    }
                }
                /******************************填充楼栋数据********************************************/

                /******************************填充单元门数据********************************************/
            } else if (taskType == 2) {
                hasCellgate = true;
                if (updateMapView) {
                    if (tvHasBuilding.isSelected()) {
                        hasBuildingList.add(dataListBean);
                    } else if (tvNoBuildingName.isSelected()) {
                        noBuildingNameList.add(dataListBean);
                    }
                }
                LatLng latLng = new LatLng(Utils.decryptLatOrLng(dataListBean.getDotEncryptLat()),
                        Utils.decryptLatOrLng(dataListBean.getDotEncryptLng()));
                // The marker carries the door's pos, which marker clicks and removeBuildingMarker
                // use to find it.
                addBuildingMarker(R.drawable.map_building_cellgate_normal, latLng, dataListBean.getPos());
                cellgateList.add(dataListBean);

            }
            /******************************填充单元门数据********************************************/
        }
        if (tempMarker != null) {
            tempMarker.remove();
        }

        if (savedTask.getNeedWork().get(0) == 1) {
            if (cellgateList.size() > 0) {
                // The building marker uses pos -1 so it is never matched as a unit door.
                addBuildingMarker(R.drawable.map_building_undo, buildingLatLng, -1);
                rltyShowPrompt.setVisibility(View.GONE);
            } else {
                // With no unit doors yet, the building shows the popup icon. Existing tasks also
                // show the prompt about reporting a missing building first.
                addBuildingMarker(R.drawable.map_building_undo_popup, buildingLatLng, -1);
                if (savedTask.getIsNew() != 1) {
                    rltyShowPrompt.setVisibility(View.VISIBLE);
                    tvTilte2.setVisibility(View.GONE);
                    tvTilte1.setText("若存在多个楼块，请报楼栋不存在后再新增多个楼栋");
                    tvEnsureLocation.setVisibility(View.GONE);
                } else {
                    rltyShowPrompt.setVisibility(View.GONE);
                }
            }

        } else {
            addBuildingMarker(R.drawable.map_building_undo, buildingLatLng, -1);
            rltyShowPrompt.setVisibility(View.GONE);
        }

        cellgatePhotoAdapter.setData(cellgateList);
        // Save becomes available only once at least one unit door exists; until then the mark-door
        // button shows instead.
        if (hasCellgate) {
            ivAddCellgateMore.setVisibility(View.VISIBLE);
            rbtnMarkerCellgate.setVisibility(View.GONE);
            rbtnSave.setVisibility(View.VISIBLE);
        } else {
            ivAddCellgateMore.setVisibility(View.GONE);
            rbtnMarkerCellgate.setVisibility(View.VISIBLE);
            rbtnSave.setVisibility(View.GONE);
        }
    }

    /**
     * 任务需要采集楼栋信息的时候,显示步骤一栏
     *
     * @param show 是否显示步骤
     */
    private void updateStepOne(boolean show) {
        if (show) {
            tvStepOne.setVisibility(View.VISIBLE);
            rlvAddBuilding.setVisibility(View.VISIBLE);
            tvStepOne.setText("拍楼栋名（必拍）");
            tvChangeBuildingCoordinate.setVisibility(View.VISIBLE);
        } else {
            tvStepOne.setVisibility(View.GONE);
            rlvAddBuilding.setVisibility(View.GONE);
            // The hidden step still gets its text, so it reads correctly when shown again. Hiding
            // also removes the no-building-name tab.
            tvStepOne.setText("拍摄无楼栋号的证据（必拍）");
            tvChangeBuildingCoordinate.setVisibility(View.GONE);
            tvNoBuildingName.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

        // cameraReady is true only while the camera is still.
        if (cameraReady) {
            cameraReady = false;
        }

        //新增楼栋时,地图移动后需重新确认楼栋位置
        if (llAddBuilding.getVisibility() == View.VISIBLE &&
                savedTask.getIsNew() == 1) {
            isBuildingLocated = false;
        }

        //记录缩放等级发生了改变
        if (cameraInitialized && (llAddBuilding.getVisibility() == View.VISIBLE ||
                llAddCellgate.getVisibility() == View.VISIBLE) &&
                aMap.getCameraPosition().zoom != mapZoomLevel) {
            buildingMoved = true;
        }
        // The tag is true while the camera moves and false once it settles. It must already hold a
        // Boolean before this runs, because unboxing a null tag throws.
        if (llAddCellgate.getVisibility() == View.VISIBLE && !(boolean) ivAddCellgate.getTag()) {
            ivAddCellgate.setTag(true);

            if (savedTask.getIsNew() == 1) {
                ivAddCellgate.setImageResource(R.drawable.map_add_building_cellgate_move_tips_selected);
            } else {
                ivAddCellgate.setImageResource(R.drawable.map_building_cellgate_move_tips_selected);
            }
        }

        // Slides the map icons out once per gesture. cameraMoved stays false until the first
        // finish, so the initial camera placement does not animate them. Offsets are 50dp for the
        // side icons and 75dp for the add-more icon. The guide moves a full screen width when its
        // title shows, otherwise 44dp.
        if (!hintAnimating && cameraMoved) {
            hintAnimating = true;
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
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        cameraLatLng = cameraPosition.target;
        mapZoomLevel = cameraPosition.zoom;
        if (!cameraInitialized) {
            cameraInitialized = true;
        }

        if (llAddCellgate.getVisibility() == View.VISIBLE && (boolean) ivAddCellgate.getTag()) {
            ivAddCellgate.setTag(false);
            ivAddCellgate.setImageResource(R.drawable.map_building_cellgate_tips_selected);
        }
        if (!buildingMoved) {
            if (savedTask.getIsNew() == 1) {
                // For a new task, the first settled camera target becomes the building position if
                // none is set yet.
                if (buildingLatLng == null) {
                    buildingLatLng = cameraLatLng;
                }
                // With the camera locked, the polygon check and the hint animation are skipped.
                // The camera counts as ready at once.
                if (!cameraLocked) {
                    int polygonIndex = -1;
                    // polygonIndex only records that some polygon contains the target. A point on
                    // a polygon edge counts as inside.
                    for (int i = 0; i < polygonStrings.size(); i++) {
                        List<LatLng> latLngs = PolygonUtils.polygonConvert(polygonStrings.get(i));
                        if (PolygonUtils.isPointInOrOnRing(cameraLatLng, latLngs)) {
                            polygonIndex = 1;
                            break;
                        }
                    }
                    if (polygonIndex == -1) {
                        if (llAddBuilding.getVisibility() == View.VISIBLE && isCoordinateEditing) {
                            showMsg("不能在多边形区域外新增楼栋");
                        } else {
                            if (llAddCellgate.getVisibility() == View.VISIBLE && isCoordinateEditing) {
                                showMsg("不能在多边形区域外新增单元门");

                            }
                        }
                        // Outside every polygon, the camera is pulled back to buildingLatLng. The
                        // message shows only while the coordinate is being edited.
                        animateToLatLng(buildingLatLng);
                    } else {
                        if (savedTask.getIsNew() == 1) {
                            if (llAddBuilding.getVisibility() == View.VISIBLE && !isBuildingLocated) {
                                isBuildingLocated = true;
                            }
                        }
                    }
                } else {
                    cameraReady = true;
                    return;
                }

            } else {
                if (polygonPoints.size() == 0) {
                    polygonPoints.addAll(polygonPoints);
                }
                if (llAddBuilding.getVisibility() == View.VISIBLE) {
                    if (!PolygonUtils.isPointInOrOnRing(cameraLatLng, polygonPoints)) {
                        if (isCoordinateEditing) {
                            showMsg("楼栋不能挪动到楼栋区域外");
                        }
                        animateToLatLng(buildingLatLng);
                    }
                } else if (llAddCellgate.getVisibility() == View.VISIBLE) {
                    if (!PolygonUtils.isPointInOrOnRing(cameraLatLng, polygonPoints)) {
                        // A unit door may sit slightly outside the building polygon. The snap-back
                        // happens only when getShortDis returns more than 3.
                        double minDistance = mPresenter.getShortDis(cameraLatLng, polygonPoints);
                        if (minDistance > 3) {
                            if (isCoordinateEditing) {
                                showMsg("不能在楼栋区域外新增单元门");
                            }
                            // Snaps back to the selected unit door's own coordinates. The door is
                            // looked up by pos in the list of the active tab, or the camera
                            // returns to the building if none is selected.
                            if (selectedPos != -1) {
                                DataListBean selectedBean = null;
                                if (tvHasBuilding.isSelected()) {
                                    for (DataListBean dataListBean : hasBuildingList) {
                                        if (dataListBean.getPos() == selectedPos) {
                                            selectedBean = dataListBean;
                                            break;
                                        }
                                    }
                                } else if (tvNoBuildingName.isSelected()) {
                                    for (DataListBean dataListBean : noBuildingNameList) {
                                        if (dataListBean.getPos() == selectedPos) {
                                            selectedBean = dataListBean;
                                            break;
                                        }
                                    }
                                }
                                animateToEncrypted(selectedBean.getDotEncryptLat(), selectedBean.getDotEncryptLng());

                            } else {
                                animateToLatLng(buildingLatLng);
                            }
                        }
                    }
                }
            }
        } else {
            animateToLatLng(buildingLatLng);
            buildingMoved = false;
        }
        // The first finish only arms cameraMoved. Later finishes slide the icons back by the same
        // offsets used in onCameraChange.
        if (cameraMoved) {
            hintAnimating = false;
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
        // cameraReady is set back to true only after the camera has stayed still for 500 ms,
        // because onCameraChange clears it on any movement. The result is delivered on the main
        // thread, where the camera callbacks also run.
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long aLong) throws Exception {
                        cameraReady = true;
                    }
                });
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // While the unit-door panel is open, marker clicks are consumed and ignored. Every branch
        // returns true, so AMap's default click handling never runs.
        if (llAddCellgate.getVisibility() == View.VISIBLE) {
            return true;
        }
        Object object = marker.getObject();
        if (object != null && object instanceof DataListBean) {
            DataListBean dataListBean = (DataListBean) object;
            // Clicking the already selected marker only shows its info window again.
            if (marker.equals(selectedMarker)) {
                if (!selectedMarker.isInfoWindowShown()) {
                    selectedMarker.showInfoWindow();
                }
                return true;
            }
            // Leaving the add-building panel restores the building's popup icon.
            if (llAddBuilding.getVisibility() == View.VISIBLE) {
                llAddBuilding.setVisibility(View.GONE);
                rltyShowPrompt.setVisibility(View.GONE);
                addBuildingMarker(R.drawable.map_building_undo_popup, buildingLatLng, -1);
            }
            refreshMarkerSelection(-1, false);
            if (selectedPos != -1) {
                selectedPos = -1;
            }
            if (currentPos != -1) {
                currentPos = -1;
            }
            int dataPos = dataListBean.getPos();
            // Swaps this door's normal marker for the selected icon at the same position.
            removeBuildingMarker(dataPos, false);
            showSelectedMarker(R.drawable.map_building_cellgate_selected, marker.getPosition(), dataPos);

            return true;
        } else {

            return true;
        }

    }


}
