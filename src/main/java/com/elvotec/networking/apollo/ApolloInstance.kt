/*
 * Builds Apollo GraphQL clients from configuration values. Requests go through a shared OkHttp
 * client that adds headers, and each client also gets a zid interceptor and a JSON scalar adapter.
 * Configuration strings are read once at construction. The OkHttp client is built lazily on the
 * first get() and reused by every client that get() returns.
 */
package com.elvotec.networking.apollo

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.network.http.ApolloClientAwarenessInterceptor
import com.apollographql.apollo.network.okHttpClient
import com.elvotec.domain.service.Configuration
import com.elvotec.domain.service.LocalStorageService
import com.elvotec.networking.apollo.adapters.RentGeoJSONAdapter
import com.elvotec.networking.generated.type.JSON
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

class ApolloInstance constructor(
  configuration: Configuration,
  private val localStorageService: LocalStorageService
) {
  private val baseUrl: String = configuration.string(GRAPHQL_API_URL)
  private val version: String = configuration.string(GRAPHQL_VERSION)
  private val jwt: String = configuration.string(GRAPHQL_JWT)
  private val applicationId: String = configuration.string(GRAPHQL_X_APPLICATION_ID)

  /**
   * Returns a new ApolloClient on each call; only the underlying OkHttp client is shared between
   * them.
   */
  fun get(): ApolloClient {
    return ApolloClient.Builder()
      .serverUrl(baseUrl)
      .okHttpClient(httpClient)
      .addHttpInterceptor(ApolloClientAwarenessInterceptor("Mobile - Android", version))
      .addInterceptor(ZidInterceptor(localStorageService))
      .addCustomScalarAdapter(JSON.type, RentGeoJSONAdapter)
      .build()
  }

  private val httpClient: OkHttpClient by lazy {
    val loggingInterceptor = HttpLoggingInterceptor()
    // Level NONE makes this interceptor pass requests through without logging anything.
    loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE

    OkHttpClient.Builder()
      .callTimeout(60L, TimeUnit.SECONDS)
      .readTimeout(60L, TimeUnit.SECONDS)
      .addInterceptor(HeaderInterceptor(jwt, applicationId, configuration))
      .addInterceptor(loggingInterceptor)
      .build()
  }
}
