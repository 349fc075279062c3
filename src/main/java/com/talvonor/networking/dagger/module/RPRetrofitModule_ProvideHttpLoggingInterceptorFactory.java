/*
 * Supplies HttpLoggingInterceptor by resolving a log level and giving it to
 * RPRetrofitModule.provideHttpLoggingInterceptor, which creates an interceptor and sets that level
 * on it. get() resolves the level each time it runs, while the static method accepts the level
 * directly. A null interceptor from the module throws NullPointerException.
 */
package com.talvonor.networking.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

public final class RPRetrofitModule_ProvideHttpLoggingInterceptorFactory
    implements Factory<HttpLoggingInterceptor> {
  private final RPRetrofitModule module;

  private final Provider<HttpLoggingInterceptor.Level> logLevelProvider;

  public RPRetrofitModule_ProvideHttpLoggingInterceptorFactory(
      RPRetrofitModule module, Provider<HttpLoggingInterceptor.Level> logLevelProvider) {
    this.module = module;
    this.logLevelProvider = logLevelProvider;
  }

  @Override
  public HttpLoggingInterceptor get() {
    // A level provider that throws stops the interceptor from being built on this call.
    return Preconditions.checkNotNull(
        module.provideHttpLoggingInterceptor(logLevelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RPRetrofitModule_ProvideHttpLoggingInterceptorFactory create(
      RPRetrofitModule module, Provider<HttpLoggingInterceptor.Level> logLevelProvider) {
    return new RPRetrofitModule_ProvideHttpLoggingInterceptorFactory(module, logLevelProvider);
  }

  /**
   * Takes the level as a value, for callers that resolved it already.
   */
  public static HttpLoggingInterceptor provideHttpLoggingInterceptor(
      RPRetrofitModule instance, HttpLoggingInterceptor.Level logLevel) {
    return Preconditions.checkNotNull(
        instance.provideHttpLoggingInterceptor(logLevel),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
