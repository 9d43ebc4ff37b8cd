package com.cymemex.module.work.buildingwork;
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
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.apkfuns.logutils.LogUtils;
import com.zenlenix.base.MvpActivity;
import com.zenlenix.widget.DrawableTextView;
import com.cymemex.R;
import com.cymemex.adapter.MapInfoWindowAdapter;
import com.cymemex.adapter.RecycleViewCellgatePhotoAdapter;
import com.cymemex.adapter.RecycleViewPhotoAdapter;
import com.cymemex.database.DaoManager;
import com.cymemex.event.GifGuideEvent;
import com.cymemex.model.DataListBean;
import com.cymemex.model.PhotosBean;
import com.cymemex.model.SavedTask;
import com.cymemex.model.VideosBean;
import com.cymemex.model.WorkTask;
import com.cymemex.util.TaskWorkRouterInterceptor;
import com.cymemex.util.Utils;
import com.huanggang.slidedrawerhelper.SlideDrawerHelper;
import com.garrotra.nonview.router.anno.RouteInterceptors;
import com.garrotra.nonview.router.anno.RouterRule;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.database.Database;

/**
 * 楼栋捕获
 */

@RouteInterceptors(TaskWorkRouterInterceptor.class)
@RouterRule("BuildingUnitAttrRetryWork")
public class BuildingUnitAttrRetryWorkActivity extends MvpActivity<BuildingWorkPresenter> implements AMap.OnCameraChangeListener
        , AMap.OnMapTouchListener, AMap.OnMarkerClickListener
        , MapInfoWindowAdapter.OnActionCallBack, BuildingWorkContract.View {


    
    //拍楼栋
    private DataListBean buildingBean = null;
    private List<DataListBean> buildingList = new ArrayList<>();

    //拍摄门牌号
    private DataListBean doorNumBean = null;
    
    //拍出入口
    private List<DataListBean> cellgateList = new ArrayList<>();
    
    private List<PhotosBean> buildingPhotos = new ArrayList<>();
    private RecycleViewPhotoAdapter buildingPhotoAdapter;

    private List<DataListBean> noBuildingList = new ArrayList<>();
    private DataListBean noBuildingBean = null;
    private RecycleViewCellgatePhotoAdapter cellgateAdapter;

    private Marker selectedMarker;
    MapView mapView;

    /**
     * mode 1 marks a new building.
     */
    private boolean buildingPositionConfirmed;//新增楼栋时，该标记位为true之后，保存数据才能正常执行，否则不能保存
    private boolean attrInvalid;

    @BindView(R.id.tv_has_building)
    DrawableTextView tvHasBuilding;

    @BindView(R.id.tv_no_building_name)
    DrawableTextView tvNoBuildingName;


    @BindView(R.id.tv_step_one)
    DrawableTextView tvStepOne;

    @BindView(R.id.tv_step_two)
    DrawableTextView tvStepTwo;

    @BindView(R.id.tv_step_two_guide)
    TextView tvStepTwoGuide;


    @BindView(R.id.rbtn_marker_cellgate)
    Button rbtnMarkerCellgate;

    @BindView(R.id.rbtn_save)
    Button rbtnSave;
    @BindView(R.id.rlty_show_prompt)
    RelativeLayout rltyShowPrompt;

    @BindView(R.id.ll_add_cellgate)
    LinearLayout llAddCellgate;

    @BindView(R.id.iv_delete_addtask)
    ImageView ivDeleteAddtask;

    @BindView(R.id.tv_change_building_coordinate)
    TextView tvChangeBuildingCoordinate;

    @BindView(R.id.llty_step_one)
    RelativeLayout rltyStepOne;

    @BindView(R.id.rlty_click)
    RelativeLayout rltyClick;

    private SlideDrawerHelper slideDrawerHelper;

    private MarkerOptions markerOptions;

    private int mode;
    private boolean coordinateChanged = false;
    private boolean isEditingBuilding = false;

    private List<Marker> cellgateMarkers = new ArrayList<>();

    /**
     * -1 means nothing is selected.
     */
    private int selectedPos = -1;
    private int cellgatePos = -1;
    private int newCellgateIndex = -1;

    private int exceptionCount;
    private LatLng centerLatLng;
    private LatLng centerLatLng2;

    private SavedTask savedTask;

    private WorkTask workTask;

    int defaultCount = 3;
    //工作开始时间
    long lastClickTime2 = 0L;

    /**
     * Set when this new task's guid has an out-of-range key stored.
     */
    private boolean aoiOutOfRange = false;

    private List<PhotosBean> existingPhotos = new ArrayList<>();

    private List<PhotosBean> missingPhotos = new ArrayList<>();


    private boolean isRetryMode = false;

    private void selectNoBuilding() {
        // Returning early stops a repeat tap from wiping the lists already shown.
        if (tvNoBuildingName.isSelected()) {
            return;
        }
        initDataView(3);

        buildingPhotos.clear();
        buildingPhotoAdapter.setData(buildingPhotos);
        cellgateList.clear();
        cellgateAdapter.setData(cellgateList);
        for (Marker m : cellgateMarkers) {
            if (m != null) m.remove();
        }
        cellgateMarkers.clear();
        if (selectedMarker != null) {
            // The bean is matched by getPos rather than by reference. An empty bean is dropped
            // from buildingList, the side being left, together with its marker.
            DataListBean object = (DataListBean) selectedMarker.getObject();
            //没有任何数据时，从列表中移除该楼栋并删除marker
            if (object.getPhotos().size() == 0 && !checkBuildUnitAttrContent(object) && object.getVideos().size() == 0) {
                DataListBean detailData = null;
                for (DataListBean dataListBean : buildingList) {
                    if (dataListBean.getPos() == object.getPos()) {
                        detailData = dataListBean;
                        break;
                    }
                }
                if (detailData != null) {
                    buildingList.remove(detailData);
                }
                removeInfoMarker(true);
            } else {
                removeInfoMarker(false);
            }
        }

        savedTask.setCanWork(2);
        List<DataListBean> showData = new ArrayList<>();
        // The no-building bean always leads the displayed list, followed by the collected entries.
        showData.add(this.noBuildingBean);
        for (int i = 0; i < noBuildingList.size(); i++) {
            showData.add(noBuildingList.get(i));
        }
        showWorkData(showData, savedTask.getNeedWork(), false);
    }

    public void initDataView(int type) {
        // Type 1 is has-building and type 3 is no-building. Any other value only updates the
        // coordinate link and resets the indexes.
        switch (type) {
            case 1:
                tvHasBuilding.setSelected(true);
                tvNoBuildingName.setSelected(false);
                rltyStepOne.setVisibility(View.VISIBLE);
                tvStepOne.setText("拍楼栋名（必拍）");

                if (savedTask.getIsNew() == 1) {
                    ivDeleteAddtask.setVisibility(View.VISIBLE);
                    String key = "HAWK_KEY_ERRORS_AOI_RANGE_PREFIX_" + savedTask.getGuid();
                    // aoiOutOfRange is only ever set to true here. A stored key for this task's
                    // guid marks it.
                    if (Hawk.contains(key)) {
                        aoiOutOfRange = true;
                    }
                } else {
                    // A first needWork value of 0 hides step one. The size check keeps get(0) from
                    // failing on an empty list.
                    if (savedTask.getNeedWork().size() > 0 && savedTask.getNeedWork().get(0) == 0) {
                        setStepOneVisible(false);
                    } else {
                        setStepOneVisible(true);

                    }
                    tvStepTwo.setVisibility(View.VISIBLE);
                    tvStepTwoGuide.setVisibility(View.VISIBLE);
                    // Save is offered only once at least one building entry exists. Otherwise the
                    // marker button is shown.
                    if (buildingList.size() == 0) {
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
                        aoiOutOfRange = true;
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
        // Every mode switch clears the selection, so stale indexes never point into the lists just
        // cleared.
        resetCellgateIndexes();
    }

    private void resetCellgateIndexes() {
        selectedPos = -1;
        cellgatePos = -1;
        newCellgateIndex = -1;
    }

    private void selectHasBuilding() {
        if (tvHasBuilding.isSelected()) {
            return;
        }
        initDataView(1);

        buildingPhotos.clear();
        buildingPhotoAdapter.setData(buildingPhotos);
        cellgateList.clear();
        cellgateAdapter.setData(cellgateList);
        if (llAddCellgate.getVisibility() == View.VISIBLE)
            llAddCellgate.setVisibility(View.GONE);
        if (rltyShowPrompt.getVisibility() == View.VISIBLE)
            rltyShowPrompt.setVisibility(View.GONE);
        for (Marker m : cellgateMarkers) {
            if (m != null) m.remove();
        }
        cellgateMarkers.clear();
        if (selectedMarker != null) {
            // An empty bean is dropped from noBuildingList here, the side being left.
            DataListBean object = (DataListBean) selectedMarker.getObject();
            //没有任何数据时，从列表中移除该楼栋并删除marker
            if (object.getPhotos().size() == 0 && !checkBuildUnitAttrContent(object) && object.getVideos().size() == 0) {
                DataListBean detailData = null;
                for (DataListBean dataListBean : noBuildingList) {
                    if (dataListBean.getPos() == object.getPos()) {
                        detailData = dataListBean;
                        break;
                    }
                }
                if (detailData != null) {
                    noBuildingList.remove(detailData);
                }
                removeInfoMarker(true);
            } else {
                removeInfoMarker(false);
            }
        }

        savedTask.setCanWork(0);
        List<DataListBean> showData = new ArrayList<>();
        // The building and door-number beans lead the list, in that order, followed by the
        // collected entries.
        showData.add(this.buildingBean);
        showData.add(this.doorNumBean);
        for (int i = 0; i < buildingList.size(); i++) {
            showData.add(buildingList.get(i));
        }
        showWorkData(showData, savedTask.getNeedWork(), false);
    }


    private void refreshDisplayList(List<DataListBean> collectedDataList) {
        // While a building is being edited, the list is rebuilt from the collected data, dropping
        // entries with no photos, videos or attribute content. The flag is reset after one
        // rebuild.
        if (isEditingBuilding) {
            cellgateList.clear();
            for (DataListBean dataListBean : collectedDataList) {
                if (dataListBean.getPhotos().size() > 0 || dataListBean.getVideos().size() > 0 || (checkBuildUnitAttrContent(dataListBean))) {
                    cellgateList.add(dataListBean);
                }
            }
            cellgateAdapter.setData(cellgateList);
            if (isEditingBuilding) {
                isEditingBuilding = false;
            }
            if (cellgateList.size() > 0) {

                rbtnMarkerCellgate.setVisibility(View.GONE);
                rbtnSave.setVisibility(View.VISIBLE);
            } else {
                rbtnMarkerCellgate.setVisibility(View.VISIBLE);
                rbtnSave.setVisibility(View.GONE);

            }
        } else {
            // Save is shown only when at least one entry exists. Otherwise the marker button is
            // shown.
            if (cellgateList.size() > 0) {
                rbtnMarkerCellgate.setVisibility(View.GONE);
                rbtnSave.setVisibility(View.VISIBLE);
            } else {
                rbtnMarkerCellgate.setVisibility(View.VISIBLE);
                rbtnSave.setVisibility(View.GONE);
            }
        }
    }

    private void submitWork(boolean showStatus) {
        //新增楼栋，数据未确定新增楼栋位置，提交不能入库
        if (mode == 1) {
            // A new building, in mode 1, cannot be stored until its position is confirmed. When
            // the user saved, the screen closes without saving.
            if (!buildingPositionConfirmed) {
                showMsg("没有确定新增楼栋位置，新增楼栋失败，数据不能保存");
                if (showStatus) {
                    finish();
                }
                //数据提交不能继续，return 结束预提交
                return;
            }
        }
        // The count restarts at 1 on every submit, and each failed check in prepareDataList adds
        // 1. prepareDataList clears the exception flag only if the count is still 1 at the end.
        // For example, two failed checks leave it at 3 and the flag stays set.
        exceptionCount = 1;

        long leaveTime = System.currentTimeMillis();
        // Duration is stored in whole seconds. For example, 95,400 ms since lastClickTime2 is
        // stored as 95.
        savedTask.setWorkDuration((int) ((leaveTime - lastClickTime2) / 1000));

        List<DataListBean> collectedDataList = new ArrayList<>();


        if (tvHasBuilding.isSelected()) {
            collectedDataList = collectWorkBeans(collectedDataList, buildingList, showStatus);
        } else if (tvNoBuildingName.isSelected()) {
            Log.e("~~~~", "cellgateList.size()==" + noBuildingList.size());
            for (DataListBean dataListBean : noBuildingList) {
                Log.e("~~~~", "position==" + dataListBean.getPos());
            }
            collectedDataList = collectWorkBeans(collectedDataList, noBuildingList, showStatus);
        }


        if (showStatus) {
            if (savedTask.getIsNew() == 0) {
                // The flag is written before posting, so each guide is posted at most once. It is
                // skipped entirely if the switch guide key already exists.
                if (!Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_FRIST_SHOW")) {

                    Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_FRIST_SHOW", true);
                    if (!Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_SWITCH_FRIST_SHOW")) {
                        EventBus.getDefault().post(new GifGuideEvent(1));
                    }
                }
            } else {
                if (!Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_FRIST_SHOW")) {
                    Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_FRIST_SHOW", true);
                    if (!Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_SWITCH_FRIST_SHOW")) {
                        EventBus.getDefault().post(new GifGuideEvent(1));
                    }
                }
            }
        }


        // Mode 1 goes through saveBuildingWork. Every other mode validates and saves through
        // dispatchSave.
        if (mode == 1) {
            saveBuildingWork(showStatus, collectedDataList);
        } else {
            //新增楼栋不走  普通楼栋工作
            dispatchSave(showStatus, collectedDataList);
        }

    }

    private List<DataListBean> collectWorkBeans(List<DataListBean> collectedDataList, List<DataListBean> workList, boolean showStatus) {
        if (!isRetryMode) {
            // Only on a user-initiated save, the selected bean is deleted from the database when
            // it holds no photos, videos or attribute content. Such entries are also skipped
            // below.
            if (selectedMarker != null && showStatus) {
                DataListBean object = (DataListBean) selectedMarker.getObject();
                if (object.getPhotos().size() == 0 && !checkBuildUnitAttrContent(object) && object.getVideos().size() == 0) {
                    deleteDataListFromDb(object);
                }
            }
            for (int i = 0; i < workList.size(); i++) {
                DataListBean dataListBean = workList.get(i);
                if (dataListBean.getPhotos().size() == 0 && dataListBean.getVideos().size() == 0 && !checkBuildUnitAttrContent(dataListBean)) {
                    continue;
                }
                collectedDataList.add(dataListBean);
            }
        } else {
            // In retry mode every entry of buildingList is taken as it is, whatever workList was
            // passed, and empty entries are not dropped.
            collectedDataList.addAll(buildingList);
        }
        return collectedDataList;
    }

    private void dispatchSave(boolean showStatus, List<DataListBean> collectedDataList) {
        // Has-building saves use canWork 0 and cause 0. No-building saves use canWork 2 and cause
        // 1, matching selectNoBuilding.
        if (tvHasBuilding.isSelected()) {
            savedTask.setCanWork(0);
            buildingBean.setCannotWorkCause(0);
            prepareDataList(collectedDataList, buildingBean);
        } else {
            if (tvNoBuildingName.isSelected()) {
                savedTask.setCanWork(2);
                noBuildingBean.setCannotWorkCause(1);
                prepareDataList(collectedDataList, noBuildingBean);
            }
        }
        if (savedTask.getDataList().size() == 0 && collectedDataList.size() != 0) {
            if (tvHasBuilding.isSelected()) {
                buildingBean.setCannotWorkCause(0);
                prepareDataList(collectedDataList, buildingBean);
            } else if (tvNoBuildingName.isSelected()) {
                noBuildingBean.setCannotWorkCause(1);
                prepareDataList(collectedDataList, noBuildingBean);
            }
        }

        //属性不正确的提示弹窗
        if (attrInvalid && showStatus) {
            if (isRetryMode) {
                //复审采集
                showSaveConfirmDialog(true, showStatus, collectedDataList, 2);
            } else {
                //普通拍摄
                showSaveConfirmDialog(false, showStatus, collectedDataList, 1);
            }
        } else {
            saveToDatabase(showStatus, collectedDataList);
        }


    }

    private void saveToDatabase(boolean showStatus, List<DataListBean> collectedDataList) {

        boolean isSaveSuccess = false;
        Database mDatabase = DaoManager.getInstance().getDaoMaster().getDatabase();
        try {
            mDatabase.beginTransaction();
            isSaveSuccess = mPresenter.saveData(savedTask, workTask);
            if (isSaveSuccess) {
                if (showStatus) {
                    showMsg("保存成功");
                    if (tvHasBuilding.isSelected()) {
                        // The side not selected has its records removed inside the transaction.
                        // The file cleanup that follows runs only after a successful save.
                        retainNoBuildingFiles();
                    } else if (tvNoBuildingName.isSelected()) {
                        retainHasBuildingFiles();
                    }
                }
            } else {
                showMsg("保存失败");
                collectedDataList.clear();
                // Setting the list to null is harmless because the clear below runs only when the
                // save succeeded.
                collectedDataList = null;
            }
            // This is reached whenever saveData returns without throwing, true or false. Only an
            // exception leaves the transaction for endTransaction to roll back.
            mDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtils.e(e);
            isSaveSuccess = false;
            e.printStackTrace();
            if (showStatus) {
                showMsg("普通楼栋任务保存失败，请重试！");
            }
        } finally {
            if (mDatabase != null && mDatabase.inTransaction()) {
                mDatabase.endTransaction();
                LogUtils.e("普通楼栋任务保存" + " //事务已经关闭");
            }
        }

        if (isSaveSuccess) {
            if (showStatus) {
                if (tvHasBuilding.isSelected()) {
                    clearUnsavedMedia();

                } else if (tvNoBuildingName.isSelected()) {
                    deleteHasBuildingFiles();
                }
                collectedDataList.clear();
                finish();
            }
        }

    }

    private void prepareDataList(List<DataListBean> collectedDataList, DataListBean workBean) {
        attrInvalid = false;
        boolean hasDeletePhoto = false;
        for (int i = 0; i < workBean.getPhotos().size(); i++) {
            if (!Utils.fileIsExists(workBean.getPhotos().get(i).getPhotoPath())) {
                missingPhotos.add(workBean.getPhotos().get(i));
                hasDeletePhoto = true;
            }
        }
        // needWork must hold at least one entry here, because get(0) throws on an empty list. When
        // its first value is 1, the work bean is flagged as an exception if it has no photos, or
        // if its photo count equals the size of missingPhotos.
        if (savedTask.getNeedWork().get(0) == 1 && (workBean.getPhotos().size() == 0 || workBean.getPhotos().size() == missingPhotos.size())) {
            exceptionCount = exceptionCount + 1;
            savedTask.setDataException(true);
        }
        if (collectedDataList.size() == 0) {
            exceptionCount = exceptionCount + 1;
            savedTask.setDataException(true);
        }

        boolean hasDeleteVideo = false;
        for (DataListBean dataListBean : collectedDataList) {
            //判断视频中是否含有丢失的视频
            List<VideosBean> exVideos = new ArrayList<>();
            // An empty exVideos with non-empty oriVideos means every video is usable.
            List<VideosBean> oriVideos = dataListBean.getVideos();
            for (int i = 0; i < oriVideos.size(); i++) {
                if (!Utils.fileIsExists(oriVideos.get(i).getVideoPath())) {
                    exVideos.add(oriVideos.get(i));
                    hasDeleteVideo = true;
                } else {
                    File file = new File(oriVideos.get(i).getVideoPath());
                    // A video file under 1024 bytes is treated as lost, the same as an absent
                    // file. For example, with three videos where one is missing and one is 800
                    // bytes, two go to exVideos and hasValidVideos stays true.
                    if (file.length() < 1024) {
                        exVideos.add(oriVideos.get(i));
                        hasDeleteVideo = true;
                    }
                }
            }
            //存在有效视频
            boolean hasValidVideos = exVideos.size() < oriVideos.size();

            // In retry mode, a bean with no photos is acceptable only when doorSystem and
            // floorNums are not 1 and a valid video exists.
            if (dataListBean.getPhotos().size() == 0) {
                if (isRetryMode) {
                    if (dataListBean.getDoorSystem() == 1 || dataListBean.getFloorNums() == 1) {
                        exceptionCount = exceptionCount + 1;
                        savedTask.setDataException(true);
                    } else {
                        if (!hasValidVideos) {
                            //无视频
                            exceptionCount = exceptionCount + 1;
                            savedTask.setDataException(true);

                        }
                    }
                } else {
                    exceptionCount = exceptionCount + 1;
                    savedTask.setDataException(true);
                    Log.e("~~~~", "Photos().size() ==" + dataListBean.getPhotos().size());
                }

            }
            //判断拍摄图片中是否含丢失的图片
            existingPhotos.clear();
            int deletePhotos = 0;
            List<PhotosBean> photosBeans = dataListBean.getPhotos();
            for (int i = 0; i < photosBeans.size(); i++) {
                if (!Utils.fileIsExists(photosBeans.get(i).getPhotoPath())) {
                    deletePhotos++;
                    hasDeletePhoto = true;
                } else {
                    existingPhotos.add(photosBeans.get(i));
                }
            }
            if (deletePhotos == 0) {
                if (isRetryMode) {
                    //复审和编辑校验逻辑
                    validateRetryBean(dataListBean, hasValidVideos);

                } else {
                    //预校验逻辑
                    String isCompeletedTab = dataListBean.getIsCompeletedTab();

                    // This reduces to an empty tab or a tab without "1". Either case counts as an
                    // exception.
                    if (TextUtils.isEmpty(isCompeletedTab) || !TextUtils.isEmpty(isCompeletedTab) && !isCompeletedTab.contains("1")) {
                        exceptionCount = exceptionCount + 1;
                        savedTask.setDataException(true);
                        Log.e("~~~~", "isCompeletedTab ==" + isCompeletedTab);
                    }

                    if (!checkBuildingAttr(dataListBean)) {
                        attrInvalid = true;
                    }
                }
            } else {

                if (isRetryMode) {
                    //复审复拍时候的一个判断
                    int tag = checkDataListBeanBuildUnitAttrTag(existingPhotos, dataListBean, hasValidVideos);
                    if (tag == 5) {
                        exceptionCount = exceptionCount + 1;
                        savedTask.setDataException(true);
                    }

                } else {
                    //正常拍摄的 逻辑
                    int tag = checkDataListBeanBuildUnitAttrTag(existingPhotos, dataListBean, hasValidVideos);
                    if (tag == 2 || tag == 4 || tag == 5) {
                        exceptionCount = exceptionCount + 1;
                        savedTask.setDataException(true);
                    }
                    if (tag == 3 || tag == 4) {
                        attrInvalid = true;
                    }
                    if (!checkBuildUnitAttrContent(dataListBean)) {
                        attrInvalid = true;
                    }
                }
            }


        }

        // This runs after the validation loop, so the work bean and doorNumBean are never checked
        // per entry. The work bean is put first, and doorNumBean is added last, only when it has
        // photos.
        if (savedTask.getNeedWork().get(0) == 1) {
            workBean.setDotEncryptLat(savedTask.getDotEncryptLat());
            workBean.setDotEncryptLng(savedTask.getDotEncryptLng());
            collectedDataList.add(0, workBean);
            if (!doorNumBean.getPhotos().isEmpty()) {
                collectedDataList.add(doorNumBean);
            }
        }
        savedTask.setDataList(collectedDataList);
        savedTask.setIsHasDeletedImg(hasDeletePhoto);
        savedTask.setIsHasDeletedVideo(hasDeleteVideo);

        if (savedTask.getDataList().size() == 0) {
            exceptionCount = exceptionCount + 1;
            savedTask.setDataException(true);
        }

        // The value 1 means no check failed during this pass, so the exception flag set by an
        // earlier pass is cleared.
        if (exceptionCount == 1) {
            savedTask.setDataException(false);
        }
    }

    private void validateRetryBean(DataListBean dataListBean, boolean hasValidVideos) {
        String tabcompeted = dataListBean.getIsCompeletedTab();

        //saveTag 为 -1 时校验通过，缺少的属性标记会使其加 1
        int saveTag = 0;
        // With an empty tab, the bean passes only when neither doorSystem nor floorNums is 1 and
        // at least one valid video exists.
        if (TextUtils.isEmpty(tabcompeted)) {
            if (!(dataListBean.getDoorSystem() == 1 || dataListBean.getFloorNums() == 1) && hasValidVideos) {
                saveTag = -1;
            }

        } else {
            if (dataListBean.getDoorSystem() == 1) {
                if (tabcompeted.contains("2")) {
                    saveTag = saveTag - 1;
                }
            } else {
                saveTag = saveTag - 1;
            }
            if (!hasValidVideos) {
                if (dataListBean.getElevatorNums() == 1) {
                    if (!tabcompeted.contains("6")) {
                        saveTag = saveTag + 1;
                    }
                }

                if (dataListBean.getDoorNums() == 1) {
                    if (!tabcompeted.contains("7")) {
                        saveTag = saveTag + 1;
                    }
                }
            }

            if (dataListBean.getFloorNums() == 1) {
                if (!tabcompeted.contains("5")) {
                    saveTag = saveTag + 1;
                }
            }

        }

        // Any value other than exactly -1 fails, both from too many missing marks and from a
        // missing "2" under doorSystem 1. Failing sets attrInvalid as well as the exception flag.
        if (saveTag != -1) {
            attrInvalid = true;
            exceptionCount = exceptionCount + 1;
            savedTask.setDataException(true);
        }

        if (!checkBuildUnitAttrRetryContent(dataListBean)) {
            attrInvalid = true;
            exceptionCount = exceptionCount + 1;
            savedTask.setDataException(true);
        }
    }

    private void retainHasBuildingFiles() {
        // Called after the no-building side was saved. Only photos are passed for buildingBean
        // itself, while list entries pass both photos and videos.
        deleteDataListFromDb(buildingBean);
        for (int i = 0; i < buildingBean.getPhotos().size(); i++) {
            deletePhotoByPath(buildingBean.getPhotos().get(i).getPhotoPath());
        }
        for (int i = 0; i < buildingList.size(); i++) {
            DataListBean dataListBean = buildingList.get(i);
            deleteDataListFromDb(dataListBean);

            List<PhotosBean> photos = dataListBean.getPhotos();
            for (int j = 0; j < photos.size(); j++) {
                deletePhotoByPath(photos.get(j).getPhotoPath());
            }
            List<VideosBean> videos = dataListBean.getVideos();
            for (int j = 0; j < videos.size(); j++) {
                deleteVideoByPath(videos.get(j).getVideoPath());
            }
        }
    }

    /**
     * This runs after the commit. It deletes the has-building files directly, including each
     * video's page file, and empties buildingList.
     */
    private void deleteHasBuildingFiles() {
        for (int i = 0; i < buildingBean.getPhotos().size(); i++) {
            Utils.fileDelete(buildingBean.getPhotos().get(i).getPhotoPath());
        }
        for (int i = 0; i < buildingList.size(); i++) {
            DataListBean dataListBean = buildingList.get(i);
            List<PhotosBean> photos = dataListBean.getPhotos();
            for (int j = 0; j < photos.size(); j++) {
                Utils.fileDelete(photos.get(j).getPhotoPath());
            }
            List<VideosBean> videos = dataListBean.getVideos();
            for (int j = 0; j < videos.size(); j++) {
                Utils.fileDelete(videos.get(j).getVideoPath());
                Utils.fileDelete(videos.get(j).getVideoPage());

            }
        }
        buildingList.clear();
    }


    /**
     * Called after the has-building side was saved. It passes the no-building bean and every
     * noBuildingList entry to the database and file deletes.
     */
    private void retainNoBuildingFiles() {
        deleteDataListFromDb(noBuildingBean);

        for (int i = 0; i < noBuildingBean.getPhotos().size(); i++) {
            deletePhotoByPath(noBuildingBean.getPhotos().get(i).getPhotoPath());
        }
        for (int i = 0; i < noBuildingList.size(); i++) {
            DataListBean dataListBean = noBuildingList.get(i);
            deleteDataListFromDb(dataListBean);

            List<PhotosBean> photos = dataListBean.getPhotos();
            for (int j = 0; j < photos.size(); j++) {
                deletePhotoByPath(photos.get(j).getPhotoPath());
            }
            List<VideosBean> videos = dataListBean.getVideos();
            for (int j = 0; j < videos.size(); j++) {
                deleteVideoByPath(videos.get(j).getVideoPath());
            }
        }
    }

}
