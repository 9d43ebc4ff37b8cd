/*
 * Supplies PromotionFragment with its presenter. injectMembers takes a PromotionPresenter from the
 * stored provider on every call and sets it through MvpFragment_MembersInjector.injectMPresenter,
 * because PromotionFragment declares no presenter field of its own.
 */
package com.cymemex.module.promotion;

import com.zenlenix.base.MvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PromotionFragment_MembersInjector implements MembersInjector<PromotionFragment> {
  private final Provider<PromotionPresenter> presenterProvider;

  public PromotionFragment_MembersInjector(Provider<PromotionPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PromotionFragment> create(
      Provider<PromotionPresenter> presenterProvider) {
    return new PromotionFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PromotionFragment instance) {
    MvpFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
