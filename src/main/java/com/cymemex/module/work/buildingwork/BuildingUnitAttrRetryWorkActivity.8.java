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
import com.cymemex.event.PointedLocationEvent;
import com.cymemex.model.BaseInfo;
import com.cymemex.model.DataListBean;
import com.cymemex.model.PhotosBean;
import com.cymemex.model.SavedTask;
import com.cymemex.model.Task;
import com.cymemex.module.work.buildingwork.dialog.LastNoPassReasonDialogFragment;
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
 * 楼栋单元属性重新作业
 */
@RouterRule("BuildingUnitAttrRetryWork")
@RouteInterceptors(TaskWorkRouterInterceptor.class)
public class BuildingUnitAttrRetryWorkActivity extends MvpActivity<BuildingWorkPresenter> implements BuildingWorkContract.View,
        AMap.OnMapTouchListener, MapInfoWindowAdapter.OnActionCallBack, AMap.OnCameraChangeListener, AMap.OnMarkerClickListener {

    int maxRetryCount = 3;
    private boolean coordinateChanged = false;
    MapView mapView;

    @BindView(R.id.tv_title)
    TextView tvTitle;// 标题 （楼栋名称）

    @BindView(R.id.tv_location_detail)
    TextView tvLocationDetail;// GPS信息

    @BindView(R.id.iv_gps_status)
    ImageView ivGpsStatus;// GPS状态

    @BindView(R.id.tv_has_building)
    DrawableTextView tvHasBuilding;
    @BindView(R.id.tv_no_building_name)
    DrawableTextView tvNoBuildingName;
    @BindView(R.id.iv_add_cellgate)
    ImageView ivAddCellgate;
    @BindView(R.id.iv_add_cellgate_more)
    ImageView ivAddCellgateMore;
    @BindView(R.id.ll_add_cellgate)
    LinearLayout llAddCellgate;
    @BindView(R.id.view_divider_list)
    View viewDividerList;

    @BindView(R.id.rlty_show_location_data)
    RelativeLayout rltyShowLocationData;// 顶部位置信息
    @BindView(R.id.rlty_show_prompt)
    RelativeLayout rltyShowPrompt;// 添加楼栋位置提示信息
    @BindView(R.id.rbtn_save)
    Button rbtnSave;
    @BindView(R.id.rbtn_marker_cellgate)
    Button rbtnMarkerCellgate;
    @BindView(R.id.ll_add_building)
    LinearLayout llAddBuilding;
    @BindView(R.id.tv_ensure_location)
    TextView tvEnsureLocation;// 确定位置

    @BindView(R.id.tv_accuracy_detail)
    TextView tvAccuracyDetail;

    private SlideDrawerHelper slideDrawerHelper;
    private AMap aMap;

    private boolean isMapLoaded = false;
    private LatLng currentLatLng;// 当前位置
    private LatLng lastLatLng;// 上次位置
    private float lastAccuracy;// 上次精度
    @BindView(R.id.tv_tilte_1)
    TextView tvTilte1;
    @BindView(R.id.tv_tilte_2)
    TextView tvTilte2;
    @BindView(R.id.tv_name_building)
    TextView tvNameBuilding;// 楼栋名称
    private Circle accuracyCircle;
    private Marker cellgateMarker;// 定位信息窗Marker
    private Marker buildingMarker;// 当前位置Marker
    private Marker addBuildingMarker;// 添加楼栋标识Marker
    private MarkerOptions infoWindowOptions;// 定位信息窗Marker的Options
    private int mode;

    private DataListBean buildingBean = null;
    private DataListBean doorNumBean = null;

    private List<DataListBean> buildingList = new ArrayList<>();// 有楼栋的集合
    private List<DataListBean> cellgateList = new ArrayList<>();

    private List<PhotosBean> buildingPhotos = new ArrayList<>();
    private List<PhotosBean> doorNumPhotos = new ArrayList<>();

    private List<DataListBean> noBuildingList = new ArrayList<>();// 无楼栋的集合
    private Marker selectedMarker;// 选中的mark
    private int selectedPos = -1;// 选中的mark的pos
    private int cellgatePos = -1;
    private int newCellgateIndex = -1;

    private LatLng centerLatLng;// 地图中心点位置
    private LatLng centerLatLng2;// 地图中心点位置

    private List<String> polygonStrings = new ArrayList<>();

    private boolean dataChanged = false;

    private boolean buildingPositionConfirmed;// 楼栋位置主动修改标识

    private SavedTask savedTask;// 保存的任务数据

    /**
     * 进入新增楼栋模式
     */
    private void enterAddBuildingMode() {
        // Everything inside runs only when the add-building panel is hidden. Calling again while
        // it is open skips the marker reset and camera move but still applies the flag and hides
        // the buttons below.
        if (llAddBuilding.getVisibility() == View.GONE) {
            if (addBuildingMarker != null) {
                addBuildingMarker.remove();
            }
            llAddBuilding.setVisibility(View.VISIBLE);
            if (mode == 1) {
                rltyShowPrompt.setVisibility(View.VISIBLE);
                tvTilte2.setVisibility(View.GONE);
                tvTilte1.setText("拖动地图，使楼栋坐标与实地位置一致，拖动完成后点击确定");
                tvEnsureLocation.setVisibility(View.VISIBLE);
            } else {
                rltyShowPrompt.setVisibility(View.VISIBLE);
                tvTilte2.setVisibility(View.GONE);
                tvTilte1.setText("若存在多个楼块，请报楼栋不存在后再新增多个楼栋");
                tvEnsureLocation.setVisibility(View.GONE);
            }

            if (llAddCellgate.getVisibility() == View.VISIBLE) {
                // 做了选中或添加了新点位操作
                if (newCellgateIndex != -1 || selectedPos != -1 || cellgatePos != -1) {

                    // Later checks overwrite earlier ones, so the new point index wins over
                    // cellgatePos, and cellgatePos wins over selectedPos.
                    int markerPos = -1;

                    if (selectedPos != -1) {
                        markerPos = selectedPos;
                    }
                    if (cellgatePos != -1) {
                        markerPos = cellgatePos;
                    }
                    if (newCellgateIndex != -1) {
                        markerPos = newCellgateIndex;
                    }

                    DataListBean databean = null;
                    // The bean is looked up only in the list for the selected tab. If neither tab
                    // is selected, nothing is restored, but the positions are still reset.
                    if (tvHasBuilding.isSelected()) {
                        for (DataListBean bean : buildingList) {
                            if (markerPos == bean.getPos()) {
                                databean = bean;
                                break;
                            }
                        }
                    } else if (tvNoBuildingName.isSelected()) {
                        for (DataListBean bean : noBuildingList) {
                            if (markerPos == bean.getPos()) {
                                databean = bean;
                                break;
                            }
                        }
                    }
                    if (databean != null) {
                        // 恢复为普通状态的mark
                        addCellgateMarker(R.drawable.map_building_cellgate_normal, new LatLng(Utils.decryptLatOrLng(databean.getDotEncryptLat()), Utils.decryptLatOrLng(databean.getDotEncryptLng())), databean.getPos());
                    }
                    // The positions are cleared after the marker is restored, so a second entry
                    // cannot restore it again.
                    resetSelectedPositions();
                }

                llAddCellgate.setVisibility(View.GONE);
            }
            switchSelectedMarker(-1, false);
            moveCameraToEncrypted(savedTask.getDotEncryptLat(), savedTask.getDotEncryptLng());
        }
        // This is set on every call, even when the panel was already open.
        coordinateChanged = true;

        slideDrawerHelper.setSlideParentHeightState(SlideDrawerHelper.SlideParentHeight.MIN_HEIGHT);
        viewDividerList.setVisibility(View.GONE);

        if (rbtnSave.getVisibility() == View.VISIBLE) {
            rbtnSave.setVisibility(View.GONE);
        }
        if (rbtnMarkerCellgate.getVisibility() == View.VISIBLE) {
            rbtnMarkerCellgate.setVisibility(View.GONE);
        }
    }


    /**
     * @param bean      覆盖物信息
     * @param data      楼栋的集合
     * @param pos       该楼栋所在集合的pos
     * @param isAdd     是否是新增的楼栋
     * @throws Exception
     */
    private void placeBuildingMarker(DataListBean bean, List<DataListBean> data, int pos, boolean isAdd) throws Exception {
        LatLng position;
        // The event carries the raw map center, before any snapping to the polygon below.
        postPointedLocation();

        // New tasks skip snapping and take the map center as the point.
        if (savedTask.getIsNew() == 1) {
            bean.setDotEncryptLat(Utils.encryptLatOrLng(centerLatLng2.latitude));
            bean.setDotEncryptLng(Utils.encryptLatOrLng(centerLatLng2.longitude));
            position = centerLatLng2;
        } else {
            // Only the first polygon string is used, wrapped as one ring of a WKT MULTIPOLYGON.
            String polygons = "MULTIPOLYGON(((" + polygonStrings.get(0) + ")))";
            String dot = mPresenter.getNearbyPoint(polygons, centerLatLng2.longitude, centerLatLng2.latitude);

            if (TextUtils.isEmpty(dot)) {
                bean.setDotEncryptLat(Utils.encryptLatOrLng(centerLatLng2.latitude));
                bean.setDotEncryptLng(Utils.encryptLatOrLng(centerLatLng2.longitude));
                position = centerLatLng2;
            } else {
                // The result is read as "lng,lat". For example, "116.4,39.9" gives latitude 39.9
                // and longitude 116.4. An empty result or any other shape falls back to the map
                // center.
                String[] split = dot.split(",");
                if (split.length == 2) {
                    bean.setDotEncryptLat(Utils.encryptLatOrLng(Double.parseDouble(split[1])));
                    bean.setDotEncryptLng(Utils.encryptLatOrLng(Double.parseDouble(split[0])));
                    position = new LatLng(Double.parseDouble(split[1]), Double.parseDouble(split[0]));
                } else {
                    bean.setDotEncryptLat(Utils.encryptLatOrLng(centerLatLng2.latitude));
                    bean.setDotEncryptLng(Utils.encryptLatOrLng(centerLatLng2.longitude));
                    position = centerLatLng2;
                }
            }
        }
        // Existing beans are updated in place through the setters above. Only new ones are tagged
        // 2 and appended to the list.
        if (isAdd) {
            bean.setTaskTypeItem(2);// 新增数据标示
            data.add(bean);
        }

        showBuildingMarker(R.drawable.map_building_cellgate_selected, position, pos);
    }

    private void postPointedLocation() {
        if (centerLatLng2 != null) {
            EventBus.getDefault().post(new PointedLocationEvent(centerLatLng2));
        }
    }

    private void showModifyNameDialog() {
        ModifyBuildingNameDialogFragment dialogFragment = ModifyBuildingNameDialogFragment.newInstance(TextUtils.isEmpty(savedTask.getEditName()) ? savedTask.getName() : savedTask.getEditName());
        dialogFragment.setOnSumitErrorCallBack(new ModifyBuildingNameDialogFragment.OnSumitErrorCallBack() {
            @Override
            public void onModifyName(String name) {// 修改任务名称
                tvNameBuilding.setText(buildNameWithEditIcon(name));

                // Entering the original name again stores an empty edit name. The dialog then
                // falls back to getName() through the isEmpty check. dataChanged is set only on a
                // real change and is never cleared here.
                if (!name.equals(savedTask.getName())) {// 修改了名称
                    savedTask.setEditName(name);
                    tvTitle.setText(name);
                    showLabelText(Utils.decryptLatOrLng(savedTask.getDotEncryptLat()), Utils.decryptLatOrLng(savedTask.getDotEncryptLng()), savedTask.getEditName(), true);
                    dataChanged = true;
                } else {
                    savedTask.setEditName("");
                    tvTitle.setText(savedTask.getName());
                    showLabelText(Utils.decryptLatOrLng(savedTask.getDotEncryptLat()), Utils.decryptLatOrLng(savedTask.getDotEncryptLng()), savedTask.getName(), true);
                }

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

        try {
            // The dialog is not shown while the activity is finishing. The catch handles a show()
            // that fails because the fragment manager's state was already saved.
            if (!isFinishing()) {
                dialogFragment.show(getFragmentManager(), "ModifyBuildingNameDialog");;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void showLastNoPassReasonDialog(Task task) {
        LastNoPassReasonDialogFragment dialogFragment = new LastNoPassReasonDialogFragment(task);
        dialogFragment.setOnSumitErrorCallBack(new LastNoPassReasonDialogFragment.OnSumitErrorCallBack() {
            @Override
            public void onModifyName(String name) {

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

        try {
            if (!isFinishing()) {
                dialogFragment.show(getFragmentManager(), "ModifyBuildingNameDialog");;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开操作指导
     */
    private void openHelpGuide() {
        Bundle bundleData = new Bundle();
        bundleData.putInt("INTENT_KEY_GUIDE_TYPE", 1);
        Router.create("host://MainHelp").addExtras(bundleData).open(this);
    }


    private void updateLocationInfo(boolean fisrtLoction, BDLocation loc) {
        // With no fix, only the location bar is hidden. The markers and circle stay where they
        // were.
        if (loc == null) {
            if (rltyShowLocationData.getVisibility() == View.VISIBLE) {
                rltyShowLocationData.setVisibility(View.GONE);
            }
            return;
        }
        if (rltyShowLocationData.getVisibility() == View.GONE) {
            rltyShowLocationData.setVisibility(View.VISIBLE);
        }

        // 更新定位精度
        tvLocationDetail.setText("定位误差" + (int) loc.getAccuracy() + "米");

        int GPSTypeStatus = loc.getTypeGps();

        // Type values other than 0 to 3 leave the current icon unchanged.
        switch (GPSTypeStatus) {
            case 1:
            case 2:
                ivGpsStatus.setImageResource(R.drawable.map_gps_good);
                break;
            case 3:
                ivGpsStatus.setImageResource(R.drawable.map_gps_bad);
                break;
            case 0:
                ivGpsStatus.setImageResource(R.drawable.map_gps_unknow);
                break;
        }

        currentLatLng = new LatLng(loc.getLatitude(), loc.getLongitude());
        float accuracy = (float) loc.getAccuracy();

        // The markers and accuracy circle are created on the first fix only. Later fixes animate
        // the same objects from the last position to the new one.
        if (!isMapLoaded) {
            // 第一次定位
            isMapLoaded = true;
            // zIndex -1 keeps the accuracy circle under the markers.
            CircleOptions circleOptions = new CircleOptions().center(currentLatLng).radius(accuracy).zIndex(-1).fillColor(Color.parseColor("#663399FF")).strokeColor(Color.parseColor("#663399FF")).strokeWidth(1);
            accuracyCircle = aMap.addCircle(circleOptions);
            MarkerOptions markerOption;

            if (MainApplication.isHaveSenor) {
                View locationMarkerView = View.inflate(this, R.layout.layout_location_marker, null);
                markerOption = new MarkerOptions().icon(BitmapDescriptorFactory.fromView(locationMarkerView)).position(currentLatLng);
            } else {
                markerOption = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.map_location_bluemarker)).position(currentLatLng);
            }

            View cellWindowView = View.inflate(this, R.layout.location_view_infowindow, null);
            infoWindowOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromView(cellWindowView)).position(currentLatLng);
            cellgateMarker = aMap.addMarker(infoWindowOptions);
            // A bottom-center anchor puts the info-window marker above the point. The location
            // marker below is centered on it.
            cellgateMarker.setAnchor(0.5f, 1f);

            buildingMarker = aMap.addMarker(markerOption);
            buildingMarker.setAnchor(0.5f, 0.5f);
        } else {
            // There is no previous position to animate from until one fix has been stored. The
            // radius animation runs regardless.
            if (lastLatLng != null) {
                MapAnimateUtils.animateMarker(buildingMarker, lastLatLng, currentLatLng);
                MapAnimateUtils.animateCircle(accuracyCircle, lastLatLng, currentLatLng);
                MapAnimateUtils.animateMarker(cellgateMarker, lastLatLng, currentLatLng);
            }
            MapAnimateUtils.animateCircleRadius(accuracyCircle, lastAccuracy, accuracy);
        }
        // These are stored after the animations so the next fix animates from this one.
        lastLatLng = currentLatLng;
        lastAccuracy = accuracy;

        // 首次锁定GPS，镜头变化
        if (fisrtLoction) {
            // The camera follows only the first lock. Later fixes leave it where the user put it.
            animateCameraTo(currentLatLng);
        }

        // Basic data comes from the Hawk cache first. If it is absent, it is parsed from the
        // bundled asset and cached only when parsing produced an object.
        BaseInfo data = Hawk.get("HAWK_KEY_BASIC_DATA");

        if (data == null) {
            String json = CommonUtil.getFromAssets(this, "basic_data.json");
            Gson gson = new Gson();
            data = gson.fromJson(json, BaseInfo.class);
            if (data != null) {
                Hawk.put("HAWK_KEY_BASIC_DATA", data);
            }
        }

        int appWorkAccuracy = data.getAppWorkAccuracy();

        // A threshold of 0 disables the warning and leaves its visibility as it was. For example,
        // with a threshold of 20, an accuracy of 25 shows the warning and 15 hides it. INVISIBLE
        // keeps the view's space in the layout.
        if (appWorkAccuracy != 0) {
            if (accuracy > appWorkAccuracy) {
                tvAccuracyDetail.setVisibility(View.VISIBLE);
            } else {
                tvAccuracyDetail.setVisibility(View.INVISIBLE);
            }
        }

    }


    private void enterAddCellgateMode() {
        // The selection is cleared first, then the previously selected point gets its normal icon
        // back.
        switchSelectedMarker(-1, false);

        if (selectedPos != -1) {
            DataListBean databean = null;
            if (tvHasBuilding.isSelected()) {
                // The loop does not break, so the last bean with a matching pos is used.
                for (DataListBean bean : buildingList) {
                    if (selectedPos == bean.getPos()) {
                        databean = bean;
                    }
                }

                // An empty list puts the undo popup marker at the map center in place of the
                // add-building marker.
                if (buildingList.size() == 0) {
                    if (addBuildingMarker != null) {
                        addBuildingMarker.remove();
                    }
                    addCellgateMarker(R.drawable.map_building_undo_popup, centerLatLng, -1);
                    if (rltyShowPrompt.getVisibility() == View.VISIBLE) {
                        rltyShowPrompt.setVisibility(View.GONE);
                    }
                }
            } else if (tvNoBuildingName.isSelected()) {
                for (DataListBean bean : noBuildingList) {// 无楼栋
                    if (selectedPos == bean.getPos()) {
                        databean = bean;
                    }
                }
                if (noBuildingList.size() == 0) {
                    if (addBuildingMarker != null) {
                        addBuildingMarker.remove();
                    }
                    addCellgateMarker(R.drawable.map_building_undo_popup, centerLatLng, -1);
                    if (rltyShowPrompt.getVisibility() == View.VISIBLE) {
                        rltyShowPrompt.setVisibility(View.GONE);
                    }
                }
            }
            if (databean != null) {
                addCellgateMarker(R.drawable.map_building_cellgate_normal, new LatLng(Utils.decryptLatOrLng(databean.getDotEncryptLat()), Utils.decryptLatOrLng(databean.getDotEncryptLng())), selectedPos);
            }
        } else {
            // With nothing selected and the panel already open, the call does nothing. The camera
            // is not moved again.
            if (llAddCellgate.getVisibility() == View.VISIBLE) {
                return;
            }
        }


        resetSelectedPositions();
        llAddCellgate.setVisibility(View.VISIBLE);
        // A false tag means the point is placed by dragging the map.
        ivAddCellgate.setTag(false);// 更改为主动绘制移动位置
        rltyShowPrompt.setVisibility(View.VISIBLE);
        tvTilte2.setVisibility(View.VISIBLE);
        tvTilte1.setText("拖动地图，确定目标点位置，拖动完成后点击确定");
        tvEnsureLocation.setVisibility(View.VISIBLE);

        moveCameraToEncrypted(savedTask.getDotEncryptLat(), savedTask.getDotEncryptLng());
    }


    /**
     * 撤销操作
     */
    private void undoLocationEdit() {
        // In mode 1, undo is refused until the building position has been confirmed.
        if (mode == 1 && !buildingPositionConfirmed) {
            showMsg("请点击修改楼栋坐标，挪动坐标到正确位置后，点击确定完成操作");
            return;
        }
        if (addBuildingMarker != null) {
            addBuildingMarker.remove();
        }

        addCellgateMarker(R.drawable.map_building_undo, centerLatLng, -1);

        // If the add-point panel is already open, only the prompt and buttons are refreshed. The
        // selection, the panel contents and the camera stay as they are.
        if (llAddCellgate.getVisibility() == View.VISIBLE) {
            rltyShowPrompt.setVisibility(View.VISIBLE);
            tvTilte2.setVisibility(View.VISIBLE);
            tvTilte1.setText("拖动地图，确定目标点位置，拖动完成后点击确定");
            tvEnsureLocation.setVisibility(View.VISIBLE);

            coordinateChanged = true;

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
            switchSelectedMarker(-1, false);
        }

        coordinateChanged = true;

        slideDrawerHelper.setSlideParentHeightState(SlideDrawerHelper.SlideParentHeight.MIN_HEIGHT);

        if (rbtnSave.getVisibility() == View.VISIBLE) {
            rbtnSave.setVisibility(View.GONE);
        }

        if (rbtnMarkerCellgate.getVisibility() == View.VISIBLE) {
            rbtnMarkerCellgate.setVisibility(View.GONE);
        }

        llAddCellgate.setVisibility(View.VISIBLE);
        ivAddCellgate.setTag(false);// 更改为主动绘制移动位置
        rltyShowPrompt.setVisibility(View.VISIBLE);
        tvTilte2.setVisibility(View.VISIBLE);
        tvTilte1.setText("拖动地图，确定目标点位置，拖动完成后点击确定");
        tvEnsureLocation.setVisibility(View.VISIBLE);

        viewDividerList.setVisibility(View.GONE);
        ivAddCellgateMore.setVisibility(View.GONE);

        // The selection is cleared after the panel is reset, so the next save starts with no
        // chosen point.
        resetSelectedPositions();

        // 把地图移到任务坐标位置
        moveCameraToEncrypted(savedTask.getDotEncryptLat(), savedTask.getDotEncryptLng());
    }
}
