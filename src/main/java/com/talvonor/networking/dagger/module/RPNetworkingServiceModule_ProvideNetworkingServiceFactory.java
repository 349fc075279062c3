/*
 * Supplies RPNetworkingService from RPNetworkingServiceModule, feeding it a Retrofit and an
 * RPErrorHandlingExecutorCallAdapterFactory drawn from two providers. get() resolves both
 * providers left to right on every call and hands the values to provideNetworkingService. create
 * builds the factory, and the static provideNetworkingService serves callers that already hold the
 * values. Any path that gets null from the module throws NullPointerException with a fixed
 * message.
 */
package com.talvonor.networking.dagger.module;

import com.talvonor.networking.api.RPErrorHandlingExecutorCallAdapterFactory;
import com.talvonor.networking.api.RPNetworkingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RPNetworkingServiceModule_ProvideNetworkingServiceFactory
    implements Factory<RPNetworkingService> {
  /**
   * Fixed at construction, so every get() calls into this same module object.
   */
  private final RPNetworkingServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<RPErrorHandlingExecutorCallAdapterFactory> errorHandlingFactoryProvider;

  public RPNetworkingServiceModule_ProvideNetworkingServiceFactory(
      RPNetworkingServiceModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<RPErrorHandlingExecutorCallAdapterFactory> errorHandlingFactoryProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.errorHandlingFactoryProvider = errorHandlingFactoryProvider;
  }

  @Override
  public RPNetworkingService get() {
    // Retrofit is fetched first, then the adapter factory. A null service fails here, at
    // injection, not at the service's first use.
    return Preconditions.checkNotNull(
        module.provideNetworkingService(retrofitProvider.get(), errorHandlingFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RPNetworkingServiceModule_ProvideNetworkingServiceFactory create(
      RPNetworkingServiceModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<RPErrorHandlingExecutorCallAdapterFactory> errorHandlingFactoryProvider) {
    return new RPNetworkingServiceModule_ProvideNetworkingServiceFactory(
        module, retrofitProvider, errorHandlingFactoryProvider);
  }

  /**
   * Same delegation and null check as get(), with values supplied by the caller.
   */
  public static RPNetworkingService provideNetworkingService(
      RPNetworkingServiceModule instance,
      Retrofit retrofit,
      RPErrorHandlingExecutorCallAdapterFactory errorHandlingFactory) {
    return Preconditions.checkNotNull(
        instance.provideNetworkingService(retrofit, errorHandlingFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
