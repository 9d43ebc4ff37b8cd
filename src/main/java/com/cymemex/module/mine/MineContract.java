/*
 * Declares the MVP pair for the mine screen: the view receives loaded user info and message read
 * status, and the presenter starts both loads.
 */
package com.cymemex.module.mine;

import com.zenlenix.base.IMvpView;
import com.zenlenix.base.IPresenter;
import com.cymemex.model.MsgStatusBean;
import com.cymemex.model.UserInfo;

public class MineContract {
    public interface View extends IMvpView {
        void updateUserInfo(UserInfo userInfo);

        void onLoadMsgQueryRead(MsgStatusBean statusBean);
    }

    public interface Presenter extends IPresenter<MineContract.View> {
        void loadAnaUpdateUserInfo();

        void loadMsgQueryRead();

    }
}
