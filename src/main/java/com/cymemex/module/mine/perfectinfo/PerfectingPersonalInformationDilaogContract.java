/*
 * Declares the callbacks the personal-information dialog exposes and the two requests its
 * presenter accepts.
 */
package com.cymemex.module.mine.perfectinfo;

import com.zenlenix.base.IMvpView;
import com.zenlenix.base.IPresenter;
import com.zenlenix.base.IView;
import com.cymemex.model.UserInfo;

public class PerfectingPersonalInformationDilaogContract {
  public interface View extends IMvpView, IView{
    void checkOutSuccess();
    void checkOutFail(String msg);
    void updataUserInfoSuccess(UserInfo data);
    void updataUserInfoFail(String msg);
  }
  public interface Presenter extends IPresenter<View>{
    /**
     * source picks the parameter set: 0 leaves out account, and any other value includes it.
     */
    void perfectUserInfo(String realName, String account, String idCard, String alipayAccount, int source);
    void updateUserInfo();
  }
}
