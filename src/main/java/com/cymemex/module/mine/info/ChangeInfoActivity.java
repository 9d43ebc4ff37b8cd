/*
 * Edits one account field of the user's info and submits it. initView reads a UserInfo parcelable
 * from the intent, fills the fields and attaches a watcher that turns each edit of etData4 into an
 * inputStatus. onViewClicked checks that status, and if the value differs from the stored one, it
 * disables submit and back and calls ChangeInfoPresenter.changeUserInfo. changeSuccess or
 * changeFail enables them again. Name, ID card and account are sent as they came in the intent;
 * only etData4 is read from the screen.
 */
package com.cymemex.module.mine.info;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlenix.base.MvpActivity;
import com.zenlenix.utils.PreventShake;
import com.cymemex.R;
import com.cymemex.model.UserInfo;
import com.cymemex.util.Utils;
import com.garrotra.nonview.router.anno.RouterRule;

import java.util.ArrayList;
import java.util.List;

@RouterRule({"ChangeInfo"})
public class ChangeInfoActivity extends MvpActivity<ChangeInfoPresenter>
    implements ChangeInfoContract.View {
  @BindView(R.id.iv_back) ImageView ivBack;
  @BindView(R.id.tv_title) TextView tvTitle;
  @BindView(R.id.iv_operate) ImageView ivOperate;
  @BindView(R.id.et_data1) EditText etData1;
  @BindView(R.id.et_data2) EditText etData2;
  @BindView(R.id.et_data3) EditText etData3;
  @BindView(R.id.tv_submit) TextView tvSubmit;
  @BindView(R.id.et_data4) EditText etData4;
  @BindView(R.id.tv_title4_error) TextView tvTitle4Error;
  private UserInfo userInfo;
  List<View> inputViews = new ArrayList<>();

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

  }

  @Override protected void initView(Bundle savedInstanceState) {
    userInfo = getIntent().getParcelableExtra("data");
    // Without data nothing is filled in and no watcher is attached, and onViewClicked also returns
    // early while userInfo is null.
    if (userInfo == null) {
      return;
    }
    tvTitle.setText("修改个人信息");
    ivOperate.setVisibility(View.INVISIBLE);
    etData1.setText(userInfo.getRealname());
    etData2.setText(userInfo.getIdCard());
    // etData3 is shown only when accountSource is 1.
    if (userInfo.getAccountSource() == 1) {
      etData3.setVisibility(View.VISIBLE);
      etData3.setText(userInfo.getAccount());
    } else {
      etData3.setVisibility(View.GONE);
    }
    if (!TextUtils.isEmpty(userInfo.getSfpayAccount())) {
      etData4.setText(userInfo.getSfpayAccount());
    }
    etData4.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        String content = s.toString();
        // The checks run in order, so length is tested before Utils.isChinaPhoneLegal. For
        // example, a 7-character input gives 0x03 without reaching that call, while an input of 11
        // or more characters that fails it gives 0x02.
        if(TextUtils.isEmpty(content)){
          tvTitle4Error.setText("顺丰金融账号未填写");
          inputStatus = 0x01;
        }else if(content.length()<11){
          tvTitle4Error.setText("顺丰金融账号为11位数字");
          inputStatus = 0x03;
        }
        else if(!Utils.isChinaPhoneLegal(content)){
          tvTitle4Error.setText("顺丰金融账号输入有误");
          inputStatus = 0x02;
        }else {
          tvTitle4Error.setText("");
          inputStatus = 0x00;
        }
      }
    });
    // inputViews is passed to Utils.hideSoftKeyboard on submit.
    inputViews.add(etData1);
    inputViews.add(etData2);
    inputViews.add(etData3);
    inputViews.add(etData4);
  }

  // 0 = valid, 1 = empty, 2 = malformed, 3 = too short
  private int inputStatus = 0x00;

  @OnClick(R.id.tv_submit) public void onViewClicked() {
    // The click is dropped when PreventShake.check returns true for the submit id.
    if(userInfo == null || PreventShake.check(R.id.tv_submit)){
      return;
    }
    Utils.hideSoftKeyboard(this, inputViews);
    // The watcher fires only on edits, so a field that was never touched keeps inputStatus at 0.
    // This line sets 1 for an empty field at submit time.
    if(TextUtils.isEmpty(etData4.getText())){
      tvTitle4Error.setText("顺丰金融账号未填写");
      inputStatus = 0x01;
    }
    // An unchanged value closes the screen without a request, and this is checked before
    // inputStatus. TextUtils.equals treats null and an empty string as different, so a null stored
    // account with an empty field falls through to the status check, which is now 1, and nothing
    // is sent.
    if(TextUtils.equals(userInfo.getSfpayAccount(), etData4.getText().toString())){
      finish();
    }
    else if (inputStatus == 0x00) {
      // Submit and back stay disabled until changeSuccess or changeFail runs.
      tvSubmit.setClickable(false);
      ivBack.setClickable(false);
      mPresenter.changeUserInfo(userInfo.getRealname(), userInfo.getAccount(), userInfo.getIdCard(),
          etData4.getText().toString());
    }
  }

  @Override public void changeSuccess() {
    tvSubmit.setClickable(true);
    ivBack.setClickable(true);
    showMsg("顺丰金融账号已修改");
    // RESULT_OK tells the calling screen that the account changed.
    setResult(RESULT_OK);
    finish();
  }

  @Override public void changeFail(String msg) {
    tvSubmit.setClickable(true);
    ivBack.setClickable(true);
    showMsg(msg);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
  }

  @Override protected int getLayout() {
    return R.layout.activity_change_info;
  }
}
