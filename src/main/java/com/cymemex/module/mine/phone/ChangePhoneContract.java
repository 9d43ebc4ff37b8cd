/*
 * Declares the phone-change screen's callbacks and the presenter's SMS-code, countdown and submit
 * requests.
 */
package com.cymemex.module.mine.phone;

import com.zenlenix.base.IMvpView;
import com.zenlenix.base.IPresenter;

import java.util.HashMap;

public class ChangePhoneContract {
  public interface View extends IMvpView{
    /**
     * countDown is the number of seconds left; 0 means the countdown has ended or been stopped.
     */
    void updateCountDown(long countDown);
    void changeSuccessful();
    void changeFail(String msg);
    void getSmsCodeFail();
  }
  public interface Presenter extends IPresenter<View>{
    void getSmsCode(String phone);
    void countDown(String phone);
    void stopCountDown();
    void changePhone(HashMap<String,String> params);
  }
}
