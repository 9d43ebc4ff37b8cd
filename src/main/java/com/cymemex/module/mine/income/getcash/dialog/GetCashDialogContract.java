/*
 * Pairs the view and presenter interfaces of the cash-withdrawal dialog: the presenter runs the
 * SMS code countdown and the withdrawal request, and reports back through the view callbacks.
 */
package com.cymemex.module.mine.income.getcash.dialog;

import com.zenlenix.base.IMvpView;
import com.zenlenix.base.IPresenter;

import java.util.HashMap;

public class GetCashDialogContract {

    public interface View extends IMvpView {
        /**
         * second counts down to 0, and 0 means the countdown ended or was stopped.
         */
        void updateCountDown(long second);

        void getCashSuccessful();

        void getCashFail(String msg);

        void getSmsCodeFail();
    }

    public interface Presenter extends IPresenter<View> {
        void countDown(String phone);

        void stopCountDown();

        void getSmsCode(String phone);

        void getCash(HashMap<String, String> params);
    }
}
