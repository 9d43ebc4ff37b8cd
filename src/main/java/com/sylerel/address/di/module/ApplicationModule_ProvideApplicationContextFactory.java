/*
 * Dagger factory that exposes ApplicationModule.provideApplicationContext as a Factory<Context>.
 * get() and the static proxy both delegate to a module instance and run the result through
 * Preconditions.checkNotNull. A null from the module therefore fails fast with a
 * NullPointerException instead of being handed to the code that receives it.
 */
package com.sylerel.address.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideApplicationContextFactory
    implements Factory<Context> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideApplicationContextFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    // The module is asked again on every call, and this class keeps no copy of the Context.
    return Preconditions.checkNotNull(
        module.provideApplicationContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equal to the constructor.
   */
  public static ApplicationModule_ProvideApplicationContextFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideApplicationContextFactory(module);
  }

  /** Proxies {@link ApplicationModule#provideApplicationContext()}. */
  public static Context proxyProvideApplicationContext(ApplicationModule instance) {
    // Same check as get(), but against a module passed in rather than the stored one.
    return Preconditions.checkNotNull(
        instance.provideApplicationContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
