/*
 * Shows a confirm/cancel question built from one or two argument strings and passes the answer to
 * an ActionListener. initView fills the texts. onViewClicked drops repeated clicks, calls the
 * listener and then dismisses for either button. onDestroy releases the listener.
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

/**
 * Asks the user to confirm an action (turn on notifications, urge a review, mark all read): the
 * question in INTENT_KEY_ALERT_CONTENT, an optional second line in INTENT_KEY_ALERT_CONTENT_TWO,
 * and the answer reported through ActionListener.
 */
public class UrgeReviewDialogFragment extends BaseDialogFragment {

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_content_two)
    TextView tvContentTwo;
    /**
     * Public and also set through setActionListener; while it is null, the buttons only dismiss
     * the dialog.
     */
    public ActionListener mActionListener;

    @OnClick({R.id.tv_sure, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // When PreventShake.check returns true for this view id, the click is dropped: the
        // listener is not called and the dialog stays.
        if (PreventShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_sure:
                if (mActionListener != null) {
                    mActionListener.onConfirm();
                }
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
        return "UrgeReviewDialog";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        String content = getArguments().getString("INTENT_KEY_ALERT_CONTENT");
        String contentTwo = getArguments().getString("INTENT_KEY_ALERT_CONTENT_TWO");
        tvContent.setText(content);
        // A null or empty second line hides its view, leaving only the question shown.
        if (TextUtils.isEmpty(contentTwo)) {
            tvContentTwo.setVisibility(View.GONE);
        } else {
            tvContentTwo.setText(contentTwo);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_urge_review;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the listener after destruction stops the dialog from keeping the caller
        // referenced beyond its own life.
        mActionListener = null;
    }

    public interface ActionListener {
        void onCancel();

        void onConfirm();
    }
}
