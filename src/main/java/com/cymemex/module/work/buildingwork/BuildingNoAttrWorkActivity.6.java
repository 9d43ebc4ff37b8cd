package com.cymemex.module.work.buildingwork;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.zenlenix.base.MvpActivity;
import com.zenlenix.utils.CommonUtil;
import com.zenlenix.widget.DrawableTextView;
import com.cymemex.MainApplication;
import com.cymemex.R;
import com.cymemex.adapter.MapNoAttrInfoWindowAdapter;
import com.cymemex.adapter.RecycleViewNoAttrPhotoAdapter;
import com.cymemex.adapter.RecycleViewPhotoAdapter;
import com.cymemex.event.PointedLocationEvent;
import com.cymemex.model.BaseInfo;
import com.cymemex.model.DataListBean;
import com.cymemex.model.PhotosBean;
import com.cymemex.model.SavedTask;
import com.cymemex.module.work.buildingwork.dialog.ModifyBuildingNameDialogFragment;
import com.cymemex.util.MapAnimateUtils;
import com.cymemex.util.TaskWorkRouterInterceptor;
import com.cymemex.util.Utils;
import com.google.gson.Gson;
import com.huanggang.slidedrawerhelper.SlideDrawerHelper;
import com.garrotra.nonview.router.Router;
import com.garrotra.nonview.router.anno.RouteInterceptors;
import com.garrotra.nonview.router.anno.RouterRule;
import com.orhanobut.hawk.Hawk;
import com.sf.location.gather.model.BDLocation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 楼栋作业
 */
@RouteInterceptors(TaskWorkRouterInterceptor.class)
@RouterRule("BuildingNoAttrWork")
public class BuildingNoAttrWorkActivity extends MvpActivity<BuildingWorkPresenter> implements AMap
        .OnCameraChangeListener, AMap.OnMapTouchListener,
        AMap.OnMarkerClickListener, MapNoAttrInfoWindowAdapter.OnActionCallBack, BuildingWorkContract
        .View {

    private AMap aMap;
    private LatLng centerLatLng;
    private LatLng currentLatLng;
    private Marker locationMarker;
    private Marker cellgateMarker;
    private Marker centerMarker;
    private Circle accuracyCircle;
    MapView mapView;

    private MarkerOptions infoWindowOptions;

    private SlideDrawerHelper slideDrawerHelper;
    private boolean isDrawerCollapsed = false;
    private boolean locationInitialized = false;
    private boolean hasLocationGuide = false;
    private boolean locationConfirmed;

    /**
     * 上一次定位坐标
     */
    private LatLng lastLatLng;

    /**
     * 上一次定位误差
     */
    private float lastAccuracy;

    /**
     * 任务信息
     */
    private SavedTask savedTask;

    private int buildingType;

    int stepIndex = 3;
    @BindView(R.id.iv_add_cellgate)
    ImageView ivAddCellgate;
    @BindView(R.id.iv_add_cellgate_more)
    ImageView ivAddCellgateMore;
    @BindView(R.id.ll_add_cellgate)
    LinearLayout llAddCellgate;
    @BindView(R.id.rbtn_marker_cellgate)
    Button rbtnMarkerCellgate;
    @BindView(R.id.rbtn_save)
    Button rbtnSave;
    @BindView(R.id.rlty_click)
    RelativeLayout rltyClick;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name_building)
    TextView tvNameBuilding;
    @BindView(R.id.iv_delete_addtask)
    ImageView ivDeleteAddtask;
    @BindView(R.id.llty_step_one)
    RelativeLayout rltyStepOne;
    @BindView(R.id.tv_step_one)
    DrawableTextView tvStepOne;
    @BindView(R.id.tv_step_two)
    DrawableTextView tvStepTwo;
    @BindView(R.id.tv_step_two_guide)
    TextView tvStepTwoGuide;
    @BindView(R.id.rlty_show_prompt)
    RelativeLayout rltyShowPrompt;
    @BindView(R.id.tv_tilte_1)
    TextView tvTilte1;
    @BindView(R.id.tv_tilte_2)
    TextView tvTilte2;
    @BindView(R.id.tv_ensure_location)
    TextView tvEnsureLocation;
    @BindView(R.id.tv_has_building)
    DrawableTextView tvHasBuilding;
    @BindView(R.id.tv_no_building_name)
    DrawableTextView tvNoBuildingName;

    private DataListBean buildingBean = null;
    private List<DataListBean> hasBuildingList = new ArrayList<>();
    private List<DataListBean> cellgateList = new ArrayList<>();
    private List<PhotosBean> photoList = new ArrayList<>();

    private DataListBean noNameBean = null;
    private List<DataListBean> noNameBuildingList = new ArrayList<>();

    private List<Marker> markerList = new ArrayList<>();

    /**
     * -1 means no point is selected. It is reset together with lastPhotoPos and editingPos.
     */
    private int selectedPos = -1;
    private int lastPhotoPos = -1;
    private Marker selectedMarker;

    private List<String> polygonList = new ArrayList<>();

    private boolean aoiRangeError = false;
    private boolean clicked = false;

    @BindView(R.id.rlty_show_location_data)
    RelativeLayout rltyShowLocationData;
    @BindView(R.id.tv_accuracy_detail)
    TextView tvAccuracyDetail;
    @BindView(R.id.tv_location_detail)
    TextView tvLocationDetail;
    @BindView(R.id.iv_gps_status)
    ImageView ivGpsStatus;
    private RecycleViewPhotoAdapter photoAdapter;
    private RecycleViewNoAttrPhotoAdapter noAttrPhotoAdapter;
    private int editingPos = -1;
    private LatLng cameraLatLng;

    @BindView(R.id.view_divider_list)
    View viewDividerList;
    @BindView(R.id.tv_change_building_coordinate)
    TextView tvChangeBuildingCoordinate;

    /**
     * 保存标记Marker
     *
     * @param bean         DataListBean
     * @param dataListBean List<DataListBean>
     * @param pos          点位序号
     * @param isAdd        是否添加新的点位
     */
    private void markBuildingPoint(DataListBean bean, List<DataListBean> dataListBean, int pos,
                                   boolean isAdd) throws Exception {
        // Publishes the current camera centre before the point is stored, so listeners see the
        // same location that is being marked. It is a no-op while cameraLatLng is still null.
        postPointedLocation();
        LatLng markerLatLng;
        // New tasks (isNew == 1) use the camera centre as is. Existing tasks first try to snap it
        // to a point found by the presenter for the task polygon.
        if (savedTask.getIsNew() == 1) {
            bean.setDotEncryptLat(Utils.encryptLatOrLng(cameraLatLng.latitude));
            bean.setDotEncryptLng(Utils.encryptLatOrLng(cameraLatLng.longitude));
            markerLatLng = cameraLatLng;
        } else {
            // Only the first polygonList entry is used, wrapped as the single ring of a WKT
            // MULTIPOLYGON. For existing tasks the list must hold at least one entry.
            String polygon = "MULTIPOLYGON(((" + polygonList.get(0) + ")))";

            String nearbyPoint = mPresenter.getNearbyPoint(polygon, cameraLatLng.longitude,
                    cameraLatLng.latitude);
            if (TextUtils.isEmpty(nearbyPoint)) {
                bean.setDotEncryptLat(Utils.encryptLatOrLng(cameraLatLng.latitude));
                bean.setDotEncryptLng(Utils.encryptLatOrLng(cameraLatLng.longitude));
                markerLatLng = cameraLatLng;
            } else {
                // 格式为 "经度,纬度"
                String[] split = nearbyPoint.split(",");
                // Any reply that is not exactly two comma-separated parts falls back to the camera
                // centre. A non-numeric part throws NumberFormatException out of this method.
                if (split.length == 2) {
                    bean.setDotEncryptLat(Utils.encryptLatOrLng(Double.parseDouble(split[1])));
                    bean.setDotEncryptLng(Utils.encryptLatOrLng(Double.parseDouble(split[0])));
                    markerLatLng = new LatLng(Double.parseDouble(split[1]), Double.parseDouble(split[0]));
                } else {
                    bean.setDotEncryptLat(Utils.encryptLatOrLng(cameraLatLng.latitude));
                    bean.setDotEncryptLng(Utils.encryptLatOrLng(cameraLatLng.longitude));
                    markerLatLng = cameraLatLng;
                }
            }
        }
        // When isAdd is false the bean is already in the list and only its coordinates are
        // rewritten. The marker is redrawn with the selected icon in both cases.
        if (isAdd) {
            //添加标记点后操作
            bean.setTaskTypeItem(2);
            bean.setPos(pos);
            dataListBean.add(bean);
        }
        addInfoWindowMarker(R.drawable.map_building_cellgate_selected, markerLatLng, pos);
    }

    private void postPointedLocation() {
        if (cameraLatLng != null) {
            EventBus.getDefault().post(new PointedLocationEvent(cameraLatLng));
        }
    }

    /**
     * 修改楼栋名称
     */
    private void showModifyNameDialog() {
        // The dialog opens with the edited name if there is one, otherwise with the task's
        // original name.
        ModifyBuildingNameDialogFragment modifyBuildingNameDialogFragment = ModifyBuildingNameDialogFragment.newInstance(TextUtils.isEmpty(savedTask.getEditName()) ? savedTask.getName() : savedTask.getEditName());
        modifyBuildingNameDialogFragment.setOnSumitErrorCallBack(new ModifyBuildingNameDialogFragment.OnSumitErrorCallBack() {
            @Override
            public void onModifyName(String buildName) {
                tvNameBuilding.setText(buildTitleWithEditIcon(buildName));
                // editName holds only a real change. Typing back the original name clears it to ""
                // and does not set clicked.
                if (!buildName.equals(savedTask.getName())) {
                    savedTask.setEditName(buildName);
                    tvTitle.setText(buildName);
                    clicked = true;
                } else {
                    savedTask.setEditName("");
                    tvTitle.setText(savedTask.getName());
                }
                // The selected point's info window is shown again after the dialog closes, whether
                // it was submitted or cancelled.
                if (selectedMarker != null) {
                    showSelectedInfoWindow();
                }
            }

            @Override
            public void onCancel() {
                if (selectedMarker != null) {
                    showSelectedInfoWindow();
                }
            }
        });
        try {
            // The dialog is not shown while the activity is finishing. Any exception thrown by
            // show() is printed and dropped, so the name stays unchanged.
            if (!isFinishing()) {
                modifyBuildingNameDialogFragment.show(getFragmentManager(), "ModifyBuildingNameDialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新定位样式
     *
     * @param isFirstLoc true 是否是第一次定位
     */
    private void updateLocation(boolean isFirstLoc, BDLocation bdLocation) {
        // A null fix only hides the location panel. The markers, circle and last position keep
        // their previous state.
        if (bdLocation == null) {
            if (rltyShowLocationData.getVisibility() == View.VISIBLE) {
                rltyShowLocationData.setVisibility(View.GONE);
            }
            return;
        }
        if (rltyShowLocationData.getVisibility() == View.GONE) {
            rltyShowLocationData.setVisibility(View.VISIBLE);
        }
        tvLocationDetail.setText("定位误差" + (int) bdLocation.getAccuracy() + "米");
        int typeGps = bdLocation.getTypeGps();
        // GPS types 1 and 2 show the good icon, 3 the bad one and 0 the unknown one. Any other
        // value leaves the previous icon in place.
        if (typeGps == 1 || typeGps == 2) {
            ivGpsStatus.setImageResource(R.drawable.map_gps_good);
        } else if (typeGps == 3) {
            ivGpsStatus.setImageResource(R.drawable.map_gps_bad);
        } else if (typeGps == 0) {
            ivGpsStatus.setImageResource(R.drawable.map_gps_unknow);
        }
        // 更新当前位置
        currentLatLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
        // 定位误差
        float accuracy = (float) bdLocation.getAccuracy();
        // The first non-null fix creates the accuracy circle and both markers once. Every later
        // fix animates those same objects instead of adding new ones.
        if (!locationInitialized) {
            locationInitialized = true;
            // 初始化误差扇区
            CircleOptions circleOptions = new CircleOptions()
                    .center(currentLatLng)
                    .radius(accuracy)
                    .zIndex(-1f)
                    .fillColor(Color.parseColor("#663399FF"))
                    .strokeColor(Color.parseColor("#663399FF"))
                    .strokeWidth(1);
            accuracyCircle = aMap.addCircle(circleOptions);
            // 初始化定位图标
            MarkerOptions locationMarkerOptions;
            if (MainApplication.isHaveSenor) {
                View view = View.inflate(this, R.layout.layout_location_marker, null);
                locationMarkerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromView(view)).position(currentLatLng);
            } else {
                locationMarkerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.map_location_bluemarker)).position(currentLatLng);
            }

            View view = View.inflate(this, R.layout.location_view_infowindow, null);
            infoWindowOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromView(view)).position(currentLatLng);

            cellgateMarker = aMap.addMarker(infoWindowOptions);
            // The info-window marker is anchored at its bottom centre so its tip sits on the
            // position. The location marker is anchored at its centre.
            cellgateMarker.setAnchor(0.5f, 1f);
            locationMarker = aMap.addMarker(locationMarkerOptions);
            locationMarker.setAnchor(0.5f, 0.5f);
        } else {
            // 动画移动到当前位置
            if (lastLatLng != null) {
                MapAnimateUtils.animateMarker(locationMarker, lastLatLng, currentLatLng);
                MapAnimateUtils.animateCircle(accuracyCircle, lastLatLng, currentLatLng);
                MapAnimateUtils.animateMarker(cellgateMarker, lastLatLng, currentLatLng);
            }
            // 误差扇区更新
            MapAnimateUtils.animateCircleRadius(accuracyCircle, lastAccuracy, accuracy);
        }
        // 更新上一次位置
        lastLatLng = currentLatLng;
        // 更新上一次精度
        lastAccuracy = accuracy;
        // The camera follows only on the first fix. lastLatLng already equals the current position
        // at this point.
        if (isFirstLoc) {
            animateCameraTo(lastLatLng);
        }

        // Basic data comes from the Hawk cache first, then from the bundled basic_data.json. The
        // parsed asset is cached only when parsing returned an object.
        BaseInfo basicData = Hawk.get("HAWK_KEY_BASIC_DATA");
        if (basicData == null) {
            String initBasicData = CommonUtil.getFromAssets(this, "basic_data.json");
            Gson gson = new Gson();
            basicData = gson.fromJson(initBasicData, BaseInfo.class);
            if (basicData != null) {
                Hawk.put("HAWK_KEY_BASIC_DATA", basicData);
            }
        }
        int appAccuracyLimited = basicData.getAppWorkAccuracy();
        // A limit of 0 disables the check and leaves the warning's visibility untouched. With a
        // limit of 30, an accuracy of 45 shows the warning and 20 hides it. INVISIBLE keeps the
        // warning's layout space.
        if (appAccuracyLimited != 0) {
            if (accuracy > appAccuracyLimited) {
                tvAccuracyDetail.setVisibility(View.VISIBLE);
            } else {
                tvAccuracyDetail.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void showGuideHelp() {
        Bundle bundle = new Bundle();
        String flag = "INTENT_KEY_GUIDE_TYPE";
        int type = 1;
        bundle.putInt(flag, type);
        // Opens the help screen with guide type 1.
        Router.create("host://MainHelp").addExtras(bundle).open(this);
    }


    /**
     * 取消选中状态下的点位
     */
    private void cancelSelection() {
        // Deselection runs before the marker is redrawn. The point being left is drawn again with
        // the normal icon at its decrypted coordinates.
        selectBuilding(-1, false);
        if (selectedPos != -1) {
            DataListBean listCellgateRemoved = null;
            // Only the list of the active tab is searched. The loop does not break, so with
            // duplicate pos values the last match is redrawn.
            if (tvHasBuilding.isSelected()) {
                for (DataListBean bean : hasBuildingList) {
                    if (selectedPos == bean.getPos()) {
                        listCellgateRemoved = bean;
                    }
                }
                // When the active list is empty, the centre marker is replaced by the undo-popup
                // icon.
                if (hasBuildingList.size() == 0) {
                    if (centerMarker != null) {
                        centerMarker.remove();
                    }
                    addCellgateMarker(R.drawable.map_building_undo_popup, centerLatLng, -1);
                    if (rltyShowPrompt.getVisibility() == View.VISIBLE) {
                        rltyShowPrompt.setVisibility(View.GONE);
                    }
                }
            } else if (tvNoBuildingName.isSelected()) {
                for (DataListBean bean : noNameBuildingList) {
                    if (selectedPos == bean.getPos()) {
                        listCellgateRemoved = bean;
                    }
                }
                if (noNameBuildingList.size() == 0) {
                    if (centerMarker != null) {
                        centerMarker.remove();
                    }
                    addCellgateMarker(R.drawable.map_building_undo_popup, centerLatLng, -1);
                    if (rltyShowPrompt.getVisibility() == View.VISIBLE) {
                        rltyShowPrompt.setVisibility(View.GONE);
                    }
                }

            }
            if (listCellgateRemoved != null) {
                addCellgateMarker(R.drawable.map_building_cellgate_normal, new LatLng(Utils.decryptLatOrLng(listCellgateRemoved.getDotEncryptLat()), Utils.decryptLatOrLng(listCellgateRemoved.getDotEncryptLng())), selectedPos);
            }

        } else {
            // Nothing is selected and the add panel is already open, so the screen is already in
            // add mode and nothing changes.
            if (llAddCellgate.getVisibility() == View.VISIBLE) {
                return;
            }
        }
        if (selectedPos != -1) {
            selectedPos = -1;
        }
        if (lastPhotoPos != -1) {
            lastPhotoPos = -1;
        }
        if (editingPos != -1) {
            editingPos = -1;
        }
        // Enters add mode: the add button's tag is reset to false, the drag prompt is shown and
        // the camera returns to the task's dot.
        llAddCellgate.setVisibility(View.VISIBLE);
        ivAddCellgate.setTag(false);

        rltyShowPrompt.setVisibility(View.VISIBLE);
        tvTilte2.setVisibility(View.VISIBLE);
        tvTilte1.setText("拖动地图，确定目标点位置，拖动完成后点击确定");
        tvEnsureLocation.setVisibility(View.VISIBLE);
        animateCameraToEncrypted(savedTask.getDotEncryptLat(), savedTask.getDotEncryptLng());
    }

    private void onUndoClick() {
        // For building type 1, the building coordinate must be confirmed before this action
        // proceeds.
        if (buildingType == 1 && !locationConfirmed) {
            showMsg("请点击修改楼栋坐标，挪动坐标到正确位置后，点击确定完成操作");
            return;
        }
        // The centre marker is replaced by the undo icon at centerLatLng.
        if (centerMarker != null) {
            centerMarker.remove();
        }
        addCellgateMarker(R.drawable.map_building_undo, centerLatLng, -1);

        // If the add panel is already open, only the prompt, drawer and buttons change. Otherwise
        // the selection and indices are also reset and add mode is entered.
        if (llAddCellgate.getVisibility() == View.VISIBLE) {
            rltyShowPrompt.setVisibility(View.VISIBLE);
            tvTilte2.setVisibility(View.VISIBLE);
            tvTilte1.setText("拖动地图，确定目标点位置，拖动完成后点击确定");
            tvEnsureLocation.setVisibility(View.VISIBLE);
            isDrawerCollapsed = true;
            // The drawer is collapsed to its minimum height, and isDrawerCollapsed is kept in step
            // with it.
            slideDrawerHelper.setSlideParentHeightState(SlideDrawerHelper.SlideParentHeight.MIN_HEIGHT);
            if (rbtnSave.getVisibility() == View.VISIBLE) {
                rbtnSave.setVisibility(View.GONE);
            }
            if (rbtnMarkerCellgate.getVisibility() == View.VISIBLE) {
                rbtnMarkerCellgate.setVisibility(View.GONE);
            }

        } else {
            if (selectedMarker != null) {
                selectBuilding(-1, false);
            }
            isDrawerCollapsed = true;
            slideDrawerHelper.setSlideParentHeightState(SlideDrawerHelper.SlideParentHeight.MIN_HEIGHT);
            if (rbtnSave.getVisibility() == View.VISIBLE) {
                rbtnSave.setVisibility(View.GONE);
            }
            if (rbtnMarkerCellgate.getVisibility() == View.VISIBLE) {
                rbtnMarkerCellgate.setVisibility(View.GONE);
            }
            llAddCellgate.setVisibility(View.VISIBLE);

            ivAddCellgate.setTag(false);

            rltyShowPrompt.setVisibility(View.VISIBLE);
            tvTilte2.setVisibility(View.VISIBLE);
            tvTilte1.setText("拖动地图，确定目标点位置，拖动完成后点击确定");
            tvEnsureLocation.setVisibility(View.VISIBLE);
            viewDividerList.setVisibility(View.GONE);
            ivAddCellgateMore.setVisibility(View.GONE);
            if (selectedPos != -1) {
                selectedPos = -1;
            }
            if (lastPhotoPos != -1) {
                lastPhotoPos = -1;
            }
            if (editingPos != -1) {
                editingPos = -1;
            }
            animateCameraToEncrypted(savedTask.getDotEncryptLat(), savedTask.getDotEncryptLng());
        }
    }

    /**
     * 切换到无楼栋名界面
     */
    private void switchToNoBuildingName() {
        // Switching to the tab that is already selected does nothing. This keeps its photos and
        // markers from being cleared.
        if (tvNoBuildingName.isSelected()) {
            return;
        }
        initDataView(3);

        photoList.clear();
        photoAdapter.setData(photoList);
        cellgateList.clear();
        noAttrPhotoAdapter.setData(cellgateList);
        // Every marker of the tab being left is removed, and the list is cleared so no stale
        // marker is removed twice.
        for (Marker marker : markerList) {
            if (marker != null) {
                marker.remove();
            }
        }
        markerList.clear();
        if (selectedMarker != null) {
            // The marker's object is expected to be a DataListBean. A selected point with no
            // photos and no videos is dropped from the has-name list; a point that has media is
            // kept.
            DataListBean object = (DataListBean) selectedMarker.getObject();
            if (object.getPhotos().size() == 0 && object.getVideos().size() == 0) {
                DataListBean listBuildingRemove = null;
                for (DataListBean bean : hasBuildingList) {
                    if (bean.getPos() == object.getPos()) {
                        listBuildingRemove = bean;
                        break;
                    }
                }
                if (listBuildingRemove != null) {
                    hasBuildingList.remove(listBuildingRemove);
                }
                removeInfoWindowMarker(true);
            } else {
                removeInfoWindowMarker(false);
            }
        }
        // The no-name tab sets canWork to 2, and the has-name tab sets it to 0.
        savedTask.setCanWork(2);
        List<DataListBean> allData = new ArrayList<>();
        // The tab's header bean is always the first item, followed by that tab's points in list
        // order.
        allData.add(noNameBean);
        for (int j = 0; j < noNameBuildingList.size(); j++) {
            allData.add(noNameBuildingList.get(j));
        }
        refreshDataViews(allData, savedTask.getNeedWork(), false);
    }

    /**
     * Tab 1 is the has-name view and tab 3 the no-name view. Any other value only updates the
     * coordinate button and resets the indices.
     */
    public void initDataView(int tabIndex) {
        switch (tabIndex) {
            case 1:
                tvHasBuilding.setSelected(true);
                tvNoBuildingName.setSelected(false);
                rltyStepOne.setVisibility(View.VISIBLE);
                tvStepOne.setText("拍楼栋名（必拍）");
                if (savedTask.getIsNew() == 1) {
                    ivDeleteAddtask.setVisibility(View.VISIBLE);
                    // For new tasks, the mere presence of this Hawk key sets aoiRangeError.
                    // Nothing here clears the flag.
                    if (Hawk.contains("HAWK_KEY_ERRORS_AOI_RANGE_PREFIX_" + savedTask.getGuid())) {
                        aoiRangeError = true;
                    }

                } else {
                    // The step prompt is shown unless the first needWork entry is 0, and an empty
                    // needWork also shows it. For example, [0, 1] hides it and [] shows it.
                    if (!(savedTask.getNeedWork().size() > 0 && savedTask.getNeedWork().get(0) == 0)) {
                        showStepPrompt(true);
                    } else {
                        showStepPrompt(false);
                    }
                    tvStepTwo.setVisibility(View.VISIBLE);
                    tvStepTwoGuide.setVisibility(View.VISIBLE);
                    // Save is offered only once at least one building point exists. Until then the
                    // mark-point button is shown instead.
                    if (hasBuildingList.size() == 0) {
                        rbtnSave.setVisibility(View.GONE);
                        rbtnMarkerCellgate.setVisibility(View.VISIBLE);
                    } else {
                        rbtnSave.setVisibility(View.VISIBLE);
                        rbtnMarkerCellgate.setVisibility(View.GONE);
                    }
                    rltyClick.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                tvHasBuilding.setSelected(false);
                if (savedTask.getIsNew() == 1) {
                    ivDeleteAddtask.setVisibility(View.VISIBLE);
                    if (Hawk.contains("HAWK_KEY_ERRORS_AOI_RANGE_PREFIX_" + savedTask.getGuid())) {
                        aoiRangeError = true;
                    }
                } else {
                    ivDeleteAddtask.setVisibility(View.GONE);
                }
                tvNoBuildingName.setSelected(true);
                rltyStepOne.setVisibility(View.VISIBLE);
                tvStepOne.setText("拍摄无楼栋号的证据（必拍）");
                rbtnMarkerCellgate.setVisibility(View.VISIBLE);
                rbtnSave.setVisibility(View.GONE);
                rltyClick.setVisibility(View.VISIBLE);
                break;
        }

        if (savedTask.getIsNew() == 1) {
            tvChangeBuildingCoordinate.setVisibility(View.VISIBLE);
        } else {
            tvChangeBuildingCoordinate.setVisibility(View.GONE);
        }
        // Every tab change leaves no point selected, no photo tracked and no item being edited.
        selectedPos = -1;
        lastPhotoPos = -1;
        editingPos = -1;
    }

    /**
     * 切换到有楼栋名界面
     */
    private void switchToBuildingName() {
        if (tvHasBuilding.isSelected()) {
            return;
        }

        initDataView(1);

        photoList.clear();
        photoAdapter.setData(photoList);
        cellgateList.clear();
        noAttrPhotoAdapter.setData(cellgateList);
        // Unlike the no-name tab, the has-name tab closes the add panel and the drag prompt.
        if (llAddCellgate.getVisibility() == View.VISIBLE) {
            llAddCellgate.setVisibility(View.GONE);
        }
        if (rltyShowPrompt.getVisibility() == View.VISIBLE) {
            rltyShowPrompt.setVisibility(View.GONE);
        }
        for (Marker marker : markerList) {
            if (marker != null) {
                marker.remove();
            }
        }
        markerList.clear();
        if (selectedMarker != null) {
            DataListBean object = (DataListBean) selectedMarker.getObject();
            if (object.getPhotos().size() == 0 && object.getVideos().size() == 0) {
                DataListBean listBuildingRemove = null;
                for (DataListBean bean : noNameBuildingList) {
                    if (bean.getPos() == object.getPos()) {
                        listBuildingRemove = bean;
                        break;
                    }
                }
                if (listBuildingRemove != null) {
                    noNameBuildingList.remove(listBuildingRemove);
                }
                removeInfoWindowMarker(true);
            } else {
                removeInfoWindowMarker(false);
            }
        }
        // A selected point with no photos and no videos is dropped from the no-name list,
        // mirroring switchToNoBuildingName.
        savedTask.setCanWork(0);
        List<DataListBean> allData = new ArrayList<>();
        allData.add(buildingBean);
        for (int i = 0; i < hasBuildingList.size(); i++) {
            allData.add(hasBuildingList.get(i));
        }

        refreshDataViews(allData, savedTask.getNeedWork(), false);
    }


}
