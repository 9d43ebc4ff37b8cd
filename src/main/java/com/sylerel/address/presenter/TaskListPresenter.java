/*
 * Presents task lists. Requests for all tasks, done tasks, accepting and submitting are forwarded
 * to TaskModel, and the model's bridge callbacks are relayed to the view. Unlike most sibling
 * presenters, the generic onFailure here does reach the view, as loadFailure. submitTaskFail is
 * the one callback moved onto the UI thread through the activity; every other callback calls the
 * view on whatever thread the model calls it from.
 */
package com.sylerel.address.presenter;

import android.app.Activity;

import com.sylerel.address.datamodel.DoneTaskBean;
import com.sylerel.address.datamodel.ResultData;
import com.sylerel.address.datamodel.TaskItemBean;
import com.sylerel.address.model.BaseDataBridge;
import com.sylerel.address.model.TaskModel;
import com.sylerel.address.mvpview.TaskListView;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class TaskListPresenter extends BasePresenter<TaskListView,TaskModel> implements BaseDataBridge.TaskBridge {

    private Activity activity;

    @Inject
    public TaskListPresenter(Activity activity,TaskModel taskModel){
        super(activity);
        this.activity = activity;
        this.model = taskModel;
        // The model gets this presenter as its TaskBridge, which is how the list, accept and
        // submit results below reach it.
        model.attachDataBridge(this,activity);
    }


    public void getAllTask(Map<String,String> map) {
        model.getAllTask(map);
    }
    public void getDoneTask(Map<String,String> map) {
        model.getDoneTask(map);
    }
    public void acceptTask(Map<String,String> map) {
        model.acceptTask(map);
    }
    public void submitTask(Map<String,String> map) {
        model.submitTask(map);

    }

    @Override
    public void onSuccess(ResultData data) {

    }

    @Override
    public void onFailure(Throwable e) {
        // Any Throwable reported through the generic bridge goes to loadFailure, not to
        // acceptTaskFail or submitTaskFail.
        view.loadFailure(e);
    }



    @Override
    public void getTaskSuc(List<TaskItemBean> tasks) {
        view.getTaskSuc(tasks);
    }


    @Override
    public void getDoneTaskSuc(List<DoneTaskBean> tasks) {
        view.getDoneTaskSuc(tasks);
    }

    @Override
    public void acceptTaskSuc(String id,String message) {
        view.acceptTaskSuc(id,message);


    }

    @Override
    public void acceptTaskFail(String message) {
        view.acceptTaskFail(message);
    }

    @Override
    public void submitTaskSuc(String id) {
        view.submitTaskSuc(id);
    }

    @Override
    public void submitTaskFail(final String message) {
        // message is final so the Runnable can capture it. With a null activity the failure is
        // dropped and the view is never told.
        if(activity!=null){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    view.submitTaskFail(message);
                }
            });

        }

    }
}
