/*
 * Pairs the two roles of the prize records screen. The presenter fetches a page or confirms
 * receipt, and the view receives the outcome of each through a success callback and a failure
 * callback.
 */
package com.cymemex.module.mine.lotterydraw.records;

import com.zenlenix.base.ILoadingView;
import com.zenlenix.base.IPresenter;
import com.zenlenix.http.error.ErrorBean;
import com.cymemex.model.RewardRecordsBean;

import java.util.List;

public class RewardRecordsContract {
    public interface Presenter extends IPresenter<View> {
        void getPrizeList(boolean isSilentUpdate, int pageIndex);

        void confirmReceived(int priceId);
    }

    public interface View extends ILoadingView {
        void getPrizeListSuccessful(List<RewardRecordsBean> data);

        void getPrizeListFail(String msgError);

        void confirmReceivedSuccessful();

        void confirmReceivedFail(ErrorBean errorBean);
    }
}
