package com.zenlenix.base;

import com.zenlenix.http.error.ErrorBean;

public interface ILoadingView extends IMvpView {

    /**
     * pullToRefresh tells whether pull to refresh started the load; retry clicks on the error view
     * pass false.
     */
    void loadData(boolean pullToRefresh);

    /**
     * show loading view（for use) when list gets initiated
     */
    void showLoading();

    /**
     * show the main content view
     */
    void showContent();

    /**
     * show the empty view in case of an empty result set
     */
    void showEmpty();

    /**
     * @param errorMsg error message from the exception
     * @param pullRefresh indicating whether data is requested by pull to refresh
     */
    void showError(ErrorBean errorMsg, boolean pullRefresh);

}
