/*
 * Presenter for the building work screen: it deletes a locally saved new-building task along with
 * its media rows, task row, package bookkeeping and files, finds the point on a multipolygon
 * outline closest to a given coordinate, and fetches building-unit results, not-pass reasons,
 * pages of buildings needing extra work and building polygons from apiService. Each network method
 * wraps an ApiService call with setObservable and subscribes a ProgressDialogObserver. That
 * observer casts the emitted object to the expected type and hands it, or the ErrorBean, to the
 * matching mView callback. apiService must be injected before any network method is called.
 */
package com.cymemex.module.work.buildingwork;

import android.content.Context;
import android.os.Environment;

import com.amap.api.maps.model.LatLng;
import com.apkfuns.logutils.LogUtils;
import com.zenlenix.http.error.ErrorBean;
import com.zenlenix.rxjava.ProgressDialogObserver;
import com.zenlenix.utils.CommonUtil;
import com.cymemex.MainApplication;
import com.cymemex.database.DaoManager;
import com.cymemex.database.DaoUtils;
import com.cymemex.database.SavedTaskDao;
import com.cymemex.database.SavedTaskPackageDao;
import com.cymemex.database.TasksBeanDao;
import com.cymemex.event.DeleteRefreshMapEvent;
import com.cymemex.model.BuildingPolygon;
import com.cymemex.model.BuildunitRetryBean;
import com.cymemex.model.DataListBean;
import com.cymemex.model.NeedWorkBean;
import com.cymemex.model.PhotosBean;
import com.cymemex.model.SavedTask;
import com.cymemex.model.SavedTaskPackage;
import com.cymemex.model.Task;
import com.cymemex.model.TasksBean;
import com.cymemex.model.VideosBean;
import com.cymemex.module.work.savedata.SaveDataPresenter;
import com.cymemex.retrofit.ApiService;
import com.cymemex.util.PolygonUtils;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.database.Database;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.LineString;
import org.locationtech.jts.geom.MultiPolygon;
import org.locationtech.jts.geom.Point;
import org.locationtech.jts.io.WKTReader;
import org.locationtech.jts.operation.distance.DistanceOp;

/**楼栋作业
 */
public class BuildingWorkPresenter extends SaveDataPresenter<BuildingWorkContract.View> implements BuildingWorkContract.Presenter {

    /**
     * Assigned after construction by BuildingWorkPresenter_MembersInjector and null until then.
     */
    @Inject
    ApiService apiService;

    /**
     * Package row found by the last deleteNewBuildingTask call. It is kept in a field because the
     * file steps after the transaction read it to choose which folder to delete or which
     * package.json to rewrite.
     */
    private SavedTaskPackage savedTaskPackage;

    /**
     * The body is empty so the injector can set apiService afterwards, and a presenter made with
     * new alone keeps that field null.
     */
    @Inject
    public BuildingWorkPresenter() {

    }

    @Override
    public double getShortDis(LatLng latLng, List<LatLng> listPoint) {
        return PolygonUtils.getShortDis(latLng, listPoint);
    }

    @Override
    public boolean deleteNewBuildingTask(SavedTask savedTask) {
        // These flags record what happened inside the transaction. File deletion and the refresh
        // event then run only after it commits.
        boolean isSuccess = false;
        boolean deleteMedia = false;
        boolean deletePackage = false;
        Database db = DaoManager.getInstance().getDaoMaster().getDatabase();
        try {
            // All row deletions and the package update share one transaction. If any step throws,
            // endTransaction in the finally block runs without setTransactionSuccessful, so the
            // rows stay as they were.
            db.beginTransaction();
            SavedTask mSavedTask = DaoManager.getInstance().getDaoSession().getSavedTaskDao().queryBuilder().where(SavedTaskDao.Properties.TaskId.eq(savedTask.getTaskId())).build().unique();
            // deleteMedia is set only when a saved task row exists, so the task's photo folder is
            // left alone when no such row is found.
            if (mSavedTask != null) {
                deleteMedia = true;
                // The reset calls drop the cached to-many lists, so the loops below read the
                // current data lists, photos and videos from the database.
                mSavedTask.resetDataList();
                for (DataListBean dataListBean : mSavedTask.getDataList()) {
                    dataListBean.resetVideos();
                    dataListBean.resetPhotos();
                    for (PhotosBean photosBean : dataListBean.getPhotos()) {
                        DaoUtils.deletePhoto(photosBean);
                    }
                    for (VideosBean videosBean : dataListBean.getVideos()) {
                        DaoUtils.deleteVideo(videosBean);
                    }
                    // Photos and videos are deleted before their data list, and every data list is
                    // deleted before the saved task itself.
                    DaoUtils.deleteDataList(dataListBean);
                }
                DaoManager.getInstance().getDaoSession().getSavedTaskDao().delete(mSavedTask);
            }
            // The package is matched on both the task's guid and the signed-in user name, so
            // another user's package with the same guid is not touched.
            savedTaskPackage = DaoManager.getInstance().getDaoSession().getSavedTaskPackageDao().queryBuilder().where(SavedTaskPackageDao.Properties.Guid.eq(savedTask.getGuid()), SavedTaskPackageDao.Properties.Username.eq(MainApplication.mUserName)).build().unique();
            // The TasksBean row is removed even when no SavedTask row was found.
            TasksBean mTask = DaoManager.getInstance().getDaoSession().getTasksBeanDao().queryBuilder().where(TasksBeanDao.Properties.TaskId.eq(savedTask.getTaskId())).build().unique();
            if (mTask != null) {
                DaoManager.getInstance().getDaoSession().getTasksBeanDao().delete(mTask);
            }
            if (savedTaskPackage != null) {
            // resetTasks makes getTasks reload, so the list no longer holds the TasksBean just
            // deleted. For example, a package of three tasks yields two here and taskNum is saved
            // as 2, while a package of one yields zero.
            savedTaskPackage.resetTasks();
            List<TasksBean> list = savedTaskPackage.getTasks();
            // An empty package is still kept when Hawk has an AOI range error entry for its guid,
            // and then taskNum is saved as 0.
            if (list.size() == 0 && !Hawk.contains("HAWK_KEY_ERRORS_AOI_RANGE_PREFIX_" + savedTask.getGuid())) {
                deletePackage = true;
                if (savedTaskPackage != null)
                    DaoManager.getInstance().getDaoSession().getSavedTaskPackageDao().delete(savedTaskPackage);
            } else {
                deletePackage = false;
                savedTaskPackage.setTaskNum(list.size());
                DaoManager.getInstance().getDaoSession().getSavedTaskPackageDao().save(savedTaskPackage);
            }
            }
            db.setTransactionSuccessful();
            isSuccess = true;
        } catch (Exception e) {
            LogUtils.e(e);
            e.printStackTrace();
            isSuccess = false;
        } finally {
            // inTransaction is checked so that endTransaction is not called when beginTransaction
            // itself threw.
            if (db != null && db.inTransaction()) {
                db.endTransaction();
                LogUtils.e("新增楼栋任务删除--楼栋作业页面 //事务已经关闭");
            }
        }
        // Files are touched only after a commit, so a failed delete leaves the media folders as
        // they were.
        if (isSuccess) {
            if (deleteMedia) {
                // Removes the DCIM/guid/taskId folder under the app's external files directory.
                CommonUtil.delFolder(mView.context().getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath() + File.separator
                        + savedTask.getGuid() + File.separator + savedTask.getTaskId());
            }
            if (deletePackage) {
                // A deleted package takes its whole DCIM/guid folder, which contains the task
                // folder too.
                CommonUtil.delFolder(mView.context().getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath() + File.separator + savedTaskPackage.getGuid());
            } else if (savedTaskPackage != null) {
                // A kept package has its package.json overwritten with the updated package,
                // including the new taskNum.
                CommonUtil.writeStringToFile(new Gson().toJson(savedTaskPackage), mView.context().getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath() + File.separator + savedTaskPackage.getGuid() + File.separator + "package.json", false);
            }
            // Posted only on success and carries the task id and guid of the removed task.
            EventBus.getDefault().post(new DeleteRefreshMapEvent(savedTask.getTaskId(), savedTask.getGuid()));
        }
        return isSuccess;
    }

    @Override
    public String getNearbyPoint(String geometry, Double originX, Double originY) throws Exception {
        WKTReader wktReader = new WKTReader();
        // The cast throws ClassCastException for any geometry that is not a MULTIPOLYGON, and a
        // malformed string makes read throw. Both reach the caller through throws Exception.
        MultiPolygon polygon = (MultiPolygon) wktReader.read(geometry);
        // Each ring of the outline is taken on its own, and each pair of consecutive coordinates
        // in it is treated as one segment.
        Geometry boundary = polygon.getBoundary();
        Coordinate coordinate1 = new Coordinate(originX, originY);
        GeometryFactory geometryFactory = new GeometryFactory();
        Point point = geometryFactory.createPoint(coordinate1);
        // -1 marks that no segment has been measured yet, since real distances are never negative.
        double shortestDis = -1;
        String locPoint = null;
        // Distances are planar, in the units of the WKT coordinates, with no geodesic conversion.
        for (int n = 0; n < boundary.getNumGeometries(); n++) {
        Coordinate[] coordinates = boundary.getGeometryN(n).getCoordinates();
        for (int i = 0; i < coordinates.length - 1; i++) {
            String lineWKT = "LINESTRING(" + coordinates[i].x + " " + coordinates[i].y + "," + coordinates[i + 1].x + " " + coordinates[i + 1].y + ")";
            LineString lineString = (LineString) wktReader.read(lineWKT);
            // nearestPoints()[0] lies on the point and [1] on the segment, so [1] is the
            // candidate. For example, origin (0,0) and segment (1,-1)-(1,1) give (1,0) at distance
            // 1.
            DistanceOp distanceOp = new DistanceOp(point, lineString);
            Coordinate coordinate = new Coordinate(distanceOp.nearestPoints()[1].x, distanceOp.nearestPoints()[1].y);
            double d = coordinate.distance(coordinate1);
            // The strict less-than keeps the first segment found when two are equally close.
            if (shortestDis == -1 || d < shortestDis) {
                shortestDis = d;
                locPoint = distanceOp.nearestPoints()[1].x + "," + distanceOp.nearestPoints()[1].y;
            }

        }
        }
        // Returned as "x,y", for example "1.0,0.0", or null when the outline had no segment.
        return locPoint;
    }

    @Override
    public void getTaskBuildunitResult(String activeInfo, String taskId, Context context) {
        setObservable(apiService.getBuildUnitAttrResult(activeInfo, taskId)).
                subscribe(new ProgressDialogObserver(context, "数据加载中请稍候...") {
                    @Override
                    public void _noNext(Object o) {
                        // The emitted object is passed to the view as a list of
                        // BuildunitRetryBean, and errors go to getTaskBuildunitError.
                        dispatchBuildunitResult((List<BuildunitRetryBean>) o);
                    }

                    public void dispatchBuildunitResult(List<BuildunitRetryBean> list) {
                        mView.getTaskBuildunitSuccess(list);
                    }

                    @Override
                    public void _onError(ErrorBean error) {
                        mView.getTaskBuildunitError(error);
                    }
                }.bindPresenter(this));
    }

    @Override
    public void getTaskNoPassReason(String taskId, Context context) {
        setObservable(apiService.getTaskNoPassReason(taskId)).
                subscribe(new ProgressDialogObserver(context, "数据加载中请稍候...") {
                    @Override
                    public void _noNext(Object o) {
                        // The emitted object is treated as a single Task holding the reasons the
                        // task did not pass.
                        dispatchTaskNoPassReason((Task) o);
                    }

                    public void dispatchTaskNoPassReason(Task noPassTask) {
                        mView.getTaskNoPassReasonSuccess(noPassTask);
                    }

                    @Override
                    public void _onError(ErrorBean error) {
                        mView.getTaskNoPassReasonError(error);
                    }
                }.bindPresenter(this));
    }

    //获取第N页 需要补充作业的楼栋数据
    @Override
    public void getNeedWork(Context context, String taskId, int currentPageNo) {
        // Each call fetches one page for the given task, and the view gets that page's
        // NeedWorkBean through getNeedWorkSuccess.
        setObservable(apiService.getNeedWork(taskId, currentPageNo)).
                subscribe(new ProgressDialogObserver(context, "数据加载中请稍候...") {
                    @Override
                    public void _noNext(Object o) {
                        dispatchNeedWork((NeedWorkBean) o);
                    }

                    public void dispatchNeedWork(NeedWorkBean needWorkBean) {
                        mView.getNeedWorkSuccess(needWorkBean);
                    }

                    @Override
                    public void _onError(ErrorBean error) {
                        mView.getNeedWorkError(error);
                    }
                }.bindPresenter(this));
    }

    @Override
    public void getTaskBuildingPolygon(Context context, String taskId) {
        setObservable(apiService.aoiBuildingPolygon(taskId))
                .subscribe(new ProgressDialogObserver(context) {
                    @Override
                    public void _noNext(Object o) {
                        dispatchBuildingPolygons((List<BuildingPolygon>) o);
                    }

                    public void dispatchBuildingPolygons(List<BuildingPolygon> list) {
                        // A null or empty list goes to the error callback with a fixed message
                        // instead of reaching getTaskBuildingPolygonSuccess.
                        if (list != null && list.size() > 0) {
                            mView.getTaskBuildingPolygonSuccess(list);
                        } else {
                            mView.getTaskBuildingPolygonError(new ErrorBean("获取楼栋区域数据为空！"));
                        }
                    }

                    @Override
                    public void _onError(ErrorBean error) {
                        // Errors with code 498 are dropped without telling the view, so the screen
                        // gets neither a success nor an error callback for them.
                        if (error.getCode() != 498) {
                            mView.getTaskBuildingPolygonError(error);
                        }
                    }
                }.bindPresenter(this));
    }
}
