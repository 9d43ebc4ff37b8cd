package com.cymemex.module.work.buildingwork;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.zenlenix.base.IMvpView;
import com.zenlenix.base.IPresenter;
import com.zenlenix.http.error.ErrorBean;
import com.cymemex.model.BuildingPolygon;
import com.cymemex.model.BuildunitRetryBean;
import com.cymemex.model.NeedWorkBean;
import com.cymemex.model.SavedTask;
import com.cymemex.model.Task;

import java.util.List;

/**
 * 建筑物任务 Contract
 */
public interface BuildingWorkContract {
    /**
     * Callbacks the presenter uses to deliver query results. They come in Error/Success pairs, one
     * pair for each Presenter query: building polygon, no-pass reason, building units and
     * need-work.
     */
    interface View extends IMvpView {

        /**
         * 任务建筑物服务轮廓查询 --- 失败 --- 回调
         *
         * @param errorBean 失败 errorBean
         */
        void getTaskBuildingPolygonError(ErrorBean errorBean);

        /**
         * 任务建筑物服务轮廓查询 --- 成功 --- 回调
         *
         * @param buildingPolygons 成功 data
         */
        void getTaskBuildingPolygonSuccess(List<BuildingPolygon> buildingPolygons);

        /**
         * 任务查询未通过理由 --- 失败 --- 回调
         *
         * @param errorBean 失败 errorBean
         */
        void getTaskNoPassReasonError(ErrorBean errorBean);

        /**
         * 任务查询未通过理由 --- 成功 --- 回调
         *
         * @param task 成功 data
         */
        void getTaskNoPassReasonSuccess(Task task);

        /**
         * 任务建筑信息查询 --- 失败 --- 回调
         *
         * @param error 失败 error
         */
        void getTaskBuildunitError(ErrorBean error);

        /**
         * 任务建筑信息查询 --- 成功 --- 回调
         *
         * @param buildunits 成功 data
         */
        void getTaskBuildunitSuccess(List<BuildunitRetryBean> buildunits);

        /**
         * 业务调度领取任务查询 --- 失败 --- 回调
         *
         * @param error 失败 error
         */
        void getNeedWorkError(ErrorBean error);

        /**
         * 业务调度领取任务查询 --- 成功 --- 回调
         *
         * @param needWorkBean 成功 data
         */
        void getNeedWorkSuccess(NeedWorkBean needWorkBean);
    }

    /**
     * The four get queries report through the matching View pair rather than a return value.
     * deleteNewBuildingTask, getNearbyPoint and getShortDis answer directly. getNearbyPoint
     * declares Exception, so callers must catch or propagate it.
     */
    interface Presenter extends IPresenter<BuildingWorkContract.View> {

        /**
         * 任务建筑物服务轮廓查询
         *
         * @param context 上下文
         * @param taskId  任务ID
         */
        void getTaskBuildingPolygon(Context context, String taskId);

        /**
         * 任务查询未通过理由
         *
         * @param taskId  任务ID
         * @param context 上下文
         */
        void getTaskNoPassReason(String taskId, Context context);

        /**
         * 任务建筑信息查询
         *
         * @param taskId     任务ID
         * @param buildingId 建筑物ID
         * @param context    上下文
         */
        void getTaskBuildunitResult(String taskId, String buildingId, Context context);

        /**
         * 业务调度领取任务查询
         *
         * @param context 上下文
         * @param taskId  任务ID
         * @param type    查询类型
         */
        void getNeedWork(Context context, String taskId, int type);

        /**
         * 删除新建筑物任务
         *
         * @param savedTask 本地任务对象
         * @return 删除结果
         */
        boolean deleteNewBuildingTask(SavedTask savedTask);

        /**
         * 最近邻Geohash——新任务
         *
         * @param prefixGeohash 建筑物中心经纬度geohash前缀
         * @param longitude     经度
         * @param latitude      纬度
         * @return 最近邻Geohash值
         */
        String getNearbyPoint(String prefixGeohash, Double longitude, Double latitude) throws Exception;

        /**
         * 计算某个坐标点距离建筑物轮廓线的最短路径
         *
         * @param sourceLatLng     点
         * @param polygonPointList 建筑物轮廓线点集
         * @return 某个坐标点距离建筑物轮廓线的最短路径
         */
        double getShortDis(LatLng sourceLatLng, List<LatLng> polygonPointList);
    }

}
