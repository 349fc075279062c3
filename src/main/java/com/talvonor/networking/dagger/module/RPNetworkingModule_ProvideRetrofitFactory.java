package com.talvonor.networking.dagger.module;

import android.app.Application;

import com.talvonor.networking.api.RPEndpoint;
import com.talvonor.networking.api.RPErrorHandlingExecutorCallAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Supplies Retrofit from RPRetrofitModule using the endpoint, the OkHttpClient and the error
 * handling call adapter factory; the Application provider it takes is not needed by that module.
 */
public final class RPNetworkingModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final RPRetrofitModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<RPEndpoint> endpointProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<RPErrorHandlingExecutorCallAdapterFactory> errorHandlingFactoryProvider;

  public RPNetworkingModule_ProvideRetrofitFactory(
      RPRetrofitModule module,
      Provider<Application> applicationProvider,
      Provider<RPEndpoint> endpointProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<RPErrorHandlingExecutorCallAdapterFactory> errorHandlingFactoryProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.endpointProvider = endpointProvider;
    this.clientProvider = clientProvider;
    this.errorHandlingFactoryProvider = errorHandlingFactoryProvider;
  }

  @Override
  public Retrofit get() {
    // The endpoint, client and adapter factory providers are resolved in argument order before the
    // module runs, so any failure in building the client or the endpoint surfaces here; a null
    // Retrofit throws.
    return Preconditions.checkNotNull(
        module.provideRetrofit(
            endpointProvider.get(),
            clientProvider.get(),
            errorHandlingFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RPNetworkingModule_ProvideRetrofitFactory create(
      RPRetrofitModule module,
      Provider<Application> applicationProvider,
      Provider<RPEndpoint> endpointProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<RPErrorHandlingExecutorCallAdapterFactory> errorHandlingFactoryProvider) {
    return new RPNetworkingModule_ProvideRetrofitFactory(
        module, applicationProvider, endpointProvider, clientProvider, errorHandlingFactoryProvider);
  }

  /**
   * Static form taking resolved arguments, applying the same null check.
   */
  public static Retrofit provideRetrofit(
      RPRetrofitModule instance,
      Application application,
      RPEndpoint endpoint,
      OkHttpClient client,
      RPErrorHandlingExecutorCallAdapterFactory errorHandlingFactory) {
    return Preconditions.checkNotNull(
        instance.provideRetrofit(endpoint, client, errorHandlingFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
