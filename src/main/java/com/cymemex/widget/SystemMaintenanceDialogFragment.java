/*
 * Shows a dialog with one message and a confirm button. initView fills the message from the
 * arguments bundle under INTENT_KEY_ALERT_CONTENT and hides the cancel button. Either button
 * notifies the ActionListener, when one is set, and then dismisses the dialog.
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

public class SystemMaintenanceDialogFragment extends BaseDialogFragment {
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    private ActionListener actionListener;

    public interface ActionListener {
        void onConfirm();

        void onCancel();

    }

    @OnClick({R.id.tv_cancel, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // A missing listener is allowed; the dialog still dismisses.
                if (actionListener!=null)  actionListener.onCancel();
                dismiss();
                break;
            case R.id.tv_sure:
                if (actionListener!=null) actionListener.onConfirm();
                dismiss();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title bar is removed before inflating, since a window feature must be requested
        // before content is added.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(getLayout(), null);
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The message text comes only from this argument key.
        String title = getArguments().getString("INTENT_KEY_ALERT_CONTENT");
        tvContent.setText(title);
        tvCancel.setVisibility(View.GONE);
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
