/*
 * Koin module that wires the GraphQL stack from configuration keys for the server URL, application
 * id, JWT and client version. Every Interceptor binding feeds one shared OkHttpClient. The
 * ApolloClient builds on a copy of that client with logging added, and attaches the
 * client-awareness and custom JSON scalar adapter. Each binding is a single, so one instance of
 * each is shared across injections.
 */
package com.elvotec.networking.apollo

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.interceptor.ApolloInterceptor
import com.apollographql.apollo.network.http.ApolloClientAwarenessInterceptor
import com.apollographql.apollo.network.okHttpClient
import com.fullstory.FS
import com.elvotec.domain.service.Configuration
import com.elvotec.domain.service.ConfigurationKey
import com.elvotec.networking.apollo.adapters.RentGeoJSONAdapter
import com.elvotec.networking.generated.type.JSON
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.dsl.bind
import org.koin.dsl.module
import kotlin.time.Duration.Companion.seconds
import kotlin.time.toJavaDuration

val GRAPHQL_API_URL = ConfigurationKey("graphql.url")
val GRAPHQL_X_APPLICATION_ID = ConfigurationKey("graphql.applicationID")
val GRAPHQL_JWT = ConfigurationKey("graphql.jwt")
val GRAPHQL_VERSION = ConfigurationKey("graphql.version")

val networkingModule = module {
    // Level NONE keeps the interceptor wired in but recording nothing until the level is raised.
    single<HttpLoggingInterceptor> {
        HttpLoggingInterceptor()
            .apply { level = HttpLoggingInterceptor.Level.NONE }
    }

    // Also bound as Interceptor so that getAll<Interceptor>() in the OkHttpClient binding includes
    // it.
    single<HeaderInterceptor> {
        val config = get<Configuration>()
        HeaderInterceptor(
            token = config.string(GRAPHQL_JWT),
            xApplicationId = config.string(GRAPHQL_X_APPLICATION_ID),
            configuration = config
        )
    } bind Interceptor::class

    single<OkHttpClient> {
        OkHttpClient.Builder()
            .apply {
                // These are added before the Koin interceptors, and OkHttp runs application
                // interceptors in the order they were added.
                FS.okhttp_addInterceptors(this)
            }
            .callTimeout(60.seconds.toJavaDuration())
            .readTimeout(60.seconds.toJavaDuration())
            .apply {
                // getAll returns every Interceptor binding, HeaderInterceptor among them, so each
                // request made through this client carries those headers.
                getAll<Interceptor>().forEach { addInterceptor(it) }
            }
            .build()
    }

    single<ApolloClientAwarenessInterceptor> {
        val config = get<Configuration>()
        ApolloClientAwarenessInterceptor(clientName = "Mobile - Android", clientVersion = config.string(GRAPHQL_VERSION))
    }

    single<ApolloClient> {
        val config = get<Configuration>()
        // newBuilder copies the shared client's settings and interceptors, and the logging
        // interceptor is added only to this copy, after the header interceptor, so it would see
        // the added headers.
        ApolloClient.Builder()
            .serverUrl(config.string(GRAPHQL_API_URL))
            .okHttpClient(
                get<OkHttpClient>().newBuilder()
                    .addInterceptor(get<HttpLoggingInterceptor>())
                    .build()
            )
            .apply {
                // Any ApolloInterceptor bindings are passed in; with none registered, getAll gives
                // an empty list.
                interceptors(getAll<ApolloInterceptor>())
            }
            .addHttpInterceptor(get<ApolloClientAwarenessInterceptor>())
            .addCustomScalarAdapter(JSON.type, RentGeoJSONAdapter)
            .build()
    }
}
