/*
 * Supplies the HttpLoggingInterceptor.Level by taking an RPHttpLoggingManager from its provider
 * and asking RPRetrofitModule.provideHttpLoggingInterceptorLevel, which returns the manager's
 * getLogLevel(). get() repeats this on each call, so the level is read again each time, and the
 * static method uses a manager the caller passes in. A null level throws here instead of reaching
 * the interceptor.
 */
package com.talvonor.networking.dagger.module;

import com.talvonor.networking.api.RPHttpLoggingManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

public final class RPNetworkingModule_ProvideHttpLoggingInterceptorLevelFactory
    implements Factory<HttpLoggingInterceptor.Level> {
  private final RPRetrofitModule module;

  private final Provider<RPHttpLoggingManager> managerProvider;

  public RPNetworkingModule_ProvideHttpLoggingInterceptorLevelFactory(
      RPRetrofitModule module, Provider<RPHttpLoggingManager> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public HttpLoggingInterceptor.Level get() {
    // A null from getLogLevel() fails here with NullPointerException, before setLevel on the
    // interceptor ever sees it.
    return Preconditions.checkNotNull(
        module.provideHttpLoggingInterceptorLevel(managerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RPNetworkingModule_ProvideHttpLoggingInterceptorLevelFactory create(
      RPRetrofitModule module, Provider<RPHttpLoggingManager> managerProvider) {
    return new RPNetworkingModule_ProvideHttpLoggingInterceptorLevelFactory(
        module, managerProvider);
  }

  /**
   * Same lookup for a manager the caller already holds.
   */
  public static HttpLoggingInterceptor.Level provideHttpLoggingInterceptorLevel(
      RPRetrofitModule instance, RPHttpLoggingManager manager) {
    return Preconditions.checkNotNull(
        instance.provideHttpLoggingInterceptorLevel(manager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
