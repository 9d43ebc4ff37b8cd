/*
 * Fills the presenter of an MvpLceActivity. The field is declared in MvpActivity, so this
 * delegates to MvpActivity_MembersInjector.injectMPresenter with a value from the Provider.
 */
package com.zenlenix.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MvpLceActivity_MembersInjector<P extends IPresenter>
    implements MembersInjector<MvpLceActivity<P>> {

  private final Provider<P> provider;

  public MvpLceActivity_MembersInjector(Provider<P> p) {
    this.provider = p;
  }

  public static <P extends IPresenter> MembersInjector<MvpLceActivity<P>> create(
      Provider<P> presenterProvider) {
    return new MvpLceActivity_MembersInjector<>(presenterProvider);
  }

  @Override
  public void injectMembers(MvpLceActivity<P> activity) {
    // Asks the Provider for a presenter on every call.
    MvpActivity_MembersInjector.injectMPresenter(activity, provider.get());
  }
}
