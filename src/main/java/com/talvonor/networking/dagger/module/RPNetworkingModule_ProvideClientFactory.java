/*
 * Supplies the shared OkHttpClient by taking a header interceptor, a request logging interceptor,
 * an HTTP logging interceptor and a cache directory from four providers and passing them to
 * RPRetrofitModule.provideClient. get() uses the module and providers captured at construction,
 * while the static provideClient takes ready values and a module instance. Both reject a null
 * result. get() keeps no result of its own, so any reuse of the client depends on how the caller
 * scopes this factory.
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

public final class RPNetworkingModule_ProvideClientFactory implements Factory<OkHttpClient> {
  private final RPRetrofitModule module;

  /**
   * Its value becomes the first argument of provideClient, the header interceptor, which the
   * module adds to the client before either logging interceptor.
   */
  private final Provider<RPRequestHeaderInterceptor> interceptorProvider;

  private final Provider<RPRequestLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  /**
   * Yields the directory that the module wraps in an OkHttp Cache.
   */
  private final Provider<File> cacheDirProvider;

  public RPNetworkingModule_ProvideClientFactory(
      RPRetrofitModule module,
      Provider<RPRequestHeaderInterceptor> interceptorProvider,
      Provider<RPRequestLoggingInterceptor> loggingInterceptorProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<File> cacheDirProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    this.cacheDirProvider = cacheDirProvider;
  }

  @Override
  public OkHttpClient get() {
    // Java evaluates the four get() calls left to right, so a provider that throws stops the later
    // ones from running. A null client throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideClient(
            interceptorProvider.get(),
            loggingInterceptorProvider.get(),
            httpLoggingInterceptorProvider.get(),
            cacheDirProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor and shares no state, so each call yields an independent
   * factory.
   */
  public static RPNetworkingModule_ProvideClientFactory create(
      RPRetrofitModule module,
      Provider<RPRequestHeaderInterceptor> interceptorProvider,
      Provider<RPRequestLoggingInterceptor> loggingInterceptorProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<File> cacheDirProvider) {
    return new RPNetworkingModule_ProvideClientFactory(
        module,
        interceptorProvider,
        loggingInterceptorProvider,
        httpLoggingInterceptorProvider,
        cacheDirProvider);
  }

  /**
   * Serves callers that already hold every dependency, skipping the providers but keeping the same
   * null check.
   */
  public static OkHttpClient provideClient(
      RPRetrofitModule instance,
      RPRequestHeaderInterceptor interceptor,
      RPRequestLoggingInterceptor loggingInterceptor,
      HttpLoggingInterceptor httpLoggingInterceptor,
      File cacheDir) {
    return Preconditions.checkNotNull(
        instance.provideClient(interceptor, loggingInterceptor, httpLoggingInterceptor, cacheDir),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
