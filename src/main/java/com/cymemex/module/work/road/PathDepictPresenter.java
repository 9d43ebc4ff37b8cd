/*
 * Records a road track for one work task. While recording, location updates are throttled into
 * either camera capture requests or plain location points. Captured bitmaps are written to disk on
 * a background thread and then added to the open road segment on the handler thread. setWorkTask
 * must run first: it loads or creates the stored SavedTask with its road and feature-point lists,
 * opens a fresh segment, reads the sampling rates and requests building polygons for the coverage
 * checks. The record state drives the capture loop, and each pause or completion saves the whole
 * task through the inherited saveData.
 */
package com.cymemex.module.work.road;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.apkfuns.logutils.LogUtils;
import com.zenlenix.http.error.ErrorBean;
import com.zenlenix.rxjava.ProgressDialogObserver;
import com.zenlenix.utils.CommonUtil;
import com.cymemex.MainApplication;
import com.cymemex.database.DaoManager;
import com.cymemex.database.DaoUtils;
import com.cymemex.database.DataListBeanDao;
import com.cymemex.database.SavedTaskDao;
import com.cymemex.event.GifGuideEvent;
import com.cymemex.event.SavedEvent;
import com.cymemex.model.BaseInfo;
import com.cymemex.model.BuildingPolygon;
import com.cymemex.model.DataListBean;
import com.cymemex.model.PhotosBean;
import com.cymemex.model.RoadExtendInfo;
import com.cymemex.model.SavedTask;
import com.cymemex.model.WorkTask;
import com.cymemex.module.work.savedata.SaveDataPresenter;
import com.cymemex.retrofit.ApiService;
import com.cymemex.util.BitmapUtil;
import com.cymemex.util.PolygonUtils;
import com.cymemex.util.Utils;
import com.google.gson.Gson;
import com.garrotra.nonview.router.Router;
import com.garrotra.nonview.router.extras.RouteBundleExtras;
import com.garrotra.nonview.router.route.IRoute;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class PathDepictPresenter extends SaveDataPresenter<PathDepictContract.View> implements PathDepictContract.Presenter {

    /**
     * Message ids handled by uiHandler: 1 asks the view to capture a picture, and 3 carries the
     * path of a photo that the background thread has finished saving.
     */
    private static final int MSG_ID_TIME_LOOP_TAKE_PHOTO = 1;
    private static final int MSG_ID_CAPTURE_ROAD_PHOTO_SAVE = 3;

    @Inject
    ApiService apiService;
    /**
     * Changed only by beginRecording, pauseRecordingNow, resumeRecording and completeRecording;
     * the capture loop, location handling and photo callbacks all check for RECORDING.
     */
    private RecordState recordState = RecordState.INITIAL;
    private WorkTask workTask;
    /**
     * Points of the open road segment. addRoadSegment swaps in a new list and hands that same list
     * to the new segment's DataListBean, so later adds land in that segment.
     */
    private List<PhotosBean> currentPhotos = new ArrayList<>();
    /**
     * Stays null until the polygon request succeeds; the coverage methods treat null like an empty
     * list.
     */
    private List<BuildingPolygon> buildingPolygons;
    /**
     * Road segments use task type item 1 and feature points use 2; both lists are merged into the
     * SavedTask when saving.
     */
    private List<DataListBean> roadDataList = new ArrayList<>();
    private List<DataListBean> featurePointDataList = new ArrayList<>();
    private SavedTask savedTask;
    /**
     * currentDataListId is the database id of the open road segment and becomes the relation id of
     * its photos; savedTaskId is the SavedTask row id and becomes the relation id of every segment
     * and feature point.
     */
    private long currentDataListId, savedTaskId;


    /**
     * True when the work task's priority is above 0; it selects the stricter checks in
     * validateData and isDataValid.
     */
    private boolean hasPriority = false;


    private PhotoSaveHandler photoSaveHandler;

    /**
     * Bound to the looper of the thread that builds the presenter, so the view calls and list
     * changes it makes stay on that thread. A saved-photo message is dropped unless recording is
     * still active, so a photo that finishes after a pause is not recorded.
     */
    private Handler uiHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_ID_TIME_LOOP_TAKE_PHOTO:
                    LogUtils.e(" Road mUiHandler MSG_ID_TIME_LOOP_TAKE_PHOTO ");
                    loopPhotoRecord();
                    return true;
                case MSG_ID_CAPTURE_ROAD_PHOTO_SAVE:
                    if (msg.obj instanceof String && recordState == RecordState.RECORDING) {
                        String photoPath = (String) msg.obj;
                        addPhotoRecord(photoPath);
                        mView.updateUiWidgets(recordState);
                    }
                    return true;
            }
            return false;
        }
    });


    private BaseInfo baseInfo;

    /**
     * Set at the end of setWorkTask. It gates recording and the feature-point callbacks and makes
     * a second setWorkTask throw.
     */
    private boolean taskInitialized;


    @Inject
    PathDepictPresenter() {

        // Disk writes for road photos run on this thread; its looper is stopped in detachView.
        HandlerThread photoSaveThread = new HandlerThread("PathDepictPhotoSaveThread");
        photoSaveThread.start();

        photoSaveHandler = new PhotoSaveHandler(photoSaveThread.getLooper(), uiHandler);
    }


    /**
     * Uses the global location at the moment the save finished, not when the picture was
     * requested. The name is the text after the last slash, so "/a/b/123.jpg" gives "123.jpg". The
     * bean joins the open segment's list and is also written to the database.
     */
    private void addPhotoRecord(String photoPath) {
        PhotosBean photoBean = new PhotosBean();
        photoBean.setRelationId(currentDataListId);
        photoBean.setPhotoEncryptLat(Utils.encryptLatOrLng(MainApplication.mLocationLat));
        photoBean.setPhotoEncryptLng(Utils.encryptLatOrLng(MainApplication.mLocationLng));
        photoBean.setCollectTimestamp(System.currentTimeMillis());

        if (MainApplication.mAMapLocation != null) {
            photoBean.setAccuracy((float) MainApplication.mAMapLocation.getAccuracy());
            photoBean.setLocationType(MainApplication.mAMapLocation.getLocationType());
            photoBean.setLocationMode(MainApplication.mAMapLocation.getProvider());
        } else {
            // Bearing -1 is set only when no location object exists, and accuracy, type and
            // provider then stay unset.
            photoBean.setBearing(-1f);
        }
        photoBean.setPhotoLat(MainApplication.mLocationLat);
        photoBean.setPhotoLng(MainApplication.mLocationLng);

        photoBean.setPhotoName(photoPath.substring(photoPath.lastIndexOf("/") + 1));
        photoBean.setPhotoPath(photoPath);
        currentPhotos.add(photoBean);
        DaoUtils.savePictureData(photoBean);
        LogUtils.v(photoBean);
    }


    /**
     * Only requests a capture; the picture comes back through onRoadPictureTaken.
     */
    private void loopPhotoRecord() {
        LogUtils.e(" doLoopPhotoRecord() mRecordState =  " + recordState);
        if (recordState == RecordState.RECORDING) {
            mView.capturePicture();
            LogUtils.e("    mView.capturePicture();  ");
        }
    }

    private LatLng photoLatLng;
    private LatLng lastLatLng;
    private long lastPhotoAddTime;
    private long lastPointAddTime;

    /**
     * A photo takes priority over a plain point. With a picture rate of 5 there is a 5000 ms gap:
     * if 6000 ms have passed since the last photo and the camera is running, a capture is queued
     * and the method returns without adding a point. Otherwise the point interval is checked
     * separately, and the point is skipped if the coordinates equal the last recorded ones. Times
     * come from uptimeMillis.
     */
    @Override
    public void onLocationChange(LatLng latlng) {
        if (recordState != RecordState.RECORDING)
            return;
        boolean addLocationPhotoPoint = false;//添加拍照点
        // baseInfo is read in setWorkTask, and recording cannot start before that, so it is loaded
        // by this point.
        int picTimeInterval = baseInfo.getInnerroadPicRate() * 1000;
        LogUtils.e(" Road mLastPhotoAddTime = " + lastPhotoAddTime);
        LogUtils.e(" Road mCurrentTime = " + SystemClock.uptimeMillis());
        LogUtils.e(" Road picTimeInterval = " + picTimeInterval);
        if (SystemClock.uptimeMillis() - lastPhotoAddTime > picTimeInterval && mView.isCameraStarted()) {
            lastPhotoAddTime = SystemClock.uptimeMillis();
            addLocationPhotoPoint = true;
        }
        LogUtils.e(" Road addLocationPhotoPoint = " + addLocationPhotoPoint);
        if (addLocationPhotoPoint) {
            photoLatLng = new LatLng(latlng.latitude, latlng.longitude);
            // Also updating lastLatLng here means the next plain point is compared with where the
            // last photo was requested.
            lastLatLng = photoLatLng;

            // Removing first keeps at most one capture request queued.
            uiHandler.removeMessages(MSG_ID_TIME_LOOP_TAKE_PHOTO);
            uiHandler.sendEmptyMessage(MSG_ID_TIME_LOOP_TAKE_PHOTO);
            return;
        }
        boolean addLocationPoint = false;//添加位置点（非拍照点）
        int pointTimeInterval = baseInfo.getInnerroadPointsRate() * 1000;

        LogUtils.e(" Road mLastPointAddTime = " + lastPointAddTime);
        LogUtils.e(" Road mCurrentTime = " + SystemClock.uptimeMillis());
        LogUtils.e(" Road pointTimeInterval = " + pointTimeInterval);
        if (SystemClock.uptimeMillis() - lastPointAddTime > pointTimeInterval) {
            lastPointAddTime = SystemClock.uptimeMillis();
            addLocationPoint = true;
        }

        // Exact double equality, so any tiny coordinate change counts as a new position.
        if (lastLatLng != null && latlng != null) {
            if (lastLatLng.longitude == latlng.longitude && lastLatLng.latitude == latlng.latitude) {
                addLocationPoint = false;
                LogUtils.e(" Road addLocationPoint = " + "same");
            }
        }
        LogUtils.e(" Road addLocationPoint = " + addLocationPoint);
        if (addLocationPoint) {
            // The stored point uses the global location fields, not the latlng argument.
            lastLatLng = new LatLng(latlng.latitude, latlng.longitude);
            addLatLngPoint();
        }
    }


    /**
     * Returns without recording when either global coordinate is exactly 0. Unlike addPhotoRecord
     * it sets no path or name, and it does not check the record state.
     */
    private void addLatLngPoint() {
        if (MainApplication.mLocationLat == 0 || MainApplication.mLocationLng == 0) {
            return;
        }
        PhotosBean photoBean = new PhotosBean();

        photoBean.setRelationId(currentDataListId);
        photoBean.setPhotoEncryptLat(Utils.encryptLatOrLng(MainApplication.mLocationLat));
        photoBean.setPhotoEncryptLng(Utils.encryptLatOrLng(MainApplication.mLocationLng));
        photoBean.setCollectTimestamp(System.currentTimeMillis());

        if (MainApplication.mAMapLocation != null) {
            photoBean.setAccuracy((float) MainApplication.mAMapLocation.getAccuracy());
            photoBean.setLocationType(MainApplication.mAMapLocation.getLocationType());
            photoBean.setLocationMode(MainApplication.mAMapLocation.getProvider());
        } else {
            photoBean.setBearing(-1f);
        }
        photoBean.setPhotoLat(MainApplication.mLocationLat);
        photoBean.setPhotoLng(MainApplication.mLocationLng);


        currentPhotos.add(photoBean);
        DaoUtils.savePictureData(photoBean);
        LogUtils.v("Add a pure latlng point to road photobean list");
        mView.updateUiWidgets(getRecordState());
    }

    /**
     * INITIAL has no case and does nothing. Asking for RECORDING while PAUSED opens a new road
     * segment before resuming.
     */
    @Override
    public void setRecordState(RecordState recordState) {
        switch (recordState) {
            case RECORDING:
                startRecording(false);
                break;
            case PAUSED:
                pauseRecording();
                break;
            case COMPLETE:
                stopRecording();
                break;
        }
    }

    /**
     * Used after the feature-point camera returns: it resumes into the same segment and does
     * nothing unless the state is PAUSED.
     */
    public void continueOldRecording() {
        if (recordState == RecordState.PAUSED) {
            startRecording(true);
        }
    }

    /**
     * @param newlyCreateRoad 为true时继续当前轨迹段，为false时由暂停恢复并新增一段轨迹
     */
    private void startRecording(boolean newlyCreateRoad) {
        // INITIAL starts recording; PAUSED resumes, opening a new segment only when the argument
        // is false. RECORDING and COMPLETE fall through with no change.
        if (!isTaskInitialized()) return;
        if (recordState == RecordState.INITIAL) {
            beginRecording();
        } else if (recordState == RecordState.PAUSED) {
            if (!newlyCreateRoad) {
                startNewRoadSegment();
            }
            resumeRecording();
        }
    }

    private void startNewRoadSegment() {
        addRoadSegment(workTask);
    }

    private boolean isTaskInitialized() {
        if (!taskInitialized) {
            mView.showMsg("任务还没初始化");
            return false;
        }
        return true;
    }

    /**
     * Completion is only allowed from RECORDING; from PAUSED or INITIAL the request is just
     * logged.
     */
    private void stopRecording() {
        if (recordState == RecordState.RECORDING) {
            completeRecording();
        } else {
            logRecordAction("stop");
        }
    }

    private void pauseRecording() {
        if (recordState == RecordState.RECORDING) {
            pauseRecordingNow();
        } else {
            logRecordAction("pause");
        }
    }

    /**
     * The state is set first because both the queued capture message and onLocationChange ignore
     * anything but RECORDING. The capture runs later on the handler, while the location check may
     * add a point right away.
     */
    private void beginRecording() {
        recordState = RecordState.RECORDING;
        uiHandler.sendEmptyMessage(MSG_ID_TIME_LOOP_TAKE_PHOTO);
        onLocationChange(currentLatLng());
        mView.updateUiWidgets(recordState);
    }

    /**
     * The pending capture is removed and a closing point is added before the state changes; the
     * task is then saved with that point included.
     */
    private void pauseRecordingNow() {
        uiHandler.removeMessages(MSG_ID_TIME_LOOP_TAKE_PHOTO);
        addLatLngPoint();
        recordState = RecordState.PAUSED;
        mView.updateUiWidgets(recordState);
        trySaveTask();
    }

    /**
     * The photo and point timers are not reset, so the first capture happens through this queued
     * message and not through the interval check.
     */
    private void resumeRecording() {
        uiHandler.sendEmptyMessage(MSG_ID_TIME_LOOP_TAKE_PHOTO);
        recordState = RecordState.RECORDING;
        mView.updateUiWidgets(recordState);
    }

    /**
     * Same order as pausing, then the view is closed after the save starts.
     */
    private void completeRecording() {
        uiHandler.removeMessages(MSG_ID_TIME_LOOP_TAKE_PHOTO);
        addLatLngPoint();
        recordState = RecordState.COMPLETE;
        mView.updateUiWidgets(recordState);
        trySaveTask();
        mView.finish();
    }

    @Override
    public void trySaveTask() {
        ArrayList<DataListBean> photosBeans = new ArrayList<>();
        photosBeans.addAll(roadDataList);
        photosBeans.addAll(featurePointDataList);
        savedTask.setDataList(photosBeans);
        savedTask.setDataException(!isDataValid());
        savedTask.setIsHasDeletedImg(!hasNoDeletedPhotos());
        savedTask.setRoadBuildingCoverage(calcRoadCoverage());
        if (!Hawk.contains("HAWK_KEY_GUIDE_SWITCH_ROAD_FRIST_SHOW")) {
            Hawk.put("HAWK_KEY_GUIDE_SWITCH_ROAD_FRIST_SHOW", true);
            if (!Hawk.contains("HAWK_KEY_GUIDE_SWITCH_ROAD_SWITCH_FRIST_SHOW")) {
                EventBus.getDefault().post(new GifGuideEvent(2));
            }
        }

        saveData(savedTask, workTask, false);
    }

    /**
     * 当前状态不与传入的tryAction匹配时记录日志
     *
     * @param action stop 或 pause
     */
    private void logRecordAction(String action) {
        LogUtils.e("Try action = ", action);
        LogUtils.e("recording while record state is = " + recordState);
    }

    @Override
    public void onRoadPictureTaken(Bitmap jpeg) {
        LogUtils.e("onRoadPictureTaken");
        if (jpeg == null) {
            LogUtils.e("onRoadPictureTaken jpeg == null");
            return;
        }
        String photoPath = buildPhotoPath();
        if (recordState == RecordState.RECORDING) {
            photoSaveHandler.post(() -> photoSaveHandler.saveRoadPhoto(jpeg, photoPath));
        }
    }

    private String buildPhotoPath() {
        return savedTask.getPath() + File.separator + String.valueOf(System.currentTimeMillis()) + ".jpg";
    }

    @Override
    public void onPause() {
        if (recordState == RecordState.RECORDING) {
            pauseRecording();
        }
    }

    @Override
    public void detachView() {
        // After the looper quits, photo saves posted to photoSaveHandler no longer run.
        super.detachView();
        photoSaveHandler.quitLooper();
    }


    @Override
    public void setWorkTask(WorkTask workTask) {
        if (taskInitialized) {
            throw new IllegalStateException("Work task already set");
        }
        this.workTask = workTask;
        if (this.workTask != null && this.workTask.getPriority() > 0) {
            hasPriority = true;
        } else {
            hasPriority = false;
        }
        savedTask = DaoManager.getInstance()
                .getDaoSession()
                .getSavedTaskDao()
                .queryBuilder().where(SavedTaskDao.Properties.TaskId.eq(workTask.getId()))
                .build().unique();
        if (savedTask != null) {
            savedTaskId = savedTask.getId();
            List<DataListBean> roadDataList = DaoManager.getInstance()
                    .getDaoSession().getDataListBeanDao()
                    .queryBuilder()
                    .where(DataListBeanDao.Properties.RelationId.eq(savedTask.getId()),
                            DataListBeanDao.Properties.TaskTypeItem.eq(1))
                    .build()
                    .list();
            if (roadDataList != null) {
                for (DataListBean roadData : roadDataList) {
                    // Reset and then read so each loaded entity carries its photo list, and
                    // feature points also their video list, before it joins the in-memory list.
                    roadData.resetPhotos();
                    roadData.getPhotos();
                }
                this.roadDataList.addAll(roadDataList);
            }
            List<DataListBean> featurePointDataList = DaoManager.getInstance()
                    .getDaoSession().getDataListBeanDao()
                    .queryBuilder()
                    .where(DataListBeanDao.Properties.RelationId.eq(savedTask.getId()),
                            DataListBeanDao.Properties.TaskTypeItem.eq(2))
                    .build()
                    .list();
            if (featurePointDataList != null) {
                for (DataListBean data : featurePointDataList) {
                    data.resetPhotos();
                    data.getPhotos();
                    data.resetVideos();
                    data.getVideos();
                }
                this.featurePointDataList.addAll(featurePointDataList);
            }
        } else {
            savedTask = buildSavedTask(workTask);
            savedTaskId = DaoUtils.saveTaskData(savedTask);
            savedTask.setId(savedTaskId);
            EventBus.getDefault().post(new SavedEvent(savedTask.getTaskId(), "", null));
        }
        // Runs for both new and reused tasks, so each entry into this screen starts a new road
        // segment.
        addRoadSegment(workTask);

        baseInfo = (BaseInfo) Hawk.get("HAWK_KEY_BASIC_DATA");

        // Set before the polygon request finishes, so recording can start while buildingPolygons
        // is still null.
        taskInitialized = true;
        setObservable(apiService.aoiBuildingPolygon(this.workTask.getGuid()))
                .subscribe(new ProgressDialogObserver(mView.context()) {
                    @Override
                    public void _noNext(Object buildingPolygons) {
                        saveBuildingPolygons((List<BuildingPolygon>) buildingPolygons);
                    }

                    public void saveBuildingPolygons(List<BuildingPolygon> buildingPolygons) {
                        PathDepictPresenter.this.buildingPolygons = buildingPolygons;
                    }

                    @Override
                    public void _onError(ErrorBean error) {
                        // Errors with code 498 are not shown to the user.
                        if (error.getCode() != 498) {
                            mView.showMsg(error.getMsg());
                        }
                    }

                }.bindPresenter(this));

        mView.updateUiWidgets(getRecordState());
    }

    /**
     * The segment holds the task's own coordinates in encrypted and plain form, not the device
     * location. The id returned by the insert becomes currentDataListId, so later points attach to
     * this segment.
     */
    private void addRoadSegment(WorkTask workTask) {
        DataListBean roadData = new DataListBean();
        currentPhotos = new ArrayList<>();
        roadData.setDotEncryptLat(Utils.encryptLatOrLng(workTask.getLat()));
        roadData.setDotEncryptLng(Utils.encryptLatOrLng(workTask.getLng()));
        roadData.setTaskTypeItem(1);
        roadData.setRelationId(savedTaskId);
        roadData.setTaskId(workTask.getId());
        roadData.setPhotos(currentPhotos);
        roadData.setVideos(new ArrayList<>());
        //任务点的明文经纬度
        roadData.setDotLat(workTask.getLat());
        roadData.setDotLng(workTask.getLng());
        roadDataList.add(roadData);
        currentDataListId = DaoUtils.saveDataListData(roadData);
        LogUtils.e("新增一段轨迹采集");
    }


    @Override
    public String validateData() {
        if (hasPriority) {
            List<DataListBean> featurePointDataList = getFeaturePointSubTaskItems();
            if (featurePointDataList.isEmpty()) {
                return "您的采集中没有特征点拍照，将不能获得奖励";
            }
            if (!hasEntranceGate()) {
                return "您的采集中特征点没有出入口/大门标签，将不能提交";
            }
            if (!hasNoDeletedPhotos()) {
                return "您的采集中特征点存在已经被删除的照片，将影响收益。";
            }
            int unlabeled = countUnlabeledPoints(featurePointDataList);
            if (unlabeled != 0) {
                return "共拍摄" + featurePointDataList.size()
                        + "个特征点，其中有" + unlabeled + "个未标注，请在提交前完成标注";
            }
            if (!isCoverageEnough()) {
                return "您的采集的里程楼栋覆盖率未达到 80%，可能无奖励";
            }
            return null;
        } else {
            List<DataListBean> featurePointDataList = getFeaturePointSubTaskItems();
            if (featurePointDataList.isEmpty()) {
                return "您的采集中没有特征点拍照，将不能获得奖励";
            }
            if (!hasEntranceGate()) {
                return "您的采集中特征点没有出入口/大门标签，将不能提交";
            }
            if (!hasNoDeletedPhotos()) {
                return "您的采集中特征点存在已经被删除的照片，将影响收益。";
            }
            int unlabeled = countUnlabeledPoints(featurePointDataList);
            if (unlabeled != 0) {
                return "共拍摄" + featurePointDataList.size()
                        + "个特征点，其中有" + unlabeled + "个未标注，请在提交前完成标注";
            }
        }
        return "";
    }

    /**
     * A point counts as unlabeled when its extend attribute string is null or empty.
     */
    private int countUnlabeledPoints(List<DataListBean> featurePointDataList) {
        int count = 0;
        for (DataListBean dataListBean : featurePointDataList) {
            if (TextUtils.isEmpty(dataListBean.getExtendAttrInfo())) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns false only when every segment has fewer than 2 points, and also for an empty list
     * because 0 equals 0. Segments with 0, 1 and 5 points give 2 against 3, so the result is true.
     */
    private boolean isEachRoadHasPoints() {
        List<DataListBean> zeroPointsRoadList = new ArrayList<>();
        for (DataListBean dataListBean : roadDataList) {
            if (dataListBean.getPhotos().size() < 2) {
                zeroPointsRoadList.add(dataListBean);
            }
        }
        if (roadDataList.size() == zeroPointsRoadList.size()) {
            LogUtils.e("每个条道路数据都有三个以上的经纬度点");
            return false;
        }
        return true;
    }

    /**
     * Sets the SavedTask data-exception flag through trySaveTask; only priority tasks need point
     * counts and coverage.
     */
    private boolean isDataValid() {
        if (hasPriority) {
            return isEachRoadHasPoints() && isCoverageEnough() && hasEntranceGate();
        }
        return hasEntranceGate();
    }


    @Override
    public void initSaveTask() {
        ArrayList<DataListBean> photosBeans = new ArrayList<>();
        photosBeans.addAll(roadDataList);
        photosBeans.addAll(featurePointDataList);
        savedTask.setDataList(photosBeans);

        savePackageData(savedTask, workTask);
    }

    @Override
    public IRoute getFeaturePointCameraIntent() {
        Bundle bundle = new Bundle();
        RouteBundleExtras bundleExtras = new RouteBundleExtras();
        bundleExtras.setRequestCode(PathDepictActivity.REQUEST_CODE_FEATURE_POINT_CAMERA);

        bundle.putInt("INTENT_KEY_CAMERA_IMG_MAX", 1000);
        bundle.putString("INTENT_KEY_AOI_TASK_ID", workTask.getGuid());
        bundle.putString("INTENT_KEY_TASK_ID", workTask.getId());
        bundle.putInt("INTENT_KEY_CAMERA_TYPE", 2);

        bundleExtras.addExtras(bundle);
        return Router.resume(Uri.parse("host://RoadCamera"), bundleExtras);
    }

    @Override
    public void onRoadFeaturePointPhotoTaken(List<PhotosBean> photoBeans) {
        if (!taskInitialized) {
            return;
        }
        if (photoBeans != null && !photoBeans.isEmpty()) {
            DataListBean data = new DataListBean();
            data.setDotEncryptLat(Utils.encryptLatOrLng(
                    workTask.getLat()));
            data.setDotEncryptLng(Utils.encryptLatOrLng(
                    workTask.getLng()));
            data.setTaskTypeItem(2);
            data.setPhotos(photoBeans);
            data.setRelationId(savedTaskId);
            data.setTaskId(workTask.getId());
            data.setVideos(new ArrayList<>());
            long pointId = DaoUtils.saveDataListData(data);
            data.setId(pointId);
            featurePointDataList.add(data);
            for (PhotosBean photoBean : photoBeans) {
                photoBean.setRelationId(pointId);
                DaoUtils.savePictureData(photoBean);
            }
            LogUtils.e("新增特征点拍照");
        }
        //继续循环拍照
        continueOldRecording();
    }

    @Override
    public void onRoadFeaturePointEdit() {
        if (!taskInitialized) {
            return;
        }
        continueOldRecording();
    }

    /**
     * No polygons count as enough; otherwise the covered share must be at least 0.6.
     */
    private boolean isCoverageEnough() {
        if (buildingPolygons == null || buildingPolygons.isEmpty()) {
            return true;
        }
        double roadCoverage = calcRoadCoverage();
        if (roadCoverage >= 0.6) {
            return true;
        }
        return false;
    }

    /**
     * Returns the share of building positions that PolygonUtils finds close to the road data
     * within the fixed threshold, for example 7 of 10 gives 0.7. With no polygons it returns 0, so
     * the saved coverage is 0 while isCoverageEnough still passes.
     */
    private float calcRoadCoverage() {
        if (buildingPolygons == null || buildingPolygons.isEmpty()) {
            return 0;
        }
        List<DataListBean> dataListBeans = getRoadSubTaskItems();
        int count = 0;
        int has = 0;
        for (BuildingPolygon buildingPolygon : buildingPolygons) {
            count++;
            LatLng building = new LatLng(buildingPolygon.getLatitude(), buildingPolygon.getLongitude());
            if (PolygonUtils.isPointCloseToLine(building, dataListBeans, 0.00044915764205976077d)) {
                has++;
            }
        }
        if (count == 0) {
            return 1;
        }
        return 1f * has / count;
    }

    /**
     * Only labeled points with at least one existing photo file are checked; a point with an empty
     * photo list is skipped because 0 >= 0. Returns true at the first point whose parsed
     * attributes have a checked entrance gate.
     */
    private boolean hasEntranceGate() {
        List<DataListBean> featurePointDataList = this.featurePointDataList;
        if (featurePointDataList.isEmpty()) return false;
        for (DataListBean bean : featurePointDataList) {
            if (!TextUtils.isEmpty(bean.getExtendAttrInfo())) {//已标注
                // 如果此条特征点的所有图片文件都不存在,此条特征点不计算在内
                List<PhotosBean> photos = bean.getPhotos();
                int noExitsFileCount = 0;
                for (PhotosBean photo : photos) {
                    if (!Utils.fileIsExists(photo.getPhotoPath()))
                        noExitsFileCount++;
                }
                if (noExitsFileCount >= photos.size()) {
                    continue;
                }
                // 如果标注含有出入口标注的,返回true
                String extendAttrInfo = bean.getExtendAttrInfo();
                if (!TextUtils.isEmpty(extendAttrInfo)) {
                    RoadExtendInfo roadExtendInfo = new Gson().fromJson(extendAttrInfo, RoadExtendInfo.class);
                    if (roadExtendInfo != null) {
                        RoadExtendInfo.EntranceGateBean entranceGate = roadExtendInfo.getEntranceGate();
                        if (entranceGate != null && entranceGate.isCheck()) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * 特征点拍照不存在已经被删除的照片
     */
    private boolean hasNoDeletedPhotos() {
        // Returns false as soon as any feature-point photo path has no file.
        List<DataListBean> featurePointDataList = this.getFeaturePointSubTaskItems();
        if (featurePointDataList.isEmpty()) return true;

        List<PhotosBean> photos;
        for (DataListBean bean : featurePointDataList) {
            photos = bean.getPhotos();
            for (PhotosBean photo : photos) {
                if (!Utils.fileIsExists(photo.getPhotoPath()))
                    return false;
            }
        }
        return true;
    }

    @Override
    public List<DataListBean> getRoadSubTaskItems() {
        return roadDataList;
    }

    @Override
    public List<DataListBean> getFeaturePointSubTaskItems() {
        return featurePointDataList;
    }

    @Override
    public void refreshFeaturePointData(List<DataListBean> featurePoints) {
        featurePointDataList.clear();
        featurePointDataList.addAll(featurePoints);
    }

    @Override
    public void deleteEmptyFeaturePointData(List<DataListBean> list) {
        for (DataListBean featurePointData : list) {
            featurePointDataList.remove(featurePointData);
            DaoManager.getInstance().getDaoSession().getDataListBeanDao().delete(featurePointData);
        }
    }

    /**
     * New tasks start flagged as data exceptions until a save recomputes the flag. Photos go under
     * the app's external DCIM directory, in a guid folder and then a task id folder, which is
     * created if missing and later used by buildPhotoPath.
     */
    private SavedTask buildSavedTask(WorkTask workTask) {
        SavedTask task = new SavedTask();
        task.setDataList(new ArrayList<DataListBean>());

        task.setTaskId(workTask.getId());
        task.setTaskType(workTask.getType());
        task.setAddress(workTask.getAddress());
        task.setDotEncryptLat(Utils.encryptLatOrLng(workTask.getLat()));
        task.setDotEncryptLng(Utils.encryptLatOrLng(workTask.getLng()));
        task.setGuid(workTask.getGuid());
        task.setName(workTask.getName());
        task.setPolygon(workTask.getPolygon());
        task.setIsNew(workTask.getIs_new());

        task.setNeedWork(workTask.getNeedWork());

        task.setDataException(true);
        //存储的图片路径
        StringBuilder fileBuilder = new StringBuilder();
        fileBuilder.append(mView.context().getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath()).append(File.separator).append(workTask.getGuid()).append(File.separator)
                .append(workTask.getId());
        if (!TextUtils.isEmpty(fileBuilder.toString())) {
            File file = new File(fileBuilder.toString());
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        task.setPath(fileBuilder.toString());
        return task;
    }

    private LatLng currentLatLng() {
        return new LatLng(MainApplication.mLocationLat, MainApplication.mLocationLng);
    }

    public RecordState getRecordState() {
        return recordState;
    }

    public WorkTask getWorkTask() {
        return workTask;
    }

    /**
     * Runs on the background looper and reports results only by sending message 3 to uiHandler.
     */
    private static class PhotoSaveHandler extends Handler {

        private final Handler uiHandler;


        PhotoSaveHandler(Looper looper, Handler uiHandler) {
            super(looper);
            this.uiHandler = uiHandler;
        }

        /**
         * quitSafely, on API 18 and later, still handles messages already due; quit drops every
         * pending message.
         */
        void quitLooper() {
            //使用安全回收
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                getLooper().quitSafely();
            } else {
                getLooper().quit();
            }
        }

        /**
         * Makes the parent directory and an empty .nomedia file there so the Android media scanner
         * skips the folder; failures are only logged. The bitmap is then compressed to the path
         * with 150 as the third argument. If the result is not recognised as an image, the file is
         * deleted and nothing is reported.
         */
        void saveRoadPhoto(Bitmap jpeg, String photoPath) {
            File photoFile = new File(photoPath);
            File parentFile = photoFile.getParentFile();
            if (!parentFile.exists()) {
                if (!parentFile.mkdirs()) {
                    LogUtils.e("create road photo parent dir failed");
                }
            }
            File nomedi = new File(parentFile, ".nomedia");
            if (!nomedi.exists()) {
                try {
                    if (!nomedi.createNewFile()) {
                        LogUtils.e("create .nomedia file in road photo parent dir failed");
                    }
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                    e.printStackTrace();
                }
            }
            BitmapUtil.compressBitmap(jpeg, photoPath, 150);
            LogUtils.d("Road depict image save to %s", photoPath);
            if (CommonUtil.isImage(photoPath)) {
                uiHandler.obtainMessage(MSG_ID_CAPTURE_ROAD_PHOTO_SAVE, photoPath).sendToTarget();
            } else {
                if (photoFile.exists()) {
                    photoFile.delete();
                }
            }
        }
    }

}
