/*
 * Dagger members injector for PriceRuleActivity: each injectMembers call takes a presenter from
 * the provider and passes it, with the activity, to MvpActivity_MembersInjector.injectMPresenter.
 */
package com.cymemex.module.mine.lotterydraw.rule;

import com.zenlenix.base.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class PriceRuleActivity_MembersInjector
    implements MembersInjector<PriceRuleActivity> {
  private final Provider<PriceRulePresenter> presenterProvider;

  public PriceRuleActivity_MembersInjector(
      Provider<PriceRulePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PriceRuleActivity> create(
      Provider<PriceRulePresenter> presenterProvider) {
    return new PriceRuleActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PriceRuleActivity instance) {
    // Calls presenterProvider.get() once per injection; whether that returns a shared instance
    // depends on the provider.
    MvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
