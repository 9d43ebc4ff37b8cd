/*
 * Fills GetCashActivity's injected fields. The base class presenter goes through
 * MvpActivity_MembersInjector and minePresenter is set directly, each taking a fresh value from
 * its Provider at injection time.
 */
package com.cymemex.module.mine.income.getcash;

import com.zenlenix.base.MvpActivity_MembersInjector;
import com.cymemex.module.mine.MinePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetCashActivity_MembersInjector implements MembersInjector<GetCashActivity> {
  private final Provider<GetCashPresenter> presenterProvider;

  private final Provider<MinePresenter> minePresenterProvider;

  public GetCashActivity_MembersInjector(
      Provider<GetCashPresenter> presenterProvider,
      Provider<MinePresenter> minePresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.minePresenterProvider = minePresenterProvider;
  }

  public static MembersInjector<GetCashActivity> create(
      Provider<GetCashPresenter> presenterProvider,
      Provider<MinePresenter> minePresenterProvider) {
    return new GetCashActivity_MembersInjector(presenterProvider, minePresenterProvider);
  }

  @Override
  public void injectMembers(GetCashActivity instance) {
    // Both presenters must be in place before initView uses minePresenter and the submit handler
    // uses mPresenter.
    MvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    injectMinePresenter(instance, minePresenterProvider.get());
  }

  /**
   * Static so a caller can set the field on an instance without holding a Provider; it relies on
   * the field being package-visible from this same package.
   */
  public static void injectMinePresenter(GetCashActivity instance, MinePresenter minePresenter) {
    instance.minePresenter = minePresenter;
  }
}
