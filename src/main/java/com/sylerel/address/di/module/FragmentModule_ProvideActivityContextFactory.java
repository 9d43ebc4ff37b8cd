/*
 * Dagger factory that exposes FragmentModule.provideActivityContext as a Factory<Context>. get()
 * and the static proxy both call the module and pass the result to Preconditions.checkNotNull. A
 * fragment with no host Activity therefore makes the lookup throw a NullPointerException with the
 * fixed message.
 */
package com.sylerel.address.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentModule_ProvideActivityContextFactory
    implements Factory<Context> {
  private final FragmentModule module;

  public FragmentModule_ProvideActivityContextFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    // Each call goes back to the module, which reads getActivity() afresh.
    return Preconditions.checkNotNull(
        module.provideActivityContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FragmentModule_ProvideActivityContextFactory create(FragmentModule module) {
    return new FragmentModule_ProvideActivityContextFactory(module);
  }

  /** Proxies {@link FragmentModule#provideActivityContext()}. */
  public static Context proxyProvideActivityContext(FragmentModule instance) {
    // Same null check as get(), against a module supplied by the caller.
    return Preconditions.checkNotNull(
        instance.provideActivityContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
