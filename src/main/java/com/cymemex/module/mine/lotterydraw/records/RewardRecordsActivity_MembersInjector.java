/*
 * Supplies RewardRecordsActivity with its presenter. injectMembers asks the provider for a value
 * on each call and hands it to the base activity's injector, which sets mPresenter. create wraps a
 * provider in a new injector.
 */
package com.cymemex.module.mine.lotterydraw.records;

import com.zenlenix.base.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RewardRecordsActivity_MembersInjector implements MembersInjector<RewardRecordsActivity> {
  private final Provider<RewardRecordsPresenter> presenterProvider;

  public RewardRecordsActivity_MembersInjector(Provider<RewardRecordsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RewardRecordsActivity> create(
      Provider<RewardRecordsPresenter> presenterProvider) {
    return new RewardRecordsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RewardRecordsActivity instance) {
    MvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
