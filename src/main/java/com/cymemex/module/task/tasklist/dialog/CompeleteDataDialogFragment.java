/*
 * Shows a centered confirmation dialog whose message comes from the "content" argument that
 * newInstance stores. It reports the user's choice through an optional OnSumitErrorCallBack. The
 * cancel button and the back key call onCancel, the confirm button calls onSure, and each then
 * dismisses the dialog. Touching outside does not close it, and the callback is dropped in
 * onDestroy.
 */
package com.cymemex.module.task.tasklist.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zenlenix.widget.RoundButton;
import com.cymemex.R;
import com.cymemex.util.Utils;

public class CompeleteDataDialogFragment extends DialogFragment {

    @BindView(R.id.btn_cancel)
    RoundButton btnCancel;
    @BindView(R.id.btn_sure)
    TextView btnSure;
    @BindView(R.id.tv_content)
    TextView tvContent;
    String content;
    Unbinder unbinder;

    /**
     * Optional: every call site checks it for null.
     */
    OnSumitErrorCallBack callback;

    public void setOnSumitErrorCallBack(OnSumitErrorCallBack impl) {
        this.callback = impl;
    }

    public interface OnSumitErrorCallBack {
        void onCancel();

        void onSure();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, content stays null and the message view is given null text.
            content = bundle.getString("content");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Inflated with no parent, so the root's XML layout params are not applied; the window
        // size is set in onStart instead.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_compelete_data_submit, null);
        unbinder = ButterKnife.bind(this, view);
        tvContent.setText(content);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes the back key and sends it through the same onCancel-then-dismiss path
                // as the cancel button. Other keys return false so default handling continues.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (callback != null) {
                        callback.onCancel();
                    }
                    dismissAllowingStateLoss();
                    return true;
                }
                return false;
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.dimAmount = 0.5f;
        // Width is fixed at 280 dp converted to pixels. Height is WRAP_CONTENT because getHeight
        // returns -1 here, unless a subclass returns a positive pixel value.
        lp.width = Utils.dip2px(getActivity(), 280.0f);
        if (getHeight() > 0) {
            lp.height = getHeight();
        } else {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        // With cancelable false, the dialog closes only through the two buttons or the back-key
        // listener.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.btn_cancel, R.id.btn_sure})
    public void onViewClicked(View view) {
        // Each branch notifies the callback before dismissing, so the callback runs while the
        // dialog is still showing.
        switch (view.getId()) {
            case R.id.btn_cancel:
                if (callback != null) {
                    callback.onCancel();
                }
                dismissAllowingStateLoss();
                break;
            case R.id.btn_sure:
                if (callback != null) {
                    callback.onSure();
                }
                dismissAllowingStateLoss();
                break;
        }
    }

    /**
     * 获得dialog的高度
     */
    public int getHeight() {
        return -1;
    }

    public static CompeleteDataDialogFragment newInstance(String content) {
        CompeleteDataDialogFragment fragment = new CompeleteDataDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (callback != null) {
            callback = null;
        }
    }
}
