/*
 * Saves and deletes the app's task records through DAOs taken from the DaoManager session. Each
 * save method is an upsert: an entity with a null id is inserted and the new row id is returned,
 * otherwise it is updated and its existing id is returned. saveTaskFullData walks a SavedTask tree
 * and stamps each child with its parent's row id before saving it. The delete methods walk the
 * same trees the other way: photos and videos first, then data lists and errors, then tasks, then
 * the package. Entities with no id are found again by keys such as photo name, task id or guid.
 */
package com.cymemex.database;

import com.apkfuns.logutils.LogUtils;
import com.cymemex.model.DataListBean;
import com.cymemex.model.PhotosBean;
import com.cymemex.model.ReportError;
import com.cymemex.model.SavedTask;
import com.cymemex.model.SavedTaskPackage;
import com.cymemex.model.TasksBean;
import com.cymemex.model.VideosBean;
import com.cymemex.model.XGNotification;
import com.cymemex.model.XGTransparentMsg;

import java.util.List;

/**
 * Every method is static and the class holds no fields; each call reaches the database through
 * DaoManager.getInstance().getDaoSession(), and no method wraps its writes in a transaction.
 */
public class DaoUtils {

    /******************************插入保存提交失败报错信息相关****************************/
    public static long saveReportErrorData(ReportError errorData) {
        // Example: a new ReportError with a null id is inserted and the row id from insert, say
        // 41, is returned; saving it again with id 41 updates that row and returns 41. A null
        // argument throws NullPointerException here.
        Long id = errorData.getId();
        if (id == null) {
            id = DaoManager.getInstance().getDaoSession().getReportErrorDao().insert(errorData);
        } else {
            DaoManager.getInstance().getDaoSession().getReportErrorDao().update(errorData);
        }
        return id;
    }

    /******************************插入保存下载的任务信息相关****************************/
    public static long saveTaskBeanData(TasksBean tasksBean) {
        // Same upsert as saveReportErrorData; the returned id is what deleteTasksBean later relies
        // on when the entity still carries it.
        Long id = tasksBean.getId();
        if (id == null) {
            id = DaoManager.getInstance().getDaoSession().getTasksBeanDao().insert(tasksBean);
        } else {
            DaoManager.getInstance().getDaoSession().getTasksBeanDao().update(tasksBean);
        }
        return id;
    }

    /******************************插入保存打包任务信息相关****************************/
    public static long savePackageData(SavedTaskPackage packageData) {
        // Same upsert; a package with no id can later be deleted only by its guid.
        Long id = packageData.getId();
        if (id == null) {
            id = DaoManager.getInstance().getDaoSession().getSavedTaskPackageDao().insert(packageData);
        } else {
            DaoManager.getInstance().getDaoSession().getSavedTaskPackageDao().update(packageData);
        }
        return id;
    }

    /******************************插入保存包含图片信息相关****************************/
    public static long savePictureData(PhotosBean photosBean) {
        // Unlike the other save methods, a failed insert here is caught and logged, so callers get
        // -1 instead of an exception.
        Long id = photosBean.getId();
        if (id == null) {
            try {
                id = DaoManager.getInstance().getDaoSession().getPhotosBeanDao().insert(photosBean);
                LogUtils.e("TAKE_PICTURE_TAG_NORMAL" + ":" + photosBean.getPhotoPath() + " on " + System.currentTimeMillis() + "write database success!");
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e("TAKE_PICTURE_TAG_NORMAL" + ":" + photosBean.getPhotoPath() + " on " + System.currentTimeMillis() + "write database fail!" + e.getMessage());
            }
        } else {
            // The update is outside the try, so an update failure still propagates to the caller.
            DaoManager.getInstance().getDaoSession().getPhotosBeanDao().update(photosBean);
        }
        // A failed insert leaves no id
        return id == null ? -1 : id;
    }

    /******************************插入保存包含视频信息相关****************************/
    public static long saveVideoData(VideosBean videosBean) {
        // Same upsert as the other save methods, with no catch around insert or update.
        Long id = videosBean.getId();
        if (id == null) {
            id = DaoManager.getInstance().getDaoSession().getVideosBeanDao().insert(videosBean);
        } else {
            DaoManager.getInstance().getDaoSession().getVideosBeanDao().update(videosBean);
        }
        return id;
    }

    /******************************插入保存任务采集数据列表相关****************************/
    public static long saveDataListData(DataListBean dataListBean) {
        // Same upsert; saveTaskFullData uses the returned id as the relation id of this entry's
        // photos.
        Long id = dataListBean.getId();
        if (id == null) {
            id = DaoManager.getInstance().getDaoSession().getDataListBeanDao().insert(dataListBean);
        } else {
            DaoManager.getInstance().getDaoSession().getDataListBeanDao().update(dataListBean);
        }
        return id;
    }

    /******************************插入保存打包任务中任务内容相关****************************/
    public static long saveTaskData(SavedTask taskData) {
        // Same upsert; saveTaskFullData passes the returned id down to every data list entry and
        // error of the task.
        Long id = taskData.getId();
        if (id == null) {
            id = DaoManager.getInstance().getDaoSession().getSavedTaskDao().insert(taskData);
        } else {
            DaoManager.getInstance().getDaoSession().getSavedTaskDao().update(taskData);
        }
        return id;
    }

    /******************************保存任务步骤采集的信息****************************/
    public static void saveTaskFullData(SavedTask taskData) {
        // A null task is ignored, but null data or error lists inside it would throw
        // NullPointerException at the loops below.
        if (taskData == null) return;
        //Task Basic Info
        long taskId = saveTaskData(taskData);

        //Task DataList
        List<DataListBean> completedDataList = taskData.getDataList();

        // Each step is committed on its own, so an exception partway leaves the rows saved so far
        // in the database.
        for (DataListBean dataListBean : completedDataList) {
            // Example: a task saved with row id 12 gives each entry relationId 12; an entry saved
            // as row 30 then gives its photos relationId 30.
            dataListBean.setRelationId(taskId);
            dataListBean.setTaskId(taskData.getTaskId());
            long dataListBeanId = saveDataListData(dataListBean);
            //Task Photo List
            List<PhotosBean> photosBeanList = dataListBean.getPhotos();
            // Photo save results are ignored, so a photo whose insert failed is only logged and
            // the loop goes on.
            for (PhotosBean photosBean : photosBeanList) {
                photosBean.setRelationId(dataListBeanId);
                savePictureData(photosBean);
            }
        }

        //Task Error List
        List<ReportError> errors = taskData.getErrors();

        for (ReportError reportError : errors) {
            //Task Error Basic Info
            reportError.setRelationId(taskId);
            reportError.setParentId(taskData.getTaskId());
            long reportErrorId = saveReportErrorData(reportError);
            //Task Error Photos List
            List<PhotosBean> photos = reportError.getPhotos();
            for (PhotosBean photosBean : photos) {
                // Error photos are linked through errorId rather than relationId, so one photo
                // table serves both data lists and errors.
                photosBean.setErrorId(reportErrorId);
                savePictureData(photosBean);
            }
        }
    }

    /******************************删除下载的任务中步骤相关****************************/
    public static void deletePhoto(PhotosBean photoBean) {
        // Any exception in the lookup or delete is caught and logged, so callers never see a
        // failure from this method.
        try {
            if (photoBean != null) {
                // A photo with no id is looked up by photo name; if more than one row has that
                // name, unique() throws and the catch below logs it.
                if (photoBean.getId() == null) {
                    PhotosBean photosBean = DaoManager.getInstance().getDaoSession()
                            .getPhotosBeanDao().queryBuilder()
                            .where(PhotosBeanDao.Properties.PhotoName.eq(photoBean.getPhotoName()))
                            .build().unique();
                    if (photosBean != null) {
                        DaoManager.getInstance().getDaoSession().getPhotosBeanDao().delete(photosBean);
                    }
                } else {
                    DaoManager.getInstance().getDaoSession().getPhotosBeanDao().delete(photoBean);
                }
                // This success line is logged even when the name lookup found no row and nothing
                // was deleted.
                LogUtils.e("TAKE_PICTURE_TAG_NORMAL" + ":" + photoBean.getPhotoPath() + " on " + System.currentTimeMillis() + "delete from database success!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("TAKE_PICTURE_TAG_NORMAL" + ":" + photoBean.getPhotoPath() + " on " + System.currentTimeMillis() + "delete from database fail!" + e.getMessage());
        }
    }

    /**
     * Same lookup-or-delete rule as deletePhoto, matching on video name, but with no catch, so
     * failures reach the caller.
     */
    public static void deleteVideo(VideosBean videoBean) {
        if (videoBean != null) {
            if (videoBean.getId() == null) {
                VideosBean videosBean = DaoManager.getInstance().getDaoSession()
                        .getVideosBeanDao().queryBuilder()
                        .where(VideosBeanDao.Properties.VideoName.eq(videoBean.getVideoName()))
                        .build().unique();
                if (videosBean != null) {
                    DaoManager.getInstance().getDaoSession().getVideosBeanDao().delete(videosBean);
                }
            } else {
                DaoManager.getInstance().getDaoSession().getVideosBeanDao().delete(videoBean);
            }
        }
    }

    public static void deleteDataList(DataListBean dataListBean) {

        if (dataListBean != null) {
            // Photos and videos are deleted before the entry itself, so an exception here leaves
            // the entry row in place rather than leaving photo or video rows whose entry is gone;
            // null photo or video lists throw NullPointerException.
            List<PhotosBean> photos = dataListBean.getPhotos();
            for (PhotosBean photo : photos) {
                if (photo != null) {
                    deletePhoto(photo);
                }
            }

            List<VideosBean> videos = dataListBean.getVideos();
            for (VideosBean video : videos) {
                if (video != null) {
                    deleteVideo(video);
                }
            }

            // An entry with no id is matched on relation id, task type item and position together,
            // the keys set or carried by saveTaskFullData.
            if (dataListBean.getId() == null) {

                DataListBean dDataListBean = DaoManager.getInstance().getDaoSession()
                        .getDataListBeanDao().queryBuilder()
                        .where(DataListBeanDao.Properties.RelationId.eq(dataListBean.getRelationId()),
                                DataListBeanDao.Properties.TaskTypeItem.eq(dataListBean.getTaskTypeItem()),
                                DataListBeanDao.Properties.Pos.eq(dataListBean.getPos()))
                        .build().unique();
                if (dDataListBean != null) {
                    DaoManager.getInstance().getDaoSession().getDataListBeanDao().delete(dDataListBean);
                }

            } else {
                DaoManager.getInstance().getDaoSession().getDataListBeanDao().delete(dataListBean);
            }
        }
    }

    /**
     * Deletes only the entry row, with the same id or three-key lookup as deleteDataList, and
     * leaves its photos and videos in the database.
     */
    public static void deleteOnlyDataList(DataListBean dataListBean) {

        if (dataListBean != null) {
            if (dataListBean.getId() == null) {

                DataListBean dDataListBean = DaoManager.getInstance().getDaoSession()
                        .getDataListBeanDao().queryBuilder()
                        .where(DataListBeanDao.Properties.RelationId.eq(dataListBean.getRelationId()),
                                DataListBeanDao.Properties.TaskTypeItem.eq(dataListBean.getTaskTypeItem()),
                                DataListBeanDao.Properties.Pos.eq(dataListBean.getPos()))
                        .build().unique();
                if (dDataListBean != null) {
                    DaoManager.getInstance().getDaoSession().getDataListBeanDao().delete(dDataListBean);
                }

            } else {
                DaoManager.getInstance().getDaoSession().getDataListBeanDao().delete(dataListBean);
            }
        }
    }

    /******************************删除下载的任务中错误上报提交数据相关************************/
    public static void deleteReportError(ReportError reportError) {
        if (reportError != null) {
            // The error's photos go first, each through deletePhoto, so a failure there is logged
            // and does not stop the error row from being deleted.
            List<PhotosBean> photos = reportError.getPhotos();
            for (PhotosBean photo : photos) {
                if (photo != null) {
                    deletePhoto(photo);
                }
            }
            if (reportError.getId() == null) {
                // An error with no id is matched on relation id and parent id; two errors saved
                // for the same task share both values, and then unique() throws.
                ReportError rReportError = DaoManager.getInstance().getDaoSession()
                        .getReportErrorDao().queryBuilder()
                        .where(ReportErrorDao.Properties.RelationId.eq(reportError.getRelationId()),
                                ReportErrorDao.Properties.ParentId.eq(reportError.getParentId()))
                        .build().unique();
                if (rReportError != null) {
                    DaoManager.getInstance().getDaoSession().getReportErrorDao().delete(rReportError);
                }
            } else {
                DaoManager.getInstance().getDaoSession().getReportErrorDao().delete(reportError);
            }
        }
    }


    /******************************删除下载的任务相关****************************/
    public static void deleteTasksBean(TasksBean taskBean) {
        if (taskBean != null) {

            // The saved task with the same task id is removed with its whole tree before the
            // downloaded task row itself.
            SavedTask savedTask = DaoManager.getInstance().getDaoSession()
                    .getSavedTaskDao().queryBuilder()
                    .where(SavedTaskDao.Properties.TaskId.eq(taskBean.getTaskId()))
                    .build().unique();
            if (savedTask != null) {
                deleteSavedTask(savedTask);
            }
            // A task with no id is found by task id; with an id it is deleted directly by key.
            if (taskBean.getId() == null) {
                TasksBean tasksBean = DaoManager.getInstance().getDaoSession()
                        .getTasksBeanDao().queryBuilder()
                        .where(TasksBeanDao.Properties.TaskId.eq(taskBean.getTaskId()))
                        .build().unique();
                if (tasksBean != null) {
                    DaoManager.getInstance().getDaoSession().getTasksBeanDao().delete(tasksBean);
                }
            } else {
                DaoManager.getInstance().getDaoSession().getTasksBeanDao().delete(taskBean);
            }
        }
    }

    /******************************删除打包任务信息中任务数据相关****************************/
    public static void deleteSavedTask(SavedTask savedTask) {
        if (savedTask != null) {

            // Data lists and errors are removed before the task row; each is null-checked, but the
            // lists themselves must not be null.
            List<DataListBean> dataList = savedTask.getDataList();
            for (DataListBean dataListBean : dataList) {
                if (dataListBean != null) {
                    deleteDataList(dataListBean);
                }
            }

            List<ReportError> errors = savedTask.getErrors();
            for (ReportError error : errors) {
                if (error != null) {
                    deleteReportError(error);
                }
            }

            // With no id, the task row is found by its task id, the same key deleteTasksBean uses
            // to reach it.
            if (savedTask.getId() == null) {
                SavedTask stsavedTask = DaoManager.getInstance().getDaoSession()
                        .getSavedTaskDao().queryBuilder()
                        .where(SavedTaskDao.Properties.TaskId.eq(savedTask.getTaskId()))
                        .build().unique();
                if (stsavedTask != null) {
                    DaoManager.getInstance().getDaoSession().getSavedTaskDao().delete(stsavedTask);
                }
            } else {
                DaoManager.getInstance().getDaoSession().getSavedTaskDao().delete(savedTask);
            }
        }

    }

    /******************************删除打包任务信息相关****************************/
    public static void deletePackageData(SavedTaskPackage savedTaskPackage) {
        if (savedTaskPackage != null) {

            // Deleting each task also removes its saved task and that task's data lists, photos,
            // videos and errors.
            List<TasksBean> tasks = savedTaskPackage.getTasks();
            for (TasksBean task : tasks) {
                if (task != null) {
                    deleteTasksBean(task);
                }
            }

            List<ReportError> errors = savedTaskPackage.getErrors();
            for (ReportError error : errors) {
                if (error != null) {
                    deleteReportError(error);
                }
            }

            // A package with no id is found by its guid, so the guid must be unique among stored
            // packages or unique() throws.
            if (savedTaskPackage.getId() == null) {
                SavedTaskPackage stsavedTaskPackage = DaoManager.getInstance().getDaoSession()
                        .getSavedTaskPackageDao().queryBuilder()
                        .where(SavedTaskPackageDao.Properties.Guid.eq(savedTaskPackage.getGuid()))
                        .build().unique();
                if (stsavedTaskPackage != null) {
                    DaoManager.getInstance().getDaoSession().getSavedTaskPackageDao().delete(stsavedTaskPackage);
                }
            } else {
                DaoManager.getInstance().getDaoSession().getSavedTaskPackageDao().delete(savedTaskPackage);
            }
        }

    }


    /******************************插入保存通知**********************************/
    public static long saveXGNotification(XGNotification xgNotification) {
        // Unlike the task save methods, a null notification returns -1 instead of throwing.
        if (xgNotification != null) {
            Long id = xgNotification.getId();
            if (id == null) {
                id = DaoManager.getInstance().getDaoSession().getXGNotificationDao().insert(xgNotification);
            } else {
                DaoManager.getInstance().getDaoSession().getXGNotificationDao().update(xgNotification);
            }
            return id;
        } else
            return -1;
    }

    /******************************插入保存透传消息**********************************/
    public static long saveXGTransparentMsg(XGTransparentMsg xgTransparentMsg) {
        // Same upsert as saveXGNotification: null input returns -1, otherwise the new or existing
        // row id.
        if (xgTransparentMsg != null) {
            Long id = xgTransparentMsg.getId();
            if (id == null) {
                id = DaoManager.getInstance().getDaoSession().getXGTransparentMsgDao().insert(xgTransparentMsg);
            } else {
                DaoManager.getInstance().getDaoSession().getXGTransparentMsgDao().update(xgTransparentMsg);
            }
            return id;
        } else {
            return -1;
        }
    }

}
