/*
 * Dagger factory that exposes FragmentModule.provideFragment as a Factory<Fragment>. get() and the
 * static proxy both call the module and pass the result to Preconditions.checkNotNull. If the
 * module was built with a null fragment, the lookup fails with a NullPointerException.
 */
package com.sylerel.address.di.module;

import android.support.v4.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentModule_ProvideFragmentFactory implements Factory<Fragment> {
  private final FragmentModule module;

  public FragmentModule_ProvideFragmentFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public Fragment get() {
    // No caching here; every get() returns whatever the module returns.
    return Preconditions.checkNotNull(
        module.provideFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to new FragmentModule_ProvideFragmentFactory(module).
   */
  public static FragmentModule_ProvideFragmentFactory create(FragmentModule module) {
    return new FragmentModule_ProvideFragmentFactory(module);
  }

  /** Proxies {@link FragmentModule#provideFragment()}. */
  public static Fragment proxyProvideFragment(FragmentModule instance) {
    return Preconditions.checkNotNull(
        instance.provideFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
