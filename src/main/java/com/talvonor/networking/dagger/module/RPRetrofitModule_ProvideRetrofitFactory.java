/*
 * Dagger factory for Retrofit: get() pulls the endpoint, the OkHttpClient and the
 * RPErrorHandlingExecutorCallAdapterFactory from their providers, in that order, and passes all
 * three to the module's provideRetrofit. Nothing is cached here, so each get() asks every provider
 * and the module again.
 */
package com.talvonor.networking.dagger.module;

import com.talvonor.networking.api.RPEndpoint;
import com.talvonor.networking.api.RPErrorHandlingExecutorCallAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Supplies Retrofit built on the endpoint, the client and the error handling call adapter factory.
 */
public final class RPRetrofitModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final RPRetrofitModule module;

  private final Provider<RPEndpoint> endpointProvider;

  private final Provider<OkHttpClient> clientProvider;

  /**
   * The call adapter factory whose ErrorHandlingCall wraps every Call<T> of the service, so it
   * must exist before Retrofit is built.
   */
  private final Provider<RPErrorHandlingExecutorCallAdapterFactory> errorFactoryProvider;

  public RPRetrofitModule_ProvideRetrofitFactory(
      RPRetrofitModule module,
      Provider<RPEndpoint> endpointProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<RPErrorHandlingExecutorCallAdapterFactory> errorFactoryProvider) {
    this.module = module;
    this.endpointProvider = endpointProvider;
    this.clientProvider = clientProvider;
    this.errorFactoryProvider = errorFactoryProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(module, endpointProvider.get(), clientProvider.get(), errorFactoryProvider.get());
  }

  public static RPRetrofitModule_ProvideRetrofitFactory create(
      RPRetrofitModule module,
      Provider<RPEndpoint> endpointProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<RPErrorHandlingExecutorCallAdapterFactory> errorFactoryProvider) {
    // Only stores the four arguments; no provider is called here.
    return new RPRetrofitModule_ProvideRetrofitFactory(module, endpointProvider, clientProvider, errorFactoryProvider);
  }

  public static Retrofit provideRetrofit(
      RPRetrofitModule instance,
      RPEndpoint endpoint,
      OkHttpClient client,
      RPErrorHandlingExecutorCallAdapterFactory errorFactory) {
    // A null Retrofit from the module fails here with a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(
        instance.provideRetrofit(endpoint, client, errorFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
