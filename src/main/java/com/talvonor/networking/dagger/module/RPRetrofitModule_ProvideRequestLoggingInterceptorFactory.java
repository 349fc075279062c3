/*
 * Dagger factory for RPRequestLoggingInterceptor: get() takes the HttpLoggingInterceptor from its
 * provider and lets the module's provideRequestLoggingInterceptor wrap it. Nothing is cached here.
 */
package com.talvonor.networking.dagger.module;

import com.talvonor.networking.api.RPRequestLoggingInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Supplies the request logging interceptor around the HTTP logging interceptor.
 */
public final class RPRetrofitModule_ProvideRequestLoggingInterceptorFactory implements Factory<RPRequestLoggingInterceptor> {
  private final RPRetrofitModule module;

  private final Provider<HttpLoggingInterceptor> logInterceptorProvider;

  public RPRetrofitModule_ProvideRequestLoggingInterceptorFactory(
      RPRetrofitModule module,
      Provider<HttpLoggingInterceptor> logInterceptorProvider) {
    this.module = module;
    this.logInterceptorProvider = logInterceptorProvider;
  }

  @Override
  public RPRequestLoggingInterceptor get() {
    // The interceptor handed to the module still matters after construction:
    // RPRequestLoggingInterceptor reads its wrapped interceptor's level on every request and logs
    // nothing while that level is NONE.
    return provideRequestLoggingInterceptor(module, logInterceptorProvider.get());
  }

  public static RPRetrofitModule_ProvideRequestLoggingInterceptorFactory create(
      RPRetrofitModule module,
      Provider<HttpLoggingInterceptor> logInterceptorProvider) {
    // Stores the arguments only; no provider is called until get().
    return new RPRetrofitModule_ProvideRequestLoggingInterceptorFactory(module, logInterceptorProvider);
  }

  public static RPRequestLoggingInterceptor provideRequestLoggingInterceptor(
      RPRetrofitModule instance,
      HttpLoggingInterceptor logInterceptor) {
    // A null from the module ends in a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideRequestLoggingInterceptor(logInterceptor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
