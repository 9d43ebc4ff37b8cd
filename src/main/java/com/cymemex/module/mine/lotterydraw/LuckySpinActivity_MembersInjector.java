/*
 * Injects the presenter into LuckySpinActivity: each injectMembers call takes the provider's
 * current value and hands it to the base MvpActivity injector, which sets the activity's presenter
 * field.
 */
package com.cymemex.module.mine.lotterydraw;

import com.zenlenix.base.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LuckySpinActivity_MembersInjector implements MembersInjector<LuckySpinActivity> {
  private final Provider<LuckySpinPresenter> presenterProvider;

  public LuckySpinActivity_MembersInjector(Provider<LuckySpinPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LuckySpinActivity> create(
      Provider<LuckySpinPresenter> presenterProvider) {
    return new LuckySpinActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LuckySpinActivity instance) {
    MvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
