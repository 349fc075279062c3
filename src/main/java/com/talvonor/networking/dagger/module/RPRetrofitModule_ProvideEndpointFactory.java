/*
 * Dagger factory for the RPEndpoint: get() asks its provider for an RPEnvironment and lets the
 * module's provideEndpoint turn it into an endpoint, keeping nothing between calls.
 */
package com.talvonor.networking.dagger.module;

import com.talvonor.networking.api.RPEndpoint;
import com.talvonor.networking.api.RPEnvironment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the endpoint of the given environment.
 */
public final class RPRetrofitModule_ProvideEndpointFactory implements Factory<RPEndpoint> {
  private final RPRetrofitModule module;

  private final Provider<RPEnvironment> envProvider;

  public RPRetrofitModule_ProvideEndpointFactory(
      RPRetrofitModule module,
      Provider<RPEnvironment> envProvider) {
    this.module = module;
    this.envProvider = envProvider;
  }

  @Override
  public RPEndpoint get() {
    // The environment is fetched on each get(), so whatever its provider returns at that moment
    // decides the endpoint.
    return provideEndpoint(module, envProvider.get());
  }

  public static RPRetrofitModule_ProvideEndpointFactory create(
      RPRetrofitModule module,
      Provider<RPEnvironment> envProvider) {
    return new RPRetrofitModule_ProvideEndpointFactory(module, envProvider);
  }

  public static RPEndpoint provideEndpoint(
      RPRetrofitModule instance,
      RPEnvironment env) {
    // A null endpoint from the module ends in a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideEndpoint(env),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
