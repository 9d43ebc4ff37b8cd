/*
 * Collects a work task's saved items, fetches building polygons from the server, and decides
 * whether the task's data is complete before saving it. setWorkTask must run first. It records the
 * task and reloads any earlier save from the local database into two shared lists. It also starts
 * the polygon request, whose result arrives asynchronously in buildingPolygons. trySaveTask later
 * merges the type-1 items with the view's list, runs the checks over the shared lists, and hands
 * the task to the inherited saveData. Priority tasks must pass the photo-count, coverage and
 * entrance checks; other tasks only the entrance check.
 */
package com.cymemex.module.work.road.attr;

import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.apkfuns.logutils.LogUtils;
import com.zenlenix.http.error.ErrorBean;
import com.zenlenix.rxjava.ProgressDialogObserver;
import com.cymemex.database.DaoManager;
import com.cymemex.database.DataListBeanDao;
import com.cymemex.database.SavedTaskDao;
import com.cymemex.model.BuildingPolygon;
import com.cymemex.model.DataListBean;
import com.cymemex.model.PhotosBean;
import com.cymemex.model.RoadExtendInfo;
import com.cymemex.model.SavedTask;
import com.cymemex.model.WorkTask;
import com.cymemex.module.work.savedata.SaveDataPresenter;
import com.cymemex.retrofit.ApiService;
import com.cymemex.util.PolygonUtils;
import com.cymemex.util.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RoadTagPhotoPresenter extends SaveDataPresenter<RoadTagPhotoContract.View> implements RoadTagPhotoContract.Presenter {
    /**
     * Set only by setWorkTask, and only when a saved row matches the task id; otherwise it stays
     * null.
     */
    private SavedTask mSavedTask;
    /**
     * Saved items with TaskTypeItem 1; their photos feed the photo-count check, their geometry the
     * coverage check, and trySaveTask writes them ahead of the view's list.
     */
    private List<DataListBean> photoItems = new ArrayList<>();
    /**
     * Saved items with TaskTypeItem 2; setWorkTask returns this list to the view, and the entrance
     * and file-existence checks read it.
     */
    private List<DataListBean> videoItems = new ArrayList<>();

    /**
     * True when the task priority is above zero; it makes isDataValid apply the stricter rule set.
     */
    private boolean priorityTask = false;
    /**
     * Starts empty and is replaced when the polygon request succeeds, so checks made before the
     * response treat coverage as met.
     */
    private List<BuildingPolygon> buildingPolygons = new ArrayList<>();
    private WorkTask mWorkTask;
    /**
     * Filled by the members injector, which writes the field directly and so needs it
     * package-visible.
     */
    @Inject
    ApiService apiService;

    /**
     * Used by the Dagger factory; apiService is still null inside this constructor because
     * injection happens afterwards.
     */
    @Inject
    RoadTagPhotoPresenter() {
    }

    @Override
    public void trySaveTask(List<DataListBean> dataList) {
        // Type-1 items come first, then the caller's list; the task's data list becomes this
        // merged copy.
        List<DataListBean> mTempData = new ArrayList<>();
        mTempData.addAll(photoItems);
        mTempData.addAll(dataList);
        mSavedTask.setDataList(mTempData);
        // The flag is the inverse of validity: true marks the task as failing the rule set chosen
        // by priorityTask.
        mSavedTask.setDataException(!isDataValid());
        // True when any photo file of a type-2 item is missing on disk.
        mSavedTask.setIsHasDeletedImg(!allMediaFilesExist());
        saveData(mSavedTask, mWorkTask, false);

    }

    @Override
    public List<DataListBean> setWorkTask(WorkTask workTask) {
        mWorkTask = workTask;
        // Priority is re-derived on every call, so a later call with a priority of zero or less
        // clears the flag.
        if (mWorkTask != null && mWorkTask.getPriority() > 0) {
            priorityTask = true;
        } else {
            priorityTask = false;
        }

        // 1.记录savedTask的spots (可能之前保存过)
        mSavedTask = DaoManager.getInstance().getDaoSession().getSavedTaskDao().queryBuilder()
                .where(SavedTaskDao.Properties.TaskId.eq(workTask.getId())).build().unique();
        if (mSavedTask != null) {
            // Clears the cached data list so that a later read reloads it from the database.
            mSavedTask.resetDataList();
            List<DataListBean> pointList = DaoManager.getInstance().getDaoSession().getDataListBeanDao().queryBuilder()
                    .where(DataListBeanDao.Properties.RelationId.eq(mSavedTask.getId()),
                            DataListBeanDao.Properties.TaskTypeItem.eq(1)).build().list();
            if (pointList != null) {
                for (DataListBean dataListBean : pointList) {
                    // Reset followed by get forces the photo relation to reload now instead of
                    // serving a stale cached list.
                    dataListBean.resetPhotos();
                    dataListBean.getPhotos();
                }
                // Appends without clearing first, so a second setWorkTask call for the same task
                // holds each item twice.
                photoItems.addAll(pointList);
            }
            List<DataListBean> polygonList = DaoManager.getInstance().getDaoSession().getDataListBeanDao().queryBuilder()
                    .where(DataListBeanDao.Properties.RelationId.eq(mSavedTask.getId()),
                            DataListBeanDao.Properties.TaskTypeItem.eq(2)).build().list();
            if (polygonList != null) {
                for (DataListBean dataListBean : polygonList) {
                    dataListBean.resetPhotos();
                    dataListBean.getPhotos();
                    // Type-2 items load both photos and videos, but only photos are read by the
                    // checks below.
                    dataListBean.resetVideos();
                    dataListBean.getVideos();
                }
                videoItems.addAll(polygonList);
            }

        }
        // 2. 获取建筑物polygon 多边形点位
        setObservable(apiService.aoiBuildingPolygon(mWorkTask.getGuid()))
                .subscribe(new ProgressDialogObserver(mView.context()) {
                    // The raw result is cast to a polygon list; a null result makes
                    // isBuildingCoverageEnough pass.
                    @Override
                    public void _noNext(Object t) {
                        onBuildingPolygonsLoaded((List<BuildingPolygon>) t);
                    }

                    private void onBuildingPolygonsLoaded(List<BuildingPolygon> bt) {
                        buildingPolygons = bt;
                    }

                    @Override
                    public void _onError(ErrorBean e) {
                        // Errors with code 498 are not shown; every other code displays its
                        // message.
                        if (e.getCode() != 498) {
                            mView.showMsg(e.getMsg());
                        }
                    }
                }.bindPresenter(RoadTagPhotoPresenter.this));
        // Returns the field itself, so the view and this presenter share the same type-2 list.
        return videoItems;
    }

    /**
     * 至少有一条道路数据的照片数不少于2张时返回true。
     */
    private boolean hasRoadWithEnoughPhotos() {
        // Example: items with 1, 0 and 3 photos give two invalid entries out of three, so the
        // result is true; an empty photoItems gives 0 == 0 and returns false.
        List<DataListBean> invalildData = new ArrayList<>();
        for (DataListBean datalistBean : photoItems) {
            if (datalistBean.getPhotos().size() < 2) {
                invalildData.add(datalistBean);
            }
        }
        if (photoItems.size() == invalildData.size()) {
            LogUtils.e("每个条道路数据都有三个以上的经纬度点");
            return false;
        }
        return true;
    }

    private boolean isDataValid() {
        // Priority tasks also need a type-1 item with at least two photos and 60% building
        // coverage; every task needs the entrance check.
        if (priorityTask) {
            return hasRoadWithEnoughPhotos() && isBuildingCoverageEnough() && hasCheckedEntranceGate();
        } else {
            return hasCheckedEntranceGate();
        }
    }

    /**
     * 判断建筑的物覆盖率够不够
     */
    private boolean isBuildingCoverageEnough() {
        if (buildingPolygons != null && !buildingPolygons.isEmpty()) {
            float poiCoverageRadio = getBuildingCoverageRatio();
            // Threshold example: 3 of 5 polygons covered gives exactly 0.6, which passes.
            return poiCoverageRadio >= 0.6;
        } else {
            return true;
        }
    }

    /**
     * 获取建筑物经纬度覆盖比例
     */
    private float getBuildingCoverageRatio() {
        if (buildingPolygons == null || buildingPolygons.isEmpty()) {
            return 0.00f;
        }
        List<DataListBean> roadDataList = photoItems;
        int poiItemCount = 0;
        int coverdCount = 0;
        for (BuildingPolygon buildingPolygon : buildingPolygons) {
            poiItemCount++;
            LatLng latLng = new LatLng(buildingPolygon.getLatitude(), buildingPolygon.getLongitude());
            // 判断点位和路线的关系:
            boolean isCover = PolygonUtils.isPointCloseToLine(latLng, roadDataList, 0.00044915764205976077);
            if (isCover) {
                coverdCount++;
            }
        }
        if (poiItemCount == 0) {
            return 1.00f;
        }
        // Multiplying by 1.0f first avoids integer division, which would turn 3 of 5 into 0.
        return 1.0f * coverdCount / poiItemCount;
    }

    // true表示 检测过，false表示没检测过
    private boolean hasCheckedEntranceGate() {
        List<DataListBean> entrancesData = videoItems;
        // With no type-2 items the gate counts as unchecked, which fails validation for every
        // task.
        if (entrancesData.isEmpty()) {
            return false;
        }
        for (DataListBean data : entrancesData) {
            if (!TextUtils.isEmpty(data.getExtendAttrInfo())) {
                List<PhotosBean> photos = data.getPhotos();
                int lossFileCount = 0;
                for (PhotosBean photo : photos) {
                    if (!Utils.fileIsExists(photo.getPhotoPath())) {
                        lossFileCount++;
                    }
                }
                // 存在文件，且为检测入口
                if (lossFileCount < photos.size()) {
                    String extendAttrInfo = data.getExtendAttrInfo();
                    if (!TextUtils.isEmpty(extendAttrInfo)) {
                        // Malformed JSON makes Gson throw here, and nothing in this class catches
                        // it.
                        RoadExtendInfo poiExtendInfo = new Gson().fromJson(extendAttrInfo, RoadExtendInfo.class);
                        if (poiExtendInfo != null) {
                            RoadExtendInfo.EntranceGateBean entranceGate = poiExtendInfo.getEntranceGate();
                            // The first item with a checked entrance gate ends the search with
                            // true.
                            if (entranceGate != null && entranceGate.isCheck()) {
                                // 检测过
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    private boolean allMediaFilesExist() {
        List<DataListBean> entrancesData = videoItems;
        // Returns false at the first missing file; an empty list, or items without photos, yield
        // true.
        if (!entrancesData.isEmpty()) {
            for (DataListBean dataListBean : entrancesData) {
                List<PhotosBean> photos = dataListBean.getPhotos();
                for (PhotosBean bean : photos) {
                    if (!Utils.fileIsExists(bean.getPhotoPath())) {
                        return false;
                    }
                }
            }
        }
        return true;
    }
}
