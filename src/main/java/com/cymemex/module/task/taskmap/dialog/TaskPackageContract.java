/*
 * Pairs the task-package presenter and view: the presenter claims or fetches tasks for a guid, and
 * the view receives each resulting task list.
 */
package com.cymemex.module.task.taskmap.dialog;

import com.zenlenix.base.IMvpView;
import com.zenlenix.base.IPresenter;
import com.cymemex.model.Task;

import java.util.List;

public class TaskPackageContract {

    public interface Presenter extends IPresenter<View> {
        void receiveAoiTask(int classify, String guid, int roadType);
        void getTask(String guid);
    }

    public interface View extends IMvpView {
        void receiveAoiTaskSuccessful(List<Task> data);
        void getTaskSuccessful(List<Task> data);
    }
}
