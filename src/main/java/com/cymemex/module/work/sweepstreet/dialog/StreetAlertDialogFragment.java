/*
 * Shows an alert with a message and two buttons, taking its text from the arguments Bundle, and
 * reports the user's choice to an optional ActionListener before it dismisses itself. initView
 * reads the arguments and installs a back-key handler. onStart then makes the dialog
 * non-cancelable, so back presses reach only that handler and outside touches do nothing. Back,
 * cancel and confirm each make one listener call, when a listener is set, and then dismiss with
 * state loss allowed. onDestroy drops the listener, so a new instance needs its own.
 */
package com.cymemex.module.work.sweepstreet.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlenix.base.BaseDialogFragment;
import com.zenlenix.utils.PreventShake;
import com.cymemex.R;

public class StreetAlertDialogFragment extends BaseDialogFragment {

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    /**
     * Optional: when null, every choice just closes the dialog. It can be set directly or through
     * setActionListener.
     */
    public ActionListener mActionListener;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Back is handled exactly like the cancel button, onCancel then dismiss. Returning true
        // consumes the event so default back handling does not also run.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() { //返回键按取消处理并关闭
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (mActionListener != null) {
                        mActionListener.onCancel();
                    }
                    dismissAllowingStateLoss();
                    return true;
                } else {
                    return false; //默认返回 false
                }
            }
        });
        // getArguments() must be non-null here. A missing key gives a null string or false, which
        // leads to the default labels and two visible buttons.
        String content = getArguments().getString("INTENT_KEY_ALERT_CONTENT");
        String leftBut = getArguments().getString("INTENT_KEY_ALERT_LEFT_BUTTON");
        String rightBtn = getArguments().getString("INTENT_KEY_ALERT_RIGHT_BUTTON");
        boolean isOneButton = getArguments().getBoolean("INTENT_KEY_ALERT_ONE_BUTTON");
        tvContent.setText(content);
        // Null or empty labels fall back to fixed defaults, so a Bundle with only content shows
        // the default confirm and cancel texts.
        tvSure.setText(TextUtils.isEmpty(rightBtn) ? "确定" : rightBtn);
        tvCancel.setText(TextUtils.isEmpty(leftBut) ? "取消" : leftBut);
        // One-button mode hides only the cancel view; the back key still calls onCancel.
        if (isOneButton) {
            tvCancel.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_alert;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_sure})
    public void onViewClicked(View view) {
        //防按钮抖动
        if (PreventShake.check(view.getId())) return;
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (mActionListener != null) {
                    mActionListener.onCancel();
                }
                dismissAllowingStateLoss();
                break;
            case R.id.tv_sure:
                if (mActionListener != null) {
                    mActionListener.onConfirm();
                }
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    public void setActionListener(ActionListener actionListener) {
        mActionListener = actionListener;
    }

    @Override
    public String getFragmentTag() {
        return "AlertDialog";
    }

    public interface ActionListener {

        void onConfirm();

        void onCancel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mActionListener) {
            mActionListener = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();

        // getDialog() can be null when the fragment is not being shown as a dialog, so the flags
        // are set only when one exists.
        if (dialog != null) {
            //将dialog设置为不可取消
            dialog.setCancelable(false);
            //dialog以外区域点击不可取消
            dialog.setCanceledOnTouchOutside(false);
        }
    }
}
