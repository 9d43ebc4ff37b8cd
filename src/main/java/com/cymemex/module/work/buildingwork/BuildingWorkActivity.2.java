package com.cymemex.module.work.buildingwork;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.zenlenix.base.MvpActivity;
import com.zenlenix.widget.DrawableTextView;
import com.cymemex.MainApplication;
import com.cymemex.R;
import com.cymemex.adapter.MapInfoWindowAdapter;
import com.cymemex.adapter.RecycleViewCellgatePhotoAdapter;
import com.cymemex.adapter.RecycleViewPhotoAdapter;
import com.cymemex.model.DataListBean;
import com.cymemex.model.PhotosBean;
import com.cymemex.model.SavedTask;
import com.cymemex.model.VideosBean;
import com.cymemex.model.WorkTask;
import com.cymemex.util.PolygonUtils;
import com.cymemex.util.TaskWorkRouterInterceptor;
import com.cymemex.util.Utils;
import com.cymemex.widget.ImageViewEditor;
import com.huanggang.slidedrawerhelper.SlideDrawerHelper;
import com.garrotra.nonview.router.anno.RouteInterceptors;
import com.garrotra.nonview.router.anno.RouterRule;
import com.orhanobut.hawk.Hawk;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for building work: the map with building and gate markers, the building photo list, and
 * the gate list. It is reached through the BuildingWork route, behind TaskWorkRouterInterceptor.
 */
@RouteInterceptors({TaskWorkRouterInterceptor.class})
@RouterRule("BuildingWork")
public class BuildingWorkActivity extends MvpActivity<BuildingWorkPresenter> implements AMap.OnCameraChangeListener, AMap.OnMapTouchListener, AMap.OnMarkerClickListener, MapInfoWindowAdapter.OnActionCallBack, BuildingWorkContract.View {
    @BindView(R.id.rbtn_marker_cellgate)
    Button rbtnMarkerCellgate;
    @BindView(R.id.rbtn_save)
    Button rbtnSave;
    @BindView(R.id.view_divider_list)
    View viewDividerList;
    @BindView(R.id.tv_name_building)
    TextView tvNameBuilding;
    MapView mapView;
    @BindView(R.id.tv_no_building_name)
    DrawableTextView tvNoBuildingName;
    @BindView(R.id.tv_has_building)
    DrawableTextView tvHasBuilding;
    @BindView(R.id.tv_tilte_1)
    TextView tvTilte1;
    @BindView(R.id.tv_change_building_coordinate)
    TextView tvChangeBuildingCoordinate;
    @BindView(R.id.tv_tilte_2)
    TextView tvTilte2;
    @BindView(R.id.rlty_click)
    RelativeLayout rltyClick;
    @BindView(R.id.iv_click_pull_dowm)
    ImageView ivClickPullDowm;
    @BindView(R.id.rlty_show_prompt)
    RelativeLayout rltyShowPrompt;
    @BindView(R.id.tv_ensure_location)
    TextView tvEnsureLocation;
    @BindView(R.id.iv_click_pull_up)
    ImageView ivClickPullUp;
    @BindView(R.id.rlv_add_cellgate)
    RecyclerView rlvAddCellgate;
    @BindView(R.id.ll_add_cellgate)
    LinearLayout llAddCellgate;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rlv_add_building)
    RecyclerView rlvAddBuilding;
    @BindView(R.id.ll_add_building)
    LinearLayout llAddBuilding;
    @BindView(R.id.iv_add_cellgate)
    ImageView ivAddCellgate;
    @BindView(R.id.llty_step_one)
    RelativeLayout rltyStepOne;
    private MapInfoWindowAdapter infoWindowAdapter;

    private boolean coordinateConfirmed;
    private boolean cameraReady;
    private AMap aMap;
    private int cellgateCount;
    private RecycleViewPhotoAdapter photoAdapter;  // 照片展示
    private SlideDrawerHelper slideDrawerHelper;
    int maxPhotoCount = 3;
    long lastClickTime = 0;
    private boolean isCoordinateEditing = false;    // 标记坐标信息修改中
    private DataListBean currentBean = null;
    private List<DataListBean> hasBuildingList = new ArrayList<>();
    private List<DataListBean> cellgateList = new ArrayList<>(); // 小区门list
    private RecycleViewCellgatePhotoAdapter cellgatePhotoAdapter;  // 小区门展示
    private List<PhotosBean> photoList = new ArrayList<>(); // 照片list
    private DataListBean addedBean = null;
    private List<DataListBean> noBuildingNameList = new ArrayList<>();
    // -1 means no gate entry is selected.
    private int selectedPos = -1;
    private int currentItemPos = -1;  // 对应每个bean里pos坐标
    private WorkTask workTask;
    private int cellgateIndex;

    private WorkTask.AoiBean aoiBean;    //AOI 边界

    private List<String> polygonStrings = new ArrayList<>();
    private List<LatLng> polygonPoints = new ArrayList<>();
    private boolean isBuildingLocated = false;
    private boolean cameraLocked = false;
    private SavedTask savedTask;
    private boolean aoiType;
    private boolean hasUserEdited = false;
    private LatLng cameraLatLng;
    private boolean isDeleting = false;
    private Marker selectedMarker;
    private int selectedPosition;

    /**
     * 初始化照片列表、小区门列表及任务数据
     */
    private void setupWatermark() {
        // currentBean (pos 1, type item 1) collects photos for the has-building tab, and addedBean
        // (pos 2, type item 5) collects them for the no-name tab. The delete handler picks between
        // them by which tab is selected.
        currentBean = new DataListBean();
        currentBean.setPhotos(new ArrayList<>());
        currentBean.setTaskTypeItem(1);
        currentBean.setPos(1);
        currentBean.setAoiType(workTask.getAoiType());
        currentBean.setVideos(new ArrayList<>());

        addedBean = new DataListBean();
        addedBean.setPhotos(new ArrayList<>());
        addedBean.setTaskTypeItem(5);
        addedBean.setPos(2);
        addedBean.setAoiType(workTask.getAoiType());
        addedBean.setVideos(new ArrayList<>());

        // 添加照片列表view
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlvAddBuilding.setLayoutManager(linearLayoutManager);
        photoAdapter = new RecycleViewPhotoAdapter(this, photoList, false);// 点击事件监听
        photoAdapter.setItemActionListener(new RecycleViewPhotoAdapter.ActionListener() {

            @Override
            public void onItemDeleteIconClick(ImageViewEditor view, boolean aoi) {
                // isDeleting is true only for the span of this deletion and is reset at the end.
                isDeleting = true;
                int position = view.getListY();
                String filePath = (String) view.getTag();
                if (tvHasBuilding.isSelected()) {
                    // The index comes from the view and is range-checked against the current bean.
                    // If it is out of range, nothing is removed from the bean, but the file is
                    // still deleted below.
                    if (currentBean.getPhotos() != null && currentBean.getPhotos().size() > 0 && position >= 0 && position < currentBean.getPhotos().size()) {
                        currentBean.getPhotos().remove(position);
                    }
                } else if (tvNoBuildingName.isSelected()) {
                    if (addedBean.getPhotos() != null && addedBean.getPhotos().size() > 0 && position >= 0 && position < addedBean.getPhotos().size()) {
                        addedBean.getPhotos().remove(position);
                    }
                }
                // The photo is dropped from the list by path before its file is removed from disk.
                deletePhotoByPath(filePath);
                Utils.fileDelete(filePath);
                isDeleting = false;
            }

            @Override
            public void onItemPhotoImageViewClick(ImageViewEditor view) {
                previewPhoto(view);
            }

            @Override
            public void onItemEmptyImageViewClick(ImageViewEditor view) {
                // 拍照
                if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_BUILDING_PHOTO") && Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_BUILDING_PHOTO", false)) {
                    if (!Utils.getLocationStatus(MainApplication.mAMapLocation)) {
                        Toast.makeText(mContext, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // 地址范围限制
                    boolean locationRange = checkLocationRange(cameraLatLng);
                    if (locationRange) return;
                    if (tvHasBuilding.isSelected()) {
                        showGuideGifDialog(6, null, 0);
                    } else if (tvNoBuildingName.isSelected()) {
                        showGuideGifDialog(18, null, 0);
                    }
                    return;
                }
                // For a new building (cellgateCount 1), a photo needs the building placed (or the
                // camera locked) and then the coordinate confirmed, in that order of checks.
                if (cellgateCount == 1) {
                    if (!cameraLocked && !isBuildingLocated) {
                        showMsg("请先将楼栋移动到正确的位置，再来拍照吧");
                        return;
                    } else if (!coordinateConfirmed) {
                        showMsg("请点击修改楼栋坐标，挪动坐标到正确位置后，点击确定完成操作");
                        return;
                    }
                }
                // When cameraReady is false the tap is ignored without any message.
                if (cameraReady) {
                    jumpToCameraActivity(cameraLatLng);
                }
            }
        });
        rlvAddBuilding.setAdapter(photoAdapter);
        rlvAddBuilding.scrollToPosition(photoAdapter.getItemCount() - 1);

        // 添加小区门照片view
        rlvAddCellgate.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        cellgatePhotoAdapter = new RecycleViewCellgatePhotoAdapter(this, cellgateList);
        rlvAddCellgate.setAdapter(cellgatePhotoAdapter);

        // 小区门点击事件
        cellgatePhotoAdapter.setOnCellgateAction(new RecycleViewCellgatePhotoAdapter.OnCellgateAction() {
            @Override
            public void onItemDeleteIconClick(ImageViewEditor view, int pos) {  // 小区门照片 删除
                isDeleting = true;
                DataListBean bean = null;
                boolean hasUndo = true;
                int posP = view.getListY();
                if (tvHasBuilding.isSelected()) {
                    // A gate entry is removed only if it has no photos, no videos and
                    // checkBuildingAttr1 is false. The photo count is read before
                    // deletePhotoByPath runs below. hasBuildingList and cellgateList are both
                    // removed at the same index pos, so the two lists must stay index-aligned.
                    bean = hasBuildingList.get(pos);
                    if (bean.getPhotos().size() == 0 && bean.getVideos().size() == 0 && !checkBuildingAttr1(bean, aoiType)) {
                        if (selectedMarker != null) {
                            DataListBean selectBean = (DataListBean) selectedMarker.getObject();
                            if (bean.getPos() != selectBean.getPos()) {
                                removeBuildingMarker(bean.getPos(), true);
                            } else {
                                removeSelectedMarker(true);
                            }
                        } else {
                            removeBuildingMarker(bean.getPos(), true);
                        }
                        hasBuildingList.remove(pos);
                        if (hasBuildingList.size() == 0) {
                            rbtnMarkerCellgate.setVisibility(View.VISIBLE);
                            rbtnSave.setVisibility(View.GONE);
                        }
                        cellgateList.remove(pos);
                    } else {
                        hasUndo = false;
                    }
                } else if (tvNoBuildingName.isSelected()) {
                    bean = noBuildingNameList.get(pos);
                    if (bean.getPhotos().size() == 0 && bean.getVideos().size() == 0 && !checkBuildingAttr1(bean, aoiType)) {
                        if (selectedMarker != null) {
                            DataListBean selectBean = (DataListBean) selectedMarker.getObject();
                            if (bean.getPos() != selectBean.getPos()) {
                                removeBuildingMarker(bean.getPos(), true);
                            } else {
                                // Unlike the has-building tab, when this bean's marker is the
                                // selected one, the marker and the noBuildingNameList entry are
                                // kept, and hasUndo becomes false.
                                hasUndo = false;
                            }
                        } else {
                            removeBuildingMarker(bean.getPos(), true);
                        }
                        if (hasUndo) {
                            noBuildingNameList.remove(pos);
                            if (noBuildingNameList.size() == 0) {
                                rbtnMarkerCellgate.setVisibility(View.VISIBLE);
                                rbtnSave.setVisibility(View.GONE);
                            }
                        }
                        cellgateList.remove(pos);
                    } else {
                        hasUndo = false;
                    }
                } else {
                    hasUndo = false;
                }
                DataListBean displaybean = updateCompletedTab(bean);
                if (cellgateList.size() == 0) {
                    rbtnMarkerCellgate.setVisibility(View.VISIBLE);
                    rbtnSave.setVisibility(View.GONE);
                }
                cellgatePhotoAdapter.notifyDataSetChanged();

                // The open info window is refreshed only when nothing was removed and the selected
                // marker's pos equals the ImageViewEditor's list Y value.
                if (!hasUndo && infoWindowAdapter != null && selectedMarker != null && selectedMarker.isInfoWindowShown()) {
                    DataListBean markerBean = (DataListBean) selectedMarker.getObject();
                    if (markerBean.getPos() == posP) {
                        infoWindowAdapter.changeStatus(displaybean);
                    }
                }
                // The photo file is deleted in every branch, even when the gate entry itself is
                // kept.
                String filePath = (String) view.getTag();
                deletePhotoByPath(filePath);
                Utils.fileDelete(filePath);
                isDeleting = false;
            }

            @Override
            public void onItemPhotoImageViewClick(ImageViewEditor view, int pos) {  // 小区门照片 点击查看照片
                DataListBean dataListBean = cellgateList.get(pos);
                openCellgatePhoto(dataListBean, view.getListY(), false);
                clearSelection();
                // The tapped entry's pos and list index are stored after clearSelection has run.
                currentItemPos = dataListBean.getPos();
                cellgateIndex = pos;
            }

            @Override
            public void onItemEmptyImageViewClick(ImageViewEditor view, int pos) {  // 小区门照片 点击拍照
                if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_CELLGATE_PHOTO") && Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_CELLGATE_PHOTO", false)) {
                    DataListBean dataListBean = cellgateList.get(pos);
                    // Gate coordinates are stored encrypted, so they are decrypted before the
                    // range check.
                    LatLng latLng = new LatLng(Utils.decryptLatOrLng(dataListBean.getDotEncryptLat()), Utils.decryptLatOrLng(dataListBean.getDotEncryptLng()));
                    boolean locationRange = checkLocationRange(latLng);
                    if (locationRange) return;
                    clearSelection();
                    currentItemPos = dataListBean.getPos();
                    cellgateIndex = pos;
                    showGuideGifDialog(10, dataListBean, view.getListY());
                    return;
                }
                DataListBean dataListBean = cellgateList.get(pos);
                openCellgatePhoto(dataListBean, view.getListY(), true);
                clearSelection();
                currentItemPos = dataListBean.getPos();
                cellgateIndex = pos;
            }

            @Override
            public void onEmptyImageViewClick() {
                // A location fix is required in both branches. The guide branch passes -2 as the
                // position.
                if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAB_CELLGATE_POSITON") && Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAB_CELLGATE_POSITON", false)) {
                    if (!Utils.getLocationStatus(MainApplication.mAMapLocation)) {
                        Toast.makeText(mContext, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    showGuideGifDialog(8, null, -2);
                } else {
                    if (!Utils.getLocationStatus(MainApplication.mAMapLocation)) {
                        Toast.makeText(mContext, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    isWatermarkVisible();
                }
            }

            @Override
            public void onItemChangeCoordinate(int pos) { // 改坐标
                hasUserEdited = true;
                // If the building photo panel is open, it is closed, and an undo marker is left at
                // the current camera centre.
                if (llAddBuilding.getVisibility() == View.VISIBLE) {
                    llAddBuilding.setVisibility(View.GONE);
                    rltyShowPrompt.setVisibility(View.GONE);
                    addBuildingMarker(R.drawable.map_building_undo, cameraLatLng, -1);
                }
                llAddCellgate.setVisibility(View.VISIBLE);
                ivAddCellgate.setTag(false);
                rltyShowPrompt.setVisibility(View.VISIBLE);
                tvTilte2.setVisibility(View.VISIBLE);
                tvTilte1.setText("拖动地图，确定目标点位置，拖动完成后点击确定");
                tvEnsureLocation.setVisibility(View.VISIBLE);

                DataListBean dataListBean = cellgateList.get(pos);
                // 当前item pos
                int currentPos = cellgateList.get(pos).getPos();
                refreshMarkerSelection(currentPos, false);
                // 当当前位置 不等于之前位置的时候 需要让上一条数据 变成正常状态
                if (!(selectedPos == -1) && !(selectedPos == currentPos)) {
                    DataListBean dataListBean1_selected = null;
                    if (tvHasBuilding.isSelected()) {
                        // If several entries share the pos, the last match wins.
                        for (DataListBean dataListBean_ : hasBuildingList) {
                            if (selectedPos == dataListBean_.getPos()) {
                                dataListBean1_selected = dataListBean_;
                            }
                        }
                    } else if (tvNoBuildingName.isSelected()) {
                        for (DataListBean dataListBean_ : noBuildingNameList) {
                            if (selectedPos == dataListBean_.getPos()) {
                                dataListBean1_selected = dataListBean_;
                            }
                        }
                    }
                    if (dataListBean1_selected != null) {
                        LatLng latLng = new LatLng(Utils.decryptLatOrLng(dataListBean1_selected.getDotEncryptLat()), Utils.decryptLatOrLng(dataListBean1_selected.getDotEncryptLng()));
                        addBuildingMarker(R.drawable.map_building_cellgate_normal, latLng, selectedPos);
                    }
                }
                // selectedPos is updated only after the previous entry was reset above, which
                // depends on its old value.
                selectedPos = currentPos;
                animateToEncrypted(dataListBean.getDotEncryptLat(), dataListBean.getDotEncryptLng());
                isCoordinateEditing = true;
                // The drawer is collapsed and the save and marker buttons are hidden while the
                // coordinate is being dragged.
                slideDrawerHelper.setSlideParentHeightState(SlideDrawerHelper.SlideParentHeight.MIN_HEIGHT);
                if (viewDividerList != null)
                    viewDividerList.setVisibility(View.GONE);
                if (rbtnSave.getVisibility() == View.VISIBLE)
                    rbtnSave.setVisibility(View.GONE);
                if (rbtnMarkerCellgate.getVisibility() == View.VISIBLE) {
                    rbtnMarkerCellgate.setVisibility(View.GONE);
                }
            }

            @Override
            public void onItemChangeAttr(int pos) { // 改属性
                // In the guide branch, cellgateIndex is not updated, and the attribute dialog is
                // not shown.
                if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_FILLIN_CELLGATE_ATTR") && Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_FILLIN_CELLGATE_ATTR", false)) {
                    showGuideGifDialog(14, cellgateList.get(pos), pos);
                } else {
                    hasUserEdited = true;
                    showAttrDialog(cellgateList.get(pos), pos);// 弹出属性对话框
                    cellgateIndex = pos;
                }
            }

            @Override
            public void onItemVideoImageViewClick(VideosBean video, int position, int parentPos) {
                DataListBean dataListBean = null;
                if (tvHasBuilding.isSelected()) {
                    // parentPos indexes the list of whichever tab is selected, and the preview
                    // opens before clearSelection runs.
                    dataListBean = hasBuildingList.get(parentPos);
                    openVideoPreview(video);
                } else if (tvNoBuildingName.isSelected()) {
                    dataListBean = noBuildingNameList.get(parentPos);
                    openVideoPreview(video);
                }
                clearSelection();
                currentItemPos = dataListBean.getPos();
                cellgateIndex = parentPos;
                selectedPosition = position;
            }

            @Override
            public void onItemVideoEmptyImageViewClick(int parentPos) {
                DataListBean dataListBean = null;
                if (tvHasBuilding.isSelected()) {
                    dataListBean = hasBuildingList.get(parentPos);
                } else if (tvNoBuildingName.isSelected()) {
                    dataListBean = noBuildingNameList.get(parentPos);
                }
                // Capture opens regardless of the selected tab. The entry's pos and index are
                // recorded afterwards.
                openVideoCapture();
                clearSelection();
                currentItemPos = dataListBean.getPos();
                cellgateIndex = parentPos;
            }
        });
        rlvAddCellgate.setAdapter(cellgatePhotoAdapter);

        aoiBean = workTask.getAoiBean();    //AOI

        // A cellgateCount of 1 means a new building. Both SavedTask and WorkTask take the task id
        // as name and address.
        if (cellgateCount == 1) { // 新增楼栋
            savedTask = new SavedTask();
            savedTask.setName(workTask.getId());
            savedTask.setAddress(workTask.getId());
            savedTask.setCanWork(0);
            savedTask.setPolygon(aoiBean.getPolygon());
            savedTask.setGuid(aoiBean.getGuid());
            List<Integer> arrayList = new ArrayList<>();
            // add(0, 1) followed by add(1) gives [1, 1]. The update branch reads element 0 of this
            // list to decide whether the coordinate-change link shows.
            arrayList.add(0, 1);
            arrayList.add(1);
            savedTask.setNeedWork(arrayList);
            savedTask.setTaskType(1);  // 任务类型
            savedTask.setIsNew(1);

            workTask.setAddress(workTask.getId());
            workTask.setName(workTask.getId());
            workTask.setNeedWork(arrayList);
            workTask.setGuid(aoiBean.getGuid());
            workTask.setIs_new(1); // 表示新楼栋
            workTask.setType(1); // 任务类型
            workTask.setAoiType(aoiBean.getType());
            workTask.setAoiName(aoiBean.getName());
            workTask.setExpireTime(aoiBean.getExpireTime()); // aoi 失效时间
            workTask.setAoiPolygon(aoiBean.getPolygon());
            workTask.setAoiType(workTask.getAoiType());
            savedTask.setGuid(aoiBean.getGuid());
            savedTask.setTaskId(workTask.getId());
            // The dot coordinates stay empty until the building position is confirmed on the map.
            savedTask.setDotEncryptLat("");
            savedTask.setDotEncryptLng("");
            workTask.setAoiClassify(1);
            // If an AOI range error is stored under this guid, cameraLocked is set. That lets
            // building photos skip the "building located" check, though coordinateConfirmed is
            // still required.
            if (Hawk.contains("HAWK_KEY_ERRORS_AOI_RANGE_PREFIX_" + savedTask.getGuid())) {
                cameraLocked = true;
            }
            tvTitle.setText("新增楼栋任务");
            if (aoiBean != null) {
                polygonStrings.add(aoiBean.getPolygon());
                List<LatLng> latLngArea = PolygonUtils.polygonConvert(aoiBean.getPolygon());
                polygonPoints.addAll(latLngArea);
            }
            tvNameBuilding.setText(buildNameWithEditIcon(savedTask.getName()));
            tvHasBuilding.setSelected(true);
            tvNoBuildingName.setSelected(false);
            rltyStepOne.setVisibility(View.VISIBLE);
            rbtnSave.setVisibility(View.GONE);
            llAddBuilding.setVisibility(View.VISIBLE);
            tvChangeBuildingCoordinate.setVisibility(View.VISIBLE);
            llAddCellgate.setVisibility(View.GONE);
            rltyClick.setVisibility(View.VISIBLE);
            // A latitude or longitude of 0.0 counts as no fix. In that case the map fits the AOI
            // polygon instead of zooming to the last location.
            if (MainApplication.mLocationLat != 0.0 && MainApplication.mLocationLng != 0.0) {
                // 将地图定位到指定中心 和放大为 指定 缩放等级
                animateToZoom(new LatLng(MainApplication.mLocationLat, MainApplication.mLocationLng), aMap.getMaxZoomLevel());
            } else {
                // 定位多边边界 显示整个 range
                getMapRange(polygonPoints);
                // polygonPoints was filled from the AOI polygon just above, so this branch depends
                // on that polygon being parsed.
                zoomToBounds();
            }

            // A new building starts in coordinate-editing mode: the drawer is collapsed, the
            // buttons are hidden, and the drag prompt is shown.
            isCoordinateEditing = true;
            ivClickPullDowm.setVisibility(View.GONE);
            ivClickPullUp.setVisibility(View.VISIBLE);
            initSlideDrawer(SlideDrawerHelper.SlideParentHeight.MIN_HEIGHT);
            viewDividerList.setVisibility(View.GONE);
            if (rbtnSave.getVisibility() == View.VISIBLE)
                rbtnSave.setVisibility(View.GONE);
            if (rbtnMarkerCellgate.getVisibility() == View.VISIBLE)
                rbtnMarkerCellgate.setVisibility(View.GONE);
            hasUserEdited = true;
            rltyShowPrompt.setVisibility(View.VISIBLE);
            tvTilte2.setVisibility(View.GONE);
            tvTilte1.setText("拖动地图，使楼栋坐标与实地位置一致，拖动完成后点击确定");
            tvEnsureLocation.setVisibility(View.VISIBLE);

            // The guide is shown when its switch is on, or when the first-show key has never been
            // stored.
            if ((Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_BUILDING") && Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_BUILDING", false)) || !Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_FRIST_SHOW")) {
                showGuideGifDialog(3, null, 0);
            }
        } else {  // 更新楼栋
            // The task polygon is used if present, and otherwise the AOI polygon. If both are
            // empty, polygonPoints stays empty.
            loadSavedTask();
            if (!TextUtils.isEmpty(workTask.getPolygon())) {
                List<LatLng> latLngs = PolygonUtils.polygonConvert(workTask.getPolygon());
                polygonStrings.add(workTask.getPolygon());
                polygonPoints.addAll(latLngs);
            } else {
                if (!TextUtils.isEmpty(workTask.getAoiPolygon())) {
                    List<LatLng> latLngs = PolygonUtils.polygonConvert(workTask.getAoiPolygon());
                    polygonStrings.add(workTask.getAoiPolygon());
                    polygonPoints.addAll(latLngs);
                }
            }
            // An edited name takes precedence over the original name for both the label and the
            // title.
            if (TextUtils.isEmpty(savedTask.getEditName())) {
                tvNameBuilding.setText(buildNameWithEditIcon(savedTask.getName()));
                tvTitle.setText(savedTask.getName());
            } else {
                tvNameBuilding.setText(buildNameWithEditIcon(savedTask.getEditName()));
                tvTitle.setText(savedTask.getEditName());
            }
            animateToEncryptedZoom(savedTask.getDotEncryptLat(), savedTask.getDotEncryptLng(), aMap.getMaxZoomLevel());
            // This assumes needWork has at least one element. The link is shown only for new
            // buildings. When element 0 is not 1, visibility is left unchanged.
            if (savedTask.getNeedWork().get(0) == 1) {
                if (savedTask.getIsNew() == 1) {
                    tvChangeBuildingCoordinate.setVisibility(View.VISIBLE);
                } else {
                    tvChangeBuildingCoordinate.setVisibility(View.GONE);
                }
            }
        }
    }

}
