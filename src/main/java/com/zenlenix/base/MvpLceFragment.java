/*
 * Fragment base that wires a LoadingLayout with id loadingView in its view to the loading,
 * content, empty and error states, and retries through loadData when the error view is clicked.
 * onViewCreated sets the layout up first and only then lets the parent attach the presenter, so
 * show calls made during attach already find mLoadingLayout.
 */
package com.zenlenix.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.zenlenix.R;
import com.zenlenix.http.error.ErrorBean;
import com.zenlenix.widget.LoadingLayout;

public abstract class MvpLceFragment<P extends IPresenter> extends MvpFragment<P> implements
    ILoadingView {

  protected LoadingLayout mLoadingLayout;

  protected void createLoadingView(View view) {
    mLoadingLayout = (LoadingLayout) view.findViewById(R.id.loadingView);
    // Throws with the required id named, instead of failing later in a show method.
    if (null == mLoadingLayout) {
      throw new NullPointerException(
          "Loading view is null! Have you specified a loading view in your layout xml file?"
              + " You have to give your loading View the id R.id.loadingView");
    }
    mLoadingLayout.setErrorClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // A retry is a plain load, with pullToRefresh set to false.
        loadData(false);
      }
    });
    mLoadingLayout.initView(getActivity());
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    // Order matters: super.onViewCreated attaches the presenter, and the layout must exist before
    // it does.
    createLoadingView(view);
    super.onViewCreated(view, savedInstanceState);
  }

  @Override
  public void showLoading() {
    mLoadingLayout.showLoadingView();
  }

  @Override
  public void showContent() {
    mLoadingLayout.showContentView();
  }

  @Override
  public void showEmpty() {
    mLoadingLayout.showEmptyView();
  }

  @Override
  public void showError(ErrorBean errorMsg, boolean pullRefresh) {
    // A pull-to-refresh error keeps the content and shows the message, whatever its code, unlike
    // the activity variant that mutes 498.
    if (pullRefresh) {
      showMsg(errorMsg.getMsg());
    } else {
      // A failed first load shows the error view in place of the content.
      mLoadingLayout.showErrorView(errorMsg);
    }
  }

  /**
   * Get the context
   *
   * @return Context
   */
  @Override
  public Context context() {
    return getActivity();
  }
}
