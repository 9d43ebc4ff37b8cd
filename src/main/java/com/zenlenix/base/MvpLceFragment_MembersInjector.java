/*
 * Sets the presenter of an MvpLceFragment. The field is inherited from MvpFragment, so this reuses
 * MvpFragment_MembersInjector.injectMPresenter with a value from the Provider.
 */
package com.zenlenix.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MvpLceFragment_MembersInjector<P extends IPresenter>
    implements MembersInjector<MvpLceFragment<P>> {

  private final Provider<P> provider;

  public MvpLceFragment_MembersInjector(Provider<P> p) {
    this.provider = p;
  }

  public static <P extends IPresenter> MembersInjector<MvpLceFragment<P>> create(
      Provider<P> presenterProvider) {
    return new MvpLceFragment_MembersInjector<>(presenterProvider);
  }

  @Override
  public void injectMembers(MvpLceFragment<P> fragment) {
    // Takes a fresh value from the Provider on each injection.
    MvpFragment_MembersInjector.injectMPresenter(fragment, provider.get());
  }
}
