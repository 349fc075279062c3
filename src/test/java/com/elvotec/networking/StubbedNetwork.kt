package com.elvotec.networking

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.apollographql.apollo.ApolloClient
import com.elvotec.base.foundation.firebase.RentFirebaseRemoteConfig
import com.elvotec.domain.service.Configuration
import com.elvotec.domain.service.TrackingEvent
import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.domain.service.TrackingService
import com.elvotec.domain.usecase.UserUseCase
import com.elvotec.local.FirebaseAnalyticsSessionIdReader
import com.elvotec.local.LocalStorageRepository
import com.elvotec.local.LocalStorageServiceImpl
import com.elvotec.local.RentLocalFilesManager
import com.elvotec.local.RentSharedPreferences
import com.elvotec.local.localDataStore
import com.elvotec.networking.apollo.GRAPHQL_API_URL
import com.elvotec.networking.apollo.ZidProvider
import com.elvotec.networking.apollo.ZutronClient
import com.elvotec.networking.apollo.networkingModule
import com.elvotec.networking.service.ListingsServiceImpl
import com.elvotec.networking.service.OptimizedPhotoSessionProvider
import com.elvotec.networking.service.UserServiceImpl
import com.elvotec.networking.service.UserUsageServiceImpl
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import kotlin.time.Clock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import stubs.graphql.GraphQLStubServer

/**
 * The networking stack as the app joins it, against the stub GraphQL server on a free loopback
 * port: the remote setting `graphql.url` points at it, networkingModule builds the ApolloClient,
 * and ZutronClient takes its zid from ZidProvider over the user use case and the device storage.
 */
class StubbedNetwork : AutoCloseable {
    val server = GraphQLStubServer().apply { start(0) }
    val context: Context = ApplicationProvider.getApplicationContext()
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    val trackedErrors = mutableListOf<Throwable>()

    val configuration: Configuration = run {
        FirebaseRemoteConfig.setRemoteValues(mapOf(GRAPHQL_API_URL.key to server.url))
        // The application's start has already fetched; take the published url now.
        FirebaseRemoteConfig.getInstance().fetch(0)
        RentFirebaseRemoteConfig()
    }
    val apollo: ApolloClient = startKoin {
        modules(networkingModule, module { single { configuration } })
    }.koin.get()

    private val repository = LocalStorageRepository(
        localDataStore(context, Gson(), { trackedErrors += it }, scope),
        RentSharedPreferences(context, Gson()),
        RentLocalFilesManager(context),
    )
    val storage = LocalStorageServiceImpl(repository, Clock.System)
    val photos = OptimizedPhotoSessionProvider(configuration, storage)

    private val zidProvider: ZidProvider by lazy { ZidProvider(userUseCase) }
    val client: ZutronClient = ZutronClient(apollo, { zidProvider.invoke() }, { trackedErrors += it })
    val listings = ListingsServiceImpl(FirebaseAnalyticsSessionIdReader(FirebaseAnalytics.getInstance(context)), client, photos)
    val userUseCase: UserUseCase = UserUseCase(UserServiceImpl(client, photos), storage, UserUsageServiceImpl(repository, NoTracking))

    override fun close() {
        apollo.close()
        server.stop()
        scope.cancel()
        stopKoin()
        FirebaseRemoteConfig.setRemoteValues(null)
    }

    /** The app's tracking service is not part of these jobs; events go nowhere here. */
    private object NoTracking : TrackingService {
        override val trackingReadyStateFlow: SharedFlow<Boolean> = MutableSharedFlow()
        override fun initializeAdapters() = Unit
        override fun setGlobalParameter(name: TrackingParameterName, value: Any?) = Unit
        override fun trackEvent(event: TrackingEvent, parameters: Map<TrackingParameterName, Any>?) = Unit
        override fun setUserParameter(name: TrackingParameterName, value: Any?) = Unit
        override fun trackException(throwable: Throwable) = Unit
        override fun trackScreenView(screenName: TrackingScreenName) = Unit
    }
}
