/*
 * Subclasses give a layout id and an initView body, and this class shapes the dialog window around
 * them. The window is title-less and transparent in onCreate and onCreateDialog, its dim level is
 * set in onStart, and the layout is inflated and bound before initView runs. onDestroyView closes
 * any progress dialog and unbinds the views. The progress dialog is created once on first use and
 * then reused.
 */
package com.zenlenix.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.zenlenix.R;
import com.zenlenix.utils.ToastUtil;
import com.zenlenix.widget.CustomProgressDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the dialogs: a title-less dialog on a transparent window, dimmed behind by
 * getDimAmount. Inflates getLayout, binds its views and calls initView once the view exists;
 * show(FragmentManager) shows it under getFragmentTag.
 */
public abstract class BaseDialogFragment extends DialogFragment implements IView {

    private Unbinder unbinder;
    private ProgressDialog progressDialog;

    @LayoutRes
    protected abstract int getLayout();

    protected abstract void initView(Bundle savedInstanceState);

    /**
     * Two instances of the same class get the same tag, so a FragmentManager lookup by this tag
     * finds either one.
     */
    public String getFragmentTag() {
        return getClass().getSimpleName();
    }

    /** How dark the screen behind the dialog gets, 0 (not at all) to 1. */
    public float getDimAmount() {
        // Subclasses override this to change the dim; it is applied on each onStart.
        return 0.5f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A theme of 0 keeps the default theme for the no-title style.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // The default dialog background is cleared so only the layout's own background shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because DialogFragment places the view in the dialog itself.
        return inflater.inflate(getLayout(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Runs after binding, so bound fields are set inside initView.
        initView(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is shown as a plain embedded fragment; the dim is
        // then skipped.
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Set in onStart, after the dialog window exists and just before it shows, so the
            // value from getDimAmount takes effect.
            lp.dimAmount = getDimAmount();
            window.setAttributes(lp);
        }
    }

    @Override
    public void onDestroyView() {
        // The progress dialog is closed while the view still exists; views are unbound after super
        // so they are released last.
        dismissDialog();
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public void show(FragmentManager manager) {
        show(manager, getFragmentTag());
    }

    @Override
    public void showDialog() {
        // getActivity is null once the fragment is detached; no dialog is created then.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new CustomProgressDialog(getActivity(), R.style.CustomDialog);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showMsg(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showShort(msg);
        }
    }

    @Override
    public void showMsg(@StringRes int msgRes) {
        showMsg(getString(msgRes));
    }
}
