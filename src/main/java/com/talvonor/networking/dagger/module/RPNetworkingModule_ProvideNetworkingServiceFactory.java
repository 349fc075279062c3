/*
 * Supplies RPNetworkingService by passing a Retrofit and an error handling call adapter factory,
 * both taken from providers, to RPNetworkingServiceModule.provideNetworkingService. Apart from its
 * class name, it matches RPNetworkingServiceModule_ProvideNetworkingServiceFactory step for step:
 * the same module type, the same two providers in the same order and the same null check on the
 * result.
 */
package com.talvonor.networking.dagger.module;

import com.talvonor.networking.api.RPErrorHandlingExecutorCallAdapterFactory;
import com.talvonor.networking.api.RPNetworkingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RPNetworkingModule_ProvideNetworkingServiceFactory
    implements Factory<RPNetworkingService> {
  private final RPNetworkingServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<RPErrorHandlingExecutorCallAdapterFactory> errorHandlingFactoryProvider;

  public RPNetworkingModule_ProvideNetworkingServiceFactory(
      RPNetworkingServiceModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<RPErrorHandlingExecutorCallAdapterFactory> errorHandlingFactoryProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.errorHandlingFactoryProvider = errorHandlingFactoryProvider;
  }

  @Override
  public RPNetworkingService get() {
    // Retrofit is resolved before the adapter factory, so if the Retrofit provider throws, the
    // adapter factory provider is not called. A null service throws here.
    return Preconditions.checkNotNull(
        module.provideNetworkingService(retrofitProvider.get(), errorHandlingFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RPNetworkingModule_ProvideNetworkingServiceFactory create(
      RPNetworkingServiceModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<RPErrorHandlingExecutorCallAdapterFactory> errorHandlingFactoryProvider) {
    return new RPNetworkingModule_ProvideNetworkingServiceFactory(
        module, retrofitProvider, errorHandlingFactoryProvider);
  }

  /**
   * For callers that already hold both values; the module instance is passed explicitly.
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
