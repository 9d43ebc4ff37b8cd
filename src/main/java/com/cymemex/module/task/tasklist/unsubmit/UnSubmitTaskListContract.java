/*
 * Declares the View and Presenter interfaces for a screen of saved task packages, and View is the
 * presenter's generic parameter. The presenter side exposes requests: progress, loading local
 * packages, fetching one task, submitting files and refreshing user info. The view side declares
 * the methods that take in results and errors, plus a method that deletes a package.
 */
package com.cymemex.module.task.tasklist.unsubmit;

import com.zenlenix.base.ILoadingView;
import com.zenlenix.base.IPresenter;
import com.zenlenix.http.error.ErrorBean;
import com.cymemex.model.PrizeCountBean;
import com.cymemex.model.SavedTaskPackage;
import com.cymemex.model.SubmitCheck;
import com.cymemex.model.UserInfo;

import java.util.List;

public class UnSubmitTaskListContract {
    public interface View extends ILoadingView {

        void getTaskProgressSuccessful(PrizeCountBean prizeCountBean);

        void getTaskProgressFail(ErrorBean errorBean);

        void deleteHawkTaskPackage(SavedTaskPackage pckage);

        void loadLocalDataSuccessful(List<SavedTaskPackage> datas);

        void getTaskSuccessful(SavedTaskPackage taskPackage, SubmitCheck check);

        /**
         * Unlike getTaskProgressFail, which receives an ErrorBean, this failure method carries
         * only a message string.
         */
        void updataUserInfoFail(String errorMsg);

        void updataUserInfoSuccess(UserInfo userInfo);

    }

    public interface Presenter extends IPresenter<View> {
        void getTaskProgress();

        void loadLocalData(boolean isPassSubmit);

        void getTask(SavedTaskPackage pckage);

        void submitFile(SavedTaskPackage pckage);

        void updateUserInfo();
    }
}
