/*
 * Declares the view and presenter roles for the task-map errors screen. The presenter takes
 * request arguments as string pairs and reports fetched AoiListTask entries back through
 * getReceivedMapTaskSuccessful.
 */
package com.cymemex.module.task.taskmap.errors;

import com.zenlenix.base.IMvpView;
import com.zenlenix.base.IPresenter;
import com.cymemex.model.AoiListTask;

import java.util.List;
import java.util.Map;

public class TaskMapErrorsContract {
    public interface View extends IMvpView {
        void getReceivedMapTaskSuccessful(List<AoiListTask> taskList);
    }

    public interface Presenter extends IPresenter<View> {
        void getReceivedMapTask(Map<String, String> args);
    }
}
