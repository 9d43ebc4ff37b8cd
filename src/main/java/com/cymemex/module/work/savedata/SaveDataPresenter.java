/*
 * Saves a collected task to the local greenDAO database and announces it. saveData first writes
 * the SavedTask row. When asked, it then writes the task's data-list entries and their photos and
 * videos, each child tied to its parent's row id. savePackageData then adds the task to a per-user
 * package row and its TasksBean children. Each write first looks up an existing row by natural
 * keys and copies its id onto the new object. A logged-in user name and an attached view are
 * needed, since mView.context() supplies the version code stored with the rows.
 */
package com.cymemex.module.work.savedata;

import com.zenlenix.base.BaseRxPresenter;
import com.zenlenix.base.IMvpView;
import com.zenlenix.base.IRxPresenter;
import com.zenlenix.utils.CommonUtil;
import com.cymemex.MainApplication;
import com.cymemex.database.DaoManager;
import com.cymemex.database.DaoUtils;
import com.cymemex.database.DataListBeanDao;
import com.cymemex.database.PhotosBeanDao;
import com.cymemex.database.SavedTaskDao;
import com.cymemex.database.SavedTaskPackageDao;
import com.cymemex.database.TasksBeanDao;
import com.cymemex.database.VideosBeanDao;
import com.cymemex.event.SavedEvent;
import com.cymemex.model.DataListBean;
import com.cymemex.model.PhotosBean;
import com.cymemex.model.SavedTask;
import com.cymemex.model.SavedTaskPackage;
import com.cymemex.model.Task;
import com.cymemex.model.TasksBean;
import com.cymemex.model.VideosBean;
import com.cymemex.model.WorkTask;
import com.cymemex.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Abstract base that lets any MVP presenter share the save logic; it relies on mView being
 * attached whenever a save runs.
 */
public abstract class SaveDataPresenter<T extends IMvpView> extends BaseRxPresenter<T> implements IRxPresenter<T> {

    /**
     * 保存采集数据
     */
    public boolean saveData(SavedTask task, WorkTask workTask) {
        // Saves with hasSubList true, so the data-list entries, photos and videos are written as
        // well.
        return saveData(task, workTask, true);
    }

    /**
     * Returns false without touching the database when no user is logged in, otherwise true after
     * the writes and the SavedEvent post; a failing DAO call surfaces as an exception, never as a
     * false return.
     */
    public boolean saveData(SavedTask task, WorkTask workTask, boolean hasSubList) {
        //检查用户身份
        if (MainApplication.mUserName == null) {
            return false;
        }
        // unique() returns null when no row matches and, in greenDAO, throws when more than one
        // does, so TaskId is expected to be unique among saved tasks.
        SavedTask oldTask = DaoManager.getInstance().getDaoSession().getSavedTaskDao().queryBuilder().where(SavedTaskDao.Properties.TaskId.eq(task.getTaskId())).build().unique();
        if (oldTask != null) {
            // Copying the stored id makes this object refer to the existing row, so the write that
            // follows is keyed to it.
            task.setId(oldTask.getId());
        }
        // Stamps the current app version code, read through the view's context.
        task.setVersion(CommonUtil.getVersionCode(mView.context()));
        // The returned row id becomes the parent key for every data-list entry below.
        Long savedTaskId = DaoUtils.saveTaskData(task);
        // With false the loops are skipped entirely; the task row, the package and the event are
        // still handled.
        if (hasSubList) {
            //执行入库操作
            for (DataListBean dataListBean : task.getDataList()) {
                dataListBean.setRelationId(savedTaskId);
                dataListBean.setTaskId(task.getTaskId());
                // A data-list entry is identified by parent id, task type item and position; e.g.
                // item 1 at pos 0 under task row 7 maps to the same stored row on every save.
                DataListBean oldDataListBean = DaoManager.getInstance().getDaoSession().getDataListBeanDao().queryBuilder().
                        where(DataListBeanDao.Properties.RelationId.eq(savedTaskId), DataListBeanDao.Properties.TaskTypeItem.eq(dataListBean.getTaskTypeItem()), DataListBeanDao.Properties.Pos.eq(dataListBean.getPos())).build().unique();
                if (oldDataListBean != null) {
                    dataListBean.setId(oldDataListBean.getId());
                }
                // This row id is the parent key for the entry's photos and videos.
                long dataListBeanId = DaoUtils.saveDataListData(dataListBean);
                for (PhotosBean photosBean : dataListBean.getPhotos()) {
                    photosBean.setRelationId(dataListBeanId);
                    // Photos are matched by parent id and file name, so re-saving a photo with the
                    // same name reuses its row; videos below use their file name the same way.
                    PhotosBean oldPhotosBean = DaoManager.getInstance().getDaoSession().getPhotosBeanDao().queryBuilder().where(PhotosBeanDao.Properties.RelationId.eq(dataListBeanId), PhotosBeanDao.Properties.PhotoName.eq(photosBean.getPhotoName())).build().unique();
                    if (oldPhotosBean != null) {
                        photosBean.setId(oldPhotosBean.getId());
                    }
                    DaoUtils.savePictureData(photosBean);
                }
                for (VideosBean videosBean : dataListBean.getVideos()) {
                    videosBean.setRelationId(dataListBeanId);
                    VideosBean oldVideosBean = DaoManager.getInstance().getDaoSession().getVideosBeanDao().queryBuilder().where(VideosBeanDao.Properties.RelationId.eq(dataListBeanId), VideosBeanDao.Properties.VideoName.eq(videosBean.getVideoName())).build().unique();
                    if (oldVideosBean != null) {
                        videosBean.setId(oldVideosBean.getId());
                    }
                    DaoUtils.saveVideoData(videosBean);
                }
            }
        }
        //保存任务包数据
        SavedTaskPackage packageEntity = savePackageData(task, workTask);
        // Stays null unless the task is new or its AOI classify is 3; in every other case
        // subscribers receive null.
        Task sourceTask = null;
        // For a new task, a full Task is rebuilt from the package and the saved task, with
        // coordinates decrypted back to plain values and is_new reset to 0.
        if (task.getIsNew() == 1) {
            //新增类型的任务
            sourceTask = new Task();
            sourceTask.setGuid(packageEntity.getGuid());
            sourceTask.setEarning(packageEntity.getEarning());
            sourceTask.setAoiType(packageEntity.getAoiType());
            sourceTask.setAoiName(packageEntity.getAoiName());
            sourceTask.setExpireTime(packageEntity.getExpireTime());
            sourceTask.setAoiPolygon(packageEntity.getPolygon());
            sourceTask.setId(task.getTaskId());
            sourceTask.setType(task.getTaskType());
            sourceTask.setNeedWork(task.getNeedWork());
            sourceTask.setIs_new(0);
            sourceTask.setAddress(task.getAddress());
            sourceTask.setName(task.getName());
            sourceTask.setLat(Utils.decryptLatOrLng(task.getDotEncryptLat()));
            sourceTask.setLng(Utils.decryptLatOrLng(task.getDotEncryptLng()));
            sourceTask.setPolygon(task.getPolygon());
            sourceTask.setAvailable(1);
            sourceTask.setBuildingName(task.getEditName());
            sourceTask.setEndFalg(workTask.getEndFlag());
            sourceTask.setPriority(packageEntity.getPriority());
            sourceTask.setCollectType(packageEntity.getCollectType());
        } else if (workTask.getAoiClassify() == 3) {
            //只传pkgId也可以
            sourceTask = new Task();
            sourceTask.setGuid(packageEntity.getGuid());
        }
        //发送通知保存成功
        EventBus.getDefault().post(new SavedEvent(task.getTaskId(), task.getEditName(), sourceTask));
        return true;
    }

    /**
     * Writes the package row for workTask's guid and the current user, adds or replaces this task
     * in its task list, then writes each TasksBean, and returns the stored package.
     */
    public SavedTaskPackage savePackageData(SavedTask task, WorkTask workTask) {
        // Packages are keyed by guid plus user name, so two users on one device keep separate
        // packages for the same guid.
        SavedTaskPackage packageEntity = DaoManager.getInstance().getDaoSession().getSavedTaskPackageDao().queryBuilder().where(SavedTaskPackageDao.Properties.Guid.eq(workTask.getGuid()), SavedTaskPackageDao.Properties.Username.eq(MainApplication.mUserName)).build().unique();
        // A summary of the task's fields; the package's list holds one of these per task.
        TasksBean tasksBean = new TasksBean();
        tasksBean.setTaskId(task.getTaskId());
        tasksBean.setTaskPath(task.getTaskId());
        tasksBean.setTaskType(task.getTaskType());
        tasksBean.setNewFlag(task.getIsNew());
        tasksBean.setNeedWork(task.getNeedWork());
        tasksBean.setTaskName(task.getName());
        tasksBean.setTaskAddress(task.getAddress());
        tasksBean.setPolygon(task.getPolygon());
        tasksBean.setEditName(task.getEditName());
        tasksBean.setDataException(task.isDataException());
        tasksBean.setIsDelete(task.getIsDelete());
        tasksBean.setEncryptLat(task.getDotEncryptLat());
        tasksBean.setEncryptLng(task.getDotEncryptLng());
        tasksBean.setIsHasDeletedImg(task.getIsHasDeletedImg());
        tasksBean.setIsHasDeletedVideo(task.getIsHasDeletedVideo());
        tasksBean.setShowExtraInfo(workTask.isShowExtraInfo());

        Long packageEntityId = null;
        boolean isInsert = false;
        if (packageEntity != null) {
            // resetTasks drops greenDAO's cached list, so getTasks reloads the current children
            // from the database.
            packageEntity.resetTasks();
            List<TasksBean> tasksList = packageEntity.getTasks();
            packageEntityId = packageEntity.getId();
            // Removing an equal bean and appending the new one replaces the entry: a package with
            // 3 tasks stays at 3 when one of them is re-saved and becomes 4 for a new task.
            if (tasksList.contains(tasksBean)) {
                tasksList.remove(tasksBean);
            }
            tasksList.add(tasksBean);
            packageEntity.setTaskNum(tasksList.size());
            // Priority is refreshed on every save; the other package fields are set only when the
            // package is first created.
            packageEntity.setPriority(workTask.getPriority());
        } else {
            ArrayList<TasksBean> tasksList = new ArrayList<>();
            tasksList.add(tasksBean);
            packageEntity = new SavedTaskPackage();
            // New packages start with status 0 and copy their descriptive fields from workTask.
            packageEntity.setStatus(0);
            packageEntity.setGuid(workTask.getGuid());
            packageEntity.setTaskNum(tasksList.size());
            packageEntity.setTasks(tasksList);
            packageEntity.setAoiName(workTask.getAoiName());
            packageEntity.setAoiType(workTask.getAoiType());
            packageEntity.setExpireTime(workTask.getExpireTime());
            packageEntity.setEarning(workTask.getEarning());
            packageEntity.setPolygon(workTask.getAoiPolygon());
            packageEntity.setClassify(workTask.getAoiClassify());
            packageEntity.setKmLength(workTask.getKmLength());
            packageEntity.setUsername(MainApplication.mUserName);
            packageEntity.setEndFlag(workTask.getEndFlag());
            packageEntity.setTotalNum(workTask.getTotalNum());
            packageEntity.setVersion(CommonUtil.getVersionCode(mView.context()));
            packageEntity.setPriority(workTask.getPriority());
            packageEntity.setCollectType(workTask.getCollectType());
            packageEntity.setCollectSingleUnitAttr(workTask.getCollectSingleUnitAttr());
            isInsert = true;
        }
        // insert returns the new row id, which is needed as the parent key below; an update keeps
        // the id read earlier.
        if (isInsert) {
            packageEntityId = DaoManager.getInstance().getDaoSession().getSavedTaskPackageDao().insert(packageEntity);
        } else {
            DaoManager.getInstance().getDaoSession().getSavedTaskPackageDao().update(packageEntity);
        }
        // Every task in the package is rewritten, not only the one being saved; each is matched by
        // task id within this package.
        for (TasksBean bean : packageEntity.getTasks()) {
            bean.setRelationId(packageEntityId);
            TasksBean oldbean = DaoManager.getInstance().getDaoSession().getTasksBeanDao().queryBuilder().where(TasksBeanDao.Properties.TaskId.eq(bean.getTaskId()), TasksBeanDao.Properties.RelationId.eq(packageEntityId)).build().unique();
            if (oldbean != null) {
                bean.setId(oldbean.getId());
                DaoManager.getInstance().getDaoSession().getTasksBeanDao().update(bean);
            } else {
                DaoManager.getInstance().getDaoSession().getTasksBeanDao().insert(bean);
            }
        }
        return packageEntity;
    }
}
