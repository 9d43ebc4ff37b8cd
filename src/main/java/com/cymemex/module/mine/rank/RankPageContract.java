/*
 * Contract between one ranking page and its presenter. The presenter loads the data for a rank
 * type, and the view hears back through either the success callback or the failure callback.
 */
package com.cymemex.module.mine.rank;

import com.zenlenix.base.ILoadingView;
import com.zenlenix.base.IPresenter;
import com.zenlenix.http.error.ErrorBean;
import com.cymemex.model.RankPageBean;

public interface RankPageContract {

    interface View extends ILoadingView {


        void onLoadRankData(RankPageBean rankPageBean);

        void onLoadRankDataFailed(ErrorBean error);
    }

    interface Presenter extends IPresenter<View> {

        void loadRankData(int  rankType);
    }

}
