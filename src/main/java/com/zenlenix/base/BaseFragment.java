/*
 * Subclasses give a layout id and an initView body; the view is inflated from it, bound with
 * ButterKnife, and only then handed to initView. onDestroyView closes any progress dialog and
 * unbinds the views, so a fragment that returns from the back stack binds again in the next
 * onViewCreated.
 */
package com.zenlenix.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlenix.R;
import com.zenlenix.utils.ToastUtil;
import com.zenlenix.widget.CustomProgressDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the fragments: inflates getLayout, binds its views and calls initView once the view
 * exists; shows messages and a progress dialog.
 */
public abstract class BaseFragment extends Fragment implements IView {

    private Unbinder unbinder;
    private ProgressDialog progressDialog;

    @LayoutRes
    protected abstract int getLayout();

    protected abstract void initView(Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the FragmentManager adds the view to the container.
        return inflater.inflate(getLayout(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound before initView so bound fields are set there.
        unbinder = ButterKnife.bind(this, view);
        initView(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // The progress dialog closes with the view; unbind runs after super.
        dismissDialog();
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void showDialog() {
        // getActivity is null once the fragment is detached, and no dialog is created then.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Created once and reused; a second showDialog while it shows does nothing.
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
