/*
 * Declares the main screen's presenter requests and the view callbacks that report their results.
 * Most callbacks come in success and fail pairs that carry data or an ErrorBean.
 */
package com.cymemex.module.main;

import android.support.v4.app.FragmentManager;

import com.zenlenix.base.IMvpView;
import com.zenlenix.base.IPresenter;
import com.zenlenix.http.error.ErrorBean;
import com.cymemex.model.NoteListBean;
import com.cymemex.model.Update;
import com.cymemex.model.UserInfo;

import java.util.List;

public interface MainContract {
    /**
     * MainActivity implements these. There, a null ErrorBean or any code other than 401 counts as
     * a failure after which the start-up chain continues.
     */
    interface View extends IMvpView {
        void onLoadMsgCallback(Object object);

        void getUserNoteListSuccess(List<NoteListBean> dataList);
        void getUserNoteListFail(ErrorBean errorBean);

        void updataUserInfoSuccess(UserInfo userInfo);
        void updataUserInfoFail(ErrorBean errorBean);

        void  getBasicDataSuccess();

        void getBasicDataFail(ErrorBean errorBean);

        void onCheckUpdate(Update updateInfo, boolean isManualCheck);

    }

    interface Presenter extends IPresenter<MainContract.View> {

        void getUserNote();

        void loadMsgCallback(String msgId);

        void updateUserInfo();
        void  getBasicData();

       void checkUpdate(boolean isManualCheck, FragmentManager supportFragmentManager);

        void changeData2DB();

        void uploadLogData();
    }
}
