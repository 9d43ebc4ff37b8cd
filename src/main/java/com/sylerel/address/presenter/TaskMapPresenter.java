/*
 * Loads tasks for a map screen and accepts them. getAllTask calls the model's getAllMapTask, and
 * acceptTask passes the TaskItemBean along with the request map. Results come back through bridge
 * callbacks that forward to the view. Fetch failures have their own getTaskFail path while the
 * generic onFailure is empty, and accept success delivers a TaskItemBean rather than an id.
 */
package com.sylerel.address.presenter;

import android.app.Activity;

import com.sylerel.address.datamodel.ResultData;
import com.sylerel.address.datamodel.TaskItemBean;
import com.sylerel.address.model.BaseDataBridge;
import com.sylerel.address.model.TaskMapModel;
import com.sylerel.address.mvpview.TaskMapView;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class TaskMapPresenter extends BasePresenter<TaskMapView,TaskMapModel> implements BaseDataBridge.TaskMapBridge {

    private Activity activity;

    @Inject
    public TaskMapPresenter(Activity activity,TaskMapModel taskModel){
        super(activity);
        this.activity = activity;
        this.model = taskModel;
        model.attachDataBridge(this,activity);
    }


    public void getAllTask(Map<String,String> map) {
        model.getAllMapTask(map);
    }


    @Override
    public void onSuccess(ResultData data) {

    }

    @Override
    public void onFailure(Throwable e) {

    }

    /**
     * The bean travels with the request; acceptTaskSuc later hands a TaskItemBean and message to
     * the view.
     */
    public void acceptTask( Map<String,String> map,TaskItemBean taskItemBean) {
        model.acceptTask(map,taskItemBean);

    }

    @Override
    public void getTaskSuc(List<TaskItemBean> tasks) {
        view.getTaskSuc(tasks);
    }

    @Override
    public void getTaskFail(String message) {
        view.getTaskFail(message);
    }

    @Override
    public void acceptTaskSuc(TaskItemBean taskItemBean, String message) {
        view.acceptTaskSuc(taskItemBean,message);
    }

    @Override
    public void acceptTaskFail(String message) {
        view.acceptTaskFail(message);
    }
}
