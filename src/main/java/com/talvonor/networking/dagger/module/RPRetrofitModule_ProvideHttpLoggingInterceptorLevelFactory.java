/*
 * Dagger factory for the HTTP log level: get() takes the RPHttpLoggingManager from its provider
 * and passes it to the module's provideHttpLoggingInterceptorLevel, keeping nothing between calls.
 */
package com.talvonor.networking.dagger.module;

import com.talvonor.networking.api.RPHttpLoggingManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Supplies the HTTP log level the logging manager holds.
 */
public final class RPRetrofitModule_ProvideHttpLoggingInterceptorLevelFactory implements Factory<HttpLoggingInterceptor.Level> {
  private final RPRetrofitModule module;

  private final Provider<RPHttpLoggingManager> mgrProvider;

  public RPRetrofitModule_ProvideHttpLoggingInterceptorLevelFactory(
      RPRetrofitModule module,
      Provider<RPHttpLoggingManager> mgrProvider) {
    this.module = module;
    this.mgrProvider = mgrProvider;
  }

  @Override
  public HttpLoggingInterceptor.Level get() {
    // Nothing is cached, so each get() calls the manager's provider and the module anew.
    return provideHttpLoggingInterceptorLevel(module, mgrProvider.get());
  }

  /**
   * Only stores its arguments; the manager provider is not called until get().
   */
  public static RPRetrofitModule_ProvideHttpLoggingInterceptorLevelFactory create(
      RPRetrofitModule module,
      Provider<RPHttpLoggingManager> mgrProvider) {
    return new RPRetrofitModule_ProvideHttpLoggingInterceptorLevelFactory(module, mgrProvider);
  }

  public static HttpLoggingInterceptor.Level provideHttpLoggingInterceptorLevel(
      RPRetrofitModule instance,
      RPHttpLoggingManager mgr) {
    // The module must return a level; a null ends here in a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        instance.provideHttpLoggingInterceptorLevel(mgr),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
