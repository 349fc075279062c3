/*
 * Supplies RPErrorHandlingExecutorCallAdapterFactory by taking the Application and an
 * RPErrorHandlingFactory from two providers and handing them to the module method of the same
 * name. get() resolves both values on every call, and the static method accepts them directly. The
 * module builds a new adapter factory from the two values, and a null return is rejected with
 * NullPointerException.
 */
package com.talvonor.networking.dagger.module;

import android.app.Application;

import com.talvonor.networking.api.RPErrorHandlingExecutorCallAdapterFactory;
import com.talvonor.networking.api.RPErrorHandlingFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RPRetrofitModule_ProvideErrorHandlingExecutorCallAdapterFactoryFactory
    implements Factory<RPErrorHandlingExecutorCallAdapterFactory> {
  private final RPRetrofitModule module;

  /**
   * Its Application is the first argument of the module method and is passed through to the
   * adapter factory's constructor.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<RPErrorHandlingFactory> factoryProvider;

  public RPRetrofitModule_ProvideErrorHandlingExecutorCallAdapterFactoryFactory(
      RPRetrofitModule module,
      Provider<Application> applicationProvider,
      Provider<RPErrorHandlingFactory> factoryProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public RPErrorHandlingExecutorCallAdapterFactory get() {
    // The Application is resolved before the error factory, and nothing from either call is kept
    // between get() calls.
    return Preconditions.checkNotNull(
        module.provideErrorHandlingExecutorCallAdapterFactory(
            applicationProvider.get(), factoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RPRetrofitModule_ProvideErrorHandlingExecutorCallAdapterFactoryFactory create(
      RPRetrofitModule module,
      Provider<Application> applicationProvider,
      Provider<RPErrorHandlingFactory> factoryProvider) {
    return new RPRetrofitModule_ProvideErrorHandlingExecutorCallAdapterFactoryFactory(
        module, applicationProvider, factoryProvider);
  }

  /**
   * Static route for callers that hold the module and both values.
   */
  public static RPErrorHandlingExecutorCallAdapterFactory
      provideErrorHandlingExecutorCallAdapterFactory(
          RPRetrofitModule instance, Application application, RPErrorHandlingFactory factory) {
    return Preconditions.checkNotNull(
        instance.provideErrorHandlingExecutorCallAdapterFactory(application, factory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
