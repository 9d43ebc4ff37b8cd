/*
 * Defines how the forgot-password screen and its presenter exchange calls. The view forwards the
 * phone number and the filled request, and the presenter answers through button updates and a
 * success callback.
 */
package com.cymemex.module.user;

import com.zenlenix.base.IMvpView;
import com.zenlenix.base.IPresenter;
import com.cymemex.model.PasswordRequest;

public interface ForgetPasswordContract {
    interface View extends IMvpView {
        /**
         * Zero means the countdown has ended; a positive value is the number of seconds left.
         */
        void setSmsCodeButtonText(int seconds);
        void setSmsCodeButtonEnabled(boolean enable);
        void onPasswordRecoverySuccess();
        void setConfirmButtonEnabled(boolean enable);
    }

    interface Presenter extends IPresenter<View> {
        void requestSmsCode(String phone);
        void submitPasswordRecovery(final PasswordRequest request);
    }
}
