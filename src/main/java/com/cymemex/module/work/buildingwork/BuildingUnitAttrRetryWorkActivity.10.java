package com.cymemex.module.work.buildingwork;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.apkfuns.logutils.LogUtils;
import com.zenlenix.base.MvpActivity;
import com.zenlenix.widget.DrawableTextView;
import com.cymemex.adapter.MapInfoWindowAdapter;
import com.cymemex.adapter.RecycleViewCellgateAttrRetryAdapter;
import com.cymemex.adapter.RecycleViewCellgatePhotoAdapter;
import com.cymemex.database.DaoManager;
import com.cymemex.event.InitAddNewBuildingEvent;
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
 * Reached through the "BuildingUnitAttrRetryWork" route, with TaskWorkRouterInterceptor run first.
 * Collects a building and its units (cellgates) on a map under one of two tabs, with a building or
 * with no building name, and saves them through the presenter in one transaction.
 */
@RouterRule("BuildingUnitAttrRetryWork")
@RouteInterceptors(TaskWorkRouterInterceptor.class)
public class BuildingUnitAttrRetryWorkActivity extends MvpActivity<BuildingWorkPresenter> implements AMap.OnCameraChangeListener,
        AMap.OnMapTouchListener, AMap.OnMarkerClickListener,
        MapInfoWindowAdapter.OnActionCallBack,
        BuildingWorkContract.View {

    @BindView(com.cymemex.R.id.iv_add_cellgate_more)
    ImageView ivAddCellgateMore;
    @BindView(com.cymemex.R.id.rbtn_marker_cellgate)
    Button rbtnMarkerCellgate;
    @BindView(com.cymemex.R.id.rbtn_save)
    Button rbtnSave;
    @BindView(com.cymemex.R.id.tv_has_building)
    DrawableTextView tvHasBuilding;
    @BindView(com.cymemex.R.id.tv_no_building_name)
    DrawableTextView tvNoBuildingName;

    MapView mapView;
    private SlideDrawerHelper slideDrawerHelper;
    private WorkTask workTask;
    private SavedTask savedTask;
    private LatLng currentLatLng;
    private LatLng previousLatLng;
    private MarkerOptions markerOptions;
    private RecycleViewCellgatePhotoAdapter cellgateAdapter;
    private RecycleViewCellgateAttrRetryAdapter cellgateAdapter2;
    private MapInfoWindowAdapter infoWindowAdapter;
    private Marker selectedMarker;

    private boolean attrInvalid;
    private boolean collectSingleUnitAttr;

    int maxRetryCount = 3;
    private int exceptionCount;

    long lastClickTime2 = 0;
    private boolean coordinateChanged = false;
    private boolean isEditingBuilding = false;

    private DataListBean buildingBean = null;
    private List<DataListBean> buildingList = new ArrayList<>();
    private List<DataListBean> cellgateList = new ArrayList<>();


    /**
     * -1 means nothing selected.
     */
    private int selectedPos = -1;
    private int cellgatePos = -1;

    private int listPos;
    private int videoIndex;
    private int newCellgateIndex = -1;
    private boolean dataChanged = false;

    //无楼栋id名称 dataListBean
    private DataListBean noBuildingBean = null;
    private List<DataListBean> noBuildingList = new ArrayList<>();

    //门牌号图片问题筛查
    private List<PhotosBean> missingPhotos = new ArrayList<>();
    private List<PhotosBean> existingPhotos = new ArrayList<>();

    private boolean inEditMode = false;
    private boolean isRetryMode = false;

    /**
     * Deletes the photos of noBuildingBean and every photo, video and video-page file of the
     * no-building units, then empties the list. noBuildingBean must be non-null here.
     */
    private void clearUnsavedMedia() {
        for (int i = 0; i < noBuildingBean.getPhotos().size(); i++) {
            Utils.fileDelete(noBuildingBean.getPhotos().get(i).getPhotoPath());
        }
        for (int i = 0; i < noBuildingList.size(); i++) {
            DataListBean bean = noBuildingList.get(i);
            List<PhotosBean> photos = bean.getPhotos();
            for (int j = 0; j < photos.size(); j++) {
                Utils.fileDelete(photos.get(j).getPhotoPath());
            }
            List<VideosBean> videos = bean.getVideos();
            for (int j = 0; j < videos.size(); j++) {
                Utils.fileDelete(videos.get(j).getVideoPath());
                Utils.fileDelete(videos.get(j).getVideoPage());
            }
        }
        noBuildingList.clear();
    }

    private void saveBuildingWork(boolean isSave, List<DataListBean> buildings) {
        //save building list
        if (tvHasBuilding.isSelected()) {
            // Has-building saves as canWork 0 with cause 0; the no-building-name tab saves as
            // canWork 2 with cause 1.
            savedTask.setCanWork(0);
            buildingBean.setCannotWorkCause(0);
            // Resets and recomputes attrInvalid, so the check below reflects this call.
            validateAndAddBean(buildings, buildingBean);
        } else if (tvNoBuildingName.isSelected()) {
            savedTask.setCanWork(2);
            noBuildingBean.setCannotWorkCause(1);
            validateAndAddBean(buildings, noBuildingBean);
        }

        // Invalid attributes on an explicit save go through a confirm dialog, mode 2 in retry mode
        // and 1 otherwise, instead of straight to the database.
        if (attrInvalid && isSave) {
            if (isRetryMode) {
                showSaveConfirmDialog(true, isSave, buildings, 2);
            } else {
                showSaveConfirmDialog(true, isSave, buildings, 1);
            }
        } else {
            saveToDatabase2(isSave, buildings);
        }
    }

    /**
     * On an explicit save that succeeds, discards the other tab's media, posts a sticky event and
     * closes the screen.
     */
    private void saveToDatabase2(boolean isSave, List<DataListBean> buildings) {
        boolean flag = false;
        Database database = DaoManager.getInstance().getDaoMaster().getDatabase();
        try {
            database.beginTransaction();
            boolean insert = mPresenter.saveData(savedTask, workTask);
            if (insert) {
                if (isSave) {
                    showMsg("保存成功");
                    flag = true;
                    if (tvHasBuilding.isSelected()) {
                        retainNoBuildingFiles();
                    } else if (tvNoBuildingName.isSelected()) {
                        retainHasBuildingFiles();
                    }
                }
            } else {
                showMsg("保存失败");
                // Only the local reference is nulled; clear() has already emptied the caller's
                // list.
                buildings.clear();
                buildings = null;
            }
            // 设置事务标志为成功，当事务关闭时，事务会提交，如果没有调用此方法，事务会回滚，如果不处理异常，默认也是回滚
            database.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtils.e(e);
            e.printStackTrace();
            if (isSave) {
                showMsg("新增楼栋任务保存失败，请重试！");
            }
        } finally {
            if (database != null) {
                // 结束事务，事务生效
                if (database.inTransaction()) {
                    database.endTransaction();
                    if (isSave) {
                        LogUtils.e("新增楼栋任务保存 //事务已经关闭");
                    }
                }
            }
        }
        // Files are deleted only after the transaction has ended, and only when the insert
        // succeeded on an explicit save, so a failed save keeps the media on disk.
        if (flag && isSave) {
            //移除未保存的图片和视频资源
            if (tvHasBuilding.isSelected()) {
                // With the building tab chosen, the media collected under the no-building tab is
                // deleted, and the reverse below.
                clearUnsavedMedia();
            } else if (tvNoBuildingName.isSelected()) {
                deleteHasBuildingFiles();
            }
            buildings.clear();
            // Sticky, so a subscriber that registers after this activity finishes still receives
            // the event.
            EventBus.getDefault().postSticky(new InitAddNewBuildingEvent());
            finish();
        }
    }

    /**
     * Validates the chosen bean and the collected units, flags exceptions, missing media and
     * invalid attributes on savedTask, then stores the list with the bean first.
     */
    private void validateAndAddBean(List<DataListBean> buildings, DataListBean buildingBean) {
        attrInvalid = false;
        boolean hasDeletedImg = false;
        boolean hasDeletedVideo = false;
        for (int i = 0; i < buildingBean.getPhotos().size(); i++) {
            boolean fileIsExists = Utils.fileIsExists(buildingBean.getPhotos().get(i).getPhotoPath());
            if (!fileIsExists) {
                missingPhotos.add(buildingBean.getPhotos().get(i));
                hasDeletedImg = true;
            }
        }
        // The building bean counts as an exception when it has no photos or when every photo is
        // missing on disk. missingPhotos is a field, so entries from earlier calls also count in
        // this comparison.
        if ((0 == buildingBean.getPhotos().size()) || (buildingBean.getPhotos().size() == missingPhotos.size())) {
            exceptionCount++;
            savedTask.setDataException(true);
        }
        // Checked before the building bean is prepended, so this means no units were collected.
        if (buildings.size() == 0) {
            exceptionCount++;
            savedTask.setDataException(true);
        }
        for (DataListBean dataListBean : buildings) {
            List<PhotosBean> photos = dataListBean.getPhotos();
            if (0 == photos.size()) {
                exceptionCount++;
                savedTask.setDataException(true);
            }
            // Reused for each unit and holds only photos whose files exist; it is what the
            // attribute-tag check receives.
            existingPhotos.clear();
            int count = 0;
            for (int i = 0; i < photos.size(); i++) {
                boolean fileIsExists = Utils.fileIsExists(photos.get(i).getPhotoPath());
                if (!fileIsExists) {
                    count++;
                    hasDeletedImg = true;
                } else {
                    existingPhotos.add(photos.get(i));
                }
            }
            if (count == 0) {
                // With all photos present, the unit must carry a completed-tab string containing
                // "1"; null, empty, or any value without "1" counts as an exception.
                String isCompeletedTab = dataListBean.getIsCompeletedTab();
                if (TextUtils.isEmpty(isCompeletedTab)) {
                    exceptionCount++;
                    savedTask.setDataException(true);
                } else if (!TextUtils.isEmpty(isCompeletedTab) && !isCompeletedTab.contains(("1"))) {
                    exceptionCount++;
                    savedTask.setDataException(true);
                }
                if (!checkBuildingAttr(dataListBean)) {
                    Log.e("~~~~~", "checkBuildingAttr==" + "true");
                    attrInvalid = true;
                }
            } else {
                // Tags 2, 4 and 5 count as exceptions; tags 3 and 4 mark the attributes invalid,
                // so tag 4 does both.
                int buildUnitAttrTag = checkDataListBeanBuildUnitAttrTag(existingPhotos, dataListBean, false);
                if (buildUnitAttrTag == 2) {
                    exceptionCount++;
                    savedTask.setDataException(true);
                }
                if (buildUnitAttrTag == 4) {
                    exceptionCount++;
                    savedTask.setDataException(true);
                }
                if (buildUnitAttrTag == 5) {
                    exceptionCount++;
                    savedTask.setDataException(true);
                }
                if (buildUnitAttrTag == 3
                        || buildUnitAttrTag == 4) {
                    attrInvalid = true;
                }
            }
            boolean checkBuildUnitAttrContent = checkBuildUnitAttrContent(dataListBean);
            if (!checkBuildUnitAttrContent) {
                attrInvalid = true;
            }
            //videos
            List<VideosBean> videos = dataListBean.getVideos();
            for (int i = 0; i < videos.size(); i++) {
                boolean videoIsExists = Utils.fileIsExists(videos.get(i).getVideoPath());
                if (!videoIsExists) {
                    hasDeletedVideo = true;
                } else {
                    File hasFile = new File(videos.get(i).getVideoPath());
                    // A video file under 1 KB (1 * 1024 = 1024 bytes) counts the same as a missing
                    // one and sets the deleted-video flag.
                    if (hasFile.length() < 1 * 1024) {
                        hasDeletedVideo = true;
                    }
                }
            }
        }

        // The bean takes the task's encrypted dot coordinates.
        buildingBean.setDotEncryptLat(savedTask.getDotEncryptLat());
        buildingBean.setDotEncryptLng(savedTask.getDotEncryptLng());
        // The building bean goes in at index 0 only after the loop, so the per-unit checks above
        // never see it.
        buildings.add(0, buildingBean);
        savedTask.setDataList(buildings);
        savedTask.setIsHasDeletedImg(hasDeletedImg);
        savedTask.setIsHasDeletedVideo(hasDeletedVideo);

        if (savedTask.getDataList().size() == 0) {
            exceptionCount++;
            savedTask.setDataException(true);
        }
        // A running count of exactly one clears the exception flag set above, so one counted
        // problem does not mark the task, while two or more do. The count is a field and is not
        // reset in this method, so earlier calls add to it.
        if (exceptionCount == 1) {
            savedTask.setDataException(false);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            if (requestCode == 10002) {
                if (inEditMode) {
                    showGuideDialog(7, null, 0);
                }
                ArrayList<PhotosBean> beanList = intent.getParcelableArrayListExtra("INTENT_KEY_CAMERA_IMG_LIST");
                addBuildingPhotos(beanList);
            } else if (requestCode == 10026) {
                ArrayList<PhotosBean> beanList = intent.getParcelableArrayListExtra("INTENT_KEY_CAMERA_IMG_LIST");
                addDoorNumPhotos(beanList);
            } else if (requestCode == 10008) {
                final DataListBean incomeBean = intent.getParcelableExtra("INTENT_KEY_CELLGATE_DATALISTBEAN");
                if (inEditMode && !collectSingleUnitAttr) {
                    // The guide for a new unit shows only while a new unit is pending;
                    // newCellgateIndex then follows the position returned by the capture screen.
                    if (newCellgateIndex != -1) {
                        newCellgateIndex = incomeBean.getPos();
                        showGuideDialog(11, incomeBean, newCellgateIndex);
                    }
                } else {
                    // The guide shows only if the switch has been stored and is true; a missing
                    // key counts as off.
                    if (newCellgateIndex != -1 && !collectSingleUnitAttr && Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_CELLGATE")) {
                        if (Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_CELLGATE", false)) {
                            showGuideDialog(12, null, 0);
                        }
                    }
                }
                updatePhotos(incomeBean);
            } else if (requestCode == 10014) {
                // The extra key ends in a space; the sending screen must use the identical string,
                // or no list is found.
                final ArrayList<VideosBean> incomeBean = intent.getParcelableArrayListExtra("INTENT_KEY_CELLGATE_VIDEOSBEN_LIST ");
                if (inEditMode && newCellgateIndex != -1 && !collectSingleUnitAttr) {
                    showGuideDialog(13, null, 0);
                }
                addVideos(incomeBean);
            } else if (requestCode == 10015) {
                boolean flag = intent.getBooleanExtra("INTENT_KEY_VIDEO_ISDELETE_FLAG", false);
                if (flag) {
                    removeVideo();
                }
            } else if (requestCode == 10022) {
                final DataListBean incomeBean = intent.getParcelableExtra("INTENT_KEY_CELLGATE_DATALISTBEAN");
                updateEditedBean(incomeBean);
            } else if (requestCode == 10023) {
                final ArrayList<VideosBean> incomeBean = intent.getParcelableArrayListExtra("INTENT_KEY_CELLGATE_VIDEOSBEN_LIST ");
                attachVideos(incomeBean);
            } else if (requestCode == 10024) {
                boolean flag = intent.getBooleanExtra("INTENT_KEY_VIDEO_ISDELETE_FLAG", false);
                if (flag) {
                    DataListBean dataListBean = null;
                    for (DataListBean bean : buildingList) {
                        if (bean.getPos() == cellgatePos) {
                            // Removes by position, as in removeVideo, and only units in
                            // buildingList are searched.
                            bean.getVideos().remove(videoIndex);
                            dataListBean = bean;
                            break;
                        }
                    }
                    //更新marker信息
                    if (infoWindowAdapter != null) {
                        if (selectedMarker != null && selectedMarker.isInfoWindowShown()) {
                            int pos = ((DataListBean) selectedMarker.getObject()).getPos();
                            if (pos == cellgatePos) {
                                infoWindowAdapter.changeStatus(dataListBean);
                            }
                        }
                    }
                    cellgateAdapter2.setData(cellgateList);

                    // -1 marks no unit, list row or video as selected.
                    cellgatePos = -1;
                    listPos = -1;
                    videoIndex = -1;
                }
            }
        }
    }

    private void removeVideo() {
        DataListBean dataListBean = null;
        if (tvHasBuilding.isSelected()) {
            for (DataListBean bean : buildingList) {
                if (bean.getPos() == cellgatePos) {
                    // With an int argument, remove takes a position, so videoIndex must be a valid
                    // index into this unit's video list.
                    bean.getVideos().remove(videoIndex);
                    dataListBean = bean;
                    break;
                }
            }
        } else if (tvNoBuildingName.isSelected()) {
            for (DataListBean bean : noBuildingList) {
                if (bean.getPos() == cellgatePos) {
                    bean.getVideos().remove(videoIndex);
                    dataListBean = bean;
                    break;
                }
            }
        }

        //更新marker信息
        if (infoWindowAdapter != null) {
            if (selectedMarker != null && selectedMarker.isInfoWindowShown()) {
                int pos = ((DataListBean) selectedMarker.getObject()).getPos();
                if (pos == cellgatePos) {
                    infoWindowAdapter.changeStatus(dataListBean);
                }
            }
        }

        // A unit left with no photos, no videos and no attribute content is removed from the list,
        // the map and the tab's data. If that empties the tab, the marker button returns and save
        // is hidden.
        if (dataListBean.getPhotos().size() == 0 && dataListBean.getVideos().size() == 0 && !checkBuildUnitAttrContent(dataListBean)) {
            cellgateList.remove(listPos);
            // If the selected marker belongs to this unit, its info-window marker is removed
            // instead of a plain unit marker.
            if (selectedMarker != null) {
                DataListBean marker_object = (DataListBean) selectedMarker.getObject();
                if ((dataListBean.getPos()) != marker_object.getPos()) {
                    removeCellgateMarker(dataListBean.getPos(), true);
                } else {
                    removeInfoMarker(true);
                }
            } else {
                removeCellgateMarker(dataListBean.getPos(), true);
            }
            if (tvHasBuilding.isSelected()) {
                buildingList.remove(dataListBean);
            } else if (tvNoBuildingName.isSelected()) {
                noBuildingList.remove(dataListBean);
            }

            if ((tvHasBuilding.isSelected() && (0 == buildingList.size())) ||
                    (tvNoBuildingName.isSelected() && (0 == noBuildingList.size()))) {
                rbtnMarkerCellgate.setVisibility(View.VISIBLE);
                rbtnSave.setVisibility(View.GONE);
            }
        }
        refreshNeedWorkFlags();
        cellgateAdapter.setData(cellgateList);
        cellgatePos = -1;
        listPos = -1;
        videoIndex = -1;
    }

    private void addVideos(List<VideosBean> incomeBean) {
        final List<VideosBean> beanList = incomeBean;
        // After a coordinate change the batch goes to the newly marked unit (newCellgateIndex) and
        // sets its task type to 2. Otherwise it goes to the unit being edited (cellgatePos).
        if (coordinateChanged) {
            if (beanList.size() > 0) {
                applyWorkLabels(beanList);
                dataChanged = true;
                isEditingBuilding = true;
                if (newCellgateIndex != -1) {
                    DataListBean updatedBean = findByPos(newCellgateIndex);
                    // Returning here skips the button updates below and the add-more check at the
                    // end.
                    if (updatedBean == null) {
                        return;
                    }
                    updatedBean.getVideos().addAll(beanList);
                    updatedBean.setTaskTypeItem(2);
                    //更新marker信息
                    if (infoWindowAdapter != null) {
                        if (selectedMarker != null && selectedMarker.isInfoWindowShown()) {
                            int pos = ((DataListBean) selectedMarker.getObject()).getPos();
                            if (pos == newCellgateIndex) {
                                infoWindowAdapter.changeStatus(updatedBean);
                            }
                        }
                    }
                    refreshNeedWorkFlags();
                    newCellgateIndex = -1;
                }
                if (rbtnMarkerCellgate.getVisibility() == View.VISIBLE) {
                    rbtnMarkerCellgate.setVisibility(View.GONE);
                    rbtnSave.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (beanList.size() > 0) {
                applyWorkLabels(beanList);
                dataChanged = true;
                isEditingBuilding = false;
                if (cellgatePos != -1) {
                    DataListBean updatedBean = findByPos(cellgatePos);
                    if (updatedBean == null) {
                        return;
                    }
                    updatedBean.getVideos().addAll(beanList);
                    //更新marker信息
                    if (infoWindowAdapter != null) {
                        if (selectedMarker != null && selectedMarker.isInfoWindowShown()) {
                            int pos = ((DataListBean) selectedMarker.getObject()).getPos();
                            if (pos == cellgatePos) {
                                infoWindowAdapter.changeStatus(updatedBean);
                            }
                        }
                    }
                    refreshNeedWorkFlags();
                    cellgateAdapter.setData(cellgateList);
                    cellgatePos = -1;
                }
                if (rbtnMarkerCellgate.getVisibility() == View.VISIBLE) {
                    rbtnMarkerCellgate.setVisibility(View.GONE);
                    rbtnSave.setVisibility(View.VISIBLE);
                }
            }
        }
        // Runs for every result, including an empty batch.
        if (ivAddCellgateMore.getVisibility() == View.GONE) {
            ivAddCellgateMore.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Every video in the batch gets the same label string, taken from the task rather than from
     * the unit.
     */
    private void applyWorkLabels(List<VideosBean> beanList) {
        List<Integer> needWork = workTask.getNeedWork();
        for (VideosBean videosBean : beanList) {
            StringBuffer buffer = new StringBuffer();
            // needWork must hold at least seven entries. Index 4 set to 1 adds "6" and index 6
            // adds "7", joined by ";". For example, both set gives "6;7", only index 6 gives "7",
            // and neither gives "".
            if (needWork.get(4) == 1) {
                buffer.append("6");
            }
            if (needWork.get(6) == 1) {
                if (buffer.length() > 0) {
                    buffer.append(";" + "7");
                } else {
                    buffer.append("7");
                }
            }
            videosBean.setLabelType(buffer.toString());
            Log.e("~~~", "VideoBean.LableType==" + buffer.toString());
        }
    }

    private void applyElevatorDoorLabels(DataListBean dataListBean, List<VideosBean> beanList) {
        for (VideosBean videosBean : beanList) {
            StringBuffer buffer = new StringBuffer();
            // Only a count of exactly 1 adds a tag. elevatorNums 1 and doorNums 1 give "6;7",
            // while a count of 2 adds nothing for that field.
            if (dataListBean.getElevatorNums() == 1) {
                buffer.append("6");
            }
            if (dataListBean.getDoorNums() == 1) {
                if (buffer.length() > 0) {
                    buffer.append(";" + "7");
                } else {
                    buffer.append("7");
                }
            }
            videosBean.setLabelType(buffer.toString());
            Log.e("~~~", "VideoBean.LableType==" + buffer.toString());
        }
    }

    private void attachVideos(List<VideosBean> incomeBean) {
        final List<VideosBean> beanList = incomeBean;
        if (coordinateChanged) {
            if (beanList.size() > 0) {
                dataChanged = true;
                isEditingBuilding = true;
                if (newCellgateIndex != -1) {
                    DataListBean updatedBean = null;
                    for (DataListBean bean : buildingList) {
                        if (bean.getPos() == newCellgateIndex) {
                            updatedBean = bean;
                            break;
                        }
                    }
                    if (updatedBean == null) {
                        return;
                    }
                    // Labels are set before the videos are added, so the stored beans already
                    // carry them.
                    applyElevatorDoorLabels(updatedBean, beanList);
                    updatedBean.getVideos().addAll(beanList);
                    updatedBean.setTaskTypeItem(2);
                    //更新marker信息
                    if (infoWindowAdapter != null) {
                        if (selectedMarker != null && selectedMarker.isInfoWindowShown()) {
                            int pos = ((DataListBean) selectedMarker.getObject()).getPos();
                            if (pos == newCellgateIndex) {
                                infoWindowAdapter.changeStatus(updatedBean);
                            }
                        }
                    }
                    newCellgateIndex = -1;
                }
            }
        } else {
            if (beanList.size() > 0) {
                dataChanged = true;
                isEditingBuilding = false;
                if (cellgatePos != -1) {
                    DataListBean updatedBean = null;
                    // Only buildingList is searched here, whichever tab is selected.
                    for (DataListBean bean : buildingList) {
                        if (bean.getPos() == cellgatePos) {
                            applyElevatorDoorLabels(bean, beanList);
                            bean.getVideos().addAll(beanList);
                            updatedBean = bean;
                            break;
                        }
                    }
                    //更新marker信息
                    if (infoWindowAdapter != null) {
                        if (selectedMarker != null && selectedMarker.isInfoWindowShown()) {
                            int pos = ((DataListBean) selectedMarker.getObject()).getPos();
                            if (pos == cellgatePos) {
                                infoWindowAdapter.changeStatus(updatedBean);
                            }
                        }
                    }
                    cellgateAdapter2.setData(cellgateList);
                    cellgatePos = -1;
                }
            }
        }

    }

    private void updatePhotos(DataListBean incomeBean) {
        final DataListBean beanList = incomeBean;
        String isCompeletedTab = beanList.getIsCompeletedTab();

        if (coordinateChanged) {
            dataChanged = true;
            isEditingBuilding = true;
            if (newCellgateIndex != -1) {
                DataListBean updatedBean = findByPos(newCellgateIndex);
                if (updatedBean == null) {
                    return;
                }
                if (beanList != null) {
                    updatedBean.setPhotos(beanList.getPhotos());
                    updatedBean.setExtendAttrInfo(beanList.getExtendAttrInfo());
                    updatedBean.setIsCompeletedTab(isCompeletedTab);
                }
                updatedBean.setCannotWorkCause(0);
                updatedBean.setTaskTypeItem(2);
                //更新marker信息
                if (infoWindowAdapter != null) {
                    if (selectedMarker != null && selectedMarker.isInfoWindowShown()) {
                        int pos = ((DataListBean) selectedMarker.getObject()).getPos();
                        if (pos == newCellgateIndex) {
                            infoWindowAdapter.changeStatus(updatedBean);
                        }
                    }
                }
            }
            if (beanList.getPhotos().size() == 0) {
                if (beanList.getVideos().size() == 0 && !checkBuildUnitAttrContent(beanList)) {
                    // Removal is skipped when the emptied unit is the one whose marker is
                    // selected, so newCellgateIndex then stays set.
                    boolean isRemoveCellgate = true;
                    if (selectedMarker != null) {
                        DataListBean marker_object = (DataListBean) selectedMarker.getObject();
                        if ((beanList.getPos()) != marker_object.getPos()) {
                            removeCellgateMarker(beanList.getPos(), true);
                        } else {
                            isRemoveCellgate = false;
                        }
                    } else {
                        removeCellgateMarker(beanList.getPos(), true);
                    }

                    if (false != isRemoveCellgate) {
                        if (newCellgateIndex != -1) {
                            removeByPos(newCellgateIndex);
                            newCellgateIndex = -1;
                        }
                    }
                }
                if ((tvHasBuilding.isSelected() && (0 == buildingList.size())) ||
                        (tvNoBuildingName.isSelected() && (0 == noBuildingList.size()))) {
                    rbtnMarkerCellgate.setVisibility(View.VISIBLE);
                    rbtnSave.setVisibility(View.GONE);
                }
                refreshNeedWorkFlags();
            } else {
                if (rbtnMarkerCellgate.getVisibility() == View.VISIBLE) {
                    rbtnMarkerCellgate.setVisibility(View.GONE);
                    rbtnSave.setVisibility(View.VISIBLE);
                }
                newCellgateIndex = -1;
                refreshNeedWorkFlags();
            }
        } else {
            dataChanged = true;
            isEditingBuilding = false;
            if (cellgatePos != -1) {
                // The row at listPos and the bean found by cellgatePos both get the new photos,
                // attributes and tab, so listPos and cellgatePos must refer to the same unit.
                cellgateList.get(listPos).setPhotos(beanList.getPhotos());
                cellgateList.get(listPos).setExtendAttrInfo(beanList.getExtendAttrInfo());
                cellgateList.get(listPos).setIsCompeletedTab(isCompeletedTab);
                DataListBean updatedBean = findByPos(cellgatePos);
                if (updatedBean == null) {
                    return;
                }
                if (beanList != null) {
                    updatedBean.setPhotos(beanList.getPhotos());
                    updatedBean.setExtendAttrInfo(beanList.getExtendAttrInfo());
                    updatedBean.setIsCompeletedTab(isCompeletedTab);
                }
                refreshNeedWorkFlags();
                //更新marker信息
                if (infoWindowAdapter != null) {
                    if (selectedMarker != null && selectedMarker.isInfoWindowShown()) {
                        int pos = ((DataListBean) selectedMarker.getObject()).getPos();
                        if (pos == cellgatePos) {
                            infoWindowAdapter.changeStatus(updatedBean);
                        }
                    }
                }

            }
            if (beanList.getPhotos().size() == 0) {
                if (beanList.getVideos().size() == 0 && !checkBuildUnitAttrContent(beanList)) {
                    if (cellgateList.size() == 0) {
                        return;
                    }
                    // listPos must index an existing row before removal; otherwise the method
                    // returns with the unit still in place.
                    if (listPos > cellgateList.size() - 1) {
                        return;
                    }
                    cellgateList.remove(listPos);

                    if (selectedMarker != null) {
                        DataListBean marker_object = (DataListBean) selectedMarker.getObject();
                        if ((beanList.getPos()) != marker_object.getPos()) {
                            removeCellgateMarker(beanList.getPos(), true);
                        } else {
                            removeInfoMarker(true);
                        }
                    } else {
                        removeCellgateMarker(beanList.getPos(), true);
                    }

                    if (cellgatePos != -1) {
                        removeCellgateMarker(cellgatePos, true);
                        removeByPos(cellgatePos);
                    }
                    if (cellgateList.size() == 0 && rbtnMarkerCellgate.getVisibility() == View.VISIBLE) {
                        rbtnMarkerCellgate.setVisibility(View.GONE);
                        rbtnSave.setVisibility(View.VISIBLE);
                    }
                    refreshNeedWorkFlags();
                    cellgateAdapter.setData(cellgateList);
                    cellgatePos = -1;
                }

                // Runs after the branch above, so an emptied tab ends with the marker button shown
                // and save hidden.
                if ((tvHasBuilding.isSelected() && (0 == buildingList.size())) ||
                        (tvNoBuildingName.isSelected() && (0 == noBuildingList.size()))) {
                    rbtnMarkerCellgate.setVisibility(View.VISIBLE);
                    rbtnSave.setVisibility(View.GONE);
                }
            } else {
                cellgateAdapter.setData(cellgateList);
                if (rbtnMarkerCellgate.getVisibility() == View.VISIBLE) {
                    rbtnMarkerCellgate.setVisibility(View.GONE);
                    rbtnSave.setVisibility(View.VISIBLE);
                }
                cellgatePos = -1;
            }
        }
        if (ivAddCellgateMore.getVisibility() == View.GONE) {
            ivAddCellgateMore.setVisibility(View.VISIBLE);
        }

    }

}
