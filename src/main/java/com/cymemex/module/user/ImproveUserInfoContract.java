/*
 * Declares both sides of the screen. The View shows validation and server errors and success,
 * toggles Submit and shows the SMS countdown. The Presenter submits the request, requests SMS
 * codes and starts or stops that countdown.
 */
package com.cymemex.module.user;

import com.zenlenix.base.IMvpView;
import com.zenlenix.base.IPresenter;
import com.cymemex.model.ImproveUserInfoRequest;

public interface ImproveUserInfoContract {
    interface View extends IMvpView {
        void showValidationFailure(String msg);

        void showImproveFailure(String msg);

        void showImproveSuccess();

        void setSubmitButtonEnabled(boolean enabled);

        void updateCountDown(long time);

        void getSmsCodeFail();
    }

    interface Presenter extends IPresenter<View> {
        void improveUserInfo(ImproveUserInfoRequest request);

        void countDown(String phone);

        void getSmsCode(String phone);

        void stopCountDown();
    }
}
