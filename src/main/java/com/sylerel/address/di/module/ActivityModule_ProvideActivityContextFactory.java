/*
 * Dagger factory that turns ActivityModule.ProvideActivityContext into a Factory<Context>. Both
 * get() and the static proxy call the module on every use and pass the result through
 * Preconditions.checkNotNull, so a null from the module becomes a NullPointerException with the
 * fixed message.
 */
package com.sylerel.address.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideActivityContextFactory implements Factory<Context> {
  private final ActivityModule module;

  public ActivityModule_ProvideActivityContextFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    // No value is cached in this factory; each get() asks the module again.
    return Preconditions.checkNotNull(
        module.ProvideActivityContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same result as calling the constructor directly.
   */
  public static ActivityModule_ProvideActivityContextFactory create(ActivityModule module) {
    return new ActivityModule_ProvideActivityContextFactory(module);
  }

  /** Proxies {@link ActivityModule#ProvideActivityContext()}. */
  public static Context proxyProvideActivityContext(ActivityModule instance) {
    // Lets callers reach the module method with the same null check but without building a
    // factory.
    return Preconditions.checkNotNull(
        instance.ProvideActivityContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
