/*
 * Pairs an empty view interface with a presenter that turns a WorkTask into a DataListBean list
 * and saves such a list.
 */
package com.cymemex.module.work.road.attr;

import com.zenlenix.base.IMvpView;
import com.zenlenix.base.IPresenter;
import com.cymemex.model.DataListBean;
import com.cymemex.model.WorkTask;

import java.util.List;

public interface RoadTagPhotoContract {
    interface View extends IMvpView {
    }

    interface Presenter extends IPresenter<RoadTagPhotoContract.View> {

        List<DataListBean> setWorkTask(WorkTask bean);

        void trySaveTask(List<DataListBean> dataList);
    }
}
