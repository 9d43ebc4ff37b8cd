/*
 * Dagger members injector that fills MineFragment's two presenter fields from providers.
 * injectMembers sets mPresenter through the base MvpFragment injector first, then mainPresenter
 * through the static helper. Each injection asks its provider for an instance, so whether
 * presenters are shared depends on how the provider is scoped.
 */
package com.cymemex.module.mine;

import com.zenlenix.base.MvpFragment_MembersInjector;
import com.cymemex.module.main.MainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineFragment_MembersInjector implements MembersInjector<MineFragment> {
  private final Provider<MinePresenter> mPresenterProvider;

  private final Provider<MainPresenter> mainPresenterProvider;

  public MineFragment_MembersInjector(
      Provider<MinePresenter> mPresenterProvider,
      Provider<MainPresenter> mainPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mainPresenterProvider = mainPresenterProvider;
  }

  public static MembersInjector<MineFragment> create(
      Provider<MinePresenter> mPresenterProvider,
      Provider<MainPresenter> mainPresenterProvider) {
    return new MineFragment_MembersInjector(mPresenterProvider, mainPresenterProvider);
  }

  @Override
  public void injectMembers(MineFragment instance) {
    MvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMainPresenter(instance, mainPresenterProvider.get());
  }

  /**
   * Assigns the package-visible field directly, which is why this injector has to live in the
   * fragment's package.
   */
  public static void injectMainPresenter(MineFragment instance, MainPresenter mainPresenter) {
    instance.mainPresenter = mainPresenter;
  }
}
