package com.cymemex.module.work.buildingwork;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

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
import com.cymemex.adapter.MapNoAttrInfoWindowAdapter;
import com.cymemex.adapter.RecycleViewNoAttrPhotoAdapter;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.database.Database;

/**
 * Opened through the router rule "BuildingNoAttrWork", and every route first passes
 * TaskWorkRouterInterceptor. The user picks either the has-building or the no-building-name
 * option, and only the picked option's beans are saved.
 */
@RouteInterceptors(value = {TaskWorkRouterInterceptor.class})
@RouterRule("BuildingNoAttrWork")
public class BuildingNoAttrWorkActivity extends MvpActivity<BuildingWorkPresenter> implements AMap.OnCameraChangeListener,
        AMap.OnMapTouchListener, AMap.OnMarkerClickListener, MapNoAttrInfoWindowAdapter.OnActionCallBack, BuildingWorkContract.View {

    @BindView(R.id.rbtn_marker_cellgate)
    Button rbtnMarkerCellgate;
    @BindView(R.id.rbtn_save)
    Button rbtnSave;
    @BindView(R.id.tv_has_building)
    DrawableTextView tvHasBuilding;
    @BindView(R.id.tv_no_building_name)
    DrawableTextView tvNoBuildingName;
    MapView mapView;

    private boolean locationConfirmed; // 位置是否确认
    private int exceptionCount;
    private RecycleViewNoAttrPhotoAdapter noAttrPhotoAdapter;
    private WorkTask workTask;
    private SlideDrawerHelper slideDrawerHelper;
    private Marker selectedMarker;
    private MarkerOptions markerOptions;
    private LatLng centerLatLng, cameraLatLng;
    private boolean isDrawerCollapsed = false;
    private boolean hasLocationGuide = false;
    private int buildingType;
    int stepIndex = 3;
    private DataListBean buildingBean = null;
    private List<DataListBean> hasBuildingList = new ArrayList<>();
    private List<DataListBean> cellgateList = new ArrayList<>();
    private DataListBean noNameBean = null;
    private List<DataListBean> noNameBuildingList = new ArrayList<>();
    private List<Marker> markerList = new ArrayList<>();
    private SavedTask savedTask;
    // -1 means no cellgate is being edited. The edit guides in onActivityResult appear only when
    // this is not -1.
    private int editingPos = -1;//正在编辑的进断点位置
    private List<PhotosBean> buildingPhotos = new ArrayList<>();//楼栋照片比对
    private List<PhotosBean> cellgatePhotos = new ArrayList<>();//进断点照片比对
    private boolean isEditing = false;
    // Start time in milliseconds. submitWork turns the gap to now into whole seconds of work
    // duration.
    long lastClickTime = 0;

    private void refreshBuildingList(List<DataListBean> list) {
        // Without a pending location guide the incoming list is ignored, and only the buttons
        // follow the current cellgateList.
        if (!hasLocationGuide) {
            if (cellgateList.size() > 0) {
                rbtnMarkerCellgate.setVisibility(View.GONE);
                rbtnSave.setVisibility(View.VISIBLE);
            } else {
                rbtnMarkerCellgate.setVisibility(View.VISIBLE);
                rbtnSave.setVisibility(View.GONE);
            }
        } else {
            cellgateList.clear();
            // Only beans with at least one photo or video count as cellgates. The rest are left
            // out of the adapter.
            for (DataListBean bean : list) {
                if (bean.getPhotos().size() > 0 || bean.getVideos().size() > 0) {
                    cellgateList.add(bean);
                }
            }
            noAttrPhotoAdapter.setData(cellgateList);
            // The guide refresh happens once. Later calls take the first branch until the flag is
            // set again.
            if (hasLocationGuide) {
                hasLocationGuide = false;
            }
            // With at least one cellgate the mark button is hidden and save is shown. An empty
            // list shows the mark button again.
            if (cellgateList.size() > 0) {
                rbtnMarkerCellgate.setVisibility(View.GONE);
                rbtnSave.setVisibility(View.VISIBLE);
            } else {
                rbtnMarkerCellgate.setVisibility(View.VISIBLE);
                rbtnSave.setVisibility(View.GONE);
            }
        }
    }

    private void submitWork(final boolean isSave) {
        // A new building (type 1) cannot be saved before its position is confirmed. On a save
        // attempt the screen also closes, and nothing is stored.
        if (buildingType == 1) {
            if (!locationConfirmed) {
                showMsg("没有确定新增楼栋位置，新增楼栋失败，数据不能保存");
                if (isSave) finish();
                return;
            }
        }

        // Baseline for the check methods. Each problem adds one, and a count still at 1 afterwards
        // means no exception was found, which clears the data exception flag.
        exceptionCount = 1;

        long currentTime = System.currentTimeMillis();
        // Integer division truncates, so 95,400 ms since lastClickTime gives 95 seconds.
        int duration = (int) ((currentTime - lastClickTime) / 1000);

        savedTask.setWorkDuration(duration);

        final List<DataListBean> beanList = new ArrayList<>();

        // Only the selected option's list is collected. If neither option is selected, beanList
        // stays empty.
        if (tvHasBuilding.isSelected()) {
            collectBuildingsWithPhotos(beanList, hasBuildingList, isSave);
        } else if (tvNoBuildingName.isSelected()) {
            collectBuildingsWithPhotos(beanList, noNameBuildingList, isSave);
        }

        if (isSave) {
            if (savedTask.getIsNew() == 0) {
                // The key is written before the event is posted, so each first-show guide fires at
                // most once. It never fires once the switch guide key exists.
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

        if (buildingType == 1) {
            prepareAddNewSave(isSave, beanList);
        } else {
            prepareNormalSave(isSave, beanList);
        }
    }

    /**
     * 收集楼栋及其照片
     */
    private List<DataListBean> collectBuildingsWithPhotos(List<DataListBean> beanList, List<DataListBean> buildingList, boolean isSave) {
        // On save, the selected marker's bean is removed from the database if it has neither
        // photos nor videos.
        if (selectedMarker != null && isSave) {
            DataListBean currentBean = (DataListBean) selectedMarker.getObject();
            if (currentBean.getPhotos().size() == 0 && currentBean.getVideos().size() == 0) {
                deleteBuildingFromDb(currentBean);
            }
        }

        for (int i = 0; i < buildingList.size(); i++) {
            DataListBean bean = buildingList.get(i);
            // A bean with only videos is not collected here, unlike in refreshBuildingList. Beans
            // are appended to the caller's list, which is also returned.
            if (bean.getPhotos().size() != 0) {
                beanList.add(bean);
            }
        }

        return beanList;
    }

    /**
     * 普通楼栋保存准备
     */
    private void prepareNormalSave(boolean isSave, List<DataListBean> beanList) {
        // canWork 0 with cause 0 marks the has-building choice. canWork 2 with cause 1 marks the
        // no-name choice.
        if (tvHasBuilding.isSelected()) {
            savedTask.setCanWork(0);
            buildingBean.setCannotWorkCause(0);
            checkBuildingData(beanList, buildingBean);
        } else if (tvNoBuildingName.isSelected()) {
            savedTask.setCanWork(2);
            noNameBean.setCannotWorkCause(1);
            checkBuildingData(beanList, noNameBean);
        }

        // The check runs again when the task's data list is empty even though beans were
        // collected. Each rerun adds to exceptionCount again.
        if (savedTask.getDataList().size() == 0 && beanList.size() != 0) {
            if (tvHasBuilding.isSelected()) {
                buildingBean.setCannotWorkCause(0);
                checkBuildingData(beanList, buildingBean);
            } else if (tvNoBuildingName.isSelected()) {
                noNameBean.setCannotWorkCause(1);
                checkBuildingData(beanList, noNameBean);
            }
        }

        saveNormalBuildings(isSave, beanList);
    }

    /**
     * 保存普通楼栋数据
     */
    private void saveNormalBuildings(boolean isSave, List<DataListBean> beanList) {
        boolean isOk = false;
        Database db = DaoManager.getInstance().getDaoMaster().getDatabase();
        try {
            // The record removals in the keep methods run inside the same transaction as saveData,
            // so they commit or roll back with it.
            db.beginTransaction();
            boolean saved = mPresenter.saveData(savedTask, workTask);
            if (saved) {
                if (isSave) {
                    showMsg("保存成功");
                    // Choosing has-building drops the no-name option's records, and choosing
                    // no-name drops the has-building records.
                    if (tvHasBuilding.isSelected()) {
                        keepNoNameBuildingMedia();
                    } else if (tvNoBuildingName.isSelected()) {
                        keepHasBuildingMedia();
                    }
                }
            } else {
                showMsg("保存失败");
                beanList.clear();
                beanList = null;
            }
            // This is reached even when saveData returns false. isOk carries that result, so
            // nothing after the transaction runs.
            db.setTransactionSuccessful();
            isOk = saved;
        } catch (Exception e) {
            LogUtils.e(e);
            e.printStackTrace();
            if (isSave) showMsg("普通楼栋任务保存失败，请重试！");
        } finally {
            // endTransaction runs only while a transaction is open. This covers both the normal
            // path and an exception thrown after beginTransaction.
            if (db != null && db.inTransaction()) {
                db.endTransaction();
                LogUtils.e("普通楼栋任务保存 //事务已经关闭");
            }
        }

        // Files are deleted from disk only after the transaction has closed on a successful save.
        // An exception or a failed save keeps the files and leaves the screen open.
        if (isOk && isSave) {
            if (tvHasBuilding.isSelected()) {
                deleteNoNameBuildingMedia();
            } else if (tvNoBuildingName.isSelected()) {
                deleteHasBuildingMedia();
            }
            beanList.clear();
            finish();
        }
    }

    /**
     * 检查楼栋数据完整性
     */
    private void checkBuildingData(List<DataListBean> beanList, DataListBean building) {
        boolean isHasDeletedImg = false;
        // Missing building photos are appended to the buildingPhotos field, which this method does
        // not clear.
        for (int i = 0; i < building.getPhotos().size(); i++) {
            String photoPath = building.getPhotos().get(i).getPhotoPath();
            if (!Utils.fileIsExists(photoPath)) {
                buildingPhotos.add(building.getPhotos().get(i));
                isHasDeletedImg = true;
            }
        }

        // When needWork index 0 is 1, the building needs a usable photo. Having no photos counts
        // as one exception, and so does having as many entries in buildingPhotos as stored photos.
        // Example: 3 photos with 3 missing files.
        if ((Integer) savedTask.getNeedWork().get(0) == 1 && (building.getPhotos().size() == 0 ||
                building.getPhotos().size() == buildingPhotos.size())) {
            exceptionCount++;
            savedTask.setDataException(true);
        }

        // Having no collected cellgate is itself an exception.
        if (beanList.size() == 0) {
            exceptionCount++;
            savedTask.setDataException(true);
        }

        for (DataListBean bean : beanList) {
            List<PhotosBean> phones = bean.getPhotos();
            if (phones.size() == 0) {
                exceptionCount++;
                savedTask.setDataException(true);
            }

            int temp = 0;
            // This is reset for each bean, so checkPhotosBuildingAttr sees only that bean's photos
            // whose files still exist.
            cellgatePhotos.clear();
            for (int i = 0; i < phones.size(); i++) {
                PhotosBean photo = phones.get(i);
                if (!Utils.fileIsExists(photo.getPhotoPath())) {
                    isHasDeletedImg = true;
                    temp++;
                } else {
                    cellgatePhotos.add(phones.get(i));
                }
            }

            // The completed tab is set to "1" only when every photo file exists. The attribute
            // check then runs only if the tab did not already contain "1".
            if (temp == 0) {
                String isCompeletedTab = bean.getIsCompeletedTab();
                if (TextUtils.isEmpty(isCompeletedTab) || (!TextUtils.isEmpty(isCompeletedTab) &&
                        !isCompeletedTab.contains("1"))) {
                    bean.setIsCompeletedTab("1");
                    int i = checkPhotosBuildingAttr(cellgatePhotos);
                    // A result of 5 from checkPhotosBuildingAttr counts as one exception.
                    if (i == 5) {
                        exceptionCount++;
                        savedTask.setDataException(true);
                    }
                }
            } else {
                int i = checkPhotosBuildingAttr(cellgatePhotos);
                if (i == 5) {
                    exceptionCount++;
                    savedTask.setDataException(true);
                }
            }
        }

        // The building itself is put first in the saved list, with the task's dot coordinates,
        // only when needWork index 0 is 1.
        if ((Integer) savedTask.getNeedWork().get(0) == 1) {
            building.setDotEncryptLat(savedTask.getDotEncryptLat());
            building.setDotEncryptLng(savedTask.getDotEncryptLng());
            beanList.add(0, building);
        }

        savedTask.setDataList(beanList);
        savedTask.setIsHasDeletedImg(isHasDeletedImg);

        if (savedTask.getDataList().size() == 0) {
            exceptionCount++;
            savedTask.setDataException(true);
        }

        // Example: one bean with no photos raises the count from 1 to 2, so the exception flag set
        // above stays true.
        if (exceptionCount == 1) savedTask.setDataException(false);
    }

    // Removes the database records (photos, videos and building rows) of the has-building option.
    // The files themselves are removed later by deleteHasBuildingMedia.
    private void keepHasBuildingMedia() {
        for (int i = 0; i < buildingBean.getPhotos().size(); i++) {
            deletePhotoRecord(buildingBean.getPhotos().get(i).getPhotoPath());
        }
        deleteBuildingFromDb(buildingBean);

        for (int i = 0; i < hasBuildingList.size(); i++) {
            DataListBean bean = hasBuildingList.get(i);
            List<PhotosBean> photos = bean.getPhotos();
            for (int j = 0; j < photos.size(); j++) {
                deletePhotoRecord(photos.get(j).getPhotoPath());
            }

            List<VideosBean> videos = bean.getVideos();
            for (int j = 0; j < videos.size(); j++) {
                deleteVideoRecord(videos.get(j).getVideoPath());
            }
            deleteBuildingFromDb(bean);
        }
    }

    // Deletes the has-building option's photo files, and both the video file and its page file for
    // each video, then empties hasBuildingList. It runs only after a successful save.
    private void deleteHasBuildingMedia() {
        for (int i = 0; i < buildingBean.getPhotos().size(); i++) {
            PhotosBean photosBean = buildingBean.getPhotos().get(i);
            Utils.fileDelete(photosBean.getPhotoPath());
        }
        deleteBuildingFromDb(buildingBean);

        for (int i = 0; i < hasBuildingList.size(); i++) {
            DataListBean bean = hasBuildingList.get(i);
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

        hasBuildingList.clear();
    }

    // Same as keepHasBuildingMedia, for the no-name option.
    private void keepNoNameBuildingMedia() {
        for (int i = 0; i < noNameBean.getPhotos().size(); i++) {
            deletePhotoRecord(noNameBean.getPhotos().get(i).getPhotoPath());
        }
        deleteBuildingFromDb(noNameBean);

        for (int i = 0; i < noNameBuildingList.size(); i++) {
            DataListBean bean = noNameBuildingList.get(i);
            List<PhotosBean> photos = bean.getPhotos();
            for (int j = 0; j < photos.size(); j++) {
                deletePhotoRecord(photos.get(j).getPhotoPath());
            }

            List<VideosBean> videos = bean.getVideos();
            for (int j = 0; j < videos.size(); j++) {
                deleteVideoRecord(videos.get(j).getVideoPath());
            }
            deleteBuildingFromDb(bean);
        }
    }

    // Same as deleteHasBuildingMedia, for the no-name option.
    private void deleteNoNameBuildingMedia() {
        for (int i = 0; i < noNameBean.getPhotos().size(); i++) {
            PhotosBean photosBean = noNameBean.getPhotos().get(i);
            Utils.fileDelete(photosBean.getPhotoPath());
        }
        deleteBuildingFromDb(noNameBean);

        for (int i = 0; i < noNameBuildingList.size(); i++) {
            DataListBean bean = noNameBuildingList.get(i);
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

        noNameBuildingList.clear();
    }

    /**
     * 新增楼栋保存准备
     */
    private void prepareAddNewSave(boolean isSave, List<DataListBean> beanList) {
        if (tvHasBuilding.isSelected()) {
            savedTask.setCanWork(0);
            buildingBean.setCannotWorkCause(0);
            checkAddNewBuildingData(beanList, buildingBean);
        } else if (tvNoBuildingName.isSelected()) {
            savedTask.setCanWork(2);
            noNameBean.setCannotWorkCause(1);
            checkAddNewBuildingData(beanList, noNameBean);
        }

        saveAddNewBuildings(isSave, beanList);
    }

    /**
     * 保存新增楼栋数据
     */
    private void saveAddNewBuildings(boolean isSave, List<DataListBean> beanList) {
        boolean isOk = false;
        Database db = DaoManager.getInstance().getDaoMaster().getDatabase();
        try {
            db.beginTransaction();
            boolean saved = mPresenter.saveData(savedTask, workTask);
            if (saved) {
                if (isSave) {
                    showMsg("保存成功");
                    if (tvHasBuilding.isSelected()) {
                        keepNoNameBuildingMedia();
                    } else if (tvNoBuildingName.isSelected()) {
                        keepHasBuildingMedia();
                    }
                }
            } else {
                showMsg("保存失败");
                beanList.clear();
                beanList = null;
            }
            db.setTransactionSuccessful();
            isOk = saved;
        } catch (Exception e) {
            LogUtils.e(e);
            e.printStackTrace();
            if (isSave) showMsg("新增楼栋任务保存失败，请重试！");
        } finally {
            if (db != null && db.inTransaction()) {
                db.endTransaction();
                if (isSave)
                    LogUtils.e("新增楼栋任务保存 //事务已经关闭");
            }
        }

        if (isOk && isSave) {
            if (tvHasBuilding.isSelected()) {
                deleteNoNameBuildingMedia();
            } else if (tvNoBuildingName.isSelected()) {
                deleteHasBuildingMedia();
            }
            beanList.clear();
            // Posted as sticky, so a subscriber that registers after this screen closes still
            // receives it.
            EventBus.getDefault().postSticky(new InitAddNewBuildingEvent());
            finish();
        }
    }

    /**
     * 检查新增楼栋数据完整性
     */
    private void checkAddNewBuildingData(List<DataListBean> beanList, DataListBean building) {
        boolean isHasDeletedImg = false;
        for (int i = 0; i < building.getPhotos().size(); i++) {
            String photoPath = building.getPhotos().get(i).getPhotoPath();
            if (!Utils.fileIsExists(photoPath)) {
                buildingPhotos.add(building.getPhotos().get(i));
                isHasDeletedImg = true;
            }
        }

        // For a new building the photo requirement always applies, without the needWork condition.
        if (building.getPhotos().size() == 0 ||
                building.getPhotos().size() == buildingPhotos.size()) {
            exceptionCount++;
            savedTask.setDataException(true);
        }

        if (beanList.size() == 0) {
            exceptionCount++;
            savedTask.setDataException(true);
        }

        for (DataListBean bean : beanList) {
            List<PhotosBean> phones = bean.getPhotos();
            if (phones.size() == 0) {
                exceptionCount++;
                savedTask.setDataException(true);
            }

            int temp = 0;
            cellgatePhotos.clear();
            for (int i = 0; i < phones.size(); i++) {
                PhotosBean photo = phones.get(i);
                if (!Utils.fileIsExists(photo.getPhotoPath())) {
                    isHasDeletedImg = true;
                    temp++;
                } else {
                    cellgatePhotos.add(phones.get(i));
                }
            }

            // Unlike checkBuildingData, the attribute check here runs for every bean, whatever its
            // completed tab holds.
            if (temp == 0) {
                String isCompeletedTab = bean.getIsCompeletedTab();
                if (TextUtils.isEmpty(isCompeletedTab) || (!TextUtils.isEmpty(isCompeletedTab) &&
                        !isCompeletedTab.contains("1"))) {
                    bean.setIsCompeletedTab("1");
                }
                int i = checkPhotosBuildingAttr(cellgatePhotos);
                if (i == 5) {
                    exceptionCount++;
                    savedTask.setDataException(true);
                }
            } else {
                int i = checkPhotosBuildingAttr(cellgatePhotos);
                if (i == 5) {
                    exceptionCount++;
                    savedTask.setDataException(true);
                }
            }
        }

        // The new building is always put first, with the task's dot coordinates.
        building.setDotEncryptLat(savedTask.getDotEncryptLat());
        building.setDotEncryptLng(savedTask.getDotEncryptLng());
        beanList.add(0, building);

        savedTask.setDataList(beanList);
        savedTask.setIsHasDeletedImg(isHasDeletedImg);

        if (savedTask.getDataList().size() == 0) {
            exceptionCount++;
            savedTask.setDataException(true);
        }

        if (exceptionCount == 1) savedTask.setDataException(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Camera result: guide step 7 is shown while editing, then the list is rebuilt
                // from the returned beans.
                case 10002:
                    if (isEditing) showBuildingGuide(7, null, 0);
                    ArrayList<DataListBean> beanList = data.getParcelableArrayListExtra("INTENT_KEY_CAMERA_IMG_LIST");
                    refreshBuildingList(beanList);
                    break;
                case 10008:
                    DataListBean bean = data.getParcelableExtra("INTENT_KEY_CELLGATE_DATALISTBEAN");
                    // Guides apply only when editingPos is set. Step 15 is shown while editing,
                    // otherwise step 12 when the add-new cellgate guide switch is stored as true.
                    if (editingPos != -1) {
                        if (isEditing) {
                            showBuildingGuide(15, null, 0);
                        } else {
                            if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_CELLGATE")
                                    && (Boolean) Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_CELLGATE", false))
                                showBuildingGuide(12, null, 0);
                        }
                    }
                    // The returned bean is applied whether or not a position is being edited.
                    updateEditedBean(bean);
                    break;
                default:
                    break;
            }
        }
    }

}
