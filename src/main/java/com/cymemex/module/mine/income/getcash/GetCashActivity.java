/*
 * Screen for withdrawing earnings. It shows the account and balance from the cached user info, or
 * asks MinePresenter to load them. It fills the disabled amount field with the whole balance and
 * checks that amount locally when submit is tapped. A passing amount starts
 * GetCashPresenter.tocashCheck; on success tocashCheckSuccessful opens GetCashDialogFragment with
 * the amount, phone and cutoff earning id. When that dialog calls back onGetCashEvent, the screen
 * shows a toast, opens the Schedules route and closes; a failed check only shows the server
 * message.
 */
package com.cymemex.module.mine.income.getcash;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlenix.base.MvpActivity;
import com.zenlenix.http.error.ErrorBean;
import com.zenlenix.utils.PreventShake;
import com.zenlenix.utils.ToastUtil;
import com.cymemex.R;
import com.cymemex.model.MsgStatusBean;
import com.cymemex.model.UserInfo;
import com.cymemex.module.mine.MineContract;
import com.cymemex.module.mine.MinePresenter;
import com.cymemex.module.mine.income.getcash.dialog.GetCashDialogFragment;
import com.garrotra.nonview.router.Router;
import com.garrotra.nonview.router.anno.RouterRule;
import com.orhanobut.hawk.Hawk;

import javax.inject.Inject;

/**
 * 提现
 */
@RouterRule("GetCash")
public class GetCashActivity extends MvpActivity<GetCashPresenter> implements MineContract.View, GetCashContract.View, GetCashDialogFragment.OnReceiveListener {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_operate)
    ImageView ivOperate;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.edt_input)
    EditText edtInput;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    private int submitCount;
    /**
     * Current user info, read from the Hawk cache in initView or replaced by updateUserInfo; the
     * tv_all handler, the balance check and tocashCheckSuccessful all read from it.
     */
    UserInfo userInfo;
    /**
     * Injected alongside the base class presenter; initView attaches this screen to it so its user
     * info reload can call back updateUserInfo.
     */
    @Inject
    MinePresenter minePresenter;

    @Override
    protected int getLayout() {
        return R.layout.activity_get_cash;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("提现");
        ivOperate.setImageResource(R.drawable.topbar_btn_schedules);
        // Attach before loadAnaUpdateUserInfo below is called, so the presenter has this view to
        // report the loaded user info to.
        minePresenter.attachView(this);
        userInfo = (UserInfo) Hawk.get("HAWK_KEY_USER_INFO");
        if (userInfo != null) {
            tvAccount.setText(String.format(getString(R.string.income_account), userInfo.getSfpayAccount()));
            tvBalance.setText(String.format(getString(R.string.income_balance), userInfo.getEarningBalance()));
            // The amount starts as the full balance; with the field disabled below, the user
            // cannot type another value, so the amount sent on is whatever this code or tv_all
            // sets.
            edtInput.setText(String.valueOf(userInfo.getEarningBalance()));
        } else {
            // With nothing cached, the account, balance and amount stay empty until updateUserInfo
            // delivers the fetched data.
            minePresenter.loadAnaUpdateUserInfo();
        }
        edtInput.setEnabled(false);

    }

    @OnClick({R.id.iv_operate, R.id.tv_all, R.id.btn_submit})
    public void onViewClicked(View view) {
        // A true result from PreventShake.check for this view id drops the click before any
        // handling.
        if (PreventShake.check(view.getId())) return;
        switch (view.getId()) {
            case R.id.iv_operate:
                Router.create("host://Schedules").open(this);
                break;
            case R.id.tv_all:
                if (userInfo != null) {
                    edtInput.setText(String.valueOf(userInfo.getEarningBalance()));
                }
                break;
            case R.id.btn_submit:
                // Checks run in order: empty, zero, above balance, below 10. Each one shows its
                // message and stops. With a balance of 25.5, "8" passes the first three and fails
                // the minimum, while "30" fails at the balance check.
                if (TextUtils.isEmpty(edtInput.getText())) {
                    showMsg("请输入提现金额");
                    return;
                }


                if (Float.valueOf(edtInput.getText().toString()) == 0) {
                    showMsg("提现金额不能为0");
                    return;
                }
                if (Float.valueOf(edtInput.getText().toString()) > userInfo.getEarningBalance()) {
                    showMsg("提现金额不能大于可用余额");
                    return;
                }
                // The text is parsed again as a Float for each check; 10 is the lowest amount
                // accepted.
                if (Float.valueOf(edtInput.getText().toString()) <  10) {
                    showMsg("提现金额不能小于十元");
                    return;
                }

                // Only the server check starts here; the confirm dialog opens later from
                // tocashCheckSuccessful.
                submitCount++;
                mPresenter.tocashCheck();
                break;
        }
    }

    @Override
    public void updateUserInfo(UserInfo userInfo) {
        // Replaces the cached copy so later submits compare against the fresh balance, and resets
        // the amount to the whole balance.
        this.userInfo = userInfo;
        tvAccount.setText(String.format(getString(R.string.income_account), this.userInfo.getSfpayAccount()));
        tvBalance.setText(String.format(getString(R.string.income_balance), this.userInfo.getEarningBalance()));
        edtInput.setText(String.valueOf(this.userInfo.getEarningBalance()));
    }

    /**
     * Required by MineContract.View; this screen does nothing with message status.
     */
    @Override
    public void onLoadMsgQueryRead(MsgStatusBean msgStatusBean) {

    }

    @Override
    public void onGetCashEvent() {
        // Called through the OnReceiveListener set on GetCashDialogFragment. After the toast the
        // Schedules screen opens and this one finishes, so going back does not return here.
        new ToastUtil(this, "", "已发起提现申请")
                .show();
        Router.create("host://Schedules").open(this);
        finish();
    }

    @Override
    public void tocashCheckSuccessful() {
        // The amount is passed as the field's text, not the parsed float, together with the user's
        // phone and cutoff earning id.
        GetCashDialogFragment getCashDialogFragment = new GetCashDialogFragment();
        getCashDialogFragment.setOnReceiveListener(this);
        Bundle bundle = new Bundle();
        bundle.putString("INTENT_KEY_AMOUNT", edtInput.getText().toString());
        bundle.putString("HAWK_KEY_USER_PHONE", userInfo.getPhone());
        bundle.putInt("INTENT_KEY_CUTOFF_EARNING_ID", userInfo.getCutoffEarningId());
        getCashDialogFragment.setArguments(bundle);
        getCashDialogFragment.show(getSupportFragmentManager());
    }

    @Override
    public void tocashCheckFail(ErrorBean errorBean) {
        // The failed check's server message is shown as a short toast, and the screen stays open
        // with the amount unchanged.
        Toast.makeText(this,errorBean.getMsg(),Toast.LENGTH_SHORT).show();
    }
}
