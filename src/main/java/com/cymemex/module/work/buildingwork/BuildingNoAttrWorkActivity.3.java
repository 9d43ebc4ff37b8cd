package com.cymemex.module.work.buildingwork;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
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
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolygonOptions;
import com.zenlenix.base.MvpActivity;
import com.zenlenix.widget.DrawableTextView;
import com.cymemex.R;
import com.cymemex.adapter.MapNoAttrInfoWindowAdapter;
import com.cymemex.adapter.RecycleViewNoAttrPhotoAdapter;
import com.cymemex.adapter.RecycleViewPhotoAdapter;
import com.cymemex.database.DaoManager;
import com.cymemex.database.DaoUtils;
import com.cymemex.database.DataListBeanDao;
import com.cymemex.model.DataListBean;
import com.cymemex.model.PhotosBean;
import com.cymemex.model.SavedTask;
import com.cymemex.model.WorkTask;
import com.cymemex.util.TaskWorkRouterInterceptor;
import com.cymemex.util.Utils;
import com.cymemex.widget.VerticalImageSpan;
import com.huanggang.slidedrawerhelper.SlideDrawerHelper;
import com.garrotra.nonview.router.anno.RouteInterceptors;
import com.garrotra.nonview.router.anno.RouterRule;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for building work without attributes, opened through the "BuildingNoAttrWork" route after
 * TaskWorkRouterInterceptor runs. It listens to camera, touch and marker events on the AMap map
 * and handles the info window actions.
 */
@RouteInterceptors(TaskWorkRouterInterceptor.class)
@RouterRule({"BuildingNoAttrWork"})
public class BuildingNoAttrWorkActivity extends MvpActivity<BuildingWorkPresenter>
        implements AMap.OnCameraChangeListener, AMap.OnMapTouchListener, AMap.OnMarkerClickListener, MapNoAttrInfoWindowAdapter.OnActionCallBack, BuildingWorkContract.View {


    MapView mapView;

    @BindView(R.id.iv_click_pull_dowm)
    ImageView ivClickPullDowm;
    @BindView(R.id.iv_click_pull_up)
    ImageView ivClickPullUp;
    @BindView(R.id.tv_has_building)
    DrawableTextView tvHasBuilding;
    @BindView(R.id.tv_no_building_name)
    DrawableTextView tvNoBuildingName;

    @BindView(R.id.rlv_add_building)
    RecyclerView rlvAddBuilding;

    @BindView(R.id.rbtn_save)
    Button rbtnSave;
    @BindView(R.id.rbtn_marker_cellgate)
    Button rbtnMarkerCellgate;


    @BindView(R.id.iv_add_cellgate)
    ImageView ivAddCellgate;
    @BindView(R.id.iv_add_cellgate_more)
    ImageView ivAddCellgateMore;
    @BindView(R.id.ll_add_building)
    LinearLayout llAddBuilding;
    @BindView(R.id.ll_add_cellgate)
    LinearLayout llAddCellgate;

    @BindView(R.id.rlty_show_prompt)
    RelativeLayout rltyShowPrompt;

    @BindView(R.id.tv_tilte_1)
    TextView tvTilte1;
    @BindView(R.id.tv_tilte_2)
    TextView tvTilte2;
    @BindView(R.id.tv_ensure_location)
    TextView tvEnsureLocation;

    private WorkTask workTask;//接受到的数据
    private SavedTask savedTask; //本地获取的数据

    private AMap aMap;
    private double centerLatitude;
    private double maxLongitude;
    private double centerLongitude;
    private double maxLatitude;
    private Marker selectedMarker;//显示信息窗的标记
    private LatLng centerLatLng;//地图中心点
    private MarkerOptions markerOptions;
    private Marker centerMarker; //中心标记
    private MapNoAttrInfoWindowAdapter infoWindowAdapter;

    // Starts at 3. loadSavedTask raises it to the largest saved pos and never lowers it.
    int stepIndex = 3;
    long lastClickTime = 0;

    private RecycleViewNoAttrPhotoAdapter noAttrPhotoAdapter;
    private RecycleViewPhotoAdapter photoAdapter;


    private boolean isDrawerCollapsed = false;
    private DataListBean buildingBean = null;
    private List<DataListBean> hasBuildingList = new ArrayList<>();

    private List<DataListBean> cellgateList = new ArrayList<>();
    private List<PhotosBean> photoList = new ArrayList<>();


    private DataListBean noNameBean = null;
    private List<DataListBean> noNameBuildingList = new ArrayList<>();
    private List<Marker> markerList = new ArrayList<>();

    // Holds a DataListBean pos, not a list index. -1 means nothing is selected.
    private int selectedPos = -1;//记录上一个所选点的位置
    private int lastPhotoPos = -1;
    private int editingPos = -1;

    @BindView(R.id.view_divider_list)
    View viewDividerList;
    @BindView(R.id.rlty_click)
    RelativeLayout rltyClick;


    private SlideDrawerHelper slideDrawerHelper;

    // Collapses the drawer, hides the action buttons and switches to placing a new point by
    // dragging the map. The camera then returns to the task point.
    private void isWatermarkVisible() {   //收起抽屉&按钮隐藏
        isDrawerCollapsed = true;

        slideDrawerHelper.setSlideParentHeightState(SlideDrawerHelper.SlideParentHeight.MIN_HEIGHT);

        if (rbtnSave.getVisibility() == View.VISIBLE) {
            rbtnSave.setVisibility(View.GONE);
        }


        if (rbtnMarkerCellgate.getVisibility() == View.VISIBLE) {
            rbtnMarkerCellgate.setVisibility(View.GONE);
        }

        if (viewDividerList != null) {
            viewDividerList.setVisibility(View.GONE);
        }

        // Looks up the selected building in the list of the active tab and draws a normal icon at
        // its position. If neither tab is selected, bean stays null and nothing is drawn.
        if (selectedPos != -1) {//收起来之前，如果有所选的点，先把它恢复为普通图标
            DataListBean bean = null;
            if (tvHasBuilding.isSelected()) {
                for (DataListBean dataListBean : hasBuildingList) {
                    if (selectedPos == dataListBean.getPos()) {
                        bean = dataListBean;
                    }
                }
            } else if (tvNoBuildingName.isSelected()) {
                for (DataListBean dataListBean : noNameBuildingList) {
                    if (selectedPos == dataListBean.getPos()) {
                        bean = dataListBean;
                    }
                }
            }
            if (bean != null) {
                addCellgateMarker(R.drawable.map_building_cellgate_normal,
                        new LatLng(Utils.decryptLatOrLng(bean.getDotEncryptLat()), Utils.decryptLatOrLng(bean.getDotEncryptLng())), selectedPos);
            }

        } else {
            // With no selection and the add panel already showing, there is nothing to reset, so
            // the camera is left where it is.
            if (llAddCellgate.getVisibility() == View.VISIBLE) {
                return;
            }
        }
        // Closing the add-building panel puts back the popup-style center marker at the task
        // point.
        if (llAddBuilding.getVisibility() == View.VISIBLE) {
            llAddBuilding.setVisibility(View.GONE);
            rltyShowPrompt.setVisibility(View.GONE);
            addCellgateMarker(R.drawable.map_building_undo_popup, centerLatLng, -1);
        }
        selectBuilding(-1, false);

        clearSelection();


        if (lastPhotoPos != -1) {//重置
            lastPhotoPos = -1;
        }

        llAddCellgate.setVisibility(View.VISIBLE);
        ivAddCellgate.setTag(false);
        rltyShowPrompt.setVisibility(View.VISIBLE);
        tvTilte2.setVisibility(View.VISIBLE);
        tvTilte1.setText("拖动地图，确定目标点位置，拖动完成后点击确定");
        tvEnsureLocation.setVisibility(View.VISIBLE);

        animateCameraToEncrypted(savedTask.getDotEncryptLat(), savedTask.getDotEncryptLng());
    }

    private void clearSelection() {
        if (selectedPos != -1) {
            selectedPos = -1;
        }

        if (editingPos != -1) {
            editingPos = -1;
        }
    }

    // Returns the name followed by an edit icon.
    private SpannableString buildTitleWithEditIcon(String name) {
        name = name + "    ";
        SpannableString spannableName = new SpannableString(name);
        int index = spannableName.length();
        Drawable nDrawable = ContextCompat.getDrawable(this, R.drawable.building_modify_name);
        nDrawable.setBounds(0, 0, nDrawable.getIntrinsicWidth(), nDrawable.getIntrinsicHeight());
        // Four spaces are appended and the icon replaces the last three, which leaves one space as
        // a gap. For "A" the text becomes "A    " with length 5, and the span covers 2 to 5. The
        // padding also keeps index - 3 from going negative for an empty name.
        spannableName.setSpan(new VerticalImageSpan(nDrawable), index - 3, index, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableName;
    }

    /**
     * 获取屏幕高度
     */
    public int getScreenHeigth() {
        WindowManager wm = getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;
        return screenHeight;
    }


    /**
     * 初始化高德地图
     */
    private void initMap(Bundle savedInstanceState) {
        mapView = (MapView) findViewById(R.id.map_buildingwork);
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        if (aMap == null) {
            showMsg("获取地图数据失败请重试！");
            finish();
        }
        aMap.setOnCameraChangeListener(this);
        //手势配置
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        //logo图层隐藏
        uiSettings.setLogoBottomMargin(-50);
        //屏蔽地图旋转
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);

        aMap.setOnMarkerClickListener(this);
        aMap.setOnCameraChangeListener(this);
        aMap.setOnMapTouchListener(this);

        infoWindowAdapter = new MapNoAttrInfoWindowAdapter(this);
        infoWindowAdapter.setOnActionCallBack(this);
        aMap.setInfoWindowAdapter(infoWindowAdapter);
    }

    /**
     * 地图绘制多边形
     */
    private void drawPolygon(List<LatLng> list, String strokeColor) {

        // An empty list draws nothing. strokeColor must be a form Color.parseColor accepts, such
        // as "#RRGGBB", or it throws IllegalArgumentException.
        if (list.size() > 0) {
            PolygonOptions polygonOptions = new PolygonOptions();
            polygonOptions.addAll(list);
            polygonOptions.fillColor(Color.TRANSPARENT);
            polygonOptions.strokeWidth(4);
            polygonOptions.strokeColor(Color.parseColor(strokeColor));
            aMap.addPolygon(polygonOptions);
        }

    }

    // If decryption gives null, the camera does not move.
    private void animateCameraToEncryptedZoom(String dotEncryptLat, String dotEncryptLng, float zoomLevel) {
        LatLng latLng = Utils.decryptLatLng(dotEncryptLat, dotEncryptLng);
        if (latLng != null) {
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel);
            aMap.animateCamera(cameraUpdate);
        }
    }

    private void animateCameraToZoom(LatLng latLng, float zoomLevel) {
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel);
        aMap.animateCamera(cameraUpdate);
    }

    // If decryption gives null, the camera does not move.
    private void animateCameraToEncrypted(String dotEncryptLat, String dotEncryptLng) {
        LatLng latLng = Utils.decryptLatLng(dotEncryptLat, dotEncryptLng);
        if (latLng != null) {
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(latLng);
            aMap.animateCamera(cameraUpdate);
        }
    }

    private void animateCameraTo(LatLng latLng) {
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(latLng);
        aMap.animateCamera(cameraUpdate);
    }

    // Uses the corners found by getMapRange. The center fields hold the minimum latitude and
    // longitude, which is the south-west corner. The view is fitted with 10 pixels of padding.
    private void zoomToBounds() {
        LatLng SW = new LatLng(centerLatitude, centerLongitude);
        LatLng NE = new LatLng(maxLatitude, maxLongitude);
        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(SW);
        builder.include(NE);
        LatLngBounds bounds = builder.build();
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 10));
    }

    /**
     * 地图添加楼栋marker
     *
     * @param iconId 图标id
     * @param latLng 坐标
     * @param pos    楼栋位置
     */
    private void addCellgateMarker(int iconId, LatLng latLng, int pos) {
        // A null coordinate adds no marker.
        if (latLng == null) return;

        // Building markers are centered on their point and kept in markerList. Each one carries
        // the bean with the same pos from the list of the active tab. The object is null when no
        // bean matches or neither tab is selected.
        if (pos >= 0) {
            markerOptions = new MarkerOptions().position(latLng).anchor(0.5f, 0.5f)
                    .icon(getMarkerIcon(iconId)).draggable(false);
            Marker marker = aMap.addMarker(markerOptions);

            DataListBean bean = null;
            if (tvHasBuilding.isSelected()) {
                for (DataListBean dataListBean : hasBuildingList) {
                    if (dataListBean.getPos() == pos) {
                        bean = dataListBean;
                        break;
                    }
                }
            } else if (tvNoBuildingName.isSelected()) {
                for (DataListBean dataListBean : noNameBuildingList) {
                    if (dataListBean.getPos() == pos) {
                        bean = dataListBean;
                        break;
                    }
                }
            }
            marker.setObject(bean);
            markerList.add(marker);
        } else {
            // Non-building markers are anchored near the bottom of the icon. Only pos -1 is kept
            // as centerMarker. Any other negative pos adds a marker that nothing tracks.
            markerOptions = new MarkerOptions().position(latLng).anchor(0.5f, 0.8f)
                    .icon(getMarkerIcon(iconId)).draggable(false);
            Marker marker = aMap.addMarker(markerOptions);
            if (pos == -1) {
                centerMarker = marker;
            }
        }

    }

    /**
     * 地图删除楼栋marker
     *
     * @param pos        楼栋位置
     * @param isDelFromDb 是否从数据库删除数据
     */
    private void removeCellgateMarker(int pos, boolean isDelFromDb) {
        int del_pos = -1;
        DataListBean bean = null;
        for (int i = 0; i < markerList.size(); i++) {
            bean = ((DataListBean) markerList.get(i).getObject());
            // Markers without an object cannot be matched to a pos.
            if (bean==null)continue;
            if (bean.getPos() == pos) {
                del_pos = i;
                break;
            }
        }

        // Only the first marker whose bean has this pos is removed.
        if (del_pos != -1) {
            markerList.get(del_pos).remove();
            markerList.remove(del_pos);
            if (isDelFromDb) {
                deleteBuildingFromDb(bean);
            }
        }
    }

    /**
     * 地图添加infoWindow
     *
     * @param iconId 图标id
     * @param latLng 坐标
     * @param pos    楼栋位置
     */
    private void addInfoWindowMarker(int iconId, LatLng latLng, int pos) {

        if (latLng == null) return;

        // The bottom center of the icon sits on the coordinate so the info window appears above
        // it. This marker replaces selectedMarker but does not go into markerList.
        markerOptions = new MarkerOptions().position(latLng).anchor(0.5f, 1)
                .icon(getMarkerIcon(iconId)).draggable(false);
        Marker marker = aMap.addMarker(markerOptions);

        DataListBean bean = null;
        if (tvHasBuilding.isSelected()) {
            for (DataListBean dataListBean : hasBuildingList) {
                if (dataListBean.getPos() == pos) {
                    bean = dataListBean;
                    break;
                }
            }
        } else if (tvNoBuildingName.isSelected()) {
            for (DataListBean dataListBean : noNameBuildingList) {
                if (dataListBean.getPos() == pos) {
                    bean = dataListBean;
                    break;
                }
            }
        }
        marker.setObject(bean);
        marker.showInfoWindow();
        selectedMarker = marker;
        
    }

    /**
     * 地图删除当前分组infoWindow
     */
    private void removeInfoWindowMarker(boolean isDelFromDb) {
        // Does nothing when no marker is selected.
        if (selectedMarker != null) {
            if (isDelFromDb) {
                DataListBean bean = (DataListBean) selectedMarker.getObject();
                deleteBuildingFromDb(bean);
            }
            selectedMarker.remove();
            selectedMarker = null;
        }
    }

    /**
     * 从数据库删除DataListBean对象
     *
     * @param dataListBean 楼栋对象
     */
    private void deleteBuildingFromDb(DataListBean dataListBean) {
        // Beans never saved have no id and are skipped. The row must match id, task type item and
        // pos together. If no row matches, nothing is deleted.
        if (dataListBean.getId() == null) return;
        DataListBean bean = DaoManager.getInstance().getDaoSession().getDataListBeanDao().
                queryBuilder().where(DataListBeanDao.Properties.Id.eq(dataListBean.getId()),
                DataListBeanDao.Properties.TaskTypeItem.eq(dataListBean.getTaskTypeItem()),
                DataListBeanDao.Properties.Pos.eq(dataListBean.getPos())).build().unique();
        if (bean != null) {
            DaoUtils.deleteDataList(bean);
        }
    }

    private BitmapDescriptor getMarkerIcon(int iconId) {
        return BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(getResources(), iconId));
    }




    // Finds the bounding box of the points. Despite their names, the center fields end up holding
    // the minimum values. For (30.1, 120.2) and (30.3, 120.0), the south-west corner is (30.1,
    // 120.0) and the north-east corner is (30.3, 120.2). A null or empty list leaves the previous
    // values in place.
    public void getMapRange(List<LatLng> list) {
        if (list == null || list.size() == 0) {
            return;
        }

        maxLongitude = centerLongitude = list.get(0).longitude;
        centerLatitude = maxLatitude = list.get(0).latitude;

        for (int i = 1; i < list.size(); i++) {
            LatLng latLng = list.get(i);
            double longtitude = latLng.longitude;
            double latitude = latLng.latitude;

            if (longtitude > maxLongitude) {
                maxLongitude = longtitude;
            }

            if (longtitude < centerLongitude) {
                centerLongitude = longtitude;
            }


            if (latitude > maxLatitude) {
                maxLatitude = latitude;
            }

            if (latitude < centerLatitude) {
                centerLatitude = latitude;
            }
        }

    }


    /**
     * 加载SavedTask
     */
    private void loadSavedTask() {
        if (savedTask != null) {
            //如果local不是空
            centerLatLng = new LatLng(Utils.decryptLatOrLng(savedTask.getDotEncryptLat()), Utils.decryptLatOrLng(savedTask.getDotEncryptLng()));
            savedTask.resetDataList();
            savedTask.getDataList();
            for (DataListBean dataListBean : savedTask.getDataList()) {
                dataListBean.resetPhotos();
                dataListBean.getPhotos();
                dataListBean.resetVideos();
                dataListBean.getVideos();

                if (stepIndex < dataListBean.getPos()) {//取最大的位置
                    stepIndex = dataListBean.getPos();
                }


            }
            List<DataListBean> dataLists = savedTask.getDataList();
            List<Integer> needWork = savedTask.getNeedWork();
            int uploadStatus = savedTask.getCanWork();
            // A canWork of 0 uses data view 1 and 2 uses data view 3. Any other value skips both
            // the view setup and the refresh, but the drawer still opens fully.
            if (uploadStatus == 0) {

                initDataView(1);
                refreshDataViews(dataLists, needWork, true);

            } else if (uploadStatus == 2) {

                initDataView(3);
                refreshDataViews(dataLists, needWork, true);

            }
            isDrawerCollapsed = false;
            ivClickPullDowm.setVisibility(View.VISIBLE);
            ivClickPullUp.setVisibility(View.GONE);
            initSlideDrawer(SlideDrawerHelper.SlideParentHeight.MAX_HEIGHT);
            viewDividerList.setVisibility(View.VISIBLE);
            if (savedTask.getIsNew() == 1) {
                // && binds tighter than ||. The guide shows when a coordinate is empty and either
                // the add-building switch is stored as true or the first-show key has never been
                // written.
                if ((TextUtils.isEmpty(savedTask.getDotEncryptLat()) || TextUtils.isEmpty(savedTask.getDotEncryptLng()))
                        && (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_BUILDING")
                        && Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_BUILDING", false)
                        || !Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_FRIST_SHOW"))) {
                    showBuildingGuide(3, null, 0);
                }
            }
        } else {

            // With no saved copy, a new task is built from the received WorkTask. Its coordinates
            // are stored encrypted and decrypted back for the map center. It starts with isNew 0
            // and canWork 0, and its data list is empty.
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
            centerLatLng = new LatLng(Utils.decryptLatOrLng(savedTask.getDotEncryptLat()), Utils.decryptLatOrLng(savedTask.getDotEncryptLng()));

            initDataView(1);
            rltyClick.setVisibility(View.VISIBLE);
            isDrawerCollapsed = true;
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

            // Guide 4 appears only while its first-show key is absent.
            if(!Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_FRIST_SHOW")){
                showBuildingGuide(4,null,0);
            }
        }
    }

    private void refreshDataViews(List<DataListBean> dataLists, List<Integer> needWork, boolean isGuideFinishAndComplement) {

        // Both lists are rebuilt from dataLists on every call. hasBuildingList and
        // noNameBuildingList are only appended to here.
        photoList.clear();
        cellgateList.clear();
        int cellgate_flag = -1;
        for (int i = 0; i < dataLists.size(); i++) {
            DataListBean dataListBean = dataLists.get(i);
            int taskTypeItem = dataListBean.getTaskTypeItem();
            // This reads as (type 1 and the first needWork entry is 1) or type 5, so needWork must
            // have at least one element. The photos of every matching bean are appended in order,
            // and the list scrolls to the last one.
            if (taskTypeItem == 1 && needWork.get(0) == 1 || taskTypeItem == 5) {
                for (int j = 0; j < dataListBean.getPhotos().size(); j++) {
                    PhotosBean bean = (PhotosBean) dataListBean.getPhotos().get(j);
                    photoList.add(bean);
                }
                photoAdapter.setData(photoList);
                rlvAddBuilding.scrollToPosition(photoAdapter.getItemCount() - 1);//自动滚动至最后一项

                // When several beans match, the last one becomes the bean of the selected tab.
                if (isGuideFinishAndComplement) {
                    if (tvHasBuilding.isSelected()) {
                        buildingBean = dataListBean;
                    } else if (tvNoBuildingName.isSelected()) {
                        noNameBean = dataListBean;
                    }
                }
            } else if (taskTypeItem == 2) {

                if (isGuideFinishAndComplement) {
                    if (tvHasBuilding.isSelected()) {
                        hasBuildingList.add(dataListBean);
                    } else if (tvNoBuildingName.isSelected()) {
                        noNameBuildingList.add(dataListBean);
                    }
                }
                // Every type 2 bean gets a building marker and an entry in the list, whichever tab
                // is selected.
                addCellgateMarker(R.drawable.map_building_cellgate_normal,
                        new LatLng(Utils.decryptLatOrLng(dataListBean.getDotEncryptLat()), Utils.decryptLatOrLng(dataListBean.getDotEncryptLng())), dataListBean.getPos());

                cellgateList.add(dataListBean);
                cellgate_flag = 1;
            }
        }
        // The old center marker is removed first, so only the one added below stays.
        // addCellgateMarker with -1 sets it again.
        if (centerMarker != null) centerMarker.remove();
        if (savedTask.getNeedWork().get(0) == 1) {//要报楼栋
            if (cellgateList.size() > 0) {
                addCellgateMarker(R.drawable.map_building_undo, centerLatLng, -1);
                rltyShowPrompt.setVisibility(View.GONE);
            } else {
                addCellgateMarker(R.drawable.map_building_undo_popup, centerLatLng, -1);
                if (savedTask.getIsNew() == 1) {
                    rltyShowPrompt.setVisibility(View.GONE);
                } else {
                    rltyShowPrompt.setVisibility(View.VISIBLE);
                    tvTilte2.setVisibility(View.GONE);
                    tvTilte1.setText("若存在多个楼块，请报楼栋不存在后再新增多个楼栋");
                    tvEnsureLocation.setVisibility(View.GONE);
                }
            }
        } else {
            addCellgateMarker(R.drawable.map_building_undo, centerLatLng, -1);
            rltyShowPrompt.setVisibility(View.GONE);
        }
        noAttrPhotoAdapter.setData(cellgateList);
        // If any type 2 bean exists, saving is offered. Otherwise only marking a cell gate is
        // offered.
        if (cellgate_flag == 1) {
            ivAddCellgateMore.setVisibility(View.VISIBLE);
            rbtnMarkerCellgate.setVisibility(View.GONE);
            rbtnSave.setVisibility(View.VISIBLE);
        } else {
            ivAddCellgateMore.setVisibility(View.GONE);
            rbtnMarkerCellgate.setVisibility(View.VISIBLE);
            rbtnSave.setVisibility(View.GONE);
        }
    }


}
