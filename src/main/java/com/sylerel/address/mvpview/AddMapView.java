/*
 * Callback contract that hands a list of task items to a screen, on top of the result and failure
 * hooks inherited from BaseView.
 */
package com.sylerel.address.mvpview;

import com.sylerel.address.datamodel.TaskItemBean;

import java.util.List;

public interface AddMapView extends BaseView {

    void getTaskSuc(List<TaskItemBean> bean);
}
