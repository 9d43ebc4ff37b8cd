/*
 * Base for support-library fragments that inflate one layout once and reuse it, wire a Dagger
 * FragmentComponent and track pager-style visibility hints. onCreate runs first: it stores the
 * host BaseActivity and its application context and builds fragmentComponent. onCreateView then
 * calls the subclass hooks initInjector and initView, on first creation only. A presenter set by a
 * subclass is released in onDestroy.
 */
package com.sylerel.address.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sylerel.address.SdkInit;
import com.sylerel.address.activity.BaseActivity;
import com.sylerel.address.di.component.DaggerFragmentComponent;
import com.sylerel.address.di.component.FragmentComponent;
import com.sylerel.address.di.module.FragmentModule;
import com.sylerel.address.presenter.BasePresenter;

public abstract class BaseFragment<T extends BasePresenter> extends Fragment {
    protected boolean isVisable;
    public Context mContext;
    protected View rootView;
    protected LayoutInflater mInflater;

    protected T presenter;
    public BaseActivity baseActivity;
    public boolean isPrepared = false;
    protected FragmentComponent fragmentComponent;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated only once. Later calls, such as when the fragment's view is
        // recreated, return the cached view and do not run initInjector or initView again.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), null);
            initInjector();
            mInflater = LayoutInflater.from(mContext);
            initView(rootView);
        }
        // A cached view can still be attached to its previous container; detaching it prevents the
        // exception Android throws when a view that already has a parent is added again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a BaseActivity or this cast fails. mContext is the application context,
        // so mInflater, which is built from it, does not carry the activity theme.
        baseActivity = ((BaseActivity) getActivity());
        mContext = baseActivity.getApplicationContext();
        initComponent();

    }

    /**
     * Built in onCreate so that it is ready when initInjector runs from onCreateView.
     */
    private void initComponent() {
        fragmentComponent = DaggerFragmentComponent.builder()
                .applicationComponent(SdkInit.applicationComponent).fragmentModule(new FragmentModule(this))
                .build();
    }


    protected abstract void initView(View view);

    protected abstract int getLayoutId();

    protected abstract void loadData();

    public abstract void initInjector();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisable = true;
            onVisible();
        } else {
            isVisable = false;
            onInVisible();
        }
    }

    protected void onVisible() {
    }

    protected void onInVisible() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.release();
        }
    }

    /**
     * Loading indicators are delegated to the host activity.
     */
    protected void show() {
        baseActivity.createLoadingDialog();
    }

    protected void dismiss() {
        baseActivity.closeProgress();
    }



}
