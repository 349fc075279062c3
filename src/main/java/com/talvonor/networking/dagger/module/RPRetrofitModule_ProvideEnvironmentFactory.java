/*
 * Dagger factory for the RPEnvironment: get() takes the RPEnvironmentManager from its provider and
 * passes it to the module's provideEnvironment. This factory caches neither the manager nor the
 * result.
 */
package com.talvonor.networking.dagger.module;

import com.talvonor.networking.api.RPEnvironment;
import com.talvonor.networking.api.RPEnvironmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the environment the manager holds now.
 */
public final class RPRetrofitModule_ProvideEnvironmentFactory implements Factory<RPEnvironment> {
  private final RPRetrofitModule module;

  private final Provider<RPEnvironmentManager> environmentManagerProvider;

  public RPRetrofitModule_ProvideEnvironmentFactory(
      RPRetrofitModule module,
      Provider<RPEnvironmentManager> environmentManagerProvider) {
    this.module = module;
    this.environmentManagerProvider = environmentManagerProvider;
  }

  @Override
  public RPEnvironment get() {
    // Nothing is kept here: each get() asks the module afresh with whatever manager the provider
    // gives.
    return provideEnvironment(module, environmentManagerProvider.get());
  }

  public static RPRetrofitModule_ProvideEnvironmentFactory create(
      RPRetrofitModule module,
      Provider<RPEnvironmentManager> environmentManagerProvider) {
    return new RPRetrofitModule_ProvideEnvironmentFactory(module, environmentManagerProvider);
  }

  public static RPEnvironment provideEnvironment(
      RPRetrofitModule instance,
      RPEnvironmentManager environmentManager) {
    // If the module returns null, this throws a NullPointerException with the message below
    // instead of passing null on.
    return Preconditions.checkNotNull(
        instance.provideEnvironment(environmentManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
