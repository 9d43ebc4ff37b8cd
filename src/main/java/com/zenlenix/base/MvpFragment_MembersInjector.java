/*
 * Fills the presenter field of an MvpFragment. injectMembers takes a value from the Provider each
 * time and writes it via the static injectMPresenter.
 */
package com.zenlenix.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MvpFragment_MembersInjector<P extends IPresenter>
    implements MembersInjector<MvpFragment<P>> {

  private final Provider<P> provider;

  public MvpFragment_MembersInjector(Provider<P> p) {
    this.provider = p;
  }

  public static <P extends IPresenter> MembersInjector<MvpFragment<P>> create(
      Provider<P> presenterProvider) {
    return new MvpFragment_MembersInjector<>(presenterProvider);
  }

  @Override
  public void injectMembers(MvpFragment<P> fragment) {
    injectMPresenter(fragment, provider.get());
  }

  /**
   * Shared with subclass injectors, such as MvpLceFragment's.
   */
  public static <P extends IPresenter> void injectMPresenter(
      MvpFragment<P> instance, P presenter) {
    instance.mPresenter = presenter;
  }
}
