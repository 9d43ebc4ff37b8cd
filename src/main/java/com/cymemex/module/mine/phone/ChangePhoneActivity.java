/*
 * Screen for changing the account's phone number, registered with the router under "ChangePhone".
 * Both buttons go through onViewClicked, which checks the phone number first. It then either
 * starts the SMS countdown, which also requests the code, or submits phone and code to the
 * presenter. The presenter reports back through updateCountDown and the success and failure
 * callbacks, and both failure callbacks stop the countdown so the request button works again.
 */
package com.cymemex.module.mine.phone;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlenix.base.MvpActivity;
import com.zenlenix.utils.PreventShake;
import com.zenlenix.widget.RoundButton;
import com.cymemex.R;
import com.garrotra.nonview.router.anno.RouterRule;

import java.util.HashMap;

@RouterRule("ChangePhone")
public class ChangePhoneActivity extends MvpActivity<ChangePhonePresenter> implements ChangePhoneContract.View {

  @BindView(R.id.iv_back) ImageView ivBack;
  @BindView(R.id.tv_title) TextView tvTitle;
  @BindView(R.id.iv_operate) ImageView ivOperate;
  @BindView(R.id.viewContentBackground) View viewContentBackground;
  @BindView(R.id.editTextPhone) EditText editTextPhone;
  @BindView(R.id.buttonRequestSmsCode) RoundButton buttonRequestSmsCode;
  @BindView(R.id.editTextSmsCode) EditText editTextSmsCode;
  @BindView(R.id.btnSubmit) RoundButton btnSubmit;

  @Override
  public void updateCountDown(long countDown) {
    // Zero is the last value a running countdown sends and also the value stopCountDown sends, so
    // the button then offers a new code instead of showing seconds.
    if (countDown == 0) {
      buttonRequestSmsCode.setText("重新获取");
    } else {
      buttonRequestSmsCode.setText(countDown + "秒");
    }
  }

  @OnClick({R.id.buttonRequestSmsCode, R.id.btnSubmit}) public void onViewClicked(View view) {

    // Returns early when PreventShake.check reports true for this view id.
    if (PreventShake.check(view.getId())) return;

    // The phone check runs before the switch, so submitting also requires a non-empty, valid
    // mobile number.
    if (!TextUtils.isEmpty(editTextPhone.getText())){
      if(!com.cymemex.util.TextUtils.isChineseMobileNumber(editTextPhone.getText().toString())){
        showMsg("请输入正确的手机号");
        return;
      }
      switch (view.getId()) {
        case R.id.buttonRequestSmsCode:
          // countDown ignores the call while an earlier countdown is still running, so repeated
          // taps send no extra SMS requests.
          mPresenter.countDown(editTextPhone.getText().toString());
          break;
        case R.id.btnSubmit:
          if (TextUtils.isEmpty(editTextSmsCode.getText())) {
            showMsg("请输入验证码");
            return;
          }
          HashMap<String, String> params = new HashMap<>();
          params.put("phone", editTextPhone.getText().toString());
          params.put("sms_code", editTextSmsCode.getText().toString());
          mPresenter.changePhone(params);
          break;
      }
    }else {
      showMsg("请输入手机号");
    }
  }

  @Override public void changeSuccessful() {
    showMsg("修改成功");
    finish();
  }

  @Override public void changeFail(String msg) {
    // Stopping the countdown resets the request button so the user can ask for a new code after a
    // failed change.
    mPresenter.stopCountDown();
    showMsg(msg);
  }

  @Override
  public void getSmsCodeFail() {
    mPresenter.stopCountDown();
  }

  @Override protected void initView(Bundle savedInstanceState) {
    tvTitle.setText("修改手机号");
    ivOperate.setVisibility(View.INVISIBLE);
  }

  @Override protected int getLayout() {
    return R.layout.activity_change_phone;
  }

}
