/*
 * Shows a centred, dimmed dialog from the dialog_fail_prize layout. Its only action, a click on
 * the iv_sure view, dismisses it. onCreateView binds that click, onStart sizes the window, and
 * onDestroyView releases the binding.
 */
package com.cymemex.module.mine.lotterydraw.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cymemex.R;
import com.cymemex.util.Utils;

public class PrizeFailDialogFragment extends DialogFragment {


    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    public PrizeFailDialogFragment() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置对话框样式
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE); //设置对话框显示类型
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_fail_prize, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Dims the content behind to 40%, with a centred window whose width comes from
        // Utils.dip2px applied to 300.
        params.dimAmount = 0.4f;
        params.width = Utils.dip2px(getActivity(),300);
        // getHeight returns MATCH_PARENT (-1), so this test fails and the height falls back to
        // WRAP_CONTENT.
        if (getHeight() > 0) {
            params.height = getHeight();
        } else {
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public int getHeight() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }


    @OnClick(R.id.iv_sure)
    public void onViewClicked() {
        // Closes the dialog even after state is saved, without reporting anything to the host.
        dismissAllowingStateLoss();
    }
}
