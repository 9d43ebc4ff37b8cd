/*
 * Dagger factory that exposes ServiceModule.ProvideServiceContext as a Factory<Context>. get() and
 * the static proxy both call the module and pass the result through Preconditions.checkNotNull. A
 * module holding a null Service therefore produces a NullPointerException rather than a null
 * Context.
 */
package com.sylerel.address.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceModule_ProvideServiceContextFactory
    implements Factory<Context> {
  private final ServiceModule module;

  public ServiceModule_ProvideServiceContextFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    // The module is consulted on every call; this class stores only the module.
    return Preconditions.checkNotNull(
        module.ProvideServiceContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ServiceModule_ProvideServiceContextFactory create(ServiceModule module) {
    return new ServiceModule_ProvideServiceContextFactory(module);
  }

  /** Proxies {@link ServiceModule#ProvideServiceContext()}. */
  public static Context proxyProvideServiceContext(ServiceModule instance) {
    // Same delegation and null check as get(), for a module passed in.
    return Preconditions.checkNotNull(
        instance.ProvideServiceContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
