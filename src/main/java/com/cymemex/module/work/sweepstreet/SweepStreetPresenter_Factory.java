/*
 * Supplies SweepStreetPresenter instances, which have no injected dependencies. create() always
 * returns the one shared INSTANCE, while get() builds a new presenter on each call.
 */
package com.cymemex.module.work.sweepstreet;

import dagger.internal.Factory;

public final class SweepStreetPresenter_Factory implements Factory<SweepStreetPresenter> {
  private static final SweepStreetPresenter_Factory INSTANCE = new SweepStreetPresenter_Factory();

  @Override
  public SweepStreetPresenter get() {
    return new SweepStreetPresenter();
  }

  public static SweepStreetPresenter_Factory create() {
    return INSTANCE;
  }

  /** Proxies {@link SweepStreetPresenter#SweepStreetPresenter()}. */
  public static SweepStreetPresenter newSweepStreetPresenter() {
    return new SweepStreetPresenter();
  }
}
