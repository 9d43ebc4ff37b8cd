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
 * This activity is opened by the "BuildingUnitAttrRetryWork" route, and every entry passes
 * TaskWorkRouterInterceptor first. Map camera, touch and marker events are handled here as well.
 */
@RouterRule(value = "BuildingUnitAttrRetryWork")
@RouteInterceptors(value = {TaskWorkRouterInterceptor.class})
public class BuildingUnitAttrRetryWorkActivity extends MvpActivity<BuildingWorkPresenter> implements
        AMap.OnCameraChangeListener, AMap.OnMapTouchListener, AMap.OnMarkerClickListener,
        MapInfoWindowAdapter.OnActionCallBack, BuildingWorkContract.View {

    @BindView(R.id.view_divider_list)
    View viewDividerList;
    @BindView(R.id.rbtn_save)
    Button rbtnSave;
    @BindView(R.id.tv_has_building)
    DrawableTextView tvHasBuilding;
    @BindView(R.id.tv_no_building_name)
    DrawableTextView tvNoBuildingName;
    @BindView(R.id.tv_change_building_coordinate)
    TextView tvChangeBuildingCoordinate;
    @BindView(R.id.tv_name_building)
    TextView tvNameBuilding;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_click_pull_dowm)
    ImageView ivClickPullDowm;
    @BindView(R.id.iv_click_pull_up)
    ImageView ivClickPullUp;
    @BindView(R.id.rlty_click)
    RelativeLayout rltyClick;
    @BindView(R.id.ll_add_building)
    LinearLayout llAddBuilding;
    @BindView(R.id.rlv_add_building)
    RecyclerView rlvAddBuilding;
    @BindView(R.id.rlv_add_door_num)
    RecyclerView rlvAddDoorNum;
    @BindView(R.id.rlv_add_cellgate)
    RecyclerView rlvAddCellgate;
    @BindView(R.id.ll_add_cellgate)
    LinearLayout llAddCellgate;
    @BindView(R.id.iv_add_cellgate)
    ImageView ivAddCellgate;
    @BindView(R.id.rlty_show_prompt)
    RelativeLayout rltyShowPrompt;
    @BindView(R.id.tv_ensure_location)
    TextView tvEnsureLocation;
    @BindView(R.id.llty_step_one)
    RelativeLayout rltyStepOne;
    @BindView(R.id.rbtn_marker_cellgate)
    Button rbtnMarkerCellgate;
    @BindView(R.id.tv_tilte_1)
    TextView tvTilte1;
    @BindView(R.id.tv_tilte_2)
    TextView tvTilte2;

    MapView mapView;
    private int mode;//1 新增楼栋
    private WorkTask.AoiBean aoiBean;
    private WorkTask workTask;
    private SavedTask savedTask;
    int maxRetryCount = 3;
    private boolean coordinateChanged = false;
    private AMap aMap;
    private DataListBean buildingBean = null;//添加楼栋 项的照片等数据bean
    private DataListBean doorNumBean = null;//添加门牌 项的数据bean
    private List<DataListBean> buildingList = new ArrayList<>();//存储的添加楼栋列表内容bean数据集合
    private List<DataListBean> cellgateList = new ArrayList<>();//单元门列表数据集合
    private List<PhotosBean> buildingPhotos = new ArrayList<>();
    private List<PhotosBean> doorNumPhotos = new ArrayList<>();

    private RecycleViewPhotoAdapter buildingPhotoAdapter;
    private RecycleViewPhotoAdapter doorNumPhotoAdapter;
    private RecycleViewCellgatePhotoAdapter cellgateAdapter;
    private int selectedCellgateIndex;
    private DataListBean noBuildingBean = null;//非楼栋 项的内容bean
    private List<DataListBean> noBuildingList = new ArrayList<>();//存储的非楼栋列表内容bean数据集合
    private int selectedPos = -1;//记录正在修改坐标的点位
    private int cellgatePos = -1;
    private List<String> polygonStrings = new ArrayList<>();
    private List<LatLng> polygonPoints = new ArrayList<>();
    private boolean cameraChanging = false;
    private boolean buildingAddPending = false;
    private boolean aoiOutOfRange = false;//存在aoi范围错误记录
    private LatLng centerLatLng2;
    private MapInfoWindowAdapter infoWindowAdapter;
    private Marker selectedMarker;
    private boolean dataChanged = false;//数据是否变化
    private boolean deleting = false;//是否在删除图片
    private int videoIndex;
    private boolean buildingPositionConfirmed;
    private boolean collectSingleUnitAttr;
    private ArrayList<Integer> cellgateIndexList = new ArrayList<>();
    private SlideDrawerHelper slideDrawerHelper;

    /**
     * 初始化楼栋、门牌、单元门列表及任务数据
     */
    private void setupWatermark() {
        // Each bean starts with empty photo and video lists and the task's AOI type, so the size
        // checks in the delete handlers never meet a null list on a fresh task.
        buildingBean = new DataListBean();
        buildingBean.setPhotos(new ArrayList<>());
        buildingBean.setTaskTypeItem(1);
        buildingBean.setPos(1);
        buildingBean.setAoiType(workTask.getAoiType());
        buildingBean.setVideos(new ArrayList<>());
        doorNumBean = new DataListBean();
        doorNumBean.setPhotos(new ArrayList<>());
        doorNumBean.setTaskTypeItem(3);
        doorNumBean.setPos(1);
        doorNumBean.setAoiType(workTask.getAoiType());
        doorNumBean.setVideos(new ArrayList<>());
        noBuildingBean = new DataListBean();
        noBuildingBean.setPhotos(new ArrayList<>());
        noBuildingBean.setTaskTypeItem(5);
        noBuildingBean.setPos(2);
        noBuildingBean.setAoiType(workTask.getAoiType());
        noBuildingBean.setVideos(new ArrayList<>());
        LinearLayoutManager linearLayoutManager =new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlvAddBuilding.setLayoutManager(linearLayoutManager);

        LinearLayoutManager linearLayoutManager1 =new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlvAddDoorNum.setLayoutManager(linearLayoutManager1);
        doorNumPhotoAdapter = new RecycleViewPhotoAdapter(this, doorNumPhotos, false);
        doorNumPhotoAdapter.setItemActionListener(new RecycleViewPhotoAdapter.ActionListener() {
            @Override
            public void onItemDeleteIconClick(ImageViewEditor sender, boolean isPainted) {
                // The deleting flag is held true only for the duration of the delete. If
                // deletePhotoByPath or fileDelete throws, it stays true.
                deleting = true;
                ImageViewEditor editor = sender;
                int index = editor.getListY();
                String url = (String) editor.getTag();
                // An index outside the photo list skips the removal, but the file at the tag path
                // is still deleted.
                if (doorNumBean.getPhotos() != null && doorNumBean.getPhotos().size() > 0 && index >= 0 && index < doorNumBean.getPhotos().size()) {
                    // This is remove(int), so the photo is removed by position, not by value.
                    doorNumBean.getPhotos().remove(index);
                }
                deletePhotoByPath(url);
                Utils.fileDelete(url);
                deleting = false;
            }

            @Override
            public void onItemPhotoImageViewClick(ImageViewEditor editor) {
                previewPhoto(editor);
            }

            @Override
            public void onItemEmptyImageViewClick(ImageViewEditor editor) {
                //拍照
                if (cameraChanging) {
                    jumpToCameraActivity1(centerLatLng2);
                } else {
                    // In mode 1, capture is refused unless the AOI has a recorded range error or a
                    // building add is pending.
                    if (mode == 1 && !aoiOutOfRange && !buildingAddPending) {
                        showMsg("请先将楼栋移动到正确的位置，再来拍照吧");
                        return;
                    }
                    if (!buildingPositionConfirmed && mode == 1) {
                        showMsg("请点击修改楼栋坐标，挪动坐标到正确位置后，点击确定完成操作");
                    } else {
                        if (cameraChanging) {
                            jumpToCameraActivity1(centerLatLng2);
                        }
                    }
                }
            }
        });
        rlvAddDoorNum.setAdapter(doorNumPhotoAdapter);
        buildingPhotoAdapter = new RecycleViewPhotoAdapter(this,  buildingPhotos, false);
        buildingPhotoAdapter.setItemActionListener(new RecycleViewPhotoAdapter.ActionListener() {
            @Override
            public void onItemDeleteIconClick(ImageViewEditor sender, boolean isPainted) {
                deleting = true;
                ImageViewEditor editor = sender;
                int index = editor.getListY();
                String url = (String) editor.getTag();
                if (tvHasBuilding.isSelected()) {
                    if (buildingBean.getPhotos() != null && buildingBean.getPhotos().size() > 0 && index >= 0 && index < buildingBean.getPhotos().size()) {
                        buildingBean.getPhotos().remove(index);
                    }
                } else if (tvNoBuildingName.isSelected()) {
                    if (noBuildingBean.getPhotos() != null && noBuildingBean.getPhotos().size() > 0 && index >= 0 && index < noBuildingBean.getPhotos().size()) {
                        noBuildingBean.getPhotos().remove(index);
                    }
                }
                deletePhotoByPath(url);
                Utils.fileDelete(url);
                deleting = false;
            }

            @Override
            public void onItemPhotoImageViewClick(ImageViewEditor editor) {
                previewPhoto(editor);
            }

            @Override
            public void onItemEmptyImageViewClick(ImageViewEditor editor) {
                // When the guide switch is stored and true, a guide dialog replaces direct
                // capture. A missing key falls to the else branch.
                if(Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_BUILDING_PHOTO") && Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_BUILDING_PHOTO",false)){
                    // Capture through the guide needs a valid location fix and a centre that
                    // passes isTooFarFromLocation; either failure returns without opening
                    // anything.
                    if(!Utils.getLocationStatus(MainApplication.mAMapLocation)){
                        Toast.makeText(mContext,"当前定位失败，请挪动地图或到地域开阔的地方重试！",Toast.LENGTH_SHORT).show();
                        return;
                    }else {
                        if(isTooFarFromLocation(centerLatLng2)){
                            return ;
                        }
                        if(tvHasBuilding.isSelected()){
                            showGuideDialog(6, null, 0);
                        }else if(tvNoBuildingName.isSelected()){
                            showGuideDialog(18, null, 0);
                        }
                    }
                }else {
                    if (mode == 1 && !aoiOutOfRange && !buildingAddPending) {
                        showMsg("请先将楼栋移动到正确的位置，再来拍照吧");
                        return;
                    }
                    if (!buildingPositionConfirmed && mode == 1) {
                        showMsg("请点击修改楼栋坐标，挪动坐标到正确位置后，点击确定完成操作");
                    } else {
                        if (cameraChanging) {
                            jumpToCameraActivity(centerLatLng2);
                        }
                    }
                }
            }
        });
        rlvAddBuilding.setAdapter(buildingPhotoAdapter);
        // This scrolls the building photo row so its last item is in view.
        rlvAddBuilding.scrollToPosition(buildingPhotoAdapter.getItemCount()-1);

        rlvAddCellgate.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        cellgateAdapter = new RecycleViewCellgatePhotoAdapter(this, cellgateList);
        rlvAddCellgate.setAdapter(cellgateAdapter);
        cellgateAdapter.setOnCellgateAction(new RecycleViewCellgatePhotoAdapter.OnCellgateAction() {
            @Override
            public void onItemDeleteIconClick(ImageViewEditor sender, int row) {
                boolean ifDelete = false;
                deleting = true;

                ImageViewEditor editor = sender;
                int index = editor.getListY();
                DataListBean data = null;
                if (tvHasBuilding.isSelected()) {
                    data = buildingList.get(row);
                    // A row is only removed once it has no photos, no videos and no attribute
                    // content according to checkBuildUnitAttrContent; otherwise only the photo
                    // file below is deleted.
                    if(data.getPhotos().size()==0&&data.getVideos().size()==0){
                        if(!checkBuildUnitAttrContent(data)){
                            ifDelete = true;
                            if(selectedMarker!=null){
                                DataListBean selectedBean = (DataListBean) selectedMarker.getObject();
                                // If the row being removed belongs to the selected marker, the
                                // info window marker is removed instead of the plain cellgate
                                // marker.
                                if(data.getPos()!=selectedBean.getPos()){
                                    removeCellgateMarker(data.getPos(),true);
                                }else {
                                    removeInfoMarker(true);
                                }
                            }else {
                                removeCellgateMarker(data.getPos(), true);
                            }

                            // This is remove(Object), so it drops the first element equal to data.
                            buildingList.remove(data);

                            if (buildingList.size() == 0) {
                                rbtnMarkerCellgate.setVisibility(View.VISIBLE);
                                rbtnSave.setVisibility(View.GONE);
                            }

                            // cellgateList rows line up with the rows of the active tab's list, so
                            // the same row index is removed from both to keep them in step.
                            cellgateList.remove(row);
                        }
                    }

                } else if (tvNoBuildingName.isSelected()) {
                    data = noBuildingList.get(row);
                    if(data.getPhotos().size()==0&&data.getVideos().size()==0){
                        if(!checkBuildUnitAttrContent(data)){
                            ifDelete = true;
                            if(selectedMarker!=null){
                                DataListBean selectedBean = (DataListBean) selectedMarker.getObject();
                                // In the non-building tab, the row whose marker is selected is
                                // kept in noBuildingList and its status is refreshed through
                                // updateCompletedTab instead.
                                if(data.getPos()!=selectedBean.getPos()){
                                    removeCellgateMarker(data.getPos(),true);
                                }else {
                                    ifDelete = false;
                                }
                            }else {
                                removeCellgateMarker(data.getPos(), true);
                            }
                            if(ifDelete){
                                noBuildingList.remove(data);

                                if (noBuildingList.size() == 0) {
                                    rbtnMarkerCellgate.setVisibility(View.VISIBLE);
                                    rbtnSave.setVisibility(View.GONE);
                                }
                            }else{
                                data = updateCompletedTab(data);
                            }
                            cellgateList.remove(row);
                        }
                    }
                }

                if (cellgateList.size() == 0) {
                    rbtnMarkerCellgate.setVisibility(View.VISIBLE);
                    rbtnSave.setVisibility(View.GONE);
                }
                // Work flags are refreshed before the adapter receives the list, so the rows it
                // draws match the flags.
                refreshNeedWorkFlags();
                cellgateAdapter.setData(cellgateList);

                // if the item was kept, refresh the info window of the selected marker
                if (!ifDelete) {
                    if (infoWindowAdapter != null)
                        if(selectedMarker!=null && selectedMarker.isInfoWindowShown()){
                            if(((DataListBean)(selectedMarker.getObject())).getPos()==index) {
                                infoWindowAdapter.changeStatus(data);
                            }
                        }
                }
                // The photo record and file are deleted whether or not the row itself was removed.
                String url = (String) editor.getTag();
                deletePhotoByPath(url);
                Utils.fileDelete(url);
                deleting = false;
            }

            @Override
            public void onItemPhotoImageViewClick(ImageViewEditor editor, int row) {
                DataListBean data = cellgateList.get(row);
                jumpToCellgatePhoto(data, editor.getListY(), false);
                resetSelectedPositions();
                cellgatePos = data.getPos();
                selectedCellgateIndex = row;
            }

            @Override
            public void onItemEmptyImageViewClick(ImageViewEditor editor, int row) {
                // The distance check uses the cellgate's own decrypted coordinates, not the map
                // centre.
                if(Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_CELLGATE_PHOTO")&&Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_CELLGATE_PHOTO",false)){
                    DataListBean dataListBean = cellgateList.get(row);
                    LatLng cellgateLatLng = new LatLng(Utils.decryptLatOrLng(dataListBean.getDotEncryptLat()),Utils.decryptLatOrLng(dataListBean.getDotEncryptLng()));
                    if(isTooFarFromLocation(cellgateLatLng)){
                        return ;
                    }else {
                        resetSelectedPositions();
                        cellgatePos = dataListBean.getPos();
                        selectedCellgateIndex = row;
                        showGuideDialog(10, dataListBean, editor.getListY());
                    }
                }else {
                        DataListBean data = cellgateList.get(row);
                        jumpToCellgatePhoto(data, editor.getListY(), true);
                        resetSelectedPositions();
                        cellgatePos = data.getPos();
                        selectedCellgateIndex = row;
                }

            }

            @Override
            public void onEmptyImageViewClick() {
                // Both branches refuse to continue without a valid location fix, whether or not
                // the guide is shown.
                if(Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAB_CELLGATE_POSITON") && Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAB_CELLGATE_POSITON",false)){
                    if(!Utils.getLocationStatus(MainApplication.mAMapLocation)){
                        Toast.makeText(mContext,"当前定位失败，请挪动地图或到地域开阔的地方重试！",Toast.LENGTH_SHORT).show();
                        return ;
                    }
                    showGuideDialog(8, null, -2);
                }else {
                    if(!Utils.getLocationStatus(MainApplication.mAMapLocation)){
                        Toast.makeText(mContext,"当前定位失败，请挪动地图或到地域开阔的地方重试！",Toast.LENGTH_SHORT).show();
                        return ;
                    }else {
                        showAddCellgatePanel();
                    }
                }
            }

            @Override
            public void onItemChangeCoordinate(int row) {
                dataChanged = true;
                // If the building panel is still open, it is closed and an undo marker is left at
                // the current centre with pos -1 before the coordinate edit begins.
                if (llAddBuilding.getVisibility() == View.VISIBLE) {
                    llAddBuilding.setVisibility(View.GONE);
                    rltyShowPrompt.setVisibility(View.GONE);
                    addCellgateMarker(R.drawable.map_building_undo, centerLatLng2, -1);
                }

                llAddCellgate.setVisibility(View.VISIBLE);
                // A false tag on the add-cellgate icon marks this panel as a coordinate edit of an
                // existing point.
                ivAddCellgate.setTag(false);
                rltyShowPrompt.setVisibility(View.VISIBLE);
                tvTilte2.setVisibility(View.VISIBLE);
                tvTilte1.setText("拖动地图，确定目标点位置，拖动完成后点击确定");
                tvEnsureLocation.setVisibility(View.VISIBLE);

                DataListBean data = cellgateList.get(row);
                int pos = cellgateList.get(row).getPos();
                // The marker for the chosen row is switched first, and the earlier selection is
                // restored after it.
                switchSelectedMarker(pos,false);
                // Before another point is selected, the previously selected point gets its normal
                // cellgate marker back at its stored, decrypted coordinates. The loop has no
                // break, so the last item with a matching pos wins.
                if (selectedPos != -1 && selectedPos != pos) {
                    DataListBean tData = null;
                    if (tvHasBuilding.isSelected()) {
                        for (DataListBean d : buildingList) {
                            if (selectedPos == d.getPos()) {
                                tData = d;
                            }
                        }
                    } else if (tvNoBuildingName.isSelected()) {
                        for (DataListBean d : noBuildingList) {
                            if (selectedPos == d.getPos()) {
                                tData = d;
                            }
                        }
                    }
                    if (tData != null) {
                        addCellgateMarker(R.drawable.map_building_cellgate_normal, new LatLng(Utils.decryptLatOrLng(tData.getDotEncryptLat()), Utils.decryptLatOrLng(tData.getDotEncryptLng())), selectedPos);
                    }
                }

                // This is updated only after the old point is restored, because the check above
                // compares against the previous value.
                selectedPos = pos;

                moveCameraToEncrypted(data.getDotEncryptLat(), data.getDotEncryptLng());
                coordinateChanged = true;
                // While the point is being dragged, the drawer is collapsed and the save and mark
                // buttons are hidden, so neither can be pressed mid-edit.
                slideDrawerHelper.setSlideParentHeightState(SlideDrawerHelper.SlideParentHeight.MIN_HEIGHT);
                if(viewDividerList!=null){
                    viewDividerList.setVisibility(View.GONE);
                }
                if(rbtnSave.getVisibility()==View.VISIBLE){
                    rbtnSave.setVisibility(View.GONE);
                }
                if(rbtnMarkerCellgate.getVisibility()==View.VISIBLE){
                    rbtnMarkerCellgate.setVisibility(View.GONE);
                }
            }

            @Override
            public void onItemChangeAttr(int row) {
                if(Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_FILLIN_CELLGATE_ATTR") && Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_FILLIN_CELLGATE_ATTR",false)){
                    showGuideDialog(14, cellgateList.get(row), row);
                }else {
                        dataChanged = true;
                        showAttrDialog(cellgateList.get(row), row);
                        selectedCellgateIndex = row;
                }
            }

            // One of the two tabs must be selected; otherwise data stays null before getPos is
            // called.
            @Override
            public void onItemVideoImageViewClick(VideosBean video, int pos, int index) {
                DataListBean data = null;
                if (tvHasBuilding.isSelected()) {
                    data = buildingList.get(index);
                    openVideoPreview(video, false);
                } else if (tvNoBuildingName.isSelected()) {
                    data = noBuildingList.get(index);
                    openVideoPreview(video, false);
                }
                resetSelectedPositions();
                cellgatePos = data.getPos();
                selectedCellgateIndex = index;
                videoIndex = pos;
            }

            @Override
            public void onItemVideoEmptyImageViewClick(int index) {
                DataListBean data = null;
                if (tvHasBuilding.isSelected()) {
                    data = buildingList.get(index);
                } else if (tvNoBuildingName.isSelected()) {
                    data = noBuildingList.get(index);
                }
                openVideoCapture(false);
                resetSelectedPositions();
                cellgatePos = data.getPos();
                selectedCellgateIndex = index;
            }
        });
        rlvAddCellgate.setAdapter(cellgateAdapter);
        // In mode 1, aoiBean must be non-null, because its polygon and guid are read straight
        // away.
        aoiBean = workTask.getAoiBean();
        if (mode == 1) {//新增楼栋
            savedTask = new SavedTask();
            savedTask.setName(workTask.getId());
            savedTask.setAddress(workTask.getId());
            savedTask.setCanWork(0);
            savedTask.setPolygon(aoiBean.getPolygon());
            savedTask.setGuid(aoiBean.getGuid());
            savedTask.setNeedWork(cellgateIndexList);
            savedTask.setTaskType(1);
            savedTask.setIsNew(1);

            workTask.setAddress(workTask.getId());
            workTask.setName(workTask.getId());
            workTask.setGuid(aoiBean.getGuid());
            workTask.setIs_new(1);
            workTask.setType(1);
            workTask.setAoiType(aoiBean.getType());
            workTask.setAoiName(aoiBean.getName());
            workTask.setExpireTime(aoiBean.getExpireTime());
            workTask.setAoiPolygon(aoiBean.getPolygon());
            workTask.setNeedWork(cellgateIndexList);

            // The boolean is stored as 1 or 0 on both the task and the saved task.
            workTask.setCollectSingleUnitAttr(collectSingleUnitAttr?1:0);

            savedTask.setGuid(aoiBean.getGuid());
            savedTask.setTaskId(workTask.getId());
            savedTask.setDotEncryptLat("");
            savedTask.setDotEncryptLng("");
            savedTask.setNeedRetryWork(0);

            savedTask.setCollectSingleUnitAttr(collectSingleUnitAttr?1:0);

            workTask.setAoiClassify(1);


            // A stored range error for this AOI guid sets aoiOutOfRange, which lets mode 1 take
            // photos without first moving the building.
            if(Hawk.contains("HAWK_KEY_ERRORS_AOI_RANGE_PREFIX_"+savedTask.getGuid())){
                aoiOutOfRange = true;
            }
            if (aoiBean != null) {
                polygonStrings.add(aoiBean.getPolygon());
                List<LatLng> points = PolygonUtils.polygonConvert(aoiBean.getPolygon());
                polygonPoints.addAll(points);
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

            // The last location is used only when both latitude and longitude are non-zero.
            // Otherwise the map fits the AOI polygon, and the range must be computed before
            // fitting.
            if (MainApplication.mLocationLat != 0.0 && MainApplication.mLocationLng != 0.0) {
                moveCameraTo(new LatLng(MainApplication.mLocationLat, MainApplication.mLocationLng), aMap.getMaxZoomLevel());
            } else {
                getMapRange(polygonPoints);
                fitMapToRange();
            }
            // Mode 1 opens straight into coordinate dragging, so the drawer starts collapsed and
            // the save and mark buttons are hidden.
            coordinateChanged = true;
            ivClickPullDowm.setVisibility(View.GONE);
            ivClickPullUp.setVisibility(View.VISIBLE);
            initSlideDrawer(SlideDrawerHelper.SlideParentHeight.MIN_HEIGHT);
            viewDividerList.setVisibility(View.GONE);
            if(rbtnSave.getVisibility()==View.VISIBLE){
                rbtnSave.setVisibility(View.GONE);
            }
            if(rbtnMarkerCellgate.getVisibility()==View.VISIBLE){
                rbtnMarkerCellgate.setVisibility(View.GONE);
            }
            dataChanged = true;
            rltyShowPrompt.setVisibility(View.VISIBLE);
            tvTilte2.setVisibility(View.GONE);
            tvTilte1.setText("拖动地图，使楼栋坐标与实地位置一致，拖动完成后点击确定");
            tvEnsureLocation.setVisibility(View.VISIBLE);
            // The guide is shown when its switch is on, or when the first-show key has never been
            // stored.
            if((Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_BUILDING") && Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_BUILDING",false)) || !Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_FRIST_SHOW")){
                showGuideDialog(3, null, 0);
            }
        } else {//修改
            loadSavedTask();
            if (!TextUtils.isEmpty(workTask.getPolygon())) {
                List<LatLng> points = PolygonUtils.polygonConvert(workTask.getPolygon());
                polygonStrings.add(workTask.getPolygon());
                polygonPoints.addAll(points);
            }
            // The edited name, when not empty, takes priority over the saved name for the label,
            // the name view and the title.
            String name = savedTask.getName();
            if(!TextUtils.isEmpty(savedTask.getEditName())){
                name = savedTask.getEditName();
            }
            //优先使用编辑后的名字
            showLabelText(Utils.decryptLatOrLng(savedTask.getDotEncryptLat()), Utils.decryptLatOrLng(savedTask.getDotEncryptLng()), name, true);
            // The AOI polygon becomes the working range only when the task has no polygon of its
            // own. Otherwise it is just drawn as an orange outline.
            if (!TextUtils.isEmpty(workTask.getAoiPolygon())) {
                List<LatLng> points = PolygonUtils.polygonConvert(workTask.getAoiPolygon());
                if(polygonPoints.size()==0){
                    polygonStrings.add(workTask.getAoiPolygon());
                    polygonPoints.addAll(points);
                }else{
                    drawPolygon(points,"#FF6E01");
                }
            }
            if(TextUtils.isEmpty(savedTask.getEditName())){
                tvNameBuilding.setText(buildNameWithEditIcon(savedTask.getName()));
                tvTitle.setText(savedTask.getName());
            }else{
                tvNameBuilding.setText(buildNameWithEditIcon(savedTask.getEditName()));
                tvTitle.setText(savedTask.getEditName());
            }
            // getNeedWork must have at least one element. When the first flag is 1, the coordinate
            // change entry is shown only for new buildings; any other flag leaves its visibility
            // unchanged.
            if(savedTask.getNeedWork().get(0)==1){
                if(savedTask.getIsNew()==1){
                    tvChangeBuildingCoordinate.setVisibility(View.VISIBLE);
                }else{
                    tvChangeBuildingCoordinate.setVisibility(View.GONE);
                }
            }
            // The camera is moved to the saved building point at maximum zoom, using the encrypted
            // coordinates as stored.
            moveCameraToLocation(savedTask.getDotEncryptLat(), savedTask.getDotEncryptLng(), aMap.getMaxZoomLevel());
        }
    }

}
