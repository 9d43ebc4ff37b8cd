/*
 * Opens the camera screen for a sweep-street task and stores the photos it returns. initView reads
 * the WorkTask from the intent. setupWatermark then loads or creates the SavedTask and its
 * data-list entry, so that entry's row id can be sent with the camera request. When the camera
 * returns, photos whose files are gone are dropped and the task's error flag is set from what
 * remains. The presenter's saveData then writes the task and its package, and the activity
 * finishes on any result.
 */
package com.cymemex.module.work.sweepstreet;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import com.zenlenix.base.MvpActivity;
import com.cymemex.MainApplication;
import com.cymemex.R;
import com.cymemex.database.DaoManager;
import com.cymemex.database.DaoUtils;
import com.cymemex.database.DataListBeanDao;
import com.cymemex.database.SavedTaskDao;
import com.cymemex.model.DataListBean;
import com.cymemex.model.PhotosBean;
import com.cymemex.model.SavedTask;
import com.cymemex.model.WorkTask;
import com.cymemex.util.Utils;
import com.garrotra.nonview.router.Router;
import com.garrotra.nonview.router.anno.RouterRule;
import com.garrotra.nonview.router.extras.RouteBundleExtras;
import com.orhanobut.hawk.Hawk;
import com.tencent.stat.StatService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Registered under the router path SweepStreet.
 */
@RouterRule("SweepStreet")
public class SweepStreetActivity extends MvpActivity<SweepStreetPresenter> implements SweepStreetContract.View {

    /**
     * Filled from the intent in initView; the other methods read it from there.
     */
    private WorkTask workTask;
    /**
     * Row id of savedTask and the parent key of its data-list entries.
     */
    private long savedTaskId;
    private SavedTask savedTask;
    /**
     * Row id of the data-list entry with task type item 1, sent to the camera screen.
     */
    private long dataListBeanId;
    /**
     * Holds the task's stored photos plus those returned by the camera; when setupWatermark
     * creates a data-list entry, it gives the entry this same list instance.
     */
    private ArrayList<PhotosBean> photoList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the stats event depends on workTask, so it is skipped when no task has been read.
        if (workTask == null) {
            return;
        }
        Properties props = new Properties();
        props.setProperty("package_id", workTask.getGuid());
        props.setProperty("task_id", workTask.getId());
        props.setProperty("page", this.getClass().getCanonicalName());
        // Falls back to unknown when Hawk has no stored user name.
        props.setProperty("user", Hawk.get("HAWK_KEY_USER_NAME", "unknown"));
        props.setProperty("action", "onCreate");
        props.setProperty("time", String.valueOf(System.currentTimeMillis()));
        // Logs the page entry as a custom key-value stats event carrying the package, task, page
        // class, user and timestamp.
        StatService.trackCustomKVEvent(this, "PlayTime", props);
    }

    @Override
    protected void initView(Bundle bundle) {
        Intent intent = getIntent();
        workTask = intent.getParcelableExtra("INTENT_KEY_TASK");
        // Without a task nothing can be saved, so an error message is shown and the activity
        // closes.
        if (workTask == null) {
            showMsg("数据异常");
            finish();
            return;
        }
        // Must run before the bundle is built, because it sets dataListBeanId and fills photoList.
        setupWatermark();
        Bundle cachePhoto = new Bundle();
        cachePhoto.putInt("INTENT_KEY_CAMERA_TYPE", 0);
        cachePhoto.putInt("INTENT_KEY_CAMERA_IMG_MAX", 1000);
        RouteBundleExtras extras = new RouteBundleExtras();
        // onActivityResult checks for request code 10001 to read the returned photo list.
        extras.setRequestCode(10001);
        cachePhoto.putString("INTENT_KEY_AOI_TASK_ID", workTask.getGuid());
        cachePhoto.putString("INTENT_KEY_TASK_ID", workTask.getId());
        cachePhoto.putLong("INTENT_KEY_DATALISTBEAN_ID", dataListBeanId);
        extras.addExtras(cachePhoto);
        // Opens the TakePhoto route for a result, with these extras.
        Router.resume(Uri.parse("host://TakePhoto"), extras).open(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK skips saving; the activity still finishes below.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10001) {
                // Returned photos are appended to those loaded in setupWatermark.
                ArrayList<PhotosBean> tempPicList = data.getParcelableArrayListExtra("INTENT_KEY_CAMERA_IMG_LIST");
                if (tempPicList != null) {
                    photoList.addAll(tempPicList);
                }

            }
            // With no photos at all, nothing is saved.
            if (photoList.size() != 0) {
                //校验图片
                if (!savedTask.getDataList().isEmpty()) {
                    List<PhotosBean> tempPhotoList = new ArrayList<>();
                    for (PhotosBean photosBean : photoList) {
                        if (!Utils.fileIsExists(photosBean.getPhotoPath())) {
                            DaoUtils.deletePhoto(photosBean);
                            tempPhotoList.add(photosBean);
                        }
                    }
                    for (PhotosBean photosBean : tempPhotoList) {
                        photoList.remove(photosBean);
                    }
                    // The checked list becomes the first data-list entry's photos.
                    savedTask.getDataList().get(0).setPhotos(photoList);
                }
                // E.g. 3 photos with 1 missing file leave 2 and clear the flag; if every file is
                // missing, the list empties and the task is flagged.
                if (photoList.isEmpty()) {
                    savedTask.setDataException(true);
                } else {
                    savedTask.setDataException(false);
                }
                // With hasSubList false, saveData writes only the task row and the package, not
                // the data-list, photo or video rows.
                mPresenter.saveData(savedTask,workTask,false);
            }
        }
        // Finishes on every result, OK or not.
        finish();
    }

    /**
     * Loads the saved task for workTask's id, or creates it with a data-list entry of task type
     * item 1, storing the rows and recording their ids.
     */
    private void setupWatermark() {
        savedTask = DaoManager.getInstance().getDaoSession().getSavedTaskDao().queryBuilder().where(SavedTaskDao.Properties.TaskId.eq(workTask.getId())).build().unique();
        if (savedTask == null) {
            //新建SavedTask任务
            savedTask = new SavedTask();
            savedTask.setTaskId(workTask.getId());
            savedTask.setTaskType(workTask.getType());
            savedTask.setAddress(workTask.getAddress());
            // The task's coordinates are stored encrypted.
            savedTask.setDotEncryptLat(Utils.encryptLatOrLng(workTask.getLat()));
            savedTask.setDotEncryptLng(Utils.encryptLatOrLng(workTask.getLng()));
            savedTask.setGuid(workTask.getGuid());
            savedTask.setName(workTask.getName());
            savedTask.setPolygon(workTask.getPolygon());
            savedTask.setIsNew(workTask.getIs_new());
            savedTask.setNeedWork(workTask.getNeedWork());
            // Photo folder under the app's external DCIM directory: guid, then task id.
            savedTask.setPath(getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath() + File.separator + workTask.getGuid() + File.separator + workTask.getId());
            savedTaskId = DaoUtils.saveTaskData(savedTask);
            // The new row id is copied back, so later saves in saveData match this row.
            savedTask.setId(savedTaskId);
            List<DataListBean> dataListBeans = new ArrayList<>();
            DataListBean dataListBean = new DataListBean();
            dataListBean.setRelationId(savedTaskId);
            dataListBean.setTaskId(workTask.getId());
            dataListBean.setCannotWorkCause(0);
            // The data-list entry records the device's current location, not the task's.
            dataListBean.setDotEncryptLat(Utils.encryptLatOrLng(MainApplication.mLocationLat));
            dataListBean.setDotEncryptLng(Utils.encryptLatOrLng(MainApplication.mLocationLng));
            dataListBean.setTaskTypeItem(1);
            // Shares photoList with the entry, so additions to one appear in the other.
            dataListBean.setPhotos(photoList);
            dataListBean.setVideos(new ArrayList<>());
            dataListBeanId = DaoUtils.saveDataListData(dataListBean);
            dataListBeans.add(dataListBean);
            savedTask.setDataList(dataListBeans);
        } else {
            savedTaskId = savedTask.getId();
            // Only entries with task type item 1 are used by this screen.
            List<DataListBean> dataBeans = DaoManager.getInstance().getDaoSession().getDataListBeanDao().queryBuilder().where(DataListBeanDao.Properties.RelationId.eq(savedTask.getId()), DataListBeanDao.Properties.TaskTypeItem.eq(1)).build().list();
            if (dataBeans != null) {
                for (DataListBean bean : dataBeans) {
                    // Calling reset and then get forces each entry's photos and videos to be
                    // reloaded from the database instead of being read from a cached list.
                    bean.resetPhotos();
                    bean.getPhotos();
                    bean.resetVideos();
                    bean.getVideos();
                }
                // The first matching entry's id is sent to the camera; if there is none, a new
                // entry is created and stored.
                if (dataBeans.size() > 0) {
                    dataListBeanId = dataBeans.get(0).getId();
                } else {
                    List<DataListBean> dataListBeans = new ArrayList<>();
                    DataListBean dataListBean = new DataListBean();
                    dataListBean.setRelationId(savedTaskId);
                    dataListBean.setTaskId(workTask.getId());
                    dataListBean.setCannotWorkCause(0);
                    dataListBean.setDotEncryptLat(Utils.encryptLatOrLng(MainApplication.mLocationLat));
                    dataListBean.setDotEncryptLng(Utils.encryptLatOrLng(MainApplication.mLocationLng));
                    dataListBean.setTaskTypeItem(1);
                    dataListBean.setPhotos(photoList);
                    dataListBeanId = DaoUtils.saveDataListData(dataListBean);
                    dataListBeans.add(dataListBean);
                    savedTask.setDataList(dataListBeans);
                }
            }
        }
        // Seeds photoList with the first entry's stored photos, so they are checked and saved
        // again together with any new ones.
        if (!savedTask.getDataList().isEmpty()) {
            photoList.addAll(savedTask.getDataList().get(0).getPhotos());
        }

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_sweep_street;
    }
}
