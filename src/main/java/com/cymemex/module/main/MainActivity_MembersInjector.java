/*
 * Dagger members injector that hands a MainActivity its presenter, taken from the provider it was
 * created with.
 */
package com.cymemex.module.main;

import com.zenlenix.base.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector
    implements MembersInjector<MainActivity> {
  private final Provider<MainPresenter> provider;

  public MainActivity_MembersInjector(Provider<MainPresenter> provider) {
    this.provider = provider;
  }

  public static MembersInjector<MainActivity> create(Provider<MainPresenter> provider) {
    return new MainActivity_MembersInjector(provider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Calls provider.get() on each injection. Whether that yields a shared presenter depends on
    // how the provider is bound.
    MvpActivity_MembersInjector.injectMPresenter(instance, provider.get());
  }
}
