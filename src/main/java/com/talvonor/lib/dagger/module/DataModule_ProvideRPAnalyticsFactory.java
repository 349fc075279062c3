/*
 * Supplies RPAnalytics to the dependency graph. Each call to get asks
 * DataModule.provideRPAnalytics for an instance, using the Application from appProvider, so
 * nothing is cached here. A null result is turned into an exception. create builds the factory,
 * and the proxy calls the module directly.
 */
package com.talvonor.lib.dagger.module;

import android.app.Application;

import com.talvonor.android.lib.rpandroidanalytics.RPAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideRPAnalyticsFactory
    implements Factory<RPAnalytics> {
  private final DataModule module;

  private final Provider<Application> appProvider;

  public DataModule_ProvideRPAnalyticsFactory(
      DataModule module, Provider<Application> appProvider) {
    // These asserts run only when assertions are enabled; otherwise null arguments are stored
    // without any check.
    assert module != null;
    this.module = module;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public RPAnalytics get() {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideRPAnalytics(appProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RPAnalytics> create(
      DataModule module, Provider<Application> appProvider) {
    return new DataModule_ProvideRPAnalyticsFactory(module, appProvider);
  }

  /** Proxies {@link DataModule#provideRPAnalytics(Application)}. */
  public static RPAnalytics proxyProvideRPAnalytics(
      DataModule instance, Application app) {
    // Unlike get, this call passes the module's result through without a null check.
    return instance.provideRPAnalytics(app);
  }
}
