/*
 * Presenter for a task map: getAllTask forwards the query map to TaskMapModel, which reports back
 * through the TaskMapBridge methods here, and the task list or failure text goes on to a
 * TaskMapView. The constructor registers the presenter with the model but leaves view null, so
 * attachView must be called before any result arrives.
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

public class AddMapPresenter extends BasePresenter<TaskMapView, TaskMapModel>
        implements BaseDataBridge.TaskMapBridge {
    private Activity activity;

    @Inject
    public AddMapPresenter(Activity activity, TaskMapModel model) {
        super(activity);
        this.activity = activity;
        this.model = model;
        model.attachDataBridge(this,activity);
    }

    public  void getAllTask(Map<String,String> param){
        model.getAllMapTask(param);
    }

    @Override
    public void getTaskSuc(List<TaskItemBean> bean) {
        view.getTaskSuc(bean);
    }

    @Override
    public void getTaskFail(String error) {
        view.getTaskFail(error);
    }

    /**
     * The accept callbacks and the generic bridge callbacks below do nothing in this presenter.
     */
    @Override
    public void acceptTaskFail(String msg) {

    }

    @Override
    public void acceptTaskSuc(TaskItemBean bean, String code) {

    }

    @Override
    public void onSuccess(ResultData data) {

    }

    @Override
    public void onFailure(Throwable msg) {

    }
}
