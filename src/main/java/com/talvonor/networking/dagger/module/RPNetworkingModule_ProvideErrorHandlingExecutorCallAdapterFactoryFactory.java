/*
 * Supplies the error handling call adapter factory by taking an Application and an
 * RPErrorHandlingFactory from two providers and passing both to
 * RPRetrofitModule.provideErrorHandlingExecutorCallAdapterFactory. get() resolves both providers
 * on every call and forwards their values, and the static method does the same for values the
 * caller already holds. A null result from the module becomes a NullPointerException instead of
 * being returned.
 */
package com.talvonor.networking.dagger.module;

import android.app.Application;

import com.talvonor.networking.api.RPErrorHandlingExecutorCallAdapterFactory;
import com.talvonor.networking.api.RPErrorHandlingFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RPNetworkingModule_ProvideErrorHandlingExecutorCallAdapterFactoryFactory
    implements Factory<RPErrorHandlingExecutorCallAdapterFactory> {
  private final RPRetrofitModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<RPErrorHandlingFactory> factoryProvider;

  public RPNetworkingModule_ProvideErrorHandlingExecutorCallAdapterFactoryFactory(
      RPRetrofitModule module,
      Provider<Application> applicationProvider,
      Provider<RPErrorHandlingFactory> factoryProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public RPErrorHandlingExecutorCallAdapterFactory get() {
    // The application is fetched before the error factory, matching the order of the module
    // method's parameters.
    return Preconditions.checkNotNull(
        module.provideErrorHandlingExecutorCallAdapterFactory(
            applicationProvider.get(), factoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RPNetworkingModule_ProvideErrorHandlingExecutorCallAdapterFactoryFactory create(
      RPRetrofitModule module,
      Provider<Application> applicationProvider,
      Provider<RPErrorHandlingFactory> factoryProvider) {
    return new RPNetworkingModule_ProvideErrorHandlingExecutorCallAdapterFactoryFactory(
        module, applicationProvider, factoryProvider);
  }

  /**
   * Static path with an explicit module instance, following the same null rule as get().
   */
  public static RPErrorHandlingExecutorCallAdapterFactory
      provideErrorHandlingExecutorCallAdapterFactory(
          RPRetrofitModule instance,
          Application application,
          RPErrorHandlingFactory factory) {
    return Preconditions.checkNotNull(
        instance.provideErrorHandlingExecutorCallAdapterFactory(application, factory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
