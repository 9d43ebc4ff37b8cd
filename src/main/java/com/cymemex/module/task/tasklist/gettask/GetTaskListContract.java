/*
 * Declares the two sides of the task list screen. Presenter holds the requests: task lists, task
 * return and submit, error upload and user info refresh. View receives each outcome.
 */
package com.cymemex.module.task.tasklist.gettask;

import com.zenlenix.base.ILoadingView;
import com.zenlenix.base.IPresenter;
import com.zenlenix.http.error.ErrorBean;
import com.cymemex.model.AoiListTask;
import com.cymemex.model.UserInfo;

import java.util.List;
import java.util.Map;

public class GetTaskListContract {

    public interface Presenter extends IPresenter<GetTaskListContract.View> {

        /**
         * isManualFresh also decides whether an empty result shows the empty state.
         */
        void getAoiListTask(Map<String, Integer> map, boolean isManualFresh);
        void updateUserInfo();
        void returnAoiTask(Map<String, String> returntask);
        void submitAoiTask(Map<String, String> returntask);
        void uploadAoiErrorTask(Map<String, String> map);
        void getTodoListTask(Map<String, Integer> maps, boolean isManualFresh);
    }

    public interface View extends ILoadingView {
        void getAoiListTaskFail();

        void getAoiListTaskSuccessful(List<AoiListTask> data);
        /**
         * type tells which call succeeded: 1 for returnAoiTask, 2 for submitAoiTask.
         */
        void returnAoiTaskSuccessful(int type);
        void returnAoiTaskFail(ErrorBean error);
        void uploadAoiErrorSuccessful();
        void uploadAoiErrorFail(ErrorBean error);
        void updataUserInfoFail(String message);
        void updataUserInfoSuccess(UserInfo data);
    }
}
