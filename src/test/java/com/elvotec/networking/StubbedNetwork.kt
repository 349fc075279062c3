package com.elvotec.networking

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.apollographql.apollo.ApolloClient
import com.elvotec.domain.service.Configuration
import com.elvotec.domain.service.ListingsService
import com.elvotec.domain.service.LocalStorageService
import com.elvotec.domain.usecase.UserUseCase
import com.elvotec.launcher.StubGraphQL
import com.elvotec.networking.apollo.ZutronClient
import com.elvotec.networking.service.OptimizedPhotoSessionProvider
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import stubs.graphql.GraphQLStubServer

/**
 * The networking stack as the app joins it, against the stub GraphQL server that the test class
 * started before its Application (StubGraphQL.start() in @BeforeClass): the remote setting
 * `graphql.url` points at it, the app's networkingModule builds the ApolloClient,
 * and ZutronClient takes its zid from ZidProvider over the user use case and the device storage.
 */
class StubbedNetwork : AutoCloseable {
    /**
     * Fails on construction, with a message naming the setup step, when the test class has not
     * started the stub server.
     */
    val server: GraphQLStubServer = checkNotNull(StubGraphQL.server) { "StubGraphQL.start() in @BeforeClass" }
    val context: Context = ApplicationProvider.getApplicationContext()

    /** The application's own Koin graph, as its start built it. */
    private val koin = GlobalContext.get()
    /**
     * Every dependency here is resolved from the app's graph rather than built in the test, so
     * they share the app's definitions and storage.
     */
    val configuration: Configuration = koin.get()
    val apollo: ApolloClient = koin.get()
    val storage: LocalStorageService = koin.get()
    val photos: OptimizedPhotoSessionProvider = koin.get()
    val client: ZutronClient = koin.get()
    val listings: ListingsService = koin.get()
    val userUseCase: UserUseCase = koin.get()

    /**
     * Stops the graph so the next test's Application can start its own. Koin refuses a second
     * start while one is still running.
     */
    override fun close() {
        stopKoin()
    }
}
