/*
 * Shows a centered dialog without a title, built from the address prompt layout, whose only wired
 * action is a close button. onCreate picks the style, onCreateView inflates and binds the views,
 * onStart sizes and dims the window, and onDestroyView releases the binding made in onCreateView.
 * Each release must follow its own bind, so those two calls stay paired per view.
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

public class PromitAddressDialogFragment extends DialogFragment {

    Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has no effect once the dialog exists, which is why it runs in onCreate rather
        // than later.
        int style = DialogFragment.STYLE_NO_TITLE;
        int theme = R.style.BottomDialog;
        setStyle(style, theme);
    }

    /**
     * Height hook read by onStart: any value above zero becomes the window height in pixels, while
     * the -1 returned here selects WRAP_CONTENT.
     */
    public int getHeight() {
        return -1;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // requestFeature must come before the dialog gets content, and the view returned from this
        // method is only set as that content afterwards.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_address_promit, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.6f;
        // The width is a fixed 268 dp converted to pixels for the current screen, whatever the
        // layout asks for.
        params.width = Utils.dip2px(getActivity(), 268);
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

    @OnClick(R.id.iv_close)
    public void onViewClicked(View view) {
        // Only the close id dismisses; dismissAllowingStateLoss does not fail if the activity has
        // already saved its state.
        if (view.getId() == R.id.iv_close) {
            // 关闭
            dismissAllowingStateLoss();
        }
    }
}
