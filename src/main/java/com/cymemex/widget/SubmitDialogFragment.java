/*
 * Shows a dialog where the user enters a collection device number, with button labels, a
 * one-button mode and a prefilled value taken from the arguments and from Hawk storage. Confirm
 * validates the input, reports it through the listener's onSubmit and stores it under the same
 * Hawk key used for prefilling; cancel reports onCancel. Both paths dismiss the dialog, and the
 * listener is dropped in onDestroy.
 */
package com.cymemex.widget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlenix.base.BaseDialogFragment;
import com.zenlenix.utils.PreventShake;
import com.cymemex.R;
import com.orhanobut.hawk.Hawk;
import com.sf.lbs.collector.util.ToastUtils;

public class SubmitDialogFragment extends BaseDialogFragment {

    @BindView(R.id.tv_content)
    EditText tvContent;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    /**
     * 按钮点击监听
     */
    public ActionListener mActionListener;

    @OnClick({ R.id.tv_sure, R.id.tv_cancel })
    public void onViewClicked(View view) {
        // A click is ignored outright when PreventShake.check returns true for this view id.
        if (PreventShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_sure:
                // Without a listener the input is neither checked nor saved and the dialog just
                // closes.
                if (mActionListener != null) {
                    if (TextUtils.isEmpty(tvContent.getText())) {
                        ToastUtils.showShortToast(getActivity(), "采集设备编号不能为空");
                        return;
                    }

                    // Both failed checks return before dismissing, so the dialog stays open for
                    // correction; the entry must be exactly 6 characters, so for example "12345"
                    // is rejected.
                    if (tvContent.getText().toString().length() != 6) {
                        ToastUtils.showShortToast(getActivity(), "采集设备编号必须是6位数字");
                        return;
                    }

                    mActionListener.onSubmit(tvContent.getText().toString());
                    Hawk.put("HAWK_INPUT_DEVICE_ID", tvContent.getText().toString());
                }
                this.dismissAllowingStateLoss();
                break;
            case R.id.tv_cancel:
                if (mActionListener != null) {
                    mActionListener.onCancel();
                }

                this.dismissAllowingStateLoss();
                break;
        }
    }

    public void setActionListener(ActionListener listener) {
        this.mActionListener = listener;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_submit_alert;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Arguments must be set before the dialog is shown; missing label keys fall back to the
        // default texts below.
        String content = getArguments().getString("INTENT_KEY_ALERT_CONTENT");
        String leftButton = getArguments().getString("INTENT_KEY_ALERT_LEFT_BUTTON");
        String rightButton = getArguments().getString("INTENT_KEY_ALERT_RIGHT_BUTTON");
        boolean oneButton = getArguments().getBoolean("INTENT_KEY_ALERT_ONE_BUTTON");

        tvSure.setText(TextUtils.isEmpty(rightButton) ? "确定" : rightButton);
        tvCancel.setText(TextUtils.isEmpty(leftButton) ? "取消" : leftButton);

        if (oneButton) {
            tvCancel.setVisibility(View.GONE);
        }

        // The last submitted number is restored so the user need not retype it.
        if (Hawk.contains("HAWK_INPUT_DEVICE_ID")) {
            tvContent.setText(Hawk.get("HAWK_INPUT_DEVICE_ID", ""));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mActionListener != null) {
            mActionListener = null;
        }
    }

    @Override
    public String getFragmentTag() {
        return "AlertDialog";
    }

    public interface ActionListener {
        void onConfirm();

        void onCancel();

        void onSubmit(String content);
    }
}
