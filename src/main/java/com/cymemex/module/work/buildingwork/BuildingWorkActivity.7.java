package com.cymemex.module.work.buildingwork;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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

@RouteInterceptors(TaskWorkRouterInterceptor.class)
@RouterRule("BuildingWork")
public class BuildingWorkActivity extends MvpActivity<BuildingWorkPresenter> implements BuildingWorkContract.View, AMap.OnCameraChangeListener, AMap.OnMapTouchListener, AMap.OnMarkerClickListener, MapInfoWindowAdapter.OnActionCallBack {




    @BindView(R.id.tv_has_building)
    DrawableTextView tvHasBuilding;
    @BindView(R.id.tv_no_building_name)
    DrawableTextView tvNoBuildingName;
    @BindView(R.id.ll_add_cellgate)
    LinearLayout llAddCellgate;
    @BindView(R.id.rbtn_marker_cellgate)
    Button rbtnMarkerCellgate;
    @BindView(R.id.rbtn_save)
    Button rbtnSave;
    @BindView(R.id.rlty_show_prompt)
    RelativeLayout rltyShowPrompt;

    MapView mapView;
    int maxCount = 3;
    long lastClickTime = 0L;
    private SlideDrawerHelper slideDrawerHelper;
    private boolean stateFlag = false;

    private WorkTask workTask;
    private SavedTask savedTask;
    private boolean coordinateConfirmed;//cellgateCount等于1的时候，标识是否添加了坐标
    /**
     * A value of 1 marks the task as adding a new building. submitWork then takes the new-building
     * save path.
     */
    private int cellgateCount;

    private boolean isAddingNew = false;
    private DataListBean currentBean = null;
    private List<DataListBean> hasBuildingList = new ArrayList<>();
    private List<DataListBean> cellgateList = new ArrayList<>();
    private List<PhotosBean> photoList = new ArrayList<>();
    private DataListBean addedBean = null;
    private List<DataListBean> noBuildingNameList = new ArrayList<>();
    private List<Marker> markerList = new ArrayList<>();
    private MarkerOptions markerOptions;
    private int selectedIndex = -1;
    private Marker selectedMarker;

    private boolean aoiType;
    private LatLng cameraLatLng, buildingLatLng;
    private RecycleViewCellgatePhotoAdapter cellgatePhotoAdapter;
    private RecycleViewPhotoAdapter photoAdapter;
    /**
     * Set by the prepare methods and read by the save methods.
     */
    private boolean hasIncompleteData;

    /**
     * Anomaly counter. 1 means no check has failed.
     */
    private int buildingIndex;
    private List<PhotosBean> buildingPhotos = new ArrayList<>();
    private List<PhotosBean> cellgatePhotos = new ArrayList<>();


    /**
     * 当执行重置任务的时候，或在没有楼栋的情况下，重新做
     * 将当前任务设置成可以做工作的状态
     */
    private void resetWorkView() {
        // Nothing is reset while the has-building tab is selected.
        if (tvHasBuilding.isSelected()) return;
        initDataView(1);
        //重置照片相关收据
        photoList.clear();
        photoAdapter.setData(photoList);
        //重置cellgate的数据
        cellgateList.clear();
        cellgatePhotoAdapter.setData(cellgateList);


        if (llAddCellgate.getVisibility() == View.VISIBLE) {
            llAddCellgate.setVisibility(View.GONE);
        }
        if (rltyShowPrompt.getVisibility() == View.VISIBLE) {
            rltyShowPrompt.setVisibility(View.GONE);
        }


        for (Marker marker : markerList) {
            if (marker != null)
                marker.remove();

        }
        markerList.clear();

        if (selectedMarker != null) {
            DataListBean bean = (DataListBean) selectedMarker.getObject();
            // Only a selected bean with no photos, videos or attributes is also dropped from
            // noBuildingNameList, matched by position.
            if (bean.getPhotos().size() == 0 && !checkBuildingAttr1(bean, aoiType) && bean.getVideos().size() == 0) {
                //从无楼栋名称列表中移除位置相同的数据
                DataListBean temp = null;
                for (DataListBean b : noBuildingNameList) {
                    if (b.getPos() == bean.getPos()) {
                        temp = b;
                        break;
                    }
                }
                if (temp != null) {
                    noBuildingNameList.remove(temp);
                }

                //删除marker
                removeSelectedMarker(true);
            } else {
                removeSelectedMarker(false);
            }
        }


        savedTask.setCanWork(0);
        // currentBean goes first, followed by hasBuildingList, the same order the save path
        // builds.
        List<DataListBean> dataLists = new ArrayList<>();
        dataLists.add(currentBean);
        for (int i = 0; i < hasBuildingList.size(); i++) {
            DataListBean bean = hasBuildingList.get(i);
            dataLists.add(bean);
        }
        updateBuildingView(dataLists, savedTask.getNeedWork(), false);
    }

    /**
     * 根据判断条件  isAddingNew 刷新有楼栋的lst
     */
    private void refreshCellgateList(List<DataListBean> values) {


        // When adding a new building, the list is rebuilt from values, keeping only beans with
        // photos, videos or attributes. The flag is then cleared, so later calls only switch the
        // buttons.
        if (isAddingNew) {
            cellgateList.clear();
            for (DataListBean bean : values) {
                if (bean.getPhotos().size() > 0 || bean.getVideos().size() > 0 || checkBuildingAttr1(bean, aoiType)) {
                    cellgateList.add(bean);
                }
            }
            cellgatePhotoAdapter.setData(cellgateList);

            if (isAddingNew) {
                isAddingNew = false;
            }
            // The save button shows only when at least one building holds data. Otherwise the
            // marker button shows.
            if (cellgateList.size() > 0) {
                rbtnMarkerCellgate.setVisibility(View.GONE);
                rbtnSave.setVisibility(View.VISIBLE);
            } else {
                rbtnMarkerCellgate.setVisibility(View.VISIBLE);
                rbtnSave.setVisibility(View.GONE);
            }


        } else {
            if (cellgateList.size() > 0) {
                rbtnMarkerCellgate.setVisibility(View.GONE);
                rbtnSave.setVisibility(View.VISIBLE);
            } else {
                rbtnMarkerCellgate.setVisibility(View.VISIBLE);
                rbtnSave.setVisibility(View.GONE);
            }

        }


    }


    private void submitWork(boolean isFinal) {
        // A cellgateCount of 1 marks an added building. Without a confirmed coordinate nothing is
        // saved, and a final save still closes the screen.
        if (cellgateCount == 1 && !coordinateConfirmed) {

            final String message = "没有确定新增楼栋位置，新增楼栋失败，数据不能保存";

            showMsg(message);
            if (isFinal)
                finish();
            return;
        }

        // The anomaly counter starts at 1 before any preparation runs.
        buildingIndex = 1;
        long endTime = System.currentTimeMillis();
        // Whole seconds since lastClickTime, truncated: 95,400 ms gives 95.
        int duration = (int) ((endTime - lastClickTime) / 1000);
        savedTask.setWorkDuration(duration);
        List<DataListBean> dataLists = new ArrayList<>();

        if (tvHasBuilding.isSelected()) {
            List<DataListBean> temp = hasBuildingList;
            dataLists = collectValidBuildings(dataLists, temp, isFinal);
        } else if (tvNoBuildingName.isSelected()) {
            List<DataListBean> temp = noBuildingNameList;
            dataLists = collectValidBuildings(dataLists, temp, isFinal);
        }

        // Each guide key is set once, on the first final save of an existing task (isNew 0) or of
        // a new one. The GIF guide event is posted at that moment only if the switch guide key was
        // never set.
        if (isFinal) {
            if (savedTask.getIsNew() == 0) {
                if (!Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_FRIST_SHOW")) {
                    Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_FRIST_SHOW", true);
                    if (!Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_SWITCH_FRIST_SHOW"))
                        EventBus.getDefault().post(new GifGuideEvent(1));
                }
            } else {
                if (!Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_FRIST_SHOW")) {
                    Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_FRIST_SHOW", true);
                    if (!Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_SWITCH_FRIST_SHOW"))
                        EventBus.getDefault().post(new GifGuideEvent(1));
                }
            }

        }

        // A cellgateCount of 1 takes the new-building path.
        if (cellgateCount == 1) {//新增楼栋
            saveNewBuildingWork(isFinal, dataLists);
        } else {
            saveNormalWork(isFinal, dataLists);
        }


    }

    /**
     * 收集楼栋中有照片、视频或属性数据的楼栋
     *
     * @param dataLists
     * @param temp
     * @param isFinal
     * @return
     */
    private List<DataListBean> collectValidBuildings(List<DataListBean> dataLists, List<DataListBean> temp, boolean isFinal) {
        // On a final save, a selected marker whose bean has no photos, videos or attributes is
        // removed from the database, since none of it is saved.
        if (selectedMarker != null && isFinal) {
            DataListBean dataListBean = (DataListBean) selectedMarker.getObject();
            if (dataListBean.getPhotos().size() == 0 && !checkBuildingAttr1(dataListBean, aoiType) && dataListBean.getVideos().size() == 0) {
                //数据完全不存在的时候只需要删除数据库即可
                deleteDataListFromDb(dataListBean);
            }
        }

        // Beans with no photo, video or attribute data are skipped. The rest are appended to the
        // passed list, which is also returned.
        for (int i = 0; i < temp.size(); i++) {
            DataListBean dataListBean = temp.get(i);
            if (dataListBean.getPhotos().size() == 0 && dataListBean.getVideos().size() == 0 && !checkBuildingAttr1(dataListBean, aoiType)) {
                continue;
            }
            dataLists.add(dataListBean);
        }
        return dataLists;
    }


    /**
     * 保存或者更新普通楼栋任务
     *
     * @param isFinal
     * @param dataLists
     */
    private void saveNormalWork(boolean isFinal, List<DataListBean> dataLists) {

        // The has-building tab saves canWork 0 with cause 0. The no-name tab saves canWork 2 with
        // cause 1.
        if (tvHasBuilding.isSelected()) {
            savedTask.setCanWork(0);
            currentBean.setCannotWorkCause(0);
            prepareNormalDataList(dataLists, currentBean);
        } else if (tvNoBuildingName.isSelected()) {
            savedTask.setCanWork(2);
            addedBean.setCannotWorkCause(1);
            prepareNormalDataList(dataLists, addedBean);
        }

        if (savedTask.getDataList().size() == 0 && dataLists.size() != 0) {
            if (tvHasBuilding.isSelected()) {
                currentBean.setCannotWorkCause(0);
                prepareNormalDataList(dataLists, currentBean);
            } else if (tvNoBuildingName.isSelected()) {
                addedBean.setCannotWorkCause(1);
                prepareNormalDataList(dataLists, addedBean);
            }
        }

        // The confirm dialog appears only for a final save with incomplete data. Intermediate
        // saves always write directly.
        if (hasIncompleteData && isFinal) {
            showSaveConfirmDialog(false, isFinal, dataLists);
        } else {
            saveNormalToDatabase(isFinal, dataLists);
        }


    }

    private void saveNormalToDatabase(boolean isFinal, List<DataListBean> dataLists) {

        boolean isSaveSuccess = false;
        Database database = DaoManager.getInstance().getDaoMaster().getDatabase();
        try {
            database.beginTransaction();
            isSaveSuccess = mPresenter.saveData(savedTask, workTask);
            if (isSaveSuccess) {
                if (isFinal) {
                    showMsg("保存成功");
                    // Only one tab's data outlives a final save. Saving the has-building tab
                    // removes the no-name records, and the reverse. These record deletions run
                    // inside the open transaction.
                    if (tvHasBuilding.isSelected()) {
                        keepNoNameFiles();
                    } else if (tvNoBuildingName.isSelected()) {
                        keepHasBuildingFiles();
                    }
                }
            } else {
                showMsg("保存失败");
                // clear() also empties the caller's list. The null assignment only affects this
                // parameter.
                dataLists.clear();
                dataLists = null;
            }
            // The transaction is marked successful whether saveData returned true or false. Only
            // an exception thrown inside the try leaves it unmarked, so that endTransaction rolls
            // it back.
            database.setTransactionSuccessful();
        } catch (Exception e) {
            isSaveSuccess = false;
            LogUtils.e(e);
            e.printStackTrace();
            if (isFinal)
                showMsg("普通楼栋任务保存失败，请重试！");
        } finally {
            if (database != null && database.inTransaction()) {
                database.endTransaction();
                LogUtils.e("普通楼栋任务保存 //事务已经关闭");
            }
        }
        // Files on disk are deleted only after the transaction has ended, and only for a
        // successful final save. A failed or rolled-back save leaves every file in place.
        if (isSaveSuccess && isFinal) {
            if (tvHasBuilding.isSelected()) {
                deleteNoNameFiles();
            } else if (tvNoBuildingName.isSelected()) {
                deleteHasBuildingFiles();
            }

            dataLists.clear();
            finish();
        }
    }

    /**
     * 组装普通楼栋数据
     *
     * @param dataLists
     */
    private void prepareNormalDataList(List<DataListBean> dataLists, DataListBean bean) {

        // Reset on every preparation. The caller reads it afterwards to decide whether to show the
        // confirm dialog.
        hasIncompleteData = false;

        boolean isHasImgDeleted = false;//图片检查


        for (int i = 0; i < bean.getPhotos().size(); i++) {
            String path = bean.getPhotos().get(i).getPhotoPath();
            if (!Utils.fileIsExists(path)) {
                buildingPhotos.add(bean.getPhotos().get(i));
                isHasImgDeleted = true;
            }
        }

        // A first needWork entry of 1 means the bean itself is saved, at index 0 below. In that
        // case it counts as an anomaly when it has no photos, or when its photo count equals the
        // size of buildingPhotos.
        if (((Integer) savedTask.getNeedWork().get(0)) == 1) {

            if (bean.getPhotos().size() == 0 || bean.getPhotos().size() == buildingPhotos.size()) {
                buildingIndex += 1;
                savedTask.setDataException(true);
            }
        }


        if (dataLists.size() == 0) {
            buildingIndex += 1;
            savedTask.setDataException(true);
        }
        boolean isHasVideoDeleted = false;//视频检查
        for (int j = 0; j < dataLists.size(); j++) {
            DataListBean dataListBean = dataLists.get(j);

            List<PhotosBean> photosBeans = dataListBean.getPhotos();
            if (photosBeans.size() == 0) {
                buildingIndex += 1;
                savedTask.setDataException(true);
            }

            // This local count of missing photo files shadows the cellgateCount field, so the
            // new-building marker that submitWork reads is not changed here.
            int cellgateCount = 0;

            cellgatePhotos.clear();
            for (int i = 0; i < photosBeans.size(); i++) {
                String path = photosBeans.get(i).getPhotoPath();
                if (!Utils.fileIsExists(path)) {
                    cellgateCount += 1;
                    isHasImgDeleted = true;
                } else { //正常的照片数据已经存在
                    cellgatePhotos.add(photosBeans.get(i));
                }
            }


            if (cellgateCount == 0) {
                //补充完之后应该选择为已完成
                String isCompletedTab = dataListBean.getIsCompeletedTab();
                // When all photos exist, the building still counts as an anomaly unless its
                // completed-tab string contains "1". A null or empty string counts as not
                // completed.
                if (TextUtils.isEmpty(isCompletedTab) || (!TextUtils.isEmpty(isCompletedTab) && !isCompletedTab.contains("1"))) {
                    buildingIndex += 1;
                    savedTask.setDataException(true);
                }

                boolean isCompleted = checkBuildingAttr(dataListBean);
                if (!isCompleted) {
                    hasIncompleteData = true;
                }
            } else {

                int result = checkPhotosBuildingAttr(cellgatePhotos);

                // Results 2, 4 and 5 count as anomalies. Results 3 and 4 mark the data as
                // incomplete, which makes a final save ask for confirmation. Result 4 does both.
                if (result == 2 || result == 4 || result == 5) {
                    buildingIndex += 1;
                    savedTask.setDataException(true);
                }

                if (result == 3 || result == 4) {
                    hasIncompleteData = true;

                }
            }


            //校验楼栋的特殊属性
            if (!checkBuildingAttr1(dataListBean, aoiType)) {
                hasIncompleteData = true;

            }

            List<VideosBean> videosBeans = dataListBean.getVideos();
            for (int i = 0; i < videosBeans.size(); i++) {
                String path = videosBeans.get(i).getVideoPath();
                if (!Utils.fileIsExists(path)) {
                    isHasVideoDeleted = true;
                } else {
                    File file = new File(videosBeans.get(i).getVideoPath());
                    // A video file shorter than 1024 bytes is flagged the same way as a missing
                    // one.
                    if (file.length() < 1024) {
                        isHasVideoDeleted = true;
                    }
                }

            }

        }


        // This runs after the loop, so the bean is not checked as one of the buildings. It takes
        // the task's dot coordinates and goes first in the list.
        if (((Integer) savedTask.getNeedWork().get(0)) == 1) {
            bean.setDotEncryptLat(savedTask.getDotEncryptLat());
            bean.setDotEncryptLng(savedTask.getDotEncryptLng());
            dataLists.add(0, bean);
        }

        savedTask.setDataList(dataLists);
        savedTask.setIsHasDeletedImg(isHasImgDeleted);
        savedTask.setIsHasDeletedVideo(isHasVideoDeleted);
        if (savedTask.getDataList().size() == 0) {
            buildingIndex += 1;
            savedTask.setDataException(true);
        }


        // buildingIndex is set to 1 in submitWork and every failed check adds one, so a value of 1
        // here means no check failed and the exception flag is cleared. For example, one building
        // without photos leaves it at 2, and the flag stays true.
        if (buildingIndex == 1) {
            savedTask.setDataException(false);
        }
    }


    /**
     * 删除该任务中的 有楼栋的之前已经cache的数据记录、照片和视频：仅在无楼栋名字的时候调用
     */
    private void keepHasBuildingFiles() {
        // Removes the database rows and the photo and video records of currentBean and
        // hasBuildingList. It runs inside the save transaction after the no-name tab was saved.
        // The video records of currentBean are not touched.
        deleteDataListFromDb(currentBean);
        for (int i = 0; i < currentBean.getPhotos().size(); i++) {
            deletePhotoByPath(currentBean.getPhotos().get(i).getPhotoPath());
        }
        for (int i = 0; i < hasBuildingList.size(); i++) {
            DataListBean dataListBean = hasBuildingList.get(i);
            deleteDataListFromDb(dataListBean);
            List<PhotosBean> photosBeans = dataListBean.getPhotos();
            for (int j = 0; j < photosBeans.size(); j++) {
                deletePhotoByPath(photosBeans.get(j).getPhotoPath());
            }
            List<VideosBean> videosBeans = dataListBean.getVideos();
            for (int j = 0; j < videosBeans.size(); j++) {
                deleteVideoByPath(videosBeans.get(j).getVideoPath());
            }
        }
    }

    /**
     * 删除改任务中的 有楼栋名字的之前已经cache的照片和数据：仅在无名字的时候调用
     */
    private void deleteHasBuildingFiles() {
        // Deletes the files themselves, including each video's page file. This runs only after the
        // transaction ended.
        for (int i = 0; i < currentBean.getPhotos().size(); i++) {
            Utils.fileDelete(currentBean.getPhotos().get(i).getPhotoPath());

        }

        for (int i = 0; i < hasBuildingList.size(); i++) {
            DataListBean dataListBean = hasBuildingList.get(i);
            List<PhotosBean> photosBeans = dataListBean.getPhotos();
            for (int j = 0; j < photosBeans.size(); j++) {
                Utils.fileDelete(photosBeans.get(j).getPhotoPath());
            }
            List<VideosBean> videosBeans = dataListBean.getVideos();
            for (int j = 0; j < videosBeans.size(); j++) {
                Utils.fileDelete(videosBeans.get(j).getVideoPath());
                Utils.fileDelete(videosBeans.get(j).getVideoPage());
            }
        }

        // Only hasBuildingList is emptied. currentBean keeps its photo entries.
        hasBuildingList.clear();
    }

    /**
     * 删除改任务中的 无楼栋名字的之前已经cache的数据记录、照片和视频：仅在有楼栋的时候调用
     */
    private void keepNoNameFiles() {
        // Removes the database rows and the photo and video records of addedBean and
        // noBuildingNameList. It runs inside the save transaction after the has-building tab was
        // saved.
        deleteDataListFromDb(addedBean);
        for (int i = 0; i < addedBean.getPhotos().size(); i++) {
            deletePhotoByPath(addedBean.getPhotos().get(i).getPhotoPath());
        }
        for (int i = 0; i < noBuildingNameList.size(); i++) {
            DataListBean dataListBean = noBuildingNameList.get(i);
            deleteDataListFromDb(dataListBean);
            List<PhotosBean> photosBeans = dataListBean.getPhotos();
            for (int j = 0; j < photosBeans.size(); j++) {
                deletePhotoByPath(photosBeans.get(j).getPhotoPath());
            }
            List<VideosBean> videosBeans = dataListBean.getVideos();
            for (int j = 0; j < videosBeans.size(); j++) {
                deleteVideoByPath(videosBeans.get(j).getVideoPath());
            }
        }
    }

    /**
     * 删除改任务中的 无楼栋名字的之前已经cache的照片和数据：仅在有名字的时候调用
     */
    private void deleteNoNameFiles() {
        for (int i = 0; i < addedBean.getPhotos().size(); i++) {
            Utils.fileDelete(addedBean.getPhotos().get(i).getPhotoPath());
        }
        for (int i = 0; i < noBuildingNameList.size(); i++) {
            DataListBean dataListBean = noBuildingNameList.get(i);
            List<PhotosBean> photosBeans = dataListBean.getPhotos();
            for (int j = 0; j < photosBeans.size(); j++) {
                Utils.fileDelete(photosBeans.get(j).getPhotoPath());
            }
            List<VideosBean> videosBeans = dataListBean.getVideos();
            for (int j = 0; j < videosBeans.size(); j++) {
                Utils.fileDelete(videosBeans.get(j).getVideoPath());
                Utils.fileDelete(videosBeans.get(j).getVideoPage());
            }
        }
        // Only noBuildingNameList is emptied. addedBean keeps its photo entries.
        noBuildingNameList.clear();
    }

    /**
     * 保存或者更新新增楼栋任务
     *
     * @param isFinal
     * @param dataLists
     */
    private void saveNewBuildingWork(boolean isFinal, List<DataListBean> dataLists) {

        // Same tab rule as the normal path: canWork 0 with cause 0, or canWork 2 with cause 1.
        if (tvHasBuilding.isSelected()) {
            savedTask.setCanWork(0);
            currentBean.setCannotWorkCause(0);
            prepareNewBuildingDataList(dataLists, currentBean);
        } else if (tvNoBuildingName.isSelected()) {
            savedTask.setCanWork(2);
            addedBean.setCannotWorkCause(1);
            prepareNewBuildingDataList(dataLists, addedBean);
        }

        // As in the normal path, only a final save with incomplete data goes through the dialog.
        if (hasIncompleteData && isFinal) {
            showSaveConfirmDialog(true, isFinal, dataLists);
        } else {
            saveNewBuildingToDatabase(isFinal, dataLists);
        }
    }

    private void saveNewBuildingToDatabase(boolean isFinal, List<DataListBean> dataLists) {

        boolean isSaveSuccess = false;
        Database database = DaoManager.getInstance().getDaoMaster().getDatabase();
        try {
            database.beginTransaction();
            isSaveSuccess = mPresenter.saveData(savedTask, workTask);
            if (isSaveSuccess) {
                if (isFinal) {
                    showMsg("保存成功");
                    if (tvHasBuilding.isSelected()) {
                        keepNoNameFiles();
                    } else if (tvNoBuildingName.isSelected()) {
                        keepHasBuildingFiles();
                    }

                }
            } else {
                showMsg("保存失败");
                dataLists.clear();
                dataLists = null;
            }
            // As in the normal save, the transaction is marked successful on both results of
            // saveData. Only an exception leaves it unmarked.
            database.setTransactionSuccessful();
        } catch (Exception e) {
            isSaveSuccess = false;
            LogUtils.e(e);
            e.printStackTrace();
            if (isFinal)
                showMsg("新增楼栋任务保存失败，请重试！");
        } finally {
            if (database != null && database.inTransaction()) {
                database.endTransaction();
                if (isFinal)
                    LogUtils.e("新增楼栋任务保存 //事务已经关闭");
            }

        }

        // Files are deleted only after the transaction has ended and the final save succeeded. A
        // failed save leaves them on disk.
        if (isSaveSuccess && isFinal) {
            if (tvHasBuilding.isSelected()) {
                deleteNoNameFiles();
            } else if (tvNoBuildingName.isSelected()) {
                deleteHasBuildingFiles();
            }
            dataLists.clear();
            // A sticky event, so a subscriber that registers after this screen closes still
            // receives it.
            EventBus.getDefault().postSticky(new InitAddNewBuildingEvent());
            finish();
        }
    }

    /**
     * 组装新增楼栋数据
     *
     * @param dataLists
     */
    private void prepareNewBuildingDataList(List<DataListBean> dataLists, DataListBean bean) {

        // Reset on every preparation. The caller reads it right after to choose between dialog and
        // direct save.
        hasIncompleteData = false;
        boolean isHasImgDeleted = false;//图片检查
        for (int i = 0; i < bean.getPhotos().size(); i++) {
            String path = bean.getPhotos().get(i).getPhotoPath();
            if (!Utils.fileIsExists(path)) {
                buildingPhotos.add(bean.getPhotos().get(i));
                isHasImgDeleted = true;
            }
        }

        // On the new-building path, the bean's own photos are always checked, with no needWork
        // condition.
        if (bean.getPhotos().size() == 0 || bean.getPhotos().size() == buildingPhotos.size()) {
            buildingIndex += 1;
            savedTask.setDataException(true);
        }
        if (dataLists.size() == 0) {
            buildingIndex += 1;
            savedTask.setDataException(true);
        }
        boolean isHasVideoDeleted = false;//视频检查
        for (int j = 0; j < dataLists.size(); j++) {
            DataListBean dataListBean = dataLists.get(j);

            List<PhotosBean> photosBeans = dataListBean.getPhotos();
            if (photosBeans.size() == 0) {
                buildingIndex += 1;
                savedTask.setDataException(true);
            }
            // This local count of missing photo files shadows the cellgateCount field, so the
            // new-building marker is left untouched.
            int cellgateCount = 0;
            cellgatePhotos.clear();
            for (int i = 0; i < photosBeans.size(); i++) {
                String path = photosBeans.get(i).getPhotoPath();
                if (!Utils.fileIsExists(path)) {
                    cellgateCount += 1;
                    isHasImgDeleted = true;
                } else { //正常的照片数据已经存在
                    cellgatePhotos.add(photosBeans.get(i));
                }
            }

            if (cellgateCount == 0) {
                //补充完之后应该选择为已完成
                String isCompletedTab = dataListBean.getIsCompeletedTab();
                if (TextUtils.isEmpty(isCompletedTab) || (!TextUtils.isEmpty(isCompletedTab) && !isCompletedTab.contains("1"))) {
                    buildingIndex += 1;
                    savedTask.setDataException(true);
                }

                boolean isCompleted = checkBuildingAttr(dataListBean);
                if (!isCompleted) {
                    hasIncompleteData = true;
                }
            } else {

                int result = checkPhotosBuildingAttr(cellgatePhotos);

                // Results 2, 4 and 5 count as anomalies. Results 3 and 4 mark incomplete data.
                // Result 4 does both.
                if (result == 2 || result == 4 || result == 5) {
                    buildingIndex += 1;
                    savedTask.setDataException(true);
                }

                if (result == 3 || result == 4) {
                    hasIncompleteData = true;

                }
            }


            //校验楼栋的特殊属性
            if (!checkBuildingAttr1(dataListBean, aoiType)) {
                hasIncompleteData = true;

            }

            List<VideosBean> videosBeans = dataListBean.getVideos();
            for (int i = 0; i < videosBeans.size(); i++) {
                String path = videosBeans.get(i).getVideoPath();

                if (!Utils.fileIsExists(path)) {
                    isHasVideoDeleted = true;
                } else {
                    File file = new File(videosBeans.get(i).getVideoPath());
                    // A video under 1024 bytes is flagged like a missing file.
                    if (file.length() < 1024) {
                        isHasVideoDeleted = true;
                    }
                }

            }


        }


        // Unlike the normal path, the bean is always put first here with the task's dot
        // coordinates, whatever needWork holds.
        bean.setDotEncryptLat(savedTask.getDotEncryptLat());
        bean.setDotEncryptLng(savedTask.getDotEncryptLng());
        dataLists.add(0, bean);
        savedTask.setDataList(dataLists);
        savedTask.setIsHasDeletedImg(isHasImgDeleted);
        savedTask.setIsHasDeletedVideo(isHasVideoDeleted);
        if (savedTask.getDataList().size() == 0) {
            buildingIndex += 1;
            savedTask.setDataException(true);
        }


        // Same rule as the normal path: a value of 1 means no check failed since submitWork set
        // it, so the exception flag is cleared.
        if (buildingIndex == 1) {
            savedTask.setDataException(false);
        }
    }


}
