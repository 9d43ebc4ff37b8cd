/*
 * Refreshes the user's info from ApiService, caches it in Hawk under the key the activity reads,
 * and then tells the view to rebuild. On error it shows the message, except for code 498, and
 * always reports failure to the view.
 */
package com.cymemex.module.mine.user;

import com.zenlenix.base.BaseRxPresenter;
import com.zenlenix.http.error.ErrorBean;
import com.zenlenix.rxjava.RxObserver;
import com.cymemex.model.UserInfo;
import com.cymemex.retrofit.ApiService;
import com.orhanobut.hawk.Hawk;

import javax.inject.Inject;

public class UserInfoPresenter extends BaseRxPresenter<UserInfoContract.View> implements UserInfoContract.Presenter {

    @Inject
    public ApiService mApiService;

    @Inject
    public UserInfoPresenter() {
    }

    @Override
    public void updateUserInfo() {
        setObservable(mApiService.userInfo()).subscribe(new RxObserver<UserInfo>() {
            @Override
            public void _onError(ErrorBean errorBean) {
                // An error code of 498 suppresses the message, but getUserInfoFail is still
                // called.
                if (errorBean.getCode() != 498) {
                    mView.showMsg(errorBean.getMsg());
                }
                mView.getUserInfoFail();
            }

            @Override
            public void _noNext(UserInfo userInfo) {
                saveUserInfo(userInfo);
            }

            public void saveUserInfo(UserInfo userInfo) {
                // The value is stored before the view is notified, because the view's rebuild
                // reads this same Hawk key.
                Hawk.put("HAWK_KEY_USER_INFO", userInfo);
                // 刷新用户信息界面
                mView.getUserInfoSuccess();
            }
        });
    }
}
