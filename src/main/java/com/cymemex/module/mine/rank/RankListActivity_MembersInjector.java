/*
 * Dagger members injector for RankListActivity. Each injectMembers call takes one presenter from
 * the provider and passes it to MvpActivity_MembersInjector.injectMPresenter, so the activity gets
 * its RankListPresenter through the base class's injection. create only wraps the provider.
 */
package com.cymemex.module.mine.rank;

import com.zenlenix.base.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RankListActivity_MembersInjector implements MembersInjector<RankListActivity> {
  private final Provider<RankListPresenter> presenterProvider;

  public RankListActivity_MembersInjector(Provider<RankListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RankListActivity> create(
      Provider<RankListPresenter> presenterProvider) {
    return new RankListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RankListActivity instance) {
    MvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
