/*
 * Supplies the OkHttpClient by resolving a header interceptor, a request logging interceptor, an
 * HTTP logging interceptor and a cache directory, then passing them in that order to
 * RPRetrofitModule.provideClient. That order matches the order in which the module adds the
 * interceptors to the client builder. get() resolves all four providers each time it runs, and the
 * static provideClient accepts already resolved values. Either path throws NullPointerException if
 * the module returns null.
 */
package com.talvonor.networking.dagger.module;

import com.talvonor.networking.api.RPRequestHeaderInterceptor;
import com.talvonor.networking.api.RPRequestLoggingInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class RPRetrofitModule_ProvideClientFactory implements Factory<OkHttpClient> {
  private final RPRetrofitModule module;

  /**
   * Feeds the first interceptor added to the builder, so it runs ahead of both logging
   * interceptors.
   */
  private final Provider<RPRequestHeaderInterceptor> headerInterceptorProvider;

  private final Provider<RPRequestLoggingInterceptor> requestLoggingInterceptorProvider;

  /**
   * Its interceptor is the one whose level was set from the logging manager.
   */
  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<File> cacheDirProvider;

  public RPRetrofitModule_ProvideClientFactory(
      RPRetrofitModule module,
      Provider<RPRequestHeaderInterceptor> headerInterceptorProvider,
      Provider<RPRequestLoggingInterceptor> requestLoggingInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<File> cacheDirProvider) {
    this.module = module;
    this.headerInterceptorProvider = headerInterceptorProvider;
    this.requestLoggingInterceptorProvider = requestLoggingInterceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.cacheDirProvider = cacheDirProvider;
  }

  @Override
  public OkHttpClient get() {
    // Providers are resolved left to right, so a failure in the header interceptor prevents the
    // cache directory from being created on this call.
    return Preconditions.checkNotNull(
        module.provideClient(
            headerInterceptorProvider.get(),
            requestLoggingInterceptorProvider.get(),
            loggingInterceptorProvider.get(),
            cacheDirProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Creates a fresh factory with no shared state; the providers are only stored, not called.
   */
  public static RPRetrofitModule_ProvideClientFactory create(
      RPRetrofitModule module,
      Provider<RPRequestHeaderInterceptor> headerInterceptorProvider,
      Provider<RPRequestLoggingInterceptor> requestLoggingInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<File> cacheDirProvider) {
    return new RPRetrofitModule_ProvideClientFactory(
        module,
        headerInterceptorProvider,
        requestLoggingInterceptorProvider,
        loggingInterceptorProvider,
        cacheDirProvider);
  }

  /**
   * Same null rule as get(), using a module instance and values the caller supplies.
   */
  public static OkHttpClient provideClient(
      RPRetrofitModule instance,
      RPRequestHeaderInterceptor headerInterceptor,
      RPRequestLoggingInterceptor requestLoggingInterceptor,
      HttpLoggingInterceptor loggingInterceptor,
      File cacheDir) {
    return Preconditions.checkNotNull(
        instance.provideClient(
            headerInterceptor, requestLoggingInterceptor, loggingInterceptor, cacheDir),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
