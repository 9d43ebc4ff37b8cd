/*
 * Supplies BasicOperateActivity with its presenter. Each injectMembers call takes a
 * BasicOperatePresenter from the provider and stores it through the MVP base activity's injector.
 */
package com.cymemex.module.mine.basic;

import com.zenlenix.base.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BasicOperateActivity_MembersInjector implements MembersInjector<BasicOperateActivity> {
  private final Provider<BasicOperatePresenter> presenterProvider;

  public BasicOperateActivity_MembersInjector(Provider<BasicOperatePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BasicOperateActivity> create(
      Provider<BasicOperatePresenter> presenterProvider) {
    return new BasicOperateActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BasicOperateActivity instance) {
    // Whether get() returns a fresh or a shared presenter depends on how the provider was bound.
    MvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
