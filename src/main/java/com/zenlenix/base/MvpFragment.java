/*
 * Fragment base that gets its presenter injected in onAttach and attaches itself to the presenter
 * once its view exists. The view lifecycle bounds the attachment: onDestroyView detaches, and
 * onDestroy nulls the reference, so a back-stack view rebuild reattaches the same presenter.
 */
package com.zenlenix.base;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import javax.inject.Inject;

public abstract class MvpFragment<P extends IPresenter> extends BaseFragment implements
    IMvpView {
  private Application application;

  @Inject
  protected P mPresenter;

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

    // The null check lets a fragment run with no injected presenter, and attaching before
    // super.onViewCreated means the presenter has its view when the superclass runs.
    if (mPresenter != null) {
      mPresenter.attachView(this);
    }
    super.onViewCreated(view, savedInstanceState);
  }

  @Override
  public void onAttach(Context context) {
    // The one-argument inject is used unless setApplication was called before onAttach.
    if (application == null) {
      AndroidSupportInjection.inject(this);
    } else {
      AndroidSupportInjection.inject(this, application);
    }
    super.onAttach(context);
  }

  public void setApplication(Application application) {
    this.application = application;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The presenter is detached in onDestroyView and dropped in onDestroy.
    if (mPresenter != null) {
      mPresenter.detachView();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    mPresenter = null;
  }

  /**
   * Get the context
   *
   * @return Context
   */
  @Override
  public Context context() {
    // Returns null while the fragment is detached from its activity.
    return getActivity();
  }
}
