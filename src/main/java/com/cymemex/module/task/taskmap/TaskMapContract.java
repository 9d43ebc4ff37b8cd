/*
 * Declares the View and Presenter interfaces for the task map screen. The presenter side mixes
 * void requests (area tasks, received tasks, recommended tasks, user info, location, GPS upload)
 * with synchronous helpers that return a nearby building or a boolean delete outcome. The view
 * side declares success and failure methods for area, received and recommended tasks and for user
 * info, a location receiver and a clear method.
 */
package com.cymemex.module.task.taskmap;

import com.amap.api.maps.model.LatLng;
import com.zenlenix.base.IMvpView;
import com.zenlenix.base.IPresenter;
import com.zenlenix.http.error.ErrorBean;
import com.cymemex.model.AoiListTask;
import com.cymemex.model.AoiMapTask;
import com.cymemex.model.RecommendTaskBean;
import com.cymemex.model.SavedTask;
import com.cymemex.model.UserInfo;
import com.cymemex.model.WorkTask;
import com.sf.location.gather.model.BDLocation;

import java.util.List;
import java.util.Map;

public class TaskMapContract {
    public interface View extends IMvpView {
        /**
         * 获取区域数据成功
         */
        void getAoiTaskSuccessful(List<AoiMapTask> aois);

        /**
         * 获取区域数据失败
         */
        void getAoiTaskFail(ErrorBean errorBean);


        void getReceivedMapTaskSuccessful(List<AoiListTask> mTasks);

        void getReceivedMapTaskFail(ErrorBean errorBean);

        void updataUserInfoFail(String errorMsg);

        void updataUserInfoSuccess(UserInfo userInfo);

        /**
         * The only view method that takes a location; it also receives a boolean flag, and the
         * implementing view decides how to use it.
         */
        void receiveLocation(BDLocation location, boolean isSendToSf);

        void getRecommendTaskSuccessful(RecommendTaskBean list);

        void getRecommendTaskFail(ErrorBean errorBean);

        void clear();
    }

    public interface Presenter extends IPresenter<TaskMapContract.View>{

        void getAoiMapTask(Map<String, String> params);

        void getReceivedMapTask(Map<String, String> params);

        /**
         * 查找最近的楼栋
         */
        WorkTask.AoiBean getNearby(AoiListTask aoiListTask, LatLng point);

        void saveDeleteTask(SavedTask task, AoiListTask aoiListTask);

        /**
         * This and the next delete method return a boolean directly rather than reporting through
         * the View, so callers can branch on the outcome at once.
         */
        boolean deleteSaveTaskFromDb(SavedTask taskPackage);

        boolean deleteNewBuildingTask(SavedTask task);

        void uploadGpsData();

        void requestLocation();

        void updateUserInfo();

        void requestAlwaysLocation();

        void ensureSfUserDotCode();
        /**
         * 获取推荐任务
         */
        void getRecommendTask(Map<String, String> param);
    }
}
