/*
 * Sets the presenter on a SplashActivity, taking a value from the provider on each injectMembers
 * call and handing the field write to MvpActivity_MembersInjector.
 */
package com.cymemex.module.splash;

import com.zenlenix.base.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<SplashPresenter> presenterProvider;

  public SplashActivity_MembersInjector(Provider<SplashPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<SplashPresenter> presenterProvider) {
    return new SplashActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // The provider is asked on every call, so whether activities share a presenter depends on its
    // scope.
    MvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
