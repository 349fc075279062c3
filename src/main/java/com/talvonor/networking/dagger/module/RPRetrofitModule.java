/*
 * Builds the networking stack as a chain of providers. The Application yields a logging manager
 * whose log level configures an HttpLoggingInterceptor, which the request logging interceptor then
 * wraps. The Application also yields the cache directory and the environment manager.
 * provideClient joins the interceptors and the cache into one OkHttpClient, and provideRetrofit
 * combines that client with the current environment's endpoint, a Gson converter and the error
 * handling adapter. Methods marked @Singleton give one instance per component, while the level,
 * cache directory, environment and endpoint are recomputed on each request.
 */
package com.talvonor.networking.dagger.module;

import android.app.Application;

import com.talvonor.networking.api.RPEndpoint;
import com.talvonor.networking.api.RPEnvironment;
import com.talvonor.networking.api.RPEnvironmentManager;
import com.talvonor.networking.api.RPErrorHandlingExecutorCallAdapterFactory;
import com.talvonor.networking.api.RPErrorHandlingFactory;
import com.talvonor.networking.api.RPHttpLoggingManager;
import com.talvonor.networking.api.RPRequestHeaderInterceptor;
import com.talvonor.networking.api.RPRequestLoggingInterceptor;
import com.talvonor.networking.util.GsonUtils;

import dagger.Provides;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Dagger module for providing core Retrofit functionality.
 */
@dagger.Module
public class RPRetrofitModule {

    // 50 MB cache
    private static final int DISK_CACHE_SIZE = 50 * 1024 * 1024;
    /**
     * Name of the subdirectory, under the app's cache directory, that holds the HTTP cache.
     */
    private static final String CACHE = "network_cache";

    @Provides
    @Singleton
    RPHttpLoggingManager provideLoggingManager(Application application) {
        return new RPHttpLoggingManager(application);
    }

    @Provides
    HttpLoggingInterceptor.Level provideHttpLoggingInterceptorLevel(RPHttpLoggingManager mgr) {
        // Unscoped, so each injection asks the manager again.
        return mgr.getLogLevel();
    }

    @Provides
    @Singleton
    HttpLoggingInterceptor provideHttpLoggingInterceptor(HttpLoggingInterceptor.Level logLevel) {
        final HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // This method sets the level only once, when the singleton is built, so a later change in
        // what the manager reports does not reach this interceptor.
        interceptor.setLevel(logLevel);
        return interceptor;
    }

    @Provides
    @Singleton
    RPRequestLoggingInterceptor provideRequestLoggingInterceptor(HttpLoggingInterceptor logInterceptor) {
        return new RPRequestLoggingInterceptor(logInterceptor);
    }

    @Provides
    @Singleton
    RPErrorHandlingExecutorCallAdapterFactory provideErrorHandlingExecutorCallAdapterFactory(Application application, RPErrorHandlingFactory errorFactory) {
        return new RPErrorHandlingExecutorCallAdapterFactory(application, errorFactory);
    }

    @Provides
    File provideCacheDir(Application application) {
        final File cacheDir = new File(application.getCacheDir(), CACHE);
        // mkdirs also creates missing parents. The same File is returned whether or not creation
        // succeeded.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

    @Provides
    @Singleton
    OkHttpClient provideClient(RPRequestHeaderInterceptor headerInterceptor, RPRequestLoggingInterceptor requestLoggingInterceptor, HttpLoggingInterceptor loggingInterceptor, File cacheDir) {
        // Interceptors run in the order added: header first, then request logging, then HTTP
        // logging, so both loggers see the request as the header interceptor left it. The cache is
        // capped at DISK_CACHE_SIZE, 50 * 1024 * 1024 = 52,428,800 bytes. Timeouts are 7 s to
        // connect, 13 s to read and 3 s to write.
        return new OkHttpClient.Builder()
                .addInterceptor(headerInterceptor)
                .addInterceptor(requestLoggingInterceptor)
                .addInterceptor(loggingInterceptor)
                .cache(new Cache(cacheDir, DISK_CACHE_SIZE))
                .connectTimeout(7000L, TimeUnit.MILLISECONDS)
                .readTimeout(13000L, TimeUnit.MILLISECONDS)
                .writeTimeout(3000L, TimeUnit.MILLISECONDS)
                .build();
    }

    @Provides
    @Singleton
    RPEnvironmentManager provideEnvironmentManager(Application application) {
        return new RPEnvironmentManager(application);
    }

    @Provides
    RPEnvironment provideEnvironment(RPEnvironmentManager environmentManager) {
        // Unscoped, so each request reflects the manager's current environment. The singleton
        // Retrofit still keeps the endpoint it was first built with.
        return environmentManager.getCurrentEnvironment();
    }

    @Provides
    RPEndpoint provideEndpoint(RPEnvironment env) {
        return env.toEndpoint();
    }

    @Provides
    @Singleton
    Retrofit provideRetrofit(RPEndpoint endpoint, OkHttpClient client, RPErrorHandlingExecutorCallAdapterFactory errorFactory) {
        // The base URL is read from the endpoint once, when this singleton is built. Gson from
        // GsonUtils converts bodies, and errorFactory adapts calls made on the shared client.
        return new Retrofit.Builder()
                .baseUrl(endpoint.url())
                .addConverterFactory(GsonConverterFactory.create(GsonUtils.getGson()))
                .addCallAdapterFactory(errorFactory)
                .client(client).build();
    }
}
