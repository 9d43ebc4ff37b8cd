/*
 * Shows a rules dialog with a message and a close icon that back and outside touches cannot
 * dismiss. It reports the close through ActionListener.onCancel. onCreateView removes the title
 * and turns off cancel, and initView sets the message from the arguments. A tap on the close icon
 * calls the listener and then dismisses.
 */
package com.cymemex.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlenix.base.BaseDialogFragment;
import com.zenlenix.utils.PreventShake;
import com.cymemex.R;

public class AnswerRuleDialogFragment extends BaseDialogFragment {

    private static final String TAG = "AnswerRuleDialogFragment";


    @BindView(R.id.img_dialog_answer_rule_close)
    ImageView imgClose;
    @BindView(R.id.tv_dialog_answer_rule_title)
    TextView tvTile;
    @BindView(R.id.tv_dialog_answer_rule_content)
    TextView tvContent;
    private ActionListener actionListener;

    @OnClick({R.id.img_dialog_answer_rule_close})
    public void onViewClicked(View view) {
        // When PreventShake.check returns true for the close icon's id, the tap is dropped and the
        // dialog stays open.
        if (PreventShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.img_dialog_answer_rule_close:
                if (actionListener != null) {
                    actionListener.onCancel();
                }
                dismissAllowingStateLoss();
                break;
        }
    }

    public AnswerRuleDialogFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The no-title feature has to be requested before the dialog's content is set, which is
        // why it happens before the view is returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        return inflater.inflate(getLayout(), null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set again after super because DialogFragment.onActivityCreated copies the fragment's
        // cancelable flag onto the dialog.
        getDialog().setCancelable(false);
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A null or empty string leaves the layout's own text in place; tvTile is never changed
        // here.
        String content = getArguments().getString("INTENT_KEY_ALERT_CONTENT");
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_answer_rule_alert;
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the listener stops the destroyed dialog from keeping a reference to the caller.
        if (actionListener != null) {
            actionListener = null;
        }
    }


    public interface ActionListener {
        void onCancel();

    }

}
