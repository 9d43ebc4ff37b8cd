package com.cymemex.module.work.buildingwork;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.cymemex.MainApplication;
import com.cymemex.R;
import com.cymemex.adapter.MapInfoWindowAdapter;
import com.cymemex.database.DaoManager;
import com.cymemex.database.DaoUtils;
import com.cymemex.database.DataListBeanDao;
import com.cymemex.database.SavedTaskDao;
import com.cymemex.model.DataListBean;
import com.cymemex.model.SavedTask;
import com.cymemex.model.VideosBean;
import com.cymemex.model.WorkTask;
import com.cymemex.util.TaskWorkRouterInterceptor;
import com.cymemex.util.Utils;
import com.cymemex.widget.VerticalImageSpan;
import com.huanggang.slidedrawerhelper.SlideDrawerHelper;
import com.garrotra.nonview.router.Router;
import com.garrotra.nonview.router.anno.RouteInterceptors;
import com.garrotra.nonview.router.anno.RouterRule;
import com.garrotra.nonview.router.extras.RouteBundleExtras;
import com.orhanobut.hawk.Hawk;
import java.util.ArrayList;
import java.util.List;

/**
 * This page is reached through the "BuildingWork" route, and every opening passes through
 * TaskWorkRouterInterceptor first.
 */
@RouterRule("BuildingWork")
@RouteInterceptors(TaskWorkRouterInterceptor.class)
public class BuildingWorkActivity extends MvpActivity<BuildingWorkPresenter> implements
        AMap.OnCameraChangeListener, AMap.OnMapTouchListener,
        AMap.OnMarkerClickListener, MapInfoWindowAdapter.OnActionCallBack, BuildingWorkContract.View {
    MapView mapView;
    @BindView(R.id.rbtn_marker_cellgate)
    Button rbtnMarkerCellgate;
    @BindView(R.id.rbtn_save)
    Button rbtnSave;
    @BindView(R.id.iv_add_cellgate)
    ImageView ivAddCellgate;
    @BindView(R.id.tv_tilte_1)
    TextView tvTilte1;
    @BindView(R.id.tv_tilte_2)
    TextView tvTilte2;
    @BindView(R.id.tv_ensure_location)
    TextView tvEnsureLocation;
    @BindView(R.id.rlty_show_prompt)
    RelativeLayout rltyShowPrompt;
    @BindView(R.id.ll_add_building)
    LinearLayout llAddBuilding;
    @BindView(R.id.rlty_click)
    RelativeLayout rltyClick;
    @BindView(R.id.iv_click_pull_dowm)
    ImageView ivClickPullDowm;
    @BindView(R.id.tv_has_building)
    DrawableTextView tvHasBuilding;
    @BindView(R.id.tv_no_building_name)
    DrawableTextView tvNoBuildingName;
    @BindView(R.id.iv_click_pull_up)
    ImageView ivClickPullUp;
    @BindView(R.id.ll_add_cellgate)
    LinearLayout llAddCellgate;
    @BindView(R.id.view_divider_list)
    View viewDividerList;

    /**
     * A value of -1 in the position fields below means nothing is selected.
     */
    int maxPos = 3;
    long lastClickTime = 0L;
    private SlideDrawerHelper slideDrawerHelper;
    private boolean isCoordinateEditing = false;
    private DataListBean currentBean = null;
    private List<DataListBean> hasBuildingList = new ArrayList<>();
    private List<DataListBean> noBuildingNameList = new ArrayList<>();
    private List<Marker> markerList = new ArrayList<>();
    private Marker tempMarker, selectedMarker;
    private int selectedPos = -1;
    private int currentItemPos = -1;
    private int currentPos = -1;

    /**
     * 进入新增门址标注状态
     */
    private void startAddCellgate() {
        isCoordinateEditing = true;
        // The drawer is collapsed to its minimum height so the map is free to be dragged to the
        // target point.
        slideDrawerHelper.setSlideParentHeightState(SlideDrawerHelper.SlideParentHeight.MIN_HEIGHT);
        if (rbtnSave.getVisibility() == View.VISIBLE) {
            rbtnSave.setVisibility(View.GONE);
        }
        if (rbtnMarkerCellgate.getVisibility() == View.VISIBLE) {
            rbtnMarkerCellgate.setVisibility(View.GONE);
        }
        View viewDividerList = this.viewDividerList;
        if (viewDividerList != null) {
            viewDividerList.setVisibility(View.GONE);
        }
        // If a marker is selected, it is redrawn with its normal icon before entering add mode.
        // With nothing selected and the add panel already showing, add mode is already active and
        // nothing more is done.
        if (selectedPos != -1) {
            DataListBean bean = null;
            if (tvHasBuilding.isSelected()) {
                for (DataListBean bean1 : hasBuildingList) {
                    if (selectedPos == bean1.getPos()) {
                        bean = bean1;
                    }
                }
            } else if (tvNoBuildingName.isSelected()) {
                for (DataListBean bean1 : noBuildingNameList) {
                    if (selectedPos == bean1.getPos()) {
                        bean = bean1;
                    }
                }
            }
            if (bean != null) {
                // 恢复选中门址的普通图标
                addBuildingMarker(R.drawable.map_building_cellgate_normal,
                        new LatLng(Utils.decryptLatOrLng(bean.getDotEncryptLat()),
                                Utils.decryptLatOrLng(bean.getDotEncryptLng())), selectedPos);
            }
        } else if (llAddCellgate.getVisibility() == View.VISIBLE) {
            return;
        }
        if (llAddBuilding.getVisibility() == View.VISIBLE) {
            llAddBuilding.setVisibility(View.GONE);
            rltyShowPrompt.setVisibility(View.GONE);
            // The building icon is redrawn as tempMarker while the building panel is being hidden.
            addBuildingMarker(R.drawable.map_building_undo_popup, buildingLatLng, -1);
        }
        // The list highlight is cleared before the selection indexes are reset to -1.
        refreshSelectedItem(-1, false);
        resetSelection();
        if (currentItemPos != -1) {
            currentItemPos = -1;
        }
        llAddCellgate.setVisibility(View.VISIBLE);
        ivAddCellgate.setTag(Boolean.valueOf(false));
        rltyShowPrompt.setVisibility(View.VISIBLE);
        tvTilte2.setVisibility(View.VISIBLE);
        tvTilte1.setText("拖动地图，确定目标点位置，拖动完成后点击确定");
        tvEnsureLocation.setVisibility(View.VISIBLE);
        // The camera returns to the task's dot. If the coordinates do not decrypt, the camera
        // stays where it is.
        animateToEncrypted(savedTask.getDotEncryptLat(), savedTask.getDotEncryptLng());
    }

    // 清除选中状态
    private void resetSelection() {
        if (selectedPos != -1) {
            selectedPos = -1;
        }
        if (currentPos != -1) {
            currentPos = -1;
        }
    }

    /**
     * 开启视频观看
     */
    private void openVideoPreview(VideosBean videosBean) {
        Bundle bundle = new Bundle();
        RouteBundleExtras extras = new RouteBundleExtras();
        bundle.putString("INTENT_KEY_LOCAL_VIDEO_URL", videosBean.getVideoPath());
        bundle.putString("INTENT_KEY_LOCAL_PIC_URL", videosBean.getVideoPage());
        extras.addExtras(bundle);
        // The preview uses 10015 and the capture uses 10014, so their results can be told apart.
        extras.setRequestCode(10015);
        Router.resume(Uri.parse("host://PreviewVideo"), extras).open(this);
    }


    /**
     * 开启视频采集页面
     */
    private void openVideoCapture() {
        Bundle bundle = new Bundle();
        RouteBundleExtras extras = new RouteBundleExtras();
        bundle.putString("INTENT_KEY_AOI_TASK_ID", savedTask.getGuid());
        bundle.putString("INTENT_KEY_TASK_ID", workTask.getId());
        extras.setRequestCode(10014);
        // The capture page opens only when the current location status is valid. Otherwise a toast
        // is shown and nothing opens.
        if (Utils.getLocationStatus(MainApplication.mAMapLocation)) {
            extras.addExtras(bundle);
            Router.resume(Uri.parse("host://Video"), extras).open(this);
        } else {
            Toast.makeText(mContext, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
            return;
        }
    }

    private SpannableString buildNameWithEditIcon(String content) {
        // Four spaces are appended and the span covers the last three, so one space always
        // separates the name from the icon. For "AB" the text is "AB    " (length 6), giving start
        // 3 and end 6.
        SpannableString spannableString = new SpannableString(content + "    ");
        int start = spannableString.length() - 3;
        int end = spannableString.length();
        Drawable imgDrawable = ContextCompat.getDrawable(this, R.drawable.building_modify_name);
        // The image span draws the drawable inside its bounds, so without setBounds the icon would
        // take no space and not appear.
        imgDrawable.setBounds(0, 0, imgDrawable.getIntrinsicWidth(), imgDrawable.getIntrinsicHeight());
        spannableString.setSpan(new VerticalImageSpan(imgDrawable), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 获取屏幕高度
     */
    public int getScreenHeigth() {
        WindowManager wm = this.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    private void initMap(Bundle savedInstanceState) {
        mapView = (MapView) findViewById(R.id.map_buildingwork);
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        if (aMap == null) {
            showMsg("获取地图数据失败请重试！");
            finish();
        }

        aMap.setOnCameraChangeListener(this);
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        // A negative bottom margin pushes the logo off the visible map.
        uiSettings.setLogoBottomMargin(-50);//隐藏logo
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);

        aMap.setOnMarkerClickListener(this);
        aMap.setOnCameraChangeListener(this);
        aMap.setOnMapTouchListener(this);

        infoWindowAdapter = new MapInfoWindowAdapter(this);
        infoWindowAdapter.setOnActionCallBack(this);
        aMap.setInfoWindowAdapter(infoWindowAdapter);
    }

    /**
     * 画多边形
     */
    private void drawPolygon(List<LatLng> list, String hexStrokeColor) {

        // An empty list draws nothing. Color.parseColor throws on a string that is not in
        // "#RRGGBB" or "#AARRGGBB" form.
        if (list.size() > 0) {
            PolygonOptions polygonOptions = new PolygonOptions();
            polygonOptions.addAll(list);
            polygonOptions.fillColor(Color.TRANSPARENT);
            polygonOptions.strokeWidth(4);
            polygonOptions.strokeColor(Color.parseColor(hexStrokeColor));
            aMap.addPolygon(polygonOptions);
        }
    }

    /**
     * 地图移动到加密的经纬度 放大
     */
    private void animateToEncryptedZoom(String latString, String lngString, float zoom) {
        LatLng latLng = Utils.decryptLatLng(latString, lngString);
        if (latLng != null) {
            CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(latLng, zoom);
            aMap.animateCamera(cu);
        }
    }

    /**
     * 地图移动到Latlng 放大
     */
    private void animateToZoom(LatLng latLng, float zoom) {
        CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(latLng, zoom);
        aMap.animateCamera(cu);
    }

    /**
     * 地图移动到加密的经纬度
     */
    private void animateToEncrypted(String latString, String lngString) {
        LatLng latLng = Utils.decryptLatLng(latString, lngString);
        if (latLng != null) {
            CameraUpdate cu = CameraUpdateFactory.newLatLng(latLng);
            aMap.animateCamera(cu);
        }
    }

    /**
     * 地图移动到Latlng
     */
    private void animateToLatLng(LatLng latLng) {
        CameraUpdate cu = CameraUpdateFactory.newLatLng(latLng);
        aMap.animateCamera(cu);
    }

    /**
     * 根据最大、最小经纬度范围移动
     */
    private void zoomToBounds() {
        //点A
        LatLng latLngA = new LatLng(minLatitude, minLongitude);
        //点B
        LatLng latLngB = new LatLng(maxLatitude, maxLongitude);

        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(latLngA);
        builder.include(latLngB);

        LatLngBounds latLngBounds = builder.build();
        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(latLngBounds, 10);
        aMap.animateCamera(cu);
    }

    private AMap aMap;
    private MarkerOptions markerOptions;
    private double maxLatitude;
    private double maxLongitude;
    private double minLatitude;
    private double minLongitude;
    private MapInfoWindowAdapter infoWindowAdapter;

    /**
     * 添加事物标识
     */
    private void addBuildingMarker(int resourceId, LatLng latLng, int cellgatePos) {
        // A null position adds no marker.
        if (latLng == null) return;

        // A non-negative position means a cellgate marker: it is centred on the point, linked to
        // its bean and kept in markerList. Negative positions draw a pop-up style icon anchored
        // near its bottom, and only -1 is kept as tempMarker.
        if (cellgatePos >= 0) {
            markerOptions = new MarkerOptions().position(latLng).anchor(0.5f, 0.5f).icon(
                    getMarkerIcon(resourceId)).draggable(false);
            Marker marker = aMap.addMarker(markerOptions);

            DataListBean found = null;
            if (tvHasBuilding.isSelected()) {
                for (DataListBean bean : hasBuildingList) {
                    if (cellgatePos == bean.getPos()) {
                        found = bean;
                        break;
                    }
                }
            } else if (tvNoBuildingName.isSelected()) {
                for (DataListBean bean : noBuildingNameList) {
                    if (cellgatePos == bean.getPos()) {
                        found = bean;
                        break;
                    }
                }
            }
            // The bean is null when neither list tab is selected or no bean has this pos. Such a
            // marker cannot later be removed by removeBuildingMarker.
            marker.setObject(found);
            markerList.add(marker);
        } else {

            markerOptions = new MarkerOptions().position(latLng).anchor(0.5f, 0.8f).icon(
                    getMarkerIcon(resourceId)).draggable(false);
            Marker marker = aMap.addMarker(markerOptions);

            if (cellgatePos == -1) {
                tempMarker = marker;
            }
        }

    }

    // 移除已标注的cellgate
    private void removeBuildingMarker(int position, boolean needDeleteFromDb) {
        // Only the first marker whose bean has this pos is removed. Markers holding a null object
        // can never be matched. If nothing matches, the database is not touched either.
        int index = -1;
        DataListBean bean = null;
        for (int i = 0; i < markerList.size(); i++) {
            bean = ((DataListBean) markerList.get(i).getObject());
            if (bean != null && bean.getPos() == position) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            markerList.get(index).remove();
            markerList.remove(index);
            if (needDeleteFromDb) {
                // This is the matched bean, because the loop breaks as soon as it finds a match.
                deleteDataListFromDb(bean);
            }
        }
    }

    // 显示选中的cellgate
    private void showSelectedMarker(int resourceId, LatLng latLng, int cellgatePos) {
        if (latLng == null) return;
        // Anchor (0.5, 1) puts the bottom tip of the icon exactly on the point.
        markerOptions = new MarkerOptions().position(latLng).anchor(0.5f, 1f).icon(
                getMarkerIcon(resourceId)).draggable(false);
        // This local shadows the field and is stored at the end. Any earlier selected marker
        // should be taken off with removeSelectedMarker first, or it stays on the map with no
        // reference left to it.
        Marker selectedMarker = aMap.addMarker(markerOptions);
        DataListBean found = null;
        if (tvHasBuilding.isSelected()) {
            for (DataListBean bean : hasBuildingList) {
                if (cellgatePos == bean.getPos()) {
                    found = bean;
                    break;
                }
            }
        } else if (tvNoBuildingName.isSelected()) {
            for (DataListBean bean : noBuildingNameList) {
                if (cellgatePos == bean.getPos()) {
                    found = bean;
                    break;
                }
            }
        }
        selectedMarker.setObject(found);

        selectedMarker.showInfoWindow();
        this.selectedMarker = selectedMarker;
    }

    // 移除选中的cellgate
    private void removeSelectedMarker(boolean needDeleteFromDb) {
        if (selectedMarker != null) {
            if (needDeleteFromDb) {
                deleteDataListFromDb(((DataListBean) selectedMarker.getObject()));
            }
            selectedMarker.remove();
            selectedMarker = null;
        }
    }

    // 删除本地数据库保存
    private void deleteDataListFromDb(DataListBean bean) {
        // A bean that was never persisted has a null id and is skipped. The lookup must match id,
        // task type item and pos together, and unique() expects at most one row.
        if (bean.getId() == null) return;
        DataListBean bean1 = DaoManager.getInstance().getDaoSession().getDataListBeanDao().queryBuilder()
                .where(DataListBeanDao.Properties.Id.eq(bean.getId()),
                        DataListBeanDao.Properties.TaskTypeItem
                                .eq(bean.getTaskTypeItem()),
                        DataListBeanDao.Properties.Pos.eq(bean.getPos()))
                .build().unique();
        if (bean1 != null) {
            DaoUtils.deleteDataList(bean1);
        }
    }

    // 根据配置资源获取markerICON
    private BitmapDescriptor getMarkerIcon(int resourceId) {
        // A new bitmap is decoded on every call; nothing is cached.
        return BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), resourceId));
    }

    /**
     * 计算最大、最小经纬度
     */
    public void getMapRange(List<LatLng> pointsList) {

        // A null or empty list leaves the previous range fields unchanged.
        if (pointsList == null || pointsList.size() == 0) return;

        // Both ranges are seeded from the first point, so the loop starts at index 1. For points
        // (30, 120) and (31, 119), latitude spans 30 to 31 and longitude spans 119 to 120.
        maxLongitude = minLongitude = pointsList.get(0).longitude;
        minLatitude = maxLatitude = pointsList.get(0).latitude;

        double tempDouble;
        for (int i = 1; i < pointsList.size(); i++) {
            tempDouble = pointsList.get(i).longitude;
            double latitude = pointsList.get(i).latitude;
            if (tempDouble > maxLongitude) {
                maxLongitude = tempDouble;
            }
            if (tempDouble < minLongitude) {
                minLongitude = tempDouble;
            }
            if (latitude > maxLatitude) {
                maxLatitude = latitude;
            }
            if (latitude < minLatitude) {
                minLatitude = latitude;
            }
        }
    }

    private SavedTask savedTask;
    private LatLng buildingLatLng;
    private WorkTask workTask;

    private void loadSavedTask() {
        // At most one saved task is expected per task id.
        savedTask = DaoManager.getInstance()
                .getDaoSession()
                .getSavedTaskDao().queryBuilder()
                .where(SavedTaskDao.Properties.TaskId.eq(workTask.getId()))
                .build().unique();

        if (savedTask != null) {
            double lat = Utils.decryptLatOrLng(savedTask.getDotEncryptLat());
            double lng = Utils.decryptLatOrLng(savedTask.getDotEncryptLng());
            buildingLatLng = new LatLng(lat, lng);
            // Resetting each to-many list and then calling its getter makes the data list, photos
            // and videos load fresh from the database rather than from a list already cached on
            // the entity.
            savedTask.resetDataList();
            savedTask.getDataList();
            for (DataListBean bean : savedTask.getDataList()) {
                bean.resetPhotos();
                bean.getPhotos();
                bean.resetVideos();
                bean.getVideos();
                // maxPos only ever rises to the highest stored pos. It starts at 3, so it never
                // drops below 3, even when all stored positions are smaller.
                if (maxPos < bean.getPos()) {
                    maxPos = bean.getPos();
                }
            }
            List<DataListBean> dataLists = savedTask.getDataList();
            List<Integer> needWork = savedTask.getNeedWork();
            int canWork = savedTask.getCanWork();

            // Only canWork 0 and 2 set up a data view, with types 1 and 3. Any other value leaves
            // the data view untouched.
            if (canWork == 0) {
                initDataView(1);
                updateBuildingView(dataLists, needWork, true);
            } else if (canWork == 2) {
                initDataView(3);
                updateBuildingView(dataLists, needWork, true);
            }

            isCoordinateEditing = false;
            ivClickPullDowm.setVisibility(View.VISIBLE);
            ivClickPullUp.setVisibility(View.GONE);

            initSlideDrawer(SlideDrawerHelper.SlideParentHeight.MAX_HEIGHT);
            viewDividerList.setVisibility(View.VISIBLE);

            // Guide 3 appears for a new task that has no dot coordinates, either when its switch
            // is stored as on or when its first-show key has never been written.
            if (savedTask.getIsNew() == 1 && (TextUtils.isEmpty(savedTask.getDotEncryptLat()) || TextUtils.isEmpty(savedTask.getDotEncryptLng()))) {
                if ((Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_BUILDING") &&
                        Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_BUILDING", false)) ||
                        !Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_FRIST_SHOW")) {
                    showGuideGifDialog(3, (DataListBean) null, 0);
                }
            }
        } else {
            // With no saved record, the task is built in memory from workTask and is not written
            // to the database here.
            savedTask = new SavedTask();
            savedTask.setName(workTask.getName());
            savedTask.setDataList(new ArrayList<>());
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
            // The coordinates are encrypted and then decrypted back, so buildingLatLng comes from
            // the same stored strings as in the saved-task branch.
            double lat = Utils.decryptLatOrLng(savedTask.getDotEncryptLat());
            double lng = Utils.decryptLatOrLng(savedTask.getDotEncryptLng());
            buildingLatLng = new LatLng(lat, lng);
            //加载 首次进入效果
            initDataView(1);
            rltyClick.setVisibility(View.VISIBLE);

            // A task seen for the first time starts in coordinate editing, with the drawer
            // collapsed and the list actions hidden.
            isCoordinateEditing = true;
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
            // 添加本地楼栋位置图标
            addBuildingMarker(R.drawable.map_building_undo_popup, buildingLatLng, -1);
            rltyShowPrompt.setVisibility(View.VISIBLE);
            tvTilte2.setVisibility(View.GONE);
            tvTilte1.setText("若存在多个楼块，请报楼栋不存在后再新增多个楼栋");
            tvEnsureLocation.setVisibility(View.GONE);

            // Guide 4 is shown until its first-show key exists.
            if (!Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_FRIST_SHOW")) {
                showGuideGifDialog(4, (DataListBean) null, 0);
            }
        }

    }


}
