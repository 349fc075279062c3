package com.talvonor.networking.dagger.module;

import com.talvonor.networking.api.RPErrorHandlingExecutorCallAdapterFactory;
import com.talvonor.networking.api.RPNetworkingService;

import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

/**
 * Dagger module for the REST API service built on the Retrofit of RPRetrofitModule.
 */
@dagger.Module
public class RPNetworkingServiceModule {

    /**
     * The call adapter factory is already on the Retrofit instance; it is taken here so the
     * service is built only once that factory exists.
     */
    @Provides
    @Singleton
    RPNetworkingService provideNetworkingService(Retrofit retrofit, RPErrorHandlingExecutorCallAdapterFactory errorFactory) {
        // Every method that returns Call goes through the adapter factory already registered on
        // this Retrofit.
        return retrofit.create(RPNetworkingService.class);
    }
}
