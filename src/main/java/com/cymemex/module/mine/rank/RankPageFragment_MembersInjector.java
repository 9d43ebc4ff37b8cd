/*
 * Dagger members injector for RankPageFragment. Each injectMembers call takes one presenter from
 * the provider and passes it to MvpFragment_MembersInjector.injectMPresenter, so the fragment gets
 * its RankPagePresenter through the base fragment's injection. create just wraps the provider.
 */
package com.cymemex.module.mine.rank;

import com.zenlenix.base.MvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RankPageFragment_MembersInjector
    implements MembersInjector<RankPageFragment> {
  private final Provider<RankPagePresenter> presenterProvider;

  public RankPageFragment_MembersInjector(Provider<RankPagePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RankPageFragment> create(
      Provider<RankPagePresenter> presenterProvider) {
    return new RankPageFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RankPageFragment instance) {
    MvpFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
