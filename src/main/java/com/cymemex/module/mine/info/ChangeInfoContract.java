/*
 * Pairs the info-edit screen with its presenter. The presenter takes the name, account, ID card
 * and new account to submit, and tells the view changeSuccess, or changeFail with a message.
 */
package com.cymemex.module.mine.info;

import com.zenlenix.base.IMvpView;
import com.zenlenix.base.IPresenter;

public class ChangeInfoContract {
  public interface View extends IMvpView {
    void changeSuccess();
    void changeFail(String msg);
  }
  public interface Presenter extends IPresenter<View> {
    void changeUserInfo(String realName, String newAlipay, String idCard,String newSfpay);
  }
}
