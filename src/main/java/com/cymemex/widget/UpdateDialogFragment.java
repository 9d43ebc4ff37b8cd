/*
 * Shows an update notice whose text comes from the arguments and reports the user's choice to an
 * ActionListener set beforehand. initView reads the arguments and decides whether the update is
 * forced. That flag then governs onViewClicked: in a forced update, confirm leaves the dialog open
 * and cancel cannot be reached because its button is hidden.
 */
package com.cymemex.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlenix.base.BaseDialogFragment;
import com.cymemex.R;

/**
 * Tells of a new version (the update's tips in the arguments) and offers to get it. A forced
 * update (INTENT_KEY_ALERT_UNCANCELABLE) has no cancel button and cannot be dismissed.
 */
public class UpdateDialogFragment extends BaseDialogFragment {
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    private ActionListener actionListener;
    private boolean uncancelable;

    public interface ActionListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * The listener is called before any dismiss, and both buttons still work when no listener has
     * been set.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (actionListener != null) actionListener.onCancel();
                dismissAllowingStateLoss();
                break;
            case R.id.tv_sure:
                // In a forced update every confirm click calls onConfirm again, because the dialog
                // stays on screen.
                if (actionListener != null) actionListener.onConfirm();
                // A forced update stays on screen until the new version is installed.
                if (!uncancelable) {
                    dismissAllowingStateLoss();
                }
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature must be requested before the dialog window gets its content, so this
        // runs ahead of inflating. Inflating without a parent means the root's layout attributes
        // are not applied against a container.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(getLayout(), null);
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Arguments must be set before the dialog is shown. A missing content key gives null,
        // which leaves the text empty.
        tvContent.setText(getArguments().getString("INTENT_KEY_ALERT_CONTENT"));
        tvSure.setText(R.string.update_now);
        uncancelable = getArguments().getBoolean("INTENT_KEY_ALERT_UNCANCELABLE");
        if (uncancelable) {
            tvCancel.setVisibility(View.GONE);
            // With cancelable off, neither the back key nor a touch outside closes the dialog,
            // matching the hidden cancel button.
            setCancelable(false);
        }
    }

    @Override
    public String getFragmentTag() {
        return "UpdateDialog";
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_alert;
    }
}
