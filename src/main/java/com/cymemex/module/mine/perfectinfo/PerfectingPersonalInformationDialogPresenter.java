/*
 * Sends the personal-information form to the server and reloads the user record, reporting each
 * outcome to the attached view. perfectUserInfo builds the request parameters, shows a progress
 * dialog and hides it on both success and failure. updateUserInfo stores the fetched UserInfo in
 * Hawk before passing it to the view. Every view call is skipped when mView is null, so replies
 * that arrive after the view detaches are dropped.
 */
package com.cymemex.module.mine.perfectinfo;

import com.zenlenix.base.BaseRxPresenter;
import com.zenlenix.http.error.ErrorBean;
import com.zenlenix.rxjava.RxObserver;
import com.cymemex.model.UserInfo;
import com.cymemex.retrofit.ApiService;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;

import javax.inject.Inject;

public class PerfectingPersonalInformationDialogPresenter extends BaseRxPresenter<PerfectingPersonalInformationDilaogContract.View>
    implements PerfectingPersonalInformationDilaogContract.Presenter {

  @Inject public ApiService mApiService;

  @Inject
  PerfectingPersonalInformationDialogPresenter() {
  }

  @Override public void perfectUserInfo(String realName, String account, String idCard, String alipayAccount, int source) {

    HashMap<String, String> params = new HashMap<>();

    // Source 0 sends no account key. Any other value takes the else branch and is sent as "1", so
    // source 2 still posts source=1 together with the account.
    if (source == 0) {
      params.put("id_card", idCard);
      params.put("realname", realName);
      params.put("source", "0");
      params.put("sfpay_account", alipayAccount);
    } else {
      params.put("account", account);
      params.put("realname", realName);
      params.put("source", "1");
      params.put("id_card", idCard);
      params.put("sfpay_account", alipayAccount);
    }

    if (mView != null) {
      mView.showDialog();
    }

    setObservable(mApiService.perfectUserInfo(params)).subscribe(new RxObserver<Object>() {
      @Override public void _noNext(Object data) {
        if (mView != null) {
          mView.checkOutSuccess();
          mView.dismissDialog();
        }
      }

      @Override public void _onError(ErrorBean error) {
        if (mView != null) {
          // A null error gives no failure message, but the dialog is still dismissed.
          if (error != null) {
            mView.checkOutFail(error.getMsg());
          }
          mView.dismissDialog();
        }
      }
    });
  }

  @Override public void updateUserInfo() {
    setObservable(mApiService.userInfo()).subscribe(new RxObserver<UserInfo>() {
      @Override
      public void _noNext(UserInfo data) {
        cacheUserInfo(data);
      }

      void cacheUserInfo(UserInfo data) {
        // The record is stored before the view is told, so anything reading this key during
        // updataUserInfoSuccess already sees the new data.
        Hawk.put("HAWK_KEY_USER_INFO", data);
        if (mView != null) {
          mView.updataUserInfoSuccess(data);
        }

      }

      @Override public void _onError(ErrorBean error) {
        if (mView != null) {
          // Code 498 skips the toast but still reaches checkOutFail with the same message.
          if (error.getCode() != 498) {
            mView.showMsg(error.getMsg());
          }
          mView.checkOutFail(error.getMsg());
        }
      }
    });
  }
}
