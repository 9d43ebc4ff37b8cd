package com.cymemex.module.work.buildingwork;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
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
import android.widget.Toast;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolygonOptions;
import com.zenlenix.base.MvpActivity;
import com.zenlenix.widget.DrawableTextView;
import com.cymemex.MainApplication;
import com.cymemex.R;
import com.cymemex.adapter.MapInfoWindowAdapter;
import com.cymemex.adapter.RecycleViewCellgateAttrRetryAdapter;
import com.cymemex.database.DaoUtils;
import com.cymemex.model.BuildunitRetryBean;
import com.cymemex.model.DataListBean;
import com.cymemex.model.SavedTask;
import com.cymemex.model.VideosBean;
import com.cymemex.model.WorkTask;
import com.cymemex.util.PolygonUtils;
import com.cymemex.util.TaskWorkRouterInterceptor;
import com.cymemex.util.Utils;
import com.cymemex.widget.ImageViewEditor;
import com.cymemex.widget.VerticalImageSpan;
import com.huanggang.slidedrawerhelper.SlideDrawerHelper;
import com.garrotra.nonview.router.Router;
import com.garrotra.nonview.router.anno.RouteInterceptors;
import com.garrotra.nonview.router.anno.RouterRule;
import com.garrotra.nonview.router.extras.RouteBundleExtras;
import java.util.ArrayList;
import java.util.List;

/**
 * This screen is reached through the "BuildingUnitAttrRetryWork" route, and each open first passes
 * TaskWorkRouterInterceptor. Map markers and list rows are both built from buildingList.
 */
@RouteInterceptors(TaskWorkRouterInterceptor.class)
@RouterRule("BuildingUnitAttrRetryWork")
public class BuildingUnitAttrRetryWorkActivity extends MvpActivity<BuildingWorkPresenter> implements AMap.OnCameraChangeListener
        , AMap.OnMapTouchListener, AMap.OnMarkerClickListener, MapInfoWindowAdapter.OnActionCallBack, BuildingWorkContract.View {
    MapView mapView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_has_building)
    DrawableTextView tvHasBuilding;
    @BindView(R.id.tv_no_building_name)
    DrawableTextView tvNoBuildingName;
    @BindView(R.id.tv_name_building)
    TextView tvNameBuilding;
    @BindView(R.id.rlty_show_prompt)
    RelativeLayout rltyShowPrompt;
    @BindView(R.id.tv_tilte_1)
    TextView tvTilte1;
    @BindView(R.id.tv_tilte_2)
    TextView tvTilte2;
    @BindView(R.id.tv_ensure_location)
    TextView tvEnsureLocation;
    @BindView(R.id.rlty_click)
    RelativeLayout rltyClick;
    @BindView(R.id.tv_change_building_coordinate)
    TextView tvChangeBuildingCoordinate;
    @BindView(R.id.llty_step_one)
    RelativeLayout rltyStepOne;
    @BindView(R.id.tv_step_one)
    DrawableTextView tvStepOne;
    @BindView(R.id.tv_step_two)
    DrawableTextView tvStepTwo;
    @BindView(R.id.tv_step_two_guide)
    TextView tvStepTwoGuide;
    @BindView(R.id.view_divider_list)
    View viewDividerList;
    @BindView(R.id.rlv_add_cellgate)
    RecyclerView rlvAddCellgate;
    @BindView(R.id.ll_add_building)
    LinearLayout llAddBuilding;
    @BindView(R.id.ll_add_cellgate)
    LinearLayout llAddCellgate;
    @BindView(R.id.rbtn_marker_cellgate)
    Button rbtnMarkerCellgate;
    @BindView(R.id.iv_add_cellgate)
    ImageView ivAddCellgate;
    @BindView(R.id.iv_click_pull_dowm)
    ImageView ivClickPullDowm;
    @BindView(R.id.rbtn_save)
    Button rbtnSave;
    @BindView(R.id.iv_click_pull_up)
    ImageView ivClickPullUp;

    int defaultCount = 3;
    long lastTime = 0L;
    private AMap aMap;
    private WorkTask workTask;
    private SavedTask savedTask;
    private long savedTaskId;
    private SlideDrawerHelper slideDrawerHelper;
    private WorkTask.AoiBean aoiBean;
    private LatLng centerLatLng;
    private boolean coordinateChanged = false;
    private DataListBean buildingBean = null;
    private List<DataListBean> buildingList = new ArrayList<>();//建筑单元集
    private List<DataListBean> cellgateList = new ArrayList<>();//小门集
    private DataListBean noBuildingBean = null;
    private List<DataListBean> noBuildingList = new ArrayList<>();//无建筑单元集
    private List<Marker> cellgateMarkers = new ArrayList<>();//小门图钉
    private RecycleViewCellgateAttrRetryAdapter cellgateAdapter2;
    private int selectedPos = -1;//地图选中图钉后的位置
    private int cellgatePos = -1;//小门选中时的位置
    private int clickedListPos;//小门列表中的点击位置,下标从0开始
    private int newCellgateIndex = -1;
    private int videoIndex;
    private MapInfoWindowAdapter infoWindowAdapter;
    private List<String> polygonStrings = new ArrayList<>();
    private List<LatLng> polygonPoints = new ArrayList<>();
    private boolean dataChanged = false;
    private boolean deleting = false;
    private List<BuildunitRetryBean> retryBeanList=new ArrayList<BuildunitRetryBean>();

    private void initData(){
        // These two template rows use taskTypeItem 1 with pos 1 and taskTypeItem 5 with pos 2.
        // Rows created from retry entries use taskTypeItem 2.
        buildingBean = new DataListBean();
        buildingBean.setPhotos(new ArrayList<>());
        buildingBean.setTaskTypeItem(1);
        buildingBean.setPos(1);
        buildingBean.setAoiType(workTask.getAoiType());
        buildingBean.setVideos(new ArrayList<>());
        noBuildingBean = new DataListBean();
        noBuildingBean.setPhotos(new ArrayList<>());
        noBuildingBean.setTaskTypeItem(5);
        noBuildingBean.setPos(2);
        noBuildingBean.setAoiType(workTask.getAoiType());
        noBuildingBean.setVideos(new ArrayList<>());

        // A stored task is resumed: its centre comes from the decrypted dot, and its rows are
        // reloaded. The photos and videos of each row are reset and read again so the rows start
        // from the stored lists.
        if (savedTask != null) {
            //设置中心经纬度
            centerLatLng = new LatLng(Utils.decryptLatOrLng(savedTask.getDotEncryptLat())
                    , Utils.decryptLatOrLng(savedTask.getDotEncryptLng()));
            savedTask.resetDataList();
            buildingList = savedTask.getDataList();
            savedTaskId = savedTask.getId();
            for (DataListBean item : buildingList) {
                item.resetPhotos();
                item.getPhotos();
                item.resetVideos();
                item.getVideos();
            }
        } else {
            // A new task record is stored at once with needRetryWork 1, isNew 0 and canWork 0.
            // Coordinates are stored encrypted, while the centre uses the plain values.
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
            //设置中心经纬度
            centerLatLng = new LatLng(workTask.getLat(), workTask.getLng());
            savedTask.setNeedRetryWork(1);
            savedTaskId = DaoUtils.saveTaskData(savedTask);
        }

        aoiBean = workTask.getAoiBean();
        tvHasBuilding.setSelected(true);
        tvNoBuildingName.setSelected(false);

        rltyStepOne.setVisibility(View.VISIBLE);
        tvStepOne.setText("拍楼栋名（必拍）");
        setStepOneVisible(false);
        tvStepTwo.setVisibility(View.VISIBLE);
        tvStepTwoGuide.setVisibility(View.VISIBLE);

        rbtnSave.setVisibility(View.GONE);
        rbtnMarkerCellgate.setVisibility(View.GONE);
        rltyClick.setVisibility(View.VISIBLE);
        // This needs aMap, so initMap must have run before initData.
        moveCameraToLocation(savedTask.getDotEncryptLat(), savedTask.getDotEncryptLng(), aMap.getMaxZoomLevel());
        tvChangeBuildingCoordinate.setVisibility(View.GONE);

        DataListBean dataBean=null;
        int pos=0;
        int firstUnrequireId=-1;
        // retryBeanList must be filled before initData runs. If it is empty, no markers are placed
        // and no rows are added beyond the saved ones.
        for (BuildunitRetryBean item : retryBeanList) {
            // Entries with needRetryWork 0 get only an unclickable marker with no attached row.
            // They add nothing to buildingList and do not advance pos.
            if(item.getNeedRetryWork()==0){
                //直接在地图上显示不可编辑标签
                MarkerOptions markerOptions = new MarkerOptions()
                        .position(new LatLng(item.getBuildunitLat(), item.getBuildunitLng()))
                        .anchor(0.5f, 0.5f)
                        .icon(getMarkerIcon(R.drawable.map_building_cellgate_unclickable))
                        .draggable(false);
                aMap.addMarker(markerOptions);
            }else{
                //验证当前数据在已经完成的数据是否存在，若不存在则新增一条数据存入数据库
                dataBean=null;
                // hasexisted stays true when no saved row matches. True means a new row must be
                // created and stored for this entry.
                boolean hasexisted=true;
                for(DataListBean cur:buildingList){
                    // A saved row is matched to a retry entry only when both of its decrypted
                    // coordinates equal the entry's coordinates exactly. The first such row wins,
                    // and its pos is rewritten to this entry's index.
                    if(cur!=null&&Utils.decryptLatOrLng(cur.getDotEncryptLat())==item.getBuildunitLat()
                            &&Utils.decryptLatOrLng(cur.getDotEncryptLng())==item.getBuildunitLng()){
                        dataBean=cur;
                        cur.setPos(pos);
                        hasexisted=false;
                        break;
                    }
                }
                if(hasexisted){
                    DataListBean newbean=new DataListBean();
                    newbean.setPhotos(new ArrayList<>());
                    newbean.setTaskTypeItem(2);
                    newbean.setAoiType(workTask.getAoiType());
                    newbean.setVideos(new ArrayList<>());

                    // savedTaskId is the id of the stored task, either loaded or just inserted
                    // above. New rows are linked to it and saved at once, so reopening the task
                    // finds them through the coordinate match.
                    newbean.setRelationId(savedTaskId);
                    newbean.setDotEncryptLat(Utils.encryptLatOrLng(item.getBuildunitLat()));
                    newbean.setDotEncryptLng(Utils.encryptLatOrLng(item.getBuildunitLng()));
                    newbean.setUnitName(item.getUnitName());
                    newbean.setDoorSystem(item.getDoorSystem());
                    newbean.setElevatorNums(item.getElevatorNums());
                    newbean.setFloorNums(item.getFloorNums());
                    newbean.setDoorNums(item.getDoorNums());
                    newbean.setNeedRetryWork(1);
                    newbean.setPos(pos);
                    newbean.setUnitNumber(item.getUnitNumber());
                    DaoUtils.saveDataListData(newbean);
                    buildingList.add(newbean);
                    dataBean=newbean;
                }


                // pos counts only editable entries, so read-only entries leave no gaps. For
                // example, flags 0,1,0,1 give the two editable entries pos 0 and 1.
                pos=pos+1;

                // firstUnrequireId only acts as a seen-first flag. The first editable entry is
                // drawn through showBuildingMarker as the selected one. Every later editable entry
                // gets a normal marker that carries its row as the marker object and is kept in
                // cellgateMarkers.
                if(firstUnrequireId==-1){//默认选中第一个可编辑的标签
                    firstUnrequireId++;
                    newCellgateIndex=0;
                    showBuildingMarker(com.cymemex.R.drawable.map_building_cellgate_selected
                            ,new LatLng(item.getBuildunitLat(), item.getBuildunitLng()),0);
                }else{
                    MarkerOptions markerOptions = new MarkerOptions()
                            .position(new LatLng(item.getBuildunitLat(), item.getBuildunitLng()))
                            .anchor(0.5f, 0.5f)
                            .icon(getMarkerIcon(com.cymemex.R.drawable.map_building_cellgate_normal))
                            .draggable(false);
                    Marker addMarker = aMap.addMarker(markerOptions);
                    addMarker.setObject(dataBean);
                    cellgateMarkers.add(addMarker);
                }
            }

        }
        rlvAddCellgate.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The callbacks below use adapter positions directly as indexes into buildingList, so the
        // adapter's row order must match buildingList.
        cellgateAdapter2 = new RecycleViewCellgateAttrRetryAdapter(this, buildingList);
        cellgateAdapter2.setOnCellgateAction(new RecycleViewCellgateAttrRetryAdapter.OnCellgateAction() {
            @Override
            public void onItemDeleteIconClick(ImageViewEditor imageViewEditor, int listPos) {
                // deleting is true only while this callback runs. The tab and list are refreshed
                // first, and then the photo record and its file are removed using the path held in
                // the view's tag.
                deleting = true;
                DataListBean curDataBean=buildingList.get(listPos);
                updateCompletedTab(curDataBean);
                cellgateAdapter2.notifyDataSetChanged();
                String photoName = (String) imageViewEditor.getTag();
                deletePhotoByPath(photoName);
                Utils.fileDelete(photoName);
                deleting = false;
            }

            @Override
            public void onItemPhotoImageViewClick(ImageViewEditor imageViewEditor, int listPos) {
                DataListBean curBuildingCellgateBean = buildingList.get(listPos);
                openCellgatePhoto(curBuildingCellgateBean, imageViewEditor.getListY(), false);
                resetSelectedPositions();
                //设置参数
                cellgatePos = curBuildingCellgateBean.getPos();
                clickedListPos = listPos;
            }

            @Override
            public void onItemEmptyImageViewClick(ImageViewEditor imageViewEditor, int listPos) {
                DataListBean curBuildingCellgateBean = cellgateList.get(listPos);
                openCellgatePhoto(curBuildingCellgateBean, imageViewEditor.getListY(), true);
                resetSelectedPositions();
                //设置相关参数指向listPos的小门
                cellgatePos = curBuildingCellgateBean.getPos();
                clickedListPos = listPos;
            }

            @Override
            public void onEmptyImageViewClick() {
                // Adding a new point needs a valid location fix. Without one the panel stays
                // closed and only a toast is shown.
                if(!Utils.getLocationStatus(MainApplication.mAMapLocation)){
                    Toast.makeText(mContext,"当前定位失败，请挪动地图或到地域开阔的地方重试！",Toast.LENGTH_SHORT).show();
                    return;
                }
                showAddCellgatePanel();
            }

            @Override
            public void onItemChangeAttr(int listPos) {
                // dataChanged is set before the dialog opens, whatever the user then does in it.
                dataChanged = true;
                showAttrDialog(buildingList.get(listPos), listPos);
                clickedListPos = listPos;
            }

            @Override
            public void onItemVideoImageViewClick(VideosBean videosBean,int listY,int listX) {
                // listX is the row index in buildingList and listY is the video's index within
                // that row. listY is kept as videoIndex for the preview result.
                DataListBean curBuildingCellgateBean = buildingList.get(listX);
                openVideoPreview(videosBean, true);

                resetSelectedPositions();
                //设置参数
                cellgatePos = curBuildingCellgateBean.getPos();
                clickedListPos = listX;
                videoIndex=listY;
            }

            @Override
            public void onItemVideoEmptyImageViewClick(int listX) {
                DataListBean curBuildingCellgateBean = buildingList.get(listX);
                openVideoCapture(true);
                resetSelectedPositions();
                //设置参数
                cellgatePos = curBuildingCellgateBean.getPos();
                clickedListPos = listX;
            }
        });
        rlvAddCellgate.setAdapter(cellgateAdapter2);

        showAttrRetryData();
        collapseSlideDrawer();
        //记录任务多边形区域
        if (!TextUtils.isEmpty(workTask.getPolygon())) {
            List<LatLng> latLngs = PolygonUtils.polygonConvert(workTask.getPolygon());
            polygonStrings.add(workTask.getPolygon());
            polygonPoints.addAll(latLngs);
        }
        //显示标注的名称（若重命名，则优先显示重命名的名称）
        String nameTag = savedTask.getName();
        if (!TextUtils.isEmpty(savedTask.getEditName())) {
            nameTag = savedTask.getEditName();
        }
        showLabelText(Utils.decryptLatOrLng(savedTask.getDotEncryptLat()), Utils.decryptLatOrLng(savedTask.getDotEncryptLng()), nameTag, true);
        //显示目标建筑的aoi面
        if (!TextUtils.isEmpty(workTask.getAoiPolygon())) {
            List<LatLng> aoiLatLngs = PolygonUtils.polygonConvert(workTask.getAoiPolygon());
            // The AOI outline is recorded as the work polygon only when the task has no polygon
            // points. Otherwise it is drawn as a separate orange outline.
            if (polygonPoints.size() == 0) {
                polygonStrings.add(workTask.getAoiPolygon());
                polygonPoints.addAll(aoiLatLngs);
            } else {
                drawPolygon(aoiLatLngs, "#FF6E01");
            }
        }
        if (TextUtils.isEmpty(savedTask.getEditName())) {
            tvNameBuilding.setText(buildNameWithEditIcon(savedTask.getName()));
            tvTitle.setText(savedTask.getName());
        } else {
            tvNameBuilding.setText(buildNameWithEditIcon(savedTask.getEditName()));
            tvTitle.setText(savedTask.getEditName());
        }
    }

    /**
     * Collapsing the drawer also marks the coordinate as changed and hides the list divider.
     */
    private void collapseSlideDrawer() {
        coordinateChanged = true;
        ivClickPullDowm.setVisibility(View.GONE);
        ivClickPullUp.setVisibility(View.VISIBLE);
        initSlideDrawer(SlideDrawerHelper.SlideParentHeight.MIN_HEIGHT);
        viewDividerList.setVisibility(View.GONE);
    }

    private void showAddCellgatePanel() {
        coordinateChanged = true;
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
        // Only the row from the list of the currently selected tab is looked up. The loop does not
        // stop early, so if several rows share the pos, the last one is used.
        if (selectedPos != -1) {
            DataListBean curBuildingCellgateBean = null;
            if (tvHasBuilding.isSelected()) {
                for (DataListBean item : buildingList) {
                    if (selectedPos == item.getPos()) {
                        curBuildingCellgateBean = item;
                    }
                }
            } else if (tvNoBuildingName.isSelected()) {
                for (DataListBean item : noBuildingList) {
                    if (selectedPos == item.getPos()) {
                        curBuildingCellgateBean = item;
                    }
                }
            }
            if (curBuildingCellgateBean != null) {
                addCellgateMarker(com.cymemex.R.drawable.map_building_cellgate_normal
                        , new LatLng(Utils.decryptLatOrLng(curBuildingCellgateBean.getDotEncryptLat())
                                , Utils.decryptLatOrLng(curBuildingCellgateBean.getDotEncryptLng()))
                        , selectedPos);
            }
        } else {
            if (llAddCellgate.getVisibility() == View.VISIBLE) {
                return;
            }
        }
        // The add-building panel and the add-cellgate panel are never shown together. Leaving
        // building mode leaves an undo marker at the task centre.
        if (llAddBuilding.getVisibility() == View.VISIBLE) {
            llAddBuilding.setVisibility(View.GONE);
            rltyShowPrompt.setVisibility(View.GONE);
            addCellgateMarker(com.cymemex.R.drawable.map_building_undo_popup, centerLatLng, -1);
        }
        switchSelectedMarker(-1, false);
        resetSelectedPositions();
        llAddCellgate.setVisibility(View.VISIBLE);
        ivAddCellgate.setTag(false);
        rltyShowPrompt.setVisibility(View.VISIBLE);
        tvTilte2.setVisibility(View.VISIBLE);
        tvTilte1.setText("拖动地图，确定目标点位置，拖动完成后点击确定");
        tvEnsureLocation.setVisibility(View.VISIBLE);
        //地图拖回中心位置
        moveCameraToEncrypted(savedTask.getDotEncryptLat(), savedTask.getDotEncryptLng());
    }


    private void openVideoPreview(VideosBean videosBean,boolean isTake) {
        Bundle bundle = new Bundle();
        RouteBundleExtras routerExtras = new RouteBundleExtras();
        bundle.putString("INTENT_KEY_LOCAL_VIDEO_URL", videosBean.getVideoPath());
        bundle.putString("INTENT_KEY_LOCAL_PIC_URL", videosBean.getVideoPage());
        routerExtras.addExtras(bundle);
        // The request code depends only on isTake: 10024 when it is true, 10015 otherwise. The
        // result must be dispatched on the same codes.
        if (isTake) {
            routerExtras.setRequestCode(10024);
        } else {
            routerExtras.setRequestCode(10015);
        }
        Router.resume(Uri.parse("host://PreviewVideo"), routerExtras).open(this);
    }

    private void openVideoCapture(boolean isTake) {
        Bundle bundle = new Bundle();
        RouteBundleExtras routerExtras = new RouteBundleExtras();
        bundle.putString("INTENT_KEY_AOI_TASK_ID", savedTask.getGuid());
        bundle.putString("INTENT_KEY_TASK_ID", workTask.getId());
        // The capture codes are 10023 when isTake is true and 10014 otherwise.
        if (isTake) {
            routerExtras.setRequestCode(10023);
        } else {
            routerExtras.setRequestCode(10014);
        }
        // Without a location fix the capture screen is not opened, even though the bundle is
        // already built.
        if (!Utils.getLocationStatus(MainApplication.mAMapLocation)) {
            Toast.makeText(mContext, "当前定位失败，请挪动地图或到地域开阔的地方重试！",Toast.LENGTH_SHORT).show();
            return;
        }
        routerExtras.addExtras(bundle);
        Router.resume(Uri.parse("host://Video"), routerExtras).open(this);
    }

    private SpannableString buildNameWithEditIcon(String name) {
        // Four spaces are appended and the icon replaces the last three, leaving one plain space
        // before it. For example, "A" becomes length 5 with the span over indexes 2 to 5. A null
        // name shows as "null".
        SpannableString spannableString = new SpannableString(name + "    ");
        int imgLocation = spannableString.length();
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.building_modify_name);
        // An ImageSpan draws its drawable at the drawable's bounds, so without explicit bounds the
        // icon would not take up any space.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        VerticalImageSpan span = new VerticalImageSpan(drawable);
        spannableString.setSpan(span, imgLocation - 3, imgLocation, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Returns the default display's height in pixels.
     */
    public int getScreenHeigth() {
        WindowManager wm = getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * mapView is found here rather than bound. onCreate must receive the saved state before getMap
     * is called.
     */
    private void initMap(Bundle savedInstanceState) {
        mapView = (MapView) findViewById(R.id.map_buildingwork);
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        // If the map cannot be obtained, the screen closes before any listener or adapter is
        // attached.
        if (aMap == null) {
            showMsg("获取地图数据失败请重试！");
            this.finish();
            return;
        }

        aMap.setOnCameraChangeListener(this);
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);   //隐藏缩放按钮
        uiSettings.setLogoBottomMargin(-50);//隐藏logo
        uiSettings.setRotateGesturesEnabled(false);//禁止地图旋转
        uiSettings.setTiltGesturesEnabled(false);//禁止倾斜手势
        aMap.setOnMarkerClickListener(this);
        aMap.setOnCameraChangeListener(this);
        aMap.setOnMapTouchListener(this);
        //点击自定义显示窗口事件
        infoWindowAdapter = new MapInfoWindowAdapter(this);
        infoWindowAdapter.setOnActionCallBack(this);
        aMap.setInfoWindowAdapter(infoWindowAdapter);
    }

    private void drawPolygon(List<LatLng> polygonPointList, String colorString) {
        // An empty point list draws nothing. colorString must be a format Color.parseColor
        // accepts, or it throws IllegalArgumentException.
        if (polygonPointList.size() > 0) {
            PolygonOptions polygonOptions = new PolygonOptions();
            polygonOptions.addAll(polygonPointList);
            polygonOptions.fillColor(Color.TRANSPARENT);
            polygonOptions.strokeWidth(4);
            polygonOptions.strokeColor(Color.parseColor(colorString));
            aMap.addPolygon(polygonOptions);
        }
    }

    /**
     * 地图调整到对应经纬度
     */
    private void moveCameraToLocation(String dotEncryptLat, String dotEncryptLng, float zoom) {
        // If the coordinates cannot be decrypted to a point, the camera is left where it is.
        LatLng latLng = Utils.decryptLatLng(dotEncryptLat, dotEncryptLng);
        if (latLng != null) {
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, zoom);
            aMap.animateCamera(cameraUpdate);
        }
    }

    private void moveCameraTo(LatLng latLng, float zoom) {
        // Unlike moveCameraToLocation, there is no null check here.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, zoom);
        aMap.animateCamera(cameraUpdate);
    }

}
