package com.cymemex.module.work.buildingwork;

import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.zenlenix.base.MvpActivity;
import com.zenlenix.widget.DrawableTextView;
import com.cymemex.R;
import com.cymemex.adapter.MapInfoWindowAdapter;
import com.cymemex.adapter.RecycleViewCellgateAttrRetryAdapter;
import com.cymemex.adapter.RecycleViewCellgatePhotoAdapter;
import com.cymemex.adapter.RecycleViewPhotoAdapter;
import com.cymemex.database.DaoManager;
import com.cymemex.database.DaoUtils;
import com.cymemex.database.DataListBeanDao;
import com.cymemex.model.DataListBean;
import com.cymemex.model.PhotosBean;
import com.cymemex.model.SavedTask;
import com.cymemex.model.WorkTask;
import com.cymemex.util.MapAnimateUtils;
import com.cymemex.util.TaskWorkRouterInterceptor;
import com.cymemex.util.Utils;
import com.huanggang.slidedrawerhelper.SlideDrawerHelper;
import com.garrotra.nonview.router.anno.RouteInterceptors;
import com.garrotra.nonview.router.anno.RouterRule;
import com.orhanobut.hawk.Hawk;
import java.util.ArrayList;
import java.util.List;

@RouterRule("BuildingUnitAttrRetryWork")
@RouteInterceptors(TaskWorkRouterInterceptor.class)
public class BuildingUnitAttrRetryWorkActivity extends MvpActivity<BuildingWorkPresenter> implements AMap.OnCameraChangeListener, AMap.OnMapTouchListener, AMap.OnMarkerClickListener, MapInfoWindowAdapter.OnActionCallBack, BuildingWorkContract.View {
    @BindView(R.id.tv_tilte_1)
    TextView tvTilte1;
    @BindView(R.id.tv_tilte_2)
    TextView tvTilte2;
    @BindView(R.id.rbtn_marker_cellgate)
    Button rbtnMarkerCellgate;
    @BindView(R.id.rbtn_save)
    Button rbtnSave;
    @BindView(R.id.tv_step_one)
    DrawableTextView tvStepOne;
    @BindView(R.id.ll_add_building)
    LinearLayout llAddBuilding;
    @BindView(R.id.tv_ensure_location)
    TextView tvEnsureLocation;
    @BindView(R.id.ll_add_cellgate)
    LinearLayout llAddCellgate;
    @BindView(R.id.iv_add_cellgate_more)
    ImageView ivAddCellgateMore;
    @BindView(R.id.iv_click_pull_up)
    ImageView ivClickPullUp;
    @BindView(R.id.iv_click_pull_dowm)
    ImageView ivClickPullDowm;
    @BindView(R.id.iv_add_cellgate)
    ImageView ivAddCellgate;
    @BindView(R.id.rlty_click)
    RelativeLayout rltyClick;
    @BindView(R.id.rlty_show_prompt)
    RelativeLayout rltyShowPrompt;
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
    @BindView(R.id.tv_change_building_coordinate)
    TextView tvChangeBuildingCoordinate;
    @BindView(R.id.tv_has_building)
    DrawableTextView tvHasBuilding;
    @BindView(R.id.tv_no_building_name)
    DrawableTextView tvNoBuildingName;
    @BindView(R.id.view_divider_list)
    View viewDividerList;

    @BindView(R.id.rlv_add_building)
    RecyclerView rlvAddBuilding;
    private double lastDistance;
    @BindView(R.id.rlv_add_door_num)
    RecyclerView rlvAddDoorNum;
    private double longitude;

    private double maxLatitude;
    private double minLongitude;

    private Marker addBuildingMarker;

    private float lastZoom;

    private boolean isEditing;

    private RecycleViewCellgatePhotoAdapter cellgateAdapter;
    private RecycleViewPhotoAdapter buildingPhotoAdapter;
    private RecycleViewPhotoAdapter doorNumPhotoAdapter;


    MapView mapView;
    private boolean guideAnimating;

    private boolean cameraMoved;
    private RecycleViewCellgateAttrRetryAdapter cellgateAdapter2;
    private boolean collectSingleUnitAttr;
    private SlideDrawerHelper slideDrawerHelper;
    private AMap aMap;
    private WorkTask workTask;
    private LatLng centerLatLng;

    long lastClickTime = 0L;
    private boolean coordinateChanged = false;
    private DataListBean buildingBean = null;
    private DataListBean doorNumBean = null;
    private List<DataListBean> buildingList = new ArrayList<>();
    private List<DataListBean> cellgateList = new ArrayList<>();
    private List<PhotosBean> buildingPhotos = new ArrayList<>();
    private List<PhotosBean> doorNumPhotos = new ArrayList<>();
    private DataListBean noBuildingBean = null;
    private List<DataListBean> noBuildingList = new ArrayList<>();
    private List<Marker> cellgateMarkers = new ArrayList<>();
    private boolean cameraChanging = false;
    private boolean buildingAddPending = false;
    private boolean cameraInitialized = false;

    private void moveCameraToEncrypted(String encryptLat, String encryptLng) {
        LatLng latLng = Utils.decryptLatLng(encryptLat, encryptLng);
        if (latLng != null) {
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(latLng);
            aMap.animateCamera(cameraUpdate);
        }
    }

    private void animateCameraTo(LatLng latLng) {
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(latLng);
            aMap.animateCamera(cameraUpdate);

    }

    /**
     * Uses the fields filled by getMapRange. Southwest is (longitude, minLongitude) and northeast
     * is (maxLatitude, lastDistance). With the example there, that is (30, 119) and (31, 120),
     * fitted with 10 px padding.
     */
    private void fitMapToRange() {
        LatLng sw = new LatLng(longitude, minLongitude);//西南
        LatLng ne = new LatLng(maxLatitude, lastDistance);//东北
        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(sw);
        builder.include(ne);
        LatLngBounds bounds = builder.build();
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 10));
    }

    private SavedTask savedTask;
    int maxRetryCount = 3;
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

        if (cameraChanging) {
            cameraChanging = false;
        }

        if (llAddBuilding.getVisibility() == View.VISIBLE && savedTask.getIsNew() == 1) {
            buildingAddPending = false;
        }

        // Editing is flagged only after the camera is initialised, while an add panel is showing,
        // and when the zoom differs from lastZoom.
        if (cameraInitialized && (llAddBuilding.getVisibility() == View.VISIBLE || llAddCellgate.getVisibility() == View.VISIBLE) && aMap.getCameraPosition().zoom != lastZoom) {
            isEditing = true;
        }

        // The tag works as a once-only switch. The first camera move with the unit panel open
        // swaps in the "selected" tip image, and the image depends on whether the task is new.
        if (llAddCellgate.getVisibility() == View.VISIBLE && !(boolean) ivAddCellgate.getTag()) {
            ivAddCellgate.setTag(true);
            if (savedTask.getIsNew() == 1) {
                ivAddCellgate.setImageResource(R.drawable.map_add_building_cellgate_move_tips_selected);
            } else {
                ivAddCellgate.setImageResource(R.drawable.map_building_cellgate_move_tips_selected);
            }
        }



        // guideAnimating is set before the icons slide, so later camera events do not start the
        // animation again while it stays true.
        if (!guideAnimating && cameraMoved) {
            guideAnimating = true;
            MapAnimateUtils.animateHintMapIcon(ivSwitchMapText, 0f, Utils.dip2px(this, 50), null);
            MapAnimateUtils.animateHintMapIcon(ivChangeStatelliteMap, 0f, Utils.dip2px(this, 50), null);
            MapAnimateUtils.animateHintMapIcon(ivLocationMap, 0f, -Utils.dip2px(this, 50), null);
            MapAnimateUtils.animateHintMapIcon(ivAddCellgateMore, 0f, Utils.dip2px(this, 75), null);
            // When the guide title is visible, both guide views slide a full screen width.
            // Otherwise only the guide icon slides, by 44dp.
            if (ivSwitchGuideTilte.getVisibility() == View.VISIBLE) {
                MapAnimateUtils.animateHintMapIcon(ivSwitchGuide, 0f, Utils.getScreenWidth(this), null);
                MapAnimateUtils.animateHintMapIcon(ivSwitchGuideTilte, 0f, Utils.getScreenWidth(this), null);
            } else {
                MapAnimateUtils.animateHintMapIcon(ivSwitchGuide, 0f, Utils.dip2px(this, 44), null);
            }

        }
    }

    /**
     * A pos of zero or more adds a unit marker, centred on the point and carrying the bean found
     * for that pos, and tracks it in cellgateMarkers so removeCellgateMarker can find it. A
     * negative pos adds an untracked marker anchored at 80% of its height. Only pos -1 is kept as
     * addBuildingMarker.
     */
    private void addCellgateMarker(int cellgateIcon, LatLng latLng, int pos) {
        if (latLng != null) {
            if (pos >= 0) {
                // markerOptions is a shared field and is overwritten by every marker add.
                markerOptions = new MarkerOptions().position(latLng).anchor(0.5f, 0.5f).icon(getMarkerIcon(cellgateIcon)).draggable(false);
                Marker cellgateMarker = aMap.addMarker(markerOptions);
                cellgateMarker.setObject(findByPos(pos));
                cellgateMarkers.add(cellgateMarker);
            } else {
                markerOptions = new MarkerOptions().position(latLng).anchor(0.5f, 0.8f).icon(getMarkerIcon(cellgateIcon)).draggable(false);
                Marker cellgateMarker = aMap.addMarker(markerOptions);

                if (pos == -1) {
                    addBuildingMarker = cellgateMarker;
                }
            }
        }
    }

    private void removeCellgateMarker(int pos, boolean delFromDb) {
        int index = -1;
        DataListBean dataListBean = null;
        for(int i = 0; i < cellgateMarkers.size(); i++) {
            Marker marker = cellgateMarkers.get(i);
            // When the loop breaks on a match, dataListBean still holds the matched bean, which
            // the database delete below relies on.
            dataListBean = (DataListBean) marker.getObject();
            if (dataListBean != null && dataListBean.getPos() == pos) {
                index = i;
                break;
            }
        }

        if (index != -1) {
            cellgateMarkers.get(index).remove();
            cellgateMarkers.remove(index);
            if (delFromDb) {
                deleteDataListFromDb(dataListBean);
            }
        }
    }

    private MarkerOptions markerOptions;
    private Marker selectedMarker;
    /**
     * The marker is anchored at its bottom centre so the pin tip sits on the point. Its info
     * window opens at once, and it becomes selectedMarker for removeInfoMarker.
     */
    private void showBuildingMarker(int buildingIcon, LatLng latLng, int pos) {
        if (latLng != null) {
            markerOptions = new MarkerOptions().position(latLng).anchor(0.5f, 1.0f).icon(getMarkerIcon(buildingIcon)).draggable(false);
            Marker marker = aMap.addMarker(markerOptions);
            marker.setObject(findByPos(pos));
            marker.showInfoWindow();
            selectedMarker = marker;

        }
    }



    private void removeInfoMarker(boolean delFromDb) {
        if (selectedMarker != null) {
            if (delFromDb) {
                DataListBean dataListBean = (DataListBean) selectedMarker.getObject();
                deleteDataListFromDb(dataListBean);
            }
            selectedMarker.remove();
            selectedMarker = null;
        }
    }

    /**
     * A bean with no Id was never stored, so there is nothing to delete. A row is deleted only
     * when Id, TaskTypeItem and Pos all match.
     */
    private void deleteDataListFromDb(DataListBean dataListBean) {
        if (dataListBean.getId() == null) {
            return;
        }
        DataListBeanDao dataListBeanDao = DaoManager.getInstance().getDaoSession().getDataListBeanDao();
        DataListBean temp = dataListBeanDao.queryBuilder().where(DataListBeanDao.Properties.Id.eq(dataListBean.getId()), DataListBeanDao.Properties.TaskTypeItem.eq(dataListBean.getTaskTypeItem()), DataListBeanDao.Properties.Pos.eq(dataListBean.getPos())).build().unique();
        if (temp != null) {
            DaoUtils.deleteDataList(temp);
        }
    }
    private BitmapDescriptor getMarkerIcon(int buildingIcon) {
        return BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), buildingIcon));
    }


    /**
     * Scans the points for their bounds. lastDistance gets the largest longitude, minLongitude the
     * smallest longitude, maxLatitude the largest latitude, and longitude the smallest latitude.
     * Example: (lat 30, lng 120) and (lat 31, lng 119) give lastDistance 120, minLongitude 119,
     * maxLatitude 31, longitude 30. A null or empty list leaves the previous values.
     */
    public void getMapRange(List<LatLng> latLngs) {
        if(latLngs == null || latLngs.size() == 0) {
            return;
        }
        else {
            //最大经度
            lastDistance = latLngs.get(0).longitude;
            minLongitude = latLngs.get(0).longitude;

            //最大纬度
            maxLatitude = latLngs.get(0).latitude;
            longitude = latLngs.get(0).latitude;

            for (int i = 1; i < latLngs.size(); i++) {
                //经度
                double tempLng = latLngs.get(i).longitude;
                //纬度
                double tempLat = latLngs.get(i).latitude;
                if (tempLng > lastDistance) {
                    lastDistance = tempLng;
                }
                if (tempLng < minLongitude) {
                    minLongitude = tempLng;
                }
                if (tempLat > maxLatitude) {
                    maxLatitude = tempLat;
                }
                if (tempLat < longitude) {
                    longitude = tempLat;
                }
            }
        }
    }
    /**
     * Restores a saved task, or else builds a new SavedTask from workTask with isNew 0 and canWork
     * 0.
     */
    private void loadSavedTask() {
        if (savedTask != null) {
            centerLatLng = new LatLng(Utils.decryptLatOrLng(savedTask.getDotEncryptLat()), Utils.decryptLatOrLng(savedTask.getDotEncryptLng()));
            // Each reset is followed by a get, so the data list, photos and videos are loaded
            // again instead of coming from a cache.
            savedTask.resetDataList();
            savedTask.getDataList();
            for (DataListBean bean : savedTask.getDataList()) {
                bean.resetPhotos();
                bean.getPhotos();

                bean.resetVideos();
                bean.getVideos();
                // maxRetryCount starts at 3 and is raised to the highest pos among the stored
                // beans.
                if(maxRetryCount<bean.getPos())
                    maxRetryCount=bean.getPos();
            }
            List<DataListBean> dataList = savedTask.getDataList();
            List<Integer> needWorks = savedTask.getNeedWork();
            int canWork = savedTask.getCanWork();



            // Only canWork 0 and 2 set up a data view and show data. Any other value skips both.
            if(canWork == 0) {
                initDataView(1);
                showWorkData(dataList, needWorks, true);
            }
            else if(canWork == 2) {
                initDataView(3);
                showWorkData(dataList, needWorks, true);
            }
            coordinateChanged = false;
            ivClickPullDowm.setVisibility(View.VISIBLE);
            ivClickPullUp.setVisibility(View.GONE);

            initSlideDrawer(SlideDrawerHelper.SlideParentHeight.MAX_HEIGHT);
            viewDividerList.setVisibility(View.VISIBLE);
            if (savedTask.getIsNew() == 1 && (TextUtils.isEmpty(savedTask.getDotEncryptLat()) || TextUtils.isEmpty(savedTask.getDotEncryptLng()))) {
                // Reads as (flag key present and true) or first-show key absent. The guide is
                // shown only for a new task with no encrypted centre coordinate.
                if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_BUILDING") && Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_BUILDING", false) ||
                        !Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_FRIST_SHOW")) {
                    showGuideDialog(3, null, 0);
                }
            }

        } else {
            //由工作任务生成任务
            savedTask = new SavedTask();
            savedTask.setName(workTask.getName());
            savedTask.setDataList(new ArrayList<DataListBean>());
            savedTask.setAddress(workTask.getAddress());
            savedTask.setDotEncryptLat(Utils.encryptLatOrLng(workTask.getLat()));
            savedTask.setDotEncryptLng(Utils.encryptLatOrLng(workTask.getLng()));
            savedTask.setIsNew(0);
            savedTask.setGuid(workTask.getGuid());
            savedTask.setTaskId(workTask.getId());
            savedTask.setNeedWork(workTask.getNeedWork());
            savedTask.setTaskType(workTask.getType());
            savedTask.setPolygon(workTask.getPolygon());
            savedTask.setCanWork(0);
            savedTask.setNeedRetryWork(0);
            savedTask.setCollectSingleUnitAttr(collectSingleUnitAttr ? 1 : 0);
            centerLatLng = new LatLng(Utils.decryptLatOrLng(savedTask.getDotEncryptLat()), Utils.decryptLatOrLng(savedTask.getDotEncryptLng()));

            initDataView(1);
            rltyClick.setVisibility(View.VISIBLE);
            // A task built fresh starts with its coordinate marked changed and the drawer
            // collapsed. Save and unit-marking stay hidden until the location prompt is handled.
            coordinateChanged = true;
            ivClickPullDowm.setVisibility(View.GONE);
            ivClickPullUp.setVisibility(View.VISIBLE);
            initSlideDrawer(SlideDrawerHelper.SlideParentHeight.MIN_HEIGHT);
            viewDividerList.setVisibility(View.GONE);

            if (rbtnSave.getVisibility() == View.VISIBLE) {
                rbtnSave.setVisibility(View.GONE);
            }

            if (rbtnMarkerCellgate.getVisibility() == View.VISIBLE) {
                rbtnMarkerCellgate.setVisibility(View.GONE);
            }
            addCellgateMarker(R.drawable.map_building_undo_popup, centerLatLng, -1);
            rltyShowPrompt.setVisibility(View.VISIBLE);
            tvTilte2.setVisibility(View.GONE);
            tvTilte1.setText("若存在多个楼块，请报楼栋不存在后再新增多个楼栋");
            tvEnsureLocation.setVisibility(View.GONE);
            if (!Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_FRIST_SHOW")) {
                showGuideDialog(4, null, 0);
            }
        }


    }

    /**
     * Clears the photo lists and cellgateList, then sorts each bean by taskTypeItem: 1 (only when
     * the first need-work flag is 1) or 5 for the building, 3 for the door number, 2 for a unit.
     * buildingList and noBuildingList are not cleared here.
     */
    private void showWorkData(List<DataListBean> dataList, List<Integer> needWorks, boolean isRestore) {
        buildingPhotos.clear();
        doorNumPhotos.clear();
        cellgateList.clear();

        DataListBean dataListBean;
        int taskTypeItem;
        int type = 1;

        for (int i = 0; i < dataList.size(); i++) {
            dataListBean = dataList.get(i);
            taskTypeItem = dataListBean.getTaskTypeItem();
            // Type item 5 counts as building data whatever the need-work flags say.
            if (taskTypeItem == 1 && needWorks.get(0) == 1 || taskTypeItem == 5) {
                //楼栋
                for (int m = 0; m < dataListBean.getPhotos().size(); m++) {
                    PhotosBean photosBean = dataListBean.getPhotos().get(m);
                    buildingPhotos.add(photosBean);
                }
                buildingPhotoAdapter.setData(buildingPhotos);
                rlvAddBuilding.scrollToPosition(buildingPhotoAdapter.getItemCount() - 1);
                // On restore, the currently selected option decides where a bean goes: "has
                // building" or "no building name".
                if (isRestore) {
                    if (tvHasBuilding.isSelected()) {
                        buildingBean = dataListBean;
                    }
                    else if (tvNoBuildingName.isSelected()) {
                        noBuildingBean = dataListBean;
                    }
                }

            } else if (taskTypeItem == 3) {
                //门牌号
                for (int m = 0; m < dataListBean.getPhotos().size(); m++) {
                    PhotosBean photosBean = dataListBean.getPhotos().get(m);
                    doorNumPhotos.add(photosBean);
                }
                doorNumPhotoAdapter.setData(doorNumPhotos);
                rlvAddDoorNum.scrollToPosition(doorNumPhotoAdapter.getItemCount() - 1);
                if (isRestore) {
                    if (tvHasBuilding.isSelected()) {
                        doorNumBean = dataListBean;
                    }
                    else if (tvNoBuildingName.isSelected()) {
                        doorNumBean = dataListBean;
                    }
                }
            } else if (taskTypeItem == 2) {
                //单元
                type = 2;
                if (isRestore) {
                    if (tvHasBuilding.isSelected()) {
                        buildingList.add(dataListBean);
                    }
                    else if (tvNoBuildingName.isSelected()) {
                        noBuildingList.add(dataListBean);
                    }
                }

                addCellgateMarker(R.drawable.map_building_cellgate_normal, new LatLng(Utils.decryptLatOrLng(dataListBean.getDotEncryptLat()), Utils.decryptLatOrLng(dataListBean.getDotEncryptLng())), dataListBean.getPos());
                cellgateList.add(dataListBean);
            }
        }
        collectNeedWorkFlags(new ArrayList<DataListBean>());

        // The old pos -1 marker is removed before a new one is added, so only one centre marker
        // stays on the map.
        if (addBuildingMarker != null) {
            addBuildingMarker.remove();
        }

        if (savedTask.getNeedWork().get(0) == 1) {
            if (cellgateList.size() > 0) {
                addCellgateMarker(R.drawable.map_building_undo, centerLatLng, -1);
                rltyShowPrompt.setVisibility(View.GONE);
            } else {
                addCellgateMarker(R.drawable.map_building_undo_popup, centerLatLng, -1);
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
            addCellgateMarker(R.drawable.map_building_undo, centerLatLng, -1);
            rltyShowPrompt.setVisibility(View.GONE);
        }
        Log.e("~~~~","cellgateList.size()=="+noBuildingList.size());
        for(DataListBean dataListBean1:noBuildingList){
            Log.e("~~~~","position=="+dataListBean1.getPos());
        }
        cellgateAdapter.setData(cellgateList);
        if (type == 2) {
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
     * In attribute-retry mode, units come only from buildingList and are shown through
     * cellgateAdapter2.
     */
    private void showAttrRetryData() {
        buildingPhotos.clear();
        cellgateList.clear();
        cellgateList.addAll(buildingList);
        cellgateAdapter2.setData(cellgateList);
        addCellgateMarker(R.drawable.map_building_undo, centerLatLng, -1);
        rltyShowPrompt.setVisibility(View.GONE);
        ivAddCellgateMore.setVisibility(View.GONE);
    }



    /**
     * Hiding step one also hides the no-building-name option, but showing step one does not make
     * it visible again.
     */
    private void setStepOneVisible(boolean isVisible) {
        if (isVisible) {
            tvStepOne.setVisibility(View.VISIBLE);
            rlvAddBuilding.setVisibility(View.VISIBLE);
            tvStepOne.setText("拍楼栋名（必拍）");
            tvChangeBuildingCoordinate.setVisibility(View.VISIBLE);
        } else {
            tvStepOne.setVisibility(View.GONE);
            rlvAddBuilding.setVisibility(View.GONE);

            tvChangeBuildingCoordinate.setVisibility(View.GONE);

            tvNoBuildingName.setVisibility(View.GONE);
        }
    }

}
