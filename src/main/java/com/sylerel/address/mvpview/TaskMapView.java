/*
 * Callbacks for a map of tasks: location updates, the task list or a failure text, and the outcome
 * of accepting a task.
 */
package com.sylerel.address.mvpview;

import com.amap.api.location.AMapLocation;
import com.sylerel.address.datamodel.TaskItemBean;

import java.util.List;

public interface TaskMapView extends BaseView {

    /**
     * isInit is passed along with each location so the view can treat some updates differently
     * from others.
     */
    void receiveLocation(AMapLocation location, boolean isInit);

    void getTaskSuc(List<TaskItemBean> bean);

    void getTaskFail(String error);

    //抢单成功
    void acceptTaskSuc(TaskItemBean bean, String code);

    //抢单失败
    void acceptTaskFail(String msg);
}
