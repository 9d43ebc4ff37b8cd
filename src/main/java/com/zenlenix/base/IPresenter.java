/*
 * Presenter lifecycle: attachView receives the view, and detachView releases it.
 */
package com.zenlenix.base;

public interface IPresenter<T extends IView> {

    void attachView(T view);

    void detachView();
}
