/*
 * Shows a withdrawal confirmation dialog. It reads the amount, phone and earning id from its
 * arguments, starts the SMS code countdown as soon as it opens, and submits the withdrawal once
 * the code input is complete. Results come back through the view callbacks. A failure clears the
 * code input and stops the countdown so the resend button can be used again, and a success is
 * passed on to the listener set by the host.
 */
package com.cymemex.module.mine.income.getcash.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlenix.base.MvpDialogFragment;
import com.zenlenix.widget.RoundButton;
import com.cymemex.R;
import com.cymemex.widget.PswInputView;

import java.util.HashMap;

/**
 * 描述	      提现dialog
 */

public class GetCashDialogFragment extends MvpDialogFragment<GetCashDialogPresenter> implements GetCashDialogContract.View {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_countdown)
    RoundButton tvCountdown;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.view_pwd)
    PswInputView viewPwd;
    private OnReceiveListener receiveListener;
    private String phone;
    private int cutoffEarningId;
    /**
     * Request body reused for every submission: cash is set once in initView, and the other three
     * keys are overwritten on each completed code entry.
     */
    private HashMap<String, String> cashParams = new HashMap<>();

    @Override
    protected int getLayout() {
        return R.layout.dialog_get_cash;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        String amount = getArguments().getString("INTENT_KEY_AMOUNT");
        cashParams.put("cash", amount);
        phone = getArguments().getString("HAWK_KEY_USER_PHONE");
        cutoffEarningId = getArguments().getInt("INTENT_KEY_CUTOFF_EARNING_ID");
        // Masks the middle four digits of an eleven-digit run, e.g. 12345678901 becomes
        // 123****8901; numbers of any other shape are shown unchanged.
        tvTips.setText("验证码已发送至 " + phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        // Opening the dialog starts the countdown, which also requests the first code.
        mPresenter.countDown(phone);
        tvAmount.setText("￥ " + amount);
        viewPwd.setInputCallBack(new PswInputView.InputCallBack() {
            @Override
            public void onInputFinish(String result) {
                cashParams.put("sms_code", result);
                cashParams.put("phone", phone);
                cashParams.put("cutoff_earning_id", String.valueOf(cutoffEarningId));
                mPresenter.getCash(cashParams);
            }
        });
    }


    @OnClick({R.id.iv_close, R.id.tv_countdown})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_countdown:
                // The presenter ignores this while a countdown is still running, so only a
                // finished or stopped countdown sends a new code request; the error text is
                // cleared either way.
                mPresenter.countDown(phone);
                tvError.setText("");
                break;
        }
    }

    @Override
    public void updateCountDown(long second) {
        // Zero comes from either the last tick or stopCountDown, and both show the retry label.
        if (second == 0) {
            tvCountdown.setText("重新获取");
        } else {
            tvCountdown.setText(second + "秒");
        }
    }

    @Override
    public void getCashSuccessful() {
        // The dialog stays open here, so closing it is up to the listener.
        if (receiveListener != null) {
            receiveListener.onGetCashEvent();
        }
    }

    @Override
    public void getCashFail(String msg) {
        tvError.setVisibility(View.VISIBLE);
        tvError.setText(msg);
        viewPwd.clearResult();
        mPresenter.stopCountDown();
    }

    @Override
    public void getSmsCodeFail() {
        mPresenter.stopCountDown();
    }

    public interface OnReceiveListener {
        void onGetCashEvent();
    }

    public void setOnReceiveListener(OnReceiveListener receiveListener) {
        this.receiveListener = receiveListener;
    }
}
