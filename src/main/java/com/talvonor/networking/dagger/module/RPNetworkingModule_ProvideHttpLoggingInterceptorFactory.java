/*
 * Supplies an HttpLoggingInterceptor by reading a log level from its provider and passing it to
 * RPRetrofitModule.provideHttpLoggingInterceptor, which sets that level on a new interceptor.
 * get() reads the level again on each call, while the static method takes the level directly. Both
 * throw if the module returns null.
 */
package com.talvonor.networking.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

public final class RPNetworkingModule_ProvideHttpLoggingInterceptorFactory
    implements Factory<HttpLoggingInterceptor> {
  private final RPRetrofitModule module;

  private final Provider<HttpLoggingInterceptor.Level> logLevelProvider;

  public RPNetworkingModule_ProvideHttpLoggingInterceptorFactory(
      RPRetrofitModule module, Provider<HttpLoggingInterceptor.Level> logLevelProvider) {
    this.module = module;
    this.logLevelProvider = logLevelProvider;
  }

  @Override
  public HttpLoggingInterceptor get() {
    // The level comes from logLevelProvider when get() runs, so the interceptor carries whatever
    // level the provider yields at that moment.
    return Preconditions.checkNotNull(
        module.provideHttpLoggingInterceptor(logLevelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RPNetworkingModule_ProvideHttpLoggingInterceptorFactory create(
      RPRetrofitModule module, Provider<HttpLoggingInterceptor.Level> logLevelProvider) {
    return new RPNetworkingModule_ProvideHttpLoggingInterceptorFactory(module, logLevelProvider);
  }

  /**
   * Takes the level as a plain value, with no provider involved.
   */
  public static HttpLoggingInterceptor provideHttpLoggingInterceptor(
      RPRetrofitModule instance, HttpLoggingInterceptor.Level logLevel) {
    return Preconditions.checkNotNull(
        instance.provideHttpLoggingInterceptor(logLevel),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
