/*
 * Shows a dialog with a message and up to two buttons that the user cannot close with back or an
 * outside touch. Fragment arguments can hide or relabel each button. onCreateView removes the
 * title and turns off cancel; initView applies the arguments to the bound views; onViewClicked
 * calls the ActionListener and then dismisses. The caller sets the listener before showing, and
 * onDestroy clears it.
 */
package com.cymemex.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlenix.base.BaseDialogFragment;
import com.zenlenix.utils.PreventShake;
import com.cymemex.R;

public class AnswerCheckDialogFragment extends BaseDialogFragment {

    private static final String TAG2 = "AnswerCheckDialogFragment";
    @BindView(R.id.tv_dialog_answer_check_content)
    TextView tvContent;
    @BindView(R.id.tv_dialog_answer_check_sure)
    TextView tvSure;
    @BindView(R.id.tv_dialog_answer_check_cancel)
    TextView tvCancel;
    private ActionListener actionListener;
    /**
     * Both start as true, so both buttons show until initView reads the arguments.
     */
    boolean rightButtonVisible = true;
    boolean leftButtonVisible = true;

    @OnClick({R.id.tv_dialog_answer_check_sure, R.id.tv_dialog_answer_check_cancel})
    public void onViewClicked(View view) {
        // When PreventShake.check returns true for this view id, the tap is dropped entirely.
        if (PreventShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_dialog_answer_check_sure:
                if (actionListener != null) {
                    actionListener.onConfirm();
                }
                // Allowing state loss keeps a late tap, after the host saved its state, from
                // throwing.
                dismissAllowingStateLoss();
                break;
            case R.id.tv_dialog_answer_check_cancel:
                if (actionListener != null) {
                    actionListener.onCancel();
                }
                dismissAllowingStateLoss();
                break;
        }
    }

    public AnswerCheckDialogFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The no-title feature must be requested before the dialog's content is set, so it is done
        // here, before the view is returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        // The layout is inflated without a parent, so no container applies the root's layout
        // params.
        return inflater.inflate(getLayout(), null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // DialogFragment.onActivityCreated copies the fragment's own cancelable flag onto the
        // dialog, so setting it again afterwards keeps back-press dismissal off.
        getDialog().setCancelable(false);
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        String content = getArguments().getString("INTENT_KEY_ALERT_CONTENT");
        String leftText = getArguments().getString("INTENT_KEY_ALERT_LEFT_BUTTON");
        String rightText = getArguments().getString("INTENT_KEY_ALERT_RIGHT_BUTTON");
        // A missing key keeps the button because the default is true; only an explicit false hides
        // it. For example, RIGHT_BUTTON_VISIBLE false leaves a single cancel button.
        rightButtonVisible = getArguments().getBoolean("INTENT_KEY_ALERT_RIGHT_BUTTON_VISIBLE", true);
        leftButtonVisible = getArguments().getBoolean("INTENT_KEY_ALERT_LEFT_BUTTON_VISIBLE", true);

        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
        tvContent.setText(content);
        if (rightButtonVisible) {
            tvSure.setVisibility(View.VISIBLE);
            // A label is applied only to a visible button, and a null or empty label falls back to
            // the built-in text.
            tvSure.setText(TextUtils.isEmpty(rightText) ? "确定" : rightText);
        } else {
            tvSure.setVisibility(View.GONE);
        }
        if (leftButtonVisible) {
            tvCancel.setVisibility(View.VISIBLE);
            tvCancel.setText(TextUtils.isEmpty(leftText) ? "取消" : leftText);
        } else {
            tvCancel.setVisibility(View.GONE);
        }

    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_answer_check_alert;
    }

    @Override
    public String getFragmentTag() {
        return TAG2;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (actionListener != null) {
            actionListener = null;
        }
    }


    public interface ActionListener {
        void onCancel();

        void onConfirm();
    }
}
