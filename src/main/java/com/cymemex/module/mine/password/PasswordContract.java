/*
 * Declares the two sides of the password-change screen: the presenter takes a phone number for an
 * SMS code and a full request to submit, and the view gets countdown updates and the success
 * callback.
 */
package com.cymemex.module.mine.password;

import com.zenlenix.base.IMvpView;
import com.zenlenix.base.IPresenter;
import com.cymemex.model.PasswordRequest;

public interface PasswordContract {
    interface Presenter extends IPresenter<PasswordContract.View> {

        void requestSmsCode(String phone);

        void submitPasswordChange(PasswordRequest request);

    }

    interface View extends IMvpView {

        /**
         * In PasswordActivity a count of 0 restores the default button label and any other value
         * shows a waiting message with that number.
         */
        void setSmsCodeButtonText(int count);

        void onPasswordChangeSuccess();
    }
}
