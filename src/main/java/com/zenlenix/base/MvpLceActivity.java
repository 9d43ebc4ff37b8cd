/*
 * Activity base that drives a LoadingLayout with id loadingView through its loading, content,
 * empty and error states. The layout is looked up whenever the content view changes, a click on
 * its error view retries through loadData, and showError chooses between a short message for
 * pull-to-refresh failures and the full error view otherwise.
 */
package com.zenlenix.base;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.view.View;

import com.zenlenix.R;
import com.zenlenix.http.error.ErrorBean;
import com.zenlenix.widget.LoadingLayout;

public abstract class MvpLceActivity<P extends IPresenter> extends MvpActivity<P> implements
    ILoadingView {

  protected LoadingLayout mLoadingLayout;

  protected void createLoadingView() {
    mLoadingLayout = (LoadingLayout) findViewById(R.id.loadingView);
    // Fails at once with a message naming the required id, rather than later inside a show method.
    if (null == mLoadingLayout) {
      throw new NullPointerException(
          "Loading view is null! Have you specified a loading view in your layout xml file?"
              + " You have to give your loading View the id R.id.loadingView");
    }
    mLoadingLayout.setErrorClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // A retry counts as a first load, not as a pull-to-refresh.
        loadData(false);
      }
    });
    mLoadingLayout.initView(this);
  }

  @CallSuper
  @Override
  public void onContentChanged() {
    super.onContentChanged();
    createLoadingView();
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
    if (pullRefresh) {
      // On pull-to-refresh the content stays visible and only a message appears, except for code
      // 498, which shows nothing. For example, code 500 shows its message, while 498 is silent.
      if (errorMsg.getCode() != 498) {
        showMsg(errorMsg.getMsg());
      }
    } else {
      // A failed first load replaces the content with the error view, whose click retries.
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
    return this;
  }
}
