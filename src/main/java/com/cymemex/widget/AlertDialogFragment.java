/*
 * Shows a two-button confirmation dialog and reports the user's choice through an ActionListener.
 * The message and button labels come from the fragment arguments. initView fills the bound views
 * from the argument bundle, and onViewClicked calls the listener before dismissing. The caller
 * sets the listener before showing, and onDestroy clears it.
 */
package com.cymemex.widget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlenix.base.BaseDialogFragment;
import com.zenlenix.utils.PreventShake;
import com.cymemex.R;

public class AlertDialogFragment extends BaseDialogFragment {

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    /**
     * Optional and public; every use is null-checked, so a dialog without a listener still
     * dismisses on either button.
     */
    public ActionListener mActionListener;

    @OnClick({R.id.tv_sure, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // When PreventShake.check returns true for this view id, the tap is dropped, so neither
        // the callback nor the dismiss runs.
        if (PreventShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_sure:
                if (mActionListener != null) {
                    mActionListener.onConfirm();
                }
                // Allowing state loss keeps a tap that arrives after the host saved its state from
                // throwing; the callback has already run by then.
                dismissAllowingStateLoss();
                break;
            case R.id.tv_cancel:
                if (mActionListener != null) {
                    mActionListener.onCancel();
                }
                dismissAllowingStateLoss();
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

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Arguments must be set before the view is built, or getArguments() returns null and these
        // reads throw.
        String content = getArguments().getString("INTENT_KEY_ALERT_CONTENT");
        String leftText = getArguments().getString("INTENT_KEY_ALERT_LEFT_BUTTON");
        String rightText = getArguments().getString("INTENT_KEY_ALERT_RIGHT_BUTTON");
        // A missing flag reads as false, so both buttons show unless the caller passes true.
        boolean oneButton = getArguments().getBoolean("INTENT_KEY_ALERT_ONE_BUTTON");
        tvContent.setText(content);
        // A null or empty label falls back to the built-in text, so a rightText of "" shows the
        // default confirm label.
        tvSure.setText(TextUtils.isEmpty(rightText) ? "确定" : rightText);
        tvCancel.setText(TextUtils.isEmpty(leftText) ? "取消" : leftText);
        if (oneButton) {
            tvCancel.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_alert;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mActionListener != null) {
            mActionListener = null;
        }
    }


    public interface ActionListener {
        void onCancel();

        void onConfirm();

    }

}
