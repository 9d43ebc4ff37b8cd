/*
 * Loads the profile and message-status data for the mine screen and hands the results to the view
 * held in mView. apiService is set by field injection before either load method is called.
 */
package com.cymemex.module.mine;

import com.zenlenix.base.BaseRxPresenter;
import com.zenlenix.http.error.ErrorBean;
import com.zenlenix.rxjava.RxObserver;
import com.cymemex.model.MsgStatusBean;
import com.cymemex.model.UserInfo;
import com.cymemex.retrofit.ApiService;
import com.orhanobut.hawk.Hawk;

import javax.inject.Inject;

public class MinePresenter extends BaseRxPresenter<MineContract.View>
    implements MineContract.Presenter {

  @Inject ApiService apiService;

  @Inject MinePresenter() {
  }

  @Override public void loadAnaUpdateUserInfo() {
    // The cached profile is shown first when present, then the network result replaces it, so with
    // a cache the view gets updateUserInfo twice.
    UserInfo userInfo = Hawk.get("HAWK_KEY_USER_INFO");
    if (userInfo != null) {
      mView.updateUserInfo(userInfo);
    }
    setObservable(apiService.userInfo()).subscribe(new RxObserver() {
      @Override public void _noNext(Object userInfo) {
        saveUserInfo((UserInfo) userInfo);
      }

      @Override public void _onError(ErrorBean e) {
        // Errors with code 498 are not shown; every other failure surfaces its message.
        if (e.getCode() != 498) {
          mView.showMsg(e.getMsg());
        }
      }
    }.bindPresenter(this));
  }

  @Override
  public void loadMsgQueryRead() {
    setObservable(apiService.getMsgCheckStatus())
            .subscribe(new RxObserver() {
              @Override
              public void _noNext(Object o) {
                MsgStatusBean msgStatusBean = (MsgStatusBean) o;
                handleMsgStatus(msgStatusBean);
              }

              // Failures of the unread-status check are ignored, leaving the view unchanged.
              @Override
              public void _onError(ErrorBean e) {
              }
            }.bindPresenter(this));
  }

  private void handleMsgStatus(MsgStatusBean msgStatusBean) {
    mView.onLoadMsgQueryRead(msgStatusBean);
  }

  private void saveUserInfo(UserInfo userInfo) {
    // Writing to Hawk before updating the view means the next load starts from this fresh copy.
    Hawk.put("HAWK_KEY_USER_INFO", userInfo);
    mView.updateUserInfo(userInfo);
  }
}
