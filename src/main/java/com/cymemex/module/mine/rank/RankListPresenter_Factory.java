/*
 * Dagger factory for RankListPresenter. With nothing to inject it holds no state, so create
 * returns one shared factory, while get builds a new presenter on each call.
 */
package com.cymemex.module.mine.rank;

import dagger.internal.Factory;

public final class RankListPresenter_Factory implements Factory<RankListPresenter> {
  private static final RankListPresenter_Factory INSTANCE = new RankListPresenter_Factory();

  @Override
  public RankListPresenter get() {
    return new RankListPresenter();
  }

  public static RankListPresenter_Factory create() {
    return INSTANCE;
  }

  public static RankListPresenter newRankListPresenter() {
    return new RankListPresenter();
  }
}
