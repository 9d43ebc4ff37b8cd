/*
 * Callbacks for a task list screen: open and finished tasks arrive as two separate lists, and the
 * accept and submit actions each report either success or failure.
 */
package com.sylerel.address.mvpview;

import com.sylerel.address.datamodel.DoneTaskBean;
import com.sylerel.address.datamodel.TaskItemBean;

import java.util.List;

public interface TaskListView extends BaseView {

    void getTaskSuc(List<TaskItemBean> bean);
    void getDoneTaskSuc(List<DoneTaskBean> bean);
    void acceptTaskFail(String msg);
    /**
     * A successful accept reports a message together with an id.
     */
    void acceptTaskSuc(String msg, String id);

    void submitTaskFail(String msg);
    void submitTaskSuc(String msg);
}
