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
import com.cymemex.adapter.MapInfoWindowAdapter;
import com.cymemex.adapter.RecycleViewCellgatePhotoAdapter;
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

@RouterRule("BuildingWork")
@RouteInterceptors(TaskWorkRouterInterceptor.class)
public class BuildingWorkActivity extends MvpActivity<BuildingWorkPresenter> implements AMap.OnCameraChangeListener,
        AMap.OnMapTouchListener,
        AMap.OnMarkerClickListener,
        MapInfoWindowAdapter.OnActionCallBack,
        BuildingWorkContract.View {

    @BindView(R.id.iv_delete_addtask) ImageView ivDeleteAddtask;
    @BindView(R.id.iv_add_cellgate_more) ImageView ivAddCellgateMore;
    @BindView(R.id.iv_add_cellgate) ImageView ivAddCellgate;
    @BindView(R.id.tv_accuracy_detail) TextView tvAccuracyDetail;
    @BindView(R.id.iv_gps_status) ImageView ivGpsStatus;
    @BindView(R.id.tv_location_detail) TextView tvLocationDetail;
    @BindView(R.id.tv_ensure_location) TextView tvEnsureLocation;
    @BindView(R.id.rlty_show_location_data) RelativeLayout rltyShowLocationData;
    @BindView(R.id.tv_tilte_2) TextView tvTilte2;
    @BindView(R.id.tv_tilte_1) TextView tvTilte1;
    @BindView(R.id.rlty_show_prompt) RelativeLayout rltyShowPrompt;
    @BindView(R.id.rbtn_save) Button rbtnSave;
    @BindView(R.id.rbtn_marker_cellgate) Button rbtnMarkerCellgate;
    @BindView(R.id.tv_has_building) DrawableTextView tvHasBuilding;
    @BindView(R.id.tv_no_building_name) DrawableTextView tvNoBuildingName;
    @BindView(R.id.tv_step_one) DrawableTextView tvStepOne;
    @BindView(R.id.llty_step_one) RelativeLayout rltyStepOne;
    @BindView(R.id.tv_step_two) DrawableTextView tvStepTwo;
    @BindView(R.id.tv_step_two_guide) TextView tvStepTwoGuide;
    @BindView(R.id.rlty_click) RelativeLayout rltyClick;
    @BindView(R.id.tv_change_building_coordinate) TextView tvChangeBuildingCoordinate;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.ll_add_cellgate) LinearLayout llAddCellgate;

    @BindView(R.id.view_divider_list) View viewDividerList;

    @BindView(R.id.tv_name_building) TextView tvNameBuilding;
    private Marker tempMarker;
    private RecycleViewCellgatePhotoAdapter cellgatePhotoAdapter;


    private RecycleViewPhotoAdapter photoAdapter;
    /**
     * Upper bound of photos per item.
     */
    int maxPhotoCount = 3;


    private Marker selectedMarker;
    private boolean aoiType;
    private LatLng currentLatLng;
    private Circle accuracyCircle;
    private Marker locationMarker;
    private LatLng lastLatLng;
    private float lastAccuracy;

    MapView mapView;
    private AMap aMap;

    private boolean coordinateConfirmed;
    private MarkerOptions infoWindowOptions;
    private Marker infoWindowMarker;
    private SlideDrawerHelper slideDrawerHelper;

    private boolean isCoordinateEditing = false;
    private DataListBean currentBean = null;
    private List<DataListBean> hasBuildingList = new ArrayList<>();
    private List<DataListBean> cellgateList = new ArrayList<>();
    private List<PhotosBean> photoList = new ArrayList<>();
    private DataListBean addedBean = null;
    private List<DataListBean> noBuildingNameList = new ArrayList<>();
    private List<Marker> markerList = new ArrayList<>();
    /**
     * -1 means no cellgate marker is selected. The same sentinel is used by currentItemPos and
     * currentPos.
     */
    private int selectedPos = -1;
    private int currentItemPos = -1;
    private LatLng buildingLatLng;
    private LatLng cameraLatLng;
    private int cellgateCount;
    private List<String> polygonStrings = new ArrayList<>();
    private boolean cameraLocked = false;
    private boolean hasUserEdited = false;
    private SavedTask savedTask;
    private boolean isCircleShown = false;
    private int currentPos = -1;


    /**
     * Places a cellgate at the camera centre. For a task whose getIsNew() is not 1, it first snaps
     * to the point the presenter returns for the first polygon ring. It falls back to the camera
     * centre when that result is empty or does not split into two parts. cameraLatLng must be
     * non-null here.
     */
    private void placeCellgate(DataListBean bean, List<DataListBean> list, int pos, boolean isAdded) throws Exception {
        // Broadcasts the raw camera centre before any snapping, so listeners see the dragged
        // point, not the snapped one.
        postPointedLocation();
        LatLng resultLatLng;
        if (savedTask.getIsNew() == 1) {
            bean.setDotEncryptLat(Utils.encryptLatOrLng(cameraLatLng.latitude));
            bean.setDotEncryptLng(Utils.encryptLatOrLng(cameraLatLng.longitude));
            resultLatLng = cameraLatLng;
        } else {
            // Wraps the first ring as a one-polygon WKT multipolygon. polygonStrings must hold at
            // least one entry on this path, or get(0) throws.
            String wktPolygon = "MULTIPOLYGON(((" + polygonStrings.get(0) + ")))";
            String wktPoint = mPresenter.getNearbyPoint(wktPolygon, cameraLatLng.longitude, cameraLatLng.latitude);
            if (TextUtils.isEmpty(wktPoint)) {
                bean.setDotEncryptLat(Utils.encryptLatOrLng(cameraLatLng.latitude));
                bean.setDotEncryptLng(Utils.encryptLatOrLng(cameraLatLng.longitude));
                resultLatLng = cameraLatLng;
            } else {
                // "lng,lat"
                String[] lonLatArr = wktPoint.split(",");
                // Index 0 is longitude and index 1 is latitude, while LatLng takes latitude first:
                // "116.4,39.9" becomes LatLng(39.9, 116.4). A malformed number throws
                // NumberFormatException out of this method.
                if (lonLatArr.length == 2) {
                    bean.setDotEncryptLat(Utils.encryptLatOrLng(Double.parseDouble(lonLatArr[1])));
                    bean.setDotEncryptLng(Utils.encryptLatOrLng(Double.parseDouble(lonLatArr[0])));
                    resultLatLng = new LatLng(Double.parseDouble(lonLatArr[1]), Double.parseDouble(lonLatArr[0]));
                } else {
                    bean.setDotEncryptLat(Utils.encryptLatOrLng(cameraLatLng.latitude));
                    bean.setDotEncryptLng(Utils.encryptLatOrLng(cameraLatLng.longitude));
                    resultLatLng = cameraLatLng;
                }
            }
        }
        // Only a newly added bean is tagged with task item type 2 and appended. A re-placed bean
        // keeps its list position and only gets new coordinates.
        if (isAdded) {
            bean.setTaskTypeItem(2);
            bean.setPos(pos);
            list.add(bean);
        }
        showSelectedMarker(R.drawable.map_building_cellgate_selected, resultLatLng, pos);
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
        // A non-empty edited name takes precedence over the original name.
        String name = !TextUtils.isEmpty(savedTask.getEditName()) ? savedTask.getEditName() : savedTask.getName();
        ModifyBuildingNameDialogFragment fragment = ModifyBuildingNameDialogFragment.newInstance(name);
        fragment.setOnSumitErrorCallBack(new ModifyBuildingNameDialogFragment.OnSumitErrorCallBack() {
            @Override
            public void onModifyName(String buildingName) {
                tvNameBuilding.setText(buildNameWithEditIcon(buildingName));
                // Entering the original name again clears the edit name instead of storing a
                // duplicate. hasUserEdited is only ever set here, never cleared.
                if (!buildingName.equals(savedTask.getName())) {
                    savedTask.setEditName(buildingName);
                    tvTitle.setText(buildingName);
                    hasUserEdited = true;
                } else {
                    savedTask.setEditName("");
                    tvTitle.setText(savedTask.getName());
                }
                // The info window is redrawn on both submit and cancel so the selected marker
                // shows the current name.
                if (selectedMarker != null) {
                    refreshInfoWindow();
                }
            }

            @Override
            public void onCancel() {
                if (selectedMarker != null) {
                    refreshInfoWindow();
                }
            }
        });
        // Showing a fragment after the activity state is saved throws IllegalStateException. The
        // isFinishing check and the catch keep that from crashing the screen.
        try {
            if (!isFinishing()) {
                fragment.show(getFragmentManager(), "ModifyBuildingNameDialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void updateLocation(boolean moveCamera, BDLocation location) {
        // A null location only hides the data panel. Markers, circle and the last position are
        // left as they were.
        if (location == null) {
            if (rltyShowLocationData.getVisibility() == View.VISIBLE) {
                rltyShowLocationData.setVisibility(View.GONE);
            }
            return;
        }
        if (rltyShowLocationData.getVisibility() == View.GONE) {
            rltyShowLocationData.setVisibility(View.VISIBLE);
        }
        // Accuracy is truncated to whole metres for display, so 12.7 shows as 12.
        tvLocationDetail.setText("定位误差" + (int) location.getAccuracy() + "米");
        // GPS types 1 and 2 share the good icon. Any value outside 0 to 3 leaves the previous icon
        // in place.
        switch (location.getTypeGps()) {
            case 1:
            case 2:
                ivGpsStatus.setImageResource(R.drawable.map_gps_good);
                break;
            case 0:
                ivGpsStatus.setImageResource(R.drawable.map_gps_unknow);
                break;
            case 3:
                ivGpsStatus.setImageResource(R.drawable.map_gps_bad);
                break;
        }
        currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        float accuracy = (float) location.getAccuracy();
        // The circle and both markers are created once, on the first non-null fix. Later fixes
        // only animate the existing objects from the previous position and radius.
        if (!isCircleShown) {
            isCircleShown = true;
            // zIndex -1 keeps the accuracy circle drawn beneath the markers.
            CircleOptions circleOptions = new CircleOptions().
                    center(currentLatLng)
                    .radius(accuracy)
                    .zIndex(-1)
                    .fillColor(Color.parseColor("#663399FF"))
                    .strokeColor(Color.parseColor("#663399FF"))
                    .strokeWidth(1);
            accuracyCircle = aMap.addCircle(circleOptions);

            MarkerOptions locationMarkerOptions;
            if (MainApplication.isHaveSenor) {
                View markerView = View.inflate(this, R.layout.layout_location_marker, null);
                locationMarkerOptions = new MarkerOptions().
                        icon(BitmapDescriptorFactory.fromView(markerView))
                        .position(currentLatLng);
            } else {
                locationMarkerOptions = new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_location_bluemarker))
                        .position(currentLatLng);
            }
            View infoWinView = View.inflate(this, R.layout.location_view_infowindow, null);
            infoWindowOptions = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromView(infoWinView))
                    .position(currentLatLng);
            infoWindowMarker = aMap.addMarker(infoWindowOptions);
            // A bottom-centre anchor puts the info-window bubble above the point. The location
            // marker below is centred on it.
            infoWindowMarker.setAnchor(0.5f, 1);

            locationMarker = aMap.addMarker(locationMarkerOptions);
            locationMarker.setAnchor(0.5f, 0.5f);
        } else {
            if (lastLatLng != null) {
                MapAnimateUtils.animateMarker(locationMarker, lastLatLng, currentLatLng);
                MapAnimateUtils.animateCircle(accuracyCircle, lastLatLng, currentLatLng);
                MapAnimateUtils.animateMarker(infoWindowMarker, lastLatLng, currentLatLng);
            }
            MapAnimateUtils.animateCircleRadius(accuracyCircle, lastAccuracy, (float) accuracy);
        }
        // These values are the start point for the next fix's animation, so they must be stored
        // after the animations are started.
        lastLatLng = currentLatLng;
        lastAccuracy = (float) accuracy;
        if (moveCamera) animateToLatLng(currentLatLng);

        // The basic data is read from the Hawk cache first. On a miss it is parsed from the asset
        // and cached, so the asset is parsed at most until one parse succeeds.
        BaseInfo basicDataBean = Hawk.get("HAWK_KEY_BASIC_DATA");
        if (basicDataBean == null) {
            String jsonString = CommonUtil.getFromAssets(this, "basic_data.json");
            basicDataBean = new Gson().fromJson(jsonString, BaseInfo.class);
            if (basicDataBean != null) {
                Hawk.put("HAWK_KEY_BASIC_DATA", basicDataBean);
            }
        }
        // If neither the Hawk cache nor the bundled basic_data.json yields a BaseInfo,
        // basicDataBean is null here and this call throws.
        int accuracyVal = basicDataBean.getAppWorkAccuracy();
        // A threshold of 0 disables the check and leaves the warning's visibility unchanged. With
        // a threshold of 20, an accuracy of 25.3 shows the warning and 20.0 hides it. The
        // untruncated float is compared.
        if (accuracyVal != 0) {
            if (accuracy > accuracyVal) {
                tvAccuracyDetail.setVisibility(View.VISIBLE);
            } else {
                tvAccuracyDetail.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 使用帮助
     */
    private void openGuideHelp() {
        Bundle bundle = new Bundle();
        bundle.putInt("INTENT_KEY_GUIDE_TYPE", 1);
        Router.create("host://MainHelp").addExtras(bundle).open(this);
    }

    /**
     * 取消选择新的标点，恢复之前选中态
     */
    private void cancelSelection() {
        refreshMarkerSelection(-1, false);
        // With no selection and the add panel already visible, there is nothing to cancel and the
        // method returns early.
        if (selectedPos != -1) {
            DataListBean tempBean = null;
            if (tvHasBuilding.isSelected()) {
                // When several beans share selectedPos, the last match wins.
                for (DataListBean temp : hasBuildingList) {
                    if (selectedPos == temp.getPos()) {
                        tempBean = temp;
                    }
                }
                if (hasBuildingList.size() == 0) {
                    if (tempMarker != null) {
                        tempMarker.remove();
                    }
                    addBuildingMarker(R.drawable.map_building_undo_popup, buildingLatLng, -1);
                    if (rltyShowPrompt.getVisibility() == View.VISIBLE) {
                        rltyShowPrompt.setVisibility(View.GONE);
                    }
                }
            } else if (tvNoBuildingName.isSelected()) {
                for (DataListBean temp : noBuildingNameList) {
                    if (selectedPos == temp.getPos()) {
                        tempBean = temp;
                    }
                }
                if (noBuildingNameList.size() == 0) {
                    if (tempMarker != null) {
                        tempMarker.remove();
                    }
                    addBuildingMarker(R.drawable.map_building_undo_popup, buildingLatLng, -1);
                    if (rltyShowPrompt.getVisibility() == View.VISIBLE) {
                        rltyShowPrompt.setVisibility(View.GONE);
                    }
                }
            }
            // The previously selected cellgate gets its normal icon back at its decrypted stored
            // coordinates.
            if (tempBean != null) {
                LatLng latLng = new LatLng(Utils.decryptLatOrLng(tempBean.getDotEncryptLat()),
                        Utils.decryptLatOrLng(tempBean.getDotEncryptLng()));
                addBuildingMarker(R.drawable.map_building_cellgate_normal, latLng, selectedPos);
            }
        } else {
            if (llAddCellgate.getVisibility() == View.VISIBLE) {
                return;
            }
        }
        if (selectedPos != -1) selectedPos = -1;
        if (currentItemPos != -1) currentItemPos = -1;
        if (currentPos != -1) currentPos = -1;
        llAddCellgate.setVisibility(View.VISIBLE);
        ivAddCellgate.setTag(false);
        rltyShowPrompt.setVisibility(View.VISIBLE);
        tvTilte2.setVisibility(View.VISIBLE);
        tvTilte1.setText("拖动地图，确定目标点位置，拖动完成后点击确定");
        tvEnsureLocation.setVisibility(View.VISIBLE);
        animateToEncrypted(savedTask.getDotEncryptLat(), savedTask.getDotEncryptLng());
    }


    private void undoLastAction() {
        // With exactly one cellgate and an unconfirmed building coordinate, undo is refused, and
        // the user is told to move the coordinate first.
        if (cellgateCount == 1 && !coordinateConfirmed) {
            showMsg("请点击修改楼栋坐标，挪动坐标到正确位置后，点击确定完成操作");
            return;
        }
        if (tempMarker != null) tempMarker.remove();
        addBuildingMarker(R.drawable.map_building_undo, buildingLatLng, -1);
        // If the add panel is already open, only the editing mode is entered. Selection indices,
        // the divider and the more-icon are left untouched.
        if (llAddCellgate.getVisibility() == View.VISIBLE) {
            rltyShowPrompt.setVisibility(View.VISIBLE);
            tvTilte2.setVisibility(View.VISIBLE);
            tvTilte1.setText("拖动地图，确定目标点位置，拖动完成后点击确定");
            tvEnsureLocation.setVisibility(View.VISIBLE);
            isCoordinateEditing = true;
            // The drawer is collapsed so the map is free to drag while the coordinate is edited.
            slideDrawerHelper.setSlideParentHeightState(SlideDrawerHelper.SlideParentHeight.MIN_HEIGHT);
            if (rbtnSave.getVisibility() == View.VISIBLE) {
                rbtnSave.setVisibility(View.GONE);
            }
            if (rbtnMarkerCellgate.getVisibility() == View.VISIBLE) {
                rbtnMarkerCellgate.setVisibility(View.GONE);
            }
            return;
        }
        if (selectedMarker != null) {
            refreshMarkerSelection(-1, false);
        }
        isCoordinateEditing = true;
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
        if (selectedPos != -1) selectedPos = -1;
        if (currentItemPos != -1) currentItemPos = -1;
        if (currentPos != -1) currentPos = -1;
        animateToEncrypted(savedTask.getDotEncryptLat(), savedTask.getDotEncryptLng());

    }

    /**
     * 无楼栋名处理
     */
    private void submitNoBuildingName() {
        // Calling this while already in no-building-name mode does nothing.
        if (tvNoBuildingName.isSelected()) {
            return;
        }
        // Switching modes discards the current photos, the cellgate list and every cellgate
        // marker.
        initDataView(3);
        photoList.clear();
        photoAdapter.setData(photoList);
        cellgateList.clear();
        cellgatePhotoAdapter.setData(cellgateList);
        for (Marker marker : markerList) {
            if (marker != null) {
                marker.remove();
            }
        }
        markerList.clear();
        Marker marker = selectedMarker;
        if (marker != null) {
            DataListBean currentBean = (DataListBean) marker.getObject();
            // The selected building entry is dropped from hasBuildingList only when it has no
            // photos, no videos and fails checkBuildingAttr1. Otherwise it stays in the list and
            // only its marker selection is cleared.
            if (currentBean.getPhotos().size() == 0 && !checkBuildingAttr1(currentBean, aoiType)
                    && currentBean.getVideos().size() == 0) {
                DataListBean tempToRemove = null;
                for (DataListBean temp : hasBuildingList) {
                    if (temp.getPos() == currentBean.getPos()) {
                        tempToRemove = temp;
                        break;
                    }
                }
                if (tempToRemove != null) {
                    hasBuildingList.remove(tempToRemove);
                }
                removeSelectedMarker(true);
            } else {
                removeSelectedMarker(false);
            }
        }
        savedTask.setCanWork(2);
        List<DataListBean> dataInsert = new ArrayList<>();
        // addedBean always goes first in the list handed to updateBuildingView, followed by the
        // no-building-name entries in order.
        dataInsert.add(addedBean);
        for (int i = 0; i < noBuildingNameList.size(); i++) {
            dataInsert.add(noBuildingNameList.get(i));
        }
        updateBuildingView(dataInsert, savedTask.getNeedWork(), false);
    }

    /**
     * 初始化不同的操作状态以及对应的步骤信息
     *
     * @param typeWork 有无楼牌号类型
     */
    public void initDataView(int typeWork) {
        // Only types 1 and 3 are handled. Any other value skips the switch, but the coordinate
        // button and the index reset below still apply.
        switch (typeWork) {
            case 1:
                tvHasBuilding.setSelected(true);
                tvNoBuildingName.setSelected(false);
                rltyStepOne.setVisibility(View.VISIBLE);
                tvStepOne.setText("拍楼栋名（必拍）");
                if (savedTask.getIsNew() == 1) {
                    ivDeleteAddtask.setVisibility(View.VISIBLE);
                    // The key is per task guid. Its presence only ever sets cameraLocked to true,
                    // and nothing here clears it.
                    String key = "HAWK_KEY_ERRORS_AOI_RANGE_PREFIX_" + savedTask.getGuid();
                    if (Hawk.contains(key)) {
                        cameraLocked = true;
                    }
                } else {
                    // A first needWork entry of 0 selects updateStepOne(false). An empty needWork
                    // list selects true.
                    if (savedTask.getNeedWork().size() > 0 && savedTask.getNeedWork().get(0) == 0) {
                        updateStepOne(false);
                    } else {
                        updateStepOne(true);
                    }
                    tvStepTwo.setVisibility(View.VISIBLE);
                    tvStepTwoGuide.setVisibility(View.VISIBLE);
                    // Until a building entry exists, the mark-cellgate button is shown instead of
                    // save.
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
                    String key = "HAWK_KEY_ERRORS_AOI_RANGE_PREFIX_" + savedTask.getGuid();
                    if (Hawk.contains(key)) {
                        cameraLocked = true;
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
        // Every mode switch leaves no selected marker, list item or position.
        selectedPos = -1;
        currentItemPos = -1;
        currentPos = -1;
    }
}
