/*
 * Pairs the withdrawal screen with its presenter: the presenter's tocashCheck ends in a call to
 * tocashCheckSuccessful or tocashCheckFail on the view.
 */
package com.cymemex.module.mine.income.getcash;

import com.zenlenix.base.IMvpView;
import com.zenlenix.base.IPresenter;
import com.zenlenix.http.error.ErrorBean;

public class GetCashContract {

    /**
     * the view interface
     */
    public interface View extends IMvpView {

        /**
         * Called when the server check passes; GetCashActivity opens the confirm dialog here.
         */
        void tocashCheckSuccessful();

        void tocashCheckFail(ErrorBean bean);

    }

    /**
     * the presenter interface
     */
    public interface Presenter extends IPresenter<GetCashContract.View> {
        void tocashCheck();

    }
}
