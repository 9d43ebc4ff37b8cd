/*
 * Declares the two sides of the registration screen, with presenter calls for registering, SMS
 * codes and the countdown, and view callbacks for results.
 */
package com.cymemex.module.user;

import com.zenlenix.base.IMvpView;
import com.zenlenix.base.IPresenter;
import com.cymemex.model.UserRegisterRequest;

public interface UserRegisterContract {
    interface Presenter extends IPresenter<View> {
        void registerUser(UserRegisterRequest userRegisterRequest);

        void countDown(String phone);

        void getSmsCode(String phone);

        void stopCountDown();
    }

    interface View extends IMvpView {
        void showValidationFailure(String message);

        void showRegisterSuccess();

        void showRegisterFailure(String message);

        void setSubmitButtonEnabled(boolean enabled);

        /**
         * The presenter passes the seconds remaining, counting from 59 down to 0, and 0 when the
         * countdown is stopped.
         */
        void updateCountDown(long time);

        void getSmsCodeFail();
    }
}
