package com.elvotec.datadog

import com.apollographql.apollo.interceptor.ApolloInterceptor
import com.datadog.android.okhttp.DatadogInterceptor
import com.elvotec.domain.service.Configuration
import com.elvotec.domain.service.TrackingAdapter
import com.elvotec.networking.apollo.GRAPHQL_API_URL
import java.net.URI
import okhttp3.Interceptor
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.qualifier
import org.koin.dsl.bind
import org.koin.dsl.module

// Qualifier for the list of hosts whose requests get traced by the interceptor. Declared before the
// module, which reads it when it is built.
val datadogHosts: StringQualifier = qualifier("datadog_hosts")

/**
 * Each service is a Koin singleton, so one instance is shared by every injection.
 */
val datadogModule =
	module {
		singleOf(::DatadogAppConfig)
		singleOf(::DatadogService)
		singleOf(::DatadogRumService)
		singleOf(::DatadogTraceService)
		singleOf(::DatadogAppStartup)

		// Also exposed as TrackingAdapter so callers depend on the domain interface only.
		singleOf(::DatadogTrackingAdapter) bind TrackingAdapter::class
		// Trace sample rate 100 keeps every request to the hosts in the datadogHosts list; a
		// List<String> bound under that qualifier must exist or resolving this fails.
		single { DatadogInterceptor.Builder(get<List<String>>(datadogHosts)).setTraceSampleRate(100f).build() } bind Interceptor::class
		single { DatadogApolloInterceptor } bind ApolloInterceptor::class
		// The GraphQL API's host is the one traced.
		single(datadogHosts) { listOfNotNull(URI(get<Configuration>().string(GRAPHQL_API_URL)).host) }
	}
