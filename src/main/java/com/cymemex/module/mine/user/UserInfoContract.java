/*
 * Pairs the user-info screen and its presenter: updateUserInfo reports back through the view's
 * success or fail callback.
 */
package com.cymemex.module.mine.user;

import com.zenlenix.base.IMvpView;
import com.zenlenix.base.IPresenter;

public interface UserInfoContract {
    interface View extends IMvpView {
        void getUserInfoSuccess();
        void getUserInfoFail();
    }

    interface Presenter extends IPresenter<UserInfoContract.View> {
        void updateUserInfo();
    }
}
