/*
 * Builds the parameter map for perfectUserInfo and reports the result to the view. It shows a
 * dialog before the request and dismisses it in either callback.
 */
package com.cymemex.module.mine.info;

import android.text.TextUtils;

import com.zenlenix.base.BaseRxPresenter;
import com.zenlenix.http.error.ErrorBean;
import com.zenlenix.rxjava.RxObserver;
import com.cymemex.retrofit.ApiService;

import java.util.HashMap;

import javax.inject.Inject;

public class ChangeInfoPresenter extends BaseRxPresenter<ChangeInfoContract.View>
    implements ChangeInfoContract.Presenter {

  @Inject ChangeInfoPresenter() {

  }

  @Inject
  public ApiService mApiService;

  @Override
  public void changeUserInfo(String realName, String newAlipay, String idCard,String newSfpay) {
    HashMap<String, String> map = new HashMap<>();
    // An empty second argument, null or an empty string, sends source "0" and no account key.
    // Otherwise it sends source "1" with that value as account.
    if (TextUtils.isEmpty(newAlipay)) {
      map.put("source", "0");
    } else {
      map.put("source", "1");
      map.put("account", newAlipay);
    }
    map.put("id_card", idCard);
    map.put("realname", realName);
    map.put("sfpay_account", newSfpay);
    // Every view call is null-checked, so a detached view simply skips the updates.
    if (mView != null) mView.showDialog();
    setObservable(mApiService.perfectUserInfo(map)).subscribe(new RxObserver<Object>() {
      @Override public void _noNext(Object o) {
        if (mView != null) {
          mView.changeSuccess();
          mView.dismissDialog();
        }
      }

      @Override public void _onError(ErrorBean errorBean) {
        if (mView != null) {
          // The message comes from ErrorBean.getMsg, and the activity shows it unchanged.
          mView.changeFail(errorBean.getMsg());
          mView.dismissDialog();
        }
      }
    });
  }
}
