/*
 * Writes the injected presenter into an MvpDialogFragment. Each injectMembers call takes one
 * presenter from the Provider and sets it through the static injectMPresenter.
 */
package com.zenlenix.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MvpDialogFragment_MembersInjector<P extends IPresenter>
    implements MembersInjector<MvpDialogFragment<P>> {

  private final Provider<P> provider;

  public MvpDialogFragment_MembersInjector(Provider<P> p) {
    this.provider = p;
  }

  public static <P extends IPresenter> MembersInjector<MvpDialogFragment<P>> create(
      Provider<P> presenterProvider) {
    return new MvpDialogFragment_MembersInjector<>(presenterProvider);
  }

  @Override
  public void injectMembers(MvpDialogFragment<P> fragment) {
    injectMPresenter(fragment, provider.get());
  }

  /**
   * Static and public so that other injectors can set the same field.
   */
  public static <P extends IPresenter> void injectMPresenter(
      MvpDialogFragment<P> instance, P presenter) {
    instance.mPresenter = presenter;
  }
}
